/*
 * Binds the base_miratec_webview layout: a LinearLayout root with an iv_back image and a title
 * text. inflate builds the tree detached and optionally adds it to the parent. bind looks up each
 * child by id and exposes the root twice, as getRoot() and as llRoot. A missing child throws,
 * naming its id.
 */
package com.miratec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miratec.common.R;

public final class BaseMiratecWebviewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivBack;

  public final LinearLayout llRoot;

  public final TextView title;

  private BaseMiratecWebviewBinding(LinearLayout rootView, ImageView ivBack, LinearLayout llRoot,
      TextView title) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llRoot = llRoot;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BaseMiratecWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseMiratecWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_miratec_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseMiratecWebviewBinding bind(View rootView) {
    int id;
    missingId: {
      // id is stored before each search, so if the method breaks out here, id still names the view
      // that was missing.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // llRoot is the root itself, so it needs no lookup and can never be missing. A root that is
      // not a LinearLayout throws ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BaseMiratecWebviewBinding((LinearLayout) rootView, ivBack, llRoot, title);
    }
    // Turns the id into its resource name for the message, for example the name of R.id.title when
    // the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

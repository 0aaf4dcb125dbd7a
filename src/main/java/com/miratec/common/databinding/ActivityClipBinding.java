/*
 * Binds the activity_clip layout: a FrameLayout root holding the clip_img and iv_back images and
 * the save text. inflate builds the view tree and hands it to bind, which looks up each child by
 * id. A missing child throws at once, naming that child's id.
 */
package com.miratec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miratec.common.R;

public final class ActivityClipBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView clipImg;

  public final ImageView ivBack;

  public final TextView save;

  private ActivityClipBinding(FrameLayout rootView, ImageView clipImg, ImageView ivBack, TextView save) {
    this.rootView = rootView;
    this.clipImg = clipImg;
    this.ivBack = ivBack;
    this.save = save;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityClipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityClipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, and the root is added afterwards only on request. A parent is
    // still passed so its layout params apply. attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityClipBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. For example, a layout without iv_back reports R.id.iv_back's resource name.
    missingId: {
      id = R.id.clip_img;
      ImageView clipImg = ViewBindings.findChildViewById(rootView, id);
      if (clipImg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with a ClassCastException.
      return new ActivityClipBinding((FrameLayout) rootView, clipImg, ivBack, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

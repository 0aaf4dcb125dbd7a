/*
 * Binds the contact-service dialog layout to typed view references. inflate builds the layout
 * unattached, adds it to the parent if asked, then passes the root to bind. bind looks up the
 * title, content and copy TextViews in turn and builds the binding only when all three are found.
 * The first view that is absent stops the lookup, and its resource name goes into the exception
 * message.
 */
package com.miratec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miratec.common.R;

public final class DialogContactServiceBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView ivServiceDialogTitle;

  public final TextView tvServiceDialogContent;

  public final TextView tvServiceDialogCopy;

  private DialogContactServiceBinding(FrameLayout rootView,
      TextView ivServiceDialogTitle, TextView tvServiceDialogContent,
      TextView tvServiceDialogCopy) {
    this.rootView = rootView;
    this.ivServiceDialogTitle = ivServiceDialogTitle;
    this.tvServiceDialogContent = tvServiceDialogContent;
    this.tvServiceDialogCopy = tvServiceDialogCopy;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogContactServiceBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false means nothing is attached and the root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static DialogContactServiceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view separately, so the returned root is the
    // inflated view rather than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_contact_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogContactServiceBinding bind(View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the resource id that failed.
    missingId: {
      id = R.id.iv_service_dialog_title;
      TextView ivServiceDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_service_dialog_content;
      TextView tvServiceDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_service_dialog_copy;
      TextView tvServiceDialogCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDialogCopy == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root view is not a FrameLayout.
      return new DialogContactServiceBinding((FrameLayout) rootView, ivServiceDialogTitle,
          tvServiceDialogContent, tvServiceDialogCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

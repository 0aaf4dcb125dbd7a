/*
 * Holds the card and toolbar of the activity_no_internet layout as typed fields. inflate builds
 * the layout and passes its root to bind. bind looks up each view by id and, if one is absent,
 * throws with that id's resource name.
 */
package com.miratec.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miratec.calrovik.R;

public final class ActivityNoInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvReload;

  @NonNull
  public final Toolbar toolbarNoInternetBack;

  private ActivityNoInternetBinding(@NonNull LinearLayout rootView, @NonNull CardView cvReload,
      @NonNull Toolbar toolbarNoInternetBack) {
    this.rootView = rootView;
    this.cvReload = cvReload;
    this.toolbarNoInternetBack = toolbarNoInternetBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoInternetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id. For example, if cvReload is found but the toolbar is not, id is
    // R.id.toolbarNoInternetBack.
    missingId: {
      id = R.id.cvReload;
      CardView cvReload = ViewBindings.findChildViewById(rootView, id);
      if (cvReload == null) {
        break missingId;
      }

      id = R.id.toolbarNoInternetBack;
      Toolbar toolbarNoInternetBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNoInternetBack == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityNoInternetBinding((LinearLayout) rootView, cvReload, toolbarNoInternetBack);
    }
    // getResourceName gives the package:type/name form, so the message names the exact missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

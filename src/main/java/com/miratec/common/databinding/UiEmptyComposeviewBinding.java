/*
 * Wraps a layout whose root is a ComposeView and that has no child views to look up. inflate
 * follows the same steps as the other bindings: it inflates unattached and optionally adds the
 * view to the parent, then bind casts the root.
 */
package com.miratec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.miratec.common.R;

public final class UiEmptyComposeviewBinding implements ViewBinding {
  private final ComposeView rootView;

  private UiEmptyComposeviewBinding(ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  public static UiEmptyComposeviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UiEmptyComposeviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_empty_composeview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UiEmptyComposeviewBinding bind(View rootView) {
    // A null root fails here with a named exception instead of later. A root that is not a
    // ComposeView throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UiEmptyComposeviewBinding((ComposeView) rootView);
  }
}

/*
 * Wraps the fragment_discuss layout, whose root is a ComposeView, in a typed holder. inflate
 * inflates the layout without attaching it, adds it to parent only when attachToParent is true,
 * and then hands the root to bind. bind checks the root for null and casts it.
 */
package com.calrovik.discuss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.calrovik.discuss.R;

public final class FragmentDiscussBinding implements ViewBinding {
  private final ComposeView rootView;

  private FragmentDiscussBinding(ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  public static FragmentDiscussBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDiscussBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_discuss, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDiscussBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a ComposeView.
    return new FragmentDiscussBinding((ComposeView) rootView);
  }
}

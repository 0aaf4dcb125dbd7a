/*
 * Inflates the explore fragment layout and wraps its root, which must be a ComposeView, in a
 * ViewBinding. Both inflate overloads end in bind, which rejects null and casts the view; the
 * one-argument form inflates with no parent.
 */
package com.calrovik.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.calrovik.explore.R;

public final class FragmentExploreBinding implements ViewBinding {
  private final ComposeView rootView;

  private FragmentExploreBinding(ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  public static FragmentExploreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentExploreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards leaves attachment to the flag alone; a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentExploreBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ComposeView.
    return new FragmentExploreBinding((ComposeView) rootView);
  }
}

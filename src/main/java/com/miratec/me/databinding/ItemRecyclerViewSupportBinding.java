/*
 * Wraps a support list-item layout made of a single TextView and exposes it as both the root and
 * tvItemSupportQuestion. Like the other bindings here, each inflate call ends in bind, which needs
 * no id lookup because the root is the only view.
 */
package com.miratec.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miratec.me.R;

public final class ItemRecyclerViewSupportBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvItemSupportQuestion;

  private ItemRecyclerViewSupportBinding(@NonNull TextView rootView,
      @NonNull TextView tvItemSupportQuestion) {
    this.rootView = rootView;
    this.tvItemSupportQuestion = tvItemSupportQuestion;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerViewSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the TextView gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerViewSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false gives the view layout params from parent; if
    // attachToParent is true the view is added below, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_recycler_view_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerViewSupportBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the question text view.
    TextView tvItemSupportQuestion = (TextView) rootView;

    // Both fields refer to the same TextView instance, so a change made through either one shows
    // on the same view.
    return new ItemRecyclerViewSupportBinding((TextView) rootView, tvItemSupportQuestion);
  }
}

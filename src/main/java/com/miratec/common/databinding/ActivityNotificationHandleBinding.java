/*
 * Binds the activity_notification_handle layout, whose FrameLayout root is its only view. inflate
 * builds the tree detached and adds it to the parent only on request. bind only checks the root
 * and casts it, since there are no child ids to look up.
 */
package com.miratec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.miratec.common.R;

public final class ActivityNotificationHandleBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ActivityNotificationHandleBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityNotificationHandleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNotificationHandleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNotificationHandleBinding bind(View rootView) {
    // With no child ids to report, a null root fails with the parameter's name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with a ClassCastException.
    return new ActivityNotificationHandleBinding((FrameLayout) rootView);
  }
}

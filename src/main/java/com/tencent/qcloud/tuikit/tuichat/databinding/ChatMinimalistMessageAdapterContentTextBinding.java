/*
 * Binds the chat_minimalist_message_adapter_content_text layout, a FrameLayout root, also exposed
 * as textFrame, around a single TimeInLineTextLayout. With only one child to check, bind throws
 * directly on a miss instead of breaking out of a labeled block. On success it returns a binding
 * whose textFrame and getRoot() are the same view.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.message.TimeInLineTextLayout;

public final class ChatMinimalistMessageAdapterContentTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout textFrame;

  @NonNull
  public final TimeInLineTextLayout textMessageLayout;

  private ChatMinimalistMessageAdapterContentTextBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout textFrame, @NonNull TimeInLineTextLayout textMessageLayout) {
    this.rootView = rootView;
    this.textFrame = textFrame;
    this.textMessageLayout = textMessageLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMinimalistMessageAdapterContentTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMinimalistMessageAdapterContentTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; with attachToParent true the root is added
    // afterward and parent must be non-null.
    View root = inflater.inflate(R.layout.chat_minimalist_message_adapter_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMinimalistMessageAdapterContentTextBinding bind(@NonNull View rootView) {
    // Casting before the lookup means a root that is not a FrameLayout fails with
    // ClassCastException before the child is searched for.
    FrameLayout textFrame = (FrameLayout) rootView;

    int id = R.id.text_message_layout;
    // findChildViewById searches the root's descendants, so the text layout may sit at any depth
    // under the frame.
    TimeInLineTextLayout textMessageLayout = ViewBindings.findChildViewById(rootView, id);
    if (textMessageLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ChatMinimalistMessageAdapterContentTextBinding((FrameLayout) rootView, textFrame,
        textMessageLayout);
  }
}

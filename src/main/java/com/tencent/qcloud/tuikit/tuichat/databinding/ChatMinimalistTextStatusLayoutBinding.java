/*
 * Binds the chat_minimalist_text_status_layout layout, a LinearLayout root, also exposed as
 * statusArea, that holds an ImageView and a TextView with id time. bind checks status_icon and
 * then time, throwing with the first missing one's resource name. On success every field is
 * non-null and statusArea is the root itself.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ChatMinimalistTextStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout statusArea;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView time;

  private ChatMinimalistTextStatusLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout statusArea, @NonNull ImageView statusIcon, @NonNull TextView time) {
    this.rootView = rootView;
    this.statusArea = statusArea;
    this.statusIcon = statusIcon;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMinimalistTextStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMinimalistTextStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; when attachToParent is true the root is added by hand
    // and parent must not be null.
    View root = inflater.inflate(R.layout.chat_minimalist_text_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMinimalistTextStatusLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Comes from the root, not a lookup, so it cannot be missing; a root that is not a
      // LinearLayout fails with ClassCastException before either child is looked up.
      LinearLayout statusArea = (LinearLayout) rootView;

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ChatMinimalistTextStatusLayoutBinding((LinearLayout) rootView, statusArea,
          statusIcon, time);
    }
    // Reached only through a break, so the message names status_icon whenever it is missing, even
    // if time is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

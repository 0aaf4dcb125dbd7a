/*
 * Typed handle to the dialog_nickname_edited layout: a nickname EditText, a close image and a
 * confirm text view under a LinearLayout root. inflate() builds the tree and passes it to bind().
 * bind() checks the three children in order and throws naming the first absent one, so callers
 * never receive a binding with a null field.
 */
package com.miratec.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miratec.me.R;

public final class DialogNicknameEditedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  private DialogNicknameEditedBinding(@NonNull LinearLayout rootView, @NonNull EditText etNickname, @NonNull ImageView close, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.close = close;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNicknameEditedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNicknameEditedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the parent only supplies layout parameters.
    // The view is added manually below, and a null parent combined with true would fail at
    // addView.
    View root = inflater.inflate(R.layout.dialog_nickname_edited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNicknameEditedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and left unchanged on break. For example, with et_nickname
    // present but close missing, id holds R.id.close, confirm is never looked up, and the
    // exception reports close.
    missingId: {
      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout with a different root type fails here rather
      // than at the lookups.
      return new DialogNicknameEditedBinding((LinearLayout) rootView, etNickname, close, confirm);
    }
    // Converts the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

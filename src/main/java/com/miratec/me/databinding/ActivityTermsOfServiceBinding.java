/*
 * Typed handle to the views of the activity_terms_of_service layout. inflate() builds the view
 * tree and passes it to bind(). bind() looks up each required child by id and throws if any is
 * absent, so a returned binding holds all four children and a LinearLayout root.
 * TermsOfServiceActivity reads ivBack, llRoot and cancelSubscribe through this object.
 */
package com.miratec.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miratec.me.R;
import com.miratec.me.serviceterms.CancelSubscribeView;

public final class ActivityTermsOfServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final CancelSubscribeView cancelSubscribe;

  private ActivityTermsOfServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView title, @NonNull FrameLayout llRoot, @NonNull CancelSubscribeView cancelSubscribe) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.title = title;
    this.llRoot = llRoot;
    this.cancelSubscribe = cancelSubscribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout parameters. Attaching
    // happens explicitly below, and attachToParent = true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_terms_of_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsOfServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so after a break that variable names the first
    // missing view. For example, if title is absent, the exception reports R.id.title's resource
    // name and the ll_root and cancel_subscribe lookups never run.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ll_root;
      FrameLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.cancel_subscribe;
      CancelSubscribeView cancelSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscribe == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout. Any other root type fails this cast with
      // ClassCastException.
      return new ActivityTermsOfServiceBinding((LinearLayout) rootView, ivBack, title, llRoot, cancelSubscribe);
    }
    // Reached only through a break. It turns the numeric id into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

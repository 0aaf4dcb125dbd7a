/*
 * Binds the privacy agreement screen's layout to typed fields. inflate builds the view tree from
 * activity_privacy_agreement, then bind looks up each required child by id and packs the root and
 * fourteen children into one immutable holder. Callers read the public final fields instead of
 * searching the tree again. Every child is required, so a layout missing any of these ids fails at
 * bind time rather than later with a null field.
 */
package com.miratec.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miratec.signin.R;

public final class ActivityPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnAcceptAll;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final ConstraintLayout clPrivacy;

  @NonNull
  public final ConstraintLayout clTerms;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final TextView tvCheckBoxPrivacyRange;

  @NonNull
  public final TextView tvCheckBoxServiceRange;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityPrivacyAgreementBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnAcceptAll, @NonNull TextView btnNext, @NonNull CheckBox checkbox,
      @NonNull CheckBox checkbox1, @NonNull ConstraintLayout clPrivacy,
      @NonNull ConstraintLayout clTerms, @NonNull ImageView image, @NonNull ImageView ivClose,
      @NonNull RelativeLayout rlNext, @NonNull TextView tvCheckBoxPrivacyRange,
      @NonNull TextView tvCheckBoxServiceRange, @NonNull TextView tvPrivacy,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.btnAcceptAll = btnAcceptAll;
    this.btnNext = btnNext;
    this.checkbox = checkbox;
    this.checkbox1 = checkbox1;
    this.clPrivacy = clPrivacy;
    this.clTerms = clTerms;
    this.image = image;
    this.ivClose = ivClose;
    this.rlNext = rlNext;
    this.tvCheckBoxPrivacyRange = tvCheckBoxPrivacyRange;
    this.tvCheckBoxServiceRange = tvCheckBoxServiceRange;
    this.tvPrivacy = tvPrivacy;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand below. The parent is
    // still used for layout params, and bind receives the layout's own root rather than the
    // parent. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyAgreementBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // Labelled block: each lookup stores its id in id before searching, and any miss breaks out to
    // the error code after the block. The error therefore reports the first missing id in this
    // lookup order. Finding all fourteen returns from inside the block.
    missingId: {
      id = R.id.btn_accept_all;
      // findChildViewById searches below rootView, so these ids must belong to descendants. A null
      // result means the id is absent from the view tree.
      TextView btnAcceptAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptAll == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox1;
      CheckBox checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.cl_privacy;
      ConstraintLayout clPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacy == null) {
        break missingId;
      }

      id = R.id.cl_terms;
      ConstraintLayout clTerms = ViewBindings.findChildViewById(rootView, id);
      if (clTerms == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_next;
      RelativeLayout rlNext = ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.tv_checkBox_Privacy_range;
      TextView tvCheckBoxPrivacyRange = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckBoxPrivacyRange == null) {
        break missingId;
      }

      id = R.id.tv_checkBox_Service_range;
      TextView tvCheckBoxServiceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckBoxServiceRange == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a NestedScrollView, for example when
      // bind is given the root of another layout.
      return new ActivityPrivacyAgreementBinding((NestedScrollView) rootView, btnAcceptAll, btnNext,
          checkbox, checkbox1, clPrivacy, clTerms, image, ivClose, rlNext, tvCheckBoxPrivacyRange,
          tvCheckBoxServiceRange, tvPrivacy, tvTitle, tvTitle1);
    }
    // Turns the numeric id into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a mismatched layout fails at once with the missing id
    // named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

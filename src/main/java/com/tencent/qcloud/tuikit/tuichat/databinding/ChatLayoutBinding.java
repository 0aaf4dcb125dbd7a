/*
 * Wraps the chat_layout view tree in an object that exposes twenty-four of its descendant views as
 * non-null fields, each looked up by id once. Either inflate overload inflates the layout and
 * hands the root to bind, and bind can also be called directly on a root that was inflated
 * elsewhere. bind checks each required id in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name. A binding therefore either exists with every
 * field filled or is not created at all. Instances hold no state beyond these final references.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.component.noticelayout.NoticeLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.DiscussTabBar;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.EmptyQuestionContentView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.NeedPairCardView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.QuestionTitleBar;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.WaitForPartnerTip;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;

public final class ChatLayoutBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed only through getRoot; bind casts the
   * root it is given to RelativeLayout, so a root of another type fails with ClassCastException,
   * and only after all children were found.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is set from a lookup in bind by its matching R.id, and bind
   * constructs only after all twenty-four lookups return non-null, so none of them is ever null in
   * a built binding.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final NoticeLayout chatGroupApplyLayout;

  @NonNull
  public final InputView chatInputLayout;

  @NonNull
  public final MessageRecyclerView chatMessageLayout;

  @NonNull
  public final NoticeLayout chatNoticeLayout;

  @NonNull
  public final TitleBarLayout chatTitleBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingtoolbarlayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout customLayout;

  @NonNull
  public final LinearLayout deleteButton;

  @NonNull
  public final DiscussTabBar discussTabBar;

  @NonNull
  public final EmptyQuestionContentView emptyContentView;

  @NonNull
  public final LinearLayout forwardLayout;

  @NonNull
  public final LinearLayout forwardMergeButton;

  @NonNull
  public final LinearLayout forwardOneByOneButton;

  @NonNull
  public final TextView jumpMessageContent;

  @NonNull
  public final LinearLayout jumpMessageLayout;

  @NonNull
  public final NeedPairCardView needPairCardView;

  @NonNull
  public final QuestionTitleBar questionTitleBar;

  @NonNull
  public final ImageView recordingIcon;

  @NonNull
  public final TextView recordingTips;

  @NonNull
  public final RelativeLayout voiceRecordingView;

  @NonNull
  public final WaitForPartnerTip waitForPartnerTips;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor just stores references and validates nothing itself.
   */
  private ChatLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView arrowIcon, @NonNull NoticeLayout chatGroupApplyLayout,
      @NonNull InputView chatInputLayout, @NonNull MessageRecyclerView chatMessageLayout,
      @NonNull NoticeLayout chatNoticeLayout, @NonNull TitleBarLayout chatTitleBar,
      @NonNull CollapsingToolbarLayout collapsingtoolbarlayout,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout customLayout,
      @NonNull LinearLayout deleteButton, @NonNull DiscussTabBar discussTabBar,
      @NonNull EmptyQuestionContentView emptyContentView, @NonNull LinearLayout forwardLayout,
      @NonNull LinearLayout forwardMergeButton, @NonNull LinearLayout forwardOneByOneButton,
      @NonNull TextView jumpMessageContent, @NonNull LinearLayout jumpMessageLayout,
      @NonNull NeedPairCardView needPairCardView, @NonNull QuestionTitleBar questionTitleBar,
      @NonNull ImageView recordingIcon, @NonNull TextView recordingTips,
      @NonNull RelativeLayout voiceRecordingView, @NonNull WaitForPartnerTip waitForPartnerTips) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.arrowIcon = arrowIcon;
    this.chatGroupApplyLayout = chatGroupApplyLayout;
    this.chatInputLayout = chatInputLayout;
    this.chatMessageLayout = chatMessageLayout;
    this.chatNoticeLayout = chatNoticeLayout;
    this.chatTitleBar = chatTitleBar;
    this.collapsingtoolbarlayout = collapsingtoolbarlayout;
    this.coordinator = coordinator;
    this.customLayout = customLayout;
    this.deleteButton = deleteButton;
    this.discussTabBar = discussTabBar;
    this.emptyContentView = emptyContentView;
    this.forwardLayout = forwardLayout;
    this.forwardMergeButton = forwardMergeButton;
    this.forwardOneByOneButton = forwardOneByOneButton;
    this.jumpMessageContent = jumpMessageContent;
    this.jumpMessageLayout = jumpMessageLayout;
    this.needPairCardView = needPairCardView;
    this.questionTitleBar = questionTitleBar;
    this.recordingIcon = recordingIcon;
    this.recordingTips = recordingTips;
    this.voiceRecordingView = voiceRecordingView;
    this.waitForPartnerTips = waitForPartnerTips;
  }

  /**
   * Satisfies ViewBinding by returning the root with its concrete RelativeLayout type, so callers
   * need no cast to use RelativeLayout members on it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has nothing to turn the root's layout_ attributes
   * into LayoutParams with; use the three-argument overload when the container is known.
   */
  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build LayoutParams for the root from its layout_
    // attributes, while attachToRoot stays false so the call returns the layout root itself, which
    // bind must inspect, rather than the parent.
    View root = inflater.inflate(R.layout.chat_layout, parent, false);
    // Attaching by hand keeps the return value the new root; with attachToParent true the parent
    // must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned object refers to views already placed in the
    // parent.
    return bind(root);
  }

  /**
   * Resolves every required descendant of rootView by id and builds the binding; rootView must be
   * a RelativeLayout root whose tree carries all twenty-four ids. ViewBindings.findChildViewById
   * searches rootView's descendants, so a view nested deep inside the coordinator or app bar is
   * still found.
   */
  @NonNull
  public static ChatLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // A full pass returns from inside this block, so the code after it runs only after a break,
    // with id still holding the id that failed. The order of checks decides which id is reported:
    // if both arrow_icon and coordinator are absent, the message names arrow_icon, checked second,
    // rather than coordinator, checked ninth.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.chat_group_apply_layout;
      NoticeLayout chatGroupApplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupApplyLayout == null) {
        break missingId;
      }

      id = R.id.chat_input_layout;
      InputView chatInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatInputLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_layout;
      MessageRecyclerView chatMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageLayout == null) {
        break missingId;
      }

      id = R.id.chat_notice_layout;
      NoticeLayout chatNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatNoticeLayout == null) {
        break missingId;
      }

      id = R.id.chat_title_bar;
      TitleBarLayout chatTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleBar == null) {
        break missingId;
      }

      id = R.id.collapsingtoolbarlayout;
      CollapsingToolbarLayout collapsingtoolbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingtoolbarlayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.custom_layout;
      FrameLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.delete_button;
      LinearLayout deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.discuss_tab_bar;
      DiscussTabBar discussTabBar = ViewBindings.findChildViewById(rootView, id);
      if (discussTabBar == null) {
        break missingId;
      }

      id = R.id.empty_content_view;
      EmptyQuestionContentView emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
        break missingId;
      }

      id = R.id.forward_layout;
      LinearLayout forwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardLayout == null) {
        break missingId;
      }

      id = R.id.forward_merge_button;
      LinearLayout forwardMergeButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardMergeButton == null) {
        break missingId;
      }

      id = R.id.forward_one_by_one_button;
      LinearLayout forwardOneByOneButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardOneByOneButton == null) {
        break missingId;
      }

      id = R.id.jump_message_content;
      TextView jumpMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (jumpMessageContent == null) {
        break missingId;
      }

      id = R.id.jump_message_layout;
      LinearLayout jumpMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (jumpMessageLayout == null) {
        break missingId;
      }

      id = R.id.need_pair_card_view;
      NeedPairCardView needPairCardView = ViewBindings.findChildViewById(rootView, id);
      if (needPairCardView == null) {
        break missingId;
      }

      id = R.id.question_title_bar;
      QuestionTitleBar questionTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (questionTitleBar == null) {
        break missingId;
      }

      id = R.id.recording_icon;
      ImageView recordingIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordingIcon == null) {
        break missingId;
      }

      id = R.id.recording_tips;
      TextView recordingTips = ViewBindings.findChildViewById(rootView, id);
      if (recordingTips == null) {
        break missingId;
      }

      id = R.id.voice_recording_view;
      RelativeLayout voiceRecordingView = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordingView == null) {
        break missingId;
      }

      id = R.id.wait_for_partner_tips;
      WaitForPartnerTip waitForPartnerTips = ViewBindings.findChildViewById(rootView, id);
      if (waitForPartnerTips == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the RelativeLayout cast is the last
      // check made here.
      return new ChatLayoutBinding((RelativeLayout) rootView, appBar, arrowIcon, chatGroupApplyLayout,
          chatInputLayout, chatMessageLayout, chatNoticeLayout, chatTitleBar,
          collapsingtoolbarlayout, coordinator, customLayout, deleteButton, discussTabBar,
          emptyContentView, forwardLayout, forwardMergeButton, forwardOneByOneButton,
          jumpMessageContent, jumpMessageLayout, needPairCardView, questionTitleBar, recordingIcon,
          recordingTips, voiceRecordingView, waitForPartnerTips);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so the message
    // ends in something like :id/app_bar instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this exception passes up through both inflate overloads without a throws
    // clause, and no partially filled binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

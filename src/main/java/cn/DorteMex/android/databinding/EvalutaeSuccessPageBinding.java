/*
 * Binds the evalutae_success_page layout, rooted at a RelativeLayout, to six typed child views,
 * one of which is a RecyclerView. inflate produces the tree, and bind resolves each child by id in
 * a fixed order, failing with the resource name of the first one that is absent. No public field
 * holds the root; it is reachable only through getRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class EvalutaeSuccessPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignTextView ivActivityCommentSuccessBack;

  @NonNull
  public final LinearLayout llPageHead;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RecyclerView rvActivityMessageList;

  @NonNull
  public final THDesignTextView tvBack;

  /**
   * Called only from bind, once all six views have been found.
   */
  private EvalutaeSuccessPageBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignTextView ivActivityCommentSuccessBack, @NonNull LinearLayout llPageHead,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlHead,
      @NonNull RecyclerView rvActivityMessageList, @NonNull THDesignTextView tvBack) {
    this.rootView = rootView;
    this.ivActivityCommentSuccessBack = ivActivityCommentSuccessBack;
    this.llPageHead = llPageHead;
    this.llTitle = llTitle;
    this.rlHead = rlHead;
    this.rvActivityMessageList = rvActivityMessageList;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvalutaeSuccessPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvalutaeSuccessPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the page layout itself. Attaching to parent,
    // when requested, is done by the explicit addView.
    View root = inflater.inflate(R.layout.evalutae_success_page, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvalutaeSuccessPageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The lookups run in the fixed order below. A missing rv_activity_message_list, for example,
    // is reported only after the four views before it have been found.
    missingId: {
      id = R.id.iv_activity_comment_success_back;
      THDesignTextView ivActivityCommentSuccessBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityCommentSuccessBack == null) {
        break missingId;
      }

      id = R.id.ll_page_head;
      LinearLayout llPageHead = ViewBindings.findChildViewById(rootView, id);
      if (llPageHead == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rv_activity_message_list;
      RecyclerView rvActivityMessageList = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityMessageList == null) {
        break missingId;
      }

      id = R.id.tv_back;
      THDesignTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // The root is not checked to be a RelativeLayout until this cast. A root of the wrong class
      // therefore surfaces as ClassCastException, and only after all six lookups succeed.
      return new EvalutaeSuccessPageBinding((RelativeLayout) rootView,
          ivActivityCommentSuccessBack, llPageHead, llTitle, rlHead, rvActivityMessageList,
          tvBack);
    }
    // Resolves the id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the comment share dialog layout, so dialog code can reach
 * its images, share channel rows, text views and cancel text without its own id lookups. The
 * inflate overloads turn the layout resource into a view tree and pass its root to bind. bind
 * resolves each view once and hands them all to the private constructor, so a binding exists only
 * when every view was found. The fields are final and set only there, so they keep pointing at the
 * same views for the binding's whole life.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.RoundImageView;

public final class CommentShareDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivMainImg;

  @NonNull
  public final ImageView ivQ;

  @NonNull
  public final ImageView ivShareBg;

  @NonNull
  public final ImageView ivShareImageContentBg;

  /**
   * Typed as plain View, so any element carrying iv_share_image_content_mask in the layout is
   * accepted without a narrower cast.
   */
  @NonNull
  public final View ivShareImageContentMask;

  @NonNull
  public final CircularImage ivUser;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final LinearLayout llQ;

  @NonNull
  public final LinearLayout llShareChannelCircle;

  @NonNull
  public final LinearLayout llShareChannelLocal;

  @NonNull
  public final LinearLayout llShareChannelWx;

  @NonNull
  public final LinearLayout llShareContentParent;

  /**
   * This is not a separate child: bind assigns the root RelativeLayout here, so this field and
   * getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout llShareDialog;

  @NonNull
  public final RelativeLayout llShareImageContent;

  @NonNull
  public final LinearLayout llSharePanel;

  @NonNull
  public final LinearLayout llShop;

  /**
   * This is a FrameLayout, although the neighbouring ll fields are LinearLayout or RelativeLayout.
   * The ll_user element in the layout must be a FrameLayout, or the lookup in bind fails.
   */
  @NonNull
  public final FrameLayout llUser;

  @NonNull
  public final RelativeLayout rlShareContent;

  @NonNull
  public final RelativeLayout rlShareImage;

  @NonNull
  public final THDesignTextView tvCancel;

  @NonNull
  public final THDesignTextView tvCommentContent;

  @NonNull
  public final THDesignTextView tvLabel;

  @NonNull
  public final THDesignTextView tvShareHint;

  @NonNull
  public final THDesignTextView tvShop;

  @NonNull
  public final THDesignTextView tvUser;

  /**
   * Private, so the only way to get a binding is through bind, which hands over a non-null view
   * for every argument. Many neighbouring parameters share a type, such as LinearLayout or
   * THDesignTextView. The call in bind must keep this exact order, because swapping two same-typed
   * arguments still compiles but binds the wrong view.
   */
  private CommentShareDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivMainImg, @NonNull ImageView ivQ, @NonNull ImageView ivShareBg,
      @NonNull ImageView ivShareImageContentBg, @NonNull View ivShareImageContentMask,
      @NonNull CircularImage ivUser, @NonNull LinearLayout llContent, @NonNull LinearLayout llLabel,
      @NonNull LinearLayout llQ, @NonNull LinearLayout llShareChannelCircle,
      @NonNull LinearLayout llShareChannelLocal, @NonNull LinearLayout llShareChannelWx,
      @NonNull LinearLayout llShareContentParent, @NonNull RelativeLayout llShareDialog,
      @NonNull RelativeLayout llShareImageContent, @NonNull LinearLayout llSharePanel,
      @NonNull LinearLayout llShop, @NonNull FrameLayout llUser,
      @NonNull RelativeLayout rlShareContent, @NonNull RelativeLayout rlShareImage,
      @NonNull THDesignTextView tvCancel, @NonNull THDesignTextView tvCommentContent,
      @NonNull THDesignTextView tvLabel, @NonNull THDesignTextView tvShareHint,
      @NonNull THDesignTextView tvShop, @NonNull THDesignTextView tvUser) {
    this.rootView = rootView;
    this.ivMainImg = ivMainImg;
    this.ivQ = ivQ;
    this.ivShareBg = ivShareBg;
    this.ivShareImageContentBg = ivShareImageContentBg;
    this.ivShareImageContentMask = ivShareImageContentMask;
    this.ivUser = ivUser;
    this.llContent = llContent;
    this.llLabel = llLabel;
    this.llQ = llQ;
    this.llShareChannelCircle = llShareChannelCircle;
    this.llShareChannelLocal = llShareChannelLocal;
    this.llShareChannelWx = llShareChannelWx;
    this.llShareContentParent = llShareContentParent;
    this.llShareDialog = llShareDialog;
    this.llShareImageContent = llShareImageContent;
    this.llSharePanel = llSharePanel;
    this.llShop = llShop;
    this.llUser = llUser;
    this.rlShareContent = rlShareContent;
    this.rlShareImage = rlShareImage;
    this.tvCancel = tvCancel;
    this.tvCommentContent = tvCommentContent;
    this.tvLabel = tvLabel;
    this.tvShareHint = tvShareHint;
    this.tvShop = tvShop;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params, and the attach is done
    // afterwards by addView. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.comment_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if a required view is missing, the exception is thrown
    // after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static CommentShareDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_main_img;
      // findChildViewById searches the root's descendants and casts the match to the declared
      // type. An element with this id but a different class therefore fails with
      // ClassCastException, not the missing-view error.
      RoundImageView ivMainImg = ViewBindings.findChildViewById(rootView, id);
      if (ivMainImg == null) {
        break missingId;
      }

      id = R.id.iv_q;
      ImageView ivQ = ViewBindings.findChildViewById(rootView, id);
      if (ivQ == null) {
        break missingId;
      }

      id = R.id.iv_share_bg;
      ImageView ivShareBg = ViewBindings.findChildViewById(rootView, id);
      if (ivShareBg == null) {
        break missingId;
      }

      id = R.id.iv_share_image_content_bg;
      ImageView ivShareImageContentBg = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImageContentBg == null) {
        break missingId;
      }

      id = R.id.iv_share_image_content_mask;
      View ivShareImageContentMask = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImageContentMask == null) {
        break missingId;
      }

      id = R.id.iv_user;
      CircularImage ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.ll_q;
      LinearLayout llQ = ViewBindings.findChildViewById(rootView, id);
      if (llQ == null) {
        break missingId;
      }

      id = R.id.ll_share_channel_circle;
      LinearLayout llShareChannelCircle = ViewBindings.findChildViewById(rootView, id);
      if (llShareChannelCircle == null) {
        break missingId;
      }

      id = R.id.ll_share_channel_local;
      LinearLayout llShareChannelLocal = ViewBindings.findChildViewById(rootView, id);
      if (llShareChannelLocal == null) {
        break missingId;
      }

      id = R.id.ll_share_channel_wx;
      LinearLayout llShareChannelWx = ViewBindings.findChildViewById(rootView, id);
      if (llShareChannelWx == null) {
        break missingId;
      }

      id = R.id.ll_share_content_parent;
      LinearLayout llShareContentParent = ViewBindings.findChildViewById(rootView, id);
      if (llShareContentParent == null) {
        break missingId;
      }

      // The root itself is cast here rather than searched for, and id is not updated for this
      // step. If the top element is not a RelativeLayout, this fails with ClassCastException
      // instead of the missing-view message.
      RelativeLayout llShareDialog = (RelativeLayout) rootView;

      id = R.id.ll_share_image_content;
      RelativeLayout llShareImageContent = ViewBindings.findChildViewById(rootView, id);
      if (llShareImageContent == null) {
        break missingId;
      }

      id = R.id.ll_share_panel;
      LinearLayout llSharePanel = ViewBindings.findChildViewById(rootView, id);
      if (llSharePanel == null) {
        break missingId;
      }

      id = R.id.ll_shop;
      LinearLayout llShop = ViewBindings.findChildViewById(rootView, id);
      if (llShop == null) {
        break missingId;
      }

      id = R.id.ll_user;
      FrameLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.rl_share_content;
      RelativeLayout rlShareContent = ViewBindings.findChildViewById(rootView, id);
      if (rlShareContent == null) {
        break missingId;
      }

      id = R.id.rl_share_image;
      RelativeLayout rlShareImage = ViewBindings.findChildViewById(rootView, id);
      if (rlShareImage == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      THDesignTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      THDesignTextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      THDesignTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_share_hint;
      THDesignTextView tvShareHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHint == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      THDesignTextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_user;
      THDesignTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Reachable only after all 25 lookups returned non-null. The root is passed twice, once as
      // rootView and once as llShareDialog.
      return new CommentShareDialogBinding((RelativeLayout) rootView, ivMainImg, ivQ, ivShareBg,
          ivShareImageContentBg, ivShareImageContentMask, ivUser, llContent, llLabel, llQ,
          llShareChannelCircle, llShareChannelLocal, llShareChannelWx, llShareContentParent,
          llShareDialog, llShareImageContent, llSharePanel, llShop, llUser, rlShareContent,
          rlShareImage, tvCancel, tvCommentContent, tvLabel, tvShareHint, tvShop, tvUser);
    }
    // Only a break reaches this point, and id is left at the first failed lookup. If ll_shop and
    // tv_cancel are both absent, the message names ll_shop, because it is checked earlier.
    // getResourceName gives the id in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

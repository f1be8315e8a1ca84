/*
 * Ties the item_cell_evaluate_success_share layout to typed fields so callers reach its views
 * without their own lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind can also wrap a tree inflated elsewhere: it finds each required child by id, takes the root
 * itself as rlHead, and builds the immutable holder. A missing child stops construction with an
 * exception naming the first absent id, so a holder never exists with a null field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import com.dortemex.splitview.AEImageView;

public final class ItemCellEvaluateSuccessShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCheckDetail;

  @NonNull
  public final AEImageView btnShare;

  @NonNull
  public final LinearLayout rlActivityCommentSuccessShare;

  @NonNull
  public final LinearLayout rlHead;

  @NonNull
  public final THDesignTextView tvShareMark;

  @NonNull
  public final THDesignTextView tvShareTitle;

  @NonNull
  public final THDesignTextView tvSubTitle;

  private ItemCellEvaluateSuccessShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCheckDetail, @NonNull AEImageView btnShare,
      @NonNull LinearLayout rlActivityCommentSuccessShare, @NonNull LinearLayout rlHead,
      @NonNull THDesignTextView tvShareMark, @NonNull THDesignTextView tvShareTitle,
      @NonNull THDesignTextView tvSubTitle) {
    this.rootView = rootView;
    this.btnCheckDetail = btnCheckDetail;
    this.btnShare = btnShare;
    this.rlActivityCommentSuccessShare = rlActivityCommentSuccessShare;
    this.rlHead = rlHead;
    this.tvShareMark = tvShareMark;
    this.tvShareTitle = tvShareTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellEvaluateSuccessShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes, so the caller must
    // size the view when it adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellEvaluateSuccessShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent, while the
    // parent still supplies layout params. parent must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.item_cell_evaluate_success_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellEvaluateSuccessShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the shared throw below, with id still
    // holding the id that was not found. A successful run returns before reaching it.
    missingId: {
      id = R.id.btn_check_detail;
      LinearLayout btnCheckDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckDetail == null) {
        break missingId;
      }

      id = R.id.btn_share;
      AEImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.rl_activity_comment_success_share;
      LinearLayout rlActivityCommentSuccessShare = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityCommentSuccessShare == null) {
        break missingId;
      }

      // rlHead is the root itself, not a child, so it is cast directly and id is left unchanged.
      // findChildViewById searches only the root's children. A root that is not a LinearLayout
      // fails here with ClassCastException instead of the missing-view exception.
      LinearLayout rlHead = (LinearLayout) rootView;

      id = R.id.tv_share_mark;
      THDesignTextView tvShareMark = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMark == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      THDesignTextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      THDesignTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new ItemCellEvaluateSuccessShareBinding((LinearLayout) rootView, btnCheckDetail,
          btnShare, rlActivityCommentSuccessShare, rlHead, tvShareMark, tvShareTitle, tvSubTitle);
    }
    // Turns the failed id into its full resource name for the message, so a missing btn_share is
    // reported as a name ending in id/btn_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

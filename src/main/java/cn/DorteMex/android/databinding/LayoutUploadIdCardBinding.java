/*
 * Binds layout_upload_id_card: a LinearLayout root with an ImageView, a TextView and an icon-font
 * text view. Both inflate overloads produce the view tree and delegate to bind. bind looks up the
 * three ids in order and returns a binding only when all exist; otherwise it throws, naming the
 * first one missing. The private constructor means bind's checks cannot be skipped.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding for R.layout.layout_upload_id_card
 */
public final class LayoutUploadIdCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIdCard;

  @NonNull
  public final TextView tvSubmitAudit;

  /**
   * Typed with the com.core IconFontTextView from this file's imports, matching the cast in bind.
   */
  @NonNull
  public final IconFontTextView tvUploadIdCard;

  /**
   * Stores the verified references unchanged. The nulls were already ruled out by bind.
   */
  private LayoutUploadIdCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIdCard,
      @NonNull TextView tvSubmitAudit, @NonNull IconFontTextView tvUploadIdCard) {
    this.rootView = rootView;
    this.ivIdCard = ivIdCard;
    this.tvSubmitAudit = tvSubmitAudit;
    this.tvUploadIdCard = tvUploadIdCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because attaching is done by
    // addView on the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_upload_id_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadIdCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first id checked. A miss here leaves id as R.id.iv_id_card, and the remaining lookups
      // are skipped.
      id = R.id.iv_id_card;
      ImageView ivIdCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIdCard == null) {
        break missingId;
      }

      id = R.id.tv_submit_audit;
      TextView tvSubmitAudit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitAudit == null) {
        break missingId;
      }

      id = R.id.tv_upload_id_card;
      // This is the com.core iconfont IconFontTextView. A view with this id of the
      // cn.DorteMex.view.textview class of the same name throws ClassCastException.
      IconFontTextView tvUploadIdCard = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadIdCard == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutUploadIdCardBinding((LinearLayout) rootView, ivIdCard, tvSubmitAudit,
          tvUploadIdCard);
    }
    // Only one id is named, the one whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

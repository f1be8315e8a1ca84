/*
 * Binds layout_bbs_top_honor_dialog. inflate builds the tree from the layout resource and
 * optionally attaches it, then bind looks up six required children in order and stores them in
 * public final fields beside a LinearLayout root. The ids come from this module's R, from other
 * packages' R classes and, for two views, from int literals; all are matched by value against the
 * inflated tree. The first missing view stops bind with a NullPointerException naming its
 * resource.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutBbsTopHonorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignIconFontTextView icClose;

  @NonNull
  public final ShapeableImageView ivTopHonorAvatar;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llTopHonorTag;

  @NonNull
  public final RelativeLayout rlTopHonorAvatar;

  @NonNull
  public final THDesignTextView tvTopHonorButton;

  private LayoutBbsTopHonorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignIconFontTextView icClose, @NonNull ShapeableImageView ivTopHonorAvatar,
      @NonNull LinearLayout llClose, @NonNull LinearLayout llTopHonorTag,
      @NonNull RelativeLayout rlTopHonorAvatar, @NonNull THDesignTextView tvTopHonorButton) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.ivTopHonorAvatar = ivTopHonorAvatar;
    this.llClose = llClose;
    this.llTopHonorTag = llTopHonorTag;
    this.rlTopHonorAvatar = rlTopHonorAvatar;
    this.tvTopHonorButton = tvTopHonorButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsTopHonorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static LayoutBbsTopHonorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bbs_top_honor_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsTopHonorDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookup order fixes which id is reported: if ic_close and ll_close are both absent, the
    // message names ic_close and nothing after it is searched.
    missingId: {
      id = R.id.ic_close;
      THDesignIconFontTextView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      // The id is an int literal; findChildViewById compares it by value just like an R constant,
      // and on failure the error path reports it through getResourceName in the same way.
      id = 2131298992;
      ShapeableImageView ivTopHonorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopHonorAvatar == null) {
        break missingId;
      }

      // Ids from other packages' R classes work the same way, as long as the inflated view carries
      // that value.
      id = cn.dortemex.kf.R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = com.dortemex.android.bbs.R.id.ll_top_honor_tag;
      LinearLayout llTopHonorTag = ViewBindings.findChildViewById(rootView, id);
      if (llTopHonorTag == null) {
        break missingId;
      }

      id = R.id.rl_top_honor_avatar;
      RelativeLayout rlTopHonorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopHonorAvatar == null) {
        break missingId;
      }

      // Another literal id, handled exactly like the R constants above.
      id = 2131303625;
      THDesignTextView tvTopHonorButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHonorButton == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the root cast requires a
      // LinearLayout.
      return new LayoutBbsTopHonorDialogBinding((LinearLayout) rootView, icClose, ivTopHonorAvatar,
          llClose, llTopHonorTag, rlTopHonorAvatar, tvTopHonorButton);
    }
    // Converts the failing id into its resource name for the message; an id the resources don't
    // know makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

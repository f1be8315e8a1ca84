/*
 * Wraps the views of the fragment_my_center layout in a typed holder so callers reach them through
 * final fields instead of repeated id lookups. Both inflate methods inflate the layout and hand
 * its root to bind, and bind can also be called on a root inflated elsewhere. bind resolves the
 * required children in a fixed order and builds the holder only if every lookup succeeds. The root
 * must be a RelativeLayout, and a missing id ends in an exception rather than a partly filled
 * binding.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.PromotionLayout;
import cn.DorteMex.widget.TuhuMediumTextView;

public final class FragmentMyCenterBinding implements ViewBinding {
  /**
   * Holds the same object as rlActivityMyCenterRootView, because bind passes the root in both
   * positions; this field is what getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImage fragmentMyUserPicImg;

  @NonNull
  public final RelativeLayout fragmentMyUserPicRl;

  @NonNull
  public final ImageView imgToTop;

  @NonNull
  public final IconFontTextView ivActivityMyCenterMsg;

  @NonNull
  public final TuhuMediumTextView ivActivityMyCenterMsgHint;

  @NonNull
  public final THDesignIconFontTextView ivActivityMyCenterScan;

  @NonNull
  public final IconFontTextView ivActivityMyCenterSettings;

  @NonNull
  public final PromotionLayout layoutPromotion;

  @NonNull
  public final RelativeLayout rlActivityMyCenterHeader;

  @NonNull
  public final RelativeLayout rlActivityMyCenterRootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final CustomStatusBarView viewStatusBar;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument reaching
   * it is null.
   */
  private FragmentMyCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularImage fragmentMyUserPicImg, @NonNull RelativeLayout fragmentMyUserPicRl,
      @NonNull ImageView imgToTop, @NonNull IconFontTextView ivActivityMyCenterMsg,
      @NonNull TuhuMediumTextView ivActivityMyCenterMsgHint,
      @NonNull THDesignIconFontTextView ivActivityMyCenterScan,
      @NonNull IconFontTextView ivActivityMyCenterSettings,
      @NonNull PromotionLayout layoutPromotion, @NonNull RelativeLayout rlActivityMyCenterHeader,
      @NonNull RelativeLayout rlActivityMyCenterRootView, @NonNull RecyclerView rv,
      @NonNull CustomStatusBarView viewStatusBar) {
    this.rootView = rootView;
    this.fragmentMyUserPicImg = fragmentMyUserPicImg;
    this.fragmentMyUserPicRl = fragmentMyUserPicRl;
    this.imgToTop = imgToTop;
    this.ivActivityMyCenterMsg = ivActivityMyCenterMsg;
    this.ivActivityMyCenterMsgHint = ivActivityMyCenterMsgHint;
    this.ivActivityMyCenterScan = ivActivityMyCenterScan;
    this.ivActivityMyCenterSettings = ivActivityMyCenterSettings;
    this.layoutPromotion = layoutPromotion;
    this.rlActivityMyCenterHeader = rlActivityMyCenterHeader;
    this.rlActivityMyCenterRootView = rlActivityMyCenterRootView;
    this.rv = rv;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is left detached;
   * the caller adds it to a hierarchy.
   */
  @NonNull
  public static FragmentMyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attachToRoot
    // is false so the call returns the layout's own root, which bind needs. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_my_center, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return, so control
    // reaches the throw with id still holding the id that failed. Lookups run in the order
    // written, so only the first missing view is reported.
    missingId: {
      id = R.id.fragment_my_user_pic_img;
      CircularImage fragmentMyUserPicImg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyUserPicImg == null) {
        break missingId;
      }

      id = R.id.fragment_my_user_pic_rl;
      RelativeLayout fragmentMyUserPicRl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyUserPicRl == null) {
        break missingId;
      }

      id = R.id.img_to_top;
      ImageView imgToTop = ViewBindings.findChildViewById(rootView, id);
      if (imgToTop == null) {
        break missingId;
      }

      id = R.id.iv_activity_my_center_msg;
      IconFontTextView ivActivityMyCenterMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityMyCenterMsg == null) {
        break missingId;
      }

      id = R.id.iv_activity_my_center_msg_hint;
      TuhuMediumTextView ivActivityMyCenterMsgHint = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityMyCenterMsgHint == null) {
        break missingId;
      }

      id = R.id.iv_activity_my_center_scan;
      THDesignIconFontTextView ivActivityMyCenterScan = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityMyCenterScan == null) {
        break missingId;
      }

      id = R.id.iv_activity_my_center_settings;
      IconFontTextView ivActivityMyCenterSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityMyCenterSettings == null) {
        break missingId;
      }

      id = R.id.layout_promotion;
      PromotionLayout layoutPromotion = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromotion == null) {
        break missingId;
      }

      id = R.id.rl_activity_my_center_header;
      RelativeLayout rlActivityMyCenterHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityMyCenterHeader == null) {
        break missingId;
      }

      // findChildViewById searches the root's children, not the root itself, so the root is taken
      // by cast. A layout whose root is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout rlActivityMyCenterRootView = (RelativeLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      CustomStatusBarView viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      return new FragmentMyCenterBinding((RelativeLayout) rootView, fragmentMyUserPicImg,
          fragmentMyUserPicRl, imgToTop, ivActivityMyCenterMsg, ivActivityMyCenterMsgHint,
          ivActivityMyCenterScan, ivActivityMyCenterSettings, layoutPromotion,
          rlActivityMyCenterHeader, rlActivityMyCenterRootView, rv, viewStatusBar);
    }
    // Example: if the img_to_top lookup returns null, id still holds R.id.img_to_top.
    // getResourceName turns it into a package-qualified name ending in id/img_to_top, and that
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

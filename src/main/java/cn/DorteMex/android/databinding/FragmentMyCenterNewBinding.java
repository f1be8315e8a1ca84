/*
 * Binds the fragment_my_center_new layout to typed fields so callers avoid manual id lookups. The
 * two inflate methods inflate that layout and pass its root to bind, and a root inflated elsewhere
 * can be given to bind directly. bind checks each required id in a fixed order and returns a
 * holder only when all of them are found. Many views appear twice, once plainly named and once
 * with a New suffix, and bind requires both copies. The root must be a RelativeLayout, or binding
 * stops with an exception.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentMyCenterNewBinding implements ViewBinding {
  /**
   * This is the object bind passes twice, once here and once as rlActivityMyCenterRootView, so the
   * two fields always refer to the same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flMyUserPicContainer;

  @NonNull
  public final CircularImage fragmentMyUserPicImg;

  @NonNull
  public final CircularImage fragmentMyUserPicImgNew;

  @NonNull
  public final RelativeLayout fragmentMyUserPicRl;

  @NonNull
  public final RelativeLayout fragmentMyUserPicRlNew;

  @NonNull
  public final ImageView imgToTop;

  @NonNull
  public final CircularImage imgUserIconReview;

  @NonNull
  public final IconFontTextView ivActivityMyCenterMsg;

  @NonNull
  public final TuhuMediumTextView ivActivityMyCenterMsgHint;

  @NonNull
  public final TuhuMediumTextView ivActivityMyCenterMsgHintNew;

  @NonNull
  public final IconFontTextView ivActivityMyCenterMsgNew;

  @NonNull
  public final THDesignIconFontTextView ivActivityMyCenterScan;

  @NonNull
  public final THDesignIconFontTextView ivActivityMyCenterScanNew;

  @NonNull
  public final IconFontTextView ivActivityMyCenterSettings;

  @NonNull
  public final IconFontTextView ivActivityMyCenterSettingsNew;

  @NonNull
  public final PromotionLayout layoutPromotion;

  @NonNull
  public final RelativeLayout llTopview;

  @NonNull
  public final RelativeLayout llTopviewNew;

  @NonNull
  public final RelativeLayout rlActivityMyCenterHeader;

  @NonNull
  public final RelativeLayout rlActivityMyCenterRootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final CustomStatusBarView viewStatusBar;

  /**
   * Private because bind is the only way to build an instance. It stores whatever bind resolved
   * without any checks, relying on bind having rejected every null before the call.
   */
  private FragmentMyCenterNewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flMyUserPicContainer, @NonNull CircularImage fragmentMyUserPicImg,
      @NonNull CircularImage fragmentMyUserPicImgNew, @NonNull RelativeLayout fragmentMyUserPicRl,
      @NonNull RelativeLayout fragmentMyUserPicRlNew, @NonNull ImageView imgToTop,
      @NonNull CircularImage imgUserIconReview, @NonNull IconFontTextView ivActivityMyCenterMsg,
      @NonNull TuhuMediumTextView ivActivityMyCenterMsgHint,
      @NonNull TuhuMediumTextView ivActivityMyCenterMsgHintNew,
      @NonNull IconFontTextView ivActivityMyCenterMsgNew,
      @NonNull THDesignIconFontTextView ivActivityMyCenterScan,
      @NonNull THDesignIconFontTextView ivActivityMyCenterScanNew,
      @NonNull IconFontTextView ivActivityMyCenterSettings,
      @NonNull IconFontTextView ivActivityMyCenterSettingsNew,
      @NonNull PromotionLayout layoutPromotion, @NonNull RelativeLayout llTopview,
      @NonNull RelativeLayout llTopviewNew, @NonNull RelativeLayout rlActivityMyCenterHeader,
      @NonNull RelativeLayout rlActivityMyCenterRootView, @NonNull RecyclerView rv,
      @NonNull CustomStatusBarView viewStatusBar) {
    this.rootView = rootView;
    this.flMyUserPicContainer = flMyUserPicContainer;
    this.fragmentMyUserPicImg = fragmentMyUserPicImg;
    this.fragmentMyUserPicImgNew = fragmentMyUserPicImgNew;
    this.fragmentMyUserPicRl = fragmentMyUserPicRl;
    this.fragmentMyUserPicRlNew = fragmentMyUserPicRlNew;
    this.imgToTop = imgToTop;
    this.imgUserIconReview = imgUserIconReview;
    this.ivActivityMyCenterMsg = ivActivityMyCenterMsg;
    this.ivActivityMyCenterMsgHint = ivActivityMyCenterMsgHint;
    this.ivActivityMyCenterMsgHintNew = ivActivityMyCenterMsgHintNew;
    this.ivActivityMyCenterMsgNew = ivActivityMyCenterMsgNew;
    this.ivActivityMyCenterScan = ivActivityMyCenterScan;
    this.ivActivityMyCenterScanNew = ivActivityMyCenterScanNew;
    this.ivActivityMyCenterSettings = ivActivityMyCenterSettings;
    this.ivActivityMyCenterSettingsNew = ivActivityMyCenterSettingsNew;
    this.layoutPromotion = layoutPromotion;
    this.llTopview = llTopview;
    this.llTopviewNew = llTopviewNew;
    this.rlActivityMyCenterHeader = rlActivityMyCenterHeader;
    this.rlActivityMyCenterRootView = rlActivityMyCenterRootView;
    this.rv = rv;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Returns the RelativeLayout that bind received. A fragment would typically return this from
   * onCreateView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root gets no layout params from a parent and is not
   * attached anywhere until the caller adds it.
   */
  @NonNull
  public static FragmentMyCenterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the call returns the inflated layout
    // root rather than the parent. That root is what bind casts and searches; the parent is still
    // used to derive suitable layout params.
    View root = inflater.inflate(R.layout.fragment_my_center_new, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, binding runs on the same inflated view, so the
    // holder's fields point into whatever hierarchy now contains it.
    return bind(root);
  }

  @NonNull
  public static FragmentMyCenterNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // A failed lookup uses break to leave this labeled block, which skips the constructor call and
    // falls through to the throw. Because id is reassigned before each lookup, at that point it
    // names the view that was missing. Lookups stop at the first failure, so later missing views
    // go unreported until that one is present.
    missingId: {
      id = R.id.fl_my_user_pic_container;
      FrameLayout flMyUserPicContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMyUserPicContainer == null) {
        break missingId;
      }

      id = R.id.fragment_my_user_pic_img;
      CircularImage fragmentMyUserPicImg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyUserPicImg == null) {
        break missingId;
      }

      // The New-suffixed views are looked up separately from their plain counterparts, so the
      // layout must contain both ids; dropping either one makes bind throw.
      id = R.id.fragment_my_user_pic_img_new;
      CircularImage fragmentMyUserPicImgNew = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyUserPicImgNew == null) {
        break missingId;
      }

      id = R.id.fragment_my_user_pic_rl;
      RelativeLayout fragmentMyUserPicRl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyUserPicRl == null) {
        break missingId;
      }

      id = R.id.fragment_my_user_pic_rl_new;
      RelativeLayout fragmentMyUserPicRlNew = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyUserPicRlNew == null) {
        break missingId;
      }

      id = R.id.img_to_top;
      ImageView imgToTop = ViewBindings.findChildViewById(rootView, id);
      if (imgToTop == null) {
        break missingId;
      }

      id = R.id.img_user_icon_review;
      CircularImage imgUserIconReview = ViewBindings.findChildViewById(rootView, id);
      if (imgUserIconReview == null) {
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

      id = R.id.iv_activity_my_center_msg_hint_new;
      TuhuMediumTextView ivActivityMyCenterMsgHintNew = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityMyCenterMsgHintNew == null) {
        break missingId;
      }

      id = R.id.iv_activity_my_center_msg_new;
      IconFontTextView ivActivityMyCenterMsgNew = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityMyCenterMsgNew == null) {
        break missingId;
      }

      id = R.id.iv_activity_my_center_scan;
      THDesignIconFontTextView ivActivityMyCenterScan = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityMyCenterScan == null) {
        break missingId;
      }

      id = R.id.iv_activity_my_center_scan_new;
      THDesignIconFontTextView ivActivityMyCenterScanNew = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityMyCenterScanNew == null) {
        break missingId;
      }

      id = R.id.iv_activity_my_center_settings;
      IconFontTextView ivActivityMyCenterSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityMyCenterSettings == null) {
        break missingId;
      }

      id = R.id.iv_activity_my_center_settings_new;
      IconFontTextView ivActivityMyCenterSettingsNew = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityMyCenterSettingsNew == null) {
        break missingId;
      }

      id = R.id.layout_promotion;
      PromotionLayout layoutPromotion = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromotion == null) {
        break missingId;
      }

      id = R.id.ll_topview;
      RelativeLayout llTopview = ViewBindings.findChildViewById(rootView, id);
      if (llTopview == null) {
        break missingId;
      }

      id = R.id.ll_topview_new;
      RelativeLayout llTopviewNew = ViewBindings.findChildViewById(rootView, id);
      if (llTopviewNew == null) {
        break missingId;
      }

      id = R.id.rl_activity_my_center_header;
      RelativeLayout rlActivityMyCenterHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityMyCenterHeader == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, because findChildViewById searches only inside the
      // root's children. If the inflated root were some other view type, this would throw
      // ClassCastException, not the missing-view exception below.
      RelativeLayout rlActivityMyCenterRootView = (RelativeLayout) rootView;

      // The lookups resume after the cast. id is reassigned before each search, so a later failure
      // still reports the correct id.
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

      // Reached only when all twenty-two child lookups succeeded. The root appears twice in this
      // argument list: first as the binding's root and again as rlActivityMyCenterRootView.
      return new FragmentMyCenterNewBinding((RelativeLayout) rootView, flMyUserPicContainer,
          fragmentMyUserPicImg, fragmentMyUserPicImgNew, fragmentMyUserPicRl, fragmentMyUserPicRlNew,
          imgToTop, imgUserIconReview, ivActivityMyCenterMsg, ivActivityMyCenterMsgHint,
          ivActivityMyCenterMsgHintNew, ivActivityMyCenterMsgNew, ivActivityMyCenterScan,
          ivActivityMyCenterScanNew, ivActivityMyCenterSettings, ivActivityMyCenterSettingsNew,
          layoutPromotion, llTopview, llTopviewNew, rlActivityMyCenterHeader,
          rlActivityMyCenterRootView, rv, viewStatusBar);
    }
    // Example: if fl_my_user_pic_container is absent, the first lookup fails and id still holds
    // R.id.fl_my_user_pic_container. getResourceName turns it into a package-qualified name ending
    // in id/fl_my_user_pic_container, and that name is appended to the message. The exception type
    // is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_home_service_in_shop layout: a RelativeLayout card with status, queue, store-info
 * and live-stream views, many of them in plain and Ver2-suffixed variants, plus an animation view
 * and icon-font text. inflate creates the tree, and bind resolves 32 child ids one by one in a
 * fixed order. It then builds the holder, reusing the root itself as vCardRoot. The first id that
 * cannot be found aborts bind with a NullPointerException that names it, so either the whole
 * holder is built or none of it is.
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
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Exposes one final field per bound view; each is set once in the private constructor and none is
 * null once bind returns, because bind rejects every null lookup.
 */
public final class ItemHomeServiceInShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind requires this animation view like any other child, so removing it from the layout makes
   * every bind call throw.
   */
  @NonNull
  public final LottieAnimationView aeIcon;

  @NonNull
  public final THDesignButtonView btnSisPink;

  @NonNull
  public final THDesignButtonView btnSisVer2;

  /**
   * Plain View fields such as this divider accept any view class at their id, while the typed
   * fields make bind throw ClassCastException on a class mismatch.
   */
  @NonNull
  public final View divideWechat;

  @NonNull
  public final View divideWifi;

  @NonNull
  public final FrameLayout flLiveStream;

  /**
   * The element at iftv_status must be an IconFontTextView or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final IconFontTextView iftvStatus;

  @NonNull
  public final ImageView imgLiveStreamGif;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView ivShopNumberLabel;

  @NonNull
  public final ImageView ivShopNumberLabelVer2;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llServiceStatus;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llTitleVer2;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llWifi;

  /**
   * Both card variants are required: bind demands every Ver1 and Ver2 view at once, so the layout
   * must contain both sets.
   */
  @NonNull
  public final RelativeLayout rlCardVer1;

  @NonNull
  public final RelativeLayout rlCardVer2;

  @NonNull
  public final RelativeLayout rlStatus;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final THDesignTextView tvDesc;

  @NonNull
  public final THDesignTextView tvQueue;

  /**
   * In bind this id comes from cn.dortemex.kf.R, as vLine's does; every other looked-up id comes
   * from the app's own R.
   */
  @NonNull
  public final THDesignTextView tvStatus;

  @NonNull
  public final THDesignTextView tvStatusDetailDescVer2;

  @NonNull
  public final THDesignTextView tvStatusDetailVer2;

  @NonNull
  public final THDesignTextView tvStatusVer2;

  @NonNull
  public final THDesignTextView tvStoreInfo;

  @NonNull
  public final THDesignTextView tvStoreInfoVer2;

  /**
   * Not looked up: bind assigns the root itself here, so vCardRoot and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout vCardRoot;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLineVer2;

  /**
   * This is the last lookup in bind, so it is checked only when every earlier view was found.
   */
  @NonNull
  public final RelativeLayout vQueueUp;

  /**
   * The parameter order must match the argument list in bind exactly; many parameters share a type
   * (THDesignTextView, RelativeLayout, View), so a swapped pair still compiles and binds the wrong
   * view to a field.
   */
  private ItemHomeServiceInShopBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView aeIcon, @NonNull THDesignButtonView btnSisPink,
      @NonNull THDesignButtonView btnSisVer2, @NonNull View divideWechat,
      @NonNull View divideWifi, @NonNull FrameLayout flLiveStream,
      @NonNull IconFontTextView iftvStatus, @NonNull ImageView imgLiveStreamGif,
      @NonNull ImageView imgStatus, @NonNull ImageView ivShopNumberLabel,
      @NonNull ImageView ivShopNumberLabelVer2, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llServiceStatus, @NonNull LinearLayout llStatus,
      @NonNull LinearLayout llTitleVer2, @NonNull LinearLayout llWechat,
      @NonNull LinearLayout llWifi, @NonNull RelativeLayout rlCardVer1,
      @NonNull RelativeLayout rlCardVer2, @NonNull RelativeLayout rlStatus,
      @NonNull RelativeLayout rlTitle, @NonNull THDesignTextView tvDesc,
      @NonNull THDesignTextView tvQueue, @NonNull THDesignTextView tvStatus,
      @NonNull THDesignTextView tvStatusDetailDescVer2, @NonNull THDesignTextView tvStatusDetailVer2,
      @NonNull THDesignTextView tvStatusVer2, @NonNull THDesignTextView tvStoreInfo,
      @NonNull THDesignTextView tvStoreInfoVer2, @NonNull RelativeLayout vCardRoot,
      @NonNull View vLine, @NonNull View vLineVer2, @NonNull RelativeLayout vQueueUp) {
    this.rootView = rootView;
    this.aeIcon = aeIcon;
    this.btnSisPink = btnSisPink;
    this.btnSisVer2 = btnSisVer2;
    this.divideWechat = divideWechat;
    this.divideWifi = divideWifi;
    this.flLiveStream = flLiveStream;
    this.iftvStatus = iftvStatus;
    this.imgLiveStreamGif = imgLiveStreamGif;
    this.imgStatus = imgStatus;
    this.ivShopNumberLabel = ivShopNumberLabel;
    this.ivShopNumberLabelVer2 = ivShopNumberLabelVer2;
    this.ivTitle = ivTitle;
    this.llServiceStatus = llServiceStatus;
    this.llStatus = llStatus;
    this.llTitleVer2 = llTitleVer2;
    this.llWechat = llWechat;
    this.llWifi = llWifi;
    this.rlCardVer1 = rlCardVer1;
    this.rlCardVer2 = rlCardVer2;
    this.rlStatus = rlStatus;
    this.rlTitle = rlTitle;
    this.tvDesc = tvDesc;
    this.tvQueue = tvQueue;
    this.tvStatus = tvStatus;
    this.tvStatusDetailDescVer2 = tvStatusDetailDescVer2;
    this.tvStatusDetailVer2 = tvStatusDetailVer2;
    this.tvStatusVer2 = tvStatusVer2;
    this.tvStoreInfo = tvStoreInfo;
    this.tvStoreInfoVer2 = tvStoreInfoVer2;
    this.vCardRoot = vCardRoot;
    this.vLine = vLine;
    this.vLineVer2 = vLineVer2;
    this.vQueueUp = vQueueUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeServiceInShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes get no container to become
    // LayoutParams and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeServiceInShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attachToParent true requires a non-null parent,
    // because the view is added afterwards with addView.
    View root = inflater.inflate(R.layout.item_home_service_in_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root even after attaching, so a missing id throws after the view is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ItemHomeServiceInShopBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, reported below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null; views listed after it are not
      // checked in that call.
      id = R.id.aeIcon;
      LottieAnimationView aeIcon = ViewBindings.findChildViewById(rootView, id);
      if (aeIcon == null) {
        break missingId;
      }

      id = R.id.btnSisPink;
      THDesignButtonView btnSisPink = ViewBindings.findChildViewById(rootView, id);
      if (btnSisPink == null) {
        break missingId;
      }

      id = R.id.btnSisVer2;
      THDesignButtonView btnSisVer2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSisVer2 == null) {
        break missingId;
      }

      id = R.id.divide_wechat;
      View divideWechat = ViewBindings.findChildViewById(rootView, id);
      if (divideWechat == null) {
        break missingId;
      }

      id = R.id.divide_wifi;
      View divideWifi = ViewBindings.findChildViewById(rootView, id);
      if (divideWifi == null) {
        break missingId;
      }

      id = R.id.fl_live_stream;
      FrameLayout flLiveStream = ViewBindings.findChildViewById(rootView, id);
      if (flLiveStream == null) {
        break missingId;
      }

      id = R.id.iftv_status;
      IconFontTextView iftvStatus = ViewBindings.findChildViewById(rootView, id);
      if (iftvStatus == null) {
        break missingId;
      }

      id = R.id.img_live_stream_gif;
      ImageView imgLiveStreamGif = ViewBindings.findChildViewById(rootView, id);
      if (imgLiveStreamGif == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.iv_shop_number_label;
      ImageView ivShopNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivShopNumberLabel == null) {
        break missingId;
      }

      id = R.id.iv_shop_number_label_ver2;
      ImageView ivShopNumberLabelVer2 = ViewBindings.findChildViewById(rootView, id);
      if (ivShopNumberLabelVer2 == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_service_status;
      LinearLayout llServiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (llServiceStatus == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ll_title_ver2;
      LinearLayout llTitleVer2 = ViewBindings.findChildViewById(rootView, id);
      if (llTitleVer2 == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.ll_wifi;
      LinearLayout llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      id = R.id.rl_card_ver1;
      RelativeLayout rlCardVer1 = ViewBindings.findChildViewById(rootView, id);
      if (rlCardVer1 == null) {
        break missingId;
      }

      id = R.id.rl_card_ver2;
      RelativeLayout rlCardVer2 = ViewBindings.findChildViewById(rootView, id);
      if (rlCardVer2 == null) {
        break missingId;
      }

      id = R.id.rl_status;
      RelativeLayout rlStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlStatus == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // Id names here mix camelCase (tvDesc) and snake_case (tv_queue); each must match the
      // spelling of the layout's android:id exactly.
      id = R.id.tvDesc;
      THDesignTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_queue;
      THDesignTextView tvQueue = ViewBindings.findChildViewById(rootView, id);
      if (tvQueue == null) {
        break missingId;
      }

      // This id comes from cn.dortemex.kf.R rather than the app R; the layout must use that same id,
      // or the lookup returns null and bind fails.
      id = cn.dortemex.kf.R.id.tv_status;
      THDesignTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusDetailDescVer2;
      THDesignTextView tvStatusDetailDescVer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDetailDescVer2 == null) {
        break missingId;
      }

      id = R.id.tvStatusDetailVer2;
      THDesignTextView tvStatusDetailVer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDetailVer2 == null) {
        break missingId;
      }

      id = R.id.tvStatusVer2;
      THDesignTextView tvStatusVer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusVer2 == null) {
        break missingId;
      }

      id = R.id.tv_store_info;
      THDesignTextView tvStoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreInfo == null) {
        break missingId;
      }

      id = R.id.tvStoreInfoVer2;
      THDesignTextView tvStoreInfoVer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreInfoVer2 == null) {
        break missingId;
      }

      // The root is cast midway through the lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after the first 29 lookups succeed, before v_line is checked.
      RelativeLayout vCardRoot = (RelativeLayout) rootView;

      // Like tv_status, this id is taken from cn.dortemex.kf.R; renaming it in only one place makes
      // bind throw.
      id = cn.dortemex.kf.R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line_ver2;
      View vLineVer2 = ViewBindings.findChildViewById(rootView, id);
      if (vLineVer2 == null) {
        break missingId;
      }

      id = R.id.v_queue_up;
      RelativeLayout vQueueUp = ViewBindings.findChildViewById(rootView, id);
      if (vQueueUp == null) {
        break missingId;
      }

      // This casts rootView again; the earlier vCardRoot cast has already shown it to be a
      // RelativeLayout.
      return new ItemHomeServiceInShopBinding((RelativeLayout) rootView, aeIcon, btnSisPink,
          btnSisVer2, divideWechat, divideWifi, flLiveStream, iftvStatus, imgLiveStreamGif,
          imgStatus, ivShopNumberLabel, ivShopNumberLabelVer2, ivTitle, llServiceStatus, llStatus,
          llTitleVer2, llWechat, llWifi, rlCardVer1, rlCardVer2, rlStatus, rlTitle, tvDesc, tvQueue,
          tvStatus, tvStatusDetailDescVer2, tvStatusDetailVer2, tvStatusVer2, tvStoreInfo,
          tvStoreInfoVer2, vCardRoot, vLine, vLineVer2, vQueueUp);
    }
    // Example: if only ll_wifi is absent, the seventeenth lookup breaks out with id equal to
    // R.id.ll_wifi, and the message ends with that id's full package:id/ll_wifi style resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

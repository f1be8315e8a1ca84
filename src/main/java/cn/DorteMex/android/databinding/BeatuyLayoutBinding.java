/*
 * Binds the beatuy_layout layout, rooted in a RelativeLayout, to fourteen typed child views, among
 * them a SmartRefreshLayout, a NestedScrollingContainer and a FrameLayout. Both inflate methods
 * inflate without attaching and then call bind, and bind can also wrap a view inflated elsewhere.
 * bind checks every child in field order and throws with the first missing ID, so any returned
 * instance carries a non-null reference in each field. The binding keeps no other state.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.beauty.view.NestedScrollingContainer;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.PromotionImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BeatuyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by the ID beatuy_config_layout under the root. Although it shares a name with the
   * layout that BeatuyConfigLayoutBinding inflates, this binding holds it only as a plain
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout beatuyConfigLayout;

  @NonNull
  public final NestedScrollingContainer beatuyContainer;

  @NonNull
  public final FrameLayout beatuyStoresListFragmentContainer;

  @NonNull
  public final IconFontTextView btnActivityBeautyListBack;

  @NonNull
  public final TextView enterpriseJump;

  @NonNull
  public final LinearLayout llActivityBeautyListHeaderChangeCar;

  @NonNull
  public final LinearLayout llActivityBeautyListHeaderMap;

  @NonNull
  public final PromotionImageView pivActivityBeatuyListPromotion;

  @NonNull
  public final SmartRefreshLayout refreshLayoutActivityBeautyStoreList;

  @NonNull
  public final RelativeLayout rlActivityBeautyListTitle;

  @NonNull
  public final TextView tvActivityBeautyListHeaderCenter;

  @NonNull
  public final TextView tvActivityBeautyListHeaderChangeCar;

  @NonNull
  public final TextView userEnterpriseInfo;

  @NonNull
  public final RelativeLayout userEnterpriseLayout;

  /**
   * Only bind calls this private constructor, after every child argument has passed its null
   * check; it stores references and does nothing else.
   */
  private BeatuyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout beatuyConfigLayout, @NonNull NestedScrollingContainer beatuyContainer,
      @NonNull FrameLayout beatuyStoresListFragmentContainer,
      @NonNull IconFontTextView btnActivityBeautyListBack, @NonNull TextView enterpriseJump,
      @NonNull LinearLayout llActivityBeautyListHeaderChangeCar,
      @NonNull LinearLayout llActivityBeautyListHeaderMap,
      @NonNull PromotionImageView pivActivityBeatuyListPromotion,
      @NonNull SmartRefreshLayout refreshLayoutActivityBeautyStoreList,
      @NonNull RelativeLayout rlActivityBeautyListTitle,
      @NonNull TextView tvActivityBeautyListHeaderCenter,
      @NonNull TextView tvActivityBeautyListHeaderChangeCar, @NonNull TextView userEnterpriseInfo,
      @NonNull RelativeLayout userEnterpriseLayout) {
    this.rootView = rootView;
    this.beatuyConfigLayout = beatuyConfigLayout;
    this.beatuyContainer = beatuyContainer;
    this.beatuyStoresListFragmentContainer = beatuyStoresListFragmentContainer;
    this.btnActivityBeautyListBack = btnActivityBeautyListBack;
    this.enterpriseJump = enterpriseJump;
    this.llActivityBeautyListHeaderChangeCar = llActivityBeautyListHeaderChangeCar;
    this.llActivityBeautyListHeaderMap = llActivityBeautyListHeaderMap;
    this.pivActivityBeatuyListPromotion = pivActivityBeatuyListPromotion;
    this.refreshLayoutActivityBeautyStoreList = refreshLayoutActivityBeautyStoreList;
    this.rlActivityBeautyListTitle = rlActivityBeautyListTitle;
    this.tvActivityBeautyListHeaderCenter = tvActivityBeautyListHeaderCenter;
    this.tvActivityBeautyListHeaderChangeCar = tvActivityBeautyListHeaderChangeCar;
    this.userEnterpriseInfo = userEnterpriseInfo;
    this.userEnterpriseLayout = userEnterpriseLayout;
  }

  /**
   * Hands back the exact view that bind received, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment; the caller is responsible for placing getRoot() in
   * a hierarchy.
   */
  @NonNull
  public static BeatuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeatuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, a given parent only supplies layout params, and root is the
    // layout's own RelativeLayout.
    View root = inflater.inflate(R.layout.beatuy_layout, parent, false);
    // Adding the root after inflation keeps bind working on the layout root. Passing true with a
    // null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeatuyLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the failure path can report which ID was being searched.
    int id;
    // A null from any lookup jumps past the return to the throw below. The search stops at the
    // first miss, so an absent beatuy_container is reported even if later views such as
    // user_enterprise_layout are also absent.
    missingId: {
      id = R.id.beatuy_config_layout;
      // findChildViewById returns a generic type, so a view that carries this ID but is of another
      // class fails with ClassCastException at this assignment, before the null check.
      LinearLayout beatuyConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (beatuyConfigLayout == null) {
        break missingId;
      }

      id = R.id.beatuy_container;
      NestedScrollingContainer beatuyContainer = ViewBindings.findChildViewById(rootView, id);
      if (beatuyContainer == null) {
        break missingId;
      }

      id = R.id.beatuy_stores_list_fragment_container;
      FrameLayout beatuyStoresListFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (beatuyStoresListFragmentContainer == null) {
        break missingId;
      }

      id = R.id.btn_activity_beauty_list_back;
      IconFontTextView btnActivityBeautyListBack = ViewBindings.findChildViewById(rootView, id);
      if (btnActivityBeautyListBack == null) {
        break missingId;
      }

      id = R.id.enterprise_jump;
      TextView enterpriseJump = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseJump == null) {
        break missingId;
      }

      id = R.id.ll_activity_beauty_list_header_change_car;
      LinearLayout llActivityBeautyListHeaderChangeCar = ViewBindings.findChildViewById(rootView, id);
      if (llActivityBeautyListHeaderChangeCar == null) {
        break missingId;
      }

      id = R.id.ll_activity_beauty_list_header_map;
      LinearLayout llActivityBeautyListHeaderMap = ViewBindings.findChildViewById(rootView, id);
      if (llActivityBeautyListHeaderMap == null) {
        break missingId;
      }

      id = R.id.piv_activity_beatuy_list_promotion;
      PromotionImageView pivActivityBeatuyListPromotion = ViewBindings.findChildViewById(rootView, id);
      if (pivActivityBeatuyListPromotion == null) {
        break missingId;
      }

      // The refresh layout comes from a third-party library, but it is located and checked the
      // same way as the platform views.
      id = R.id.refresh_layout_activity_beauty_store_list;
      SmartRefreshLayout refreshLayoutActivityBeautyStoreList = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutActivityBeautyStoreList == null) {
        break missingId;
      }

      id = R.id.rl_activity_beauty_list_title;
      RelativeLayout rlActivityBeautyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityBeautyListTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_beauty_list_header_center;
      TextView tvActivityBeautyListHeaderCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityBeautyListHeaderCenter == null) {
        break missingId;
      }

      id = R.id.tv_activity_beauty_list_header_change_car;
      TextView tvActivityBeautyListHeaderChangeCar = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityBeautyListHeaderChangeCar == null) {
        break missingId;
      }

      id = R.id.user_enterprise_info;
      TextView userEnterpriseInfo = ViewBindings.findChildViewById(rootView, id);
      if (userEnterpriseInfo == null) {
        break missingId;
      }

      id = R.id.user_enterprise_layout;
      RelativeLayout userEnterpriseLayout = ViewBindings.findChildViewById(rootView, id);
      if (userEnterpriseLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. rootView is cast, so a root that
      // is not a RelativeLayout throws ClassCastException here.
      return new BeatuyLayoutBinding((RelativeLayout) rootView, beatuyConfigLayout, beatuyContainer,
          beatuyStoresListFragmentContainer, btnActivityBeautyListBack, enterpriseJump,
          llActivityBeautyListHeaderChangeCar, llActivityBeautyListHeaderMap,
          pivActivityBeatuyListPromotion, refreshLayoutActivityBeautyStoreList,
          rlActivityBeautyListTitle, tvActivityBeautyListHeaderCenter,
          tvActivityBeautyListHeaderChangeCar, userEnterpriseInfo, userEnterpriseLayout);
    }
    // Converts the saved numeric id to its resource name for the message, for example the name of
    // R.id.enterprise_jump when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever holds a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_map_order_layout view tree, whose root is a ShadowLayout, to twenty-three
 * typed children: six ImageViews, twelve TextViews, two LinearLayouts, two RelativeLayouts and one
 * plain View. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * every child by id in a fixed sequence and calls the private constructor only when all are
 * present. A missing child stops the sequence at once and raises a NullPointerException naming
 * that id. After construction the binding only hands out the root and the final fields; it holds
 * no other state.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;

/**
 * Unlike the other bindings in this package, the root here is a ShadowLayout, so getRoot returns
 * that type and callers need no cast.
 */
public final class FragmentMapOrderLayoutBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ShadowLayout.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView ivFragmentMapOrderBottomDirect;

  @NonNull
  public final ImageView ivFragmentMapOrderBottomIcon;

  /**
   * This field and the next are typed as TextView, not ImageView; the type follows the lookup in
   * bind, not the prefix.
   */
  @NonNull
  public final TextView ivFragmentMapOrderBottomLabel;

  @NonNull
  public final TextView ivFragmentMapOrderBottomLevel;

  @NonNull
  public final ImageView ivFragmentMapOrderBottomStar;

  @NonNull
  public final ImageView ivFragmentMapOrderBottomTiger;

  @NonNull
  public final ImageView ivFragmentMapOrderLiveOpen;

  @NonNull
  public final ImageView ivMapOrderFragmentOpenningSoon;

  @NonNull
  public final LinearLayout llFragmentMapOrderBottomXhzMark;

  /**
   * A RelativeLayout, whatever its prefix suggests.
   */
  @NonNull
  public final RelativeLayout llShopTotalOrders;

  /**
   * A LinearLayout, whatever its prefix suggests.
   */
  @NonNull
  public final LinearLayout rlFragmentMapOrderBottomDetail;

  @NonNull
  public final RelativeLayout rlFragmentMapOrderImage;

  @NonNull
  public final TextView tvEffectiveLabel;

  @NonNull
  public final TextView tvFragmentMapOrderBottomAddress;

  @NonNull
  public final TextView tvFragmentMapOrderBottomDistance;

  @NonNull
  public final TextView tvFragmentMapOrderBottomName;

  @NonNull
  public final TextView tvFragmentMapOrderBottomOrderCount;

  /**
   * Typed only as View, so TextView methods need a cast on it.
   */
  @NonNull
  public final View tvFragmentMapOrderDivider;

  @NonNull
  public final TextView tvFragmentMapOrderEvaluations;

  @NonNull
  public final TextView tvFragmentMapOrderInstallStatus;

  @NonNull
  public final TextView tvFragmentMapOrderTotalEvaluationScore;

  @NonNull
  public final TextView tvFragmentMapOrderTotalOrders;

  @NonNull
  public final TextView tvItemActivityStoreListCertified;

  /**
   * Stores each argument unchanged. The argument order must match the call in bind, because many
   * adjacent parameters share a type, and swapping two of them raises no type error.
   */
  private FragmentMapOrderLayoutBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView ivFragmentMapOrderBottomDirect,
      @NonNull ImageView ivFragmentMapOrderBottomIcon,
      @NonNull TextView ivFragmentMapOrderBottomLabel,
      @NonNull TextView ivFragmentMapOrderBottomLevel,
      @NonNull ImageView ivFragmentMapOrderBottomStar,
      @NonNull ImageView ivFragmentMapOrderBottomTiger,
      @NonNull ImageView ivFragmentMapOrderLiveOpen,
      @NonNull ImageView ivMapOrderFragmentOpenningSoon,
      @NonNull LinearLayout llFragmentMapOrderBottomXhzMark, @NonNull RelativeLayout llShopTotalOrders,
      @NonNull LinearLayout rlFragmentMapOrderBottomDetail,
      @NonNull RelativeLayout rlFragmentMapOrderImage, @NonNull TextView tvEffectiveLabel,
      @NonNull TextView tvFragmentMapOrderBottomAddress,
      @NonNull TextView tvFragmentMapOrderBottomDistance,
      @NonNull TextView tvFragmentMapOrderBottomName,
      @NonNull TextView tvFragmentMapOrderBottomOrderCount, @NonNull View tvFragmentMapOrderDivider,
      @NonNull TextView tvFragmentMapOrderEvaluations,
      @NonNull TextView tvFragmentMapOrderInstallStatus,
      @NonNull TextView tvFragmentMapOrderTotalEvaluationScore,
      @NonNull TextView tvFragmentMapOrderTotalOrders,
      @NonNull TextView tvItemActivityStoreListCertified) {
    this.rootView = rootView;
    this.ivFragmentMapOrderBottomDirect = ivFragmentMapOrderBottomDirect;
    this.ivFragmentMapOrderBottomIcon = ivFragmentMapOrderBottomIcon;
    this.ivFragmentMapOrderBottomLabel = ivFragmentMapOrderBottomLabel;
    this.ivFragmentMapOrderBottomLevel = ivFragmentMapOrderBottomLevel;
    this.ivFragmentMapOrderBottomStar = ivFragmentMapOrderBottomStar;
    this.ivFragmentMapOrderBottomTiger = ivFragmentMapOrderBottomTiger;
    this.ivFragmentMapOrderLiveOpen = ivFragmentMapOrderLiveOpen;
    this.ivMapOrderFragmentOpenningSoon = ivMapOrderFragmentOpenningSoon;
    this.llFragmentMapOrderBottomXhzMark = llFragmentMapOrderBottomXhzMark;
    this.llShopTotalOrders = llShopTotalOrders;
    this.rlFragmentMapOrderBottomDetail = rlFragmentMapOrderBottomDetail;
    this.rlFragmentMapOrderImage = rlFragmentMapOrderImage;
    this.tvEffectiveLabel = tvEffectiveLabel;
    this.tvFragmentMapOrderBottomAddress = tvFragmentMapOrderBottomAddress;
    this.tvFragmentMapOrderBottomDistance = tvFragmentMapOrderBottomDistance;
    this.tvFragmentMapOrderBottomName = tvFragmentMapOrderBottomName;
    this.tvFragmentMapOrderBottomOrderCount = tvFragmentMapOrderBottomOrderCount;
    this.tvFragmentMapOrderDivider = tvFragmentMapOrderDivider;
    this.tvFragmentMapOrderEvaluations = tvFragmentMapOrderEvaluations;
    this.tvFragmentMapOrderInstallStatus = tvFragmentMapOrderInstallStatus;
    this.tvFragmentMapOrderTotalEvaluationScore = tvFragmentMapOrderTotalEvaluationScore;
    this.tvFragmentMapOrderTotalOrders = tvFragmentMapOrderTotalOrders;
    this.tvItemActivityStoreListCertified = tvItemActivityStoreListCertified;
  }

  /**
   * Returns the same ShadowLayout that bind received, which is the root the inflate overloads
   * inflated.
   */
  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the returned tree is detached and the caller must add getRoot() to
   * a parent itself.
   */
  @NonNull
  public static FragmentMapOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachment, when requested, is done explicitly, so bind
    // receives a tree built the same way in both cases.
    View root = inflater.inflate(R.layout.fragment_map_order_layout, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapOrderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Every lookup below is guarded the same way: a null result breaks out of this block, skipping
    // the constructor and leaving id set to the view that was not found.
    missingId: {
      // Lookups follow the field declaration order. Changing that order only changes which id is
      // reported when several views are absent.
      id = R.id.iv_fragment_map_order_bottom_direct;
      ImageView ivFragmentMapOrderBottomDirect = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentMapOrderBottomDirect == null) {
        break missingId;
      }

      id = R.id.iv_fragment_map_order_bottom_icon;
      ImageView ivFragmentMapOrderBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentMapOrderBottomIcon == null) {
        break missingId;
      }

      id = R.id.iv_fragment_map_order_bottom_label;
      TextView ivFragmentMapOrderBottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentMapOrderBottomLabel == null) {
        break missingId;
      }

      id = R.id.iv_fragment_map_order_bottom_level;
      TextView ivFragmentMapOrderBottomLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentMapOrderBottomLevel == null) {
        break missingId;
      }

      id = R.id.iv_fragment_map_order_bottom_star;
      ImageView ivFragmentMapOrderBottomStar = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentMapOrderBottomStar == null) {
        break missingId;
      }

      id = R.id.iv_fragment_map_order_bottom_tiger;
      ImageView ivFragmentMapOrderBottomTiger = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentMapOrderBottomTiger == null) {
        break missingId;
      }

      id = R.id.iv_fragment_map_order_live_open;
      ImageView ivFragmentMapOrderLiveOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentMapOrderLiveOpen == null) {
        break missingId;
      }

      // Example: if the first seven lookups succeed and iv_map_order_fragment_openning_soon is
      // absent, id stays R.id.iv_map_order_fragment_openning_soon. The fifteen later lookups never
      // run, and the message ends with that entry name.
      id = R.id.iv_map_order_fragment_openning_soon;
      ImageView ivMapOrderFragmentOpenningSoon = ViewBindings.findChildViewById(rootView, id);
      if (ivMapOrderFragmentOpenningSoon == null) {
        break missingId;
      }

      id = R.id.ll_fragment_map_order_bottom_xhz_mark;
      LinearLayout llFragmentMapOrderBottomXhzMark = ViewBindings.findChildViewById(rootView, id);
      if (llFragmentMapOrderBottomXhzMark == null) {
        break missingId;
      }

      id = R.id.ll_shop_total_orders;
      RelativeLayout llShopTotalOrders = ViewBindings.findChildViewById(rootView, id);
      if (llShopTotalOrders == null) {
        break missingId;
      }

      id = R.id.rl_fragment_map_order_bottom_detail;
      LinearLayout rlFragmentMapOrderBottomDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlFragmentMapOrderBottomDetail == null) {
        break missingId;
      }

      id = R.id.rl_fragment_map_order_image;
      RelativeLayout rlFragmentMapOrderImage = ViewBindings.findChildViewById(rootView, id);
      if (rlFragmentMapOrderImage == null) {
        break missingId;
      }

      id = R.id.tv_effective_label;
      TextView tvEffectiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveLabel == null) {
        break missingId;
      }

      id = R.id.tv_fragment_map_order_bottom_address;
      TextView tvFragmentMapOrderBottomAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentMapOrderBottomAddress == null) {
        break missingId;
      }

      id = R.id.tv_fragment_map_order_bottom_distance;
      TextView tvFragmentMapOrderBottomDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentMapOrderBottomDistance == null) {
        break missingId;
      }

      id = R.id.tv_fragment_map_order_bottom_name;
      TextView tvFragmentMapOrderBottomName = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentMapOrderBottomName == null) {
        break missingId;
      }

      id = R.id.tv_fragment_map_order_bottom_order_count;
      TextView tvFragmentMapOrderBottomOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentMapOrderBottomOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_fragment_map_order_divider;
      // Assigned as plain View, so any view with this id passes. The typed lookups instead throw
      // ClassCastException when the view found has a different type.
      View tvFragmentMapOrderDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentMapOrderDivider == null) {
        break missingId;
      }

      id = R.id.tv_fragment_map_order_evaluations;
      TextView tvFragmentMapOrderEvaluations = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentMapOrderEvaluations == null) {
        break missingId;
      }

      id = R.id.tv_fragment_map_order_install_status;
      TextView tvFragmentMapOrderInstallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentMapOrderInstallStatus == null) {
        break missingId;
      }

      id = R.id.tv_fragment_map_order_total_evaluation_score;
      TextView tvFragmentMapOrderTotalEvaluationScore = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentMapOrderTotalEvaluationScore == null) {
        break missingId;
      }

      id = R.id.tv_fragment_map_order_total_orders;
      TextView tvFragmentMapOrderTotalOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentMapOrderTotalOrders == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_store_list_certified;
      TextView tvItemActivityStoreListCertified = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityStoreListCertified == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null views. The cast requires the
      // layout root to be a ShadowLayout, or ClassCastException is thrown instead of the
      // missing-view exception.
      return new FragmentMapOrderLayoutBinding((ShadowLayout) rootView,
          ivFragmentMapOrderBottomDirect, ivFragmentMapOrderBottomIcon, ivFragmentMapOrderBottomLabel,
          ivFragmentMapOrderBottomLevel, ivFragmentMapOrderBottomStar, ivFragmentMapOrderBottomTiger,
          ivFragmentMapOrderLiveOpen, ivMapOrderFragmentOpenningSoon, llFragmentMapOrderBottomXhzMark,
          llShopTotalOrders, rlFragmentMapOrderBottomDetail, rlFragmentMapOrderImage,
          tvEffectiveLabel, tvFragmentMapOrderBottomAddress, tvFragmentMapOrderBottomDistance,
          tvFragmentMapOrderBottomName, tvFragmentMapOrderBottomOrderCount, tvFragmentMapOrderDivider,
          tvFragmentMapOrderEvaluations, tvFragmentMapOrderInstallStatus,
          tvFragmentMapOrderTotalEvaluationScore, tvFragmentMapOrderTotalOrders,
          tvItemActivityStoreListCertified);
    }
    // Reached only through a break, so id is always the first missing child's id. getResourceName
    // gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

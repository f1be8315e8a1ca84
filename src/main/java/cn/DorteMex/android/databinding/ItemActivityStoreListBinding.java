/*
 * Gives typed access to every view in the store list item layout, so callers don't look each one
 * up by ID. An instance comes either from inflate, which builds R.layout.item_activity_store_list
 * and hands its root to bind, or from calling bind directly on a root that is already inflated.
 * bind finds each required child by resource ID in a fixed order and stops at the first one that
 * is absent, throwing an exception that names that ID. Only when all lookups succeed does it call
 * the private constructor, which stores each reference in a final field. The root must be a
 * LinearLayout, and that same object is exposed both through getRoot and through
 * llItemStoreListRoot.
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

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.textview.IconFontTextView;

/**
 * Implements ViewBinding so that code written against that interface can get the root through
 * getRoot; every field is final, so an instance never changes after bind builds it.
 */
public final class ItemActivityStoreListBinding implements ViewBinding {
  /**
   * Holds the exact view that bind received; getRoot returns it, and llItemStoreListRoot points to
   * the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itvItemActivityStoreListClassification;

  @NonNull
  public final TextView ivBookable;

  @NonNull
  public final ImageView ivItemActivityStoreListHeadPic;

  @NonNull
  public final ImageView ivItemActivityStoreListSuspendPic;

  @NonNull
  public final ImageView ivStoreListArOpen;

  @NonNull
  public final ImageView ivStoreListLiveOpen;

  @NonNull
  public final ImageView ivStoreListTagShopHu;

  @NonNull
  public final ImageView ivStoreListTagShopXing;

  @NonNull
  public final ImageView ivStoreListTagShopZhi;

  @NonNull
  public final LinearLayout listShopPromotions;

  /**
   * Unlike the other fields, this one comes from no ID lookup: bind assigns the root itself here,
   * so it is always identical to rootView.
   */
  @NonNull
  public final LinearLayout llItemStoreListRoot;

  @NonNull
  public final LinearLayout llShopBeautifyPromotionTitle;

  /**
   * Declared as FlowLayout, so bind's lookup for ll_shop_tags throws ClassCastException if the
   * view with that ID is of another class.
   */
  @NonNull
  public final FlowLayout llShopTags;

  @NonNull
  public final RelativeLayout llShopTotalOrders;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlShopBeautifyPromotion;

  @NonNull
  public final RelativeLayout rlShopPromotions;

  @NonNull
  public final IconFontTextView shopBeautifyPromotionArrow;

  @NonNull
  public final TextView shopBeautifyPromotionPrice;

  @NonNull
  public final TextView shopBeautifyPromotionTitle;

  @NonNull
  public final TextView shopTotalEvaluationScore;

  @NonNull
  public final TextView shopTotalOrderNumber;

  @NonNull
  public final TextView superTechnician;

  @NonNull
  public final TextView tvBookable;

  @NonNull
  public final TextView tvItemActivityStoreListAddress;

  @NonNull
  public final TextView tvItemActivityStoreListDistance;

  /**
   * Typed as plain View, so the lookup for this ID accepts any view class, and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View tvItemActivityStoreListDivider;

  @NonNull
  public final TextView tvItemActivityStoreListName;

  @NonNull
  public final TextView tvItemStoreListLevel;

  @NonNull
  public final TextView tvShopEvaluations;

  @NonNull
  public final IconFontTextView tvShopPromotions;

  @NonNull
  public final TextView tvShopTotalOrders;

  @NonNull
  public final TextView tvStoreListPromotionIcon;

  @NonNull
  public final View viewItemActivityStoreListLine;

  @NonNull
  public final View viewItemActivityStoreListLine2;

  /**
   * Private, so the only way to get an instance is bind, which passes views it has already checked
   * for null; that is why nothing is checked here.
   */
  private ItemActivityStoreListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itvItemActivityStoreListClassification, @NonNull TextView ivBookable,
      @NonNull ImageView ivItemActivityStoreListHeadPic,
      @NonNull ImageView ivItemActivityStoreListSuspendPic, @NonNull ImageView ivStoreListArOpen,
      @NonNull ImageView ivStoreListLiveOpen, @NonNull ImageView ivStoreListTagShopHu,
      @NonNull ImageView ivStoreListTagShopXing, @NonNull ImageView ivStoreListTagShopZhi,
      @NonNull LinearLayout listShopPromotions, @NonNull LinearLayout llItemStoreListRoot,
      @NonNull LinearLayout llShopBeautifyPromotionTitle, @NonNull FlowLayout llShopTags,
      @NonNull RelativeLayout llShopTotalOrders, @NonNull RelativeLayout rlAddress,
      @NonNull RelativeLayout rlShopBeautifyPromotion, @NonNull RelativeLayout rlShopPromotions,
      @NonNull IconFontTextView shopBeautifyPromotionArrow,
      @NonNull TextView shopBeautifyPromotionPrice, @NonNull TextView shopBeautifyPromotionTitle,
      @NonNull TextView shopTotalEvaluationScore, @NonNull TextView shopTotalOrderNumber,
      @NonNull TextView superTechnician, @NonNull TextView tvBookable,
      @NonNull TextView tvItemActivityStoreListAddress,
      @NonNull TextView tvItemActivityStoreListDistance, @NonNull View tvItemActivityStoreListDivider,
      @NonNull TextView tvItemActivityStoreListName, @NonNull TextView tvItemStoreListLevel,
      @NonNull TextView tvShopEvaluations, @NonNull IconFontTextView tvShopPromotions,
      @NonNull TextView tvShopTotalOrders, @NonNull TextView tvStoreListPromotionIcon,
      @NonNull View viewItemActivityStoreListLine, @NonNull View viewItemActivityStoreListLine2) {
    // The parameters and assignments follow field order; adding or removing an ID in the layout
    // means matching edits here, in the fields and in bind, or the constructor call in bind no
    // longer compiles.
    this.rootView = rootView;
    this.itvItemActivityStoreListClassification = itvItemActivityStoreListClassification;
    this.ivBookable = ivBookable;
    this.ivItemActivityStoreListHeadPic = ivItemActivityStoreListHeadPic;
    this.ivItemActivityStoreListSuspendPic = ivItemActivityStoreListSuspendPic;
    this.ivStoreListArOpen = ivStoreListArOpen;
    this.ivStoreListLiveOpen = ivStoreListLiveOpen;
    this.ivStoreListTagShopHu = ivStoreListTagShopHu;
    this.ivStoreListTagShopXing = ivStoreListTagShopXing;
    this.ivStoreListTagShopZhi = ivStoreListTagShopZhi;
    this.listShopPromotions = listShopPromotions;
    this.llItemStoreListRoot = llItemStoreListRoot;
    this.llShopBeautifyPromotionTitle = llShopBeautifyPromotionTitle;
    this.llShopTags = llShopTags;
    this.llShopTotalOrders = llShopTotalOrders;
    this.rlAddress = rlAddress;
    this.rlShopBeautifyPromotion = rlShopBeautifyPromotion;
    this.rlShopPromotions = rlShopPromotions;
    this.shopBeautifyPromotionArrow = shopBeautifyPromotionArrow;
    this.shopBeautifyPromotionPrice = shopBeautifyPromotionPrice;
    this.shopBeautifyPromotionTitle = shopBeautifyPromotionTitle;
    this.shopTotalEvaluationScore = shopTotalEvaluationScore;
    this.shopTotalOrderNumber = shopTotalOrderNumber;
    this.superTechnician = superTechnician;
    this.tvBookable = tvBookable;
    this.tvItemActivityStoreListAddress = tvItemActivityStoreListAddress;
    this.tvItemActivityStoreListDistance = tvItemActivityStoreListDistance;
    this.tvItemActivityStoreListDivider = tvItemActivityStoreListDivider;
    this.tvItemActivityStoreListName = tvItemActivityStoreListName;
    this.tvItemStoreListLevel = tvItemStoreListLevel;
    this.tvShopEvaluations = tvShopEvaluations;
    this.tvShopPromotions = tvShopPromotions;
    this.tvShopTotalOrders = tvShopTotalOrders;
    this.tvStoreListPromotionIcon = tvStoreListPromotionIcon;
    this.viewItemActivityStoreListLine = viewItemActivityStoreListLine;
    this.viewItemActivityStoreListLine2 = viewItemActivityStoreListLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to LayoutInflater even when attaching, so the call returns the layout root
    // rather than the parent, while a non-null parent still lets the root get layout params from
    // the XML.
    View root = inflater.inflate(R.layout.item_activity_store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any ID that the inflated layout lacks makes bind throw, so this method never returns a
    // partly filled binding.
    return bind(root);
  }

  @NonNull
  public static ItemActivityStoreListBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it names exactly the view
    // that was not found.
    int id;
    // Any break leaves this labeled block, skipping the return at its end and falling through to
    // the throw below; only when every lookup succeeds does control reach that return.
    missingId: {
      id = R.id.itv_item_activity_store_list_classification;
      // findChildViewById searches the root's children and their subtrees and returns null when no
      // view has this ID; the result is cast to the variable's type.
      TextView itvItemActivityStoreListClassification = ViewBindings.findChildViewById(rootView, id);
      if (itvItemActivityStoreListClassification == null) {
        break missingId;
      }

      id = R.id.iv_bookable;
      TextView ivBookable = ViewBindings.findChildViewById(rootView, id);
      if (ivBookable == null) {
        break missingId;
      }

      id = R.id.iv_item_activity_store_list_head_pic;
      // If the view with this ID is not an ImageView, the cast on assignment throws
      // ClassCastException instead of the missing-ID exception.
      ImageView ivItemActivityStoreListHeadPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemActivityStoreListHeadPic == null) {
        break missingId;
      }

      id = R.id.iv_item_activity_store_list_suspend_pic;
      ImageView ivItemActivityStoreListSuspendPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemActivityStoreListSuspendPic == null) {
        break missingId;
      }

      id = R.id.iv_store_list_ar_open;
      ImageView ivStoreListArOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreListArOpen == null) {
        break missingId;
      }

      id = R.id.iv_store_list_live_open;
      ImageView ivStoreListLiveOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreListLiveOpen == null) {
        break missingId;
      }

      id = R.id.iv_store_list_tag_shop_hu;
      ImageView ivStoreListTagShopHu = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreListTagShopHu == null) {
        break missingId;
      }

      id = R.id.iv_store_list_tag_shop_xing;
      ImageView ivStoreListTagShopXing = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreListTagShopXing == null) {
        break missingId;
      }

      id = R.id.iv_store_list_tag_shop_zhi;
      ImageView ivStoreListTagShopZhi = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreListTagShopZhi == null) {
        break missingId;
      }

      id = R.id.list_shop_promotions;
      LinearLayout listShopPromotions = ViewBindings.findChildViewById(rootView, id);
      if (listShopPromotions == null) {
        break missingId;
      }

      // Needs no lookup because the root itself is this view; the cast runs only after the ten
      // lookups above succeed, so a root of another class, for example a FrameLayout, fails here
      // with ClassCastException.
      LinearLayout llItemStoreListRoot = (LinearLayout) rootView;

      id = R.id.ll_shop_beautify_promotion_title;
      LinearLayout llShopBeautifyPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (llShopBeautifyPromotionTitle == null) {
        break missingId;
      }

      id = R.id.ll_shop_tags;
      // FlowLayout is a class from this program's own view package; the lookup only checks that
      // the view with this ID is one.
      FlowLayout llShopTags = ViewBindings.findChildViewById(rootView, id);
      if (llShopTags == null) {
        break missingId;
      }

      id = R.id.ll_shop_total_orders;
      RelativeLayout llShopTotalOrders = ViewBindings.findChildViewById(rootView, id);
      if (llShopTotalOrders == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rl_shop_beautify_promotion;
      RelativeLayout rlShopBeautifyPromotion = ViewBindings.findChildViewById(rootView, id);
      if (rlShopBeautifyPromotion == null) {
        break missingId;
      }

      id = R.id.rl_shop_promotions;
      RelativeLayout rlShopPromotions = ViewBindings.findChildViewById(rootView, id);
      if (rlShopPromotions == null) {
        break missingId;
      }

      id = R.id.shop_beautify_promotion_arrow;
      IconFontTextView shopBeautifyPromotionArrow = ViewBindings.findChildViewById(rootView, id);
      if (shopBeautifyPromotionArrow == null) {
        break missingId;
      }

      id = R.id.shop_beautify_promotion_price;
      TextView shopBeautifyPromotionPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopBeautifyPromotionPrice == null) {
        break missingId;
      }

      id = R.id.shop_beautify_promotion_title;
      TextView shopBeautifyPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopBeautifyPromotionTitle == null) {
        break missingId;
      }

      id = R.id.shop_total_evaluation_score;
      TextView shopTotalEvaluationScore = ViewBindings.findChildViewById(rootView, id);
      if (shopTotalEvaluationScore == null) {
        break missingId;
      }

      id = R.id.shop_total_order_number;
      TextView shopTotalOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (shopTotalOrderNumber == null) {
        break missingId;
      }

      id = R.id.super_technician;
      TextView superTechnician = ViewBindings.findChildViewById(rootView, id);
      if (superTechnician == null) {
        break missingId;
      }

      id = R.id.tv_bookable;
      TextView tvBookable = ViewBindings.findChildViewById(rootView, id);
      if (tvBookable == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_store_list_address;
      TextView tvItemActivityStoreListAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityStoreListAddress == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_store_list_distance;
      TextView tvItemActivityStoreListDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityStoreListDistance == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_store_list_divider;
      // Because the variable is a plain View, any view class with this ID passes; only its absence
      // triggers the break.
      View tvItemActivityStoreListDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityStoreListDivider == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_store_list_name;
      TextView tvItemActivityStoreListName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityStoreListName == null) {
        break missingId;
      }

      id = R.id.tv_item_store_list_level;
      TextView tvItemStoreListLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStoreListLevel == null) {
        break missingId;
      }

      id = R.id.tv_shop_evaluations;
      TextView tvShopEvaluations = ViewBindings.findChildViewById(rootView, id);
      if (tvShopEvaluations == null) {
        break missingId;
      }

      id = R.id.tv_shop_promotions;
      IconFontTextView tvShopPromotions = ViewBindings.findChildViewById(rootView, id);
      if (tvShopPromotions == null) {
        break missingId;
      }

      id = R.id.tv_shop_total_orders;
      TextView tvShopTotalOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvShopTotalOrders == null) {
        break missingId;
      }

      id = R.id.tv_store_list_promotion_icon;
      TextView tvStoreListPromotionIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreListPromotionIcon == null) {
        break missingId;
      }

      id = R.id.view_item_activity_store_list_line;
      View viewItemActivityStoreListLine = ViewBindings.findChildViewById(rootView, id);
      if (viewItemActivityStoreListLine == null) {
        break missingId;
      }

      // The XML ID ends in line_2 while the field name ends in Line2; the lookup goes by the ID,
      // not the field name.
      id = R.id.view_item_activity_store_list_line_2;
      View viewItemActivityStoreListLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewItemActivityStoreListLine2 == null) {
        break missingId;
      }

      // Casts the root a second time for the rootView parameter and also passes
      // llItemStoreListRoot, so both arguments are the same object.
      return new ItemActivityStoreListBinding((LinearLayout) rootView,
          itvItemActivityStoreListClassification, ivBookable, ivItemActivityStoreListHeadPic,
          ivItemActivityStoreListSuspendPic, ivStoreListArOpen, ivStoreListLiveOpen,
          ivStoreListTagShopHu, ivStoreListTagShopXing, ivStoreListTagShopZhi, listShopPromotions,
          llItemStoreListRoot, llShopBeautifyPromotionTitle, llShopTags, llShopTotalOrders,
          rlAddress, rlShopBeautifyPromotion, rlShopPromotions, shopBeautifyPromotionArrow,
          shopBeautifyPromotionPrice, shopBeautifyPromotionTitle, shopTotalEvaluationScore,
          shopTotalOrderNumber, superTechnician, tvBookable, tvItemActivityStoreListAddress,
          tvItemActivityStoreListDistance, tvItemActivityStoreListDivider, tvItemActivityStoreListName,
          tvItemStoreListLevel, tvShopEvaluations, tvShopPromotions, tvShopTotalOrders,
          tvStoreListPromotionIcon, viewItemActivityStoreListLine, viewItemActivityStoreListLine2);
    }
    // Runs only after a break; id still holds the failed lookup, so if, for example, tv_bookable
    // was not found, getResourceName returns its full resource name ending in id/tv_bookable.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the view tree does not match the layout this class expects; callers get no
    // binding and must not assume any field was set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

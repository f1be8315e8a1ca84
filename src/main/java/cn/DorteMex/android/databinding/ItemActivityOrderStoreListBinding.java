/*
 * Inflates the item_activity_order_store_list layout, or wraps an already inflated copy of it, and
 * resolves 32 child views by resource id into typed final fields. The two inflate overloads funnel
 * into bind, which looks up every view in a fixed order and builds the binding only once all of
 * them are found. The first absent id aborts the whole lookup with a NullPointerException naming
 * that id. Callers then reach the views through the public fields and the root through getRoot, so
 * no further findViewById calls are needed.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.textview.IconFontTextView;

/**
 * Immutable holder of view references for one inflated copy of the layout. Instances come only
 * from bind, because the constructor is private. Every field is final and non-null once
 * construction succeeds, so a binding never holds a partial set of views.
 */
public final class ItemActivityOrderStoreListBinding implements ViewBinding {
  /**
   * The top-level view that bind received, kept as a FrameLayout because bind casts it to that
   * type. It stays private and is exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below refers to the view found under the matching R.id in bind, declared
   * with the type bind expects for that id.
   */
  @NonNull
  public final LinearLayout busyStatus;

  @NonNull
  public final FrameLayout flItemActivityOrderStoreListDetail;

  @NonNull
  public final TextView itvItemActivityOrderStoreListClassification;

  @NonNull
  public final ImageView ivItemActivityOrderStoreListHeadPic;

  @NonNull
  public final ImageView ivItemActivityOrderStoreListInstallTag;

  @NonNull
  public final ImageView ivItemActivityOrderStoreListLiveOpen;

  @NonNull
  public final ImageView ivItemActivityOrderStoreListSuspendPic;

  @NonNull
  public final ImageView ivItemActivityOrderStoreListTagHu;

  @NonNull
  public final ImageView ivItemActivityOrderStoreListTagXing;

  @NonNull
  public final ImageView ivItemActivityOrderStoreListTagZhi;

  @NonNull
  public final ImageView ivItemActivityOrderStoreListTop;

  @NonNull
  public final ImageView ivStoreListArOpen;

  @NonNull
  public final LinearLayout llItemActivityOrderStoreListPromotionList;

  @NonNull
  public final LinearLayout llItemActivityOrderStoreListRoot;

  /**
   * Declared as the project's FlowLayout rather than a platform layout, so callers can use that
   * class's own API directly without a cast.
   */
  @NonNull
  public final FlowLayout llItemActivityOrderStoreListXhz;

  @NonNull
  public final RelativeLayout llShopTotalOrders;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlItemActivityOrderStoreListPromotions;

  @NonNull
  public final TextView superTechnician;

  @NonNull
  public final TextView tvBookable;

  @NonNull
  public final TextView tvItemActivityOrderStoreListAddress;

  @NonNull
  public final TextView tvItemActivityOrderStoreListDistance;

  @NonNull
  public final TextView tvItemActivityOrderStoreListEvaluations;

  @NonNull
  public final TextView tvItemActivityOrderStoreListInstallStatus;

  @NonNull
  public final TextView tvItemActivityOrderStoreListLevel;

  @NonNull
  public final TextView tvItemActivityOrderStoreListName;

  /**
   * Typed as IconFontTextView, so the view behind this id must be an instance of that class or
   * bind fails with a cast error.
   */
  @NonNull
  public final IconFontTextView tvItemActivityOrderStoreListPromotions;

  @NonNull
  public final TextView tvItemActivityOrderStoreListTotalEvaluationScore;

  @NonNull
  public final TextView tvItemActivityOrderStoreListTotalOrderNumber;

  @NonNull
  public final TextView tvItemActivityOrderStoreListTotalOrders;

  @NonNull
  public final View viewItemActivityOrderStoreListDivider;

  @NonNull
  public final View viewItemActivityStoreListLine;

  /**
   * Only stores its arguments. The parameter order must match the argument order of the
   * constructor call in bind exactly, because many neighbouring parameters share a type. Swapping
   * two TextView arguments, for example, would still compile but would wire the wrong views to the
   * fields.
   */
  private ItemActivityOrderStoreListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout busyStatus, @NonNull FrameLayout flItemActivityOrderStoreListDetail,
      @NonNull TextView itvItemActivityOrderStoreListClassification,
      @NonNull ImageView ivItemActivityOrderStoreListHeadPic,
      @NonNull ImageView ivItemActivityOrderStoreListInstallTag,
      @NonNull ImageView ivItemActivityOrderStoreListLiveOpen,
      @NonNull ImageView ivItemActivityOrderStoreListSuspendPic,
      @NonNull ImageView ivItemActivityOrderStoreListTagHu,
      @NonNull ImageView ivItemActivityOrderStoreListTagXing,
      @NonNull ImageView ivItemActivityOrderStoreListTagZhi,
      @NonNull ImageView ivItemActivityOrderStoreListTop, @NonNull ImageView ivStoreListArOpen,
      @NonNull LinearLayout llItemActivityOrderStoreListPromotionList,
      @NonNull LinearLayout llItemActivityOrderStoreListRoot,
      @NonNull FlowLayout llItemActivityOrderStoreListXhz,
      @NonNull RelativeLayout llShopTotalOrders, @NonNull RelativeLayout rlAddress,
      @NonNull RelativeLayout rlItemActivityOrderStoreListPromotions,
      @NonNull TextView superTechnician, @NonNull TextView tvBookable,
      @NonNull TextView tvItemActivityOrderStoreListAddress,
      @NonNull TextView tvItemActivityOrderStoreListDistance,
      @NonNull TextView tvItemActivityOrderStoreListEvaluations,
      @NonNull TextView tvItemActivityOrderStoreListInstallStatus,
      @NonNull TextView tvItemActivityOrderStoreListLevel,
      @NonNull TextView tvItemActivityOrderStoreListName,
      @NonNull IconFontTextView tvItemActivityOrderStoreListPromotions,
      @NonNull TextView tvItemActivityOrderStoreListTotalEvaluationScore,
      @NonNull TextView tvItemActivityOrderStoreListTotalOrderNumber,
      @NonNull TextView tvItemActivityOrderStoreListTotalOrders,
      @NonNull View viewItemActivityOrderStoreListDivider,
      @NonNull View viewItemActivityStoreListLine) {
    // Plain assignments with no checks. Null-safety rests entirely on bind having tested every
    // lookup before calling this constructor.
    this.rootView = rootView;
    this.busyStatus = busyStatus;
    this.flItemActivityOrderStoreListDetail = flItemActivityOrderStoreListDetail;
    this.itvItemActivityOrderStoreListClassification = itvItemActivityOrderStoreListClassification;
    this.ivItemActivityOrderStoreListHeadPic = ivItemActivityOrderStoreListHeadPic;
    this.ivItemActivityOrderStoreListInstallTag = ivItemActivityOrderStoreListInstallTag;
    this.ivItemActivityOrderStoreListLiveOpen = ivItemActivityOrderStoreListLiveOpen;
    this.ivItemActivityOrderStoreListSuspendPic = ivItemActivityOrderStoreListSuspendPic;
    this.ivItemActivityOrderStoreListTagHu = ivItemActivityOrderStoreListTagHu;
    this.ivItemActivityOrderStoreListTagXing = ivItemActivityOrderStoreListTagXing;
    this.ivItemActivityOrderStoreListTagZhi = ivItemActivityOrderStoreListTagZhi;
    this.ivItemActivityOrderStoreListTop = ivItemActivityOrderStoreListTop;
    this.ivStoreListArOpen = ivStoreListArOpen;
    this.llItemActivityOrderStoreListPromotionList = llItemActivityOrderStoreListPromotionList;
    this.llItemActivityOrderStoreListRoot = llItemActivityOrderStoreListRoot;
    this.llItemActivityOrderStoreListXhz = llItemActivityOrderStoreListXhz;
    this.llShopTotalOrders = llShopTotalOrders;
    this.rlAddress = rlAddress;
    this.rlItemActivityOrderStoreListPromotions = rlItemActivityOrderStoreListPromotions;
    this.superTechnician = superTechnician;
    this.tvBookable = tvBookable;
    this.tvItemActivityOrderStoreListAddress = tvItemActivityOrderStoreListAddress;
    this.tvItemActivityOrderStoreListDistance = tvItemActivityOrderStoreListDistance;
    this.tvItemActivityOrderStoreListEvaluations = tvItemActivityOrderStoreListEvaluations;
    this.tvItemActivityOrderStoreListInstallStatus = tvItemActivityOrderStoreListInstallStatus;
    this.tvItemActivityOrderStoreListLevel = tvItemActivityOrderStoreListLevel;
    this.tvItemActivityOrderStoreListName = tvItemActivityOrderStoreListName;
    this.tvItemActivityOrderStoreListPromotions = tvItemActivityOrderStoreListPromotions;
    this.tvItemActivityOrderStoreListTotalEvaluationScore = tvItemActivityOrderStoreListTotalEvaluationScore;
    this.tvItemActivityOrderStoreListTotalOrderNumber = tvItemActivityOrderStoreListTotalOrderNumber;
    this.tvItemActivityOrderStoreListTotalOrders = tvItemActivityOrderStoreListTotalOrders;
    this.viewItemActivityOrderStoreListDivider = viewItemActivityOrderStoreListDivider;
    this.viewItemActivityStoreListLine = viewItemActivityStoreListLine;
  }

  /**
   * Satisfies ViewBinding with a narrower FrameLayout return type, so callers get the concrete
   * root type without casting. It returns the same view object that was handed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, the root's layout attributes from
   * the XML are not turned into LayoutParams, so the caller must supply params when adding the
   * returned root somewhere.
   */
  @NonNull
  public static ItemActivityOrderStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if asked, attaches it to parent before binding. If attachToParent is
   * true while parent is null, parent.addView throws a NullPointerException before bind is
   * reached.
   */
  @NonNull
  public static ItemActivityOrderStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when the caller asks for it. With a non-null
    // parent, LayoutInflater still uses that parent to build LayoutParams for the root, but the
    // return value is the inflated root itself rather than the parent. This keeps root pointing at
    // the layout's own FrameLayout, which bind needs.
    View root = inflater.inflate(R.layout.item_activity_order_store_list, parent, false);
    // Attachment is done here by hand after inflation. The result is that both branches pass the
    // layout root, never the parent, to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id makes bind throw, so this overload either returns a complete binding or
    // propagates that exception. When attachToParent was true, the view has already been added to
    // parent before the exception is raised.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView with findViewById, which searches the view and its
   * descendants and returns null when nothing has the id. It also works on a view inflated
   * elsewhere, for example one recycled by a list adapter, as long as it came from this layout.
   */
  @NonNull
  public static ItemActivityOrderStoreListBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails, it still names the failing id
    // and is used to build the error message.
    int id;
    // A labelled block used as a forward jump: every break missingId skips the remaining lookups
    // and the return, landing on the exception code below. The only normal exit from the block is
    // the return, so execution reaches the code after it only when some lookup came back null.
    missingId: {
      // Each step sets id before calling findViewById, so the error message always reports the id
      // that was actually missing rather than the last one found.
      id = R.id.busy_status;
      // findViewById is generic, so assigning the result to a LinearLayout inserts a cast. A view
      // with this id but a different class causes a ClassCastException here, which is not
      // converted into the missing-id message.
      LinearLayout busyStatus = rootView.findViewById(R.id.busy_status);
      // Checks run in declaration order and stop at the first failure. If busy_status is present
      // but fl_item_activity_order_store_list_detail is absent, id is left holding the detail id
      // and none of the later views are looked up.
      if (busyStatus == null) {
        break missingId;
      }

      id = R.id.fl_item_activity_order_store_list_detail;
      FrameLayout flItemActivityOrderStoreListDetail = rootView.findViewById(R.id.fl_item_activity_order_store_list_detail);
      if (flItemActivityOrderStoreListDetail == null) {
        break missingId;
      }

      id = R.id.itv_item_activity_order_store_list_classification;
      TextView itvItemActivityOrderStoreListClassification = rootView.findViewById(R.id.itv_item_activity_order_store_list_classification);
      if (itvItemActivityOrderStoreListClassification == null) {
        break missingId;
      }

      id = R.id.iv_item_activity_order_store_list_head_pic;
      ImageView ivItemActivityOrderStoreListHeadPic = rootView.findViewById(R.id.iv_item_activity_order_store_list_head_pic);
      if (ivItemActivityOrderStoreListHeadPic == null) {
        break missingId;
      }

      id = R.id.iv_item_activity_order_store_list_install_tag;
      ImageView ivItemActivityOrderStoreListInstallTag = rootView.findViewById(R.id.iv_item_activity_order_store_list_install_tag);
      if (ivItemActivityOrderStoreListInstallTag == null) {
        break missingId;
      }

      id = R.id.iv_item_activity_order_store_list_live_open;
      ImageView ivItemActivityOrderStoreListLiveOpen = rootView.findViewById(R.id.iv_item_activity_order_store_list_live_open);
      if (ivItemActivityOrderStoreListLiveOpen == null) {
        break missingId;
      }

      id = R.id.iv_item_activity_order_store_list_suspend_pic;
      ImageView ivItemActivityOrderStoreListSuspendPic = rootView.findViewById(R.id.iv_item_activity_order_store_list_suspend_pic);
      if (ivItemActivityOrderStoreListSuspendPic == null) {
        break missingId;
      }

      id = R.id.iv_item_activity_order_store_list_tag_hu;
      ImageView ivItemActivityOrderStoreListTagHu = rootView.findViewById(R.id.iv_item_activity_order_store_list_tag_hu);
      if (ivItemActivityOrderStoreListTagHu == null) {
        break missingId;
      }

      id = R.id.iv_item_activity_order_store_list_tag_xing;
      ImageView ivItemActivityOrderStoreListTagXing = rootView.findViewById(R.id.iv_item_activity_order_store_list_tag_xing);
      if (ivItemActivityOrderStoreListTagXing == null) {
        break missingId;
      }

      id = R.id.iv_item_activity_order_store_list_tag_zhi;
      ImageView ivItemActivityOrderStoreListTagZhi = rootView.findViewById(R.id.iv_item_activity_order_store_list_tag_zhi);
      if (ivItemActivityOrderStoreListTagZhi == null) {
        break missingId;
      }

      id = R.id.iv_item_activity_order_store_list_top;
      ImageView ivItemActivityOrderStoreListTop = rootView.findViewById(R.id.iv_item_activity_order_store_list_top);
      if (ivItemActivityOrderStoreListTop == null) {
        break missingId;
      }

      id = R.id.iv_store_list_ar_open;
      ImageView ivStoreListArOpen = rootView.findViewById(R.id.iv_store_list_ar_open);
      if (ivStoreListArOpen == null) {
        break missingId;
      }

      id = R.id.ll_item_activity_order_store_list_promotion_list;
      LinearLayout llItemActivityOrderStoreListPromotionList = rootView.findViewById(R.id.ll_item_activity_order_store_list_promotion_list);
      if (llItemActivityOrderStoreListPromotionList == null) {
        break missingId;
      }

      id = R.id.ll_item_activity_order_store_list_root;
      LinearLayout llItemActivityOrderStoreListRoot = rootView.findViewById(R.id.ll_item_activity_order_store_list_root);
      if (llItemActivityOrderStoreListRoot == null) {
        break missingId;
      }

      id = R.id.ll_item_activity_order_store_list_xhz;
      // The target type here is FlowLayout, so the view with this id must be that class or a
      // subclass of it.
      FlowLayout llItemActivityOrderStoreListXhz = rootView.findViewById(R.id.ll_item_activity_order_store_list_xhz);
      if (llItemActivityOrderStoreListXhz == null) {
        break missingId;
      }

      id = R.id.ll_shop_total_orders;
      RelativeLayout llShopTotalOrders = rootView.findViewById(R.id.ll_shop_total_orders);
      if (llShopTotalOrders == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = rootView.findViewById(R.id.rl_address);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rl_item_activity_order_store_list_promotions;
      RelativeLayout rlItemActivityOrderStoreListPromotions = rootView.findViewById(R.id.rl_item_activity_order_store_list_promotions);
      if (rlItemActivityOrderStoreListPromotions == null) {
        break missingId;
      }

      id = R.id.super_technician;
      TextView superTechnician = rootView.findViewById(R.id.super_technician);
      if (superTechnician == null) {
        break missingId;
      }

      id = R.id.tv_bookable;
      TextView tvBookable = rootView.findViewById(R.id.tv_bookable);
      if (tvBookable == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_order_store_list_address;
      TextView tvItemActivityOrderStoreListAddress = rootView.findViewById(R.id.tv_item_activity_order_store_list_address);
      if (tvItemActivityOrderStoreListAddress == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_order_store_list_distance;
      TextView tvItemActivityOrderStoreListDistance = rootView.findViewById(R.id.tv_item_activity_order_store_list_distance);
      if (tvItemActivityOrderStoreListDistance == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_order_store_list_evaluations;
      TextView tvItemActivityOrderStoreListEvaluations = rootView.findViewById(R.id.tv_item_activity_order_store_list_evaluations);
      if (tvItemActivityOrderStoreListEvaluations == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_order_store_list_install_status;
      TextView tvItemActivityOrderStoreListInstallStatus = rootView.findViewById(R.id.tv_item_activity_order_store_list_install_status);
      if (tvItemActivityOrderStoreListInstallStatus == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_order_store_list_level;
      TextView tvItemActivityOrderStoreListLevel = rootView.findViewById(R.id.tv_item_activity_order_store_list_level);
      if (tvItemActivityOrderStoreListLevel == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_order_store_list_name;
      TextView tvItemActivityOrderStoreListName = rootView.findViewById(R.id.tv_item_activity_order_store_list_name);
      if (tvItemActivityOrderStoreListName == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_order_store_list_promotions;
      // As above, a view with this id that is not an IconFontTextView fails with a
      // ClassCastException rather than the missing-view exception.
      IconFontTextView tvItemActivityOrderStoreListPromotions = rootView.findViewById(R.id.tv_item_activity_order_store_list_promotions);
      if (tvItemActivityOrderStoreListPromotions == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_order_store_list_total_evaluation_score;
      TextView tvItemActivityOrderStoreListTotalEvaluationScore = rootView.findViewById(R.id.tv_item_activity_order_store_list_total_evaluation_score);
      if (tvItemActivityOrderStoreListTotalEvaluationScore == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_order_store_list_total_order_number;
      TextView tvItemActivityOrderStoreListTotalOrderNumber = rootView.findViewById(R.id.tv_item_activity_order_store_list_total_order_number);
      if (tvItemActivityOrderStoreListTotalOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_order_store_list_total_orders;
      TextView tvItemActivityOrderStoreListTotalOrders = rootView.findViewById(R.id.tv_item_activity_order_store_list_total_orders);
      if (tvItemActivityOrderStoreListTotalOrders == null) {
        break missingId;
      }

      id = R.id.view_item_activity_order_store_list_divider;
      View viewItemActivityOrderStoreListDivider = rootView.findViewById(R.id.view_item_activity_order_store_list_divider);
      if (viewItemActivityOrderStoreListDivider == null) {
        break missingId;
      }

      // This is the last of the 32 lookups. Passing its null check means every field value is
      // non-null, so the constructor call below always receives a complete set.
      id = R.id.view_item_activity_store_list_line;
      View viewItemActivityStoreListLine = rootView.findViewById(R.id.view_item_activity_store_list_line);
      if (viewItemActivityStoreListLine == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all child lookups have succeeded. A root of any other
      // type throws a ClassCastException at this point even though every child was found. The
      // arguments follow the constructor's parameter order one for one.
      return new ItemActivityOrderStoreListBinding((FrameLayout) rootView, busyStatus,
          flItemActivityOrderStoreListDetail, itvItemActivityOrderStoreListClassification,
          ivItemActivityOrderStoreListHeadPic, ivItemActivityOrderStoreListInstallTag,
          ivItemActivityOrderStoreListLiveOpen, ivItemActivityOrderStoreListSuspendPic,
          ivItemActivityOrderStoreListTagHu, ivItemActivityOrderStoreListTagXing,
          ivItemActivityOrderStoreListTagZhi, ivItemActivityOrderStoreListTop, ivStoreListArOpen,
          llItemActivityOrderStoreListPromotionList, llItemActivityOrderStoreListRoot,
          llItemActivityOrderStoreListXhz, llShopTotalOrders, rlAddress,
          rlItemActivityOrderStoreListPromotions, superTechnician, tvBookable,
          tvItemActivityOrderStoreListAddress, tvItemActivityOrderStoreListDistance,
          tvItemActivityOrderStoreListEvaluations, tvItemActivityOrderStoreListInstallStatus,
          tvItemActivityOrderStoreListLevel, tvItemActivityOrderStoreListName,
          tvItemActivityOrderStoreListPromotions, tvItemActivityOrderStoreListTotalEvaluationScore,
          tvItemActivityOrderStoreListTotalOrderNumber, tvItemActivityOrderStoreListTotalOrders,
          viewItemActivityOrderStoreListDivider, viewItemActivityStoreListLine);
    }
    // Converts the numeric id into a readable name such as <package>:id/tv_bookable. This needs
    // the id to exist in the resources reachable through rootView; an unknown id would raise
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here even though no null was dereferenced. It names the
    // first required view that could not be found, so any layout variant loaded under this name
    // must contain all 32 ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

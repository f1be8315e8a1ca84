/*
 * Holds typed references to the views of the order_confirm_maintenance_scene_product layout, so
 * callers can reach them without their own ID lookups. Both inflate overloads build the view tree
 * and hand its root to bind. bind finds each required child by ID in a fixed order, wraps the view
 * under ll_scene_package_free_service in a nested binding, and passes everything to the private
 * constructor. If any lookup comes back empty, bind stops with a NullPointerException naming the
 * first absent ID, so a built binding has every field set. The root must be a LinearLayout, since
 * bind casts it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a binding is a fixed record of the views found when bind ran.
 */
public final class OrderConfirmMaintenanceSceneProductBinding implements ViewBinding {
  /**
   * The top-level LinearLayout returned by getRoot; it is the same object bind received, only
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSingleProduct;

  @NonNull
  public final FrameLayout flMultiNumDesc;

  @NonNull
  public final ImageView ivMultiProductShadow;

  @NonNull
  public final ImageView ivSingleProduct;

  @NonNull
  public final LinearLayout llMultiProduct;

  @NonNull
  public final LinearLayout llProductNumDesc;

  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final LinearLayout llRewardDesc;

  /**
   * Holds a nested binding rather than a view: bind passes the view found under
   * ll_scene_package_free_service to that binding's own bind and stores the result here.
   */
  @NonNull
  public final ItemOrderConfirmMaintenanceSceneFreeServiceBinding llScenePackageFreeService;

  @NonNull
  public final LinearLayout llScenePackageGift;

  /**
   * Declared as a RecyclerView, so the view under rl_multi_product must be one; nothing here sets
   * its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rlMultiProduct;

  @NonNull
  public final RelativeLayout rlProductModuleWorkFee;

  @NonNull
  public final TextView tvMultiProductNum;

  @NonNull
  public final THDesignTextView tvPackageName;

  @NonNull
  public final TuhuMediumTextView tvProductModuleWorkFee;

  @NonNull
  public final IconFontTextView tvRewardActivityArrowDown;

  @NonNull
  public final TextView tvRewardActivityCount;

  @NonNull
  public final TextView tvRewardTitle;

  @NonNull
  public final TuhuBoldTextView tvSinglePackageName;

  @NonNull
  public final TextView tvSingleProductCount;

  @NonNull
  public final TuhuBoldTextView tvSingleProductName;

  @NonNull
  public final TuhuMediumTextView tvSingleProductPrice;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final View viewMask;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null; it
   * just stores each reference.
   */
  private OrderConfirmMaintenanceSceneProductBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSingleProduct, @NonNull FrameLayout flMultiNumDesc,
      @NonNull ImageView ivMultiProductShadow, @NonNull ImageView ivSingleProduct,
      @NonNull LinearLayout llMultiProduct, @NonNull LinearLayout llProductNumDesc,
      @NonNull LinearLayout llReward, @NonNull LinearLayout llRewardDesc,
      @NonNull ItemOrderConfirmMaintenanceSceneFreeServiceBinding llScenePackageFreeService,
      @NonNull LinearLayout llScenePackageGift, @NonNull RecyclerView rlMultiProduct,
      @NonNull RelativeLayout rlProductModuleWorkFee, @NonNull TextView tvMultiProductNum,
      @NonNull THDesignTextView tvPackageName, @NonNull TuhuMediumTextView tvProductModuleWorkFee,
      @NonNull IconFontTextView tvRewardActivityArrowDown, @NonNull TextView tvRewardActivityCount,
      @NonNull TextView tvRewardTitle, @NonNull TuhuBoldTextView tvSinglePackageName,
      @NonNull TextView tvSingleProductCount, @NonNull TuhuBoldTextView tvSingleProductName,
      @NonNull TuhuMediumTextView tvSingleProductPrice, @NonNull TextView txtProductName,
      @NonNull View viewMask) {
    this.rootView = rootView;
    this.clSingleProduct = clSingleProduct;
    this.flMultiNumDesc = flMultiNumDesc;
    this.ivMultiProductShadow = ivMultiProductShadow;
    this.ivSingleProduct = ivSingleProduct;
    this.llMultiProduct = llMultiProduct;
    this.llProductNumDesc = llProductNumDesc;
    this.llReward = llReward;
    this.llRewardDesc = llRewardDesc;
    this.llScenePackageFreeService = llScenePackageFreeService;
    this.llScenePackageGift = llScenePackageGift;
    this.rlMultiProduct = rlMultiProduct;
    this.rlProductModuleWorkFee = rlProductModuleWorkFee;
    this.tvMultiProductNum = tvMultiProductNum;
    this.tvPackageName = tvPackageName;
    this.tvProductModuleWorkFee = tvProductModuleWorkFee;
    this.tvRewardActivityArrowDown = tvRewardActivityArrowDown;
    this.tvRewardActivityCount = tvRewardActivityCount;
    this.tvRewardTitle = tvRewardTitle;
    this.tvSinglePackageName = tvSinglePackageName;
    this.tvSingleProductCount = tvSingleProductCount;
    this.tvSingleProductName = tvSingleProductName;
    this.tvSingleProductPrice = tvSingleProductPrice;
    this.txtProductName = txtProductName;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, which for both inflate overloads is the newly
    // inflated layout root.
    return rootView;
  }

  @NonNull
  public static OrderConfirmMaintenanceSceneProductBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's
    // layout_ attributes are dropped until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmMaintenanceSceneProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout parameters that suit that container.
    // attachToRoot is false, so the view is not added yet; attaching is done separately below.
    View root = inflater.inflate(R.layout.order_confirm_maintenance_scene_product, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that flag needs a non-null parent; a null
      // parent fails here with a NullPointerException.
      parent.addView(root);
    }
    // bind searches from root, not from parent, so it finds the same views whether or not the
    // attach above happened.
    return bind(root);
  }

  /**
   * Walks the required IDs in a fixed order, and each view is cast to its field type at the
   * assignment. A view of the wrong class under an ID fails with ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public static OrderConfirmMaintenanceSceneProductBinding bind(@NonNull View rootView) {
    // The first lookup that finds no view breaks out with its ID.
    int id;
    // id is reassigned before each lookup, so at any break it holds the ID that failed. The block
    // can only end in a return or a break, never by falling through to the code after it.
    missingId: {
      id = R.id.cl_single_product;
      ConstraintLayout clSingleProduct = ViewBindings.findChildViewById(rootView, id);
      if (clSingleProduct == null) {
        break missingId;
      }

      id = R.id.fl_multi_num_desc;
      FrameLayout flMultiNumDesc = ViewBindings.findChildViewById(rootView, id);
      if (flMultiNumDesc == null) {
        break missingId;
      }

      id = R.id.iv_multi_product_shadow;
      ImageView ivMultiProductShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiProductShadow == null) {
        break missingId;
      }

      id = R.id.iv_single_product;
      ImageView ivSingleProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleProduct == null) {
        break missingId;
      }

      id = R.id.ll_multi_product;
      LinearLayout llMultiProduct = ViewBindings.findChildViewById(rootView, id);
      if (llMultiProduct == null) {
        break missingId;
      }

      id = R.id.ll_product_num_desc;
      LinearLayout llProductNumDesc = ViewBindings.findChildViewById(rootView, id);
      if (llProductNumDesc == null) {
        break missingId;
      }

      id = R.id.ll_reward;
      LinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.ll_reward_desc;
      LinearLayout llRewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (llRewardDesc == null) {
        break missingId;
      }

      id = R.id.ll_scene_package_free_service;
      // Kept as a plain View because it is not stored directly; only the nested binding built from
      // it on the next line becomes a field.
      View llScenePackageFreeService = ViewBindings.findChildViewById(rootView, id);
      if (llScenePackageFreeService == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so anything that call throws stops this
      // method before any ID after ll_scene_package_free_service is checked.
      ItemOrderConfirmMaintenanceSceneFreeServiceBinding binding_llScenePackageFreeService = ItemOrderConfirmMaintenanceSceneFreeServiceBinding.bind(llScenePackageFreeService);

      id = R.id.ll_scene_package_gift;
      LinearLayout llScenePackageGift = ViewBindings.findChildViewById(rootView, id);
      if (llScenePackageGift == null) {
        break missingId;
      }

      id = R.id.rl_multi_product;
      RecyclerView rlMultiProduct = ViewBindings.findChildViewById(rootView, id);
      if (rlMultiProduct == null) {
        break missingId;
      }

      id = R.id.rl_product_module_work_fee;
      RelativeLayout rlProductModuleWorkFee = ViewBindings.findChildViewById(rootView, id);
      if (rlProductModuleWorkFee == null) {
        break missingId;
      }

      id = R.id.tv_multi_product_num;
      TextView tvMultiProductNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiProductNum == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      THDesignTextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_product_module_work_fee;
      TuhuMediumTextView tvProductModuleWorkFee = ViewBindings.findChildViewById(rootView, id);
      if (tvProductModuleWorkFee == null) {
        break missingId;
      }

      id = R.id.tv_reward_activity_arrow_down;
      IconFontTextView tvRewardActivityArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardActivityArrowDown == null) {
        break missingId;
      }

      id = R.id.tv_reward_activity_count;
      TextView tvRewardActivityCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardActivityCount == null) {
        break missingId;
      }

      id = R.id.tv_reward_title;
      TextView tvRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      id = R.id.tv_single_package_name;
      TuhuBoldTextView tvSinglePackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvSinglePackageName == null) {
        break missingId;
      }

      id = R.id.tv_single_product_count;
      TextView tvSingleProductCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleProductCount == null) {
        break missingId;
      }

      id = R.id.tv_single_product_name;
      TuhuBoldTextView tvSingleProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleProductName == null) {
        break missingId;
      }

      id = R.id.tv_single_product_price;
      TuhuMediumTextView tvSingleProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleProductPrice == null) {
        break missingId;
      }

      id = R.id.txt_product_name;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException here, even when every child was found.
      return new OrderConfirmMaintenanceSceneProductBinding((LinearLayout) rootView, clSingleProduct,
          flMultiNumDesc, ivMultiProductShadow, ivSingleProduct, llMultiProduct, llProductNumDesc,
          llReward, llRewardDesc, binding_llScenePackageFreeService, llScenePackageGift,
          rlMultiProduct, rlProductModuleWorkFee, tvMultiProductNum, tvPackageName,
          tvProductModuleWorkFee, tvRewardActivityArrowDown, tvRewardActivityCount, tvRewardTitle,
          tvSinglePackageName, tvSingleProductCount, tvSingleProductName, tvSingleProductPrice,
          txtProductName, viewMask);
    }
    // getResourceName turns the numeric ID into its package:type/entry name; for example, a
    // missing tv_reward_title gives a message ending in id/tv_reward_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent ID is reported, because the lookups stop at the first break. Callers
    // get an unchecked NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

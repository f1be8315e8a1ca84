/*
 * Binds the views of the car_product_detail_maint_product layout to typed final fields, giving
 * callers direct handles to its labels, fee texts, value-card parts, product rows and install
 * list. inflate() creates the tree, adds it to a parent if asked, and passes the root to bind().
 * bind() resolves each id in a fixed order and stops at the first one that is missing. It then
 * throws with that view's resource name, so a returned binding always has every field set. Among
 * the ids it looks up are the five that CarProductDetailMaintInstallBinding.bind requires, with
 * the same view types.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarProductDetailMaintProductBinding implements ViewBinding {
  /**
   * Same object as llRoot, because bind stores the passed-in root in both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView iftvCheckInfo;

  @NonNull
  public final THDesignIconFontTextView ivValueCardIcon1;

  @NonNull
  public final THDesignIconFontTextView ivValueCardIcon2;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final LinearLayout llProductItem;

  @NonNull
  public final LinearLayout llProductItemInfo;

  @NonNull
  public final LinearLayout llProductItemNew;

  @NonNull
  public final LinearLayout llProducts;

  @NonNull
  public final LinearLayout llPromoteItem;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final LinearLayout productDetailMaintInstallLayout;

  @NonNull
  public final RelativeLayout rlMaintValueCard;

  @NonNull
  public final RelativeLayout rlProductContent;

  @NonNull
  public final RelativeLayout rlProductInstallFee;

  @NonNull
  public final RecyclerView rvInstall;

  /**
   * Two classes share the simple name IconFontTextView here. The import covers the
   * cn.DorteMex.view.textview one used by iftvCheckInfo, so this field names the com.core one in
   * full; swapping them would make bind fail with ClassCastException.
   */
  @NonNull
  public final com.core.android.widget.iconfont.IconFontTextView tvGo;

  @NonNull
  public final THDesignIconFontTextView tvGoProductFloat;

  @NonNull
  public final ImageView tvGoProductLabel;

  @NonNull
  public final THDesignTextView tvGoProductText;

  @NonNull
  public final THDesignTextView tvInstallFee;

  @NonNull
  public final THDesignTextView tvProductInstallTotalFee;

  @NonNull
  public final THDesignTextView tvProductInstallTotalFeeLabel;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TuhuBoldTextView tvTitle;

  @NonNull
  public final THDesignTextView tvValueCardContent1;

  @NonNull
  public final THDesignTextView tvValueCardContent2;

  @NonNull
  public final ImageView valueCardTitleImg;

  private CarProductDetailMaintProductBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView iftvCheckInfo,
      @NonNull THDesignIconFontTextView ivValueCardIcon1,
      @NonNull THDesignIconFontTextView ivValueCardIcon2, @NonNull LinearLayout llLabel,
      @NonNull LinearLayout llProductItem, @NonNull LinearLayout llProductItemInfo,
      @NonNull LinearLayout llProductItemNew, @NonNull LinearLayout llProducts,
      @NonNull LinearLayout llPromoteItem, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout llTitle, @NonNull LinearLayout productDetailMaintInstallLayout,
      @NonNull RelativeLayout rlMaintValueCard, @NonNull RelativeLayout rlProductContent,
      @NonNull RelativeLayout rlProductInstallFee, @NonNull RecyclerView rvInstall,
      @NonNull com.core.android.widget.iconfont.IconFontTextView tvGo,
      @NonNull THDesignIconFontTextView tvGoProductFloat,
      @NonNull ImageView tvGoProductLabel, @NonNull THDesignTextView tvGoProductText,
      @NonNull THDesignTextView tvInstallFee, @NonNull THDesignTextView tvProductInstallTotalFee,
      @NonNull THDesignTextView tvProductInstallTotalFeeLabel, @NonNull TextView tvPromotion,
      @NonNull TuhuBoldTextView tvTitle, @NonNull THDesignTextView tvValueCardContent1,
      @NonNull THDesignTextView tvValueCardContent2, @NonNull ImageView valueCardTitleImg) {
    this.rootView = rootView;
    this.iftvCheckInfo = iftvCheckInfo;
    this.ivValueCardIcon1 = ivValueCardIcon1;
    this.ivValueCardIcon2 = ivValueCardIcon2;
    this.llLabel = llLabel;
    this.llProductItem = llProductItem;
    this.llProductItemInfo = llProductItemInfo;
    this.llProductItemNew = llProductItemNew;
    this.llProducts = llProducts;
    this.llPromoteItem = llPromoteItem;
    this.llRoot = llRoot;
    this.llTitle = llTitle;
    this.productDetailMaintInstallLayout = productDetailMaintInstallLayout;
    this.rlMaintValueCard = rlMaintValueCard;
    this.rlProductContent = rlProductContent;
    this.rlProductInstallFee = rlProductInstallFee;
    this.rvInstall = rvInstall;
    this.tvGo = tvGo;
    this.tvGoProductFloat = tvGoProductFloat;
    this.tvGoProductLabel = tvGoProductLabel;
    this.tvGoProductText = tvGoProductText;
    this.tvInstallFee = tvInstallFee;
    this.tvProductInstallTotalFee = tvProductInstallTotalFee;
    this.tvProductInstallTotalFeeLabel = tvProductInstallTotalFeeLabel;
    this.tvPromotion = tvPromotion;
    this.tvTitle = tvTitle;
    this.tvValueCardContent1 = tvValueCardContent1;
    this.tvValueCardContent2 = tvValueCardContent2;
    this.valueCardTitleImg = valueCardTitleImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarProductDetailMaintProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the view is created standalone, and the root element's own
    // layout_ attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarProductDetailMaintProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same tree as letting the
    // inflater attach. Here, though, the inflated root itself is what reaches bind. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.car_product_detail_maint_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarProductDetailMaintProductBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so at a break it names the view that came back null.
    int id;
    // Leaving this labeled block by break is the only way to reach the throw below. Each failed
    // lookup breaks at once, so later ids are never searched. For example, if ll_label is absent,
    // iftv_check_info and both icon lookups succeed, id becomes R.id.ll_label, and its lookup
    // returns null. The block exits, and the message names ll_label, even if more views further
    // down are also missing.
    missingId: {
      id = R.id.iftv_check_info;
      IconFontTextView iftvCheckInfo = ViewBindings.findChildViewById(rootView, R.id.iftv_check_info);
      if (iftvCheckInfo == null) {
        break missingId;
      }

      id = R.id.iv_value_card_icon_1;
      THDesignIconFontTextView ivValueCardIcon1 = ViewBindings.findChildViewById(rootView, R.id.iv_value_card_icon_1);
      if (ivValueCardIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_value_card_icon_2;
      THDesignIconFontTextView ivValueCardIcon2 = ViewBindings.findChildViewById(rootView, R.id.iv_value_card_icon_2);
      if (ivValueCardIcon2 == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, R.id.ll_label);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.ll_product_item;
      LinearLayout llProductItem = ViewBindings.findChildViewById(rootView, R.id.ll_product_item);
      if (llProductItem == null) {
        break missingId;
      }

      id = R.id.ll_product_item_info;
      LinearLayout llProductItemInfo = ViewBindings.findChildViewById(rootView, R.id.ll_product_item_info);
      if (llProductItemInfo == null) {
        break missingId;
      }

      id = R.id.ll_product_item_new;
      LinearLayout llProductItemNew = ViewBindings.findChildViewById(rootView, R.id.ll_product_item_new);
      if (llProductItemNew == null) {
        break missingId;
      }

      id = R.id.ll_products;
      LinearLayout llProducts = ViewBindings.findChildViewById(rootView, R.id.ll_products);
      if (llProducts == null) {
        break missingId;
      }

      id = R.id.ll_promote_item;
      LinearLayout llPromoteItem = ViewBindings.findChildViewById(rootView, R.id.ll_promote_item);
      if (llPromoteItem == null) {
        break missingId;
      }

      // llRoot is the root cast to LinearLayout rather than a looked-up child. A root of any other
      // type throws ClassCastException here, not the missing-view exception.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_title;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_maint_install_layout;
      LinearLayout productDetailMaintInstallLayout = ViewBindings.findChildViewById(rootView, R.id.product_detail_maint_install_layout);
      if (productDetailMaintInstallLayout == null) {
        break missingId;
      }

      id = R.id.rl_maint_value_card;
      RelativeLayout rlMaintValueCard = ViewBindings.findChildViewById(rootView, R.id.rl_maint_value_card);
      if (rlMaintValueCard == null) {
        break missingId;
      }

      id = R.id.rl_product_content;
      RelativeLayout rlProductContent = ViewBindings.findChildViewById(rootView, R.id.rl_product_content);
      if (rlProductContent == null) {
        break missingId;
      }

      id = R.id.rl_product_install_fee;
      RelativeLayout rlProductInstallFee = ViewBindings.findChildViewById(rootView, R.id.rl_product_install_fee);
      if (rlProductInstallFee == null) {
        break missingId;
      }

      id = R.id.rv_install;
      RecyclerView rvInstall = ViewBindings.findChildViewById(rootView, R.id.rv_install);
      if (rvInstall == null) {
        break missingId;
      }

      id = R.id.tv_go;
      // findChildViewById returns whatever type the assignment asks for. If the view under tv_go
      // is not this com.core class, the cast fails with ClassCastException instead of breaking out
      // as missing.
      com.core.android.widget.iconfont.IconFontTextView tvGo = ViewBindings.findChildViewById(rootView, R.id.tv_go);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_go_product_float;
      THDesignIconFontTextView tvGoProductFloat = ViewBindings.findChildViewById(rootView, R.id.tv_go_product_float);
      if (tvGoProductFloat == null) {
        break missingId;
      }

      id = R.id.tv_go_product_label;
      ImageView tvGoProductLabel = ViewBindings.findChildViewById(rootView, R.id.tv_go_product_label);
      if (tvGoProductLabel == null) {
        break missingId;
      }

      id = R.id.tv_go_product_text;
      THDesignTextView tvGoProductText = ViewBindings.findChildViewById(rootView, R.id.tv_go_product_text);
      if (tvGoProductText == null) {
        break missingId;
      }

      id = R.id.tv_install_fee;
      THDesignTextView tvInstallFee = ViewBindings.findChildViewById(rootView, R.id.tv_install_fee);
      if (tvInstallFee == null) {
        break missingId;
      }

      id = R.id.tv_product_install_total_fee;
      THDesignTextView tvProductInstallTotalFee = ViewBindings.findChildViewById(rootView, R.id.tv_product_install_total_fee);
      if (tvProductInstallTotalFee == null) {
        break missingId;
      }

      id = R.id.tv_product_install_total_fee_label;
      THDesignTextView tvProductInstallTotalFeeLabel = ViewBindings.findChildViewById(rootView, R.id.tv_product_install_total_fee_label);
      if (tvProductInstallTotalFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_promotion;
      TextView tvPromotion = ViewBindings.findChildViewById(rootView, R.id.tv_promotion);
      if (tvPromotion == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.kf R class rather than this package's R. It is still
      // stored in id before the lookup, so a miss is reported like every other one.
      id = cn.dortemex.kf.R.id.tv_title;
      TuhuBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, cn.dortemex.kf.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value_card_content_1;
      THDesignTextView tvValueCardContent1 = ViewBindings.findChildViewById(rootView, R.id.tv_value_card_content_1);
      if (tvValueCardContent1 == null) {
        break missingId;
      }

      id = R.id.tv_value_card_content_2;
      THDesignTextView tvValueCardContent2 = ViewBindings.findChildViewById(rootView, R.id.tv_value_card_content_2);
      if (tvValueCardContent2 == null) {
        break missingId;
      }

      id = R.id.value_card_title_img;
      ImageView valueCardTitleImg = ViewBindings.findChildViewById(rootView, R.id.value_card_title_img);
      if (valueCardTitleImg == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast once more for the
      // private rootView field, the same object as llRoot.
      return new CarProductDetailMaintProductBinding((LinearLayout) rootView, iftvCheckInfo,
          ivValueCardIcon1, ivValueCardIcon2, llLabel, llProductItem, llProductItemInfo,
          llProductItemNew, llProducts, llPromoteItem, llRoot, llTitle, productDetailMaintInstallLayout,
          rlMaintValueCard, rlProductContent, rlProductInstallFee, rvInstall, tvGo, tvGoProductFloat,
          tvGoProductLabel, tvGoProductText, tvInstallFee, tvProductInstallTotalFee,
          tvProductInstallTotalFeeLabel, tvPromotion, tvTitle, tvValueCardContent1, tvValueCardContent2,
          valueCardTitleImg);
    }
    // getResourceName turns the recorded int id back into its package:type/entry name for the
    // message, so the exception shows which layout id was absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

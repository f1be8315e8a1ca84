/*
 * Binds the layout_store_detail_beauty_order_dialog layout to typed final fields. The layout is a
 * RelativeLayout root with twenty-three looked-up children of mixed widget types, and one more
 * field simply holds the root itself. The inflate overloads inflate the layout and pass the root
 * to bind. bind checks each child in declaration order and stops at the first absent one, throwing
 * with its resource name; otherwise it builds the single immutable instance through the private
 * constructor. rootView and widgeBeautyPurchasBg refer to the same RelativeLayout object, so a
 * change made through either shows on both.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class LayoutStoreDetailBeautyOrderDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout beautyAnnualCardLayout;

  @NonNull
  public final RecyclerView beautyBanner;

  /**
   * Fields of the custom widget classes, such as this one, name, beautyTxTotal and productPrice,
   * need that exact class or a subclass in the layout. A plain TextView under the id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final TuhuBoldTextView beautyBtnOrderBuy;

  @NonNull
  public final ScrollView beautyBuyDetailLayout;

  @NonNull
  public final PriceTextView beautyTxTotal;

  @NonNull
  public final LinearLayout buyLayout;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView commentRate;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final LinearLayout couponLayout;

  /**
   * Declared as a plain View, so any widget under R.id.divider passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView huodong;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final TextView leftTotal;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TuhuBoldTextView name;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final PriceTextView productPrice;

  @NonNull
  public final TextView soldCountDesc;

  @NonNull
  public final TextView surPlusCount;

  @NonNull
  public final TextView surPlusText;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Not a separate child view. bind stores the root object here, so this field and getRoot()
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout widgeBeautyPurchasBg;

  /**
   * Private, so bind is the only way to build an instance. It receives the root twice, once as
   * rootView and once as widgeBeautyPurchasBg, and only stores references.
   */
  private LayoutStoreDetailBeautyOrderDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout beautyAnnualCardLayout, @NonNull RecyclerView beautyBanner,
      @NonNull TuhuBoldTextView beautyBtnOrderBuy, @NonNull ScrollView beautyBuyDetailLayout,
      @NonNull PriceTextView beautyTxTotal, @NonNull LinearLayout buyLayout,
      @NonNull LinearLayout commentLayout, @NonNull TextView commentRate,
      @NonNull TextView commentText, @NonNull LinearLayout couponLayout, @NonNull View divider,
      @NonNull TextView huodong, @NonNull RelativeLayout layoutBottom, @NonNull TextView leftTotal,
      @NonNull LinearLayout messageLayout, @NonNull TuhuBoldTextView name,
      @NonNull TextView originPrice, @NonNull ImageView productImage,
      @NonNull PriceTextView productPrice, @NonNull TextView soldCountDesc,
      @NonNull TextView surPlusCount, @NonNull TextView surPlusText,
      @NonNull LinearLayout titleLayout, @NonNull RelativeLayout widgeBeautyPurchasBg) {
    this.rootView = rootView;
    this.beautyAnnualCardLayout = beautyAnnualCardLayout;
    this.beautyBanner = beautyBanner;
    this.beautyBtnOrderBuy = beautyBtnOrderBuy;
    this.beautyBuyDetailLayout = beautyBuyDetailLayout;
    this.beautyTxTotal = beautyTxTotal;
    this.buyLayout = buyLayout;
    this.commentLayout = commentLayout;
    this.commentRate = commentRate;
    this.commentText = commentText;
    this.couponLayout = couponLayout;
    this.divider = divider;
    this.huodong = huodong;
    this.layoutBottom = layoutBottom;
    this.leftTotal = leftTotal;
    this.messageLayout = messageLayout;
    this.name = name;
    this.originPrice = originPrice;
    this.productImage = productImage;
    this.productPrice = productPrice;
    this.soldCountDesc = soldCountDesc;
    this.surPlusCount = surPlusCount;
    this.surPlusText = surPlusText;
    this.titleLayout = titleLayout;
    this.widgeBeautyPurchasBg = widgeBeautyPurchasBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the ViewBinding return type to RelativeLayout. The same object is also reachable as
    // widgeBeautyPurchasBg.
    return rootView;
  }

  @NonNull
  public static LayoutStoreDetailBeautyOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and inflated without container layout params, so the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreDetailBeautyOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root. Attaching, if requested, is
    // done by addView before bind, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_store_detail_beauty_order_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreDetailBeautyOrderDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    // If both comment_rate and huodong were missing, the break at comment_rate leaves id set to
    // that id. The message then names comment_rate, and the lookups after it never run.
    missingId: {
      id = R.id.beauty_annual_card_layout;
      // findChildViewById searches only below rootView and never matches rootView's own id, which
      // is why the purchase background field is taken from the root instead of being looked up.
      // Each result is cast to its declared type at assignment.
      RelativeLayout beautyAnnualCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (beautyAnnualCardLayout == null) {
        break missingId;
      }

      id = R.id.beauty_banner;
      // Only the view is found here. The binding sets no adapter or layout manager on this
      // RecyclerView.
      RecyclerView beautyBanner = ViewBindings.findChildViewById(rootView, id);
      if (beautyBanner == null) {
        break missingId;
      }

      id = R.id.beauty_btn_order_buy;
      TuhuBoldTextView beautyBtnOrderBuy = ViewBindings.findChildViewById(rootView, id);
      if (beautyBtnOrderBuy == null) {
        break missingId;
      }

      id = R.id.beauty_buy_detail_layout;
      ScrollView beautyBuyDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (beautyBuyDetailLayout == null) {
        break missingId;
      }

      id = R.id.beauty_tx_total;
      PriceTextView beautyTxTotal = ViewBindings.findChildViewById(rootView, id);
      if (beautyTxTotal == null) {
        break missingId;
      }

      id = R.id.buy_layout;
      LinearLayout buyLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyLayout == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.comment_rate;
      TextView commentRate = ViewBindings.findChildViewById(rootView, id);
      if (commentRate == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.huodong;
      TextView huodong = ViewBindings.findChildViewById(rootView, id);
      if (huodong == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.left_total;
      TextView leftTotal = ViewBindings.findChildViewById(rootView, id);
      if (leftTotal == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TuhuBoldTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_price;
      PriceTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.sold_count_desc;
      TextView soldCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (soldCountDesc == null) {
        break missingId;
      }

      id = R.id.sur_plus_count;
      TextView surPlusCount = ViewBindings.findChildViewById(rootView, id);
      if (surPlusCount == null) {
        break missingId;
      }

      id = R.id.sur_plus_text;
      TextView surPlusText = ViewBindings.findChildViewById(rootView, id);
      if (surPlusText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root view itself is the purchase background layout.
      RelativeLayout widgeBeautyPurchasBg = (RelativeLayout) rootView;

      // Reached only after all twenty-three lookups succeed. The layout's root must be a
      // RelativeLayout, or the cast just above and the one here throw ClassCastException.
      return new LayoutStoreDetailBeautyOrderDialogBinding((RelativeLayout) rootView,
          beautyAnnualCardLayout, beautyBanner, beautyBtnOrderBuy, beautyBuyDetailLayout,
          beautyTxTotal, buyLayout, commentLayout, commentRate, commentText, couponLayout, divider,
          huodong, layoutBottom, leftTotal, messageLayout, name, originPrice, productImage,
          productPrice, soldCountDesc, surPlusCount, surPlusText, titleLayout,
          widgeBeautyPurchasBg);
    }
    // Only a break reaches here. getResourceName gives the package:type/entry form, so the message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The views already found are dropped. bind itself attaches nothing, so the only side effect
    // left is an addView that inflate may have done before calling bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

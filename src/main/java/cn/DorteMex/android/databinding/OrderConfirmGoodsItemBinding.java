/*
 * Wraps an inflated goods item layout whose root must be a LinearLayout, and hands out typed
 * references to twelve of its descendant views plus the root. Both inflate overloads end in bind.
 * bind looks up every required id in a fixed order, then either builds the instance through the
 * private constructor or throws on the first id it cannot find. All references are final and set
 * once, so an instance describes only the view tree it was bound to, and a different tree needs
 * its own bind call.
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

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderConfirmGoodsItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it was given to LinearLayout only at the final
   * construction step, so a root of another type gets through every lookup and then fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView fontIconImage;

  /**
   * Written fully qualified because the simple name IconFontTextView already refers to the
   * imported class used for fontIconImage, so the two fields hold different classes.
   */
  @NonNull
  public final cn.DorteMex.view.textview.IconFontTextView lowPriceIco;

  @NonNull
  public final RelativeLayout orderConfirmMergeLowWrap;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeProduct;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeProductCount;

  /**
   * The ids order_confirm_merge_product_image_View and order_confirm_merge_product_imageView both
   * turn into the same camel-case name, so this FrameLayout keeps the plain name and the ImageView
   * below gets the 1 suffix.
   */
  @NonNull
  public final FrameLayout orderConfirmMergeProductImageView;

  @NonNull
  public final ImageView orderConfirmMergeProductImageView1;

  @NonNull
  public final TextView orderConfirmMergeProductLowContent;

  @NonNull
  public final TextView orderConfirmMergeProductName;

  @NonNull
  public final LinearLayout orderConfirmMergeProductNameParent;

  @NonNull
  public final LinearLayout orderConfirmMergeTagsWrap;

  @NonNull
  public final RelativeLayout orderConfirmMergeWrap;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores references and does no checks of its own.
   */
  private OrderConfirmGoodsItemBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView fontIconImage,
      @NonNull cn.DorteMex.view.textview.IconFontTextView lowPriceIco,
      @NonNull RelativeLayout orderConfirmMergeLowWrap,
      @NonNull TuhuRegularTextView orderConfirmMergeProduct,
      @NonNull TuhuRegularTextView orderConfirmMergeProductCount,
      @NonNull FrameLayout orderConfirmMergeProductImageView,
      @NonNull ImageView orderConfirmMergeProductImageView1,
      @NonNull TextView orderConfirmMergeProductLowContent,
      @NonNull TextView orderConfirmMergeProductName,
      @NonNull LinearLayout orderConfirmMergeProductNameParent,
      @NonNull LinearLayout orderConfirmMergeTagsWrap, @NonNull RelativeLayout orderConfirmMergeWrap) {
    this.rootView = rootView;
    this.fontIconImage = fontIconImage;
    this.lowPriceIco = lowPriceIco;
    this.orderConfirmMergeLowWrap = orderConfirmMergeLowWrap;
    this.orderConfirmMergeProduct = orderConfirmMergeProduct;
    this.orderConfirmMergeProductCount = orderConfirmMergeProductCount;
    this.orderConfirmMergeProductImageView = orderConfirmMergeProductImageView;
    this.orderConfirmMergeProductImageView1 = orderConfirmMergeProductImageView1;
    this.orderConfirmMergeProductLowContent = orderConfirmMergeProductLowContent;
    this.orderConfirmMergeProductName = orderConfirmMergeProductName;
    this.orderConfirmMergeProductNameParent = orderConfirmMergeProductNameParent;
    this.orderConfirmMergeTagsWrap = orderConfirmMergeTagsWrap;
    this.orderConfirmMergeWrap = orderConfirmMergeWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks each id up beneath rootView with ViewBindings.findChildViewById and casts the result to
   * the field's declared type. A view that exists under the id but has a different class throws
   * ClassCastException instead of being reported missing.
   */
  @NonNull
  public static OrderConfirmGoodsItemBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it names the lookup that failed.
    int id;
    // Any break out of this labeled block skips the return and lands on the throw below, and the
    // block cannot end normally because it ends in a return. Example: if font_icon_image exists
    // but low_price_ico does not, id holds R.id.low_price_ico at the break, and the ten lookups
    // after it never run.
    missingId: {
      id = R.id.font_icon_image;
      IconFontTextView fontIconImage = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (fontIconImage == null) {
        break missingId;
      }

      id = R.id.low_price_ico;
      cn.DorteMex.view.textview.IconFontTextView lowPriceIco =
          (cn.DorteMex.view.textview.IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (lowPriceIco == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_low_wrap;
      RelativeLayout orderConfirmMergeLowWrap = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeLowWrap == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product;
      TuhuRegularTextView orderConfirmMergeProduct = (TuhuRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProduct == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_count;
      TuhuRegularTextView orderConfirmMergeProductCount = (TuhuRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductCount == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_image_View;
      FrameLayout orderConfirmMergeProductImageView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductImageView == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_imageView;
      ImageView orderConfirmMergeProductImageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductImageView1 == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_low_content;
      TextView orderConfirmMergeProductLowContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductLowContent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_name;
      TextView orderConfirmMergeProductName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductName == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_name_parent;
      LinearLayout orderConfirmMergeProductNameParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductNameParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_tags_wrap;
      LinearLayout orderConfirmMergeTagsWrap = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeTagsWrap == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_wrap;
      RelativeLayout orderConfirmMergeWrap = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeWrap == null) {
        break missingId;
      }

      return new OrderConfirmGoodsItemBinding((LinearLayout) rootView, fontIconImage, lowPriceIco,
          orderConfirmMergeLowWrap, orderConfirmMergeProduct, orderConfirmMergeProductCount,
          orderConfirmMergeProductImageView, orderConfirmMergeProductImageView1,
          orderConfirmMergeProductLowContent, orderConfirmMergeProductName,
          orderConfirmMergeProductNameParent, orderConfirmMergeTagsWrap, orderConfirmMergeWrap);
    }
    // getResourceName turns the numeric id into its readable resource name for the message; the
    // exception is a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so no layout params from a container are created for the root;
   * whoever adds it to a container later has to supply them.
   */
  @NonNull
  public static OrderConfirmGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; parent, when given, only supplies layout params. Attaching is
    // done separately below, so bind receives the inflated root itself, which an attaching inflate
    // would have replaced with parent.
    View root = inflater.inflate(R.layout.order_confirm_goods_item, parent, false);
    // With attachToParent true and parent null, parent.addView throws NullPointerException, so the
    // @Nullable parent works only with false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after addView means that, when attached, the binding refers to the same tree the
    // caller now sees inside parent.
    return bind(root);
  }
}

/*
 * Wraps one inflated product row layout so callers reach its child views through typed final
 * fields instead of repeated lookups. A binding is built through inflate, which inflates the
 * layout and passes the view to bind, or through bind directly on a view already inflated. bind
 * resolves the 22 child IDs in a fixed order and calls the private constructor only when all are
 * found. getRoot then hands back the top LinearLayout for adding to a parent or returning from an
 * adapter or fragment.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

/**
 * Instances hold no state beyond the view references captured at bind time, so one binding belongs
 * to exactly one inflated view tree and must be rebuilt if that tree is replaced.
 */
public final class ProductInfoBinding implements ViewBinding {
  /**
   * Top view of the layout as bind received it, cast to LinearLayout; a layout whose root is
   * another type fails with ClassCastException inside bind rather than here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout CarSeriverShop;

  @NonNull
  public final LinearLayout LayoutLeftWrap;

  @NonNull
  public final View itemMycarLine1;

  @NonNull
  public final Button jiacount;

  @NonNull
  public final Button jiancount;

  @NonNull
  public final LinearLayout order;

  @NonNull
  public final ImageView orderPic;

  @NonNull
  public final ImageView orderRealDealTagUrl;

  @NonNull
  public final TextView productTextCar;

  @NonNull
  public final TextView productTextCarp;

  @NonNull
  public final TextView productTextseriver;

  @NonNull
  public final TextView productTextseriverp;

  @NonNull
  public final TextView productTextshop;

  @NonNull
  public final TextView productTextshopp;

  @NonNull
  public final RelativeLayout productWraptextCarp;

  @NonNull
  public final RelativeLayout productWraptextseriver;

  @NonNull
  public final RelativeLayout productWraptextshopp;

  @NonNull
  public final LinearLayout rlProduceNums;

  @NonNull
  public final TextView tvPrduceNum;

  @NonNull
  public final TextView tvPriducePrice1;

  @NonNull
  public final TextView tvProduceNum2;

  @NonNull
  public final TextView tvProduceTitle;

  /**
   * Private so that the checked path in bind is the only way to get an instance; by the time this
   * runs, every argument has already been tested non-null.
   */
  private ProductInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout CarSeriverShop,
      @NonNull LinearLayout LayoutLeftWrap, @NonNull View itemMycarLine1, @NonNull Button jiacount,
      @NonNull Button jiancount, @NonNull LinearLayout order, @NonNull ImageView orderPic,
      @NonNull ImageView orderRealDealTagUrl, @NonNull TextView productTextCar,
      @NonNull TextView productTextCarp, @NonNull TextView productTextseriver,
      @NonNull TextView productTextseriverp, @NonNull TextView productTextshop,
      @NonNull TextView productTextshopp, @NonNull RelativeLayout productWraptextCarp,
      @NonNull RelativeLayout productWraptextseriver,
      @NonNull RelativeLayout productWraptextshopp, @NonNull LinearLayout rlProduceNums,
      @NonNull TextView tvPrduceNum, @NonNull TextView tvPriducePrice1,
      @NonNull TextView tvProduceNum2, @NonNull TextView tvProduceTitle) {
    this.rootView = rootView;
    this.CarSeriverShop = CarSeriverShop;
    this.LayoutLeftWrap = LayoutLeftWrap;
    this.itemMycarLine1 = itemMycarLine1;
    this.jiacount = jiacount;
    this.jiancount = jiancount;
    this.order = order;
    this.orderPic = orderPic;
    this.orderRealDealTagUrl = orderRealDealTagUrl;
    this.productTextCar = productTextCar;
    this.productTextCarp = productTextCarp;
    this.productTextseriver = productTextseriver;
    this.productTextseriverp = productTextseriverp;
    this.productTextshop = productTextshop;
    this.productTextshopp = productTextshopp;
    this.productWraptextCarp = productWraptextCarp;
    this.productWraptextseriver = productWraptextseriver;
    this.productWraptextshopp = productWraptextshopp;
    this.rlProduceNums = rlProduceNums;
    this.tvPrduceNum = tvPrduceNum;
    this.tvPriducePrice1 = tvPriducePrice1;
    this.tvProduceNum2 = tvProduceNum2;
    this.tvProduceTitle = tvProduceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the inflater has no parent to derive layout parameters from, so
   * the root's own layout_width and layout_height are not turned into LayoutParams until it is
   * added somewhere.
   */
  @NonNull
  public static ProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater with attach set to false so it can still build matching
    // LayoutParams for the root, while the actual attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.product_info, parent, false);
    // When attachToParent is true the parent must be non-null, since it is dereferenced here; with
    // false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout missing any required ID fails here with the same
    // message as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ProductInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID, which is reported below.
    int id;
    // Lookups run top to bottom and the first null ends the search, so only one missing ID is ever
    // reported. For example, if Car_Seriver_Shop through order are present but order_pic is
    // absent, id still holds R.id.order_pic at the break and the remaining fourteen IDs are never
    // checked.
    missingId: {
      id = R.id.Car_Seriver_Shop;
      // findChildViewById searches only beneath rootView's children, not rootView itself, and
      // returns null when rootView is not a ViewGroup; the generic result is cast to the declared
      // type on assignment, so a view of another class under this ID throws ClassCastException.
      LinearLayout CarSeriverShop = ViewBindings.findChildViewById(rootView, id);
      if (CarSeriverShop == null) {
        break missingId;
      }

      id = R.id.Layout_left_wrap;
      LinearLayout LayoutLeftWrap = ViewBindings.findChildViewById(rootView, id);
      if (LayoutLeftWrap == null) {
        break missingId;
      }

      id = R.id.item_mycar_line1;
      // Declared as plain View, so this ID matches whatever widget class the layout uses for it.
      View itemMycarLine1 = ViewBindings.findChildViewById(rootView, id);
      if (itemMycarLine1 == null) {
        break missingId;
      }

      id = R.id.jiacount;
      Button jiacount = ViewBindings.findChildViewById(rootView, id);
      if (jiacount == null) {
        break missingId;
      }

      id = R.id.jiancount;
      Button jiancount = ViewBindings.findChildViewById(rootView, id);
      if (jiancount == null) {
        break missingId;
      }

      id = R.id.order;
      LinearLayout order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.order_pic;
      ImageView orderPic = ViewBindings.findChildViewById(rootView, id);
      if (orderPic == null) {
        break missingId;
      }

      id = R.id.order_realDealTagUrl;
      ImageView orderRealDealTagUrl = ViewBindings.findChildViewById(rootView, id);
      if (orderRealDealTagUrl == null) {
        break missingId;
      }

      id = R.id.product_textCar;
      TextView productTextCar = ViewBindings.findChildViewById(rootView, id);
      if (productTextCar == null) {
        break missingId;
      }

      id = R.id.product_textCarp;
      TextView productTextCarp = ViewBindings.findChildViewById(rootView, id);
      if (productTextCarp == null) {
        break missingId;
      }

      id = R.id.product_textseriver;
      TextView productTextseriver = ViewBindings.findChildViewById(rootView, id);
      if (productTextseriver == null) {
        break missingId;
      }

      id = R.id.product_textseriverp;
      TextView productTextseriverp = ViewBindings.findChildViewById(rootView, id);
      if (productTextseriverp == null) {
        break missingId;
      }

      id = R.id.product_textshop;
      TextView productTextshop = ViewBindings.findChildViewById(rootView, id);
      if (productTextshop == null) {
        break missingId;
      }

      id = R.id.product_textshopp;
      TextView productTextshopp = ViewBindings.findChildViewById(rootView, id);
      if (productTextshopp == null) {
        break missingId;
      }

      id = R.id.product_wraptextCarp;
      RelativeLayout productWraptextCarp = ViewBindings.findChildViewById(rootView, id);
      if (productWraptextCarp == null) {
        break missingId;
      }

      id = R.id.product_wraptextseriver;
      RelativeLayout productWraptextseriver = ViewBindings.findChildViewById(rootView, id);
      if (productWraptextseriver == null) {
        break missingId;
      }

      id = R.id.product_wraptextshopp;
      RelativeLayout productWraptextshopp = ViewBindings.findChildViewById(rootView, id);
      if (productWraptextshopp == null) {
        break missingId;
      }

      id = R.id.rl_produce_nums;
      LinearLayout rlProduceNums = ViewBindings.findChildViewById(rootView, id);
      if (rlProduceNums == null) {
        break missingId;
      }

      id = R.id.tv_prduce_num;
      TextView tvPrduceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPrduceNum == null) {
        break missingId;
      }

      id = R.id.tv_priduce_price1;
      TextView tvPriducePrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPriducePrice1 == null) {
        break missingId;
      }

      id = R.id.tv_produce_num2;
      TextView tvProduceNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProduceNum2 == null) {
        break missingId;
      }

      id = R.id.tv_produce_title;
      TextView tvProduceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProduceTitle == null) {
        break missingId;
      }

      // Reached only when none of the 22 lookups broke out of the block; the argument order must
      // match the constructor's parameter list exactly, since several neighbours share a type and
      // a swap would still compile.
      return new ProductInfoBinding((LinearLayout) rootView, CarSeriverShop, LayoutLeftWrap,
          itemMycarLine1, jiacount, jiancount, order, orderPic, orderRealDealTagUrl,
          productTextCar, productTextCarp, productTextseriver, productTextseriverp, productTextshop,
          productTextshopp, productWraptextCarp, productWraptextseriver, productWraptextshopp,
          rlProduceNums, tvPrduceNum, tvPriducePrice1, tvProduceNum2, tvProduceTitle);
    }
    // id holds whichever ID failed last; getResourceName turns it into the full package:type/entry
    // form for the message, and itself throws Resources.NotFoundException if the ID is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a checked exception, so callers of inflate or
    // bind need no try block and a layout mismatch surfaces as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

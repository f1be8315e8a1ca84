/*
 * Holds typed references to the views of the activity_ordergridviewlist layout, so callers can
 * reach them without their own findViewById calls. Callers go through inflate, which inflates the
 * layout and hands its root to bind, or they call bind directly on a root that is already
 * inflated. bind looks up each of the 33 child views by ID and only then builds the instance
 * through the private constructor. If any lookup returns null, bind throws instead of returning a
 * half-filled binding, so every public field of a returned instance is non-null. getRoot returns
 * the layout's top LinearLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollListView;

public final class ActivityOrdergridviewlistBinding implements ViewBinding {
  /**
   * The layout's top-level view, which bind casts to LinearLayout. It stays private and is exposed
   * only through getRoot. It is never one of the looked-up children, because the lookups search
   * below it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view found under the matching ID in bind. For example,
   * R.id.Gosion_wrap fills this one and R.id.order_xian_left_ fills orderXianLeft, so renaming an
   * ID in the layout means changing its lookup here as well.
   */
  @NonNull
  public final LinearLayout GosionWrap;

  @NonNull
  public final RelativeLayout RelativeleftButtonGoods;

  @NonNull
  public final LinearLayout backColor;

  @NonNull
  public final HorizontalScrollView horizontascrollOrder;

  @NonNull
  public final LinearLayout leftShadow;

  /**
   * Six fields, this one included, are ScrollListView rather than a platform list class. Their
   * lookups in bind request the same type, so swapping the widget in the layout means changing
   * both the field and the lookup.
   */
  @NonNull
  public final ScrollListView listOrderAn;

  @NonNull
  public final ScrollListView listOrderMoneny;

  @NonNull
  public final ScrollListView orderAnzhuanfOrderInfo;

  @NonNull
  public final LinearLayout orderFramelayoutW;

  @NonNull
  public final ScrollListView orderGiftsOrderInfo;

  @NonNull
  public final TextView orderGridvieCount;

  @NonNull
  public final LinearLayout orderInstaTop;

  @NonNull
  public final TextView orderInstallMoney;

  @NonNull
  public final TextView orderLeftGrdiviAnzfei;

  @NonNull
  public final TextView orderLeftGrdiviGift;

  @NonNull
  public final TextView orderLeftGrdiviSeriver;

  @NonNull
  public final LinearLayout orderLeftGrdiviWrap;

  @NonNull
  public final ScrollListView orderLvOrderInfo;

  @NonNull
  public final LinearLayout orderNstall;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final ScrollListView orderSeriverOrderInfo;

  @NonNull
  public final ImageView orderXianLeft;

  /**
   * orderXianReight, seriverXin1, wrapGiftsXian1, wrapGosionTopXian and wrapGosionXian are
   * declared as plain View. bind therefore accepts whatever class the layout uses under those IDs,
   * and callers get only the View API unless they cast.
   */
  @NonNull
  public final View orderXianReight;

  @NonNull
  public final LinearLayout rightShadow;

  @NonNull
  public final ScrollView scrollGridViewfooter;

  @NonNull
  public final View seriverXin1;

  @NonNull
  public final ImageView sumpriceOrderImg;

  @NonNull
  public final TextView topCenterTextGoods;

  @NonNull
  public final LinearLayout wrapGifts;

  @NonNull
  public final View wrapGiftsXian1;

  @NonNull
  public final View wrapGosionTopXian;

  @NonNull
  public final View wrapGosionXian;

  @NonNull
  public final LinearLayout wrapSeriver;

  private ActivityOrdergridviewlistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout GosionWrap, @NonNull RelativeLayout RelativeleftButtonGoods,
      @NonNull LinearLayout backColor, @NonNull HorizontalScrollView horizontascrollOrder,
      @NonNull LinearLayout leftShadow, @NonNull ScrollListView listOrderAn,
      @NonNull ScrollListView listOrderMoneny, @NonNull ScrollListView orderAnzhuanfOrderInfo,
      @NonNull LinearLayout orderFramelayoutW, @NonNull ScrollListView orderGiftsOrderInfo,
      @NonNull TextView orderGridvieCount, @NonNull LinearLayout orderInstaTop,
      @NonNull TextView orderInstallMoney, @NonNull TextView orderLeftGrdiviAnzfei,
      @NonNull TextView orderLeftGrdiviGift, @NonNull TextView orderLeftGrdiviSeriver,
      @NonNull LinearLayout orderLeftGrdiviWrap, @NonNull ScrollListView orderLvOrderInfo,
      @NonNull LinearLayout orderNstall, @NonNull TextView orderPrice,
      @NonNull ScrollListView orderSeriverOrderInfo, @NonNull ImageView orderXianLeft,
      @NonNull View orderXianReight, @NonNull LinearLayout rightShadow,
      @NonNull ScrollView scrollGridViewfooter, @NonNull View seriverXin1,
      @NonNull ImageView sumpriceOrderImg, @NonNull TextView topCenterTextGoods,
      @NonNull LinearLayout wrapGifts, @NonNull View wrapGiftsXian1,
      @NonNull View wrapGosionTopXian, @NonNull View wrapGosionXian,
      @NonNull LinearLayout wrapSeriver) {
    // Arguments are stored as given, with no null checks of their own. The @NonNull promise still
    // holds because bind, the only caller, passes each view only after its null test.
    this.rootView = rootView;
    this.GosionWrap = GosionWrap;
    this.RelativeleftButtonGoods = RelativeleftButtonGoods;
    this.backColor = backColor;
    this.horizontascrollOrder = horizontascrollOrder;
    this.leftShadow = leftShadow;
    this.listOrderAn = listOrderAn;
    this.listOrderMoneny = listOrderMoneny;
    this.orderAnzhuanfOrderInfo = orderAnzhuanfOrderInfo;
    this.orderFramelayoutW = orderFramelayoutW;
    this.orderGiftsOrderInfo = orderGiftsOrderInfo;
    this.orderGridvieCount = orderGridvieCount;
    this.orderInstaTop = orderInstaTop;
    this.orderInstallMoney = orderInstallMoney;
    this.orderLeftGrdiviAnzfei = orderLeftGrdiviAnzfei;
    this.orderLeftGrdiviGift = orderLeftGrdiviGift;
    this.orderLeftGrdiviSeriver = orderLeftGrdiviSeriver;
    this.orderLeftGrdiviWrap = orderLeftGrdiviWrap;
    this.orderLvOrderInfo = orderLvOrderInfo;
    this.orderNstall = orderNstall;
    this.orderPrice = orderPrice;
    this.orderSeriverOrderInfo = orderSeriverOrderInfo;
    this.orderXianLeft = orderXianLeft;
    this.orderXianReight = orderXianReight;
    this.rightShadow = rightShadow;
    this.scrollGridViewfooter = scrollGridViewfooter;
    this.seriverXin1 = seriverXin1;
    this.sumpriceOrderImg = sumpriceOrderImg;
    this.topCenterTextGoods = topCenterTextGoods;
    this.wrapGifts = wrapGifts;
    this.wrapGiftsXian1 = wrapGiftsXian1;
    this.wrapGosionTopXian = wrapGosionTopXian;
    this.wrapGosionXian = wrapGosionXian;
    this.wrapSeriver = wrapSeriver;
  }

  /**
   * Satisfies ViewBinding by handing back the same root instance on every call, typed as
   * LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes in the XML have no container to
   * produce LayoutParams from, and nothing is attached. The caller decides where the returned root
   * goes.
   */
  @NonNull
  public static ActivityOrdergridviewlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrdergridviewlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With true, LayoutInflater returns the parent
    // instead of the new layout, while bind needs the layout's own root. When a parent is given,
    // it still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_ordergridviewlist, parent, false);
    // Attaching is done by hand after inflation. Passing true needs a non-null parent, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, whether freshly inflated or obtained
   * elsewhere. The result is all-or-nothing: either a complete binding or an exception.
   */
  @NonNull
  public static ActivityOrdergridviewlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The return sits inside this labeled block, so reaching the code after it means some break
    // fired. No flag or extra exception handling is needed to signal the failure.
    missingId: {
      // id is reassigned before every lookup, so whichever break fires, the message names the view
      // being searched for at that moment. For example, if Gosion_wrap is found but
      // Relativeleft_button_goods is not, the second break leaves id at
      // R.id.Relativeleft_button_goods, and the later views are never checked.
      id = R.id.Gosion_wrap;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing matches. Its generic result is assigned directly, so a view of
      // the wrong class under this ID throws ClassCastException here.
      LinearLayout GosionWrap = ViewBindings.findChildViewById(rootView, id);
      if (GosionWrap == null) {
        break missingId;
      }

      id = R.id.Relativeleft_button_goods;
      RelativeLayout RelativeleftButtonGoods = ViewBindings.findChildViewById(rootView, id);
      if (RelativeleftButtonGoods == null) {
        break missingId;
      }

      // This ID comes from the cn.dortemex.kf R class rather than this module's R. The layout must
      // carry the view under that resource for the lookup to succeed.
      id = cn.dortemex.kf.R.id.back_color;
      LinearLayout backColor = ViewBindings.findChildViewById(rootView, id);
      if (backColor == null) {
        break missingId;
      }

      id = R.id.horizontascroll_order;
      HorizontalScrollView horizontascrollOrder = ViewBindings.findChildViewById(rootView, id);
      if (horizontascrollOrder == null) {
        break missingId;
      }

      id = R.id.left_shadow;
      LinearLayout leftShadow = ViewBindings.findChildViewById(rootView, id);
      if (leftShadow == null) {
        break missingId;
      }

      id = R.id.list_order_an;
      ScrollListView listOrderAn = ViewBindings.findChildViewById(rootView, id);
      if (listOrderAn == null) {
        break missingId;
      }

      id = R.id.list_order_moneny;
      ScrollListView listOrderMoneny = ViewBindings.findChildViewById(rootView, id);
      if (listOrderMoneny == null) {
        break missingId;
      }

      id = R.id.order_anzhuanf_order_info;
      ScrollListView orderAnzhuanfOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderAnzhuanfOrderInfo == null) {
        break missingId;
      }

      id = R.id.order_framelayout_w;
      LinearLayout orderFramelayoutW = ViewBindings.findChildViewById(rootView, id);
      if (orderFramelayoutW == null) {
        break missingId;
      }

      id = R.id.order_gifts_order_info;
      ScrollListView orderGiftsOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderGiftsOrderInfo == null) {
        break missingId;
      }

      id = R.id.order_gridvie_count;
      TextView orderGridvieCount = ViewBindings.findChildViewById(rootView, id);
      if (orderGridvieCount == null) {
        break missingId;
      }

      id = R.id.order_insta_top;
      LinearLayout orderInstaTop = ViewBindings.findChildViewById(rootView, id);
      if (orderInstaTop == null) {
        break missingId;
      }

      id = R.id.order_install_money;
      TextView orderInstallMoney = ViewBindings.findChildViewById(rootView, id);
      if (orderInstallMoney == null) {
        break missingId;
      }

      id = R.id.order_left_grdivi_anzfei;
      TextView orderLeftGrdiviAnzfei = ViewBindings.findChildViewById(rootView, id);
      if (orderLeftGrdiviAnzfei == null) {
        break missingId;
      }

      id = R.id.order_left_grdivi_gift;
      TextView orderLeftGrdiviGift = ViewBindings.findChildViewById(rootView, id);
      if (orderLeftGrdiviGift == null) {
        break missingId;
      }

      id = R.id.order_left_grdivi_seriver;
      TextView orderLeftGrdiviSeriver = ViewBindings.findChildViewById(rootView, id);
      if (orderLeftGrdiviSeriver == null) {
        break missingId;
      }

      id = R.id.order_left_grdivi_wrap;
      LinearLayout orderLeftGrdiviWrap = ViewBindings.findChildViewById(rootView, id);
      if (orderLeftGrdiviWrap == null) {
        break missingId;
      }

      id = R.id.order_lv_order_info;
      ScrollListView orderLvOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderLvOrderInfo == null) {
        break missingId;
      }

      id = R.id.order_nstall;
      LinearLayout orderNstall = ViewBindings.findChildViewById(rootView, id);
      if (orderNstall == null) {
        break missingId;
      }

      id = R.id.order_price;
      TextView orderPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.order_seriver_order_info;
      ScrollListView orderSeriverOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderSeriverOrderInfo == null) {
        break missingId;
      }

      id = R.id.order_xian_left_;
      ImageView orderXianLeft = ViewBindings.findChildViewById(rootView, id);
      if (orderXianLeft == null) {
        break missingId;
      }

      // The View type here matches the field, so this lookup cannot fail on the view's class, only
      // on its absence.
      id = R.id.order_xian_reight_;
      View orderXianReight = ViewBindings.findChildViewById(rootView, id);
      if (orderXianReight == null) {
        break missingId;
      }

      id = R.id.right_shadow;
      LinearLayout rightShadow = ViewBindings.findChildViewById(rootView, id);
      if (rightShadow == null) {
        break missingId;
      }

      id = R.id.scroll_GridViewfooter;
      ScrollView scrollGridViewfooter = ViewBindings.findChildViewById(rootView, id);
      if (scrollGridViewfooter == null) {
        break missingId;
      }

      id = R.id.seriver_xin_1;
      View seriverXin1 = ViewBindings.findChildViewById(rootView, id);
      if (seriverXin1 == null) {
        break missingId;
      }

      id = R.id.sumprice_order_img;
      ImageView sumpriceOrderImg = ViewBindings.findChildViewById(rootView, id);
      if (sumpriceOrderImg == null) {
        break missingId;
      }

      id = R.id.top_center_text_goods;
      TextView topCenterTextGoods = ViewBindings.findChildViewById(rootView, id);
      if (topCenterTextGoods == null) {
        break missingId;
      }

      id = R.id.wrap_Gifts_;
      LinearLayout wrapGifts = ViewBindings.findChildViewById(rootView, id);
      if (wrapGifts == null) {
        break missingId;
      }

      id = R.id.wrap_Gifts_xian1;
      View wrapGiftsXian1 = ViewBindings.findChildViewById(rootView, id);
      if (wrapGiftsXian1 == null) {
        break missingId;
      }

      id = R.id.wrap_Gosion_top_xian;
      View wrapGosionTopXian = ViewBindings.findChildViewById(rootView, id);
      if (wrapGosionTopXian == null) {
        break missingId;
      }

      id = R.id.wrap_Gosion_xian;
      View wrapGosionXian = ViewBindings.findChildViewById(rootView, id);
      if (wrapGosionXian == null) {
        break missingId;
      }

      // This is the last required view; once it is found, all 33 are non-null and control reaches
      // the return.
      id = R.id.wrap_seriver_;
      LinearLayout wrapSeriver = ViewBindings.findChildViewById(rootView, id);
      if (wrapSeriver == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all lookups succeed. A root of another
      // ViewGroup class therefore fails with ClassCastException here, even when every child is
      // present.
      return new ActivityOrdergridviewlistBinding((LinearLayout) rootView, GosionWrap,
          RelativeleftButtonGoods, backColor, horizontascrollOrder, leftShadow, listOrderAn,
          listOrderMoneny, orderAnzhuanfOrderInfo, orderFramelayoutW, orderGiftsOrderInfo,
          orderGridvieCount, orderInstaTop, orderInstallMoney, orderLeftGrdiviAnzfei,
          orderLeftGrdiviGift, orderLeftGrdiviSeriver, orderLeftGrdiviWrap, orderLvOrderInfo,
          orderNstall, orderPrice, orderSeriverOrderInfo, orderXianLeft, orderXianReight,
          rightShadow, scrollGridViewfooter, seriverXin1, sumpriceOrderImg, topCenterTextGoods,
          wrapGifts, wrapGiftsXian1, wrapGosionTopXian, wrapGosionXian, wrapSeriver);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable
    // package:id/entry name, so the message ends with, for example, id/Gosion_wrap rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a layout that lacks any required view fail at bind
    // time, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the layout_auto_common_bottom_btn layout, whose root is a
 * LinearLayout, so callers can skip repeated findViewById calls. Either inflate overload inflates
 * the layout and hands its root to bind. bind looks up each child by id in a fixed order and
 * passes them all to the private constructor, or throws naming the first id it could not find.
 * Callers that already hold an inflated view can call bind directly. Once built, the object never
 * changes, since every field is final and set once in the constructor.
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

import cn.DorteMex.Activity.AutomotiveProducts.View.CommonBottomBtnPinTuanItemLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.TuHuFlowLayout;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Implementing ViewBinding lets generic code get the layout root through getRoot without knowing
 * this concrete type.
 */
public final class LayoutAutoCommonBottomBtnBinding implements ViewBinding {
  /**
   * The root that was passed to bind, kept private and exposed only through getRoot, which narrows
   * the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is non-null whenever an instance exists, because bind throws before
   * construction if any lookup fails, so callers need no null checks.
   */
  @NonNull
  public final CommonBottomBtnPinTuanItemLayout commonBottomBtnPinTuanItem;

  @NonNull
  public final ImageView deepSeekKeFu;

  @NonNull
  public final LinearLayout flBottom;

  /**
   * iftSpikeTip, iftvCollection and imageViewKeFu all have the IconFontTextView type, so a swapped
   * id would still compile and bind, and only the id decides which view each field holds.
   */
  @NonNull
  public final IconFontTextView iftSpikeTip;

  @NonNull
  public final IconFontTextView iftvCollection;

  @NonNull
  public final IconFontTextView imageViewKeFu;

  @NonNull
  public final TuHuFlowLayout layoutChooseTag;

  @NonNull
  public final LinearLayout llBtnLayout;

  @NonNull
  public final LinearLayout llBuyAndCartContainer;

  @NonNull
  public final LinearLayout llMainBtnLayout;

  @NonNull
  public final RelativeLayout rlCarProduceCollection;

  @NonNull
  public final RelativeLayout rlCarProduceKeFu;

  @NonNull
  public final RelativeLayout rlSpikeTip;

  @NonNull
  public final THDesignPriceLayoutView thPriceLayoutTakePrice;

  /**
   * The countdown view is only stored here, and this class never starts, stops or configures it.
   */
  @NonNull
  public final CountdownView timer;

  @NonNull
  public final TuhuBoldTextView tvBtnTitle;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvKeFu;

  @NonNull
  public final THDesignTextView tvSpikeBtnText;

  @NonNull
  public final TuhuBoldTextView tvSpikeTip;

  /**
   * Private so that instances come only from bind, which has already checked every argument. The
   * parameter order must match the call in bind exactly, and because several parameters share a
   * type, such as the four LinearLayout views, a reordering would still compile but put views in
   * the wrong fields.
   */
  private LayoutAutoCommonBottomBtnBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBottomBtnPinTuanItemLayout commonBottomBtnPinTuanItem,
      @NonNull ImageView deepSeekKeFu, @NonNull LinearLayout flBottom,
      @NonNull IconFontTextView iftSpikeTip, @NonNull IconFontTextView iftvCollection,
      @NonNull IconFontTextView imageViewKeFu, @NonNull TuHuFlowLayout layoutChooseTag,
      @NonNull LinearLayout llBtnLayout, @NonNull LinearLayout llBuyAndCartContainer,
      @NonNull LinearLayout llMainBtnLayout, @NonNull RelativeLayout rlCarProduceCollection,
      @NonNull RelativeLayout rlCarProduceKeFu, @NonNull RelativeLayout rlSpikeTip,
      @NonNull THDesignPriceLayoutView thPriceLayoutTakePrice, @NonNull CountdownView timer,
      @NonNull TuhuBoldTextView tvBtnTitle, @NonNull TextView tvCollection,
      @NonNull TextView tvKeFu, @NonNull THDesignTextView tvSpikeBtnText,
      @NonNull TuhuBoldTextView tvSpikeTip) {
    this.rootView = rootView;
    this.commonBottomBtnPinTuanItem = commonBottomBtnPinTuanItem;
    this.deepSeekKeFu = deepSeekKeFu;
    this.flBottom = flBottom;
    this.iftSpikeTip = iftSpikeTip;
    this.iftvCollection = iftvCollection;
    this.imageViewKeFu = imageViewKeFu;
    this.layoutChooseTag = layoutChooseTag;
    this.llBtnLayout = llBtnLayout;
    this.llBuyAndCartContainer = llBuyAndCartContainer;
    this.llMainBtnLayout = llMainBtnLayout;
    this.rlCarProduceCollection = rlCarProduceCollection;
    this.rlCarProduceKeFu = rlCarProduceKeFu;
    this.rlSpikeTip = rlSpikeTip;
    this.thPriceLayoutTakePrice = thPriceLayoutTakePrice;
    this.timer = timer;
    this.tvBtnTitle = tvBtnTitle;
    this.tvCollection = tvCollection;
    this.tvKeFu = tvKeFu;
    this.tvSpikeBtnText = tvSpikeBtnText;
    this.tvSpikeTip = tvSpikeTip;
  }

  /**
   * Returns the same object given to bind, with no lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutAutoCommonBottomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is dereferenced directly and must not be null.
   */
  @NonNull
  public static LayoutAutoCommonBottomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root, which bind needs,
    // instead of the parent; a non-null parent still lets the root's layout attributes resolve
    // against it.
    View root = inflater.inflate(R.layout.layout_auto_common_bottom_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a lookup fails the inflated view stays attached to the
    // parent when the exception propagates.
    return bind(root);
  }

  /**
   * Works on any view tree that carries these ids, not only one inflated here. Lookups stop at the
   * first missing id, so only that one is reported even if several are absent.
   */
  @NonNull
  public static LayoutAutoCommonBottomBtnBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // break leaves the labelled block, skips the return and falls through to the throw with id
    // still holding the id of the lookup that failed.
    missingId: {
      id = R.id.common_bottom_btn_pin_tuan_item;
      // findChildViewById returns null rather than throwing when no view has the id. Its generic
      // result is cast to the declared variable type, so a view of another class under this id
      // fails here with ClassCastException, not with the missing-view message.
      CommonBottomBtnPinTuanItemLayout commonBottomBtnPinTuanItem = ViewBindings.findChildViewById(rootView, id);
      if (commonBottomBtnPinTuanItem == null) {
        break missingId;
      }

      id = R.id.deepSeek_ke_fu;
      ImageView deepSeekKeFu = ViewBindings.findChildViewById(rootView, id);
      if (deepSeekKeFu == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      LinearLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.ift_spike_tip;
      IconFontTextView iftSpikeTip = ViewBindings.findChildViewById(rootView, id);
      if (iftSpikeTip == null) {
        break missingId;
      }

      id = R.id.iftv_collection;
      IconFontTextView iftvCollection = ViewBindings.findChildViewById(rootView, id);
      if (iftvCollection == null) {
        break missingId;
      }

      id = R.id.imageView_ke_fu;
      IconFontTextView imageViewKeFu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewKeFu == null) {
        break missingId;
      }

      id = R.id.layout_choose_tag;
      TuHuFlowLayout layoutChooseTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseTag == null) {
        break missingId;
      }

      id = R.id.ll_btn_layout;
      LinearLayout llBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLayout == null) {
        break missingId;
      }

      id = R.id.ll_buy_and_cart_container;
      LinearLayout llBuyAndCartContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBuyAndCartContainer == null) {
        break missingId;
      }

      id = R.id.ll_main_btn_layout;
      LinearLayout llMainBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainBtnLayout == null) {
        break missingId;
      }

      id = R.id.rl_car_produce_collection;
      RelativeLayout rlCarProduceCollection = ViewBindings.findChildViewById(rootView, id);
      if (rlCarProduceCollection == null) {
        break missingId;
      }

      id = R.id.rl_car_produce_ke_fu;
      RelativeLayout rlCarProduceKeFu = ViewBindings.findChildViewById(rootView, id);
      if (rlCarProduceKeFu == null) {
        break missingId;
      }

      id = R.id.rl_spike_tip;
      RelativeLayout rlSpikeTip = ViewBindings.findChildViewById(rootView, id);
      if (rlSpikeTip == null) {
        break missingId;
      }

      id = R.id.th_price_layout_take_price;
      THDesignPriceLayoutView thPriceLayoutTakePrice = ViewBindings.findChildViewById(rootView, id);
      if (thPriceLayoutTakePrice == null) {
        break missingId;
      }

      id = R.id.timer;
      CountdownView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.tv_btn_title;
      TuhuBoldTextView tvBtnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnTitle == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_ke_fu;
      TextView tvKeFu = ViewBindings.findChildViewById(rootView, id);
      if (tvKeFu == null) {
        break missingId;
      }

      id = R.id.tv_spike_btn_text;
      THDesignTextView tvSpikeBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvSpikeBtnText == null) {
        break missingId;
      }

      id = R.id.tv_spike_tip;
      TuhuBoldTextView tvSpikeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSpikeTip == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was given a root of another
      // type, even after every child was found.
      return new LayoutAutoCommonBottomBtnBinding((LinearLayout) rootView,
          commonBottomBtnPinTuanItem, deepSeekKeFu, flBottom, iftSpikeTip, iftvCollection,
          imageViewKeFu, layoutChooseTag, llBtnLayout, llBuyAndCartContainer, llMainBtnLayout,
          rlCarProduceCollection, rlCarProduceKeFu, rlSpikeTip, thPriceLayoutTakePrice, timer,
          tvBtnTitle, tvCollection, tvKeFu, tvSpikeBtnText, tvSpikeTip);
    }
    // Example: if deepSeek_ke_fu is absent, the first lookup succeeds and the second breaks out,
    // so id names deepSeek_ke_fu and getResourceName returns a string ending in
    // ":id/deepSeek_ke_fu".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is used, so callers need no try block; the message is the fixed
    // prefix followed by the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

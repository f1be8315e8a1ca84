/*
 * Binds the item_integral_center_top_head layout, a RelativeLayout root, to fourteen required
 * child views held in final fields. These are a banner, a guideline, six config image views, a top
 * background image, a number text view, a linear container, a constraint container and two icon
 * text views. inflate builds the view tree and delegates to bind. bind checks each ID in a fixed
 * order and throws on the first one absent, so a constructed object always holds non-null
 * references for every field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIntegralCenterTopHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same R.id.bannerLayout ID is also looked up by the mall banner binding, so both layouts
   * must declare a view with that ID of this banner type.
   */
  @NonNull
  public final CommonActivityBanner bannerLayout;

  /**
   * Held as a field like the other views, so the layout must contain it or bind fails, even though
   * a Guideline only positions other views.
   */
  @NonNull
  public final Guideline guideLine;

  /**
   * The six config image views are separate fields rather than an array; code that loops over them
   * must list all six by hand.
   */
  @NonNull
  public final ImageView imgConfig1;

  @NonNull
  public final ImageView imgConfig2;

  @NonNull
  public final ImageView imgConfig3;

  @NonNull
  public final ImageView imgConfig4;

  @NonNull
  public final ImageView imgConfig5;

  @NonNull
  public final ImageView imgConfig6;

  @NonNull
  public final ImageView imgTopBg;

  @NonNull
  public final TuhuMediumTextView integralCenterTvNum;

  @NonNull
  public final LinearLayout llMovableWindow;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final IconFontTextView tvBillRecord;

  @NonNull
  public final IconFontTextView tvExchangeRecord;

  /**
   * The parameter order matches the call in bind exactly; adding a view means changing the field
   * list, this signature and that call together.
   */
  private ItemIntegralCenterTopHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonActivityBanner bannerLayout, @NonNull Guideline guideLine,
      @NonNull ImageView imgConfig1, @NonNull ImageView imgConfig2, @NonNull ImageView imgConfig3,
      @NonNull ImageView imgConfig4, @NonNull ImageView imgConfig5, @NonNull ImageView imgConfig6,
      @NonNull ImageView imgTopBg, @NonNull TuhuMediumTextView integralCenterTvNum,
      @NonNull LinearLayout llMovableWindow, @NonNull ConstraintLayout topLayout,
      @NonNull IconFontTextView tvBillRecord, @NonNull IconFontTextView tvExchangeRecord) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.guideLine = guideLine;
    this.imgConfig1 = imgConfig1;
    this.imgConfig2 = imgConfig2;
    this.imgConfig3 = imgConfig3;
    this.imgConfig4 = imgConfig4;
    this.imgConfig5 = imgConfig5;
    this.imgConfig6 = imgConfig6;
    this.imgTopBg = imgTopBg;
    this.integralCenterTvNum = integralCenterTvNum;
    this.llMovableWindow = llMovableWindow;
    this.topLayout = topLayout;
    this.tvBillRecord = tvBillRecord;
    this.tvExchangeRecord = tvExchangeRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ItemIntegralCenterTopHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached, and addView is called on parent only when
   * attachToParent is true; in that case parent must be non-null.
   */
  @NonNull
  public static ItemIntegralCenterTopHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_integral_center_top_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralCenterTopHeadBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks out of this block with id holding the ID it just tried. The code
    // after the block turns that ID into a readable name, so one error path serves all fourteen
    // lookups.
    missingId: {
      // Lookups run in alphabetical ID order, which also sets which missing view is reported when
      // several are absent.
      id = R.id.bannerLayout;
      CommonActivityBanner bannerLayout = (CommonActivityBanner) ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.img_config_1;
      ImageView imgConfig1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgConfig1 == null) {
        break missingId;
      }

      id = R.id.img_config_2;
      ImageView imgConfig2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgConfig2 == null) {
        break missingId;
      }

      id = R.id.img_config_3;
      ImageView imgConfig3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgConfig3 == null) {
        break missingId;
      }

      id = R.id.img_config_4;
      ImageView imgConfig4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgConfig4 == null) {
        break missingId;
      }

      id = R.id.img_config_5;
      ImageView imgConfig5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgConfig5 == null) {
        break missingId;
      }

      id = R.id.img_config_6;
      ImageView imgConfig6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgConfig6 == null) {
        break missingId;
      }

      id = R.id.img_top_bg;
      ImageView imgTopBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTopBg == null) {
        break missingId;
      }

      id = R.id.integral_center_tv_num;
      TuhuMediumTextView integralCenterTvNum = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (integralCenterTvNum == null) {
        break missingId;
      }

      id = R.id.ll_movable_window;
      LinearLayout llMovableWindow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMovableWindow == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_bill_record;
      IconFontTextView tvBillRecord = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillRecord == null) {
        break missingId;
      }

      id = R.id.tv_exchange_record;
      IconFontTextView tvExchangeRecord = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRecord == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout requires the layout to use that root type; another type
      // throws ClassCastException here after all lookups have succeeded.
      return new ItemIntegralCenterTopHeadBinding((RelativeLayout) rootView, bannerLayout,
          guideLine, imgConfig1, imgConfig2, imgConfig3, imgConfig4, imgConfig5, imgConfig6,
          imgTopBg, integralCenterTvNum, llMovableWindow, topLayout, tvBillRecord,
          tvExchangeRecord);
    }
    // For example, if the first five config images are found but img_config_6 is not, id is
    // R.id.img_config_6 and the message ends with its full resource name. The lookups from
    // img_top_bg onward are not run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

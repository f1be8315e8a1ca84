/*
 * Looks up each header view of MemberTaskHeadViewHolder inside the inflated source view and stores
 * it in the holder's matching field. Clicks on the avatar, the exchange link and the sign button
 * are all routed to the holder's single onClick. The constructor has to finish before the holder
 * reads any of these fields. unbind undoes this exactly once: it nulls the fields and removes the
 * three click listeners, and any later call throws.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

public class MemberTaskHeadViewHolder_ViewBinding implements Unbinder {
  private MemberTaskHeadViewHolder target;

  /**
   * Avatar view, kept so unbind can remove the click listener set on it; view1 and view2 do the
   * same for the exchange link and the sign button.
   */
  private View view;

  private View view1;

  private View view2;

  @UiThread
  public MemberTaskHeadViewHolder_ViewBinding(final MemberTaskHeadViewHolder target, View source) {
    this.target = target;

    View view;
    // ButterKnife puts the description string into the exception it throws when the id is missing
    // from source, so a layout without this view fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.img_user_pic, "field 'imgUserPic' and method 'onClick'");
    target.imgUserPic = Utils.castView(view, R.id.img_user_pic, "field 'imgUserPic'", CircularImage.class);
    this.view = view;
    // The three clickable views share the holder's onClick, so that method must tell them apart by
    // the view it receives; the debouncing wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSignContinueDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_continue_day, "field 'tvSignContinueDay'", TextView.class);
    target.tvSignTomorrow = Utils.findRequiredViewAsType(source, R.id.tv_sign_tomorrow, "field 'tvSignTomorrow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_exchange, "field 'tvGoExchangeArea' and method 'onClick'");
    target.tvGoExchangeArea = Utils.castView(view, R.id.tv_go_exchange, "field 'tvGoExchangeArea'", TextView.class);
    this.view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
    target.switchSignNotify = Utils.findRequiredViewAsType(source, R.id.rl_sign_notify, "field 'switchSignNotify'", RelativeLayout.class);
    // The slide background and slider are bound as plain View because only View methods are needed
    // on them, while the notify row is cast to RelativeLayout.
    target.switchSlideBg = Utils.findRequiredView(source, R.id.view_slide_bg, "field 'switchSlideBg'");
    target.switchSlider = Utils.findRequiredView(source, R.id.view_slide, "field 'switchSlider'");
    target.mSlClickSign = Utils.findRequiredViewAsType(source, R.id.sl_click_sign, "field 'mSlClickSign'", ShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_click_sign, "field 'mTvClickSign' and method 'onClick'");
    target.mTvClickSign = Utils.castView(view, R.id.tv_click_sign, "field 'mTvClickSign'", TextView.class);
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container is the last required lookup; if any earlier id is missing, binding stops
    // before this line and the remaining fields stay null.
    target.mLlSignListContainer = Utils.findRequiredViewAsType(source, R.id.layout_sign_list_container, "field 'mLlSignListContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberTaskHeadViewHolder target = this.target;
    // Clearing target right after this check makes unbind one-shot, so a second call throws
    // instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserPic = null;
    target.tvSignContinueDay = null;
    target.tvSignTomorrow = null;
    target.tvGoExchangeArea = null;
    target.tvIntegralNum = null;
    target.switchSignNotify = null;
    target.switchSlideBg = null;
    target.switchSlider = null;
    target.mSlClickSign = null;
    target.mTvClickSign = null;
    target.mLlSignListContainer = null;

    // The anonymous listeners capture target, so detaching them keeps the views from holding the
    // holder after unbind.
    view.setOnClickListener(null);
    view = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}

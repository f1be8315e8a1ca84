/*
 * Inflates or wraps the item_member_task_page_head layout and exposes its RelativeLayout root and
 * sixteen child views as public final fields. Both inflate overloads build the tree from the
 * layout resource and pass the root to bind. bind resolves the children one by one in declaration
 * order and calls the private constructor only when all sixteen are present, so every field is
 * non-null afterwards. The first absent ID ends the search and is reported in a
 * NullPointerException. Each found view and the root are cast to their declared classes, and a
 * mismatch surfaces as ClassCastException.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMemberTaskPageHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView guideIntegral;

  @NonNull
  public final TuhuBoldTextView guideSignTitle;

  @NonNull
  public final CircularImage imgUserPic;

  @NonNull
  public final LinearLayout layoutSignListContainer;

  @NonNull
  public final LinearLayout llHeadImg;

  @NonNull
  public final RelativeLayout rlHeadInfo;

  @NonNull
  public final RelativeLayout rlSignNotify;

  @NonNull
  public final ShadowLayout slClickSign;

  @NonNull
  public final CustomStatusBarView statusBar;

  @NonNull
  public final TextView tvClickSign;

  @NonNull
  public final TextView tvGoExchange;

  @NonNull
  public final TextView tvIntegralNum;

  @NonNull
  public final TextView tvSignContinueDay;

  @NonNull
  public final TextView tvSignTomorrow;

  /**
   * viewSlide and viewSlideBg are typed as plain View, so any view class carrying these IDs is
   * accepted.
   */
  @NonNull
  public final View viewSlide;

  @NonNull
  public final View viewSlideBg;

  /**
   * Private and reached only from bind, whose sixteen checks guarantee that each argument is
   * non-null.
   */
  private ItemMemberTaskPageHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView guideIntegral, @NonNull TuhuBoldTextView guideSignTitle,
      @NonNull CircularImage imgUserPic, @NonNull LinearLayout layoutSignListContainer,
      @NonNull LinearLayout llHeadImg, @NonNull RelativeLayout rlHeadInfo,
      @NonNull RelativeLayout rlSignNotify, @NonNull ShadowLayout slClickSign,
      @NonNull CustomStatusBarView statusBar, @NonNull TextView tvClickSign,
      @NonNull TextView tvGoExchange, @NonNull TextView tvIntegralNum,
      @NonNull TextView tvSignContinueDay, @NonNull TextView tvSignTomorrow, @NonNull View viewSlide,
      @NonNull View viewSlideBg) {
    this.rootView = rootView;
    this.guideIntegral = guideIntegral;
    this.guideSignTitle = guideSignTitle;
    this.imgUserPic = imgUserPic;
    this.layoutSignListContainer = layoutSignListContainer;
    this.llHeadImg = llHeadImg;
    this.rlHeadInfo = rlHeadInfo;
    this.rlSignNotify = rlSignNotify;
    this.slClickSign = slClickSign;
    this.statusBar = statusBar;
    this.tvClickSign = tvClickSign;
    this.tvGoExchange = tvGoExchange;
    this.tvIntegralNum = tvIntegralNum;
    this.tvSignContinueDay = tvSignContinueDay;
    this.tvSignTomorrow = tvSignTomorrow;
    this.viewSlide = viewSlide;
    this.viewSlideBg = viewSlideBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberTaskPageHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberTaskPageHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never attaches the root itself. The
    // manual addView below runs only when attachToParent is true and throws if parent is null.
    View root = inflater.inflate(R.layout.item_member_task_page_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberTaskPageHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID just
    // searched. For example, if status_bar and view_slide are both absent, the search stops at
    // R.id.status_bar, and view_slide is never checked. Reordering these steps changes which ID a
    // broken layout reports, but not whether binding fails.
    missingId: {
      id = R.id.guide_integral;
      TextView guideIntegral = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideIntegral == null) {
        break missingId;
      }

      id = R.id.guide_sign_title;
      TuhuBoldTextView guideSignTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (guideSignTitle == null) {
        break missingId;
      }

      id = R.id.img_user_pic;
      CircularImage imgUserPic = (CircularImage) ViewBindings.findChildViewById(rootView, id);
      if (imgUserPic == null) {
        break missingId;
      }

      id = R.id.layout_sign_list_container;
      LinearLayout layoutSignListContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSignListContainer == null) {
        break missingId;
      }

      id = R.id.ll_head_img;
      LinearLayout llHeadImg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHeadImg == null) {
        break missingId;
      }

      id = R.id.rl_head_info;
      RelativeLayout rlHeadInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHeadInfo == null) {
        break missingId;
      }

      id = R.id.rl_sign_notify;
      RelativeLayout rlSignNotify = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSignNotify == null) {
        break missingId;
      }

      id = R.id.sl_click_sign;
      // This cast and the ones for statusBar, imgUserPic and guideSignTitle require views of those
      // exact classes or subclasses; any other class throws ClassCastException instead of the
      // missing-ID error.
      ShadowLayout slClickSign = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (slClickSign == null) {
        break missingId;
      }

      id = R.id.status_bar;
      CustomStatusBarView statusBar = (CustomStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_click_sign;
      TextView tvClickSign = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClickSign == null) {
        break missingId;
      }

      id = R.id.tv_go_exchange;
      TextView tvGoExchange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoExchange == null) {
        break missingId;
      }

      id = R.id.tv_integral_num;
      TextView tvIntegralNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralNum == null) {
        break missingId;
      }

      id = R.id.tv_sign_continue_day;
      TextView tvSignContinueDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignContinueDay == null) {
        break missingId;
      }

      id = R.id.tv_sign_tomorrow;
      TextView tvSignTomorrow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignTomorrow == null) {
        break missingId;
      }

      id = R.id.view_slide;
      // No cast is applied here, so only the absence of the view can fail this step.
      View viewSlide = ViewBindings.findChildViewById(rootView, id);
      if (viewSlide == null) {
        break missingId;
      }

      id = R.id.view_slide_bg;
      View viewSlideBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSlideBg == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout fails only after
      // all sixteen children were found.
      return new ItemMemberTaskPageHeadBinding((RelativeLayout) rootView, guideIntegral,
          guideSignTitle, imgUserPic, layoutSignListContainer, llHeadImg, rlHeadInfo, rlSignNotify,
          slClickSign, statusBar, tvClickSign, tvGoExchange, tvIntegralNum, tvSignContinueDay,
          tvSignTomorrow, viewSlide, viewSlideBg);
    }
    // getResourceName maps the failing int back to its package:id/entry form, so the message names
    // the missing view, for instance ending in id/status_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the act_bbs layout, a RelativeLayout root with fifteen required children, to typed fields
 * for direct access. Both inflate overloads end in bind. bind looks up each child by id in field
 * order, stops at the first one that is missing and reports its resource name in a
 * NullPointerException. The bbsHome field is not looked up: it is the root itself, so bbsHome and
 * getRoot return the same view. Two different IconFontTextView classes are in use. The imported
 * com.core one types iconArrowBack, and the fully qualified cn.DorteMex one types the two iftv
 * fields.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.tools.view.ScaleTabLayout;
import cn.DorteMex.Activity.forum.view.BBSRedCreateButtonView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;
import cn.DorteMex.view.NoScrollViewPager;
import cn.DorteMex.widget.CircularImage;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ActBbsBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; it is the same object as bbsHome.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bbsContent;

  @NonNull
  public final BBSRedCreateButtonView bbsCreateButtonView;

  /**
   * Holds the root itself, not a child, because bind assigns rootView here instead of searching by
   * id.
   */
  @NonNull
  public final RelativeLayout bbsHome;

  @NonNull
  public final ImageView bbsTopStatusBg;

  @NonNull
  public final ImageView bgBbsPageSkeleton;

  /**
   * Typed as the imported com.core IconFontTextView, unlike the two fields below. The view under
   * icon_arrow_back must be that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IconFontTextView iconArrowBack;

  /**
   * The cn.DorteMex IconFontTextView is written out in full because the simple name is already
   * taken by the com.core import.
   */
  @NonNull
  public final cn.DorteMex.view.textview.IconFontTextView iftvBbsAllCar;

  @NonNull
  public final cn.DorteMex.view.textview.IconFontTextView iftvBbsSearch;

  @NonNull
  public final CircularImage imgBbsHead;

  @NonNull
  public final RelativeLayout layoutBbsTop;

  @NonNull
  public final RelativeLayout llTitleArrowBack;

  @NonNull
  public final RelativeLayout rlytTop;

  @NonNull
  public final ScaleTabLayout tabLayout;

  @NonNull
  public final TextView tvBbsNewsNum;

  @NonNull
  public final CustomStatusBarView viewStatusBar;

  @NonNull
  public final NoScrollViewPager vpBbs;

  /**
   * Called only from bind once every child has been found; each reference is stored as given.
   */
  private ActBbsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bbsContent,
      @NonNull BBSRedCreateButtonView bbsCreateButtonView, @NonNull RelativeLayout bbsHome,
      @NonNull ImageView bbsTopStatusBg, @NonNull ImageView bgBbsPageSkeleton,
      @NonNull IconFontTextView iconArrowBack,
      @NonNull cn.DorteMex.view.textview.IconFontTextView iftvBbsAllCar,
      @NonNull cn.DorteMex.view.textview.IconFontTextView iftvBbsSearch,
      @NonNull CircularImage imgBbsHead, @NonNull RelativeLayout layoutBbsTop,
      @NonNull RelativeLayout llTitleArrowBack, @NonNull RelativeLayout rlytTop,
      @NonNull ScaleTabLayout tabLayout, @NonNull TextView tvBbsNewsNum,
      @NonNull CustomStatusBarView viewStatusBar, @NonNull NoScrollViewPager vpBbs) {
    this.rootView = rootView;
    this.bbsContent = bbsContent;
    this.bbsCreateButtonView = bbsCreateButtonView;
    this.bbsHome = bbsHome;
    this.bbsTopStatusBg = bbsTopStatusBg;
    this.bgBbsPageSkeleton = bgBbsPageSkeleton;
    this.iconArrowBack = iconArrowBack;
    this.iftvBbsAllCar = iftvBbsAllCar;
    this.iftvBbsSearch = iftvBbsSearch;
    this.imgBbsHead = imgBbsHead;
    this.layoutBbsTop = layoutBbsTop;
    this.llTitleArrowBack = llTitleArrowBack;
    this.rlytTop = rlytTop;
    this.tabLayout = tabLayout;
    this.tvBbsNewsNum = tvBbsNewsNum;
    this.viewStatusBar = viewStatusBar;
    this.vpBbs = vpBbs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBbsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved and the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBbsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the returned view is the act_bbs root that bind casts. The
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.act_bbs, parent, false);
    if (attachToParent) {
      // Attaching here after inflation matches inflating with attach set to true, while keeping
      // the root in hand for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBbsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Writing id before each lookup lets the error path name the view that was not found. If
      // bbs_content and vp_bbs are both absent, only bbs_content is reported.
      id = R.id.bbs_content;
      RelativeLayout bbsContent = ViewBindings.findChildViewById(rootView, id);
      if (bbsContent == null) {
        break missingId;
      }

      id = R.id.bbs_create_button_view;
      BBSRedCreateButtonView bbsCreateButtonView = ViewBindings.findChildViewById(rootView, id);
      if (bbsCreateButtonView == null) {
        break missingId;
      }

      // No lookup happens here, so id is not updated and this step cannot leave the block. A root
      // that is not a RelativeLayout fails with ClassCastException at this cast instead.
      RelativeLayout bbsHome = (RelativeLayout) rootView;

      id = R.id.bbs_top_status_bg;
      ImageView bbsTopStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (bbsTopStatusBg == null) {
        break missingId;
      }

      id = R.id.bg_bbs_page_skeleton;
      ImageView bgBbsPageSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (bgBbsPageSkeleton == null) {
        break missingId;
      }

      id = R.id.icon_arrow_back;
      IconFontTextView iconArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowBack == null) {
        break missingId;
      }

      id = R.id.iftv_bbs_allCar;
      cn.DorteMex.view.textview.IconFontTextView iftvBbsAllCar = ViewBindings.findChildViewById(rootView, id);
      if (iftvBbsAllCar == null) {
        break missingId;
      }

      id = R.id.iftv_bbs_search;
      cn.DorteMex.view.textview.IconFontTextView iftvBbsSearch = ViewBindings.findChildViewById(rootView, id);
      if (iftvBbsSearch == null) {
        break missingId;
      }

      id = R.id.img_bbs_head;
      CircularImage imgBbsHead = ViewBindings.findChildViewById(rootView, id);
      if (imgBbsHead == null) {
        break missingId;
      }

      id = R.id.layout_bbs_top;
      RelativeLayout layoutBbsTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutBbsTop == null) {
        break missingId;
      }

      id = R.id.ll_title_arrow_back;
      RelativeLayout llTitleArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (llTitleArrowBack == null) {
        break missingId;
      }

      id = R.id.rlyt_top;
      RelativeLayout rlytTop = ViewBindings.findChildViewById(rootView, id);
      if (rlytTop == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      ScaleTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_bbs_news_num;
      TextView tvBbsNewsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBbsNewsNum == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      CustomStatusBarView viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.vp_bbs;
      NoScrollViewPager vpBbs = ViewBindings.findChildViewById(rootView, id);
      if (vpBbs == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view.
      return new ActBbsBinding((RelativeLayout) rootView, bbsContent, bbsCreateButtonView, bbsHome,
          bbsTopStatusBg, bgBbsPageSkeleton, iconArrowBack, iftvBbsAllCar, iftvBbsSearch, imgBbsHead,
          layoutBbsTop, llTitleArrowBack, rlytTop, tabLayout, tvBbsNewsNum, viewStatusBar, vpBbs);
    }
    // Turns the numeric id into its package:type/entry name. For example, a missing vp_bbs gives a
    // message ending in id/vp_bbs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

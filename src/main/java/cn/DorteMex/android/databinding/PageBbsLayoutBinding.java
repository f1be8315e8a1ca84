/*
 * Binds the views of the page_bbs_layout layout to seventeen typed public fields plus the root.
 * Either inflate overload inflates the layout and hands the root to bind; bind can also be called
 * on a root inflated elsewhere. bind finds each child by id in a fixed order and stops at the
 * first one that is missing, throwing a NullPointerException that names it. This means a returned
 * binding never has an unset field. getRoot gives back the top RelativeLayout for the caller to
 * attach or display.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.view.BBSAddCircleButton;
import cn.DorteMex.Activity.forum.view.BBSRedCreateButtonView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;
import cn.DorteMex.weidget.THDesignIconFontTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Fields are final and assigned once, so a binding always refers to the views found in a single
 * bind call.
 */
public final class PageBbsLayoutBinding implements ViewBinding {
  /**
   * Filled from the view passed to bind, cast to RelativeLayout; a layout whose top view is
   * another type fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BBSRedCreateButtonView bbsCreateButtonView;

  @NonNull
  public final ImageView bbsTopStatusBg;

  @NonNull
  public final BBSAddCircleButton btnCarCircleAdd;

  @NonNull
  public final IconFontTextView iconArrowBack;

  @NonNull
  public final IconFontTextView iconCircleTitleArrow;

  @NonNull
  public final RelativeLayout layoutCircleTitle;

  @NonNull
  public final RelativeLayout layoutViewStatusBar;

  @NonNull
  public final LinearLayout llCircleTitle;

  @NonNull
  public final RelativeLayout llIconArrowBack;

  @NonNull
  public final LinearLayout llTitleGround;

  @NonNull
  public final LinearLayout llTitleSearch;

  @NonNull
  public final LinearLayout llTitleShare;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCircleTitle;

  @NonNull
  public final THDesignIconFontTextView tvTitleShare;

  @NonNull
  public final CustomStatusBarView viewStatusBar;

  @NonNull
  public final View viewStatusBarBg;

  /**
   * Takes the root plus the seventeen children in the same order bind looks them up. Only bind
   * calls it, after every lookup has returned non-null.
   */
  private PageBbsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BBSRedCreateButtonView bbsCreateButtonView, @NonNull ImageView bbsTopStatusBg,
      @NonNull BBSAddCircleButton btnCarCircleAdd, @NonNull IconFontTextView iconArrowBack,
      @NonNull IconFontTextView iconCircleTitleArrow, @NonNull RelativeLayout layoutCircleTitle,
      @NonNull RelativeLayout layoutViewStatusBar, @NonNull LinearLayout llCircleTitle,
      @NonNull RelativeLayout llIconArrowBack, @NonNull LinearLayout llTitleGround,
      @NonNull LinearLayout llTitleSearch, @NonNull LinearLayout llTitleShare,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCircleTitle,
      @NonNull THDesignIconFontTextView tvTitleShare, @NonNull CustomStatusBarView viewStatusBar,
      @NonNull View viewStatusBarBg) {
    this.rootView = rootView;
    this.bbsCreateButtonView = bbsCreateButtonView;
    this.bbsTopStatusBg = bbsTopStatusBg;
    this.btnCarCircleAdd = btnCarCircleAdd;
    this.iconArrowBack = iconArrowBack;
    this.iconCircleTitleArrow = iconCircleTitleArrow;
    this.layoutCircleTitle = layoutCircleTitle;
    this.layoutViewStatusBar = layoutViewStatusBar;
    this.llCircleTitle = llCircleTitle;
    this.llIconArrowBack = llIconArrowBack;
    this.llTitleGround = llTitleGround;
    this.llTitleSearch = llTitleSearch;
    this.llTitleShare = llTitleShare;
    this.recyclerView = recyclerView;
    this.tvCircleTitle = tvCircleTitle;
    this.tvTitleShare = tvTitleShare;
    this.viewStatusBar = viewStatusBar;
    this.viewStatusBarBg = viewStatusBarBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same object bind received, so the caller can add it to a window or container.
    return rootView;
  }

  @NonNull
  public static PageBbsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach: the root comes back detached and without
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBbsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater returns the layout root itself.
    // Passing it through as true would make the inflater return the parent instead.
    View root = inflater.inflate(R.layout.page_bbs_layout, parent, false);
    // When this is true the caller must also supply a parent, because parent is dereferenced in
    // the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, the root goes through the same checks as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static PageBbsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each failed check breaks out of this block and skips the return, so control reaches the
    // lookup of the resource name with id set to the view that was not found.
    missingId: {
      id = R.id.bbs_create_button_view;
      BBSRedCreateButtonView bbsCreateButtonView = ViewBindings.findChildViewById(rootView, id);
      if (bbsCreateButtonView == null) {
        break missingId;
      }

      // This lookup and the ones after it only run if every earlier lookup succeeded.
      id = R.id.bbs_top_status_bg;
      ImageView bbsTopStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (bbsTopStatusBg == null) {
        break missingId;
      }

      id = R.id.btn_car_circle_add;
      BBSAddCircleButton btnCarCircleAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnCarCircleAdd == null) {
        break missingId;
      }

      id = R.id.icon_arrow_back;
      IconFontTextView iconArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowBack == null) {
        break missingId;
      }

      id = R.id.icon_circle_title_arrow;
      IconFontTextView iconCircleTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconCircleTitleArrow == null) {
        break missingId;
      }

      id = R.id.layout_circle_title;
      RelativeLayout layoutCircleTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCircleTitle == null) {
        break missingId;
      }

      id = R.id.layout_view_status_bar;
      RelativeLayout layoutViewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewStatusBar == null) {
        break missingId;
      }

      id = R.id.ll_circle_title;
      LinearLayout llCircleTitle = ViewBindings.findChildViewById(rootView, id);
      if (llCircleTitle == null) {
        break missingId;
      }

      id = R.id.ll_icon_arrow_back;
      RelativeLayout llIconArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (llIconArrowBack == null) {
        break missingId;
      }

      id = R.id.ll_title_ground;
      LinearLayout llTitleGround = ViewBindings.findChildViewById(rootView, id);
      if (llTitleGround == null) {
        break missingId;
      }

      id = R.id.ll_title_search;
      LinearLayout llTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSearch == null) {
        break missingId;
      }

      id = R.id.ll_title_share;
      LinearLayout llTitleShare = ViewBindings.findChildViewById(rootView, id);
      if (llTitleShare == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_circle_title;
      TextView tvCircleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_share;
      THDesignIconFontTextView tvTitleShare = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShare == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      CustomStatusBarView viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // This is the last check. A layout missing several of these ids produces a single exception,
      // and that exception names whichever missing id comes earliest in this list.
      id = R.id.view_status_bar_bg;
      View viewStatusBarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarBg == null) {
        break missingId;
      }

      // Every local is non-null at this point, so the constructor can keep its @NonNull promise
      // for all seventeen fields.
      return new PageBbsLayoutBinding((RelativeLayout) rootView, bbsCreateButtonView, bbsTopStatusBg,
          btnCarCircleAdd, iconArrowBack, iconCircleTitleArrow, layoutCircleTitle,
          layoutViewStatusBar, llCircleTitle, llIconArrowBack, llTitleGround, llTitleSearch,
          llTitleShare, recyclerView, tvCircleTitle, tvTitleShare, viewStatusBar, viewStatusBarBg);
    }
    // Resolves the failed id to its resource name for the message. The exception type is
    // NullPointerException even though nothing has been dereferenced yet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

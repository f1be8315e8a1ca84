/*
 * Binds the views of the page_bbs_interest_layout layout to typed fields, so callers reach each
 * child without repeated id lookups. Both inflate overloads end in bind, and a caller that already
 * has the inflated root can call bind directly. bind looks up eight required children by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. A binding
 * object therefore exists only when every field holds a view. getRoot returns the RelativeLayout
 * at the top of the layout, which is what a caller attaches or shows.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.view.BBSRedCreateButtonView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Every view reference is final and set once in the private constructor, so an instance stays tied
 * to the one view tree it was built from.
 */
public final class PageBbsInterestLayoutBinding implements ViewBinding {
  /**
   * bind casts the root it is given to RelativeLayout, so a root of any other type fails there
   * with a ClassCastException before this field is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BBSRedCreateButtonView bbsCreateButtonView;

  @NonNull
  public final IconFontTextView iconArrowBack;

  @NonNull
  public final RelativeLayout layoutCircleTitle;

  @NonNull
  public final RelativeLayout layoutViewStatusBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCircleTitle;

  @NonNull
  public final CustomStatusBarView viewStatusBar;

  @NonNull
  public final View viewStatusBarBg;

  /**
   * Private, so bind is the only caller, and every argument has been null-checked before it
   * arrives here.
   */
  private PageBbsInterestLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BBSRedCreateButtonView bbsCreateButtonView, @NonNull IconFontTextView iconArrowBack,
      @NonNull RelativeLayout layoutCircleTitle, @NonNull RelativeLayout layoutViewStatusBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCircleTitle,
      @NonNull CustomStatusBarView viewStatusBar, @NonNull View viewStatusBarBg) {
    this.rootView = rootView;
    this.bbsCreateButtonView = bbsCreateButtonView;
    this.iconArrowBack = iconArrowBack;
    this.layoutCircleTitle = layoutCircleTitle;
    this.layoutViewStatusBar = layoutViewStatusBar;
    this.recyclerView = recyclerView;
    this.tvCircleTitle = tvCircleTitle;
    this.viewStatusBar = viewStatusBar;
    this.viewStatusBarBg = viewStatusBarBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBbsInterestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no container to resolve layout attributes against, and the returned
    // root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBbsInterestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is done by
    // hand below because inflating with attach set to true returns the parent rather than the
    // layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.page_bbs_interest_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBbsInterestLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block past the return, landing on the exception code with
    // id still holding the id that failed. If both icon_arrow_back and recyclerView were absent,
    // the message would name icon_arrow_back, because it is checked first.
    missingId: {
      id = R.id.bbs_create_button_view;
      BBSRedCreateButtonView bbsCreateButtonView = ViewBindings.findChildViewById(rootView, id);
      if (bbsCreateButtonView == null) {
        break missingId;
      }

      id = R.id.icon_arrow_back;
      IconFontTextView iconArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowBack == null) {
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

      id = R.id.view_status_bar;
      CustomStatusBarView viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.view_status_bar_bg;
      View viewStatusBarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarBg == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new PageBbsInterestLayoutBinding((RelativeLayout) rootView, bbsCreateButtonView,
          iconArrowBack, layoutCircleTitle, layoutViewStatusBar, recyclerView, tvCircleTitle,
          viewStatusBar, viewStatusBarBg);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

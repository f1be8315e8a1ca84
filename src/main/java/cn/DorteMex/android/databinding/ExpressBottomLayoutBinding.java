/*
 * Wraps the express_bottom_layout layout, a LinearLayout root containing a PagerSlidingTabStrip, a
 * CustomViewpager and two container views. Callers inflate through either inflate overload or hand
 * an existing view to bind. Every path ends in bind, which looks up four IDs in order and builds
 * the binding only when each lookup succeeds. The fields are public and final, so callers read the
 * views directly after construction.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Orderlogistics.adapter.CustomViewpager;
import cn.DorteMex.android.R;
import cn.DorteMex.view.PagerSlidingTabStrip;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpressBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Tab strip and pager are held as separate fields; this class does nothing to connect them.
   */
  @NonNull
  public final PagerSlidingTabStrip bottomSheetContentTab;

  @NonNull
  public final CustomViewpager bottomSheetContentTrackingLog;

  @NonNull
  public final LinearLayout horizonView;

  @NonNull
  public final FrameLayout tabExWrapContent;

  /**
   * Private; reached only from bind after all four views were found non-null.
   */
  private ExpressBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PagerSlidingTabStrip bottomSheetContentTab,
      @NonNull CustomViewpager bottomSheetContentTrackingLog,
      @NonNull LinearLayout horizonView, @NonNull FrameLayout tabExWrapContent) {
    this.rootView = rootView;
    this.bottomSheetContentTab = bottomSheetContentTab;
    this.bottomSheetContentTrackingLog = bottomSheetContentTrackingLog;
    this.horizonView = horizonView;
    this.tabExWrapContent = tabExWrapContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.express_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressBottomLayoutBinding bind(@NonNull View rootView) {
    // Lookups run bottom_sheet_content_tab, bottom_sheet_content_trackingLog, horizon_view, then
    // tab_ex_wrap_content. If the pager and horizon_view were both absent, the error names
    // bottom_sheet_content_trackingLog, because the search stops at the first gap.
    int id;
    missingId: {
      id = R.id.bottom_sheet_content_tab;
      PagerSlidingTabStrip bottomSheetContentTab = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContentTab == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_content_trackingLog;
      CustomViewpager bottomSheetContentTrackingLog = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContentTrackingLog == null) {
        break missingId;
      }

      id = R.id.horizon_view;
      LinearLayout horizonView = ViewBindings.findChildViewById(rootView, id);
      if (horizonView == null) {
        break missingId;
      }

      id = R.id.tab_ex_wrap_content;
      FrameLayout tabExWrapContent = ViewBindings.findChildViewById(rootView, id);
      if (tabExWrapContent == null) {
        break missingId;
      }

      // Casting the root requires the layout to start with a LinearLayout; otherwise
      // ClassCastException is thrown here.
      return new ExpressBottomLayoutBinding((LinearLayout) rootView, bottomSheetContentTab,
          bottomSheetContentTrackingLog, horizonView, tabExWrapContent);
    }
    // Resolves the ID of the failed step to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

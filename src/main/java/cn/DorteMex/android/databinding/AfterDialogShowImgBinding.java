/*
 * Binds an image dialog layout: a RelativeLayout root holding a RoundCornerIndicaor and a
 * ViewPager. The inflate overloads create the tree and route it through bind. bind resolves the
 * two children by ID and throws a NullPointerException naming the first one absent. RelativeBg is
 * the root itself, so getRoot and RelativeBg refer to one view, and a root of another type is
 * rejected with ClassCastException before any lookup runs.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;

import pageindicator.indicator.RoundCornerIndicaor;

public final class AfterDialogShowImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RelativeBg;

  @NonNull
  public final RoundCornerIndicaor afterIndicatorImg;

  @NonNull
  public final ViewPager afterViewpagerImg;

  private AfterDialogShowImgBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeBg, @NonNull RoundCornerIndicaor afterIndicatorImg,
      @NonNull ViewPager afterViewpagerImg) {
    this.rootView = rootView;
    this.RelativeBg = RelativeBg;
    this.afterIndicatorImg = afterIndicatorImg;
    this.afterViewpagerImg = afterViewpagerImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterDialogShowImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterDialogShowImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching is left to the addView call
    // below. That call requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.after_dialog_show_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterDialogShowImgBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The root serves as RelativeBg, so no lookup or id update is needed. A root of another type
      // throws ClassCastException here.
      RelativeLayout RelativeBg = (RelativeLayout) rootView;

      // The indicator is checked before the pager, so if both are missing the error names the
      // indicator's ID.
      id = R.id.after_indicator__Img;
      RoundCornerIndicaor afterIndicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (afterIndicatorImg == null) {
        break missingId;
      }

      id = R.id.after_viewpager_Img;
      ViewPager afterViewpagerImg = ViewBindings.findChildViewById(rootView, id);
      if (afterViewpagerImg == null) {
        break missingId;
      }

      return new AfterDialogShowImgBinding((RelativeLayout) rootView, RelativeBg, afterIndicatorImg,
          afterViewpagerImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a typed holder for the activity_maintenceordegoodsinfoview layout: a LinearLayout root
 * plus a RelativeLayout, a second LinearLayout, a ScrollListView and a TextView found inside it.
 * The inflate overloads inflate the layout and hand the result to bind. bind looks up the four
 * children in a fixed order and either builds the holder with all of them or throws for the first
 * one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollListView;

/**
 * Instances are built only through bind, so each public field refers to a view found under
 * rootView.
 */
public final class ActivityMaintenceordegoodsinfoviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeleftButtonGoods;

  @NonNull
  public final LinearLayout backColor;

  @NonNull
  public final ScrollListView listviewMaintentorder;

  @NonNull
  public final TextView topCenterTextGoods;

  private ActivityMaintenceordegoodsinfoviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeleftButtonGoods, @NonNull LinearLayout backColor,
      @NonNull ScrollListView listviewMaintentorder, @NonNull TextView topCenterTextGoods) {
    this.rootView = rootView;
    this.RelativeleftButtonGoods = RelativeleftButtonGoods;
    this.backColor = backColor;
    this.listviewMaintentorder = listviewMaintentorder;
    this.topCenterTextGoods = topCenterTextGoods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintenceordegoodsinfoviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenceordegoodsinfoviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters and is never attached here. Attaching is a
    // separate step, so the returned root is the inflated LinearLayout even when attachToParent is
    // true; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_maintenceordegoodsinfoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenceordegoodsinfoviewBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being searched, so a break out of this labeled block
    // leaves id holding the first missing view. Later views are not checked once one is missing.
    missingId: {
      id = R.id.Relativeleft_button_goods;
      RelativeLayout RelativeleftButtonGoods = ViewBindings.findChildViewById(rootView, id);
      if (RelativeleftButtonGoods == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.kf R class rather than this module's, so the layout must
      // use that same resource id for the view to be found.
      id = cn.dortemex.kf.R.id.back_color;
      LinearLayout backColor = ViewBindings.findChildViewById(rootView, id);
      if (backColor == null) {
        break missingId;
      }

      id = R.id.listview_maintentorder;
      ScrollListView listviewMaintentorder = ViewBindings.findChildViewById(rootView, id);
      if (listviewMaintentorder == null) {
        break missingId;
      }

      id = R.id.top_center_text_goods;
      TextView topCenterTextGoods = ViewBindings.findChildViewById(rootView, id);
      if (topCenterTextGoods == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with a ClassCastException rather than the missing-view error.
      return new ActivityMaintenceordegoodsinfoviewBinding((LinearLayout) rootView,
          RelativeleftButtonGoods, backColor, listviewMaintentorder, topCenterTextGoods);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message shows a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

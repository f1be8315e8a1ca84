/*
 * Binds the express_bottom_goods_layout layout, whose root is a LinearLayout, to typed fields,
 * following the same inflate-then-bind path as the neighbouring bindings. Only express_data_list,
 * an ExpandableScrollView, is looked up by ID, and a missing one ends in a NullPointerException
 * naming its resource.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Orderlogistics.content.ExpandableScrollView;
import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpressBottomGoodsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableScrollView expressDataList;

  @NonNull
  public final LinearLayout expressWrap;

  private ExpressBottomGoodsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableScrollView expressDataList, @NonNull LinearLayout expressWrap) {
    this.rootView = rootView;
    this.expressDataList = expressDataList;
    this.expressWrap = expressWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressBottomGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressBottomGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added with addView only when asked, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.express_bottom_goods_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressBottomGoodsLayoutBinding bind(@NonNull View rootView) {
    // Only one ID is checked here, so on failure id can only be express_data_list.
    int id;
    missingId: {
      id = R.id.express_data_list;
      ExpandableScrollView expressDataList = ViewBindings.findChildViewById(rootView, id);
      if (expressDataList == null) {
        break missingId;
      }

      // The wrapper is the root layout itself
      LinearLayout expressWrap = (LinearLayout) rootView;

      // Both the root and expressWrap arguments receive the same cast view, so changes through
      // either field act on one LinearLayout.
      return new ExpressBottomGoodsLayoutBinding((LinearLayout) rootView, expressDataList,
          expressWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

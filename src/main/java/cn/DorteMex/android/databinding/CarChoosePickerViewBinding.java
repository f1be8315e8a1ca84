/*
 * Wraps the car_choose_picker_view layout, whose LinearLayout root holds a pager, a
 * RelativeLayout, a tag flow layout and a TextView, and exposes each of them as a final field.
 * Both inflate overloads end in bind. bind looks up the four children by id in a fixed order. It
 * then either builds the binding through the private constructor or throws, naming the first id it
 * could not find.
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

import cn.DorteMex.Activity.OrderCenterCore.content.OrderSonViewPager;
import cn.DorteMex.Activity.search.adapter.TagFlowLayout;
import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarChoosePickerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OrderSonViewPager pagerOrder;

  @NonNull
  public final RelativeLayout relativeIconFontView;

  @NonNull
  public final TagFlowLayout tagFlHistory;

  @NonNull
  public final TextView tvRevise;

  private CarChoosePickerViewBinding(@NonNull LinearLayout rootView,
      @NonNull OrderSonViewPager pagerOrder, @NonNull RelativeLayout relativeIconFontView,
      @NonNull TagFlowLayout tagFlHistory, @NonNull TextView tvRevise) {
    this.rootView = rootView;
    this.pagerOrder = pagerOrder;
    this.relativeIconFontView = relativeIconFontView;
    this.tagFlHistory = tagFlHistory;
    this.tvRevise = tvRevise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarChoosePickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarChoosePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params that fit it.
    // Attaching is left false here and done by addView below when asked, so bind always gets this
    // layout's root. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.car_choose_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarChoosePickerViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be named in the error.
    int id;
    // Each failed lookup leaves this block with id still holding that view's id, so only the first
    // missing view in this order is reported. For example, if both tag_fl_history and tv_revise
    // are absent, the error names tag_fl_history.
    missingId: {
      id = R.id.pager_order;
      OrderSonViewPager pagerOrder = ViewBindings.findChildViewById(rootView, id);
      if (pagerOrder == null) {
        break missingId;
      }

      id = R.id.relative_iconFontView;
      RelativeLayout relativeIconFontView = ViewBindings.findChildViewById(rootView, id);
      if (relativeIconFontView == null) {
        break missingId;
      }

      id = R.id.tag_fl_history;
      TagFlowLayout tagFlHistory = ViewBindings.findChildViewById(rootView, id);
      if (tagFlHistory == null) {
        break missingId;
      }

      id = R.id.tv_revise;
      TextView tvRevise = ViewBindings.findChildViewById(rootView, id);
      if (tvRevise == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all four
      // children were found.
      return new CarChoosePickerViewBinding((LinearLayout) rootView, pagerOrder,
          relativeIconFontView, tagFlHistory, tvRevise);
    }
    // getResourceName turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

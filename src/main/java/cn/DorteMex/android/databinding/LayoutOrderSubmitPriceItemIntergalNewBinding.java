/*
 * Wraps one inflated price-row layout and gives direct, typed references to six of its child
 * views, so callers need no findViewById lookups of their own. Callers either inflate the layout
 * through inflate, and both overloads end in bind, or they pass an already inflated view straight
 * to bind. bind looks up each child id in a fixed order and builds the object only when all six
 * are present. Otherwise it throws, naming the first id it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class LayoutOrderSubmitPriceItemIntergalNewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts it to RelativeLayout, so the layout's top view must
   * be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as SwitchCompat, so the view with this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat orderConfirmIntegralCheckbox;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeUserAreaIntegralContent;

  @NonNull
  public final IconFontTextView orderConfirmMergeUserAreaIntegralContentIcon;

  @NonNull
  public final LinearLayout orderConfirmMergeUserAreaIntegralContentParent;

  @NonNull
  public final TuhuBoldTextView orderConfirmMergeUserAreaIntegralName;

  @NonNull
  public final TuhuBoldTextView orderConfirmMergeUserAreaIntegralPrice;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private LayoutOrderSubmitPriceItemIntergalNewBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat orderConfirmIntegralCheckbox,
      @NonNull TuhuRegularTextView orderConfirmMergeUserAreaIntegralContent,
      @NonNull IconFontTextView orderConfirmMergeUserAreaIntegralContentIcon,
      @NonNull LinearLayout orderConfirmMergeUserAreaIntegralContentParent,
      @NonNull TuhuBoldTextView orderConfirmMergeUserAreaIntegralName,
      @NonNull TuhuBoldTextView orderConfirmMergeUserAreaIntegralPrice) {
    this.rootView = rootView;
    this.orderConfirmIntegralCheckbox = orderConfirmIntegralCheckbox;
    this.orderConfirmMergeUserAreaIntegralContent = orderConfirmMergeUserAreaIntegralContent;
    this.orderConfirmMergeUserAreaIntegralContentIcon = orderConfirmMergeUserAreaIntegralContentIcon;
    this.orderConfirmMergeUserAreaIntegralContentParent = orderConfirmMergeUserAreaIntegralContentParent;
    this.orderConfirmMergeUserAreaIntegralName = orderConfirmMergeUserAreaIntegralName;
    this.orderConfirmMergeUserAreaIntegralPrice = orderConfirmMergeUserAreaIntegralPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSubmitPriceItemIntergalNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's
    // layout_ attributes are not applied until the caller adds it with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSubmitPriceItemIntergalNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attachToParent is true lets the parent supply LayoutParams while the
    // explicit addView does the attaching. root then stays the inflated layout rather than the
    // parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_order_submit_price_item_intergal_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSubmitPriceItemIntergalNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block to the throw below while id still holds the id
    // that was being looked for.
    missingId: {
      id = R.id.order_confirm_integral_checkbox;
      // findChildViewById searches the root's children and returns null when the id is absent. Its
      // generic result is cast to the declared type on assignment.
      SwitchCompat orderConfirmIntegralCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmIntegralCheckbox == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_integral_content;
      TuhuRegularTextView orderConfirmMergeUserAreaIntegralContent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaIntegralContent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_integral_content_icon;
      IconFontTextView orderConfirmMergeUserAreaIntegralContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaIntegralContentIcon == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_integral_content_parent;
      LinearLayout orderConfirmMergeUserAreaIntegralContentParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaIntegralContentParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_integral_name;
      TuhuBoldTextView orderConfirmMergeUserAreaIntegralName = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaIntegralName == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_integral_price;
      TuhuBoldTextView orderConfirmMergeUserAreaIntegralPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaIntegralPrice == null) {
        break missingId;
      }

      return new LayoutOrderSubmitPriceItemIntergalNewBinding((RelativeLayout) rootView,
          orderConfirmIntegralCheckbox, orderConfirmMergeUserAreaIntegralContent,
          orderConfirmMergeUserAreaIntegralContentIcon,
          orderConfirmMergeUserAreaIntegralContentParent, orderConfirmMergeUserAreaIntegralName,
          orderConfirmMergeUserAreaIntegralPrice);
    }
    // Example: if the first five views exist but the price view is absent, id still equals
    // R.id.order_confirm_merge_user_area_integral_price. The message then ends with that id's full
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

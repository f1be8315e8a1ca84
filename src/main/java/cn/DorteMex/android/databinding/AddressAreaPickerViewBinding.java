/*
 * Gives typed access to the address_area_picker_view layout: four tab containers, each with a
 * title and a line view, plus a pager of the OrderSonViewPager class and a relative_iconFontView
 * container. inflate creates the tree and forwards its root to bind. bind checks the fourteen
 * children in alphabetical order of their ids and builds the binding only when all of them exist;
 * otherwise it throws, naming the first absent id. Fields are final, so they keep pointing at the
 * views found during bind even if the tree later changes.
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

import cn.DorteMex.Activity.OrderCenterCore.content.OrderSonViewPager;
import cn.DorteMex.android.R;

public final class AddressAreaPickerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class with this id is accepted; none of the four line fields
   * can make bind fail on type.
   */
  @NonNull
  public final View areaLine;

  @NonNull
  public final TextView areaTitle;

  @NonNull
  public final View cityLine;

  @NonNull
  public final TextView cityTitle;

  /**
   * The only lookup typed as the pager class; a view with id pager_order of another class makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final OrderSonViewPager pagerOrder;

  @NonNull
  public final View provinceLine;

  @NonNull
  public final TextView provinceTitle;

  @NonNull
  public final RelativeLayout relativeIconFontView;

  @NonNull
  public final View streetLine;

  @NonNull
  public final TextView streetTitle;

  @NonNull
  public final RelativeLayout tabAreaParent;

  @NonNull
  public final RelativeLayout tabCityParent;

  @NonNull
  public final RelativeLayout tabProvinceParent;

  @NonNull
  public final RelativeLayout tabStreetParent;

  private AddressAreaPickerViewBinding(@NonNull LinearLayout rootView, @NonNull View areaLine,
      @NonNull TextView areaTitle, @NonNull View cityLine, @NonNull TextView cityTitle,
      @NonNull OrderSonViewPager pagerOrder, @NonNull View provinceLine,
      @NonNull TextView provinceTitle, @NonNull RelativeLayout relativeIconFontView,
      @NonNull View streetLine, @NonNull TextView streetTitle,
      @NonNull RelativeLayout tabAreaParent, @NonNull RelativeLayout tabCityParent,
      @NonNull RelativeLayout tabProvinceParent, @NonNull RelativeLayout tabStreetParent) {
    this.rootView = rootView;
    this.areaLine = areaLine;
    this.areaTitle = areaTitle;
    this.cityLine = cityLine;
    this.cityTitle = cityTitle;
    this.pagerOrder = pagerOrder;
    this.provinceLine = provinceLine;
    this.provinceTitle = provinceTitle;
    this.relativeIconFontView = relativeIconFontView;
    this.streetLine = streetLine;
    this.streetTitle = streetTitle;
    this.tabAreaParent = tabAreaParent;
    this.tabCityParent = tabCityParent;
    this.tabProvinceParent = tabProvinceParent;
    this.tabStreetParent = tabStreetParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressAreaPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressAreaPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind then casts
    // and searches.
    View root = inflater.inflate(R.layout.address_area_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressAreaPickerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because lookups run in this order, when several views are missing the message names only the
    // earliest one, for example area_line before city_line.
    missingId: {
      id = R.id.area_line;
      View areaLine = ViewBindings.findChildViewById(rootView, id);
      if (areaLine == null) {
        break missingId;
      }

      id = R.id.area_title;
      TextView areaTitle = ViewBindings.findChildViewById(rootView, id);
      if (areaTitle == null) {
        break missingId;
      }

      id = R.id.city_line;
      View cityLine = ViewBindings.findChildViewById(rootView, id);
      if (cityLine == null) {
        break missingId;
      }

      id = R.id.city_title;
      TextView cityTitle = ViewBindings.findChildViewById(rootView, id);
      if (cityTitle == null) {
        break missingId;
      }

      id = R.id.pager_order;
      OrderSonViewPager pagerOrder = ViewBindings.findChildViewById(rootView, id);
      if (pagerOrder == null) {
        break missingId;
      }

      id = R.id.province_line;
      View provinceLine = ViewBindings.findChildViewById(rootView, id);
      if (provinceLine == null) {
        break missingId;
      }

      id = R.id.province_title;
      TextView provinceTitle = ViewBindings.findChildViewById(rootView, id);
      if (provinceTitle == null) {
        break missingId;
      }

      // The id keeps its mixed-case entry name, so both the lookup and any error message use
      // relative_iconFontView.
      id = R.id.relative_iconFontView;
      RelativeLayout relativeIconFontView = ViewBindings.findChildViewById(rootView, id);
      if (relativeIconFontView == null) {
        break missingId;
      }

      id = R.id.street_line;
      View streetLine = ViewBindings.findChildViewById(rootView, id);
      if (streetLine == null) {
        break missingId;
      }

      id = R.id.street_title;
      TextView streetTitle = ViewBindings.findChildViewById(rootView, id);
      if (streetTitle == null) {
        break missingId;
      }

      id = R.id.tab_area_parent;
      RelativeLayout tabAreaParent = ViewBindings.findChildViewById(rootView, id);
      if (tabAreaParent == null) {
        break missingId;
      }

      id = R.id.tab_city_parent;
      RelativeLayout tabCityParent = ViewBindings.findChildViewById(rootView, id);
      if (tabCityParent == null) {
        break missingId;
      }

      id = R.id.tab_province_parent;
      RelativeLayout tabProvinceParent = ViewBindings.findChildViewById(rootView, id);
      if (tabProvinceParent == null) {
        break missingId;
      }

      id = R.id.tab_street_parent;
      RelativeLayout tabStreetParent = ViewBindings.findChildViewById(rootView, id);
      if (tabStreetParent == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // two line Views, would still compile but bind the wrong views.
      return new AddressAreaPickerViewBinding((LinearLayout) rootView, areaLine, areaTitle, cityLine,
          cityTitle, pagerOrder, provinceLine, provinceTitle, relativeIconFontView, streetLine,
          streetTitle, tabAreaParent, tabCityParent, tabProvinceParent, tabStreetParent);
    }
    // Example: if everything through city_title is found and pager_order is missing, id is
    // R.id.pager_order and the message ends with a name of the form package:id/pager_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

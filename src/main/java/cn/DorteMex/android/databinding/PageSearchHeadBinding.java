/*
 * Binds the page_search_head layout to ten typed fields. It is a RelativeLayout header holding a
 * back icon, a search text, a tab layout and a car area with a logo, a name and a change-car
 * container. The inflate overloads build the view tree and pass its root to bind. bind checks
 * eight ids one after another and stops at the first missing one, throwing a NullPointerException
 * with that resource name. llTop is never looked up by id: it and getRoot refer to the same
 * RelativeLayout.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.tablayout.CommonTabLayout;

import com.core.android.widget.iconfont.IconFontTextView;

public final class PageSearchHeadBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView autoSearch;

  @NonNull
  public final IconFontTextView iftvHeadCar;

  @NonNull
  public final IconFontTextView ivBackAct;

  @NonNull
  public final ImageView ivHeadCarLogo;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final CommonTabLayout searchTabLayout;

  @NonNull
  public final TextView tvHeadCarName;

  @NonNull
  public final RelativeLayout vChangeCar;

  @NonNull
  public final LinearLayout vHeadCar;

  private PageSearchHeadBinding(@NonNull RelativeLayout rootView, @NonNull TextView autoSearch,
      @NonNull IconFontTextView iftvHeadCar, @NonNull IconFontTextView ivBackAct,
      @NonNull ImageView ivHeadCarLogo, @NonNull RelativeLayout llTop,
      @NonNull CommonTabLayout searchTabLayout, @NonNull TextView tvHeadCarName,
      @NonNull RelativeLayout vChangeCar, @NonNull LinearLayout vHeadCar) {
    this.rootView = rootView;
    this.autoSearch = autoSearch;
    this.iftvHeadCar = iftvHeadCar;
    this.ivBackAct = ivBackAct;
    this.ivHeadCarLogo = ivHeadCarLogo;
    this.llTop = llTop;
    this.searchTabLayout = searchTabLayout;
    this.tvHeadCarName = tvHeadCarName;
    this.vChangeCar = vChangeCar;
    this.vHeadCar = vHeadCar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSearchHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSearchHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the header root rather than the parent, while the parent
    // still sets layout params. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.page_search_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSearchHeadBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is auto_search, iftv_head_car, iv_back_act, iv_head_car_logo,
    // search_tab_layout, tv_head_car_name, v_change_car, v_head_car. A break leaves id at the
    // failing entry. So if v_change_car is missing, the message names it and v_head_car is never
    // searched.
    missingId: {
      id = R.id.auto_search;
      TextView autoSearch = (TextView) rootView.findViewById(id);
      if (autoSearch == null) {
        break missingId;
      }

      id = R.id.iftv_head_car;
      IconFontTextView iftvHeadCar = (IconFontTextView) rootView.findViewById(id);
      if (iftvHeadCar == null) {
        break missingId;
      }

      id = R.id.iv_back_act;
      IconFontTextView ivBackAct = (IconFontTextView) rootView.findViewById(id);
      if (ivBackAct == null) {
        break missingId;
      }

      id = R.id.iv_head_car_logo;
      ImageView ivHeadCarLogo = (ImageView) rootView.findViewById(id);
      if (ivHeadCarLogo == null) {
        break missingId;
      }

      // llTop is the root view itself
      RelativeLayout llTop = (RelativeLayout) rootView;

      // The root was already cast to RelativeLayout for llTop before this lookup. A root of
      // another type therefore throws ClassCastException before the remaining children are
      // checked.
      id = R.id.search_tab_layout;
      CommonTabLayout searchTabLayout = (CommonTabLayout) rootView.findViewById(id);
      if (searchTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_head_car_name;
      TextView tvHeadCarName = (TextView) rootView.findViewById(id);
      if (tvHeadCarName == null) {
        break missingId;
      }

      id = R.id.v_change_car;
      RelativeLayout vChangeCar = (RelativeLayout) rootView.findViewById(id);
      if (vChangeCar == null) {
        break missingId;
      }

      id = R.id.v_head_car;
      LinearLayout vHeadCar = (LinearLayout) rootView.findViewById(id);
      if (vHeadCar == null) {
        break missingId;
      }

      // rootView and llTop are the same object, passed here in two argument positions.
      return new PageSearchHeadBinding((RelativeLayout) rootView, autoSearch, iftvHeadCar,
          ivBackAct, ivHeadCarLogo, llTop, searchTabLayout, tvHeadCarName, vChangeCar, vHeadCar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

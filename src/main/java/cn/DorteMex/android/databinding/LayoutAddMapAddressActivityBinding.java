/*
 * Binds the views of the layout_add_map_address_activity layout to typed final fields, so callers
 * reach the map, search field, lists and title bar without doing their own lookups. Callers either
 * inflate the layout through one of the inflate overloads, which both end in bind, or pass an
 * already inflated root straight to bind. bind looks up every required child in a fixed order. It
 * either builds the holder in one constructor call or throws naming the first absent id, so a
 * returned instance never holds a null view. getRoot hands back the same RelativeLayout that bind
 * received.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.ClearEditText;

import com.baidu.mapapi.map.MapView;

/**
 * Every field is set once in the private constructor, and only bind calls it, so a binding cannot
 * exist with some of its views unset.
 */
public final class LayoutAddMapAddressActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root it is given to
   * RelativeLayout, so a layout whose root is another type fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addressPoint;

  @NonNull
  public final IconFontTextView addressPointIcon;

  @NonNull
  public final RelativeLayout addressPointLayout;

  @NonNull
  public final TextView addressPointText;

  @NonNull
  public final TextView cancelInput;

  @NonNull
  public final RelativeLayout editView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final IconFontTextView inputPoint;

  @NonNull
  public final IconFontTextView ivBack;

  /**
   * This comes from the com.core.android.widget.iconfont package and is a different class from the
   * imported IconFontTextView used for addressPointIcon, inputPoint and ivBack, so the two kinds
   * are not interchangeable.
   */
  @NonNull
  public final com.core.android.widget.iconfont.IconFontTextView ivNearAddress;

  @NonNull
  public final com.core.android.widget.iconfont.IconFontTextView ivSuggestNearAddress;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout llAddressSuggest;

  @NonNull
  public final LinearLayout llSearchMap;

  @NonNull
  public final ListView lvPoiMapSearchAddress;

  @NonNull
  public final ListView lvPoiSuggestAddress;

  @NonNull
  public final MapView mapAddTheAddress;

  @NonNull
  public final RelativeLayout selectInputAddressLayout;

  @NonNull
  public final TextView tvInputAddress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views that bind has already checked for null. The argument order must match bind's
   * call exactly, because many parameters share a type and a swapped pair would still compile.
   */
  private LayoutAddMapAddressActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addressPoint, @NonNull IconFontTextView addressPointIcon,
      @NonNull RelativeLayout addressPointLayout, @NonNull TextView addressPointText,
      @NonNull TextView cancelInput, @NonNull RelativeLayout editView, @NonNull ClearEditText etSearch,
      @NonNull IconFontTextView inputPoint, @NonNull IconFontTextView ivBack,
      @NonNull com.core.android.widget.iconfont.IconFontTextView ivNearAddress,
      @NonNull com.core.android.widget.iconfont.IconFontTextView ivSuggestNearAddress,
      @NonNull RelativeLayout layoutTitle, @NonNull LinearLayout llAddressSuggest,
      @NonNull LinearLayout llSearchMap, @NonNull ListView lvPoiMapSearchAddress,
      @NonNull ListView lvPoiSuggestAddress, @NonNull MapView mapAddTheAddress,
      @NonNull RelativeLayout selectInputAddressLayout, @NonNull TextView tvInputAddress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addressPoint = addressPoint;
    this.addressPointIcon = addressPointIcon;
    this.addressPointLayout = addressPointLayout;
    this.addressPointText = addressPointText;
    this.cancelInput = cancelInput;
    this.editView = editView;
    this.etSearch = etSearch;
    this.inputPoint = inputPoint;
    this.ivBack = ivBack;
    this.ivNearAddress = ivNearAddress;
    this.ivSuggestNearAddress = ivSuggestNearAddress;
    this.layoutTitle = layoutTitle;
    this.llAddressSuggest = llAddressSuggest;
    this.llSearchMap = llSearchMap;
    this.lvPoiMapSearchAddress = lvPoiMapSearchAddress;
    this.lvPoiSuggestAddress = lvPoiSuggestAddress;
    this.mapAddTheAddress = mapAddTheAddress;
    this.selectInputAddressLayout = selectInputAddressLayout;
    this.tvInputAddress = tvInputAddress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddMapAddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is left detached and no container applies the root's
    // XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddMapAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps root as the layout's own top view rather
    // than the parent, which is the tree bind must search. The parent, when given, still supplies
    // the layout params.
    View root = inflater.inflate(R.layout.layout_add_map_address_activity, parent, false);
    // Requires a non-null parent whenever attachToParent is true; with a null parent, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddMapAddressActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The labeled block is a single exit. Any failed lookup breaks out with id still holding that
    // view's id, which skips the constructor call and falls through to the throw.
    missingId: {
      id = R.id.address_point;
      ImageView addressPoint = ViewBindings.findChildViewById(rootView, id);
      if (addressPoint == null) {
        break missingId;
      }

      id = R.id.address_point_icon;
      IconFontTextView addressPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressPointIcon == null) {
        break missingId;
      }

      id = R.id.address_point_layout;
      RelativeLayout addressPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressPointLayout == null) {
        break missingId;
      }

      id = R.id.address_point_text;
      TextView addressPointText = ViewBindings.findChildViewById(rootView, id);
      if (addressPointText == null) {
        break missingId;
      }

      id = R.id.cancel_input;
      TextView cancelInput = ViewBindings.findChildViewById(rootView, id);
      if (cancelInput == null) {
        break missingId;
      }

      id = R.id.edit_view;
      RelativeLayout editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      // This id is read from the com.dortemex.android.bbs.R class instead of the app's own R, so
      // et_search is resolved through that module's identifier.
      id = com.dortemex.android.bbs.R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.input_point;
      IconFontTextView inputPoint = ViewBindings.findChildViewById(rootView, id);
      if (inputPoint == null) {
        break missingId;
      }

      id = R.id.iv_back;
      IconFontTextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_near_address;
      com.core.android.widget.iconfont.IconFontTextView ivNearAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivNearAddress == null) {
        break missingId;
      }

      id = R.id.iv_suggest_near_address;
      com.core.android.widget.iconfont.IconFontTextView ivSuggestNearAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivSuggestNearAddress == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.ll_address_suggest;
      LinearLayout llAddressSuggest = ViewBindings.findChildViewById(rootView, id);
      if (llAddressSuggest == null) {
        break missingId;
      }

      id = R.id.ll_search_map;
      LinearLayout llSearchMap = ViewBindings.findChildViewById(rootView, id);
      if (llSearchMap == null) {
        break missingId;
      }

      id = R.id.lv_poi_map_search_address;
      ListView lvPoiMapSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (lvPoiMapSearchAddress == null) {
        break missingId;
      }

      id = R.id.lv_poi_suggest_address;
      ListView lvPoiSuggestAddress = ViewBindings.findChildViewById(rootView, id);
      if (lvPoiSuggestAddress == null) {
        break missingId;
      }

      id = R.id.map_add_the_address;
      MapView mapAddTheAddress = ViewBindings.findChildViewById(rootView, id);
      if (mapAddTheAddress == null) {
        break missingId;
      }

      id = R.id.select_input_address_layout;
      RelativeLayout selectInputAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectInputAddressLayout == null) {
        break missingId;
      }

      id = R.id.tv_input_address;
      TextView tvInputAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvInputAddress == null) {
        break missingId;
      }

      // The tv_title id comes from cn.dortemex.kf.R, not the app's R class.
      id = cn.dortemex.kf.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have succeeded.
      return new LayoutAddMapAddressActivityBinding((RelativeLayout) rootView, addressPoint,
          addressPointIcon, addressPointLayout, addressPointText, cancelInput, editView, etSearch,
          inputPoint, ivBack, ivNearAddress, ivSuggestNearAddress, layoutTitle, llAddressSuggest,
          llSearchMap, lvPoiMapSearchAddress, lvPoiSuggestAddress, mapAddTheAddress,
          selectInputAddressLayout, tvInputAddress, tvTitle);
    }
    // getResourceName turns the integer id into its full package:type/entry name. For example, if
    // only iv_back is absent, the eight lookups before it pass and the message names that entry.
    // Because the checks run in order, only the first missing view is reported even when several
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

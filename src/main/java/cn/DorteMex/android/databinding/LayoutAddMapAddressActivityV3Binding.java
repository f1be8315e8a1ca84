/*
 * Binds the views of layout_add_map_address_activity_v3 to typed fields: a MapView, two
 * ClearEditText inputs, three ListViews, several iconfont text views and the title bar. The
 * inflate overloads create the view tree and pass it to bind. bind resolves twenty-two required
 * children in field order and builds the holder only once all of them are found; otherwise it
 * throws naming the first missing id. Each view is held by a final field set once in the private
 * constructor, and getRoot returns the RelativeLayout that was given to bind.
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
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.ClearEditText;

import com.baidu.mapapi.map.MapView;

/**
 * Compared with LayoutAddMapAddressActivityBinding, addressPointIcon here is a plain ImageView and
 * tvTitle is a THDesignTextView. Code moved between the two bindings therefore has to be retyped,
 * not just renamed.
 */
public final class LayoutAddMapAddressActivityV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addressPointIcon;

  @NonNull
  public final TextView addressPointText;

  @NonNull
  public final TextView cancelInput;

  @NonNull
  public final RelativeLayout editView;

  @NonNull
  public final ClearEditText etSearch;

  /**
   * This is a second ClearEditText, separate from etSearch. Both must be present in the layout for
   * bind to succeed.
   */
  @NonNull
  public final ClearEditText etSearchBottom;

  @NonNull
  public final IconFontTextView ivBack;

  @NonNull
  public final ImageView ivMapToSelf;

  @NonNull
  public final com.core.android.widget.iconfont.IconFontTextView ivNearAddress;

  @NonNull
  public final com.core.android.widget.iconfont.IconFontTextView ivSuggestNearAddress;

  @NonNull
  public final com.core.android.widget.iconfont.IconFontTextView ivSuggestUseAddress;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout llAddressSuggest;

  @NonNull
  public final LinearLayout llBottomSearch;

  @NonNull
  public final LinearLayout llSearchMap;

  @NonNull
  public final ListView lvPoiMapSearchAddress;

  @NonNull
  public final ListView lvPoiSuggestAddress;

  @NonNull
  public final ListView lvPoiUseAddress;

  @NonNull
  public final MapView mapAddTheAddress;

  /**
   * tvBottomCity and tvTopCity use the com.core.android iconfont class, while ivBack uses the
   * imported cn.DorteMex one. They share a simple name but are separate types.
   */
  @NonNull
  public final com.core.android.widget.iconfont.IconFontTextView tvBottomCity;

  /**
   * Declared as THDesignTextView. If the view under tv_title is another class, the assignment in
   * bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final THDesignTextView tvTitle;

  @NonNull
  public final com.core.android.widget.iconfont.IconFontTextView tvTopCity;

  /**
   * The parameter order must match the single call in bind. Adjacent parameters share types (three
   * ListViews, several iconfont views), so a swap would compile but wire the wrong view.
   */
  private LayoutAddMapAddressActivityV3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addressPointIcon, @NonNull TextView addressPointText,
      @NonNull TextView cancelInput, @NonNull RelativeLayout editView, @NonNull ClearEditText etSearch,
      @NonNull ClearEditText etSearchBottom, @NonNull IconFontTextView ivBack,
      @NonNull ImageView ivMapToSelf,
      @NonNull com.core.android.widget.iconfont.IconFontTextView ivNearAddress,
      @NonNull com.core.android.widget.iconfont.IconFontTextView ivSuggestNearAddress,
      @NonNull com.core.android.widget.iconfont.IconFontTextView ivSuggestUseAddress,
      @NonNull RelativeLayout layoutTitle, @NonNull LinearLayout llAddressSuggest,
      @NonNull LinearLayout llBottomSearch, @NonNull LinearLayout llSearchMap,
      @NonNull ListView lvPoiMapSearchAddress, @NonNull ListView lvPoiSuggestAddress,
      @NonNull ListView lvPoiUseAddress, @NonNull MapView mapAddTheAddress,
      @NonNull com.core.android.widget.iconfont.IconFontTextView tvBottomCity,
      @NonNull THDesignTextView tvTitle,
      @NonNull com.core.android.widget.iconfont.IconFontTextView tvTopCity) {
    this.rootView = rootView;
    this.addressPointIcon = addressPointIcon;
    this.addressPointText = addressPointText;
    this.cancelInput = cancelInput;
    this.editView = editView;
    this.etSearch = etSearch;
    this.etSearchBottom = etSearchBottom;
    this.ivBack = ivBack;
    this.ivMapToSelf = ivMapToSelf;
    this.ivNearAddress = ivNearAddress;
    this.ivSuggestNearAddress = ivSuggestNearAddress;
    this.ivSuggestUseAddress = ivSuggestUseAddress;
    this.layoutTitle = layoutTitle;
    this.llAddressSuggest = llAddressSuggest;
    this.llBottomSearch = llBottomSearch;
    this.llSearchMap = llSearchMap;
    this.lvPoiMapSearchAddress = lvPoiMapSearchAddress;
    this.lvPoiSuggestAddress = lvPoiSuggestAddress;
    this.lvPoiUseAddress = lvPoiUseAddress;
    this.mapAddTheAddress = mapAddTheAddress;
    this.tvBottomCity = tvBottomCity;
    this.tvTitle = tvTitle;
    this.tvTopCity = tvTopCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddMapAddressActivityV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must place getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddMapAddressActivityV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Hard-coding false and attaching manually keeps root pointing at the inflated layout. If
    // attachToParent were forwarded instead, inflate would return the parent and bind would search
    // the wrong tree.
    View root = inflater.inflate(R.layout.layout_add_map_address_activity_v3, parent, false);
    // Requires a non-null parent when attachToParent is true; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddMapAddressActivityV3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // ViewBindings.findChildViewById is generic, and its result is cast to each declared local
    // type. A view of the wrong class therefore raises ClassCastException; only an absent view
    // breaks out to the throw below.
    missingId: {
      id = R.id.address_point_icon;
      ImageView addressPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressPointIcon == null) {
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

      // et_search is taken from com.dortemex.android.bbs.R rather than the app's own R class.
      id = com.dortemex.android.bbs.R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.et_search_bottom;
      ClearEditText etSearchBottom = ViewBindings.findChildViewById(rootView, id);
      if (etSearchBottom == null) {
        break missingId;
      }

      id = R.id.iv_back;
      IconFontTextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_map_to_self;
      ImageView ivMapToSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivMapToSelf == null) {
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

      id = R.id.iv_suggest_use_address;
      com.core.android.widget.iconfont.IconFontTextView ivSuggestUseAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivSuggestUseAddress == null) {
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

      id = R.id.ll_bottom_search;
      LinearLayout llBottomSearch = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSearch == null) {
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

      id = R.id.lv_poi_use_address;
      ListView lvPoiUseAddress = ViewBindings.findChildViewById(rootView, id);
      if (lvPoiUseAddress == null) {
        break missingId;
      }

      id = R.id.map_add_the_address;
      MapView mapAddTheAddress = ViewBindings.findChildViewById(rootView, id);
      if (mapAddTheAddress == null) {
        break missingId;
      }

      id = R.id.tv_bottom_city;
      com.core.android.widget.iconfont.IconFontTextView tvBottomCity = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCity == null) {
        break missingId;
      }

      // tv_title is taken from cn.dortemex.kf.R rather than the app's own R class.
      id = cn.dortemex.kf.R.id.tv_title;
      THDesignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_city;
      com.core.android.widget.iconfont.IconFontTextView tvTopCity = ViewBindings.findChildViewById(rootView, id);
      if (tvTopCity == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. rootView is cast without a check, so a
      // root that is not a RelativeLayout throws ClassCastException here.
      return new LayoutAddMapAddressActivityV3Binding((RelativeLayout) rootView, addressPointIcon,
          addressPointText, cancelInput, editView, etSearch, etSearchBottom, ivBack, ivMapToSelf,
          ivNearAddress, ivSuggestNearAddress, ivSuggestUseAddress, layoutTitle, llAddressSuggest,
          llBottomSearch, llSearchMap, lvPoiMapSearchAddress, lvPoiSuggestAddress, lvPoiUseAddress,
          mapAddTheAddress, tvBottomCity, tvTitle, tvTopCity);
    }
    // id holds whichever lookup broke out. For example, if only lv_poi_use_address is absent, the
    // seventeen earlier lookups pass and the message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_store_list layout to typed, final references to nineteen of its views, plus a
 * nested binding for the included edit layout. Callers either inflate the layout through one of
 * the two inflate overloads or pass an already inflated root to bind. Both routes end in bind,
 * which looks up every required id in a fixed order and only then calls the private constructor. A
 * constructed instance therefore never holds a null view. If any id is not found, bind stops at
 * the first missing one and throws, so no partly bound instance exists.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;
import cn.DorteMex.widget.store.tabStoreListFilter.StoreTabListDropDownMenu;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentStoreListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as RelativeLayout because bind casts the root to that type;
   * getRoot returns it.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ImageView addCarButton;

  @NonNull public final RelativeLayout addCarLayout;

  @NonNull public final TextView addCarTitle;

  @NonNull public final LinearLayout carLocationLayout;

  @NonNull public final StoreTabListDropDownMenu dropDownMenuActivityStoreList;

  /**
   * Holds the binding for the included layout with id edit_layout rather than the view itself, so
   * that layout's children are reached through this object.
   */
  @NonNull public final IncludeTabStoreEditLayoutBinding editLayout;

  @NonNull public final RelativeLayout filterLayout;

  @NonNull public final LinearLayout llActivityStoreEmptyView;

  @NonNull public final LinearLayout llActivityStoreListHeaderChangeCar;

  @NonNull public final LinearLayout locationLayout;

  @NonNull public final SmartRefreshLayout refreshLayoutActivityStoreList;

  @NonNull public final RelativeLayout rlActivityStoreListAddCar;

  @NonNull public final RelativeLayout rlActivityStoreListContent;

  @NonNull public final RelativeLayout rlActivityStoreListTitle;

  @NonNull public final RecyclerView rvActivityStoreList;

  @NonNull public final RecyclerView serviceTypeTabList;

  @NonNull public final ImageView storeTabCarLogo;

  @NonNull public final TextView tabLocationAddress;

  @NonNull public final TextView tvActivityStoreListHeaderChangeCar;

  @NonNull public final CustomStatusBarView viewStatusBar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores each
   * argument in the field of the same name and does no checks of its own.
   */
  private FragmentStoreListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addCarButton,
      @NonNull RelativeLayout addCarLayout, @NonNull TextView addCarTitle,
      @NonNull LinearLayout carLocationLayout,
      @NonNull StoreTabListDropDownMenu dropDownMenuActivityStoreList,
      @NonNull IncludeTabStoreEditLayoutBinding editLayout, @NonNull RelativeLayout filterLayout,
      @NonNull LinearLayout llActivityStoreEmptyView,
      @NonNull LinearLayout llActivityStoreListHeaderChangeCar,
      @NonNull LinearLayout locationLayout,
      @NonNull SmartRefreshLayout refreshLayoutActivityStoreList,
      @NonNull RelativeLayout rlActivityStoreListAddCar,
      @NonNull RelativeLayout rlActivityStoreListContent,
      @NonNull RelativeLayout rlActivityStoreListTitle, @NonNull RecyclerView rvActivityStoreList,
      @NonNull RecyclerView serviceTypeTabList, @NonNull ImageView storeTabCarLogo,
      @NonNull TextView tabLocationAddress, @NonNull TextView tvActivityStoreListHeaderChangeCar,
      @NonNull CustomStatusBarView viewStatusBar) {
    this.rootView = rootView;
    this.addCarButton = addCarButton;
    this.addCarLayout = addCarLayout;
    this.addCarTitle = addCarTitle;
    this.carLocationLayout = carLocationLayout;
    this.dropDownMenuActivityStoreList = dropDownMenuActivityStoreList;
    this.editLayout = editLayout;
    this.filterLayout = filterLayout;
    this.llActivityStoreEmptyView = llActivityStoreEmptyView;
    this.llActivityStoreListHeaderChangeCar = llActivityStoreListHeaderChangeCar;
    this.locationLayout = locationLayout;
    this.refreshLayoutActivityStoreList = refreshLayoutActivityStoreList;
    this.rlActivityStoreListAddCar = rlActivityStoreListAddCar;
    this.rlActivityStoreListContent = rlActivityStoreListContent;
    this.rlActivityStoreListTitle = rlActivityStoreListTitle;
    this.rvActivityStoreList = rvActivityStoreList;
    this.serviceTypeTabList = serviceTypeTabList;
    this.storeTabCarLogo = storeTabCarLogo;
    this.tabLocationAddress = tabLocationAddress;
    this.tvActivityStoreListHeaderChangeCar = tvActivityStoreListHeaderChangeCar;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use RelativeLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent the inflater has no container to
   * build the root's LayoutParams from, and the returned root is left detached.
   */
  @NonNull
  public static FragmentStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and attaching is done afterwards by hand; passing
   * parent still lets it build the root's LayoutParams for that container. When attachToParent is
   * true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_store_list, parent, false);
    if (attachToParent) {
      // Attachment happens before bind runs, so if bind then throws, root remains added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and, once all twenty lookups
   * succeed, builds the binding. rootView must be the RelativeLayout root of this layout, or the
   * cast in the final return throws ClassCastException.
   */
  @NonNull
  public static FragmentStoreListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just tried,
    // skipping the constructor and falling through to the error report below. The block cannot end
    // normally, because its last statement returns.
    missingId: {
      id = R.id.add_car_button;
      ImageView addCarButton = ViewBindings.findChildViewById(rootView, id);
      if (addCarButton == null) {
        break missingId;
      }

      // Example: if add_car_button is found but add_car_layout is not, the block is left here with
      // id equal to R.id.add_car_layout. The exception then names that id, not any later one that
      // may also be missing.
      id = R.id.add_car_layout;
      RelativeLayout addCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCarLayout == null) {
        break missingId;
      }

      id = R.id.add_car_title;
      TextView addCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (addCarTitle == null) {
        break missingId;
      }

      id = R.id.car_location_layout;
      LinearLayout carLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (carLocationLayout == null) {
        break missingId;
      }

      id = R.id.drop_down_menu_activity_store_list;
      StoreTabListDropDownMenu dropDownMenuActivityStoreList = ViewBindings.findChildViewById(rootView, id);
      if (dropDownMenuActivityStoreList == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      View editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }
      // The found view is passed to the nested binding's own bind. Any exception that call throws
      // propagates unchanged rather than through this method's missing-id report.
      IncludeTabStoreEditLayoutBinding binding_editLayout = IncludeTabStoreEditLayoutBinding.bind(editLayout);

      id = R.id.filter_layout;
      RelativeLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.ll_activity_store_empty_view;
      LinearLayout llActivityStoreEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llActivityStoreEmptyView == null) {
        break missingId;
      }

      id = R.id.ll_activity_store_list_header_change_car;
      LinearLayout llActivityStoreListHeaderChangeCar = ViewBindings.findChildViewById(rootView, id);
      if (llActivityStoreListHeaderChangeCar == null) {
        break missingId;
      }

      id = R.id.location_layout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout_activity_store_list;
      SmartRefreshLayout refreshLayoutActivityStoreList = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutActivityStoreList == null) {
        break missingId;
      }

      id = R.id.rl_activity_store_list_add_car;
      RelativeLayout rlActivityStoreListAddCar = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityStoreListAddCar == null) {
        break missingId;
      }

      id = R.id.rl_activity_store_list_content;
      RelativeLayout rlActivityStoreListContent = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityStoreListContent == null) {
        break missingId;
      }

      id = R.id.rl_activity_store_list_title;
      RelativeLayout rlActivityStoreListTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityStoreListTitle == null) {
        break missingId;
      }

      id = R.id.rv_activity_store_list;
      RecyclerView rvActivityStoreList = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityStoreList == null) {
        break missingId;
      }

      id = R.id.service_type_tab_list;
      RecyclerView serviceTypeTabList = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeTabList == null) {
        break missingId;
      }

      id = R.id.store_tab_car_logo;
      ImageView storeTabCarLogo = ViewBindings.findChildViewById(rootView, id);
      if (storeTabCarLogo == null) {
        break missingId;
      }

      id = R.id.tab_location_address;
      TextView tabLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tabLocationAddress == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_list_header_change_car;
      TextView tvActivityStoreListHeaderChangeCar = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreListHeaderChangeCar == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      CustomStatusBarView viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The arguments follow the
      // constructor's parameter order, which here matches the lookup order.
      return new FragmentStoreListBinding((RelativeLayout) rootView, addCarButton, addCarLayout,
          addCarTitle, carLocationLayout, dropDownMenuActivityStoreList, binding_editLayout,
          filterLayout, llActivityStoreEmptyView, llActivityStoreListHeaderChangeCar, locationLayout,
          refreshLayoutActivityStoreList, rlActivityStoreListAddCar, rlActivityStoreListContent,
          rlActivityStoreListTitle, rvActivityStoreList, serviceTypeTabList, storeTabCarLogo,
          tabLocationAddress, tvActivityStoreListHeaderChangeCar, viewStatusBar);
    }
    // getResourceName turns the int id into its full resource name in package:type/entry form, so
    // the message is readable. It throws Resources.NotFoundException if rootView's resources do
    // not contain that id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, so callers
    // never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

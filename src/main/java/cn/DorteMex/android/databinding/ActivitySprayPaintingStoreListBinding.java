/*
 * Binds the spray-painting store list layout to typed view references. inflate builds the view
 * tree from the layout resource, and bind then looks up twelve required child views by id. bind
 * passes them, with the LinearLayout root, to a private constructor, so callers get one object
 * whose public fields reach the drop-down menu, refresh layout, recycler view, empty-state views
 * and selected-store views. bind must succeed before any field exists. A layout lacking any of the
 * ids throws instead of returning a partially filled binding.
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

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.Activity.stores.painting.View.PaintStoreView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.store.DropDownMenu;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivitySprayPaintingStoreListBinding implements ViewBinding {
  /**
   * Outermost view of the layout, handed out by getRoot; it is the view given to bind, not one of
   * the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null after construction, because bind calls the constructor only
   * once each lookup has returned a view, so callers need no null checks.
   */
  @NonNull
  public final DropDownMenu dropDownMenuActivitySprayPaintingStoreList;

  @NonNull
  public final IconFontTextView ivActivityCarPaintingStoreListBack;

  @NonNull
  public final ImageView ivSprayPaintingEmpty;

  @NonNull
  public final LinearLayout llActivitySprayPaintingStoreListContent;

  @NonNull
  public final LinearLayout llActivitySprayPaintingStoreListEmptyView;

  @NonNull
  public final LinearLayout llActivitySprayPaintingStoreListSelected;

  @NonNull
  public final PaintStoreView paintSelectedShop;

  @NonNull
  public final SmartRefreshLayout refreshLayoutActivitySprayPaintingStoreList;

  @NonNull
  public final RelativeLayout rlActivitySprayPaintingStoreListCollapse;

  @NonNull
  public final RecyclerView rvActivitySprayPaintingStoreList;

  @NonNull
  public final ShadowLayout shadowLayoutActivitySprayPaintingStoreList;

  @NonNull
  public final TextView tvActivitySprayPaintingStoreListChangeLocation;

  /**
   * Private so that instances come only from bind, which is what upholds the non-null guarantee on
   * the fields.
   */
  private ActivitySprayPaintingStoreListBinding(@NonNull LinearLayout rootView,
      @NonNull DropDownMenu dropDownMenuActivitySprayPaintingStoreList,
      @NonNull IconFontTextView ivActivityCarPaintingStoreListBack,
      @NonNull ImageView ivSprayPaintingEmpty,
      @NonNull LinearLayout llActivitySprayPaintingStoreListContent,
      @NonNull LinearLayout llActivitySprayPaintingStoreListEmptyView,
      @NonNull LinearLayout llActivitySprayPaintingStoreListSelected,
      @NonNull PaintStoreView paintSelectedShop,
      @NonNull SmartRefreshLayout refreshLayoutActivitySprayPaintingStoreList,
      @NonNull RelativeLayout rlActivitySprayPaintingStoreListCollapse,
      @NonNull RecyclerView rvActivitySprayPaintingStoreList,
      @NonNull ShadowLayout shadowLayoutActivitySprayPaintingStoreList,
      @NonNull TextView tvActivitySprayPaintingStoreListChangeLocation) {
    this.rootView = rootView;
    this.dropDownMenuActivitySprayPaintingStoreList = dropDownMenuActivitySprayPaintingStoreList;
    this.ivActivityCarPaintingStoreListBack = ivActivityCarPaintingStoreListBack;
    this.ivSprayPaintingEmpty = ivSprayPaintingEmpty;
    this.llActivitySprayPaintingStoreListContent = llActivitySprayPaintingStoreListContent;
    this.llActivitySprayPaintingStoreListEmptyView = llActivitySprayPaintingStoreListEmptyView;
    this.llActivitySprayPaintingStoreListSelected = llActivitySprayPaintingStoreListSelected;
    this.paintSelectedShop = paintSelectedShop;
    this.refreshLayoutActivitySprayPaintingStoreList = refreshLayoutActivitySprayPaintingStoreList;
    this.rlActivitySprayPaintingStoreListCollapse = rlActivitySprayPaintingStoreListCollapse;
    this.rvActivitySprayPaintingStoreList = rvActivitySprayPaintingStoreList;
    this.shadowLayoutActivitySprayPaintingStoreList = shadowLayoutActivitySprayPaintingStoreList;
    this.tvActivitySprayPaintingStoreListChangeLocation = tvActivitySprayPaintingStoreListChangeLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container, and the caller
   * must attach getRoot() itself, for example through setContentView.
   */
  @NonNull
  public static ActivitySprayPaintingStoreListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySprayPaintingStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies the root's
    // LayoutParams and addView below attaches it exactly once. With attachToParent true the parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_spray_painting_store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh tree right away means a layout missing a required id fails at inflation
    // time, not at a later field access.
    return bind(root);
  }

  @NonNull
  public static ActivitySprayPaintingStoreListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the view
    // that was not found.
    int id;
    // Lookups run in a fixed order and leave the block at the first null, so only one missing view
    // is reported. For example, if both the refresh layout and the recycler view are absent, the
    // message names the refresh layout's id, since it is checked first.
    missingId: {
      id = R.id.drop_down_menu_activity_spray_painting_store_list;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so an id set on the root LinearLayout would not match here.
      DropDownMenu dropDownMenuActivitySprayPaintingStoreList = ViewBindings.findChildViewById(rootView, id);
      if (dropDownMenuActivitySprayPaintingStoreList == null) {
        break missingId;
      }

      id = R.id.iv_activity_car_painting_store_list_back;
      IconFontTextView ivActivityCarPaintingStoreListBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityCarPaintingStoreListBack == null) {
        break missingId;
      }

      id = R.id.iv_spray_painting_empty;
      ImageView ivSprayPaintingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivSprayPaintingEmpty == null) {
        break missingId;
      }

      id = R.id.ll_activity_spray_painting_store_list_content;
      LinearLayout llActivitySprayPaintingStoreListContent = ViewBindings.findChildViewById(rootView, id);
      if (llActivitySprayPaintingStoreListContent == null) {
        break missingId;
      }

      id = R.id.ll_activity_spray_painting_store_list_empty_view;
      LinearLayout llActivitySprayPaintingStoreListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llActivitySprayPaintingStoreListEmptyView == null) {
        break missingId;
      }

      id = R.id.ll_activity_spray_painting_store_list_selected;
      LinearLayout llActivitySprayPaintingStoreListSelected = ViewBindings.findChildViewById(rootView, id);
      if (llActivitySprayPaintingStoreListSelected == null) {
        break missingId;
      }

      id = R.id.paint_selected_shop;
      PaintStoreView paintSelectedShop = ViewBindings.findChildViewById(rootView, id);
      if (paintSelectedShop == null) {
        break missingId;
      }

      id = R.id.refresh_layout_activity_spray_painting_store_list;
      SmartRefreshLayout refreshLayoutActivitySprayPaintingStoreList = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutActivitySprayPaintingStoreList == null) {
        break missingId;
      }

      id = R.id.rl_activity_spray_painting_store_list_collapse;
      RelativeLayout rlActivitySprayPaintingStoreListCollapse = ViewBindings.findChildViewById(rootView, id);
      if (rlActivitySprayPaintingStoreListCollapse == null) {
        break missingId;
      }

      id = R.id.rv_activity_spray_painting_store_list;
      RecyclerView rvActivitySprayPaintingStoreList = ViewBindings.findChildViewById(rootView, id);
      if (rvActivitySprayPaintingStoreList == null) {
        break missingId;
      }

      id = R.id.shadow_layout_activity_spray_painting_store_list;
      ShadowLayout shadowLayoutActivitySprayPaintingStoreList = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayoutActivitySprayPaintingStoreList == null) {
        break missingId;
      }

      id = R.id.tv_activity_spray_painting_store_list_change_location;
      TextView tvActivitySprayPaintingStoreListChangeLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySprayPaintingStoreListChangeLocation == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException even when all twelve children were found.
      return new ActivitySprayPaintingStoreListBinding((LinearLayout) rootView,
          dropDownMenuActivitySprayPaintingStoreList, ivActivityCarPaintingStoreListBack,
          ivSprayPaintingEmpty, llActivitySprayPaintingStoreListContent,
          llActivitySprayPaintingStoreListEmptyView, llActivitySprayPaintingStoreListSelected,
          paintSelectedShop, refreshLayoutActivitySprayPaintingStoreList,
          rlActivitySprayPaintingStoreListCollapse, rvActivitySprayPaintingStoreList,
          shadowLayoutActivitySprayPaintingStoreList, tvActivitySprayPaintingStoreListChangeLocation);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form for the message, and throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

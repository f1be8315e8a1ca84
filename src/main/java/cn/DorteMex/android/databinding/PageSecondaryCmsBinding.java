/*
 * Binds layout page_secondary_cms to typed fields: a drop-down menu, an included edit layout, a
 * filter container, a refresh layout, a content container and a list. The inflate methods build
 * the tree from the layout and defer to bind. bind resolves each id in turn and stops at the first
 * one that is missing. The included edit layout is not stored as a plain view. It is wrapped in
 * its own IncludeTabStoreEditLayoutBinding, so callers reach its inner views through editLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.store.tabStoreListFilter.StoreTabListDropDownMenu;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class PageSecondaryCmsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StoreTabListDropDownMenu dropDownMenuSecondaryStoreList;

  /**
   * Binding for the included layout with id edit_layout, not the view itself. It is built by bind
   * before the remaining lookups run.
   */
  @NonNull
  public final IncludeTabStoreEditLayoutBinding editLayout;

  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayoutSecondaryStoreList;

  @NonNull
  public final RelativeLayout rlActivityStoreListContent;

  @NonNull
  public final RecyclerView rvSecondaryStoreList;

  private PageSecondaryCmsBinding(@NonNull RelativeLayout rootView,
      @NonNull StoreTabListDropDownMenu dropDownMenuSecondaryStoreList,
      @NonNull IncludeTabStoreEditLayoutBinding editLayout, @NonNull RelativeLayout filterLayout,
      @NonNull SmartRefreshLayout refreshLayoutSecondaryStoreList,
      @NonNull RelativeLayout rlActivityStoreListContent,
      @NonNull RecyclerView rvSecondaryStoreList) {
    this.rootView = rootView;
    this.dropDownMenuSecondaryStoreList = dropDownMenuSecondaryStoreList;
    this.editLayout = editLayout;
    this.filterLayout = filterLayout;
    this.refreshLayoutSecondaryStoreList = refreshLayoutSecondaryStoreList;
    this.rlActivityStoreListContent = rlActivityStoreListContent;
    this.rvSecondaryStoreList = rvSecondaryStoreList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSecondaryCmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSecondaryCmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. When attachToParent is true, the code
    // attaches the root itself, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_secondary_cms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSecondaryCmsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drop_down_menu_secondary_store_list;
      StoreTabListDropDownMenu dropDownMenuSecondaryStoreList = (StoreTabListDropDownMenu) ViewBindings.findChildViewById(rootView, id);
      if (dropDownMenuSecondaryStoreList == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      // The included root is fetched as a plain View, because its type comes from the included
      // layout. It is null-checked here like any other required view.
      View editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }
      // The nested bind receives the included root and resolves that layout's own children. It
      // runs only after the null check, so it never receives null.
      IncludeTabStoreEditLayoutBinding binding_editLayout = IncludeTabStoreEditLayoutBinding.bind(editLayout);

      id = R.id.filter_layout;
      RelativeLayout filterLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout_secondary_store_list;
      SmartRefreshLayout refreshLayoutSecondaryStoreList = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutSecondaryStoreList == null) {
        break missingId;
      }

      id = R.id.rl_activity_store_list_content;
      RelativeLayout rlActivityStoreListContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlActivityStoreListContent == null) {
        break missingId;
      }

      id = R.id.rv_secondary_store_list;
      RecyclerView rvSecondaryStoreList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSecondaryStoreList == null) {
        break missingId;
      }

      // The arguments follow the field order. binding_editLayout is passed where the edit_layout
      // view was found, so the field holds the nested binding.
      return new PageSecondaryCmsBinding((RelativeLayout) rootView, dropDownMenuSecondaryStoreList,
          binding_editLayout, filterLayout, refreshLayoutSecondaryStoreList,
          rlActivityStoreListContent, rvSecondaryStoreList);
    }
    // When control gets here, id is the last id that was tried, for example
    // rv_secondary_store_list if every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

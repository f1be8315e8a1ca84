/*
 * Binds the ten required views of order_search, a layout with a RelativeLayout root that holds an
 * EditText, a SmartRefreshLayout, a NestedRecyclerView and several containers. inflate creates the
 * layout, adds it to a parent only when asked, and passes the root to bind. bind resolves the ids
 * in alphabetical order of their names and builds the binding only if every lookup succeeds. When
 * several views are missing, the NullPointerException names only the first one in that order.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.nestedrecyclerview.NestedRecyclerView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnDeleteContainer;

  @NonNull
  public final EditText etHomeSearch;

  @NonNull
  public final LinearLayout llActivityMessageListEmpty;

  @NonNull
  public final LinearLayout llOrderSearch;

  @NonNull
  public final LinearLayout llPageHead;

  @NonNull
  public final RelativeLayout rlClickSearch;

  @NonNull
  public final NestedRecyclerView rvSearchResult;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final IconFontTextView tvSearchBack;

  /**
   * Private; bind calls it only after all ten lookups have returned non-null views.
   */
  private OrderSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnDeleteContainer, @NonNull EditText etHomeSearch,
      @NonNull LinearLayout llActivityMessageListEmpty, @NonNull LinearLayout llOrderSearch,
      @NonNull LinearLayout llPageHead, @NonNull RelativeLayout rlClickSearch,
      @NonNull NestedRecyclerView rvSearchResult, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvSearch, @NonNull IconFontTextView tvSearchBack) {
    this.rootView = rootView;
    this.btnDeleteContainer = btnDeleteContainer;
    this.etHomeSearch = etHomeSearch;
    this.llActivityMessageListEmpty = llActivityMessageListEmpty;
    this.llOrderSearch = llOrderSearch;
    this.llPageHead = llPageHead;
    this.rlClickSearch = rlClickSearch;
    this.rvSearchResult = rvSearchResult;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvSearch = tvSearch;
    this.tvSearchBack = tvSearchBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root; attaching is done explicitly
    // by the addView below.
    View root = inflater.inflate(R.layout.order_search, parent, false);
    // This branch needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSearchBinding bind(@NonNull View rootView) {
    // id records the current lookup, so the error path can name the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_delete_container;
      RelativeLayout btnDeleteContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.btn_delete_container);
      if (btnDeleteContainer == null) {
        break missingId;
      }

      id = R.id.et_home_search;
      EditText etHomeSearch = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_home_search);
      if (etHomeSearch == null) {
        break missingId;
      }

      id = R.id.ll_activity_message_list_empty;
      LinearLayout llActivityMessageListEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_activity_message_list_empty);
      if (llActivityMessageListEmpty == null) {
        break missingId;
      }

      id = R.id.ll_order_search;
      LinearLayout llOrderSearch = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_order_search);
      if (llOrderSearch == null) {
        break missingId;
      }

      id = R.id.ll_page_head;
      LinearLayout llPageHead = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_page_head);
      if (llPageHead == null) {
        break missingId;
      }

      id = R.id.rl_click_search;
      RelativeLayout rlClickSearch = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_click_search);
      if (rlClickSearch == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      NestedRecyclerView rvSearchResult = (NestedRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_search_result);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The cast requires this id to be a SmartRefreshLayout from the refresh library; a different
      // widget type throws ClassCastException.
      SmartRefreshLayout swipeRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_search);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_back;
      IconFontTextView tvSearchBack = (IconFontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_search_back);
      if (tvSearchBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new OrderSearchBinding((RelativeLayout) rootView, btnDeleteContainer, etHomeSearch,
          llActivityMessageListEmpty, llOrderSearch, llPageHead, rlClickSearch, rvSearchResult,
          swipeRefreshLayout, tvSearch, tvSearchBack);
    }
    // Example: if every lookup up to rv_search_result succeeds but swipeRefreshLayout fails, id
    // holds R.id.swipeRefreshLayout and the message names that resource. getResourceName throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the store search screen layout. Its RelativeLayout root holds a history section (title
 * row, tag flow list and clean button), a result RecyclerView and an included search-edit bar. The
 * inflate overloads load the layout and hand its root to bind. bind resolves every required child
 * in a fixed order and either returns a binding holding them all or throws on the first one
 * missing. The included bar is stored as its own nested binding, not as a raw view.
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
import cn.DorteMex.view.tagflowlayout.TagFlowLayout;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutStoreSearchActvityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout searchHistory;

  @NonNull
  public final TagFlowLayout searchHistoryList;

  @NonNull
  public final RelativeLayout searchHistoryTitle;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final IncludeStoreSearchEditLayoutBinding searchTitle;

  @NonNull
  public final IconFontTextView tvHistoryClean;

  private LayoutStoreSearchActvityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout searchHistory, @NonNull TagFlowLayout searchHistoryList,
      @NonNull RelativeLayout searchHistoryTitle, @NonNull RecyclerView searchList,
      @NonNull IncludeStoreSearchEditLayoutBinding searchTitle,
      @NonNull IconFontTextView tvHistoryClean) {
    this.rootView = rootView;
    this.searchHistory = searchHistory;
    this.searchHistoryList = searchHistoryList;
    this.searchHistoryTitle = searchHistoryTitle;
    this.searchList = searchList;
    this.searchTitle = searchTitle;
    this.tvHistoryClean = tvHistoryClean;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreSearchActvityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreSearchActvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for that parent while
    // still returning the new root. Only a non-null parent may be combined with attachToParent
    // true, since the root is then added with parent.addView.
    View root = inflater.inflate(R.layout.layout_store_search_actvity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreSearchActvityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id. When a child is absent, the break leaves that id
    // behind, so the code after the block reports exactly that one and later lookups are skipped.
    missingId: {
      // The ids here are plain int literals and are matched exactly like named resource constants.
      id = 2131301453;
      RelativeLayout searchHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchHistory == null) {
        break missingId;
      }

      id = 2131301454;
      TagFlowLayout searchHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryList == null) {
        break missingId;
      }

      id = 2131301455;
      RelativeLayout searchHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryTitle == null) {
        break missingId;
      }

      id = 2131301456;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = 2131301464;
      View searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }
      // The include's root view found above is passed to the nested binding's bind. The field
      // keeps that binding rather than the View, so callers reach the bar's children through it.
      IncludeStoreSearchEditLayoutBinding binding_searchTitle = IncludeStoreSearchEditLayoutBinding.bind(searchTitle);

      id = 2131302858;
      IconFontTextView tvHistoryClean = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryClean == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new LayoutStoreSearchActvityBinding((RelativeLayout) rootView, searchHistory,
          searchHistoryList, searchHistoryTitle, searchList, binding_searchTitle, tvHistoryClean);
    }
    // Reached only through a break. getResourceName turns the failing id into its
    // package:type/entry name, so the message carries a readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

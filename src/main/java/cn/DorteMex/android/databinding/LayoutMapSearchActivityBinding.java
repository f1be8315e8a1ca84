/*
 * Holds typed references to the views of the map search screen layout, whose root is a ScrollView,
 * so callers reach them without repeated id lookups. Either inflate overload inflates the layout
 * detached and then passes the root to bind. bind looks up seven required views by id, wraps the
 * included search title in its own binding, and builds the object only when all of them are
 * present. A missing view makes bind throw a NullPointerException naming that view's resource, so
 * an instance never holds a null field. Every field is final and set once in the private
 * constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.tagflowlayout.TagFlowLayout;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutMapSearchActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot, which returns it with its ScrollView
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout searchHistory;

  @NonNull
  public final TagFlowLayout searchHistoryList;

  @NonNull
  public final RelativeLayout searchHistoryTitle;

  @NonNull
  public final RecyclerView searchList;

  /**
   * A binding of the included search edit layout rather than a raw view; bind builds it from the
   * view found under the search_title id.
   */
  @NonNull
  public final IncludeStoreSearchEditLayoutBinding searchTitle;

  @NonNull
  public final RecyclerView suggestPoiList;

  @NonNull
  public final IconFontTextView tvHistoryClean;

  private LayoutMapSearchActivityBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout searchHistory, @NonNull TagFlowLayout searchHistoryList,
      @NonNull RelativeLayout searchHistoryTitle, @NonNull RecyclerView searchList,
      @NonNull IncludeStoreSearchEditLayoutBinding searchTitle,
      @NonNull RecyclerView suggestPoiList, @NonNull IconFontTextView tvHistoryClean) {
    this.rootView = rootView;
    this.searchHistory = searchHistory;
    this.searchHistoryList = searchHistoryList;
    this.searchHistoryTitle = searchHistoryTitle;
    this.searchList = searchList;
    this.searchTitle = searchTitle;
    this.suggestPoiList = suggestPoiList;
    this.tvHistoryClean = tvHistoryClean;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards, so the parent only supplies
    // layout params; when attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_map_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapSearchActivityBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    // The lookups run in a fixed order, so only the first missing view is reported: if both
    // search_history_list and suggest_poi_list were absent, the message would name
    // search_history_list.
    missingId: {
      id = R.id.search_history;
      RelativeLayout searchHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchHistory == null) {
        break missingId;
      }

      id = R.id.search_history_list;
      TagFlowLayout searchHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryList == null) {
        break missingId;
      }

      id = R.id.search_history_title;
      RelativeLayout searchHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryTitle == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_title;
      // Fetched as a plain View because the binding of the included layout, not this class, maps
      // that layout's inner views.
      View searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }
      IncludeStoreSearchEditLayoutBinding binding_searchTitle = IncludeStoreSearchEditLayoutBinding.bind(searchTitle);

      id = R.id.suggest_poi_list;
      RecyclerView suggestPoiList = ViewBindings.findChildViewById(rootView, id);
      if (suggestPoiList == null) {
        break missingId;
      }

      id = R.id.tv_history_clean;
      IconFontTextView tvHistoryClean = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryClean == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root type fails here with a
      // ClassCastException, after all the lookups have succeeded.
      return new LayoutMapSearchActivityBinding((ScrollView) rootView, searchHistory,
          searchHistoryList, searchHistoryTitle, searchList, binding_searchTitle, suggestPoiList,
          tvHistoryClean);
    }
    // Reached only by a break; getResourceName turns the int id into its package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

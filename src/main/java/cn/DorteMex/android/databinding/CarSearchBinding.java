/*
 * Binds the car_search layout and exposes its ClearEditText, ListView, RecyclerView, empty-view
 * LinearLayout and four TextViews as final fields under a LinearLayout root. Either inflate
 * overload inflates the layout and passes the root to bind, which resolves the eight children one
 * at a time. On success the private constructor fills every field with a non-null view. Any
 * failure throws before a binding exists, so callers never get a partly filled instance.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ClearEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RecyclerView rvHotBrand;

  @NonNull
  public final TextView searchHint;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHotBrand;

  private CarSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView,
      @NonNull ClearEditText etSearch, @NonNull ListView listView,
      @NonNull RecyclerView rvHotBrand, @NonNull TextView searchHint,
      @NonNull TextView tvCancel, @NonNull TextView tvHint, @NonNull TextView tvHotBrand) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.listView = listView;
    this.rvHotBrand = rvHotBrand;
    this.searchHint = searchHint;
    this.tvCancel = tvCancel;
    this.tvHint = tvHint;
    this.tvHotBrand = tvHotBrand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives the root layout params that fit that parent
    // without adding it. The optional addView that follows keeps bind working on this layout's
    // root, not on the parent.
    View root = inflater.inflate(R.layout.car_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be named in the error.
    int id;
    // Lookups run in field order, and the first null leaves this block with id unchanged. So if
    // both search_hint and tv_hint are missing, the error names search_hint.
    missingId: {
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // et_search is resolved through another package's R class, so the view in car_search must
      // carry that exact id value for this lookup to succeed.
      id = com.dortemex.android.bbs.R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.rv_hot_brand;
      RecyclerView rvHotBrand = ViewBindings.findChildViewById(rootView, id);
      if (rvHotBrand == null) {
        break missingId;
      }

      id = R.id.search_hint;
      TextView searchHint = ViewBindings.findChildViewById(rootView, id);
      if (searchHint == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hot_brand;
      TextView tvHotBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvHotBrand == null) {
        break missingId;
      }

      return new CarSearchBinding((LinearLayout) rootView, emptyView, etSearch, listView,
          rvHotBrand, searchHint, tvCancel, tvHint, tvHotBrand);
    }
    // This is reached only through a break. getResourceName maps the stored id to its full
    // resource name, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

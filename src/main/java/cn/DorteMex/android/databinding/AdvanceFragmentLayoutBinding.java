/*
 * Wraps the inflated advance fragment layout, a LinearLayout root holding two RecyclerViews, so
 * callers reach them through typed fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind, which resolves both children by ID and creates the
 * instance. bind can also be called on its own for a view inflated elsewhere. A missing child
 * stops construction with a NullPointerException naming the missing ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class AdvanceFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView plateRecyclerView;

  @NonNull
  public final RecyclerView regionRecyclerView;

  private AdvanceFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView plateRecyclerView, @NonNull RecyclerView regionRecyclerView) {
    this.rootView = rootView;
    this.plateRecyclerView = plateRecyclerView;
    this.regionRecyclerView = regionRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvanceFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvanceFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are generated from it. Attaching is done by hand
    // below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.advance_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvanceFragmentLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.plate_recyclerView;
      RecyclerView plateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (plateRecyclerView == null) {
        break missingId;
      }

      id = R.id.region_recyclerView;
      RecyclerView regionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (regionRecyclerView == null) {
        break missingId;
      }

      return new AdvanceFragmentLayoutBinding((LinearLayout) rootView, plateRecyclerView,
          regionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

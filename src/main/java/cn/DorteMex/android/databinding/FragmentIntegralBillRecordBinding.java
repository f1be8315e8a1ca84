/*
 * Binds the integral bill record fragment: a RelativeLayout root holding an empty-state layout, an
 * XRecyclerView and a SmartRefreshLayout, all required. inflate inflates the layout and passes its
 * root to bind. bind looks the three views up by ID in that order and either builds the binding
 * through the private constructor or throws naming the first ID it could not find. The binding
 * stores references only and changes nothing in the views.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentIntegralBillRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.layoutRecordNull. The three IDs here mix camel case and snake case, so each must
   * match its declared R name exactly.
   */
  @NonNull
  public final RelativeLayout layoutRecordNull;

  @NonNull
  public final XRecyclerView recyclerIntegralRecord;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentIntegralBillRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutRecordNull, @NonNull XRecyclerView recyclerIntegralRecord,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.layoutRecordNull = layoutRecordNull;
    this.recyclerIntegralRecord = recyclerIntegralRecord;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntegralBillRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params come from a container, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntegralBillRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_integral_bill_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a tree that is already inflated. Calling it twice on the same root gives two bindings
   * over the same views.
   */
  @NonNull
  public static FragmentIntegralBillRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutRecordNull;
      RelativeLayout layoutRecordNull = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordNull == null) {
        break missingId;
      }

      id = R.id.recyclerIntegralRecord;
      XRecyclerView recyclerIntegralRecord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIntegralRecord == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only here, after all three children have been found.
      return new FragmentIntegralBillRecordBinding((RelativeLayout) rootView, layoutRecordNull,
          recyclerIntegralRecord, refreshLayout);
    }
    // For example, if refresh_layout is the absent view, the first two lookups succeed and their
    // results are dropped, and the message reports R.id.refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

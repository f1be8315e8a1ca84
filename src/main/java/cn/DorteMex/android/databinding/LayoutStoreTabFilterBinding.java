/*
 * Binds the store tab filter panel: a LinearLayout with a RecyclerView of filter entries, confirm
 * and reset design buttons, and a bottom fill view. inflate loads the layout without attaching it,
 * optionally adds it to the parent, and delegates to bind. bind resolves the four children in
 * declaration order and builds the binding only when all are found. Otherwise it throws
 * NullPointerException naming the first missing id.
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
import cn.DorteMex.weidget.THDesignButtonView;

public final class LayoutStoreTabFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFilterLayout;

  @NonNull
  public final THDesignButtonView tvActivityStoreFiltrationConfirm;

  @NonNull
  public final THDesignButtonView tvActivityStoreFiltrationReset;

  @NonNull
  public final View viewBottomFill;

  private LayoutStoreTabFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFilterLayout,
      @NonNull THDesignButtonView tvActivityStoreFiltrationConfirm,
      @NonNull THDesignButtonView tvActivityStoreFiltrationReset, @NonNull View viewBottomFill) {
    this.rootView = rootView;
    this.rvFilterLayout = rvFilterLayout;
    this.tvActivityStoreFiltrationConfirm = tvActivityStoreFiltrationConfirm;
    this.tvActivityStoreFiltrationReset = tvActivityStoreFiltrationReset;
    this.viewBottomFill = viewBottomFill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreTabFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreTabFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for that parent while
    // still returning the new root, which bind needs. The explicit addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_store_tab_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreTabFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the view that was
    // not found. For example, if the confirm button is missing, the reset and fill lookups never
    // run and the message names the confirm id.
    missingId: {
      id = R.id.rv_filter_layout;
      RecyclerView rvFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterLayout == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_filtration_confirm;
      THDesignButtonView tvActivityStoreFiltrationConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreFiltrationConfirm == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_filtration_reset;
      THDesignButtonView tvActivityStoreFiltrationReset = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreFiltrationReset == null) {
        break missingId;
      }

      // Typed as plain View, so any view class carrying this id satisfies the lookup.
      id = R.id.view_bottom_fill;
      View viewBottomFill = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomFill == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here; otherwise the cast throws ClassCastException.
      return new LayoutStoreTabFilterBinding((LinearLayout) rootView, rvFilterLayout,
          tvActivityStoreFiltrationConfirm, tvActivityStoreFiltrationReset, viewBottomFill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

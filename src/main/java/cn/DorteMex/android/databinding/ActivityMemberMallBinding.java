/*
 * Binds the member mall layout: it inflates the tree, then bind resolves nine required children by
 * ID, from the scroll grid to the goods title, and keeps them with the RelativeLayout root. The
 * first lookup that returns null ends the labeled block, and a NullPointerException names that
 * resource, so a returned binding has every field set. tabView and tabViewTop are separate
 * MallTabView children found under distinct IDs.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.MyPersonCenter.view.MallTabView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.ScrollGridView;

public final class ActivityMemberMallBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollGridView gridView;

  @NonNull
  public final LinearLayout layoutMallGoods;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollViewMember;

  @NonNull
  public final MallTabView tabView;

  @NonNull
  public final MallTabView tabViewTop;

  @NonNull
  public final TextView textfooter;

  @NonNull
  public final TextView tvTitleMallGoods;

  private ActivityMemberMallBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollGridView gridView, @NonNull LinearLayout layoutMallGoods,
      @NonNull LinearLayout layoutTop, @NonNull XRecyclerView recyclerView,
      @NonNull NestedScrollView scrollViewMember, @NonNull MallTabView tabView,
      @NonNull MallTabView tabViewTop, @NonNull TextView textfooter,
      @NonNull TextView tvTitleMallGoods) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.layoutMallGoods = layoutMallGoods;
    this.layoutTop = layoutTop;
    this.recyclerView = recyclerView;
    this.scrollViewMember = scrollViewMember;
    this.tabView = tabView;
    this.tabViewTop = tabViewTop;
    this.textfooter = textfooter;
    this.tvTitleMallGoods = tvTitleMallGoods;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberMallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root is unparented and its layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching; the parent only supplies layout params
    // until addView runs below.
    View root = inflater.inflate(R.layout.activity_member_mall, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing ID throws with the view already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMemberMallBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the ID that failed.
    missingId: {
      id = R.id.gridView;
      ScrollGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.layoutMallGoods;
      LinearLayout layoutMallGoods = ViewBindings.findChildViewById(rootView, id);
      if (layoutMallGoods == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      XRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollViewMember;
      NestedScrollView scrollViewMember = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewMember == null) {
        break missingId;
      }

      id = R.id.tabView;
      MallTabView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.tabViewTop;
      MallTabView tabViewTop = ViewBindings.findChildViewById(rootView, id);
      if (tabViewTop == null) {
        break missingId;
      }

      // Lookups accept a view anywhere under the root with this ID, and the assignment fails with
      // ClassCastException if that view is not a TextView.
      id = R.id.textfooter;
      TextView textfooter = ViewBindings.findChildViewById(rootView, id);
      if (textfooter == null) {
        break missingId;
      }

      id = R.id.tvTitleMallGoods;
      TextView tvTitleMallGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMallGoods == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups pass.
      return new ActivityMemberMallBinding((RelativeLayout) rootView, gridView, layoutMallGoods,
          layoutTop, recyclerView, scrollViewMember, tabView, tabViewTop, textfooter,
          tvTitleMallGoods);
    }
    // Example: if only textfooter is missing, id is R.id.textfooter and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

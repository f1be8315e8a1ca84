/*
 * Typed view holder for the activity_hublist layout, with a TitleBar, an XRecyclerView, a
 * RecyclerViewPullRefreshLayout and several LinearLayout, TextView and ImageView children under a
 * LinearLayout root. The inflate overloads build the tree and pass it to bind. bind resolves all
 * eleven children by id in a fixed order and only then calls the private constructor, so a binding
 * exists only when every view was found. getRoot returns the outer LinearLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.TirChoose.view.RecyclerViewPullRefreshLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.core.android.widget.TitleBar;

public final class ActivityHublistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hublistNodataText;

  @NonNull
  public final XRecyclerView hublistXrecycler1;

  @NonNull
  public final ImageView ivActivityHubListTopRimUpDownArrow;

  @NonNull
  public final ImageView ivActivityHubListTopUpDownArrow;

  @NonNull
  public final LinearLayout llActivityHubListNodate;

  @NonNull
  public final LinearLayout llActivityHubListTopRecommend;

  @NonNull
  public final LinearLayout llActivityHubListTopRims;

  @NonNull
  public final RecyclerViewPullRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvActivityHubListTopRecommend;

  @NonNull
  public final TextView tvActivityHubListTopRim;

  private ActivityHublistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hublistNodataText, @NonNull XRecyclerView hublistXrecycler1,
      @NonNull ImageView ivActivityHubListTopRimUpDownArrow,
      @NonNull ImageView ivActivityHubListTopUpDownArrow,
      @NonNull LinearLayout llActivityHubListNodate,
      @NonNull LinearLayout llActivityHubListTopRecommend,
      @NonNull LinearLayout llActivityHubListTopRims,
      @NonNull RecyclerViewPullRefreshLayout swipeRefreshLayout, @NonNull TitleBar titleBar,
      @NonNull TextView tvActivityHubListTopRecommend, @NonNull TextView tvActivityHubListTopRim) {
    this.rootView = rootView;
    this.hublistNodataText = hublistNodataText;
    this.hublistXrecycler1 = hublistXrecycler1;
    this.ivActivityHubListTopRimUpDownArrow = ivActivityHubListTopRimUpDownArrow;
    this.ivActivityHubListTopUpDownArrow = ivActivityHubListTopUpDownArrow;
    this.llActivityHubListNodate = llActivityHubListNodate;
    this.llActivityHubListTopRecommend = llActivityHubListTopRecommend;
    this.llActivityHubListTopRims = llActivityHubListTopRims;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
    this.tvActivityHubListTopRecommend = tvActivityHubListTopRecommend;
    this.tvActivityHubListTopRim = tvActivityHubListTopRim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout attributes are not turned into layout params until the
   * view is added to a container.
   */
  @NonNull
  public static ActivityHublistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHublistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only borrows parent for layout params; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hublist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHublistBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup follows the same pattern: id is assigned before each search, so breaking out
    // leaves id naming the view that was not found. Order decides only which missing view is
    // reported: with both title_bar and tv_activity_hub_list_top_rim absent, title_bar is reported
    // because it is searched first.
    missingId: {
      id = R.id.hublist_nodata_text;
      TextView hublistNodataText = ViewBindings.findChildViewById(rootView, id);
      if (hublistNodataText == null) {
        break missingId;
      }

      id = R.id.hublist_xrecycler1;
      XRecyclerView hublistXrecycler1 = ViewBindings.findChildViewById(rootView, id);
      if (hublistXrecycler1 == null) {
        break missingId;
      }

      id = R.id.iv_activity_hub_list_top_rim_up_down_arrow;
      ImageView ivActivityHubListTopRimUpDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityHubListTopRimUpDownArrow == null) {
        break missingId;
      }

      id = R.id.iv_activity_hub_list_top_up_down_arrow;
      ImageView ivActivityHubListTopUpDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityHubListTopUpDownArrow == null) {
        break missingId;
      }

      id = R.id.ll_activity_hub_list_nodate;
      LinearLayout llActivityHubListNodate = ViewBindings.findChildViewById(rootView, id);
      if (llActivityHubListNodate == null) {
        break missingId;
      }

      id = R.id.ll_activity_hub_list_top_recommend;
      LinearLayout llActivityHubListTopRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llActivityHubListTopRecommend == null) {
        break missingId;
      }

      id = R.id.ll_activity_hub_list_top_rims;
      LinearLayout llActivityHubListTopRims = ViewBindings.findChildViewById(rootView, id);
      if (llActivityHubListTopRims == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // findChildViewById is generic, so its result is cast to RecyclerViewPullRefreshLayout on
      // assignment; a view of another class under this id throws ClassCastException rather than
      // breaking out.
      RecyclerViewPullRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_activity_hub_list_top_recommend;
      TextView tvActivityHubListTopRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityHubListTopRecommend == null) {
        break missingId;
      }

      id = R.id.tv_activity_hub_list_top_rim;
      TextView tvActivityHubListTopRim = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityHubListTopRim == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views; the root is cast to
      // LinearLayout here, which throws if the layout's top element is another type.
      return new ActivityHublistBinding((LinearLayout) rootView, hublistNodataText,
          hublistXrecycler1, ivActivityHubListTopRimUpDownArrow, ivActivityHubListTopUpDownArrow,
          llActivityHubListNodate, llActivityHubListTopRecommend, llActivityHubListTopRims,
          swipeRefreshLayout, titleBar, tvActivityHubListTopRecommend, tvActivityHubListTopRim);
    }
    // The message carries the full resource name, such as package:id/title_bar, so the absent view
    // is named directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_fragment_tire_info_host_new layout, a RelativeLayout root with three nested
 * RelativeLayouts and three TextViews, all reached by ID. inflate builds the tree with an optional
 * parent and hands the root to bind. bind searches the six children in declaration order and
 * either returns a holder carrying every one of them or throws a NullPointerException naming the
 * first absent ID. Callers then read the final public fields directly.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ItemFragmentTireInfoHostNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the child fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlFragmentTireInfoHost;

  @NonNull
  public final RelativeLayout rlFragmentTireInfoHostRankingBg;

  @NonNull
  public final RelativeLayout rlFragmentTireInfoHostRatio;

  @NonNull
  public final TextView tvFragmentTireInfoHostBrand;

  @NonNull
  public final TextView tvFragmentTireInfoHostRanking;

  @NonNull
  public final TextView tvFragmentTireInfoHostRatio;

  private ItemFragmentTireInfoHostNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlFragmentTireInfoHost,
      @NonNull RelativeLayout rlFragmentTireInfoHostRankingBg,
      @NonNull RelativeLayout rlFragmentTireInfoHostRatio,
      @NonNull TextView tvFragmentTireInfoHostBrand,
      @NonNull TextView tvFragmentTireInfoHostRanking,
      @NonNull TextView tvFragmentTireInfoHostRatio) {
    this.rootView = rootView;
    this.rlFragmentTireInfoHost = rlFragmentTireInfoHost;
    this.rlFragmentTireInfoHostRankingBg = rlFragmentTireInfoHostRankingBg;
    this.rlFragmentTireInfoHostRatio = rlFragmentTireInfoHostRatio;
    this.tvFragmentTireInfoHostBrand = tvFragmentTireInfoHostBrand;
    this.tvFragmentTireInfoHostRanking = tvFragmentTireInfoHostRanking;
    this.tvFragmentTireInfoHostRatio = tvFragmentTireInfoHostRatio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentTireInfoHostNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentTireInfoHostNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the parent, if any, only shapes the root's layout params.
    // The manual addView below runs when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_fragment_tire_info_host_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentTireInfoHostNewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // id is overwritten before each search, so on a break it holds exactly the ID that returned
    // null. For example, a layout without tv_fragment_tire_info_host_ranking stops at the fifth
    // lookup, and the message names that ID.
    missingId: {
      id = R.id.rl_fragment_tire_info_host;
      RelativeLayout rlFragmentTireInfoHost = (RelativeLayout) rootView.findViewById(id);
      if (rlFragmentTireInfoHost == null) {
        break missingId;
      }

      id = R.id.rl_fragment_tire_info_host_ranking_bg;
      // Each cast assumes the layout declares this ID on a RelativeLayout. A view of another type
      // here fails with a ClassCastException instead of the missing-view message.
      RelativeLayout rlFragmentTireInfoHostRankingBg = (RelativeLayout) rootView.findViewById(id);
      if (rlFragmentTireInfoHostRankingBg == null) {
        break missingId;
      }

      id = R.id.rl_fragment_tire_info_host_ratio;
      RelativeLayout rlFragmentTireInfoHostRatio = (RelativeLayout) rootView.findViewById(id);
      if (rlFragmentTireInfoHostRatio == null) {
        break missingId;
      }

      id = R.id.tv_fragment_tire_info_host_brand;
      TextView tvFragmentTireInfoHostBrand = (TextView) rootView.findViewById(id);
      if (tvFragmentTireInfoHostBrand == null) {
        break missingId;
      }

      id = R.id.tv_fragment_tire_info_host_ranking;
      TextView tvFragmentTireInfoHostRanking = (TextView) rootView.findViewById(id);
      if (tvFragmentTireInfoHostRanking == null) {
        break missingId;
      }

      id = R.id.tv_fragment_tire_info_host_ratio;
      TextView tvFragmentTireInfoHostRatio = (TextView) rootView.findViewById(id);
      if (tvFragmentTireInfoHostRatio == null) {
        break missingId;
      }

      return new ItemFragmentTireInfoHostNewBinding((RelativeLayout) rootView,
          rlFragmentTireInfoHost, rlFragmentTireInfoHostRankingBg, rlFragmentTireInfoHostRatio,
          tvFragmentTireInfoHostBrand, tvFragmentTireInfoHostRanking, tvFragmentTireInfoHostRatio);
    }
    // Reached only by a break, which happens only after a null lookup, so this line never runs on
    // a successful bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the include_fragment_car_detail_ranking_list layout, a LinearLayout root with a single
 * required text view for the maintenance rank. inflate creates the view tree and passes it to
 * bind. bind finds that one child by id and wraps both views in the binding, or throws a
 * NullPointerException naming the id if the child is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Use the {@link #inflate} or
 * {@link #bind} to instantiate a {@link IncludeFragmentCarDetailRankingListBinding}
 * for the layout.
 */
public final class IncludeFragmentCarDetailRankingListBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Found under the root by R.id.tv_maintenance_rank; bind never returns an instance with this
   * field unset.
   */
  @NonNull
  public final TuhuMediumTextView tvMaintenanceRank;

  private IncludeFragmentCarDetailRankingListBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuMediumTextView tvMaintenanceRank) {
    this.rootView = rootView;
    this.tvMaintenanceRank = tvMaintenanceRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentCarDetailRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentCarDetailRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_fragment_car_detail_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentCarDetailRankingListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_maintenance_rank;
      TuhuMediumTextView tvMaintenanceRank = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_maintenance_rank);
      if (tvMaintenanceRank == null) {
        break missingId;
      }

      // The root is cast only after the child was found, so a wrong root type with the child
      // present fails here with ClassCastException, not with the missing-id message.
      return new IncludeFragmentCarDetailRankingListBinding((LinearLayout) rootView,
          tvMaintenanceRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

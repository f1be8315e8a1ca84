/*
 * Wraps the subsidy tips layout for a complaint order, whose LinearLayout root holds one custom
 * text view. inflate builds the tree from R.layout.complaint_order_state_subsidy_tips and passes
 * it to bind, which requires tv_state_subsidy_tips under the root and throws naming that id when
 * it is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class ComplaintOrderStateSubsidyTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignTextView tvStateSubsidyTips;

  private ComplaintOrderStateSubsidyTipsBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignTextView tvStateSubsidyTips) {
    this.rootView = rootView;
    this.tvStateSubsidyTips = tvStateSubsidyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintOrderStateSubsidyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither given layout params nor attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintOrderStateSubsidyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below attaches the view when asked, and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.complaint_order_state_subsidy_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintOrderStateSubsidyTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With a single lookup, a break can only ever leave id set to tv_state_subsidy_tips.
      id = R.id.tv_state_subsidy_tips;
      THDesignTextView tvStateSubsidyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStateSubsidyTips == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ComplaintOrderStateSubsidyTipsBinding((LinearLayout) rootView, tvStateSubsidyTips);
    }
    // The id is turned into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the two children of fragment_hub_comment_all_and_report, checked once at
 * bind time. inflate hands the new root to bind. bind fills the fields only if both IDs resolve
 * under that root and otherwise reports the first unresolved one by name, so a binding never holds
 * a null child.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cn.DorteMex.view.XGGListView;

import cn.DorteMex.android.R;

/**
 * Binding for fragment_hub_comment_all_and_report: an empty-state container and an XGGListView,
 * both non-null once bound.
 */
public final class FragmentHubCommentAllAndReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFragmentHubCommentAllAndReportNoComments;

  @NonNull
  public final XGGListView xlvFragmentHubCommentAllAndReport;

  /**
   * Only reachable from bind, after both children have passed the null checks.
   */
  private FragmentHubCommentAllAndReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFragmentHubCommentAllAndReportNoComments,
      @NonNull XGGListView xlvFragmentHubCommentAllAndReport) {
    this.rootView = rootView;
    this.llFragmentHubCommentAllAndReportNoComments = llFragmentHubCommentAllAndReportNoComments;
    this.xlvFragmentHubCommentAllAndReport = xlvFragmentHubCommentAllAndReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHubCommentAllAndReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no parent LayoutParams until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHubCommentAllAndReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_hub_comment_all_and_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHubCommentAllAndReportBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.ll_fragment_hub_comment_all_and_report_no_comments;
      LinearLayout llFragmentHubCommentAllAndReportNoComments = rootView.findViewById(R.id.ll_fragment_hub_comment_all_and_report_no_comments);
      if (llFragmentHubCommentAllAndReportNoComments == null) {
        break missingId;
      }

      // findViewById's result is cast to XGGListView on assignment; a different view class under
      // this ID throws ClassCastException here instead of reaching the missing-view error.
      id = R.id.xlv_fragment_hub_comment_all_and_report;
      XGGListView xlvFragmentHubCommentAllAndReport = rootView.findViewById(R.id.xlv_fragment_hub_comment_all_and_report);
      if (xlvFragmentHubCommentAllAndReport == null) {
        break missingId;
      }

      return new FragmentHubCommentAllAndReportBinding((LinearLayout) rootView,
          llFragmentHubCommentAllAndReportNoComments, xlvFragmentHubCommentAllAndReport);
    }
    // Runs only after a break; id then holds the last ID assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

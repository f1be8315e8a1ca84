/*
 * Binds the layout_bbs_topic_report_dialog resource, whose top view must be a ConstraintLayout, to
 * three child views. inflate creates the tree, bind finds layoutToReport, lineReport and
 * tvReportCancel by ID, and the private constructor stores them. The first ID not found aborts
 * with a NullPointerException naming it, so a returned binding never holds null.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;

public final class LayoutBbsTopicReportDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutToReport;

  /**
   * Typed as plain View, so any view class under R.id.line_report passes the lookup, and only base
   * View methods are reachable through it.
   */
  @NonNull
  public final View lineReport;

  @NonNull
  public final TextView tvReportCancel;

  private LayoutBbsTopicReportDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutToReport, @NonNull View lineReport,
      @NonNull TextView tvReportCancel) {
    this.rootView = rootView;
    this.layoutToReport = layoutToReport;
    this.lineReport = lineReport;
    this.tvReportCancel = tvReportCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsTopicReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsTopicReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root rather than parent, which is
    // what lets bind cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_bbs_topic_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsTopicReportDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_to_report;
      LinearLayout layoutToReport = rootView.findViewById(id);
      if (layoutToReport == null) {
        break missingId;
      }

      id = R.id.line_report;
      View lineReport = rootView.findViewById(id);
      if (lineReport == null) {
        break missingId;
      }

      id = R.id.tv_report_cancel;
      TextView tvReportCancel = rootView.findViewById(id);
      if (tvReportCancel == null) {
        break missingId;
      }

      return new LayoutBbsTopicReportDialogBinding((ConstraintLayout) rootView, layoutToReport,
          lineReport, tvReportCancel);
    }
    // Reached only through a break, so id holds the last ID tried. If line_report is absent, the
    // message names line_report and tv_report_cancel is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

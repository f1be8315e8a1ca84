/*
 * Holds typed references to the case-study list screen, whose root is a RelativeLayout. The root
 * contains a title bar with a back icon and a bold title, and a RecyclerView for the list. inflate
 * builds the layout without attaching it and optionally adds it to a parent. bind then finds the
 * four required children by id and stops at the first one missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * 案例学习的界面
 */
public final class ActivityCaseStudyListBinding implements ViewBinding {

  /**
   * bind casts the root to RelativeLayout after its lookups, so a layout with any other root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView iftCaseStudyBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvCaseStudyList;

  @NonNull
  public final TuhuBoldTextView title;

  private ActivityCaseStudyListBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView iftCaseStudyBack, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvCaseStudyList, @NonNull TuhuBoldTextView title) {
    this.rootView = rootView;
    this.iftCaseStudyBack = iftCaseStudyBack;
    this.rlTitle = rlTitle;
    this.rvCaseStudyList = rvCaseStudyList;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaseStudyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaseStudyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout params,
    // while attachment is left to the flag below.
    View root = inflater.inflate(R.layout.activity_case_study_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaseStudyListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.ift_case_study_back;
      IconFontTextView iftCaseStudyBack = ViewBindings.findChildViewById(rootView, id);
      if (iftCaseStudyBack == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_case_study_list;
      RecyclerView rvCaseStudyList = ViewBindings.findChildViewById(rootView, id);
      if (rvCaseStudyList == null) {
        break missingId;
      }

      // This id comes from the xcrash.lib R class, not this app's R; the view with that id must
      // still be a TuhuBoldTextView under the root.
      id = xcrash.lib.R.id.title;
      TuhuBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityCaseStudyListBinding((RelativeLayout) rootView, iftCaseStudyBack, rlTitle,
          rvCaseStudyList, title);
    }
    // Names the first id that had no view, for example the ift_case_study_back entry when even the
    // first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the three annotated fields of CaseStudyGridListView to their views by id, and clears
 * them again on unbind. Each lookup requires the view to exist with the expected type; a second
 * unbind throws because target is nulled on the first call.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class CaseStudyGridListView_ViewBinding implements Unbinder {
  private CaseStudyGridListView target;

  @UiThread
  public CaseStudyGridListView_ViewBinding(CaseStudyGridListView target) {
    // Uses the view itself as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public CaseStudyGridListView_ViewBinding(CaseStudyGridListView target, View source) {
    this.target = target;

    target.ivCaseStudy = Utils.findRequiredViewAsType(source, R.id.iv_case_study, "field 'ivCaseStudy'", ImageView.class);
    target.llCaseStudy = Utils.findRequiredViewAsType(source, R.id.ll_case_study, "field 'llCaseStudy'", LinearLayout.class);
    target.tvCaseStudy = Utils.findRequiredViewAsType(source, R.id.tv_case_study, "field 'tvCaseStudy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseStudyGridListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCaseStudy = null;
    target.llCaseStudy = null;
    target.tvCaseStudy = null;
  }
}

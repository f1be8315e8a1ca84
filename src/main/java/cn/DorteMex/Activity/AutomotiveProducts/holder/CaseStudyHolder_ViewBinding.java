/*
 * ButterKnife binding that looks up the holder's three views in the inflated layout, fails if any
 * is missing or of the wrong type, and sets them back to null on unbind.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class CaseStudyHolder_ViewBinding implements Unbinder {
  private CaseStudyHolder target;

  @UiThread
  public CaseStudyHolder_ViewBinding(CaseStudyHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source, and the message names the field.
    target.llCaseStudy = Utils.findRequiredViewAsType(source, R.id.ll_case_study, "field 'llCaseStudy'", LinearLayout.class);
    target.iftCaseStudy = Utils.findRequiredViewAsType(source, R.id.ift_case_study, "field 'iftCaseStudy'", TextView.class);
    target.rvCaseStudy = Utils.findRequiredViewAsType(source, R.id.rv_case_study, "field 'rvCaseStudy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseStudyHolder target = this.target;
    // A second unbind throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCaseStudy = null;
    target.iftCaseStudy = null;
    target.rvCaseStudy = null;
  }
}

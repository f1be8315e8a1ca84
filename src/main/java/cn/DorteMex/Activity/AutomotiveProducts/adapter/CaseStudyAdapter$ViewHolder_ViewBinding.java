/*
 * Connects the case-study row holder's image and title fields to their views in the row layout,
 * and clears them again on unbind. The constructor does all the lookups, and unbind may run only
 * once per binding.
 */
package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class CaseStudyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CaseStudyAdapter.ViewHolder target;

  @UiThread
  public CaseStudyAdapter$ViewHolder_ViewBinding(CaseStudyAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type, so a layout mismatch shows up as soon as the holder is created.
    target.ivCaseStudy = Utils.findRequiredViewAsType(source, R.id.iv_case_study, "field 'ivCaseStudy'", ImageView.class);
    target.tvCaseStudy = Utils.findRequiredViewAsType(source, R.id.tv_case_study, "field 'tvCaseStudy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseStudyAdapter.ViewHolder target = this.target;
    // A second call throws instead of quietly doing nothing, because the target reference is
    // cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCaseStudy = null;
    target.tvCaseStudy = null;
  }
}

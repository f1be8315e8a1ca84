/*
 * Fills the activity's view fields by id from a root view and clears them again on unbind, in the
 * ButterKnife binding pattern. The one-argument constructor uses the activity window's decor view
 * as the root. Each lookup is required, so a missing id or a view of the wrong type fails with an
 * exception naming the field while the binding is built.
 */
package cn.DorteMex.Activity.MyPersonCenter.modifytel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.ClearEditText;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.dortemex.kf.R;

import butterknife.internal.Utils;

public class VerifyOriginalPhoneActivity_ViewBinding implements Unbinder {
  public VerifyOriginalPhoneActivity target;

  @UiThread
  public VerifyOriginalPhoneActivity_ViewBinding(VerifyOriginalPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyOriginalPhoneActivity_ViewBinding(VerifyOriginalPhoneActivity target, View source) {
    this.target = target;

    // Unqualified ids resolve through the imported cn.dortemex.kf.R, and the rest use
    // cn.DorteMex.android.R, matching the activity's annotations.
    target.llBackColor = Utils.findRequiredViewAsType(source, R.id.back_color, "field 'llBackColor'", LinearLayout.class);
    target.ivTopLeft = Utils.findRequiredViewAsType(source, R.id.btn_top_left, "field 'ivTopLeft'", ImageView.class);
    target.tvTopCenter = Utils.findRequiredViewAsType(source, R.id.text_top_center, "field 'tvTopCenter'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.llCountryCode = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.layout_country_code, "field 'llCountryCode'", LinearLayout.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_country_code, "field 'tvCountryCode'", TuhuMediumTextView.class);
    target.ivCountryArrowDown = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.iv_country_arrow_down, "field 'ivCountryArrowDown'", ImageView.class);
    // lineCountry is declared as a plain View, so it is looked up without a type check.
    target.lineCountry = Utils.findRequiredView(source, cn.DorteMex.android.R.id.line_country, "field 'lineCountry'");
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.et_code, "field 'etCode'", ClearEditText.class);
    target.tvCodeTips = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_code_tips, "field 'tvCodeTips'", TextView.class);
    target.tvFrequencyLimitation = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.frequency_limitation, "field 'tvFrequencyLimitation'", THDesignTextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.btn_next, "field 'btnNext'", THDesignButtonView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    VerifyOriginalPhoneActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call fails at the check instead of
    // writing into the activity again.
    this.target = null;

    target.llBackColor = null;
    target.ivTopLeft = null;
    target.tvTopCenter = null;
    target.etPhone = null;
    target.llCountryCode = null;
    target.tvCountryCode = null;
    target.ivCountryArrowDown = null;
    target.lineCountry = null;
    target.tvGetCode = null;
    target.etCode = null;
    target.tvCodeTips = null;
    target.tvFrequencyLimitation = null;
    target.btnNext = null;
  }
}

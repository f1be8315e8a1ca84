/*
 * Connects RadarHolder's six annotated fields to views in the inflated layout. The constructor
 * looks each view up by ID and assigns it into the holder. unbind clears those fields and may run
 * only once per binding instance.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.tireinfo.widget.CircularLayout;
import cn.DorteMex.Activity.tireinfo.widget.RadarView;
import cn.DorteMex.android.R;

public class RadarHolder_ViewBinding implements Unbinder {
  private RadarHolder target;

  @UiThread
  public RadarHolder_ViewBinding(RadarHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the ID is missing from the layout or
    // the view has a different type, so the layout and the field types must stay in step.
    target.mComprehensiveScoreText = Utils.findRequiredViewAsType(source, R.id.comprehensive_score_text, "field 'mComprehensiveScoreText'", TextView.class);
    target.mTvComprehensiveScore = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive_score, "field 'mTvComprehensiveScore'", TextView.class);
    target.mIvComprehensiveArrow = Utils.findRequiredViewAsType(source, R.id.iv_comprehensive_arrow, "field 'mIvComprehensiveArrow'", ImageView.class);
    target.mRadarView = Utils.findRequiredViewAsType(source, R.id.rv_fragment_tire_info_radar, "field 'mRadarView'", RadarView.class);
    target.mCircularLayout = Utils.findRequiredViewAsType(source, R.id.cl_fragment_tire_info_radar, "field 'mCircularLayout'", CircularLayout.class);
    target.mLlRadarViewRoot = Utils.findRequiredViewAsType(source, R.id.ll_fragment_tire_info_radar_view_root, "field 'mLlRadarViewRoot'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RadarHolder target = this.target;
    // A second call throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind is detected even if
    // clearing the fields is interrupted.
    this.target = null;

    target.mComprehensiveScoreText = null;
    target.mTvComprehensiveScore = null;
    target.mIvComprehensiveArrow = null;
    target.mRadarView = null;
    target.mCircularLayout = null;
    target.mLlRadarViewRoot = null;
  }
}

/*
 * Fills the six view fields of a RadarNewHolder from an inflated view tree, and sets them back to
 * null on unbind so the holder keeps no views after teardown.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.tireinfo.widget.CircularLayout;
import cn.DorteMex.Activity.tireinfo.widget.RadarNewView;
import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * RadarNewHolder 的视图绑定
 **/
public class RadarNewHolder_ViewBinding implements Unbinder {
    private RadarNewHolder target;

    @UiThread
    public RadarNewHolder_ViewBinding(RadarNewHolder target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts it to the declared widget class,
        // including the custom radar, circular layout and icon-font views. A missing view or a
        // wrong type throws an exception naming the quoted field.
        target.mComprehensiveScoreText = Utils.findRequiredViewAsType(source, R.id.comprehensive_score_text, "field 'mComprehensiveScoreText'", TextView.class);
        target.mTvComprehensiveScore = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive_score, "field 'mTvComprehensiveScore'", TextView.class);
        target.mIvComprehensiveArrow = Utils.findRequiredViewAsType(source, R.id.iv_comprehensive_arrow, "field 'mIvComprehensiveArrow'", IconFontTextView.class);
        target.mRadarView = Utils.findRequiredViewAsType(source, R.id.rv_fragment_tire_info_radar, "field 'mRadarView'", RadarNewView.class);
        target.mCircularLayout = Utils.findRequiredViewAsType(source, R.id.cl_fragment_tire_info_radar, "field 'mCircularLayout'", CircularLayout.class);
        target.mLlRadarViewRoot = Utils.findRequiredViewAsType(source, R.id.ll_fragment_tire_info_radar_view_root, "field 'mLlRadarViewRoot'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RadarNewHolder target = this.target;
        // target is cleared before the fields are nulled, so a second unbind throws instead of
        // silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any holder method that touches these views will fail, so the holder must not
        // be used again.
        target.mComprehensiveScoreText = null;
        target.mTvComprehensiveScore = null;
        target.mIvComprehensiveArrow = null;
        target.mRadarView = null;
        target.mCircularLayout = null;
        target.mLlRadarViewRoot = null;
    }
}

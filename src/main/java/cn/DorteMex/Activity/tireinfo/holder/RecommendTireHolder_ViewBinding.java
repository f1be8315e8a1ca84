/*
 * Butter Knife binder that fills the two view fields of RecommendTireHolder from the inflated
 * source view when it is constructed, and clears them again in unbind.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.widget.ScrollListView;

public class RecommendTireHolder_ViewBinding implements Unbinder {

    private RecommendTireHolder target;

    @UiThread
    public RecommendTireHolder_ViewBinding(RecommendTireHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType fails at bind time if either id is missing from the layout or has
        // another view type.
        target.mLvRecommendations = Utils.findRequiredViewAsType(source, R.id.lv_fragment_tire_info_recommendations, "field 'mLvRecommendations'", ScrollListView.class);
        target.mLlRecommendationsRoot = Utils.findRequiredViewAsType(source, R.id.ll_fragment_tire_info_recommendations, "field 'mLlRecommendationsRoot'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RecommendTireHolder target = this.target;
        // A second unbind throws, because target is set to null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvRecommendations = null;
        target.mLlRecommendationsRoot = null;
    }
}

/*
 * Fills the list and root fields of a RecommendTireNewHolder from an inflated view tree, and sets
 * them back to null on unbind.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollListView;

/**
 * RecommendTireNewHolder 的视图绑定
 **/
public class RecommendTireNewHolder_ViewBinding implements Unbinder {
    private RecommendTireNewHolder target;

    @UiThread
    public RecommendTireNewHolder_ViewBinding(RecommendTireNewHolder target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts it. A missing view or a wrong type
        // throws an exception naming the quoted field.
        target.mLvRecommendations = Utils.findRequiredViewAsType(source, R.id.lv_fragment_tire_info_recommendations, "field 'mLvRecommendations'", ScrollListView.class);
        target.mLlRecommendationsRoot = Utils.findRequiredViewAsType(source, R.id.ll_fragment_tire_info_recommendations, "field 'mLlRecommendationsRoot'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RecommendTireNewHolder target = this.target;
        // target is cleared first, so a second unbind throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvRecommendations = null;
        target.mLlRecommendationsRoot = null;
    }
}

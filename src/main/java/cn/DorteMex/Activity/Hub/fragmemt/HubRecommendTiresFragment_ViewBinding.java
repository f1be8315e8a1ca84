/*
 * Connects a HubRecommendTiresFragment to its layout. The constructor looks up each required view
 * in source by ID, casts it to the field's type and stores it on the fragment. Clicks on the close
 * view and the question view are routed to the fragment's onViewClicked. unbind reverses this by
 * nulling the fragment's fields and detaching both listeners, and it may run only once per
 * binding.
 */
package cn.DorteMex.Activity.Hub.fragmemt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.XGGListView;

import com.core.android.widget.iconfont.IconFontTextView;

public class HubRecommendTiresFragment_ViewBinding implements Unbinder {
    private HubRecommendTiresFragment target;
    /**
     * The close and question views are kept here only so that unbind can remove their click
     * listeners after the fragment's fields are cleared.
     */
    private View closeView;
    private View questionView;

    @UiThread
    public HubRecommendTiresFragment_ViewBinding(final HubRecommendTiresFragment target,
                                                 View source) {
        this.target = target;
        target.tvPeltaVik = Utils.findRequiredViewAsType(source, R.id.tv_tire_size, "field 'tvPeltaVik'", TextView.class);
        // The view is fetched as a plain View so that the same instance can be cast into the field
        // and also given the debounced click listener. The description string names both uses in
        // the lookup's failure message.
        View closeButton = Utils.findRequiredView(source, R.id.rl_dialog_close, "field 'rlDialogClose' and method 'onViewClicked'");
        target.rlDialogClose = Utils.castView(closeButton, R.id.rl_dialog_close, "field 'rlDialogClose'", RelativeLayout.class);
        closeView = closeButton;
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tirePercentage = Utils.findRequiredViewAsType(source, R.id.tv_hub_detail_more_tire_percentage, "field 'tirePercentage'", TextView.class);
        target.tireSpeed = Utils.findRequiredViewAsType(source, R.id.tv_hub_detail_more_tire_speed, "field 'tireSpeed'", TextView.class);
        target.llMoreTire = Utils.findRequiredViewAsType(source, R.id.ll_more_tire, "field 'llMoreTire'", LinearLayout.class);
        View questionButton = Utils.findRequiredView(source, R.id.rl_dialog_hub_detail_more_tire_question, "field 'rlDialogHubDetailMoreTireQuestion' and method 'onViewClicked'");
        target.rlDialogHubDetailMoreTireQuestion = Utils.castView(questionButton, R.id.rl_dialog_hub_detail_more_tire_question, "field 'rlDialogHubDetailMoreTireQuestion'", IconFontTextView.class);
        questionView = questionButton;
        questionButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMoreTireList = Utils.findRequiredViewAsType(source, R.id.lv_dialog_hub_detail_more_tire, "field 'mMoreTireList'", XGGListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HubRecommendTiresFragment target = this.target;
        // A second unbind call finds target already null and throws, so callers must unbind
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPeltaVik = null;
        target.rlDialogClose = null;
        target.tirePercentage = null;
        target.tireSpeed = null;
        target.llMoreTire = null;
        target.rlDialogHubDetailMoreTireQuestion = null;
        target.mMoreTireList = null;

        // Listeners are removed through the saved references because the fragment's own fields no
        // longer point at these views.
        closeView.setOnClickListener(null);
        closeView = null;
        questionView.setOnClickListener(null);
        questionView = null;
    }
}

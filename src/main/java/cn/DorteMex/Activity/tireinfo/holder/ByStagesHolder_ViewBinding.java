/*
 * Binds ByStagesHolder's annotated fields to views found in the inflated source view. Clicks on
 * the three option rows and the info row are routed to the holder's onClick. The constructor
 * assigns every field and keeps the four clickable views, which unbind later needs in order to
 * detach their listeners. unbind works once: it clears the target reference, nulls every bound
 * field, then removes the listeners, and a second call throws. BaseHolder.release only calls
 * unbind while isBound is true.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class ByStagesHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. It becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private ByStagesHolder target;

    /**
     * Kept so unbind can remove the click listeners installed here.
     */
    private View threeStagesView;
    private View sixStagesView;
    private View twelveStagesView;
    private View showUseInfoView;

    @UiThread
    public ByStagesHolder_ViewBinding(final ByStagesHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the description, when the id is absent from source
        // or the view has another type. The layout must therefore contain every id listed here.
        target.mIvThreeStages = Utils.findRequiredViewAsType(source, R.id.iv_three_stages, "field 'mIvThreeStages'", ImageView.class);
        target.mTvThreeStages = Utils.findRequiredViewAsType(source, R.id.tv_three_stages, "field 'mTvThreeStages'", TextView.class);
        target.mTvThreeStagesFee = Utils.findRequiredViewAsType(source, R.id.tv_three_stages_fee, "field 'mTvThreeStagesFee'", TextView.class);
        // Clickable views are fetched untyped first, so one reference can be cast for the field,
        // stored for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.rl_three_stages, "field 'mRlThreeStages' and method 'onClick'");
        target.mRlThreeStages = Utils.castView(view, R.id.rl_three_stages, "field 'mRlThreeStages'", RelativeLayout.class);
        threeStagesView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before they reach
        // target.onClick, so a fast double tap usually toggles an option once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvSixStages = Utils.findRequiredViewAsType(source, R.id.iv_six_stages, "field 'mIvSixStages'", ImageView.class);
        target.mTvSixStages = Utils.findRequiredViewAsType(source, R.id.tv_six_stages, "field 'mTvSixStages'", TextView.class);
        target.mTvSixStagesFee = Utils.findRequiredViewAsType(source, R.id.tv_six_stages_fee, "", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_six_stages, "field 'mRlSixStages' and method 'onClick'");
        target.mRlSixStages = Utils.castView(view, R.id.rl_six_stages, "field 'mRlSixStages'", RelativeLayout.class);
        sixStagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvTwelveStages = Utils.findRequiredViewAsType(source, R.id.iv_twelve_stages, "field 'mIvTwelveStages'", ImageView.class);
        target.mTvTwelveStages = Utils.findRequiredViewAsType(source, R.id.tv_twelve_stages, "field 'mTvTwelveStages'", TextView.class);
        target.mTvTwelveStagesFee = Utils.findRequiredViewAsType(source, R.id.tv_twelve_stages_fee, "field 'mTvTwelveStagesFee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_twelve_stages, "field 'mRlTwelveStages' and method 'onClick'");
        target.mRlTwelveStages = Utils.castView(view, R.id.rl_twelve_stages, "field 'mRlTwelveStages'", RelativeLayout.class);
        twelveStagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "", TextView.class);
        // The info row is bound both as a field and as a click source, handled by the same
        // onClick.
        view = Utils.findRequiredView(source, R.id.ant_snt_check_later_show_use_info, "field 'mAntSntCheckLaterShowUseInfo' and method 'onClick'");
        target.mAntSntCheckLaterShowUseInfo = Utils.castView(view, R.id.ant_snt_check_later_show_use_info, "field 'mAntSntCheckLaterShowUseInfo'", LinearLayout.class);
        showUseInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The outer container gets no listener. The holder uses it in its constructor and in show.
        target.mLlTireInfoAntCheckLater = Utils.findRequiredViewAsType(source, R.id.ll_tire_info_ant_check_later, "field 'mLlTireInfoAntCheckLater'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read and cleared before any field is touched, so a second call fails at the
        // check.
        ByStagesHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, the holder's views are null, and its methods dereference them without
        // checks.
        target.mIvThreeStages = null;
        target.mTvThreeStages = null;
        target.mTvThreeStagesFee = null;
        target.mRlThreeStages = null;
        target.mIvSixStages = null;
        target.mTvSixStages = null;
        target.mTvSixStagesFee = null;
        target.mRlSixStages = null;
        target.mIvTwelveStages = null;
        target.mTvTwelveStages = null;
        target.mTvTwelveStagesFee = null;
        target.mRlTwelveStages = null;
        target.mTip = null;
        target.mAntSntCheckLaterShowUseInfo = null;
        target.mLlTireInfoAntCheckLater = null;

        // Listeners are removed through the stored views, because the holder fields are already
        // null at this point.
        threeStagesView.setOnClickListener(null);
        threeStagesView = null;
        sixStagesView.setOnClickListener(null);
        sixStagesView = null;
        twelveStagesView.setOnClickListener(null);
        twelveStagesView = null;
        showUseInfoView.setOnClickListener(null);
        showUseInfoView = null;

    }
}

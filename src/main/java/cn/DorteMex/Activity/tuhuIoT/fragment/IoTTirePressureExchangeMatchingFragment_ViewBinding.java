/*
 * Connects the fragment's view fields to views under the fragment's root view, and sends taps on
 * the back button and the learning button to onWidgetClick. Each lookup is required and
 * type-checked, so a missing id or a wrong view type throws during binding. The two clickable
 * views are also kept here so unbind can detach their listeners after clearing the fragment's
 * fields. unbind runs once; a second call finds target null and throws.
 */
package cn.DorteMex.Activity.tuhuIoT.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.base.THDesignView;
import com.core.android.widget.iconfont.IconFontTextView;

import butterknife.internal.Utils;

public class IoTTirePressureExchangeMatchingFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind nulls it and uses that null to reject a second call.
     */
    public IoTTirePressureExchangeMatchingFragment target;
    public View viewTvBack;
    public View viewThvLearning;

    @UiThread
    public IoTTirePressureExchangeMatchingFragment_ViewBinding(final IoTTirePressureExchangeMatchingFragment ioTTirePressureExchangeMatchingFragment, View view) {
        this.target = ioTTirePressureExchangeMatchingFragment;
        ioTTirePressureExchangeMatchingFragment.vHead = Utils.findRequiredViewAsType(view, R.id.v_head, "field 'vHead'", RelativeLayout.class);
        // tv_back comes from the cn.dortemex.kf R class, unlike the other ids here, so the id must
        // stay in that package.
        View tvBackView = Utils.findRequiredView(view, cn.dortemex.kf.R.id.tv_back, "field 'tvBack' and method 'onWidgetClick'");
        ioTTirePressureExchangeMatchingFragment.tvBack = Utils.castView(tvBackView, cn.dortemex.kf.R.id.tv_back, "field 'tvBack'", IconFontTextView.class);
        this.viewTvBack = tvBackView;
        // The debouncing listener drops repeat taps that arrive before it re-enables, so one fast
        // double tap reaches onWidgetClick once.
        tvBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ioTTirePressureExchangeMatchingFragment.onWidgetClick(v);
            }
        });
        ioTTirePressureExchangeMatchingFragment.tvTitleName = Utils.findRequiredViewAsType(view, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        // vMore is bound only so loadData-style code can reach it; no listener is attached to it
        // here.
        ioTTirePressureExchangeMatchingFragment.vMore = Utils.findRequiredViewAsType(view, R.id.v_more, "field 'vMore'", IconFontTextView.class);
        ioTTirePressureExchangeMatchingFragment.tvLearning = Utils.findRequiredViewAsType(view, R.id.tv_learning, "field 'tvLearning'", TextView.class);
        View thvLearningView = Utils.findRequiredView(view, R.id.thv_learning, "field 'thvLearning' and method 'onWidgetClick'");
        ioTTirePressureExchangeMatchingFragment.thvLearning = Utils.castView(thvLearningView, R.id.thv_learning, "field 'thvLearning'", THDesignView.class);
        this.viewThvLearning = thvLearningView;
        // Both listeners call the same onWidgetClick, which tells them apart by view id.
        thvLearningView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ioTTirePressureExchangeMatchingFragment.onWidgetClick(v);
            }
        });
        ioTTirePressureExchangeMatchingFragment.lottieAnimView = Utils.findRequiredViewAsType(view, R.id.lottie_anim_view, "field 'lottieAnimView'", LottieAnimationView.class);
        ioTTirePressureExchangeMatchingFragment.ivLearningBg = Utils.findRequiredViewAsType(view, R.id.iv_learning_bg, "field 'ivLearningBg'", ImageView.class);
        ioTTirePressureExchangeMatchingFragment.tvLearningTips = Utils.findRequiredViewAsType(view, R.id.tv_learning_tips, "field 'tvLearningTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before nulling it, so the field clears below still reach the
        // fragment.
        IoTTirePressureExchangeMatchingFragment ioTTirePressureExchangeMatchingFragment = this.target;
        if (ioTTirePressureExchangeMatchingFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        ioTTirePressureExchangeMatchingFragment.vHead = null;
        ioTTirePressureExchangeMatchingFragment.tvBack = null;
        ioTTirePressureExchangeMatchingFragment.tvTitleName = null;
        ioTTirePressureExchangeMatchingFragment.vMore = null;
        ioTTirePressureExchangeMatchingFragment.tvLearning = null;
        ioTTirePressureExchangeMatchingFragment.thvLearning = null;
        ioTTirePressureExchangeMatchingFragment.lottieAnimView = null;
        ioTTirePressureExchangeMatchingFragment.ivLearningBg = null;
        ioTTirePressureExchangeMatchingFragment.tvLearningTips = null;
        // Listeners are removed before the view references are dropped, so the views stop holding
        // anonymous listeners that point to the fragment.
        this.viewTvBack.setOnClickListener(null);
        this.viewTvBack = null;
        this.viewThvLearning.setOnClickListener(null);
        this.viewThvLearning = null;
    }
}

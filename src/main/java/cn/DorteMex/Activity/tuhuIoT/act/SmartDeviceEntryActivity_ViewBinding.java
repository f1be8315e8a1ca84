/*
 * Connects SmartDeviceEntryActivity's view fields to the views in its layout, and sends clicks on
 * seven of those views to the activity's single onClick method. The constructor finds each
 * required view by resource id and casts it to the field's type. For each clickable view it also
 * keeps its own reference and installs a debouncing listener. unbind reverses all of this: it
 * clears the activity's fields and detaches every listener it installed. It works once per
 * instance, because a second call finds target null and throws.
 */
package cn.DorteMex.Activity.tuhuIoT.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;

import com.core.android.widget.base.THDesignView;
import com.core.android.widget.iconfont.IconFontTextView;

import butterknife.internal.Utils;

import pageindicator.indicator.IconFontPageIndicator;

public class SmartDeviceEntryActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set in the constructor and nulled by unbind, which treats
     * null as the marker that bindings are already cleared.
     */
    public SmartDeviceEntryActivity target;
    /**
     * These view* fields hold the clickable views apart from the activity's fields, so unbind can
     * still reach them to remove listeners after it has nulled the activity's fields.
     */
    public View viewTvBack;
    public View viewVMore;
    public View viewLlAddDevice;
    public View viewLlIotTirePressureBugoo;
    public View viewLlIotTirePressureTjj;
    public View viewLlIotTirePressureTjjTT7;
    public View viewLlIotTirePressureTjjTT7N;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity's content
     * view is set; otherwise every required lookup throws.
     */
    @UiThread
    public SmartDeviceEntryActivity_ViewBinding(SmartDeviceEntryActivity smartDeviceEntryActivity) {
        this(smartDeviceEntryActivity, smartDeviceEntryActivity.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: findRequiredView throws if the id is absent, and the quoted
     * description names the field and method in that error message.
     */
    @UiThread
    public SmartDeviceEntryActivity_ViewBinding(final SmartDeviceEntryActivity smartDeviceEntryActivity, View view) {
        this.target = smartDeviceEntryActivity;
        // vHead is stored as a plain View with no cast, so any view type carrying this id is
        // accepted.
        smartDeviceEntryActivity.vHead = Utils.findRequiredView(view, R.id.v_head, "field 'vHead'");
        // tv_back is taken from the cn.dortemex.kf R class, while most ids come from
        // cn.DorteMex.android.R. A layout change must keep each id in the package it is read from.
        View tvBackView = Utils.findRequiredView(view, cn.dortemex.kf.R.id.tv_back, "field 'tvBack' and method 'onClick'");
        // castView throws if the view found under tv_back is not an IconFontTextView, so the
        // layout type and the field type must agree.
        smartDeviceEntryActivity.tvBack = Utils.castView(tvBackView, cn.dortemex.kf.R.id.tv_back, "field 'tvBack'", IconFontTextView.class);
        this.viewTvBack = tvBackView;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a
        // rapid double tap reaches onClick once.
        tvBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call the same onClick, so the activity has to tell the
                // sources apart by view id.
                smartDeviceEntryActivity.onClick(v);
            }
        });
        smartDeviceEntryActivity.tvTitleName = Utils.findRequiredViewAsType(view, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        View vMoreView = Utils.findRequiredView(view, R.id.v_more, "field 'vMore' and method 'onClick'");
        smartDeviceEntryActivity.vMore = Utils.castView(vMoreView, R.id.v_more, "field 'vMore'", IconFontTextView.class);
        this.viewVMore = vMoreView;
        vMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                smartDeviceEntryActivity.onClick(v);
            }
        });
        smartDeviceEntryActivity.tvAddDevice = Utils.findRequiredViewAsType(view, R.id.tv_add_device, "field 'tvAddDevice'", TextView.class);
        // The banner pager and its page indicator are bound for display only and get no click
        // listener.
        smartDeviceEntryActivity.vp_iot_banner = Utils.findRequiredViewAsType(view, R.id.vp_iot_banner, "field 'vp_iot_banner'", ViewPager.class);
        smartDeviceEntryActivity.layoutIndicator = Utils.findRequiredViewAsType(view, R.id.layout_indicator, "field 'layoutIndicator'", IconFontPageIndicator.class);
        View addDeviceView = Utils.findRequiredView(view, R.id.ll_add_device, "field 'llAddDevice' and method 'onClick'");
        smartDeviceEntryActivity.llAddDevice = Utils.castView(addDeviceView, R.id.ll_add_device, "field 'llAddDevice'", THDesignView.class);
        this.viewLlAddDevice = addDeviceView;
        addDeviceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                smartDeviceEntryActivity.onClick(v);
            }
        });
        // Each of the four tire-pressure rows follows the same steps: cast into a field, keep the
        // view here, attach a listener. Adding a row means updating both this constructor and
        // unbind.
        View bugooView = Utils.findRequiredView(view, R.id.ll_iot_tire_pressure_bugoo, "field 'llIotTirePressureBugoo' and method 'onClick'");
        smartDeviceEntryActivity.llIotTirePressureBugoo = Utils.castView(bugooView, R.id.ll_iot_tire_pressure_bugoo, "field 'llIotTirePressureBugoo'", LinearLayout.class);
        this.viewLlIotTirePressureBugoo = bugooView;
        bugooView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                smartDeviceEntryActivity.onClick(v);
            }
        });
        View tjjView = Utils.findRequiredView(view, R.id.ll_iot_tire_pressure_tjj, "field 'llIotTirePressureTjj' and method 'onClick'");
        smartDeviceEntryActivity.llIotTirePressureTjj = Utils.castView(tjjView, R.id.ll_iot_tire_pressure_tjj, "field 'llIotTirePressureTjj'", LinearLayout.class);
        this.viewLlIotTirePressureTjj = tjjView;
        tjjView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                smartDeviceEntryActivity.onClick(v);
            }
        });
        View tjjTT7View = Utils.findRequiredView(view, R.id.ll_iot_tire_pressure_tjj_tt7, "field 'llIotTirePressureTjjTT7' and method 'onClick'");
        smartDeviceEntryActivity.llIotTirePressureTjjTT7 = Utils.castView(tjjTT7View, R.id.ll_iot_tire_pressure_tjj_tt7, "field 'llIotTirePressureTjjTT7'", LinearLayout.class);
        this.viewLlIotTirePressureTjjTT7 = tjjTT7View;
        tjjTT7View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                smartDeviceEntryActivity.onClick(v);
            }
        });
        View tjjTT7NView = Utils.findRequiredView(view, R.id.ll_iot_tire_pressure_tjj_tt7n, "field 'llIotTirePressureTjjTT7N' and method 'onClick'");
        smartDeviceEntryActivity.llIotTirePressureTjjTT7N = Utils.castView(tjjTT7NView, R.id.ll_iot_tire_pressure_tjj_tt7n, "field 'llIotTirePressureTjjTT7N'", LinearLayout.class);
        this.viewLlIotTirePressureTjjTT7N = tjjTT7NView;
        tjjTT7NView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                smartDeviceEntryActivity.onClick(v);
            }
        });
        // The name and label TextViews for each device row are display-only bindings without
        // listeners, so unbind only nulls them.
        smartDeviceEntryActivity.tvDeviceNameTJJ = Utils.findRequiredViewAsType(view, R.id.tv_device_name_tjj, "field 'tvDeviceNameTJJ'", TextView.class);
        smartDeviceEntryActivity.tvDeviceTJJ = Utils.findRequiredViewAsType(view, R.id.tv_device_tjj, "field 'tvDeviceTJJ'", TextView.class);
        smartDeviceEntryActivity.tvDeviceNameTJJTT7 = Utils.findRequiredViewAsType(view, R.id.tv_device_name_tjj_tt7, "field 'tvDeviceNameTJJTT7'", TextView.class);
        smartDeviceEntryActivity.tvDeviceTJJTT7 = Utils.findRequiredViewAsType(view, R.id.tv_device_tjj_tt7, "field 'tvDeviceTJJTT7'", TextView.class);
        smartDeviceEntryActivity.tvDeviceNameTJJTT7N = Utils.findRequiredViewAsType(view, R.id.tv_device_name_tjj_tt7n, "field 'tvDeviceNameTJJTT7N'", TextView.class);
        smartDeviceEntryActivity.tvDeviceTJJTT7N = Utils.findRequiredViewAsType(view, R.id.tv_device_tjj_tt7n, "field 'tvDeviceTJJTT7N'", TextView.class);
        smartDeviceEntryActivity.tvDeviceNameBugoo = Utils.findRequiredViewAsType(view, R.id.tv_device_name_bugoo, "field 'tvDeviceNameBugoo'", TextView.class);
        smartDeviceEntryActivity.tvDeviceBugoo = Utils.findRequiredViewAsType(view, R.id.tv_device_bugoo, "field 'tvDeviceBugoo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before nulling the field, so the clears below still reach the
        // activity.
        SmartDeviceEntryActivity smartDeviceEntryActivity = this.target;
        // A second unbind lands here and throws, because the first call already set target to
        // null.
        if (smartDeviceEntryActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        smartDeviceEntryActivity.vHead = null;
        smartDeviceEntryActivity.tvBack = null;
        smartDeviceEntryActivity.tvTitleName = null;
        smartDeviceEntryActivity.vMore = null;
        smartDeviceEntryActivity.tvAddDevice = null;
        smartDeviceEntryActivity.vp_iot_banner = null;
        smartDeviceEntryActivity.layoutIndicator = null;
        smartDeviceEntryActivity.llAddDevice = null;
        smartDeviceEntryActivity.llIotTirePressureBugoo = null;
        smartDeviceEntryActivity.llIotTirePressureTjj = null;
        smartDeviceEntryActivity.llIotTirePressureTjjTT7 = null;
        smartDeviceEntryActivity.llIotTirePressureTjjTT7N = null;
        smartDeviceEntryActivity.tvDeviceNameTJJ = null;
        smartDeviceEntryActivity.tvDeviceTJJ = null;
        smartDeviceEntryActivity.tvDeviceNameTJJTT7 = null;
        smartDeviceEntryActivity.tvDeviceTJJTT7 = null;
        smartDeviceEntryActivity.tvDeviceNameTJJTT7N = null;
        smartDeviceEntryActivity.tvDeviceTJJTT7N = null;
        smartDeviceEntryActivity.tvDeviceNameBugoo = null;
        smartDeviceEntryActivity.tvDeviceBugoo = null;
        // Each listener is removed before its reference is dropped; otherwise the view would keep
        // holding an anonymous listener that points back at the activity.
        this.viewTvBack.setOnClickListener(null);
        this.viewTvBack = null;
        this.viewVMore.setOnClickListener(null);
        this.viewVMore = null;
        this.viewLlAddDevice.setOnClickListener(null);
        this.viewLlAddDevice = null;
        this.viewLlIotTirePressureBugoo.setOnClickListener(null);
        this.viewLlIotTirePressureBugoo = null;
        this.viewLlIotTirePressureTjj.setOnClickListener(null);
        this.viewLlIotTirePressureTjj = null;
        this.viewLlIotTirePressureTjjTT7.setOnClickListener(null);
        this.viewLlIotTirePressureTjjTT7 = null;
        this.viewLlIotTirePressureTjjTT7N.setOnClickListener(null);
        this.viewLlIotTirePressureTjjTT7N = null;
    }
}

/*
 * Adds a floating cell anchored to the bottom-right of the page and handles taps on it. A tap asks
 * the React Native side to open the coupon center and reports the click. The container uses a
 * float-animation style with a relative Y of 60. The click service checks the cell type and the
 * view id before acting.
 */
package cn.DorteMex.Activity.battery.ui.module;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.binding.CellRegistry;

import cn.DorteMex.Activity.battery.BatteryTrackHelper;
import cn.DorteMex.Activity.battery.ui.cell.CustomerFloatDragLayoutCell;
import cn.DorteMex.Activity.battery.ui.view.CustomerFloatDragLayoutView;
import cn.DorteMex.android.R;
import cn.dortemex.util.Util;

import com.google.gson.JsonObject;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.utils.RNEventEmitterUtil;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.container.FloatContainer;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.support.ClickService;

import java.util.Collections;

public class CustomerFloatDragLayoutModule extends BaseModule {

    public static final String TAG = "CustomerFloatDragLayoutModule";

    public CustomerFloatDragLayoutModule(Context context, @NonNull ModuleBridge rnBridge, @NonNull ModuleConfig moduleConfig) {
        super(context, rnBridge, moduleConfig);
    }

    @Override
    public void initModule(CellRegistry moduleRegistry) {
        moduleRegistry.registerCell("CustomerFloatDragLayoutCell", CustomerFloatDragLayoutCell.class, CustomerFloatDragLayoutView.class);

        // The float style aligns the cell to the bottom-right corner and offsets it with
        // setRelativeY(60).
        BaseContainer mainContainer = new BaseContainer.ContainerBuilder("container-float-anim", this, "4")
                .setStyle(
                        new FloatContainer.FloatStyle(
                                new FloatContainer.FloatStyle.FloatStyleBuilder()
                                        .setAlignType(FloatContainer.ALIGN_BOTTOM_RIGHT)
                                        .setRelativeY(60)
                        )
                )
                .build();
        // setExpose is not called here, so the cell keeps its default exposure setting.
        mainContainer.setCells(Collections.singletonList(parseCellFromJson(new JsonObject(), "CustomerFloatDragLayoutCell")));
        addContainer(mainContainer, true);

        addClickSupport(new ClickService() {
            @Override
            public void onClick(View v, BaseCell cell, int eventType) {
                // A null view would fail at getId; a null cell also returns, because it fails the
                // instanceof test.
                if (v == null) {
                    return;
                }
                if (!(cell instanceof CustomerFloatDragLayoutCell)) {
                    return;
                }
                switch (v.getId()) {
                    // Only the drag layout's own id is handled; taps on any other child view fall
                    // through to default and do nothing.
                    case R.id.layout_float_drag:
                        // Skips the click when the activity is finishing or gone. Logged-in and
                        // logged-out users both trigger the event and the click report.
                        if (!Util.isActivityInvalid(getActivity())) {
                            // Emits open_coupon_center with an empty-string payload through the
                            // React context held by RNEnvMonitor; the click report follows only if
                            // the event was sent.
                            RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "open_coupon_center", "");
                            // 埋点
                            BatteryTrackHelper.BatteryTrackerEvents.reportCouponCenterClick();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

}

package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.content.Intent;

import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.ui.DTReportAPI;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeSyncBridgeInterface;

/**
 * @业务场景：跳转 一键维修 下单（与 H5 的 openRepairOrder 相同：保养套餐下单页，维修下单参数原样传入）
 * Returns "true" when the order page was started, "false" when there were no params.
 * JS name not given in the tree; derived from the class name.
 */
public class RepairOrderSyncBridge implements NativeSyncBridgeInterface {
    @Override
    public String syncCall(Activity activity, ReadableMap params) {
        try {
            if (activity == null || params == null) {
                return String.valueOf(false);
            }
            String repairOrderParams = JSON.toJSONString(params.toHashMap());
            Intent intent = new Intent(activity, OrderConfirmUI.class);
            intent.putExtra("orderType", "BaoYangPackages");
            intent.putExtra("ttiStartTime", System.currentTimeMillis());
            intent.putExtra("processType", 3);
            intent.putExtra("refSource", "fastRepair");
            intent.putExtra("repairOrderParams", repairOrderParams);
            activity.startActivity(intent);
            return String.valueOf(true);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            return String.valueOf(false);
        }
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "repairOrderSync";
    }
}

/*
 * Lets the script side pick an expected service time in a native dialog. On the UI thread, call
 * reads display options from the extraParams JSON and time slots from responseParams, then
 * converts the slots into UserExpectTimeData. handleExpectTimeData asks UserExpectTimeKt for a
 * slot list with a day index and a time index, or for an error. showExpectTimeDialog then shows
 * AdvanceTimeDialog and, on confirm, returns a JSON string with start and end times, display
 * content and a quickService flag. The activity is cast to FragmentActivity to reach its fragment
 * manager.
 */
package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryUserExpectTime;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeKt;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.widget.advanceTime.AdvanceTimeDialog;
import cn.DorteMex.widget.advanceTime.bean.AdvanceTime;
import cn.DorteMex.widget.advanceTime.bean.AdvanceTimeData;
import cn.dortemex.baseutility.util.JsonUtil;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import advancetime.AdvanceTimeListener;

/**
 * 接口名：pullReservableDateTimeList
 * 接口描述：选择期望时间
 * 1.从RN传入参数调Android原生
 * 2.Android原生弹出期望时间弹窗
 * 3.Android原生传递选中的期望时间段给RN
 */
public class SelectExpectTimeDialogBridge implements NativeAsyncBridgeInterface {

    @Override
    public void call(Activity mActivity, ReadableMap paramsMap, Callback successCallback, Callback errorCallback) {
        // Everything runs on the UI thread, including showing the dialog further down this path.
        mActivity.runOnUiThread(() -> {
            String extraParams = null;
            String orderType = null;
            String topTitle = null;
            // These defaults hold when extraParams is missing, null or not valid JSON, and
            // orderType and topTitle then stay null.
            boolean needShowIconClose = false; // 是否显示关闭按钮，默认不显示
            boolean selectTimeAndClose = false; // 是否选中时间后直接关闭弹窗，默认为false
            if(paramsMap != null && paramsMap.hasKey("extraParams") && paramsMap.getString("extraParams") != null){
                extraParams = paramsMap.getString("extraParams");
                try {
                    // optString returns an empty string for a missing key, so a parsed extraParams
                    // without orderType gives "" rather than null.
                    JSONObject json = new JSONObject(extraParams);
                    orderType = json.optString("orderType");
                    topTitle = json.optString("topTitle");
                    needShowIconClose = json.optBoolean("needShowIconClose", false);
                    selectTimeAndClose = json.optBoolean("selectTimeAndClose", false);
                } catch (JSONException e) {
                    DTReportAPI.reportError(e, null);
                    e.printStackTrace();
                }
            }
            UserExpectTimeData userExpectTimeData = null;
            // Only hasKey is checked here; the string is handed to JsonUtil and the converter as
            // is.
            if(paramsMap != null && paramsMap.hasKey("responseParams")){
                String responseParams = paramsMap.getString("responseParams");
                BatteryUserExpectTime requestParams = JsonUtil.fromJson(responseParams, BatteryUserExpectTime.class);
                userExpectTimeData = UserExpectTimeKt.convertToUserExpectTimeData(requestParams);
            }

            // Without converted data, no dialog is shown and no callback is invoked.
            if(userExpectTimeData != null) {
                handleExpectTimeData(successCallback, errorCallback, (FragmentActivity) mActivity, userExpectTimeData, orderType, topTitle, needShowIconClose, selectTimeAndClose);
            }
        });
    }

    /**
     * Hands slot selection to UserExpectTimeKt. The first lambda receives the slot list plus day
     * and time indices and opens the dialog, and the second invokes the error callback. Both
     * return null because the Kotlin function types expect a Unit result.
     */
    private void handleExpectTimeData(Callback successCallback, Callback errorCallback, FragmentActivity mActivity, UserExpectTimeData userExpectTimeData, String orderType, String topTitle, boolean needShowIconClose, boolean selectTimeAndClose) {
        UserExpectTimeKt.handleExpectTimeData(userExpectTimeData,(advanceTimeList, dayIndex, timeIndex) -> {
            showExpectTimeDialog(successCallback, mActivity, orderType, topTitle, needShowIconClose, selectTimeAndClose, advanceTimeList, dayIndex, timeIndex);
            return null;
        }, () -> {
            if(errorCallback != null){
                errorCallback.invoke();
            }
            return null;
        });
    }

    private void showExpectTimeDialog(Callback successCallback, FragmentActivity mActivity, String orderType, String topTitle, boolean needShowIconClose, boolean selectTimeAndClose, List<AdvanceTime> advanceTimeList, int dayIndex, int timeIndex) {
        AdvanceTimeDialog dialog = AdvanceTimeDialog.newInstance(mActivity, advanceTimeList, dayIndex,timeIndex, needShowIconClose, selectTimeAndClose, topTitle);

        // Cancel does nothing, so the script side gets no reply when the user backs out.
        dialog.setAdvanceTimeListener(new AdvanceTimeListener() {
            @Override
            public void onAdvanceCancel() {
            }

            @Override
            public void onAdvanceConfirm(AdvanceTimeData timeData, AdvanceTimeData data) {
                // A null day leaves the confirm unanswered.
                if(timeData != null){
                    // Month and day are zero-padded only when below 10. With month "3" and days
                    // "7", the date part becomes the year plus "-03-07", and a space with data's
                    // value or start value follows to form the end or start time.
                    int month = TextUtil.parseIntegerSafe(timeData.getMonth());
                    int days = TextUtil.parseIntegerSafe(timeData.getDays());
                    String expectEndTime = timeData.getYear() + "-" + (month < 10 ? ("0" + month) : timeData.getMonth()) + "-" + (days < 10 ? ("0" + days) : timeData.getDays()) + " " +data.getValue();
                    String expectStartTime = timeData.getYear() + "-" + (month < 10 ? ("0" + month) : timeData.getMonth()) + "-" + (days < 10 ? ("0" + days) : timeData.getDays()) + " " +data.getStartValue();
                    Map<String, Object> param = new HashMap<>();
                    // A slot with no extension content is an ordinary slot. Its content is the day
                    // label, the week in parentheses when present, and the slot text, so
                    // dayDisplay "Tomorrow", week "Fri" and content "9:00-10:00" give
                    // "Tomorrow(Fri) 9:00-10:00".
                    if(TextUtil.isBlankText(data.getExtensionContent())){
                        param.put("quickService", false);
                        String dateDesc = TextUtil.isBlankText(timeData.getWeek()) ? "" : new StringBuilder("(").append(timeData.getWeek()).append(")").toString();
                        param.put("content", TextUtil.nullToEmpty(timeData.getDayDisplay()) + dateDesc + " " + TextUtil.nullToEmpty(data.getContent()));
                    } else {
                        // A slot carrying extension content is flagged quickService and shows that
                        // content alone.
                        param.put("quickService", true);
                        param.put("content", TextUtil.nullToEmpty(data.getExtensionContent()));
                    }
                    param.put("expectStarTime", expectStartTime);
                    param.put("expectEndTime", expectEndTime);
                    if(successCallback != null){
                        successCallback.invoke(JsonUtil.toJson(param));
                    }
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {}
        });
        dialog.setAppClickElementId(orderType, "placeOrder_service_time_pop_confirm");
        // The dialog is shown through the activity's support fragment manager, which is why the
        // caller needs a FragmentActivity.
        dialog.show(mActivity.getSupportFragmentManager());
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "pullReservableDateTimeList";
    }
}

/*
 * Builds a module with a single cell, the open-notifications prompt, and decides again on every
 * resume whether that prompt is shown. initModule registers the cell type, creates the cell from
 * an empty JSON object with the framework's exposure switched off, and adds it in a linear
 * container. onResume calls showNotifySettingView, which reads the system notification setting and
 * the A/B group and sets the module's visibility. When the prompt is shown, that method sends its
 * exposure event, at most once per module instance, guarded by mShowOpenNotification.
 */
package cn.DorteMex.Activity.MessageManage.module;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MessageManage.view.NotifySettingView;
import cn.DorteMex.Activity.cms.base.CellJsonParser;
import cn.DorteMex.abtest.ABTestCode;
import com.dortemex.ab.ABTuhuManager;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.binding.CellRegistry;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifySettingModule extends BaseModule {

    /**
     * Set once the exposure event has been attempted; nothing in this class resets it, so coming
     * back to the screen shows the prompt again without a second event.
     */
    public boolean mShowOpenNotification = false;// 是否展示过通知的标识

    public NotifySettingModule(Context context, @NonNull ModuleBridge bridge,
            @NonNull ModuleConfig config) {
        super(context, bridge, config);
    }

    @Override public void initModule(CellRegistry registry) {
        setJsonDataParserParamKey(new CellJsonParser());
        registry.registerCell("NotifySettingCell", NotifySettingView.class);
        BaseContainer moduleContainer = new BaseContainer.ContainerBuilder("container-linear", this, "1").build();
        // The cell carries no data of its own: the empty JsonObject only makes the parser build a
        // NotifySettingCell, whose view is the NotifySettingView registered two lines above.
        BaseCell cell = this.parseCellFromJson(new JsonObject(), "NotifySettingCell");
        // The framework's exposure tracking is off for this cell; exposeOpenNotification sends the
        // event instead, and only when the prompt is actually made visible.
        cell.setExpose(false);
        moduleContainer.setCells(Collections.singletonList(cell));
        addContainer(moduleContainer, true);
    }

    @Override public void onResume() {
        super.onResume();
        // Checking again on each resume lets the prompt disappear when the user turns
        // notifications on in system settings and returns.
        showNotifySettingView();
    }

    // <editor-fold defaultstate="collapsed" desc="消息引导">

    /**
     * 展示打开通知的引导
     * 符合以下三种情况展示：
     * 1、A组+未开启通知
     * 埋点 elementId: enable_push_promote
     * 2、A组+开启通知
     * 不可见
     * 3、B组
     * 不可见
     */
    public void showNotifySettingView() {
        boolean isNotifyEnable = NotifyMsgHelper.isNotificationEnabled(getContext());
        // isInGroup returning false is the A group of the comment above; setVisible(true) happens
        // only in that group with notifications off.
        if (!ABTuhuManager.getInstance().isInGroup(ABTestCode.notificationBottom)) {
            //A组
            if (!isNotifyEnable) {
                //未开启通知
                //显示打开通知的view
                setVisible(true);
                //曝光“打开通知”的view
                exposeOpenNotification();
            } else {
                //打开通知
                //【不展示】打开通知的view
                setVisible(false);
            }
        } else {
            //B组
            //【不展示】打开消息的view
            setVisible(false);
        }
    }

    /**
     * 曝光“打开通知”的View
     */
    public void exposeOpenNotification() {
        if (!mShowOpenNotification) {
            try {
                JSONObject json = new JSONObject();
                // Uses the same elementId as the click event in
                // NotifySettingView.clickOpenNotification, so exposures and clicks of the prompt
                // share one element.
                json.put("elementId", "enable_push_promote");
                json.put("track_id", "a1.b76.c658.showElement");
                EventTracker.getInstance().trackEvent("showElement", json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The flag is set after the try block, so a JSONException still counts as exposed and
            // the event is not retried.
            mShowOpenNotification = true;
        }

    }

    // </editor-fold>
}

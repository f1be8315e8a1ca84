/*
 * Shows a one-off centered toast described by a dynamic module's configuration. initModule
 * registers nothing, and all the work happens in onModuleConfigChanged. That method reads the
 * toastInfo object from the config content, parses it into ToastInfo and looks only at the first
 * toast entry. It returns silently when the content is not a JSON object, the field is absent,
 * parsing yields null, or the list is null, empty or starts with null.
 */
package cn.DorteMex.Activity.Base.lego.common.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;

import app.cell.ExtraData;
import com.dortemex.ui.component.binding.CellRegistry;
import app.imageutil.JsonUtils;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ToastDetail;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ToastInfo;
import cn.DorteMex.util.NotifyMsgHelper;

import com.google.gson.JsonElement;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;

/**
 * 动态化通用toastModule
 * @pre-configure
 *  - 包含字段toastInfo，数据结构{@link ToastInfo}
 * @post-action
 *  - 一次性toast
 */
public class CommonToastModule extends BaseModule {

    public CommonToastModule(Context context, @NonNull ModuleBridge moduleListener,
            @NonNull ModuleConfig moduleConfig) {
        super(context, moduleListener, moduleConfig);
    }

    @Override
    public void initModule(CellRegistry registry) {

    }

    @Override
    public void onModuleConfigChanged(boolean first) {
        // Runs on every config change, not only the first, so each new config carrying a toast
        // shows it again.
        super.onModuleConfigChanged(first);
        JsonElement content = getConfigInfo().getContent();
        if (content == null || !content.isJsonObject()) {
            return;
        }
        JsonElement jsonElement = new ExtraData(content.getAsJsonObject()).getJsonElement("toastInfo");
        if (jsonElement == null) {
            return;
        }
        ToastInfo toastInfo = JsonUtils.fromJson(jsonElement.toString(), ToastInfo.class);
        if (toastInfo == null || toastInfo.getToasts() == null || toastInfo.getToasts().isEmpty() || toastInfo.getToasts().get(0) == null) {
            return;
        }
        ToastDetail toastEntity = toastInfo.getToasts().get(0);
        // Only tip type 101 with non-empty content is shown. Comparing through Integer.equals
        // means a null tip type fails the check instead of throwing.
        if (Integer.valueOf(101).equals(toastEntity.getTipType()) && !TextUtils.isEmpty(toastEntity.getContent())) {
            NotifyMsgHelper.showMessageWithGravity(getContext(), toastEntity.getContent(), false, Gravity.CENTER);
        }
    }
}

/*
 * Abstract base for a module row; it builds a click-tracking event from a ModuleItem. Subclasses
 * assign rootView and implement bind, and the constructor prepares a PersonCenterViewHelper and an
 * image loader for them. trackModuleClick puts the item's fields and a computed badge into a JSON
 * object and logs it as "my_module_click".
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.content.Context;
import android.view.View;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.ModuleItem;
import cn.DorteMex.Activity.MyPersonCenter.widget.PersonCenterViewHelper;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.PreferenceUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import cn.DorteMex.util.TuHuLog;

public abstract class ModuleViewHolder {

    /**
     * Null until a subclass assigns it; getRootView returns whatever was set.
     */
    protected View rootView;
    protected Context context;
    protected int moduleType;
    protected PersonCenterViewHelper moduleStore;
    protected GlideImageLoader prefs;

    public ModuleViewHolder(Context context, int moduleType) {
        this.context = context;
        this.moduleType = moduleType;
        moduleStore = new PersonCenterViewHelper();
        prefs = GlideImageLoader.with(context);
    }

    public View getRootView() {
        return rootView;
    }

    public abstract void bind(final ModuleItem item, int position, boolean justUpdate);


    protected void trackModuleClick(ModuleItem item, int position, boolean justUpdate) {
        JSONObject jsonObject = StringUtils.jsonWithEntry("action", "submodule");
        jsonObject.put("afterUpdate", justUpdate);
        jsonObject.put("id", item.getModuleContentID());
        jsonObject.put("showType", item.getShowType());
        jsonObject.put("dataType", item.getDataType());
        // Negative counts are clamped to 0, so they never produce a badge.
        int num = item.getNum() < 0 ? 0 : item.getNum();
        // Reads the stored count for this dataType, with a default of -1, so a missing entry never
        // equals a positive count.
        int spNum = PreferenceUtil.getInt2(context,"PersonCenter_DataType:" + item.getDataType(), -1, PreferenceUtil.SP_KEY.TH_TABLE);
        String badge = "";
        // showType 2 gives the "点" marker only when the count is positive, differs from the stored
        // count and corner marks are enabled. showType 1 gives the number capped at "99+": for
        // example, 150 gives "99+" and 7 gives "7". Anything else gives an empty badge.
        if (item.getShowType() == 2 && num > 0 && num != spNum && item.isEnableCornerMark()) {
            badge = "点";
        } else if (item.getShowType() == 1 && num > 0) {
            badge = (num > 99) ? "99+" : StringUtils.concat(num, "");
        }
        jsonObject.put("badge", badge);
        jsonObject.put("title", item.getTitle());
        jsonObject.put("description", item.getDescription());
        jsonObject.put("buttonText", item.getButtonText());
        jsonObject.put("url", item.getLink());
        jsonObject.put("index", position);

        String jsonStr = JSON.toJSONString(jsonObject);
        TuHuLog.getInstance().logEvent(context, BaseActivity.PreviousClassName, "MyCenterUI", "my_module_click", jsonStr);
    }

}

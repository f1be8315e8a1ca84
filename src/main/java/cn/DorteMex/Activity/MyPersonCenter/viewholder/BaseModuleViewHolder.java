/*
 * Base class for the personal-center module cells. The constructor stores the context and view
 * type and creates the style helper and image loader that subclasses use. Each subclass inflates
 * its layout into view and fills it in bindData, and its click handlers call trackModuleClick.
 * That method logs a click event whose JSON payload describes the module, its badge as it would be
 * displayed, and its index.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.content.Context;
import android.view.View;

import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.ModuleItem;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.util.ViewHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 我的 模块 ViewHolder 基类
 *
 */

public abstract class BaseModuleViewHolder {
    public Context context;
    public int viewType = 0;
    public View view;
    public ViewHelper styleHelper;
    public ImageLoader2 imageLoader;

    public BaseModuleViewHolder(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
        this.styleHelper = new ViewHelper();
        imageLoader = ImageLoader2.withContext(context);
    }

    public View getView() {
        return view;
    }


    public abstract void bindData(final ModuleItem moduleItem, int position, boolean isAfterUpdate);

    public void trackModuleClick(final ModuleItem moduleItem, int index, boolean isAfterUpdate) {
        /*埋点*/
        JSONObject json = SingleJsonBuilder.singleEntryJson("action", "submodule");
        json.put("afterUpdate", isAfterUpdate);
        json.put("id", moduleItem.getModuleContentID());
        json.put("showType", moduleItem.getShowType());
        json.put("dataType", moduleItem.getDataType());

        // Negative counts are clamped to zero, so they produce no badge text.
        int badge = moduleItem.getNum();

        if (badge < 0) {
            badge = 0;
        }
        // This is the count stored under a per-data-type key, or -1 when nothing is stored. It is
        // only read here, so a dot is logged whenever the current count differs from it.
        int lastBadge = PreferenceUtil.getInt(context, "PersonCenter_DataType:" + moduleItem.getDataType(), -1, PreferenceUtil.SP_KEY.TH_TABLE);
        String badgeShow = "";
        // Example: showType 2, count 3, nothing stored (-1) and corner marks enabled logs the dot
        // marker. showType 1 with count 150 logs "99+", and with count 5 logs "5". Every other
        // case logs an empty string.
        if (moduleItem.getShowType() == 2 && badge > 0 && badge != lastBadge && moduleItem.isEnableCornerMark()) {
            badgeShow = "点";
        } else if (moduleItem.getShowType() == 1 && badge > 0) {
            badgeShow = badge > 99 ? "99+" : badge + "";
        }

        json.put("badge", badgeShow);
        json.put("title", moduleItem.getTitle());
        json.put("description", moduleItem.getDescription());
        json.put("buttonText", moduleItem.getButtonText());
        json.put("url", moduleItem.getLink());
        json.put("index", index);
        TuHuLog.getInstance().logClick(
                context,
                BaseActivity.PreviousClassName,
                "MyCenterUI",
                "my_module_click",
                JSON.toJSONString(json));
    }

}

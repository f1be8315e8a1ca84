/*
 * Base for the child views placed inside a personal-center module. The constructor stores the
 * context and position and prepares a ViewHelper and the shared image loader. Subclasses build
 * `view` and fill it in bindModule. trackModuleClick sends a click event describing one child
 * item.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.content.Context;
import android.view.View;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.ModuleItem;
import cn.dortemex.util.ViewHelper;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TuHuLog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 *
 * @Description 子模块的基类
 */
public abstract class PersonCenterChildViewHolder {

    protected Context context;
    protected ImageLoaderUtil imageLoader;
    protected ViewHelper viewHelper;
    /**
     * Stays null until a subclass assigns it, so getView returns null before that.
     */
    protected View view;
    protected int index;

    public PersonCenterChildViewHolder(Context context, int index) {
        this.context = context;
        this.index = index;
        viewHelper = new ViewHelper();
        imageLoader = ImageLoaderUtil.getInstance(context);
    }

    public abstract void bindModule(ModuleItem moduleItem, int index, boolean isAddToDB);

    public View getView() {
        return view;
    }

    /**
     * The index logged is the argument, not the field set in the constructor. A negative item
     * count is treated as 0, and for show type 1 a count above 99 becomes "99+": 150 gives "99+",
     * 7 gives "7", 0 gives no badge.
     */
    protected void trackModuleClick(ModuleItem moduleItem, int index, boolean isAddToDB) {
        JSONObject properties = new JSONObject();
        properties.put("action", "submodule");
        properties.put("afterUpdate", isAddToDB);
        properties.put("", moduleItem.getModuleContentID());
        properties.put("showType", moduleItem.getShowType());
        properties.put("dataType", moduleItem.getDataType());
        int num = moduleItem.getNum() < 0 ? 0 : moduleItem.getNum();
        // With nothing saved for this data type the stored count is -1, which can never equal the
        // clamped count, so the num != localNum check then passes for any positive count.
        int localNum = PreferenceUtil.getInt(context, "PersonCenter_DataType:" + moduleItem.getDataType(), -1, PreferenceUtil.SP_KEY.TH_TABLE);
        String badge = "";
        if (moduleItem.getShowType() == 2) {
            if (num > 0 && num != localNum && moduleItem.isEnableCornerMark()) {
                badge = "";
            }
        } else if (moduleItem.getShowType() == 1) {
            if (num > 0) {
                badge = num > 99 ? "99+" : num + "";
            }
        }
        properties.put("badge", badge);
        properties.put("title", moduleItem.getTitle());
        properties.put("description", moduleItem.getDescription());
        properties.put("buttonText", moduleItem.getButtonText());
        properties.put("url", moduleItem.getLink());
        properties.put("index", index);
        TuHuLog.getInstance().trackEvent(context, BaseActivity.PreviousClassName, "MyCenterUI", "my_module_click", JSON.toJSONString(properties));
    }
}

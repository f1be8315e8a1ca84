/*
 * Abstract base for a row that shows a list of module items and refreshes some of them from the
 * server. Subclasses fill modules and the module id, type and index in bind, and can then call
 * trackSubmoduleShow to log one "my_submodule_show" event covering all items.
 * fetchUnmatchedModules posts each item whose dataType is not 1. On success, mergeModuleData
 * copies fresh fields onto items with the same content id and calls the onDataChanged hook. The
 * fetching flag stops a second request from starting while one is pending.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.domain.ModuleItem;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterModule;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.HttpRequestHelper;
import cn.DorteMex.util.PreferenceUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.dortemex.baseutility.bean.ResponseBean;

import java.util.List;

import org.json.JSONException;
import cn.DorteMex.util.TuHuLog;

public abstract class SubmoduleViewHolder extends BaseViewHolder {

    protected GlideImageLoader prefs;
    protected List<ModuleItem> modules;
    protected boolean hasSpace = false;
    protected boolean hasTitle = false;
    protected boolean hasDivider = false;
    protected String moduleType, moduleId;
    protected String moduleIndex;
    private LinearLayout spaceView;
    /**
     * Set just before a request is sent and cleared in the callback before the response is
     * checked.
     */
    private boolean fetching = false;

    public SubmoduleViewHolder(View rootView) {
        super(rootView);
        spaceView = (LinearLayout) getView(R.id.space);
        View line = getView(R.id.view_line);
        // The divider is optional in the layout, and when present it is always hidden here.
        if (line != null) line.setVisibility(View.GONE);
        prefs = GlideImageLoader.with(context);
    }

    /**
     * Matches each returned item to the first existing item with the same content id and
     * overwrites its display fields in place. Null entries and unmatched items are ignored. Items
     * keep their identity, so other holders of those objects see the new values. Requires modules
     * to be non-null, which fetchUnmatchedModules checks before sending.
     */
    private void mergeModuleData(List<ModuleItem> moduleData) {
        if (moduleData != null && !moduleData.isEmpty()) {
            for (int i = 0, s = moduleData.size(); i < s; i++) {
                ModuleItem w = moduleData.get(i);
                if (w != null)
                    for (int ii = 0, ss = modules.size(); ii < ss; ii++) {
                        ModuleItem temp = modules.get(ii);
                        if (TextUtils.equals(w.getModuleContentID(), temp.getModuleContentID())) {
                            temp.setLink(w.getLink());
                            temp.setBgColor(w.getBgColor());
                            temp.setButtonText(w.getButtonText());
                            temp.setButtonTextColor(w.getButtonTextColor());
                            temp.setDescription(w.getDescription());
                            temp.setDescriptionColor(w.getDescriptionColor());
                            temp.setTitle(w.getTitle());
                            temp.setTitleColor(w.getTitleColor());
                            temp.setEnableCornerMark(w.isEnableCornerMark());
                            temp.setNum(w.getNum());
                            temp.setImageUrl(w.getImageUrl());
                            temp.setDataType(w.getDataType());
                            temp.setShowType(w.getShowType());
                            break;
                        }
                    }
            }
            // Runs once per non-empty response, even when no item matched.
            onDataChanged();
        }
    }

    public abstract void bind(final PersonCenterModule module, String moduleId, boolean justUpdate);


    /**
     * Requires modules to be non-null. Each item's badge follows the same showType rules as
     * ModuleViewHolder, and its index is its position in modules.
     */
    protected void trackSubmoduleShow() {
        JSONObject jsonObject = new JSONObject();
        JSONObject mObj = new JSONObject();
        mObj.put("id", moduleId);
        mObj.put("moduleType", moduleType);
        mObj.put("index", moduleIndex);
        jsonObject.put("module", mObj);
        JSONArray sm = new JSONArray();
        for (int i = 0, s = modules.size(); i < s; i++) {
            ModuleItem item = modules.get(i);
            JSONObject m = new JSONObject();
            m.put("id", item.getModuleContentID());
            m.put("showType", item.getShowType());
            m.put("dataType", item.getDataType());
            int num = item.getNum() < 0 ? 0 : item.getNum();
            // The key joins the prefix and dataType; for example, dataType 3 reads
            // "PersonCenter_DataType:3". The default of -1 never equals a positive count.
            int spNum = PreferenceUtil.getInt2(context, StringUtils.newStringBuilder("PersonCenter_DataType:").append(item.getDataType()).toString(), -1, PreferenceUtil.SP_KEY.TH_TABLE);
            String badge = "";
            if (item.getShowType() == 2 && num > 0 && num != spNum && item.isEnableCornerMark()) {
                badge = "点";
            } else if (item.getShowType() == 1 && num > 0) {
                badge = (num > 99) ? "99+" : StringUtils.concat(num, "");
            }
            m.put("badge", badge);
            m.put("title", item.getTitle());
            m.put("description", item.getDescription());
            m.put("buttonText", item.getButtonText());
            m.put("url", item.getLink());
            m.put("index", i);
            sm.add(m);
        }
        jsonObject.put("submodules", sm);

        String jsonStr = JSON.toJSONString(jsonObject);
        TuHuLog.getInstance().logEvent(context, BaseActivity.PreviousClassName, "MyCenterUI", "my_submodule_show", jsonStr);
    }

    /**
     * Empty hook that subclasses override; mergeModuleData calls it after updating items.
     */
    public void onDataChanged() {

    }

    public void onRecycle() {

    }

    public void fetchUnmatchedModules() {
        // Repeated calls while a request is pending return at once.
        if (fetching) return;
        if (modules == null || modules.isEmpty()) return;
        final org.json.JSONArray array = new org.json.JSONArray();
        int size = modules.size();
        for (int i = 0; i < size; i++) {
            ModuleItem item = modules.get(i);
            // Items with dataType 1 are never sent. Each other item is parsed from its toString;
            // an item whose text is not valid JSON is skipped after a printed JSONException.
            if (item.getDataType() != 1)
                try {
                    array.put(new org.json.JSONObject(item.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
        // No request is made when every item was skipped.
        if (array.length() <= 0) return;
        final org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("module", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set before the request starts, so overlapping calls return at the check above.
        fetching = true;
        HttpRequestHelper helper = new HttpRequestHelper(context);
        helper.setUsePost(Boolean.TRUE);
        helper.setShowDialog(Boolean.FALSE);
        // Sent as a POST without a progress dialog; the body holds the items under "module".
        helper.setJsonObjectAndUrl(object, "/User/GetMemberUnmatchedData");
        helper.setTaskCallback(new HttpRequestHelper.TaskCallback() {
            @Override
            public void onTaskFinish(ResponseBean responseBean) {
                fetching = false;
                // A null or failed response only clears the flag and leaves the current items
                // unchanged.
                if (responseBean != null && responseBean.isSuccessful()) {
                    List<ModuleItem> data = responseBean.getList("ModuleData", new ModuleItem());
                    mergeModuleData(data);
                }
            }
        });
        helper.postJsonWithDefaultPrefix();
    }

    public void setBackgroundColorSafe(View v, String color, String defaultColor) {
        // The default is applied first, so an empty or unparsable color leaves it in place; for
        // example, "#zz" falls back and "#FF0000" overrides. defaultColor itself is not guarded
        // and must parse.
        v.setBackgroundColor(Color.parseColor(defaultColor));
        if (!TextUtils.isEmpty(color)) {
            try {
                v.setBackgroundColor(Color.parseColor(color));
            } catch (Exception unused) {
            }
        }
    }

    public void setTextColorSafe(TextView v, String color, String defaultColor) {
        // Same fallback order as setBackgroundColorSafe, applied to the text color.
        v.setTextColor(Color.parseColor(defaultColor));
        if (!TextUtils.isEmpty(color)) {
            try {
                v.setTextColor(Color.parseColor(color));
            } catch (Exception unused) {
            }
        }
    }

    public void setSpaceHeight(int height) {
        if (spaceView == null) return;
        // Zero or negative heights hide the spacer; a positive height goes through dp2px, so 12
        // becomes dp2px(context, 12) pixels.
        if (height <= 0) {
            spaceView.setVisibility(View.GONE);
            return;
        }

        // Reuses the spacer's current layout params, which its parent must already have set.
        ViewGroup.LayoutParams params = spaceView.getLayoutParams();
        params.height = DensityUtil2.dp2px(context, height);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spaceView.setLayoutParams(params);
        spaceView.setVisibility(View.VISIBLE);
    }

}

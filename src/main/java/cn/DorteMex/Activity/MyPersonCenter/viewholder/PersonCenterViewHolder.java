/*
 * Base for top-level personal-center modules: it holds a module's items and identity, sizes the
 * spacer above it, reports which submodules were shown, and can refresh the items from the server.
 * loadUnmatchedData posts every item whose data type is not 1. On success, updateModuleItems
 * copies returned fields onto matching items by content id and then calls onModuleItemsUpdated.
 * Subclasses fill moduleItems and the identity fields that the tracking and request code reads.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.domain.ModuleItem;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterModule;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.baseutility.bean.Response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * @Description:1 级module 的基类
 */
public abstract class PersonCenterViewHolder extends BaseViewHolder {

    /**
     * Edited in place when server data arrives, so any holder of the same list sees the merged
     * values.
     */
    protected List<ModuleItem> moduleItems;
    protected ImageLoaderUtil imageLoader;
    protected String moduleId;
    protected String moduleType;
    protected String index;
    protected boolean isLoaded = false;
    protected boolean isDisplayed = false;
    protected boolean isClicked = false;
    /**
     * Keeps requests from overlapping; set just before the post and cleared in the callback.
     */
    private boolean isRequesting = false;
    private LinearLayout spaceView;

    public PersonCenterViewHolder(View itemView) {
        super(itemView);
        View line = getView(R.id.view_line);
        spaceView = (LinearLayout) getView(R.id.space);
        if (line != null) line.setVisibility(View.GONE);
        imageLoader = ImageLoaderUtil.getInstance(context);
    }

    public abstract void bindData(final PersonCenterModule personCenterModule, String uid, boolean isAddToDB);


    public void setSpaceHeight(int y) {
        if (spaceView == null) return;
        // The height is in dp: 0 or a negative value hides the spacer, while 12 shows it at 12 dp
        // converted to pixels across the full width.
        if (y <= 0) {
            spaceView.setVisibility(View.GONE);
            return;
        }
        ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(context, y);
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        spaceView.setLayoutParams(layoutParams);
        spaceView.setVisibility(View.VISIBLE);
    }

    protected void trackSubmoduleShow() {
        JSONObject properties = new JSONObject();
        JSONObject moduleJsonObject =new JSONObject();
        moduleJsonObject.put("",moduleId);
        moduleJsonObject.put("moduleType",moduleType);
        moduleJsonObject.put("index",index);
        properties.put("module",moduleJsonObject);

        JSONArray submodules = new JSONArray();
        // Requires moduleItems to be non-null; each submodule records its list position, starting
        // at 0.
        for (int i = 0; i < moduleItems.size(); i++) {
            ModuleItem moduleItem = moduleItems.get(i);
            JSONObject submoduleJsonObject = new JSONObject();
            submoduleJsonObject.put("", moduleItem.getModuleContentID());
            submoduleJsonObject.put("showType", moduleItem.getShowType());
            submoduleJsonObject.put("dataType", moduleItem.getDataType());
            // Badge text follows the same rule as trackModuleClick: negative counts become 0, and
            // for show type 1 a count of 120 is reported as "99+".
            int num = moduleItem.getNum() < 0 ? 0 : moduleItem.getNum();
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
            submoduleJsonObject.put("badge", badge);
            submoduleJsonObject.put("title", moduleItem.getTitle());
            submoduleJsonObject.put("description", moduleItem.getDescription());
            submoduleJsonObject.put("buttonText", moduleItem.getButtonText());
            submoduleJsonObject.put("url", moduleItem.getLink());
            submoduleJsonObject.put("index",i);
            submodules.add(submoduleJsonObject);
        }
        properties.put("submodules",submodules);
        TuHuLog.getInstance().trackEvent(context, BaseActivity.PreviousClassName, "MyCenterUI", "my_submodule_show", JSON.toJSONString(properties));
    }

    /**
     * Returns early while a request is in flight or when there are no items, so repeated calls
     * send at most one request at a time.
     */
    public void loadUnmatchedData() {
        if (isRequesting) return;
        if (moduleItems == null || moduleItems.isEmpty()) {
            return;
        }

        //组装没有匹配到数据的请求参数
        org.json.JSONArray jsonArray = new org.json.JSONArray();
        for (int i = 0; i < moduleItems.size(); i++) {
            ModuleItem moduleItem = moduleItems.get(i);
            //dataType 为 1 的条目不参与请求
            if (moduleItem.getDataType() != 1) {
                try {
                    // Each item is sent as the JSON produced by its toString; an item whose text
                    // is not valid JSON is logged and left out rather than failing the whole
                    // request.
                    org.json.JSONObject json = new org.json.JSONObject(moduleItem.toString());
                    jsonArray.put(json);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // When every item has data type 1 or failed to serialize, no request is sent and
        // isRequesting stays false.
        if (jsonArray.length() <= 0) {
            return;
        }
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("module", jsonArray);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        isRequesting = true;
        XGGnetTask task = new XGGnetTask(context);
        task.setUsePost(true);
        task.setShowLoading(false);
        task.setJsonParamsAndPath(jsonObject, "/User/GetMemberUnmatchedData");
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response result) {
                // Reset whether or not the call succeeded, so a later call can retry; only a
                // successful response changes the items.
                isRequesting = false;
                if (result != null && result.isSuccess()) {
                    List<ModuleItem> items = result.getItemList("ModuleData", new ModuleItem());
                    updateModuleItems(items);
                }
            }
        });
        task.postJsonCarData();
    }

    public void applyTextColor(TextView textView, String newColor, String defaultColor) {
        // The default is applied first so that an empty or unparseable new color leaves it in
        // place; the default must itself parse, since that call is outside the try. "#FF0000" ends
        // red, "zz" keeps the default.
        textView.setTextColor(Color.parseColor(defaultColor));
        if (!TextUtils.isEmpty(newColor)) {
            try {
                textView.setTextColor(Color.parseColor(newColor));
            } catch (Exception e) {
            }
        }
    }

    public void applyBackgroundColor(View view, String newColor, String defaultColor) {
        // Same order as applyTextColor: default first, then the new color only if it parses.
        view.setBackgroundColor(Color.parseColor(defaultColor));
        if (!TextUtils.isEmpty(newColor)) {
            try {
                view.setBackgroundColor(Color.parseColor(newColor));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returned items are matched to local ones by content id, first match only; unmatched returned
     * items are ignored and the list size never changes. onModuleItemsUpdated still runs with no
     * matches, as long as the response held an item.
     */
    private void updateModuleItems(List<ModuleItem> items) {
        if (items == null || items.isEmpty()) return;
        for (int i = 0; i < items.size(); i++) {
            ModuleItem itemOutside = items.get(i);
            if (itemOutside == null) continue;
            for (int j = 0; j < moduleItems.size(); j++) {
                ModuleItem itemInside = moduleItems.get(j);
                // TextUtils.equals treats two null ids as equal, so a returned item without an id
                // updates the first local item that also lacks one.
                if (TextUtils.equals(itemOutside.getModuleContentID(), itemInside.getModuleContentID())) {
                    itemInside.setLink(itemOutside.getLink());
                    itemInside.setBgColor(itemOutside.getBgColor());
                    itemInside.setButtonText(itemOutside.getButtonText());
                    itemInside.setButtonTextColor(itemOutside.getButtonTextColor());
                    itemInside.setDescription(itemOutside.getDescription());
                    itemInside.setDescriptionColor(itemOutside.getDescriptionColor());
                    itemInside.setTitle(itemOutside.getTitle());
                    itemInside.setTitleColor(itemOutside.getTitleColor());
                    itemInside.setEnableCornerMark(itemOutside.isEnableCornerMark());
                    itemInside.setNum(itemOutside.getNum());
                    itemInside.setImageUrl(itemOutside.getImageUrl());
                    // Data type and show type are overwritten too, so an item whose new data type
                    // is 1 is left out of later requests and its badge rule may change.
                    itemInside.setDataType(itemOutside.getDataType());
                    itemInside.setShowType(itemOutside.getShowType());
                    break;
                }
            }
        }
        onModuleItemsUpdated();
    }

    /**
     * Does nothing here; a subclass can override it to redraw from the merged moduleItems.
     */
    public void onModuleItemsUpdated() {

    }

    public void onRecycled() {
    }

}

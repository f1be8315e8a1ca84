/*
 * Keeps the raw "pagination" JSON object from a response and extracts its total page count on
 * demand.
 */
package cn.DorteMex.Activity.forum.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.DorteMex.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BBSPage implements ListItem {
    private JSONObject pagination;

    public JSONObject getPagination() {
        return pagination;
    }

    /**
     * Returns -1 when pagination is null, has no "total_pages" key, or getInt throws. In the
     * throwing case the error is logged. For {"total_pages": 5} it returns 5.
     */
    public int getTotalPages(){
        if (pagination != null && pagination.has("total_pages")){
            try {
                return pagination.getInt("total_pages");
            } catch (JSONException e) {
                LogUtil.log(">>> "+e.getMessage());
            }
        }

        return -1;
    }

    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
        setPagination(jsonUtil.getJsonObject("pagination"));
    }

    public void setPagination(JSONObject pagination) {
        this.pagination = pagination;
    }

    @Override
    public BBSPage newObject() {
        return new BBSPage();
    }
}

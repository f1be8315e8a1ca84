package cn.DorteMex.abtest;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * One test of the server's AB result list ({@link ABDatas}): the test name and the group the user
 * is in. Filled by Gson through the SerializedName keys, or from JSON through praseFromJson.
 */
public class ABData implements ListItem {
    @SerializedName("name")
    private String name;
    @SerializedName("result")
    private ABtestResult result;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ABtestResult getResult() {
        return result;
    }

    public void setResult(ABtestResult result) {
        this.result = result;
    }

    @Override
    public ABData newObject() {
        return new ABData();
    }

    @Override
    public void praseFromJson(JsonHelper jh) {
        name = jh.getString("name");
        JSONObject group = jh.json.optJSONObject("result");
        if (group != null) {
            result = new ABtestResult();
            result.setGroupname(group.optString("groupname"));
            result.setGroupindex(group.optInt("groupindex"));
        }
    }
}

package cn.DorteMex.Activity.JaldaTia.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 保养手册：标准保养计划表（SuggestDatas）和原厂配件参数表（AccessoryDatas），每张表按行给出单元格文字
 */
public class ManualBean implements ListItem<ManualBean> {

    private List<List<String>> suggestDatas;
    private List<List<String>> accessoryDatas;

    public List<List<String>> getSuggestDatas() {
        return suggestDatas;
    }

    public void setSuggestDatas(List<List<String>> suggestDatas) {
        this.suggestDatas = suggestDatas;
    }

    public List<List<String>> getAccessoryDatas() {
        return accessoryDatas;
    }

    public void setAccessoryDatas(List<List<String>> accessoryDatas) {
        this.accessoryDatas = accessoryDatas;
    }

    @Override
    public ManualBean newObject() {
        return new ManualBean();
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        JSONObject json = jsonHelper.json;
        if (json == null) {
            return;
        }
        suggestDatas = readTable(json.optJSONArray("SuggestDatas"));
        accessoryDatas = readTable(json.optJSONArray("AccessoryDatas"));
    }

    /** Rows of a table; a row that is not an array is skipped. Null when there is no table. */
    private static List<List<String>> readTable(JSONArray rows) {
        if (rows == null) {
            return null;
        }
        List<List<String>> table = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONArray cells = rows.optJSONArray(i);
            if (cells == null) {
                continue;
            }
            List<String> row = new ArrayList<>();
            for (int j = 0; j < cells.length(); j++) {
                row.add(cells.optString(j));
            }
            table.add(row);
        }
        return table;
    }
}

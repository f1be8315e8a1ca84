/*
 * Represents one filter condition: a type, a display name and a list of ConditionValue options. It
 * is filled in by praseFromJson, which reads the JSON keys Type, ZhName and Values. newObject
 * hands out a new, empty instance on request.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class FilterCondition implements ListItem {

    /**
     * The capitalised field names follow the JSON keys read in praseFromJson. They are set only
     * through the setters below.
     */
    private String Type;
    private String ZhName;
    private List<ConditionValue> Values;

    public String getType() {
        return Type;
    }

    public List<ConditionValue> getValues() {
        return Values;
    }

    public String getZhName() {
        return ZhName;
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        // Reads the keys by their exact spelling, so a renamed key in the JSON leaves its field
        // with whatever the helper returns for a missing key.
        setType(jsonHelper.getString("Type"));
        setZhName(jsonHelper.getString("ZhName"));
        // A new ConditionValue is passed together with the key name each time this runs, and the
        // list that comes back replaces any earlier Values.
        setValues(jsonHelper.getItemListField("Values", new ConditionValue()));
    }

    public void setType(String type) {
        Type = type;
    }

    public void setValues(List<ConditionValue> values) {
        Values = values;
    }

    public void setZhName(String zhName) {
        ZhName = zhName;
    }

    @Override
    public String toString() {
        // The Values list is printed with its own toString, so each ConditionValue appears in
        // whatever form its class gives.
        return "FilterCondition{" +
                "Type='" + Type + '\'' +
                ", ZhName='" + ZhName + '\'' +
                ", Values=" + Values +
                '}';
    }

    @Override
    public FilterCondition newObject() {
        // Returns a new instance whose three fields are all null until they are set or parsed.
        return new FilterCondition();
    }
}

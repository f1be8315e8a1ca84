/*
 * Wraps the GetRules array of a response: praseFromJson asks the JsonHelper for that list, passing
 * a blank GetRuleEntity as the item prototype, and stores the result for getGetRuleEntities.
 */
package cn.DorteMex.Activity.battery.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class Data implements ListItem<Data> {

    private List<GetRuleEntity> getRuleEntities;

    public List<GetRuleEntity> getGetRuleEntities() {
        return getRuleEntities;
    }

    public void setGetRuleEntities(List<GetRuleEntity> getRuleEntities) {
        this.getRuleEntities = getRuleEntities;
    }

    @Override
    public <T extends ListItem> T newObject() {
        return null;
    }

    @Override
    public void praseFromJson(JsonHelper jp) {
        setGetRuleEntities(jp.getList("GetRules", new GetRuleEntity()));
    }
}

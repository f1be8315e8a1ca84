/*
 * A list item whose newObject returns a fresh instance and whose JSON parsing reads nothing, so
 * parsed instances stay empty.
 */
package cn.DorteMex.Activity.OrderReturn.daomain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class OrderReturnWuLiuDao implements ListItem {
    @Override
    public OrderReturnWuLiuDao newObject() {
        return new OrderReturnWuLiuDao();
    }

    @Override
    public void praseFromJson(JsonHelper jParser) {

    }

}

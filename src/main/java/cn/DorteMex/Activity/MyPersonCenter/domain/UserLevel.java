/*
 * Holds the user's level summary parsed from JSON: order count, growth value, level name and level
 * grade, all as strings. newObject returns an empty instance, and praseFromJson fills the four
 * fields by key.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 用户等级
 */
public class UserLevel implements ListItem {
    /*“OrderQuantity”= 购买的订单总数
    * "UserIntegral" = 成长值
    * "Name"= 等级名
    * "UserGrade"= 等级*/
    private String OrderQuantity;
    /**
     * The growth value is kept as text, as the total order count above is, so both must be parsed
     * before comparing or adding.
     */
    private String UserIntegral;
    private String Name;
    private String UserGrade;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUserGrade() {
        return UserGrade;
    }

    public void setUserGrade(String userGrade) {
        UserGrade = userGrade;
    }

    public String getOrderQuantity() {
        return OrderQuantity;
    }

    public void setOrderQuantity(String orderQuantity) {
        OrderQuantity = orderQuantity;
    }

    public String getUserIntegral() {
        return UserIntegral;
    }

    public void setUserIntegral(String userIntegral) {
        UserIntegral = userIntegral;
    }

    @Override
    public String toString() {
        return "UserLevel{" +
                "OrderQuantity='" + OrderQuantity + '\'' +
                ", UserIntegral='" + UserIntegral + '\'' +
                ", Name='" + Name + '\'' +
                ", UserGrade='" + UserGrade + '\'' +
                '}';
    }

    @Override
    public UserLevel newObject() {
        return new UserLevel();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        // Each key maps to the field of the same name and each read stands alone, so the order of
        // these calls has no effect.
        setOrderQuantity(parser.getString("OrderQuantity"));
        setUserIntegral(parser.getString("UserIntegral"));
        setName(parser.getString("Name"));
        setUserGrade(parser.getString("UserGrade"));
    }
}

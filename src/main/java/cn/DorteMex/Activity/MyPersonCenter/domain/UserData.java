/*
 * Holds a member's profile and grade progress, filled by praseFromJson from a JsonListUtils reader
 * into fourteen fields with the same names as the keys. Flags and the next-grade integral are ints
 * while most counts and points stay strings. getLevelNameByGrade turns the grade code into a
 * display label, and getOrderQuantity normalises an empty order count when it is read.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

public class UserData implements ListItem {

    /**
     * 是否点击会员商城
     */
    private int IsClickMemberMall;

    /**
     * 是否升降级
     */
    private int IsCanPromotion;

    /**
     * 下一个等级需要的积分
     */
    private int NextGradeIntegral;

    /**
     * 用户等级
     */
    private String UserGrade;

    /**
     * 用户id
     */
    private String UserID;

    /**
     * 用户积分
     */
    private String UserIntegral;

    /**
     * 会员商城标题
     */
    private String MemberMallTitle;

    /**
     * 下一等级名称
     */
    private String NextGrade;

    /**
     * 下一个等级需要的单数
     */
    private String NextGradeOrderQuantity;

    /**
     * 用户姓名
     */
    private String Name;

    /**
     * 用户订单数量
     */
    private String OrderQuantity;

    /**
     * MaxIntegral and MaxQuantity are plain strings copied from the keys of the same names and are
     * not checked against the other counts here.
     */
    private String MaxIntegral;
    private String MaxQuantity;

    /**
     * 是否领取了会员奖励
     */
    private int IsGetMemberReward;



    /**
     * 根据用户等级返回等级名称
     */
    public String getLevelNameByGrade() {
        // Matches V0 to V4 ignoring case, so "v2" and "V2" give the same label. Any other code
        // falls through to return null, including a null UserGrade because equalsIgnoreCase(null)
        // is false, so callers must handle null.
        if ("V0".equalsIgnoreCase(UserGrade)) {
            return "普通成员";
        } else if ("V1".equalsIgnoreCase(UserGrade)) {
            return "银卡会员";
        } else if ("V2".equalsIgnoreCase(UserGrade)) {
            return "金卡会员";
        } else if ("V3".equalsIgnoreCase(UserGrade)) {
            return "白金卡会员";
        } else if ("V4".equalsIgnoreCase(UserGrade)) {
            return "黑金卡会员";
        }
        return null;
    }

    public int getIsCanPromotion() {
        return IsCanPromotion;
    }

    public int getIsClickMemberMall() {
        return IsClickMemberMall;
    }

    public int getIsGetMemberReward() {
        return IsGetMemberReward;
    }

    public String getMaxIntegral() {
        return MaxIntegral;
    }

    public String getMaxQuantity() {
        return MaxQuantity;
    }

    public String getMemberMallTitle() {
        return MemberMallTitle;
    }

    public String getName() {
        return Name;
    }

    public String getNextGrade() {
        return NextGrade;
    }

    public int getNextGradeIntegral() {
        return NextGradeIntegral;
    }

    public String getNextGradeOrderQuantity() {
        return NextGradeOrderQuantity;
    }

    public String getOrderQuantity() {
        // An empty string is replaced by "0" and written back to the field, so this getter changes
        // state: after one call, toString and later reads also show "0". A null value is left as
        // null, and other text such as "12" is returned unchanged.
        if (OrderQuantity != null && OrderQuantity.equals("")) {
            OrderQuantity = "0";
        }
        return OrderQuantity;
    }

    public String getUserGrade() {
        return UserGrade;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserIntegral() {
        return UserIntegral;
    }

    @Override
    public void praseFromJson(JsonListUtils j) {
        setOrderQuantity(j.optString("OrderQuantity"));
        setNextGradeOrderQuantity(j.optString("NextGradeOrderQuantity"));
        setName(j.optString("Name"));
        setUserGrade(j.optString("UserGrade"));
        setUserID(j.optString("UserID"));
        setUserIntegral(j.optString("UserIntegral"));
        setIsClickMemberMall(j.optInt("IsClickMemberMall"));
        setMemberMallTitle(j.optString("MemberMallTitle"));
        setNextGrade(j.optString("NextGrade"));
        setNextGradeIntegral(j.optInt("NextGradeIntegral"));
        setIsCanPromotion(j.optInt("IsCanPromotion"));
        setIsGetMemberReward(j.optInt("IsGetMemberReward"));
        setMaxIntegral(j.optString("MaxIntegral"));
        setMaxQuantity(j.optString("MaxQuantity"));
    }

    public void setIsCanPromotion(int isCanPromotion) {
        IsCanPromotion = isCanPromotion;
    }

    public void setIsClickMemberMall(int isClickMemberMall) {
        IsClickMemberMall = isClickMemberMall;
    }

    public void setIsGetMemberReward(int isGetMemberReward) {
        IsGetMemberReward = isGetMemberReward;
    }

    public void setMaxIntegral(String maxIntegral) {
        MaxIntegral = maxIntegral;
    }

    public void setMaxQuantity(String maxQuantity) {
        MaxQuantity = maxQuantity;
    }

    public void setMemberMallTitle(String memberMallTitle) {
        MemberMallTitle = memberMallTitle;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNextGrade(String nextGrade) {
        NextGrade = nextGrade;
    }

    public void setNextGradeIntegral(int nextGradeIntegral) {
        NextGradeIntegral = nextGradeIntegral;
    }

    public void setNextGradeOrderQuantity(String nextGradeOrderQuantity) {
        NextGradeOrderQuantity = nextGradeOrderQuantity;
    }

    public void setOrderQuantity(String orderQuantity) {
        OrderQuantity = orderQuantity;
    }

    public void setUserGrade(String userGrade) {
        UserGrade = userGrade;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setUserIntegral(String userIntegral) {
        UserIntegral = userIntegral;
    }

    @Override
    public String toString() {
        // Lists only five of the fields and reads OrderQuantity directly, so it shows an empty
        // string unless getOrderQuantity has already run.
        return "UserData{" +
                "Name='" + Name + '\'' +
                ", OrderQuantity='" + OrderQuantity + '\'' +
                ", UserID='" + UserID + '\'' +
                ", UserIntegral='" + UserIntegral + '\'' +
                ", UserGrade='" + UserGrade + '\'' +
                '}';
    }

    @Override
    public UserData newObject() {
        // Returns a new empty instance rather than this one, for each caller to fill through
        // praseFromJson.
        return new UserData();
    }
}

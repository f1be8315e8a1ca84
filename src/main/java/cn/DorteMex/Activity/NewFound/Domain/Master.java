/*
 * Holds one user entry, filled from a JSON object by praseFromJson through the setters. The
 * getters return the stored values with no formatting, so Praise stays a raw integer here rather
 * than the k or w text built in the other list classes.
 */
package cn.DorteMex.Activity.NewFound.Domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class Master implements ListItem {

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    private String UserName;      //用户昵称

    public String getUserHead() {
        return UserHead;
    }

    public void setUserHead(String userHead) {
        UserHead = userHead;
    }

    private String UserHead;	  //用户头像

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    private String UserId;        //用户编号

    public int getUserIdeneity() {
        return UserIdeneity;
    }

    public void setUserIdeneity(int userIdeneity) {
        UserIdeneity = userIdeneity;
    }

    /**
     * The field, its accessors and the JSON key all use the spelling UserIdeneity. The key string
     * must match the server field exactly for this value to be read.
     */
    private int UserIdeneity;     //用户身份(1达人、2官方)

    public int getIsAttention() {
        return IsAttention;
    }

    public void setIsAttention(int isAttention) {
        IsAttention = isAttention;
    }

    private int IsAttention;      //达人是否被关注（0未关注，1已关注）

    public String getVehicle() {
        return Vehicle;
    }

    public void setVehicle(String vehicle) {
        Vehicle = vehicle;
    }

    private String Vehicle;       //用户车型

    public int getPraise() {
        return Praise;
    }

    public void setPraise(int praise) {
        Praise = praise;
    }

    /**
     * Raw like count taken from the "Praise" key.
     */
    private int Praise;           //点赞数
    private String UserIdentityName;
    public String getUserIdentityName() {
        return UserIdentityName;
    }
    public void setUserIdentityName(String userIdentityName) {
        UserIdentityName = userIdentityName;
    }
    @Override
    public Master newObject() {
        return new Master();
    }

    /**
     * Each key is read under the same name as its field. UserIdentityName is stored as text,
     * separate from the numeric UserIdeneity value.
     */
    @Override
    public void praseFromJson(JsonHelper jr) {
        setUserName(jr.getString("UserName"));      //用户昵称
        setUserHead(jr.getString("UserHead"));	   //用户头像
        setUserId(jr.getString("UserId"));        //用户编号
        setUserIdeneity(jr.getInt("UserIdeneity"));     //用户身份(1达人、2官方)
        setIsAttention(jr.getInt("IsAttention"));      //达人是否被关注（0未关注，1已关注）
        setVehicle(jr.getString("Vehicle"));       //用户车型
        setPraise(jr.getInt("Praise"));
        setUserIdentityName(jr.getString("UserIdentityName")); //用户身份类型名称

    }


}

/*
 * Groups cached values in one object: LastBaoyangTime, BaoYangOperation text, two optional flags,
 * an int WeiZhangType, three totals kept as strings and a list of JaldaTiaMaintenanceModel
 * entries. praseFromJson reads nothing, so every value arrives through the setters, and each
 * getter returns exactly what was stored.
 */
package cn.DorteMex.Activity.JaldaTia.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

import javax.annotation.Nullable;

public class JaldaTiaCacheModel implements ListItem {

    private String LastBaoyangTime;

    private String BaoYangOperation;

    /**
     * A Boolean rather than a boolean, so null is a third state besides true and false; unboxing a
     * null result from getHasKX throws NullPointerException.
     */
    @Nullable
    private Boolean IsHasKX;
    /**
     * Same three-state rule as IsHasKX, returned by getHasPLAndNian.
     */
    @Nullable
    private Boolean IsHasPLAndNian;

    /**
     * Starts at -2 instead of the int default 0, so a fresh instance never reads 0 unless
     * setWeiZhangType(0) is called.
     */
    private int WeiZhangType = -2;

    /**
     * The three totals are strings, stored and returned as given with no number parsing.
     */
    private String TotalFraction;

    private String TotalMoney;

    private String TotalNumber;

    private List<JaldaTiaMaintenanceModel> jaldaTiaMaintenanceModels;

    /**
     * Returns the stored list reference itself, so changes made through it show up in this model;
     * it is null until set.
     */
    public List<JaldaTiaMaintenanceModel> getJaldaTiaMaintenanceModels() {
        return jaldaTiaMaintenanceModels;
    }

    public void setJaldaTiaMaintenanceModels(List<JaldaTiaMaintenanceModel> jaldaTiaMaintenanceModels) {
        this.jaldaTiaMaintenanceModels = jaldaTiaMaintenanceModels;
    }

    public String getLastBaoyangTime() {
        return LastBaoyangTime;
    }

    public void setLastBaoyangTime(String lastBaoyangTime) {
        LastBaoyangTime = lastBaoyangTime;
    }

    public String getBaoYangOperation() {
        return BaoYangOperation;
    }

    public void setBaoYangOperation(String baoYangOperation) {
        BaoYangOperation = baoYangOperation;
    }

    @Nullable
    public Boolean getHasKX() {
        return IsHasKX;
    }

    public void setHasKX(@Nullable Boolean hasKX) {
        IsHasKX = hasKX;
    }

    @Nullable
    public Boolean getHasPLAndNian() {
        return IsHasPLAndNian;
    }

    public void setHasPLAndNian(@Nullable Boolean hasPLAndNian) {
        IsHasPLAndNian = hasPLAndNian;
    }

    public String getTotalFraction() {
        return TotalFraction;
    }

    public void setTotalFraction(String totalFraction) {
        TotalFraction = totalFraction;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        TotalMoney = totalMoney;
    }

    public String getTotalNumber() {
        return TotalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        TotalNumber = totalNumber;
    }

    public int getWeiZhangType() {
        return WeiZhangType;
    }

    public void setWeiZhangType(int weiZhangType) {
        WeiZhangType = weiZhangType;
    }

    /**
     * A new instance has null strings, null flags, a null list and WeiZhangType -2.
     */
    @Override
    public JaldaTiaCacheModel newObject() {
        return new JaldaTiaCacheModel();
    }

    /**
     * Empty body: JSON input leaves the object unchanged.
     */
    @Override
    public void praseFromJson(JsonHelper jsonUtil) {

    }
}

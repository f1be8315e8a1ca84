/*
 * Holds the upgrade product list read from the JSON key "LevelUpProducts".
 */
package cn.DorteMex.Activity.battery.entity;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LevelUpProductList extends BaseBean {
    @SerializedName("LevelUpProducts")
    private List<LevelUpProductWithPid> levelUpProductList;

    public List<LevelUpProductWithPid> getLevelUpProductList() {
        return levelUpProductList;
    }

    public void setLevelUpProductList(List<LevelUpProductWithPid> levelUpProductList) {
        this.levelUpProductList = levelUpProductList;
    }

    @Override
    public String toString() {
        // Prints LevelUpProductList{levelUpProductList=[...]} using each element's toString, or
        // levelUpProductList=null when unset.
        String sb = "LevelUpProductList{" + "levelUpProductList=" +
                levelUpProductList +
                '}';
        return sb;
    }
}

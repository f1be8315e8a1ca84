/*
 * Holds one rim string. Beans are ordered by plain String comparison of the rim.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import java.io.Serializable;

/**
 * 轮胎轮辋实体类
 */
public class PickRimBean implements Serializable, Comparable<PickRimBean>{
    private String Rim;

    public String getRim() {
        return Rim;
    }

    public void setRim(String rim) {
        Rim = rim;
    }
    
    @Override
    public int compareTo(PickRimBean rimBean) {
        // The order is lexical, so "9" sorts after "17".
        return this.Rim.compareTo(rimBean.getRim());
    }
    
}

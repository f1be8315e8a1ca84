/*
 * Pairs one PaiLiang string with a list of Nian strings, both read from JSON by praseFromJson and
 * printed by toString.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.ArrayList;

/**
 * 车型排量及对应年份
 */
public class CarNianPaiLiang implements ListItem {

    private String PaiLiang;
    /**
     * Holds the ArrayList returned by reader.getStringList. getNian returns that same list rather
     * than a copy, so changes a caller makes to it are seen by this object.
     */
    private ArrayList<String> Nian;

    @Override
    public CarNianPaiLiang newObject() {
        return new CarNianPaiLiang();
    }

    public String getPaiLiang() {
        return PaiLiang;
    }

    public void setPaiLiang(String paiLiang) {
        PaiLiang = paiLiang;
    }

    public void setNian(ArrayList<String> nian) {
        this.Nian = nian;
    }

    public ArrayList<String> getNian() {
        return Nian;
    }

    @Override
    public String toString() {
        return "CarNianPaiLiang{" +
                "PaiLiang='" + PaiLiang + '\'' +
                ", Nian=" + Nian +
                '}';
    }

    @Override
    public void praseFromJson(JsonHelper reader) {
        setNian(reader.getStringList("Nian"));
        setPaiLiang(reader.getString("PaiLiang"));
    }
}

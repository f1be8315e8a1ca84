/*
 * Holds one aspect ratio and its rims. The first call to getRimList or getRimStringList trims the
 * rims, drops blank and duplicate ones, replaces RimList with the filtered list and caches the
 * trimmed strings. Sorting compares the aspect ratio strings lexically.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮胎规格实体类
 */

public class PickAspectRatioBean implements Serializable, Comparable<PickAspectRatioBean> {
    private String AspectRatio;
    private List<PickRimBean> RimList;
    
    /**
     * Null until the first filtering pass and non-null afterwards, so it also marks the pass as
     * done. It holds only trimmed, non-empty, distinct rim strings.
     */
    private List<String> rimStringList = null;//内部内容一定不为空

    public String getAspectRatio() {
        return AspectRatio;
    }

    public List<PickRimBean> getRimList() {
        if (rimStringList != null) {
            return RimList;
        }
        rimStringList = new ArrayList<>();
        if (RimList != null && !RimList.isEmpty()) {
            ArrayList<PickRimBean> rimList = new ArrayList<>();
            for (int i = 0; i < RimList.size(); i++) {
                String rim = RimList.get(i).getRim();
                // Example: rims " 16", "16", "", "17" give the strings ["16","17"] and keep the
                // first and fourth beans. The kept bean still holds the untrimmed " 16".
                if (!TextUtils.isEmpty(rim) && !TextUtils.isEmpty(rim.trim())) {
                    if (!rimStringList.contains(rim.trim())){
                        rimStringList.add(rim.trim());
                        rimList.add(RimList.get(i));
                    }
                }
            }
            setRimList(rimList);
            return RimList;
        }
        return RimList;
    }

    public List<String> getRimStringList() {
        if (rimStringList != null){
            return rimStringList;
        }
        getRimList();
        return rimStringList;
    }

    public void setAspectRatio(String aspectRatio) {
        AspectRatio = aspectRatio;
    }

    public void setRimList(List<PickRimBean> rimList) {
        RimList = rimList;
    }

    @Override
    public int compareTo(PickAspectRatioBean aspectRatioBean) {
        return this.AspectRatio.compareTo(aspectRatioBean.getAspectRatio());
    }
}

/*
 * Holds one aspect ratio string and its rim strings. The rim list is filtered lazily the first
 * time either list getter is called, and the setters store values as given.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AspectRatioType implements Serializable {
    private String aspectRatio;
    private List<String> rimList;
    /**
     * Null until the first filtering pass. Once non-null, it marks rimList as already filtered, so
     * a list set afterwards is returned unfiltered.
     */
    private List<String> rimStringList = null;

    public String getAspectRatio() {
        return aspectRatio;
    }

    public List<String> getRimList() {
        if (null != rimStringList) {
            return rimList;
        }

        rimStringList = new ArrayList<>();

        // A null or empty rimList is returned as is, and rimStringList is left as an empty list.
        if (null == rimList || rimList.isEmpty()) {
            return rimList;
        }

        List<String> list = new ArrayList<>();

        for (int i = 0; i < rimList.size(); i++) {
            String rim = rimList.get(i);
            // Keeps the first entry for each trimmed value and skips null or blank ones. For
            // example, [" 17", "17 ", "", "18"] leaves rimList as [" 17", "18"] (untrimmed) and
            // rimStringList as ["17", "18"].
            if (!TextUtils.isEmpty(rim) && !TextUtils.isEmpty(rim.trim()) && !rimStringList.contains(rim.trim())) {
                rimStringList.add(rim.trim());
                list.add(rimList.get(i));
            }
        }
        setRimList(list);
        return rimList;
    }

    public List<String> getRimStringList() {
        if (null != rimStringList) {
            return rimStringList;
        }
        // builds rimStringList as a side effect
        getRimList();
        return rimStringList;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setRimList(List<String> rimList) {
        this.rimList = rimList;
    }
}

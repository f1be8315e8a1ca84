/*
 * Holds a width string and a list of AspectRatioType entries, with a lazily built, de-duplicated
 * view of that list. getAspectRatioList and getAspectRatioStringList share one filtering pass
 * keyed on each entry's trimmed aspect ratio. getAspectRatioType and getAspectRatioTypeList return
 * whatever list is stored, filtered or not. Both list setters write the same field.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OptionPeltaVik implements Serializable {
    private List<AspectRatioType> aspectRatioTypeList;
    private String width;
    /**
     * Null means no filtering pass has run yet. Once it is set, the pass never runs again, even
     * after a new list is stored.
     */
    private List<String> rationStringList = null;

    public List<AspectRatioType> getAspectRatioList() {
        if (null != rationStringList) {
            return aspectRatioTypeList;
        }

        rationStringList = new ArrayList<>();
        if (null == aspectRatioTypeList || aspectRatioTypeList.isEmpty()) {
            return aspectRatioTypeList;
        }
        List<AspectRatioType> list = new ArrayList<>();
        for (int i = 0; i < aspectRatioTypeList.size(); i++) {
            // Each element must be non-null, because its ratio is read directly. An entry is
            // dropped when its ratio is blank or its trimmed form was already seen; for example,
            // ratios "55", " 55", "60" keep the first and the third.
            String aspectRatio = aspectRatioTypeList.get(i).getAspectRatio();
            if (!TextUtils.isEmpty(aspectRatio) && !TextUtils.isEmpty(aspectRatio.trim()) && !rationStringList.contains(aspectRatio.trim())) {
                rationStringList.add(aspectRatio.trim());
                list.add(aspectRatioTypeList.get(i));
            }
        }
        setAspectRatioList(list);
        return aspectRatioTypeList;
    }

    public List<String> getAspectRatioStringList() {
        if (null != rationStringList) {
            return rationStringList;
        }
        // builds rationStringList as a side effect
        getAspectRatioList();
        return rationStringList;
    }

    public List<AspectRatioType> getAspectRatioType() {
        return aspectRatioTypeList;
    }

    public List<AspectRatioType> getAspectRatioTypeList() {
        return aspectRatioTypeList;
    }

    public String getWidth() {
        return width;
    }

    public void setAspectRatioList(List<AspectRatioType> aspectRatioList) {
        this.aspectRatioTypeList = aspectRatioList;
    }

    public void setAspectRatioTypeList(List<AspectRatioType> aspectRatioTypeList) {
        this.aspectRatioTypeList = aspectRatioTypeList;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}

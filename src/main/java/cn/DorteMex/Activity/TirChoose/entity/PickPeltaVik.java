/*
 * Holds one tyre width with its aspect-ratio entries and removes duplicate ratios lazily. The
 * first call to either getter filters the list once and caches the distinct ratio strings. A
 * non-null rationStringList marks that this has already happened.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PickPeltaVik implements Serializable,Comparable<PickPeltaVik> {


    private String Width;

    private List<PickAspectRatioBean> AspectRatioList;

    private List<String> rationStringList=null;

    /**
     * Keeps the first bean for each trimmed, non-blank ratio. For example, ratios "55", " 55 ", ""
     * and "60" keep beans one and four and cache ["55","60"]. A null or empty list leaves an empty
     * cache. A list set after the first call is returned as it is, without filtering.
     */
    public List<PickAspectRatioBean> getAspectRatioList() {
        if(rationStringList!=null){
            return AspectRatioList;
        }
        rationStringList= new ArrayList<>();
        if(AspectRatioList==null||AspectRatioList.isEmpty()){
            return AspectRatioList;
        }else {
            List<PickAspectRatioBean> tempList=new ArrayList<>();
            for(int i = 0; i<AspectRatioList.size(); i++){
                String tempRation=AspectRatioList.get(i).getAspectRatio();
                if(!TextUtils.isEmpty(tempRation)&&!TextUtils.isEmpty(tempRation.trim())){
                   if(!rationStringList.contains(tempRation.trim())){
                        rationStringList.add(tempRation.trim());
                        tempList.add(AspectRatioList.get(i));
                   }
                }
            }
            setAspectRatioList(tempList);
        }
        return AspectRatioList;
    }


    public List<String> getAspectRatioStringList() {
        if(rationStringList!=null){
            return rationStringList;
        }
        getAspectRatioList();
        return rationStringList;
    }



    public String getWidth() {
        return Width;
    }

    public void setAspectRatioList(List<PickAspectRatioBean> aspectRatioList) {
        AspectRatioList = aspectRatioList;
    }

    public void setWidth(String width) {
        Width = width;
    }

    @Override
    public int compareTo(PickPeltaVik another) {
        // Compares widths as strings, so "205" sorts before "95". Width must be non-null on this
        // object.
        return this.Width.compareTo(another.getWidth());
    }
}

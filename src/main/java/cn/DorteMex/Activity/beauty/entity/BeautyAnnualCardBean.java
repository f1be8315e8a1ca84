/*
 * Response bean whose payload is a list of BeautyAnnualCard entries; unlike most beans here it
 * extends the BaseBean from com.android.tuhukefu.bean rather than the one in cn.DorteMex.domain.
 */
package cn.DorteMex.Activity.beauty.entity;

import com.android.tuhukefu.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description: 美容年卡实体
 */
public class BeautyAnnualCardBean extends BaseBean {

    @SerializedName(value = "data", alternate = {"Data"})
    private List<BeautyAnnualCard> Data;

    public List<BeautyAnnualCard> getData() {
        return Data;
    }

    public void setData(List<BeautyAnnualCard> data) {
        Data = data;
    }
}

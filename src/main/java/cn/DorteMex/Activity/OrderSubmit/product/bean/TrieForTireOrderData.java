/*
 * Gathers the tyre service options offered with a tyre order: a remark, a SiLunProduct, tyre
 * pressure, valve stem, an Xby option, Xby packages and a clean maintenance product. Gson reads
 * each one from a capitalised JSON key into the field of the matching type. The class only stores
 * and returns these values, so deciding which options are present is left to callers, who must
 * handle null for any key the reply leaves out.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderMainPackages;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.domain.HeadRecyclerValveCmp;
import cn.DorteMex.domain.HeadRecyclerValveStem;
import cn.DorteMex.domain.HeadRecyclerValveXby;
import cn.DorteMex.domain.SiLunProduct;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 轮胎服务数据
 */
public class TrieForTireOrderData extends BaseBean {

    @SerializedName("Remark")
    private String remark;
    @SerializedName("SiLunProduct")
    private SiLunProduct siLunProduct;
    @SerializedName("TirePressure")
    private HeadRecyclerTirePressure tirePressure;
    @SerializedName("ValveStem")
    private HeadRecyclerValveStem valveStem;
    @SerializedName("XbyOption")
    private HeadRecyclerValveXby xbyOption;
    /**
     * Unlike the single options above, this is a list of NewOrderMainPackages from the order
     * submit bean package. It is null when the key is absent and empty when the reply sends an
     * empty array.
     */
    @SerializedName("XbyPackages")
    private List<NewOrderMainPackages> XbyPackages;
    /**
     * The key is CleanMaintenanceProduct but the field type is HeadRecyclerValveCmp, so parsing
     * relies on that class matching the JSON shape under this key.
     */
    @SerializedName("CleanMaintenanceProduct")
    private HeadRecyclerValveCmp cleanMaintenanceProduct;


    public String getRemark() {
        return remark;
    }

    public SiLunProduct getSiLunProduct() {
        return siLunProduct;
    }

    public HeadRecyclerTirePressure getTirePressure() {
        return tirePressure;
    }

    public HeadRecyclerValveStem getValveStem() {
        return valveStem;
    }

    public HeadRecyclerValveXby getXbyOption() {
        return xbyOption;
    }

    public List<NewOrderMainPackages> getXbyPackages() {
        return XbyPackages;
    }

    public HeadRecyclerValveCmp getCleanMaintenanceProduct() {
        return cleanMaintenanceProduct;
    }

    /**
     * The setters store the passed reference itself without copying it, so a later change to a
     * list passed to setXbyPackages shows through getXbyPackages.
     */
    public void setCleanMaintenanceProduct(HeadRecyclerValveCmp cleanMaintenanceProduct) {
        this.cleanMaintenanceProduct = cleanMaintenanceProduct;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSiLunProduct(SiLunProduct siLunProduct) {
        this.siLunProduct = siLunProduct;
    }

    public void setTirePressure(HeadRecyclerTirePressure tirePressure) {
        this.tirePressure = tirePressure;
    }

    public void setValveStem(HeadRecyclerValveStem valveStem) {
        this.valveStem = valveStem;
    }

    public void setXbyOption(HeadRecyclerValveXby xbyOption) {
        this.xbyOption = xbyOption;
    }

    public void setXbyPackages(List<NewOrderMainPackages> xbyPackages) {
        XbyPackages = xbyPackages;
    }
    @Override
    public String toString() {
        // Prints all seven fields, with nested objects shown through their own toString.
        return "TrieForTireOrderData{" +
                "remark='" + remark + '\'' +
                ", siLunProduct=" + siLunProduct +
                ", tirePressure=" + tirePressure +
                ", valveStem=" + valveStem +
                ", xbyOption=" + xbyOption +
                ", XbyPackages=" + XbyPackages +
                ", cleanMaintenanceProduct=" + cleanMaintenanceProduct +
                '}';
    }
}

package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.ServiceBean;
import cn.DorteMex.domain.draderex.Label;

import java.util.List;

/**
 * Tags of a product: the fast arrival label, the service labels, the general labels (free
 * shipping is read from their short tab), the OEM tag text and the oil tabs. Each part may be
 * absent.
 */
public class AutoProductTag extends BaseBean {

    private Label fastArrivalLabel;
    private List<ServiceBean> serviceLabelList;
    private List<Label> labelList;
    private String oemTagText;
    private List<Label> oilTabList;

    public Label getFastArrivalLabel() {
        return fastArrivalLabel;
    }

    public void setFastArrivalLabel(Label fastArrivalLabel) {
        this.fastArrivalLabel = fastArrivalLabel;
    }

    public List<ServiceBean> getServiceLabelList() {
        return serviceLabelList;
    }

    public void setServiceLabelList(List<ServiceBean> serviceLabelList) {
        this.serviceLabelList = serviceLabelList;
    }

    public List<Label> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<Label> labelList) {
        this.labelList = labelList;
    }

    public String getOemTagText() {
        return oemTagText;
    }

    public void setOemTagText(String oemTagText) {
        this.oemTagText = oemTagText;
    }

    public List<Label> getOilTabList() {
        return oilTabList;
    }

    public void setOilTabList(List<Label> oilTabList) {
        this.oilTabList = oilTabList;
    }
}

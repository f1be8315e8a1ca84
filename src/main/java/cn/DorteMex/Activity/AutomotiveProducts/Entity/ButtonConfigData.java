package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.DorteMex.domain.BaseBean;

import java.util.List;

/**
 * Button configuration of the product detail bottom bar; the list may be null or empty.
 */
public class ButtonConfigData extends BaseBean {

    private List<ButtonConfig> configList;

    public List<ButtonConfig> getConfigList() {
        return configList;
    }

    public void setConfigList(List<ButtonConfig> configList) {
        this.configList = configList;
    }
}

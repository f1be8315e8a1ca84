/*
 * Keeps the RN configuration as an EwConfigure taken from the "android" key of the JSON it is
 * given; newObject supplies empty instances.
 */
package cn.DorteMex.ew.manage;

import cn.DorteMex.bridge.preload.ew.EwConfigure;
import cn.DorteMex.ew.bean.ListItem;

import cn.DorteMex.ew.util.JsonWrapper;

public class RnConfigure implements ListItem {

    /**
     * 容器的配置列表
     */
    private EwConfigure rnConfigure;

    public EwConfigure getEwConfigure() {
        return rnConfigure;
    }

    @Override
    public void parseFromJson(JsonWrapper jsonObject) {
        // Only the "android" entry is read here; any other keys in the object are ignored.
        setEwConfigure(jsonObject.getItem("android", new EwConfigure()));
    }

    public void setEwConfigure(EwConfigure rnConfigure) {
        this.rnConfigure = rnConfigure;
    }

    @Override
    public RnConfigure newObject() {
        return new RnConfigure();
    }
}

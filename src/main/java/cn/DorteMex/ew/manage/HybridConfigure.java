/*
 * Holds two configuration groups read from one JSON object: an EwConfigure for the container and
 * an RnConfigure, filled by parseFromJson and read back through the getters; toString serializes
 * the whole object with Gson.
 */
package cn.DorteMex.ew.manage;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import cn.DorteMex.bridge.preload.ew.EwConfigure;
import cn.DorteMex.ew.bean.ListItem;

import cn.DorteMex.ew.util.JsonWrapper;

public class HybridConfigure implements ListItem {

    /**
     * 容器的配置列表
     */
    private EwConfigure ewConfigure;

    /**
     * RN的配置列表
     */
    private RnConfigure rnConfigure;

    public EwConfigure getEwConfigure() {
        return ewConfigure;
    }

    public RnConfigure getRnConfigure() {
        return rnConfigure;
    }

    @Override
    public void parseFromJson(JsonWrapper jsonObject) {
        // Without an "ew" key, the same JSON object goes straight to EwConfigure.parseFromJson, so
        // flat JSON with no wrapper still yields a container configuration.
        if (jsonObject.has("ew")) {
            setEwConfigure(jsonObject.getItem("ew", new EwConfigure()));
        } else {
            EwConfigure ewConfigure = new EwConfigure();
            ewConfigure.parseFromJson(jsonObject);
            setEwConfigure(ewConfigure);
        }
        // The "rn" entry is read whichever branch ran above.
        setRnConfigure(jsonObject.getItem("rn", new RnConfigure()));
    }

    public void setEwConfigure(EwConfigure ewConfigure) {
        this.ewConfigure = ewConfigure;
    }

    public void setRnConfigure(RnConfigure rnConfigure) {
        this.rnConfigure = rnConfigure;
    }

    @NonNull
    @Override
    public String toString() {

        return new Gson().toJson(this);
    }

    @Override
    public HybridConfigure newObject() {
        return new HybridConfigure();
    }
}

package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import java.util.List;

/**
 * An engineer offered for the maintenance order (NewMaintenanceData.EngineerList), with the product
 * pids he serves. The tree gives no JSON keys for it: the names follow the PascalCase style of the
 * page's other beans.
 */
public class EngineerListBean implements ListItem {

    private int EngineerId;
    private String EngineerName;
    private List<String> Pids;

    public int getEngineerId() {
        return EngineerId;
    }

    public void setEngineerId(int engineerId) {
        EngineerId = engineerId;
    }

    public String getEngineerName() {
        return EngineerName;
    }

    public void setEngineerName(String engineerName) {
        EngineerName = engineerName;
    }

    public List<String> getPids() {
        return Pids;
    }

    public void setPids(List<String> pids) {
        Pids = pids;
    }

    @Override
    public void praseFromJson(JsonListUtils json) {
        setEngineerId(json.getInt("EngineerId"));
        setEngineerName(json.getString("EngineerName"));
        setPids(json.getStringList("Pids"));
    }

    @Override
    public EngineerListBean newObject() {
        return new EngineerListBean();
    }
}

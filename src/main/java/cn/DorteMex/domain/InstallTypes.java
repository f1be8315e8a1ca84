/*
 * Pairs a service item id with its name, read from the keys ProductID and ServersName.
 * praseFromJson fills both fields, toString prints both, and newObject returns a blank instance.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 安装服务类型
 */
public class InstallTypes implements ListItem {

    private String ProductID;// 服务项目id
    private String ServersName;// 服务项目名称

    @Override
    public String toString() {
        return "InstallTypes{" +
                "ProductID='" + ProductID + '\'' +
                ", ServersName='" + ServersName + '\'' +
                '}';
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getServersName() {
        return ServersName;
    }

    public void setServersName(String serversName) {
        ServersName = serversName;
    }

    @Override
    public InstallTypes newObject() {
        return new InstallTypes();
    }

    @Override
    public void praseFromJson(JsonHelper reader) {
        setProductID(reader.getString("ProductID"));
        setServersName(reader.getString("ServersName"));
    }
}

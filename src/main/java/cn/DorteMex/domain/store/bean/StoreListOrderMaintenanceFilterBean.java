package cn.DorteMex.domain.store.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Filter conditions of the maintenance order store list: each condition has a type
 * (ShopClassificationss, ShopServers, Brands) and the values to offer for it.
 */
public class StoreListOrderMaintenanceFilterBean implements Serializable {

    private DataBean dataBean;

    public DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public static class DataBean implements Serializable {

        private List<ConditionsBean> conditions;

        public List<ConditionsBean> getConditions() {
            return conditions;
        }

        public void setConditions(List<ConditionsBean> conditions) {
            this.conditions = conditions;
        }
    }

    public static class ConditionsBean implements Serializable {

        private String type;
        private ArrayList<String> values;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public ArrayList<String> getValues() {
            return values;
        }

        public void setValues(ArrayList<String> values) {
            this.values = values;
        }
    }
}

/*
 * Models service-fee reductions as a list of FeeDerateDetail items plus a total amount. Each item
 * holds a description and an amount. None of the fields has a Gson annotation. The total is stored
 * as its own value and is not summed from the list here.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import java.io.Serializable;
import java.util.List;

/**
 * 服务费模型
 */
public class ConfirmServiceFeeInfo implements Serializable {

    private List<FeeDerateDetail> feeDerateDetailList;

    /**
     * Defaults to 0.0 when absent. Being a double, amounts such as 0.1 are held only
     * approximately.
     */
    private double totalDerateMoney;

    public List<FeeDerateDetail> getFeeDerateDetailList() {
        return feeDerateDetailList;
    }

    public double getTotalDerateMoney() {
        return totalDerateMoney;
    }

    public void setFeeDerateDetailList(List<FeeDerateDetail> feeDerateDetailList) {
        this.feeDerateDetailList = feeDerateDetailList;
    }

    public void setTotalDerateMoney(double totalDerateMoney) {
        this.totalDerateMoney = totalDerateMoney;
    }

    public static class FeeDerateDetail implements Serializable{

        private String derateDesc;

        private double derateMoney;

        public String getDerateDesc() {
            return derateDesc;
        }

        public double getDerateMoney() {
            return derateMoney;
        }

        public void setDerateDesc(String derateDesc) {
            this.derateDesc = derateDesc;
        }

        public void setDerateMoney(double derateMoney) {
            this.derateMoney = derateMoney;
        }
    }
}

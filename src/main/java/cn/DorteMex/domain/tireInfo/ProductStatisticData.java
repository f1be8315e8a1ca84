/*
 * Wraps two beans from the tireList package, a ProductStatisticBean under the ProductStatistic key
 * and an AverageScoreBean under Scores, in one Gson-mapped object built on BaseBean; toString
 * prints both nested objects.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.tireList.AverageScoreBean;
import cn.DorteMex.domain.tireList.ProductStatisticBean;

import com.google.gson.annotations.SerializedName;

public class ProductStatisticData extends BaseBean {

    @SerializedName("ProductStatistic")
    private ProductStatisticBean productStatisticBean;

    /**
     * The Java names end in Bean while the JSON keys do not, and only the annotations link them.
     */
    @SerializedName("Scores")
    private AverageScoreBean averageScoreBean;

    public AverageScoreBean getAverageScoreBean() {
        return averageScoreBean;
    }

    public ProductStatisticBean getProductStatisticBean() {
        return productStatisticBean;
    }

    public void setAverageScoreBean(AverageScoreBean averageScoreBean) {
        this.averageScoreBean = averageScoreBean;
    }

    public void setProductStatisticBean(ProductStatisticBean productStatisticBean) {
        this.productStatisticBean = productStatisticBean;
    }

    @Override
    public String toString() {
        return "ProductStatisticData{" +
                "productStatisticBean=" + productStatisticBean +
                ", averageScoreBean=" + averageScoreBean +
                '}';
    }
}

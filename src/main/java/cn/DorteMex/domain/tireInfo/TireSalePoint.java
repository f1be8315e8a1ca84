/*
 * Pairs a list of sale-point strings with an int style category; the list is null until set and
 * the getter returns the stored reference, while salePointType defaults to 0.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

public class TireSalePoint implements Serializable{

    private List<String> salePointInfos;

    private int salePointType; //标签样式分类

    public List<String> getSalePointInfos() {
        return salePointInfos;
    }

    public void setSalePointInfos(List<String> salePointInfos) {
        this.salePointInfos = salePointInfos;
    }

    public int getSalePointType() {
        return salePointType;
    }

    public void setSalePointType(int salePointType) {
        this.salePointType = salePointType;
    }
}

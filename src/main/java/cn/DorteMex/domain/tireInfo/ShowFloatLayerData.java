/*
 * Groups six independent parts: presale, breakPricePreferential, detailRecommend,
 * exitDetailRecommend, customerService and customerTelephone. Each has its own getter and setter,
 * and nothing in the class ties one part to another.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

/**
 * Any part that is not set stays null, so callers must check each one before use. The getters
 * return the held objects themselves, so edits made through them change this instance.
 */
public class ShowFloatLayerData implements Serializable {

    private PreSaleBean presale;
    private BreakPricePreferential breakPricePreferential;
    private DetailRecommendBean detailRecommend;
    private ExitDetailRecommendBean exitDetailRecommend;
    private CustomerServiceBean customerService;
    private String customerTelephone;


    public CustomerServiceBean getCustomerService() {
        return customerService;
    }

    public void setCustomerService(CustomerServiceBean customerService) {
        this.customerService = customerService;
    }

    /**
     * customerTelephone is a plain string kept beside the customerService object, and setting one
     * never touches the other.
     */
    public String getCustomerTelephone() {
        return customerTelephone;
    }

    public void setCustomerTelephone(String customerTelephone) {
        this.customerTelephone = customerTelephone;
    }

    public PreSaleBean getPresale() {
        return presale;
    }

    public void setPresale(PreSaleBean presale) {
        this.presale = presale;
    }

    public BreakPricePreferential getBreakPricePreferential() {
        return breakPricePreferential;
    }

    public void setBreakPricePreferential(BreakPricePreferential breakPricePreferential) {
        this.breakPricePreferential = breakPricePreferential;
    }

    public DetailRecommendBean getDetailRecommend() {
        return detailRecommend;
    }

    public void setDetailRecommend(DetailRecommendBean detailRecommend) {
        this.detailRecommend = detailRecommend;
    }

    public ExitDetailRecommendBean getExitDetailRecommend() {
        return exitDetailRecommend;
    }

    public void setExitDetailRecommend(ExitDetailRecommendBean exitDetailRecommend) {
        this.exitDetailRecommend = exitDetailRecommend;
    }
}

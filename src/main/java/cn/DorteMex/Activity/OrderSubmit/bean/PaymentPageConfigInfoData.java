/*
 * Holds the payment page's button, remark, three ad slots and two flags, the same subset
 * OrderInfoSuccessDao carries directly and also nests under paymentPageConfigInfo.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

/**
 * 支付页返回参数模型
 */
public class PaymentPageConfigInfoData implements Serializable {
      /**
       * These fields have no SerializedName, so under Gson only exact lower camel keys match,
       * unlike the Dao's fields, which also accept capitalized keys.
       */
      private String buttonText;
      private String buttonUrl;
      private String remark;
      /**
       * Ad slots stay null when absent; their OrderInfoSuccessAds getters fill slot values from
       * imageUrl and route as fallbacks.
       */
      private OrderInfoSuccessAds textAds;
      private OrderInfoSuccessAds imageAds;
      private OrderInfoSuccessAds popUpAds;
      /**
       * Primitive flags are false when the key is missing; their setters drop the is prefix, as in
       * OrderInfoSuccessDao.
       */
      private boolean isShowButton;
      private boolean isShowTireInsurance;


    public String getButtonText() {
        return buttonText;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public OrderInfoSuccessAds getImageAds() {
        return imageAds;
    }

    public OrderInfoSuccessAds getPopUpAds() {
        return popUpAds;
    }

    public String getRemark() {
        return remark;
    }

    public OrderInfoSuccessAds getTextAds() {
        return textAds;
    }

    public boolean isShowButton() {
        return isShowButton;
    }

    public boolean isShowTireInsurance() {
        return isShowTireInsurance;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public void setImageAds(OrderInfoSuccessAds imageAds) {
        this.imageAds = imageAds;
    }

    public void setPopUpAds(OrderInfoSuccessAds popUpAds) {
        this.popUpAds = popUpAds;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShowButton(boolean showButton) {
        isShowButton = showButton;
    }

    public void setShowTireInsurance(boolean showTireInsurance) {
        isShowTireInsurance = showTireInsurance;
    }

    public void setTextAds(OrderInfoSuccessAds textAds) {
        this.textAds = textAds;
    }
}

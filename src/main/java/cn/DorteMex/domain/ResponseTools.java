package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Vehicle business summary behind the tool cards of the car page: maintenance card state, months
 * to the next maintenance, traffic violations, fuel consumption and days to the insurance expiry,
 * plus the rolling hint texts. isRequestError is set locally when the request failed, so the cards
 * can show "cannot query" instead of empty data.
 */
public class ResponseTools implements Serializable {

    private CarConditionDTO carCondition;
    private MaintExpireDTO maintExpire;
    private CarIllegalDTO carIllegal;
    private OilWearDTO oilWear;
    private CarInsureExpireTimeDTO carInsureExpireTime;
    private List<String> hintText;
    private boolean electricCar;
    private transient boolean isRequestError;

    public CarConditionDTO getCarCondition() {
        return carCondition;
    }

    public void setCarCondition(CarConditionDTO carCondition) {
        this.carCondition = carCondition;
    }

    public MaintExpireDTO getMaintExpire() {
        return maintExpire;
    }

    public void setMaintExpire(MaintExpireDTO maintExpire) {
        this.maintExpire = maintExpire;
    }

    public CarIllegalDTO getCarIllegal() {
        return carIllegal;
    }

    public void setCarIllegal(CarIllegalDTO carIllegal) {
        this.carIllegal = carIllegal;
    }

    public OilWearDTO getOilWear() {
        return oilWear;
    }

    public void setOilWear(OilWearDTO oilWear) {
        this.oilWear = oilWear;
    }

    public CarInsureExpireTimeDTO getCarInsureExpireTime() {
        return carInsureExpireTime;
    }

    public void setCarInsureExpireTime(CarInsureExpireTimeDTO carInsureExpireTime) {
        this.carInsureExpireTime = carInsureExpireTime;
    }

    public List<String> getHintText() {
        return hintText;
    }

    public void setHintText(List<String> hintText) {
        this.hintText = hintText;
    }

    public boolean getElectricCar() {
        return electricCar;
    }

    public void setElectricCar(boolean electricCar) {
        this.electricCar = electricCar;
    }

    public boolean isRequestError() {
        return isRequestError;
    }

    public void setRequestError(boolean requestError) {
        isRequestError = requestError;
    }

    /** Maintenance card: its type (0 green, 1 and 2 red), name, description and link. */
    public static class CarConditionDTO implements Serializable {
        private Integer cardType;
        private String cardTypeName;
        private String cardDesc;
        private String cardTypeUrl;

        public Integer getCardType() {
            return cardType;
        }

        public void setCardType(Integer cardType) {
            this.cardType = cardType;
        }

        public String getCardTypeName() {
            return cardTypeName;
        }

        public void setCardTypeName(String cardTypeName) {
            this.cardTypeName = cardTypeName;
        }

        public String getCardDesc() {
            return cardDesc;
        }

        public void setCardDesc(String cardDesc) {
            this.cardDesc = cardDesc;
        }

        public String getCardTypeUrl() {
            return cardTypeUrl;
        }

        public void setCardTypeUrl(String cardTypeUrl) {
            this.cardTypeUrl = cardTypeUrl;
        }
    }

    /** Months left to the next maintenance (negative when overdue) and its link. */
    public static class MaintExpireDTO implements Serializable {
        private Integer maintExpireMonth;
        private String maintJumpUrl;

        public Integer getMaintExpireMonth() {
            return maintExpireMonth;
        }

        public void setMaintExpireMonth(Integer maintExpireMonth) {
            this.maintExpireMonth = maintExpireMonth;
        }

        public String getMaintJumpUrl() {
            return maintJumpUrl;
        }

        public void setMaintJumpUrl(String maintJumpUrl) {
            this.maintJumpUrl = maintJumpUrl;
        }
    }

    /** Count and query status of unhandled traffic violations, and their link. */
    public static class CarIllegalDTO implements Serializable {
        private Integer carIllegalCount;
        private Integer carIllegalStatus;
        private String carIllegalJumpUrl;

        public Integer getCarIllegalCount() {
            return carIllegalCount;
        }

        public void setCarIllegalCount(Integer carIllegalCount) {
            this.carIllegalCount = carIllegalCount;
        }

        public Integer getCarIllegalStatus() {
            return carIllegalStatus;
        }

        public void setCarIllegalStatus(Integer carIllegalStatus) {
            this.carIllegalStatus = carIllegalStatus;
        }

        public String getCarIllegalJumpUrl() {
            return carIllegalJumpUrl;
        }

        public void setCarIllegalJumpUrl(String carIllegalJumpUrl) {
            this.carIllegalJumpUrl = carIllegalJumpUrl;
        }
    }

    /** Fuel consumption as text (a number) and its link. */
    public static class OilWearDTO implements Serializable {
        private String oilWearCount;
        private String oilWearJumpUrl;

        public String getOilWearCount() {
            return oilWearCount;
        }

        public void setOilWearCount(String oilWearCount) {
            this.oilWearCount = oilWearCount;
        }

        public String getOilWearJumpUrl() {
            return oilWearJumpUrl;
        }

        public void setOilWearJumpUrl(String oilWearJumpUrl) {
            this.oilWearJumpUrl = oilWearJumpUrl;
        }
    }

    /** Days left to the insurance expiry (negative when lapsed) and its link. */
    public static class CarInsureExpireTimeDTO implements Serializable {
        private Integer carInsureExpireTime;
        private String carInsureExpireTimeJumpUrl;

        public Integer getCarInsureExpireTime() {
            return carInsureExpireTime;
        }

        public void setCarInsureExpireTime(Integer carInsureExpireTime) {
            this.carInsureExpireTime = carInsureExpireTime;
        }

        public String getCarInsureExpireTimeJumpUrl() {
            return carInsureExpireTimeJumpUrl;
        }

        public void setCarInsureExpireTimeJumpUrl(String carInsureExpireTimeJumpUrl) {
            this.carInsureExpireTimeJumpUrl = carInsureExpireTimeJumpUrl;
        }
    }
}

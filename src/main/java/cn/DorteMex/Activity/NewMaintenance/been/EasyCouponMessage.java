/*
 * Holds a list of per-package price entries, each tying an easyPackageId to a price, a coupon
 * price, a count price and a flag saying whether a coupon price applies. The entries are plain
 * value holders with no logic, so any relation between the three amounts is kept by the code that
 * fills and reads them.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

public class EasyCouponMessage implements Serializable {

    private List<EasyCouponMessageEntity> packageCouponPrices;

    public List<EasyCouponMessageEntity> getPackageCouponPrices() {
        return packageCouponPrices;
    }

    public void setPackageCouponPrices(List<EasyCouponMessageEntity> packageCouponPrices) {
        this.packageCouponPrices = packageCouponPrices;
    }

    /**
     * Declared as an inner, non-static class, so each entry is tied to an enclosing
     * EasyCouponMessage instance and cannot be created without one.
     */
    public class EasyCouponMessageEntity implements Serializable {

        private double countPrice;
        private double couponPrice;
        private String easyPackageId;
        private boolean hasCouponPrice;
        private double price;

        public double getCountPrice() {
            return countPrice;
        }

        public double getCouponPrice() {
            return couponPrice;
        }

        public String getEasyPackageId() {
            return easyPackageId;
        }

        public double getPrice() {
            return price;
        }

        public boolean isHasCouponPrice() {
            return hasCouponPrice;
        }

        public void setCountPrice(double countPrice) {
            this.countPrice = countPrice;
        }

        public void setCouponPrice(double couponPrice) {
            this.couponPrice = couponPrice;
        }

        public void setEasyPackageId(String easyPackageId) {
            this.easyPackageId = easyPackageId;
        }

        public void setHasCouponPrice(boolean hasCouponPrice) {
            this.hasCouponPrice = hasCouponPrice;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}

/*
 * Maps route format strings to a business name and a page module name for React Native pages, with
 * one constant per route. Each constant overrides the three abstract getters with fixed strings,
 * and getBizRefactorEnum resolves a route back to its constant by its format string alone.
 */
package cn.DorteMex.rn;

/**
 * <p>
 * RN 页面重构代码枚举
 */
public enum RNBizRefactorEnum {
    discountChannel {
        @Override
        public String getBizName() {
            return "discountChannel";
        }

        @Override
        public String getFormat() {
            return "/discountChannel";
        }

        @Override
        public String getModuleName() {
            return "DiscountChannel";
        }
    }, discountChannel2 {
        @Override
        public String getBizName() {
            return "discountChannel";
        }

        @Override
        public String getFormat() {
            return "/rn/search/discountChannel";
        }

        @Override
        public String getModuleName() {
            return "DiscountChannel";
        }
    }, standardProduct {
        @Override
        public String getBizName() {
            return "standardProduct";
        }

        @Override
        public String getFormat() {
            return "/standardProductList";
        }

        @Override
        public String getModuleName() {
            return "StandardProductList";
        }
    }, rnUnbindCertification {
        @Override
        public String getBizName() {
            return "vehicle";
        }

        @Override
        public String getFormat() {
            return "/vehicle/unbindCertification";
        }

        @Override
        public String getModuleName() {
            return "VehicleUnbindCertification";
        }
    }, carAssistant {
        @Override
        public String getBizName() {
            return "carassistant";
        }

        @Override
        public String getFormat() {
            return "/carAssistant";
        }

        @Override
        public String getModuleName() {
            return "CarAssistantPage";
        }
    }, categoryList {
        @Override
        public String getBizName() {
            return "allCategory";
        }

        @Override
        public String getFormat() {
            return "/categoryList";
        }

        @Override
        public String getModuleName() {
            return "CategoryList";
        }
    }, addressLibList {
        @Override
        public String getBizName() {
            return "addressLib";
        }

        @Override
        public String getFormat() {
            return "/addressList";
        }

        @Override
        public String getModuleName() {
            return "ManageAddress";
        }
    };

    /**
     * @return 业务名
     */
    public abstract String getBizName();

    /**
     * @return 路由格式串
     */
    public abstract String getFormat();

    /**
     * @return 页面名
     */
    public abstract String getModuleName();

    /**
     * Returns the first constant, in declaration order, whose format equals the argument exactly.
     * Matching is case-sensitive and needs the leading slash, so "/rn/search/discountChannel"
     * yields discountChannel2 while "rn/search/discountChannel" yields null.
     */
    public static RNBizRefactorEnum getBizRefactorEnum(String format) {
        for (RNBizRefactorEnum rnbre : RNBizRefactorEnum.values()) {
            // Calling equals on the constant's format rather than on the argument means a null
            // format fails every comparison instead of throwing.
            if (rnbre.getFormat().equals(format)) {
                return rnbre;
            }

        }
        // Callers must handle null for any route not listed here.
        return null;
    }
}

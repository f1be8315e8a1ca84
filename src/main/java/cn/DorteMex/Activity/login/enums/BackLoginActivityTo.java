/*
 * Maps each place the app can return to after login onto a target activity class name, a result
 * code and an "into type" string. Each constant overrides the three abstract getters with fixed
 * values. getBackLoginActivity recovers a constant from its into-type string, which is the only
 * value here that differs across all seven constants. Class names and result codes repeat across
 * constants, so neither can identify a constant alone.
 */
package cn.DorteMex.Activity.login.enums;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.stores.detail.StoresDetailActivity;
import cn.DorteMex.Activity.stores.list.ServeStoreUI;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;

/**
 * 登录完成后跳转枚举
 */
public enum BackLoginActivityTo {

    AutomotiveProductsDetialUI {
        @Override
        public String getClassName() {
            return AutomotiveProductsDetialUI.class.getName();
        }

        @Override
        public int getResultCode() {
            return 9527;
        }

        @Override
        public String getIntoType() {
            return "AutomotiveProductsDetialUI";
        }
    },
    /**
     * Shares its class with ServeStoreUI_ShopList and its result code 444 with
     * StoresDetailActivity. Only the into type tells these three apart.
     */
    ServeStoreUI_SiLun {
        @Override
        public String getClassName() {
            return ServeStoreUI.class.getName();
        }

        @Override
        public int getResultCode() {
            return 444;
        }

        @Override
        public String getIntoType() {
            return "silun_layout";
        }
    },
    ServeStoreUI_ShopList {
        @Override
        public String getClassName() {
            return ServeStoreUI.class.getName();
        }

        @Override
        public int getResultCode() {
            return 666;
        }

        @Override
        public String getIntoType() {
            return "ShopList";
        }
    },
    StoresDetailActivity {
        @Override
        public String getClassName() {
            return StoresDetailActivity.class.getName();
        }

        @Override
        public int getResultCode() {
            return 444;
        }

        @Override
        public String getIntoType() {
            return "StoreDetail";
        }
    }, DEFOULT {
        @Override
        public String getClassName() {
            return null;
        }

        @Override
        public int getResultCode() {
            return -1;
        }

        @Override
        public String getIntoType() {
            return "anywhere_jump";
        }
    }, SignInagain_401 {
        @Override
        public String getClassName() {
            return null;
        }

        @Override
        public int getResultCode() {
            return 401;
        }

        @Override
        public String getIntoType() {
            return "signInagain";
        }
    }, TuHuTabActivity {
        @Override
        public String getClassName() {
            return TuHuTabActivity.class.getName();
        }

        @Override
        public int getResultCode() {
            return -1;
        }

        @Override
        public String getIntoType() {
            return "LoginForChat";
        }
    };

    public abstract String getClassName();

    public abstract String getIntoType();

    public abstract int getResultCode();


    /**
     * 根据字符串获取枚举值
     *
     * @param intoType 枚举值IntoType
     * @return 相应的枚举
     */
    public static BackLoginActivityTo getBackLoginActivity(String intoType) {
        // Linear scan in declaration order that returns the first constant whose into type
        // matches. Every getIntoType here returns a non-null literal, so a null argument makes
        // equals return false and the method return null.
        for (BackLoginActivityTo act : BackLoginActivityTo.values()) {
            if (act.getIntoType().equals(intoType)) {
                return act;
            }
        }
        // An unknown or null into type falls through to null, not DEFOULT, so callers must handle
        // null themselves.
        return null;
    }
}

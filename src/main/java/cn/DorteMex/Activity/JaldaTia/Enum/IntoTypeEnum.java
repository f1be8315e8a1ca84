/*
 * Maps a screen-entry key to the layout or screen name that the car picker should open with. Each
 * constant returns a fixed string from intoType(). getIntoTypeToCarPYMActivity translates the
 * router's format strings into those names.
 */
package cn.DorteMex.Activity.JaldaTia.Enum;

import com.dortemex.activityrouter.router.FilterRouterAtivityEnums;

public enum IntoTypeEnum {

    /**
    * 轮胎列表
    */
    tire {
        @Override
        public final String intoType() {
            return "tyre_layout";
        }
    },

    /**
     * 轮胎product详情
     */
    tire_detaile {
        @Override
        public final String intoType() {
            return "tire_detaile_layout";
        }
    },

    /**
    * 保养
    */
    baoyang {
        @Override
        public final String intoType() {
            return "baoyang_layout";
        }
    },

    /**
     * 车评
     */
    cheping {
        @Override
        public final String intoType() {
            return "cp_layout";
        }
    },

    /**
     * 轮毂
     */
    hub {
        @Override
        public final String intoType() {
            return "rl_car_infos_choose_hub";
        }
    },

    /**
     * 轮毂详情
     */
    hub_detail {
        @Override
        public final String intoType() {
            return "hub_detail_layout";
        }
    },

    /**
     * 违章查询
     */
    weizhang {
        @Override
        public final String intoType() {
            return "weizhang";
        }
    },

    /**
     * webview
     */
    web {
        @Override
        public final String intoType() {
            return "webview_layout";
        }
    },

    battery {
        @Override
        public final String intoType() {
            return "StorageBatteryActivity";
        }
    },

    // 从H5入口，选择爱车
    h5_select_car {
        @Override
        public final String intoType() {
            return "ChangeCarFromH5";
        }
    };

    /**
     * Each constant overrides this with a constant string, so the value never changes at runtime.
     */
    public abstract String intoType();


    /**
     * Tests the router format strings in order and returns the first match. Only six constants can
     * come out of here: baoyang, tire, tire_detaile, hub_detail, hub and web. stringExtra must be
     * non-null, because equals is called on it. For example, the maintenance format yields
     * "baoyang_layout".
     */
    public static String getIntoTypeToCarPYMActivity(String stringExtra) {
        if (stringExtra.equals(FilterRouterAtivityEnums.maintenance.getFormat())) {
            return IntoTypeEnum.baoyang.intoType();
        }else if (stringExtra.equals(FilterRouterAtivityEnums.tireList.getFormat())) {
            return IntoTypeEnum.tire.intoType();
        }else if (stringExtra.equals(FilterRouterAtivityEnums.tire.getFormat())) {
            return IntoTypeEnum.tire_detaile.intoType();
        }else if (stringExtra.equals(FilterRouterAtivityEnums.wheelRimItem.getFormat())) {
            return IntoTypeEnum.hub_detail.intoType();
        }else if (stringExtra.equals(FilterRouterAtivityEnums.wheelRim.getFormat())) {
            return IntoTypeEnum.hub.intoType();
        }else if (stringExtra.equals(FilterRouterAtivityEnums.webView.getFormat())) {
            return IntoTypeEnum.web.intoType();
        }
        // An unmatched key gives an empty string rather than null, so callers can compare the
        // result without a null check.
        return "";
    }
}

/*
 * Maps page kinds to fixed string tags and picks the tag that goes with a route format name. Each
 * constant returns its tag from intoType(). getIntoTypeToCarPYMActivity compares the given format
 * name with the getFormat() value of six FilterRouterAtivityEnums entries and returns the tag of
 * the first one that matches. The weizhang, cheping, battery and h5_select_car tags are never
 * returned by that lookup.
 */
package cn.DorteMex.util.router;

import cn.dortemex.router.api.FilterRouterAtivityEnums;

/**
 * 类描述：枚举类<br/>
 */
public enum IntoTypeEnum {
    /**
     * 轮胎
     */
    tire {
        @Override
        public String intoType() {
            return "tyre_layout";
        }
    },
    /**
     * 轮胎详情
     */
    tire_detaile {
        @Override
        public String intoType() {
            return "tire_detaile_layout";
        }
    },
    /**
     * 保养
     */
    baoyang {
        @Override
        public String intoType() {
            return "baoyang_layout";
        }
    },
    /**
     * 车品
     */
    cheping {
        @Override
        public String intoType() {
            return "cp_layout";
        }
    },
    /**
     * 轮毂
     */
    hub {
        @Override
        public String intoType() {
            return "rl_car_infos_choose_hub";
        }
    },
    /**
     * 轮毂详情
     */
    hub_detail {
        @Override
        public String intoType() {
            return "hub_detail_layout";
        }
    },
    /**
     * 车辆违章
     */
    weizhang {
        @Override
        public String intoType() {
            return "weizhang";
        }
    },
    /**
     * WebActivity
     */
    web {
        @Override
        public String intoType() {
            return "webview_layout";
        }
    },
    /**
     * 蓄电池
     */
    battery {
        @Override
        public String intoType() {
            return "StorageBatteryActivity";
        }
    },
    /**
     * H5 选择车型
     */
    h5_select_car {
        @Override
        public String intoType() {
            return "ChangeCarFromH5";
        }
    },;

    /**
     * Each constant overrides this, so the tag is fixed per constant and never depends on state.
     */
    public abstract String intoType();

    /**
     * 返回跳转方式（选择车型界面）
     * @param formatName
     * @return
     */
    public static String getIntoTypeToCarPYMActivity(String formatName) {
        // The empty string is the result whenever no format matches, so callers get "" and never
        // null for an unknown route.
        String intoType = "";
        // formatName is the receiver of equals, so a null argument throws NullPointerException.
        // The branches are tried in order and the first equal format wins: a name equal to
        // tireList's format yields "tyre_layout".
        if (formatName.equals(FilterRouterAtivityEnums.maintenance.getFormat())) {// 保养界面
            intoType = IntoTypeEnum.baoyang.intoType();
        } else if (formatName.equals(FilterRouterAtivityEnums.tireList.getFormat())) {// 轮胎
            intoType = IntoTypeEnum.tire.intoType();
        } else if (formatName.equals(FilterRouterAtivityEnums.tire.getFormat())) {// 轮胎详情
            intoType = IntoTypeEnum.tire_detaile.intoType();
        } else if (formatName.equals(FilterRouterAtivityEnums.wheelRimItem.getFormat())) {// 轮毂详情
            intoType = IntoTypeEnum.hub_detail.intoType();
        } else if (formatName.equals(FilterRouterAtivityEnums.wheelRim.getFormat())) {// 轮毂
            intoType = IntoTypeEnum.hub.intoType();
        } else if (formatName.equals(FilterRouterAtivityEnums.webView.getFormat())) {//WebActivity
            intoType = IntoTypeEnum.web.intoType();
        }

        return intoType;
    }
}

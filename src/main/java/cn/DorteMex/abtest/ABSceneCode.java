/*
 * Maps each named scene to a fixed scene-code string returned by its getValue override; the enum
 * keeps no state. Values are not unique, and for most constants they differ from name(), so
 * valueOf can only look constants up by Java name.
 */
package cn.DorteMex.abtest;

public enum ABSceneCode {
    //电瓶收录
    StorageBatterySceneCode {
        @Override
        public String getValue() {
            return "scene_03047";
        }
    },
    //电瓶下单
    BATTERY_PLACE_ORDER_SCENE_CODE {
        @Override
        public String getValue() {
            return "scene_03048";
        }
    },
    //轮胎车型页选店
    TireDetailShopSceneCode {
        @Override
        public String getValue() {
            return "scene_032512";
        }
    },
    //保养升级加购
    MAINTENANCE_UPGRADE_PURCHASE_SCENE_CODE {
        @Override
        public String getValue() {
            return "scene_02255";
        }
    },
    //下单确认页
    ORDER_TRANSFORM_ORDER_CONFIRM_UI {
        @Override
        public String getValue() {
            // Same string as MAINTENANCE_UPGRADE_PURCHASE_SCENE_CODE, so a value-to-constant
            // lookup cannot tell these two apart.
            return "scene_02255";
        }
    },
    //商品个性化推荐
    ITEM_RECOMMEND_V3_SCENE_CODE {
        @Override
        public String getValue() {
            return "scene_032441";
        }
    },
    //车型
    CarChooseStyleCode {
        @Override
        public String getValue() {
            return "scene_052628";
        }
    },
    //登录
    Login {
        @Override
        public String getValue() {
            return "scene_0228172";
        }
    },
    //社区tab发现红点（值为常量名：树中无此场景码）
    BBSRedDot {
        @Override
        public String getValue() {
            // ABTestCode has a constant with this same name and value, so the bare string does not
            // show which enum it came from.
            return "BBSRedDot";
        }
    },
    //值为常量名：树中无此场景码
    OrderDetailJava {
        @Override
        public String getValue() {
            return "OrderDetailJava";
        }
    },
    //轮胎评论弹窗（值为常量名：树中无此场景码）
    TireCommentSceneCode {
        @Override
        public String getValue() {
            return "TireCommentSceneCode";
        }
    };

    public abstract String getValue();
}

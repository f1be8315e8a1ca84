/*
 * Maps string module keys to module classes in a UI component SDK that is reached through
 * UICompSdk.getInstance(). registerAll runs three groups in a fixed order: the common toast, then
 * the RN group, then the smart-UI group. Each group hands a ModuleCode's string value and a
 * BaseModule subclass to one of three helper methods, and each helper fetches the SDK singleton
 * afresh, so the class keeps no state of its own. The ModuleCode enum is the one place where the
 * string keys are written, and several codes are paired with the same module class.
 */
package cn.DorteMex.lego;

import cn.DorteMex.Activity.Base.lego.common.module.CommonToastModule;
import cn.DorteMex.Activity.Base.lego.rn.module.RNNestPagerModule;
import cn.DorteMex.Activity.Base.lego.rn.module.RNNestPullRefreshModule;
import cn.DorteMex.Activity.Base.lego.rn.module.RNSimpleModule;
import cn.DorteMex.Activity.dradeRex.module.DradeRexRnModule;
import cn.DorteMex.Activity.stores.list.cmsModule.TabStoreModule;
import cn.DorteMex.Activity.stores.list.cmsModule.TabStoreRNModule;
import cn.DorteMex.Activity.stores.order.module.OrderStoreListModule;
import cn.DorteMex.Activity.stores.order.module.OrderStoreSelectedModule;

import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.UICompSdk;
import com.dortemex.ui.component.dynamic.module.DynamicModule;

/**
 * Holds only static members and is never instantiated here; calling registerAll a second time
 * repeats every SDK call in the same order.
 */
public class LegoModuleResolverRegistry {

    /**
     * 全量注册
     */
    public static void registerAll() {
        // 注册通用toastModule模块
        registerCommonToast();

        // 注册RN模块
        registerRnModules();

        // 注册智能UI模块
        registerSmartUiModules();
    }

    /**
     * 注册通用toast弹层模块
     */
    public static void registerCommonToast() {
        // Goes through registerModule, which passes the key common_toast to registerNamedModule.
        registerModule(
                ModuleCode.COMMON_TOAST_MODULE,
                CommonToastModule.class
        );
    }

    /**
     * 注册rn模块
     */
    public static void registerRnModules() {
        // 注册通用RN模块
        UICompSdk.getInstance().unregisterModule(RNSimpleModule.class);
        // The class-level unregisterModule call just above runs before any keyed call for
        // RNSimpleModule. The same class is passed again for ORDER_SUCCESS_RN_MODULE and
        // CAR_OWNER_RIGHTS, so three keys are paired with it. Likewise RNNestPullRefreshModule
        // serves both order-list codes and RNNestPagerModule serves both pager codes.
        registerRnModule(
                ModuleCode.COMMON_RN_MODULE,
                RNSimpleModule.class
        );

        // 注册二级频道-门店列表
        registerRnModule(
                ModuleCode.SECONDARY_STORE_LIST_MODULE,
                TabStoreRNModule.class
        );

        // 注册订单列表模块orderList_orderListRNModule
        registerRnModule(
                ModuleCode.ORDERLIST_ORDERLIST_RN_Module,
                RNNestPullRefreshModule.class
        );

        // 注册订单列表模块orderList_orderListRNModule_ver2
        registerRnModule(
                ModuleCode.ORDERLIST_ORDERLIST_RN_Module_V2,
                RNNestPullRefreshModule.class
        );

        // 注册订单列表模块orderList_orderListRNPagerModule_ver2
        registerRnModule(
                ModuleCode.ORDERLIST_ORDERLIST_RN_PAGER_Module_V2,
                RNNestPagerModule.class
        );

        // 注册订单成功模块
        registerRnModule(
                ModuleCode.ORDER_SUCCESS_RN_MODULE,
                RNSimpleModule.class
        );

        // 注册到店取货选择门店模块
        registerRnModule(
                ModuleCode.ORDER_STORE_SELECTED_RN_MODULE,
                OrderStoreSelectedModule.class
        );

        // 注册到店取货选择门店列表模块
        registerRnModule(
                ModuleCode.ORDER_STORE_LIST_RN_MODULE,
                OrderStoreListModule.class
        );

        // 注册门店列表模块
        registerRnModule(
                ModuleCode.TAB_STORE_LIST_RN_MODULE,
                TabStoreModule.class
        );

        // 注册orderListRNPagerModule订单列表模块
        registerRnModule(
                ModuleCode.ORDERLIST_ORDERLIST_RN_PAGER_Module,
                RNNestPagerModule.class
        );

        // 注册CarOwnerRightsModule车主权益
        registerRnModule(
                ModuleCode.CAR_OWNER_RIGHTS,
                RNSimpleModule.class
        );

        // 注册13通用猜你喜欢模块
        registerRnModule(
                ModuleCode.COMMON_GUL,
                DradeRexRnModule.class
        );

        // 注册common_dradeRexRNModule通用猜你喜欢模块
        registerRnModule(
                ModuleCode.COMMON_GUL_LUBAN,
                DradeRexRnModule.class
        );
    }

    /**
     * 注册智能UI模块
     */
    public static void registerSmartUiModules() {
        // 注册动态化模块
        UICompSdk.getInstance().removeModule(DynamicModule.class);

        // Runs after the class-based removeModule call, so the SDK is asked to drop DynamicModule
        // by class before replaceModule receives the key DynamicModule with that same class;
        // swapping the two steps changes the order the SDK sees them in.
        registerDynamicModule(
                ModuleCode.COMMON_SMART_UI_MODULE,
                DynamicModule.class
        );
    }

    /**
     * 注册模块
     *
     * @param code   key值
     * @param module 模块实现类
     */
    public static void registerModule(ModuleCode code, Class<? extends BaseModule> module) {
        // code.value() supplies the string key, so a null code throws NullPointerException here
        // before the SDK is reached.
        UICompSdk.getInstance().registerNamedModule(code.value(), module);
    }

    /**
     * 注册rn模块
     *
     * @param code   key值
     * @param module 模块实现类
     */
    public static void registerRnModule(ModuleCode code, Class<? extends BaseModule> module) {
        UICompSdk.getInstance().unregisterNamedModule(code.value(), module);
    }

    /**
     * 注册智能UI模块
     *
     * @param code   key值
     * @param module 模块实现类
     */
    public static void registerDynamicModule(ModuleCode code, Class<? extends BaseModule> module) {
        // Uses the same key lookup as the other helpers but passes it to replaceModule; within
        // this class only registerSmartUiModules calls it.
        UICompSdk.getInstance().replaceModule(code.value(), module);
    }

    /**
     * 模块code
     */
    public enum ModuleCode {

        /**
         * 通用RN模块
         */
        COMMON_RN_MODULE("CommonRNModule"),

        /**
         * 通用智能UI模块
         */
        COMMON_SMART_UI_MODULE("DynamicModule"),

        /**
         * 二级频道-门店列表
         */
        SECONDARY_STORE_LIST_MODULE("StoreSecondary_StoreListModule"),

        /**
         * 轮胎相似推荐
         */
        SIMILAR_RECOMMEND_MODULE("tire_similarRecommend_rn"),

        /**
         * RN评论模块
         */
        COMMON_COMMENT_RN_MODULE("common_comment_rn"),

        /**
         * 购买流程模块
         */
        COMMON_BUY_PROCESS_RN_MODULE("common_buyProcess_rn"),

        /**
         * 电瓶头部模块
         */
        BATTERY_HEADER_MODULE("Battery_BatteryHeaderModuleRn"),

        /**
         * 电瓶列表项模块
         */
        BATTERY_ITEM_MODULE("Battery_BatteryItemModuleRn"),

        /**
         * 订单列表Module
         */
        ORDERLIST_ORDERLIST_RN_Module("orderList_orderListRNModule"),

        /**
         * 订单列表Module-v2
         */
        ORDERLIST_ORDERLIST_RN_Module_V2("orderList_orderListRNModule_ver2"),

        /**
         * 订单成功页面
         */
        ORDER_SUCCESS_RN_MODULE("orderSuccess_RNModule"),

        /**
         * 到店取货选择门店Module
         */
        ORDER_STORE_SELECTED_RN_MODULE("shop_selectShop_selectedModule"),

        /**
         * 到店取货选择门店列表Module
         */
        ORDER_STORE_LIST_RN_MODULE("shop_selectShop_shopListModule"),

        /**
         * 订单pager列表Module
         */
        ORDERLIST_ORDERLIST_RN_PAGER_Module("orderList_orderListRNPagerModule"),

        /**
         * orderListRNPagerModule订单列表模块-v2
         */
        ORDERLIST_ORDERLIST_RN_PAGER_Module_V2("orderList_orderListRNPagerModule_ver2"),

        /**
         * 门店列表Module
         */
        TAB_STORE_LIST_RN_MODULE("TabStoreModule"),

        /**
         * toast弹层
         */
        COMMON_TOAST_MODULE("common_toast"),

        /**
         * 车主权益模块
         */
        CAR_OWNER_RIGHTS("CarProfile_CarOwnerRightsModule"),

        /**
         * 通用猜你喜欢模块
         */
        COMMON_GUL("13"),

        /**
         * 通用猜你喜欢RN模块
         */
        COMMON_GUL_LUBAN("common_dradeRexRNModule");

        /**
         * The string key used by the SDK; COMMON_GUL uses the bare value "13" and COMMON_GUL_LUBAN
         * a separate key, both bound to DradeRexRnModule.
         */
        public final String value;

        /**
         * Each constant stores its SDK key string once, and all twenty values are distinct, so no
         * two codes share a key.
         */
        ModuleCode(String value) {
            this.value = value;
        }

        /**
         * Returns the same string as the public value field; all three registry helpers read keys
         * through this method.
         */
        public String value() {
            return value;
        }

    }

}

/*
 * Holds one fixed record per backend endpoint: a request URL, a numeric threshold from
 * get90LineDuration, and a list of DataMissType checks from getCommonDataMissCheckList. Each
 * constant supplies these by overriding the three abstract methods in its own class body. The
 * three static lookups walk values() in declaration order and compare the given URL with each
 * constant's URL by exact String equality. They return the first match's constant, check list or
 * threshold, and on a miss they return null, null or 0. Some constants share a URL, so declaration
 * order decides which of them a URL lookup finds, and reordering constants can change lookup
 * results.
 */
package cn.DorteMex.ui;

import cn.DorteMex.ui.DTReportAPI.DataMissType;

/**
 * Declaration order matters: values() yields constants in this order, and every URL lookup stops
 * at the first match. A new constant must override all three abstract methods, or the enum will
 * not compile. It may also override getOtherMeaningfulCodes, which has a default.
 */
public enum MainApiDataCheckEnum {
    /**
     * startAB returns 2100 from get90LineDuration, the largest threshold in the enum. Its
     * three-entry check list of CODE_NOT_10000, DATA_NULL and DATA_LIST_EMPTY recurs in many of
     * the early constants.
     */
    startAB() {
        @Override
        public String getRequestUrl() {
            // The URL must be exactly the string callers pass to the static lookups, because
            // matching uses String.equals with no normalisation. A request URL with a query
            // string, a trailing slash or a different letter case will not match this entry, and
            // the lookups then return null or 0.
            return "https://cl-gateway.dortemex.cn/cl-common-api/api/abTest/queryBatchAbResult";
        }

        @Override
        public double get90LineDuration() {
            // The threshold is declared double but every constant returns a whole number.
            // get90LineDurationByRequestUrl hands the value back unchanged, so editing the number
            // here is the only place to change it for this endpoint.
            return 2100;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            // Each call builds a new array, so a caller that sorts or overwrites the returned list
            // does not change what later calls return. Order within the array is kept as written
            // here.
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL,
                    DataMissType.DATA_LIST_EMPTY
            };
        }
    },
    /**
     * apiConfiguration returns 1000 and uses the same three-entry check list as startAB. The
     * threshold of 1000 is also shared by the personal-centre group of constants further down.
     */
    apiConfiguration(){
        @Override
        public String getRequestUrl() {
            // This URL is unique in the enum, so lookups by it always resolve to apiConfiguration.
            return "https://cl-gateway.dortemex.cn/cl-app-config-query/query/getConfiguration";
        }

        @Override
        public double get90LineDuration() {
            return 1000;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL,
                    DataMissType.DATA_LIST_EMPTY
            };
        }
    }, homePage() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-homepage-service/homePage/getHomePageInfo";
        }

        @Override
        public double get90LineDuration() {
            return 1350;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL,
                    DataMissType.DATA_LIST_EMPTY
            };
        }
    }, gylApi() {
        @Override
        public String getRequestUrl() {
            return "https://mkt-gateway.dortemex.cn/mlp-product-search-api/recommend/api/gylApi";
        }

        @Override
        public double get90LineDuration() {
            return 600;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.SUCCESS_FALSE,
            };
        }
    }, tabBars() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-homepage-service/tabBarService/getNewTabBars";
        }

        @Override
        public double get90LineDuration() {
            return 550;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL,
                    DataMissType.DATA_LIST_EMPTY
            };
        }
    }, javaSignIn() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-user-auth-login/user/signIn";
        }

        @Override
        public double get90LineDuration() {
            return 636;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            // An empty initializer allocates a fresh zero-length array on each call rather than
            // sharing one instance.
            return new DataMissType[] {  };
        }
    }, wxSignIn() {
        @Override
        public String getRequestUrl() {
            return "https://api.dortemex.cn/User/WxSignInNew";
        }

        @Override
        public double get90LineDuration() {
            return 1100;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {  };
        }
    }, qqSignIn() {
        @Override
        public String getRequestUrl() {
            return "https://api.dortemex.cn/User/WxSignIn";
        }

        @Override
        public double get90LineDuration() {
            return 682;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {  };
        }
    }, searchHistory() {
        @Override
        public String getRequestUrl() {
            return "https://mkt-gateway.dortemex.cn/mkt-search-suggest/searchHistory/selectSearchHistoryByUserId";
        }

        @Override
        public double get90LineDuration() {
            return 400;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
            };
        }
    }, searchHot() {
        @Override
        public String getRequestUrl() {
            return "https://mkt-gateway.dortemex.cn/mlp-product-search-api/search/helper/defaultAndHotWord";
        }

        @Override
        public double get90LineDuration() {
            return 450;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL,
                    DataMissType.DATA_LIST_EMPTY
            };
        }
    }, searchDispatch() {
        @Override
        public String getRequestUrl() {
            return "https://mkt-gateway.dortemex.cn/mlp-product-search-api/search/helper/queryDispatch";
        }

        @Override
        public double get90LineDuration() {
            return 300;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
            };
        }
    }, searchResult() {
        @Override
        public String getRequestUrl() {
            return "https://mkt-gateway.dortemex.cn/mlp-product-search-api/main/search/api/mainProduct";
        }

        @Override
        public double get90LineDuration() {
            return 845;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.SUCCESS_FALSE
            };
        }
    }, searchRecommend() {
        @Override
        public String getRequestUrl() {
            return "https://mkt-gateway.dortemex.cn/mlp-product-search-api/recommend/api/newNoResultRecommendApi";
        }

        @Override
        public double get90LineDuration() {
            return 649;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.SUCCESS_FALSE
            };
        }
    }, searchShop() {
        @Override
        public String getRequestUrl() {
            return "https://mkt-gateway.dortemex.cn/mlp-product-search-api/search/api/shopSearch";
        }

        @Override
        public double get90LineDuration() {
            return 464;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.SUCCESS_FALSE
            };
        }
    }, searchBBS() {
        @Override
        public String getRequestUrl() {
            return "https://mkt-gateway.dortemex.cn/mlp-product-search-api/search/api/bbsSearch";
        }

        @Override
        public double get90LineDuration() {
            return 352;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.SUCCESS_FALSE
            };
        }
    }, RNGetDeployRecords() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-common-api/api/deployRecord/getDeployRecordsForClient";
        }

        @Override
        public double get90LineDuration() {
            return 835;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.SUCCESS_FALSE
            };
        }
    }, GetModuleConfigList() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-modular-config/moduleConfig/getModuleConfigList";
        }

        @Override
        public double get90LineDuration() {
            return 1070;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.SUCCESS_FALSE

            };
        }
    }, GetModuleConfig() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-modular-config/moduleConfig/getModuleConfig";
        }

        @Override
        public double get90LineDuration() {
            return 159;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.SUCCESS_FALSE
            };
        }
    }, my() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-common-api/api/personalCenter/getCmsModuleList";
        }

        @Override
        public double get90LineDuration() {
            return 1000;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL,
                    DataMissType.DATA_LIST_EMPTY
            };
        }
    }, my_user_info() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-user-info-site/userAccount/getCurrentUserInfo";
        }

        @Override
        public double get90LineDuration() {
            return 1000;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL,
                    DataMissType.DATA_LIST_EMPTY
            };
        }
    }, my_message_box_num() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/mkt-push-message-box/api/getIndexNotReadNum";
        }

        @Override
        public double get90LineDuration() {
            return 1000;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL,
                    DataMissType.DATA_LIST_EMPTY
            };
        }
    }, my_user_vehicle() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-user-info-site/userVehicle/intelligentCheckStatus";
        }

        @Override
        public double get90LineDuration() {
            return 1000;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL,
                    DataMissType.DATA_LIST_EMPTY
            };
        }
    }, my_user_grade_config() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-common-api/api/member/getUserGradeAndConfigInfo";
        }

        @Override
        public double get90LineDuration() {
            return 1000;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL,
                    DataMissType.DATA_LIST_EMPTY
            };
        }
    }, my_user_order_info() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-common-api/api/personalCenter/getNewOrderInfo";
        }

        @Override
        public double get90LineDuration() {
            return 1000;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL,
                    DataMissType.DATA_LIST_EMPTY
            };
        }
    }, my_user_assets_info() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-common-api/api/personalCenter/getMyAssets";
        }

        @Override
        public double get90LineDuration() {
            return 1000;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL,
                    DataMissType.DATA_LIST_EMPTY
            };
        }
    }, tireList_new() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-tire-site/tireListModule/getTireList";
        }

        @Override
        public double get90LineDuration() {
            return 630;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, tireList() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-tire-site/tireList/getCombineList";
        }

        @Override
        public double get90LineDuration() {
            return 630;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, tireList_filterItem() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-tire-site/tireList/getFilterItem";
        }

        @Override
        public double get90LineDuration() {
            return 320;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, productDetail_moduleConfig() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-modular-config/moduleConfig/getModuleConfig";
        }

        @Override
        public double get90LineDuration() {
            return 170;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, productDetail_detailModuleInfo() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-product-components/GoodsDetail/detailModuleInfo";
        }

        @Override
        public double get90LineDuration() {
            return 350;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, productDetail_tireDetailModuleData() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-tire-site/tireModule/getTireDetailModuleData";
        }

        @Override
        public double get90LineDuration() {
            return 430;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, productDetail_maintProductDetailInfo() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-maint-mainline/productMainline/getMaintProductDetailInfo";
        }

        @Override
        public double get90LineDuration() {
            return 630;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, commonProductDetail_ProductDetailInfo() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-product-components/GoodsDetail/productDetailModularInfoForBff";
        }

        @Override
        public double get90LineDuration() {
            return 630;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, orderStoreList() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-shop-api/component/getShopListV2";
        }

        @Override
        public double get90LineDuration() {
            return 550;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, tabStoreListCMS() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-shop-api/shopTab/getModuleForC";
        }

        @Override
        public double get90LineDuration() {
            return 285;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, tabStoreList() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-shop-api/shopList/getMainShopList";
        }

        @Override
        public double get90LineDuration() {
            return 550;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, shopDetail() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-shop-api/shopInfo/getShopDetail";
        }

        @Override
        public double get90LineDuration() {
            return 350;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, shopDetailBeautyTab() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-shop-api/beauty/getTabItem";
        }

        @Override
        public double get90LineDuration() {
            return 310;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, getCarListByUserId() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-user-info-site/myCar/getCarListByUserId";
        }

        @Override
        public double get90LineDuration() {
            return 270;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, orderList() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-order-site/orderList/getOrderList";
        }

        @Override
        public double get90LineDuration() {
            return 330;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, orderBaseInfo() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-order-site/orderDetail/getBaseInfo";
        }

        @Override
        public double get90LineDuration() {
            return 310;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, orderExtendInfo() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-order-site/orderDetail/getExtendInfo";
        }

        @Override
        public double get90LineDuration() {
            return 270;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, orderOperateInfo() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-order-site/orderDetail/getOperateInfo";
        }

        @Override
        public double get90LineDuration() {
            return 330;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, mainOrder() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-maint-order-create/order/getConfirmOrderData";
        }

        @Override
        public double get90LineDuration() {
            return 1220;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, mainCreateOrder() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-maint-order-create/order/createorder";
        }

        @Override
        public double get90LineDuration() {
            return 1450;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, moduleOrder() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-ordering-aggregator/ordering/getOrderConfirmData";
        }

        @Override
        public double get90LineDuration() {
            return 800;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, moduleCreateOrder() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-ordering-aggregator/ordering/createOrder";
        }

        @Override
        public double get90LineDuration() {
            return 1280;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, moduleOrderFloatLayer() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-ordering-aggregator/ordering/getOrderConfirmFloatLayerData";
        }

        @Override
        public double get90LineDuration() {
            return 810;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, batteryCreateOrder() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-oto-front-api/BatteryOrder/createBatteryOrder";
        }

        @Override
        public double get90LineDuration() {
            return 900;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, cashierFloatPay() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-pay-site/pay/pay";
        }

        @Override
        public double get90LineDuration() {
            return 930;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, cashierFloatPayList() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-pay-site/pay/payWayInfo";
        }

        @Override
        public double get90LineDuration() {
            return 230;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, cashierGetToken() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-pay-site/token/getPayToken";
        }

        @Override
        public double get90LineDuration() {
            return 260;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, createAddress() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-user-info-site/userAddress/createAddress";
        }

        @Override
        public double get90LineDuration() {
            return 360;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, updateAddress() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-user-info-site/userAddress/updateAddress";
        }

        @Override
        public double get90LineDuration() {
            return 400;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, selectAddress() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-user-address-aggregator/chooseAddress/getUserAddressData";
        }

        @Override
        public double get90LineDuration() {
            return 160;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, couponList() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-ordering-aggregator/ordering/getCouponList";
        }

        @Override
        public double get90LineDuration() {
            return 420;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, battery_moduleConfig() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-modular-config/moduleConfig/getModuleConfig";
        }

        @Override
        public double get90LineDuration() {
            return 179;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, battery_checkRegionAdaptationForAll() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-oto-front-api/battery/checkRegionAdaptationForAll";
        }

        @Override
        public double get90LineDuration() {
            return 158;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, battery_getBatteryByVehicle() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-oto-front-api/battery/GetBatteryByVehicle";
        }

        @Override
        public double get90LineDuration() {
            return 378;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, battery_getBatteryUnifyPriceApi() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-oto-front-api/battery/getBatteryUnifyPriceApi";
        }

        @Override
        public double get90LineDuration() {
            return 228;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }
    }, baoyangAppPackages() {
        @Override
        public String getRequestUrl() {
            return "https://cl-gateway.dortemex.cn/cl-maint-api/apinew/GetBaoYangAppPackages";
        }

        @Override
        public double get90LineDuration() {
            return 800;
        }

        @Override
        public DataMissType[] getCommonDataMissCheckList() {
            return new DataMissType[] {};
        }
    }, circle_tabBars(){
        @Override
        public String getRequestUrl(){
            return "https://mkt-gateway.dortemex.cn/mkt-cms/circle/tab/bars";
        }
        @Override
        public double get90LineDuration(){
            return 235;
        }
        @Override
        public DataMissType[] getCommonDataMissCheckList(){
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }

    }, circle_feed(){
        @Override
        public String getRequestUrl(){
            return "https://mkt-gateway.dortemex.cn/mkt-cms/circle/feed";
        }
        @Override
        public double get90LineDuration(){
            return 550;
        }
        @Override
        public DataMissType[] getCommonDataMissCheckList(){
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }

    }, circle_circleDetail(){
        @Override
        public String getRequestUrl(){
            return "https://mkt-gateway.dortemex.cn/mkt-cms/circles/circleDetail";
        }
        @Override
        public double get90LineDuration(){
            return 235;
        }
        @Override
        public DataMissType[] getCommonDataMissCheckList(){
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }

    }, topic_circleDetail(){
        @Override
        public String getRequestUrl(){
            return "https://mkt-gateway.dortemex.cn/mkt-cms/topics/details";
        }
        @Override
        public double get90LineDuration(){
            return 260;
        }
        @Override
        public DataMissType[] getCommonDataMissCheckList(){
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }

    }, circle_useFollows(){
        @Override
        public String getRequestUrl(){
            return "https://mkt-gateway.dortemex.cn/mkt-cms/api/user-follows/operate";
        }
        @Override
        public double get90LineDuration(){
            return 287;
        }
        @Override
        public DataMissType[] getCommonDataMissCheckList(){
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }

    }, circle_objectiveV2(){
        @Override
        public String getRequestUrl(){
            return "https://mkt-gateway.dortemex.cn/mkt-cms/reviewscar/objectiveV2";
        }
        @Override
        public double get90LineDuration(){
            return 235;
        }
        @Override
        public DataMissType[] getCommonDataMissCheckList(){
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }

    }, circle_reviewsRankInfo(){
        @Override
        public String getRequestUrl(){
            return "https://mkt-gateway.dortemex.cn/mkt-cms/reviewsRank/circleReviewsRankInfo";
        }
        @Override
        public double get90LineDuration(){
            return 118;
        }
        @Override
        public DataMissType[] getCommonDataMissCheckList(){
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }

    }, circle_reviewsRankItems(){
        @Override
        public String getRequestUrl(){
            return "https://mkt-gateway.dortemex.cn/mkt-cms/reviewsRank/circleReviewsRankItems";
        }
        @Override
        public double get90LineDuration(){
            return 206;
        }
        @Override
        public DataMissType[] getCommonDataMissCheckList(){
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }

    }, circle_hedgingRank(){
        @Override
        public String getRequestUrl(){
            return "https://mkt-gateway.dortemex.cn/mkt-cms/hedgingRank/getAllHedgingRankList";
        }
        @Override
        public double get90LineDuration(){
            return 246;
        }
        @Override
        public DataMissType[] getCommonDataMissCheckList(){
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }

    }, circle_mobileTopic(){
        @Override
        public String getRequestUrl(){
            return "https://mkt-gateway.dortemex.cn/mkt-cms/api/mobile/topic";
        }
        @Override
        public double get90LineDuration(){
            return 418;
        }
        @Override
        public DataMissType[] getCommonDataMissCheckList(){
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }

    }, pay_chargeToken(){
        @Override
        public String getRequestUrl(){
            return "https://cl-gateway.dortemex.cn/new-energy-charging-api/app/pay/cashier/token";
        }
        @Override
        public double get90LineDuration(){
            return 173;
        }
        @Override
        public DataMissType[] getCommonDataMissCheckList(){
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }

    }, pay_getHttpCashier(){
        @Override
        public String getRequestUrl(){
            return "https://cl-gateway.dortemex.cn/cl-pay-site/token/getPayToken";
        }
        @Override
        public double get90LineDuration(){
            return 196;
        }
        @Override
        public DataMissType[] getCommonDataMissCheckList(){
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
                    DataMissType.DATA_NULL
            };
        }

    },

    /**
     * queryScheme is the last constant and checks only CODE_NOT_10000. A constant appended after
     * it cannot change earlier lookups unless it reuses an earlier URL, in which case the earlier
     * constant still wins.
     */
    queryScheme(){
        @Override
        public String getRequestUrl(){
            return "https://mkt-gateway.dortemex.cn/mkt-scene-marketing-service/api/scene/queryScheme";
        }
        @Override
        public double get90LineDuration(){
            return 350;
        }
        @Override
        public DataMissType[] getCommonDataMissCheckList(){
            return new DataMissType[] {
                    DataMissType.CODE_NOT_10000,
            };
        }
    };

    /**
     * Each constant must return a non-null URL here. The lookups call equals on this value, so a
     * null would throw NullPointerException during the scan.
     */
    public abstract String getRequestUrl();
    /**
     * Every constant returns a positive number, so a 0 from get90LineDurationByRequestUrl can only
     * mean no constant matched.
     */
    public abstract double get90LineDuration();
    /**
     * Implementations return a new array per call. An empty array means the endpoint is registered
     * with no checks, which is distinct from the null that the URL lookup returns for an unknown
     * address.
     */
    public abstract DataMissType[] getCommonDataMissCheckList();

    /**
     * This default returns a new empty array, and no constant overrides it. To attach extra codes
     * to one endpoint, override this method inside that constant's body, as is done for the
     * abstract methods.
     */
    public String[] getOtherMeaningfulCodes() {
        return new String[] {};
    }

    /**
     * The scan is linear over values(), which copies the constant array on each call, so the cost
     * grows with the number of constants. The first constant whose URL equals the argument is
     * returned, and null is returned if none match, including when requestUrl is null.
     */
    public static MainApiDataCheckEnum getMainApiDataCheckByRequestUrl(String requestUrl) {
        for (MainApiDataCheckEnum r : MainApiDataCheckEnum.values()) {
            // equals is called on the constant's URL, not on the argument, so a null requestUrl
            // yields false for every constant instead of throwing.
            if (r.getRequestUrl().equals(requestUrl)) return r;
        }
        return null;
    }

    /**
     * Returns the check list of the first constant with a matching URL, or null on a miss. For
     * example, GetModuleConfig's URL gives {SUCCESS_FALSE}, javaSignIn's gives an empty array, and
     * an unregistered URL gives null.
     */
    public static DataMissType[] getCommonDataMissCheckListByRequestUrl(String requestUrl) {
        for (MainApiDataCheckEnum r : MainApiDataCheckEnum.values()) {
            if (r.getRequestUrl().equals(requestUrl)) return r.getCommonDataMissCheckList();
        }
        return null;
    }

    /**
     * Returns the first matching constant's threshold. For example, the pay-token URL matches
     * cashierGetToken before pay_getHttpCashier, giving 260, and GetModuleConfig's URL gives 159.
     */
    public static double get90LineDurationByRequestUrl(String requestUrl) {
        for (MainApiDataCheckEnum r : MainApiDataCheckEnum.values()) {
            if (r.getRequestUrl().equals(requestUrl)) return r.get90LineDuration();
        }
        // 0 is the not-found result. No constant returns 0, so callers can test for it, but a
        // caller that uses the value directly as a threshold gets zero for an unknown URL.
        return 0;
    }
}

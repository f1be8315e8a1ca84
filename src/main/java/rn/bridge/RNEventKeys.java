/*
 * Shared string keys for maps and events passed between native code and React Native, grouped into
 * instance identifiers, payload fields, event names and business keys.
 */
package rn.bridge;

/**
 * 原生与 RN 通信的事件 Key 常量
 */
public class RNEventKeys {

    // ==================== 组件标识符 ====================
    public static final String PAGE_INSTANCE_ID = "pageInstanceId";
    public static final String MODULE_INSTANCE_ID = "moduleInstanceId";
    public static final String CELL_INSTANCE_ID = "cellInstanceId";
    public static final String CELL_TYPE = "cellType";

    // ==================== 事件载荷 ====================
    public static final String EVENT_KEY = "eventKey";
    public static final String EVENT_DATA = "eventData";
    public static final String DATA_KEY = "dataKey";
    public static final String STATUS = "status";

    // ==================== 事件名称 ====================
    public static final String OBSERVE_DATA_EVENT = "RNModuleObserveData";
    public static final String OBSERVE_RN_EVENT = "RNModuleObserveRNEvent";

    // ==================== 业务 Key ====================
    public static final String SET_LOADING_MORE_VIEW_STATUS_RN = "setLoadingMoreViewStatus_RN";
    /**
     * Each business key's value is its constant name written in camel case with the _RN suffix
     * kept, for example AUTO_REFRESH_RN becomes autoRefresh_RN.
     */
    public static final String AUTO_REFRESH_RN = "autoRefresh_RN";
    public static final String FINISH_REFRESH_RN = "finishRefresh_RN";
    public static final String LOAD_INIT_RN = "loadInit_RN";
    public static final String LOAD_START_RN = "loadStart_RN";
    public static final String LOAD_END_RN = "loadEnd_RN";
}

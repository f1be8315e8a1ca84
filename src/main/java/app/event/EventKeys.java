/*
 * Holds shared constants: string values naming events, live values and actions, and one integer
 * request code, so senders and receivers compare identical values.
 */
package app.event;

public class EventKeys {
    /**
     * The string values differ in case and prefix from entry to entry, so each key must be used
     * through its constant rather than retyped.
     */
    public static final String stickChangeEvent= "EVENT_STICK_CHANGE";
    public static final String listInitEvent= "EVENT_LIST_INIT";
    public static final String performanceTrackEvent= "EVENT_PERFORMANCE_TRACK";
    /**
     * The only integer constant here; code matching a result on it must use this same constant.
     */
    public static final int storeRequestCode= 101;
    public static final String searchWordsKey="event_key_search_words";
    public static final String searchModuleAddressKey="event_key_search_module_address";
    public static final String dropDownUrlKey="event_key_drop_down_url";
    public static final String shopListUrlKey="event_key_shop_list_url";
    public static final String storeJumpToDetailEvent="event_store_jump_to_detail";
    public static final String storeSelectEvent="event_store_select";
    public static final String storeHintTextKey="live_key_store_hint_text";
    public static final String cooperationStoreImageKey="live_key_cooperation_store_image";
    public static final String getStoreListEvent = "EVENT_KEY_GET_STORE_LIST";
    /**
     * These two values are plain camel-case words with no event_ or live_ prefix.
     */
    public static final String sendSelectShopAction = "sendSelectShop";
    public static final String clickRnTabStoreAction = "clickRNTabStore";
    public static final String selectedStoreKey= "live_key_selected_store";
    public static final String pageTitleKey= "live_key_page_title";
    public static final String storeDropTypeKey="event_key_store_drop_type";
    public static final String districtKey="live_key_district";
    public static final String sortKey="live_key_sort";
    public static final String filterKey="live_key_filter";
    public static final String outFilterKey="live_key_out_filter";
    /**
     * Its value starts with live_reset_ rather than the live_key_ prefix its neighbours share.
     */
    public static final String resetSortKey="live_reset_key_sort";
    public static final String addressKey="live_key_address";
    public static final String searchPoiKey="live_key_search_poi";
}

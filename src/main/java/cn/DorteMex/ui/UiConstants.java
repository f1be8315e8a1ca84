package cn.DorteMex.ui;

/**
 * 界面间共享的状态：违章城市选择器记住的当前省份和城市，展开选择器时据此定位
 */
public class UiConstants {

    /**
     * 当前选中的城市，未选时为空串
     */
    public static String currentCity = "";

    /**
     * 当前选中的省份，未选时为空串
     */
    public static String currentProvince = "";

    /**
     * 车型查询是否走新接口（9号接口）；树中没有设置它的地方，默认走旧接口
     */
    public static boolean useNewVehicleApi = false;

    /**
     * Sub-tab the main tab screen should select when it is next opened (set by pages that open it).
     */
    public static int targetTab;

    /**
     * Raised when a list screen (the violation records) replaced its data, so other screens can
     * tell the list changed.
     */
    public static boolean listUpdated;

    /**
     * Outer margin (dp) of the guess-you-like waterfall on each side; GuessULikeModule sets it and
     * the guess cards size themselves from it.
     */
    public static int PADDING = 12;
}

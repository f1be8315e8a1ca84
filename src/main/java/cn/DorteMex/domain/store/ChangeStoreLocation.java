package cn.DorteMex.domain.store;

/**
 * Public mutable fields with no copying, so any holder can change them after it is built.
 */
public class ChangeStoreLocation {
    public boolean refresh;
    public boolean isrefreshhome;//当前定位城市变化 刷新首页

    public String city;
    public String district;

    /**
     * The argument order is city, district, refresh, isrefreshhome; the two adjacent booleans are
     * easy to swap without a compile error.
     */
    /**
     * City and refresh flag only; district stays null and isrefreshhome false.
     */
    public ChangeStoreLocation(String city, boolean refresh) {
        this(city, null, refresh, false);
    }

    public ChangeStoreLocation(String city, String district, boolean refresh, boolean isrefreshhome) {
        this.city = city;
        this.district = district;
        this.refresh = refresh;
        this.isrefreshhome = isrefreshhome;
    }
}

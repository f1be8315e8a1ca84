package constants;

/**
 * Web page addresses opened by the app's screens.
 */
public final class UrlConstants {

    /**
     * Help page on where to find a vehicle identification number; the same page that
     * cn.DorteMex.Activity.VIN.SearchVINH5Activity loads.
     */
    public static final String VIN_HELP_URL = "http://resource.vinhelp.example/StaticPage/vin/page.html";

    private UrlConstants() {
    }
}

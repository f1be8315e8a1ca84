package app.api;

/**
 * Base urls of the backend hosts. The values start as the production ones that
 * {@code app.config3.EnvSwitcher.setEnvironment(0)} writes; EnvSwitcher overwrites them when another
 * environment is chosen, and the start config / order pages overwrite single route hosts at run
 * time. A host left empty here is not known to the app until a config sets it.
 */
public final class ApiUrls {

    /** Legacy API host (Order/User/Product/Shops...), Retrofit id 1. */
    public static String apiHost = "";
    /** Product/item host, id 2. */
    public static String itemHost = "https://item.carshop.example";
    /** Maintenance (baoyang) host, id 3. */
    public static String byHost = "";
    /** Maintenance API host, id 8. */
    public static String maintApiHost = "https://maint-api.carshop.example";
    /** H5 (vue pages) host, also used for the WeChat share service, id 22. */
    public static String wxHost = "";
    public static String customHost = "";
    public static String resolvedCustomHost = "";
    /** Cashier query host (pay config, Huabei stages), id 6. */
    public static String cashierQueryHost = "https://cashier-query-api.carshop.example";
    /** Community (hushuo) host, ids 4 and 5. */
    public static String hushuoApiHost = "https://hushuo-api.carshop.example";
    /** mkt-cms host of the forum topics, id 7. */
    public static String mktCmsHost = "";
    /** cl-* gateway, id 9. */
    public static String clGatewayHost = "https://cl-gateway.carshop.example";
    /** cl-* gateway of the tire pages, id 12. */
    public static String clGatewayHostAlt = "https://cl-gateway.carshop.example";
    /** General gateway (app start, RN packages, app update, EW), id 23. */
    public static String gatewayHost = "https://gateway.carshop.example";
    /** O2O API host, id 10. */
    public static String o2oApiHost = "";
    /** mkt-* gateway, id 13. */
    public static String mktGatewayUrl = "";
    /** File upload gateway, id 24. */
    public static String fileUploadGatewayUrl = "https://file-upload-gateway.carshop.example/";
    /** Activity API host, id 14. */
    public static String activityApiHost = "https://activity-api.carshop.example";
    /** Privacy policy page; the policy type is appended. */
    public static String privacyPolicyUrl = "https://wx.carshop.example/vue/NaShopStatic/pages/service/privacypolicy?type=";
    public static String unregisterUpdatePhoneLink = "carshop:///enhancedWebView?url=updatePhone&pageType=unregister&navHidden=1";
    /** Mobile site, ends with "/". */
    public static String mobileSiteUrl = "";
    /** IM gateway (KeFu), id 17. */
    public static String imGatewayUrl = "https://im-gateway.carshop.example/";
    /** Finance gateway (fin-cashier-core), id 20. */
    public static String financeGatewayUrl = "https://finance-gateway.carshop.example/";
    /** Route host of the order confirm / address pages, id 19; the pages replace it by the route config. */
    public static String clGatewayUrl = "https://cl-gateway.carshop.example/";
    /** Route host of the order creation, id 18; the order page replaces it by the route config. */
    public static String clGatewayUrlAlt = "https://cl-gateway.carshop.example/";
    /** TA track host, id 21. */
    public static String taUrl = "";

    /** VIN instructions page, set from the app start config. */
    public static String faxianMessageUrl = "";
    /** Pages and keys that only the server config gives. */
    public static String accountCancellationUrl = "";
    public static String personalizedLoginPage = "";
    public static String appSecretValue = "";
    /** Path of the shopping-process page under {@link #wxHost}. */
    public static String shoppingProcessPath = "";
    /** Host of the discovery (faxian) articles and comments. */
    public static String faxianBaseUrl = "";
    /** When set, the home request asks for test data ("isTest"). */
    public static boolean enabledFlag = false;

    /**
     * System property with the address of the backend stand-in (stubs/backend, http://127.0.0.1:PORT).
     * When it is given, every host above is that address (pointAtBackend, here at load and after
     * each environment switch), and so are the hosts that the cashier and chat SDKs pick
     * (onBackend); without it the hosts stay as written.
     */
    public static final String BACKEND_PROPERTY = "carshop.backend";

    static {
        pointAtBackend();
    }

    private ApiUrls() {
    }

    /**
     * The url with its scheme and host replaced by the backend stand-in's address when
     * {@link #BACKEND_PROPERTY} is set; otherwise (and for an empty or non-http url) the url as given.
     */
    public static String onBackend(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend == null || backend.isEmpty() || url == null || !url.startsWith("http")) {
            return url;
        }
        int host = url.indexOf("://");
        if (host < 0) {
            return url;
        }
        int path = url.indexOf('/', host + 3);
        return path < 0 ? backend : backend + url.substring(path);
    }

    /** Points every host of the chosen environment at the backend stand-in, when it is set. */
    public static void pointAtBackend() {
        apiHost = onBackend(apiHost);
        itemHost = onBackend(itemHost);
        byHost = onBackend(byHost);
        maintApiHost = onBackend(maintApiHost);
        wxHost = onBackend(wxHost);
        customHost = onBackend(customHost);
        resolvedCustomHost = onBackend(resolvedCustomHost);
        cashierQueryHost = onBackend(cashierQueryHost);
        hushuoApiHost = onBackend(hushuoApiHost);
        mktCmsHost = onBackend(mktCmsHost);
        clGatewayHost = onBackend(clGatewayHost);
        clGatewayHostAlt = onBackend(clGatewayHostAlt);
        gatewayHost = onBackend(gatewayHost);
        o2oApiHost = onBackend(o2oApiHost);
        mktGatewayUrl = onBackend(mktGatewayUrl);
        fileUploadGatewayUrl = onBackend(fileUploadGatewayUrl);
        activityApiHost = onBackend(activityApiHost);
        privacyPolicyUrl = onBackend(privacyPolicyUrl);
        mobileSiteUrl = onBackend(mobileSiteUrl);
        imGatewayUrl = onBackend(imGatewayUrl);
        financeGatewayUrl = onBackend(financeGatewayUrl);
        clGatewayUrl = onBackend(clGatewayUrl);
        clGatewayUrlAlt = onBackend(clGatewayUrlAlt);
        taUrl = onBackend(taUrl);
        faxianMessageUrl = onBackend(faxianMessageUrl);
        accountCancellationUrl = onBackend(accountCancellationUrl);
        faxianBaseUrl = onBackend(faxianBaseUrl);
    }

    /**
     * Base url for a Retrofit host id of {@code net.tsz.afinal.http.RetrofitManager}; null for an
     * id that has no host. It is pointed at the stand-in here too: an environment switch writes the
     * environment's hosts before {@link #pointAtBackend()} runs, and a client built on another
     * thread in between would keep the environment's host until the next switch.
     */
    public static String getBaseUrl(int api) {
        return onBackend(hostOf(api));
    }

    private static String hostOf(int api) {
        switch (api) {
            case 1:
            case 16:
                return apiHost;
            case 2:
                return itemHost;
            case 3:
                return byHost;
            case 4:
            case 5:
                return hushuoApiHost;
            case 6:
                return cashierQueryHost;
            case 7:
                return mktCmsHost;
            case 8:
                return maintApiHost;
            case 9:
                return clGatewayHost;
            case 10:
                return o2oApiHost;
            case 12:
                return clGatewayHostAlt;
            case 13:
                return mktGatewayUrl;
            case 14:
                return activityApiHost;
            case 17:
                return imGatewayUrl;
            case 18:
                return clGatewayUrlAlt;
            case 19:
                return clGatewayUrl;
            case 20:
                return financeGatewayUrl;
            case 21:
                return taUrl;
            case 22:
                return wxHost;
            case 23:
                return gatewayHost;
            case 24:
                return fileUploadGatewayUrl;
            default:
                return null;
        }
    }
}

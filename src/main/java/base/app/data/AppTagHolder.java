package base.app.data;

/**
 * Holds the app tag set once at start (the database task sets it before the core components).
 */
public class AppTagHolder {

    private static final AppTagHolder INSTANCE = new AppTagHolder();

    private volatile String tag = "";

    public static AppTagHolder getInstance() {
        return INSTANCE;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}

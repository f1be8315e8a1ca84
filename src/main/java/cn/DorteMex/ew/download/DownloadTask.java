/*
 * Describes one download: URL, target path, name, priority and callback, which DownloadQueue reads
 * to decide when to start it. The priority is either supplied by the caller or derived from the
 * name, and the name "public" gives the high value in both constructors.
 */
package cn.DorteMex.ew.download;

public class DownloadTask {
    /**
     * Larger numbers run earlier in DownloadQueue's sort: high is 10000, medium 9999 and low 9998.
     */
    public static int PRIORITY_HIGH = 10000;
    public static int PRIORITY_MEDIUM = PRIORITY_HIGH - 1;
    public static int PRIORITY_LOW = PRIORITY_MEDIUM - 1;

    private String name;
    private String url;
    private String filePath;
    private int priority;
    private DownloadCallback callback;

    /**
     * The name "public" overrides the supplied priority, so new DownloadTask(url, path, 5,
     * "public", cb) ends with 10000.
     */
    public DownloadTask(String url, String filePath, int priority, String name, DownloadCallback callback) {
        this.priority = priority;
        this.url = url;
        this.filePath = filePath;
        this.name = name;
        this.callback = callback;

        if ("public".equals(name)) {
            this.priority = PRIORITY_HIGH;
        }
    }

    public DownloadTask(String url, String filePath, String name, DownloadCallback callback) {
        this.name = name;
        this.url = url;
        this.filePath = filePath;
        this.callback = callback;

        // The literal is the receiver of equals, so a null name reaches the else branch. For
        // example, "activity" maps to 9999, while "banner" or null maps to 9998.
        if ("public".equals(name)) {
            this.priority = PRIORITY_HIGH;
        } else if ("redPackage".equals(name) || "activity".equals(name)) {
            this.priority = PRIORITY_MEDIUM;
        } else {
            this.priority = PRIORITY_LOW;
        }

    }

    public DownloadCallback getCallback() {
        return this.callback;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getName() {
        return this.name;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getUrl() {
        return this.url;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

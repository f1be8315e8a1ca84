/*
 * Holds one download's URL, save path, type, priority and callback for DownloadQueue. The
 * four-argument constructor derives the priority from the type, while the five-argument one takes
 * it from the caller. Both force PUBLIC_PRIORITY for the type "public".
 */
package app.download;

/**
 * Desc：下载任务
 */
public class DownloadTask {

    /**
     * The priorities run 10000, 9999 and 9998, and DownloadQueue runs larger values first. These
     * fields are static but not final, and the lower two are computed once from PUBLIC_PRIORITY at
     * class load, so a later change to one does not move the others.
     */
    public static int PUBLIC_PRIORITY = 10000;
    public static int REDPACKAGE_PRIORITY = PUBLIC_PRIORITY - 1;
    public static int DEFAULT_PRIORITY = REDPACKAGE_PRIORITY - 1;
    public int priority;
    public String url;//下载的url
    public String savePath;//下载任务的路径
    public String type;//下载任务的类型 public,redPackage,activity
    public DownloadCallback callback;

    public DownloadTask(String url, String path, int priority, String type, DownloadCallback callback) {
        this.priority = priority;
        this.url = url;
        this.savePath = path;
        this.type = type;
        this.callback = callback;
        // A "public" type overrides whatever priority was passed in.
        if ("public".equals(type)) {
            this.priority = PUBLIC_PRIORITY;
        }
    }

    public DownloadTask(String url, String path, String type, DownloadCallback callback) {
        this.type = type;
        this.url = url;
        this.savePath = path;
        this.callback = callback;
        if ("public".equals(type)) {
            this.priority = PUBLIC_PRIORITY;
        } else if ("redPackage".equals(type) || "activity".equals(type)) {
            this.priority = REDPACKAGE_PRIORITY;
        } else {
            this.priority = DEFAULT_PRIORITY;
        }
    }

    public String getUrl() {
        return url;
    }

    public int getPriority() {
        return priority;
    }

    public String getType() {
        return type;
    }

    public String getSavePath() {
        return savePath;
    }

    public DownloadCallback getCallback() {
        return callback;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}

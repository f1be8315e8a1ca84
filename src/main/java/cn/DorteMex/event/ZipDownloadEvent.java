package cn.DorteMex.event;

/**
 * 下载 zip 资源包事件：搜索框输入以 .zip 结尾的链接时发出，携带该链接
 */
public class ZipDownloadEvent {

    public String url;

    public ZipDownloadEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

package cn.DorteMex.location;

/**
 * 首页“添加车辆”底部提示条的 CMS 配置：提示图片、埋点 id、AB 分组、点击跳转地址与数据来源（net/cache）。
 */
public class AddCarCmsTipData {

    private final String prospectImgUrl;
    private final String trackId;
    private final String abV3GroupIndex;
    private final String uri;
    private final String dataSource;

    public AddCarCmsTipData(String prospectImgUrl, String trackId, String abV3GroupIndex, String uri, String dataSource) {
        this.prospectImgUrl = prospectImgUrl;
        this.trackId = trackId;
        this.abV3GroupIndex = abV3GroupIndex;
        this.uri = uri;
        this.dataSource = dataSource;
    }

    public String getProspectImgUrl() {
        return prospectImgUrl;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getAbV3GroupIndex() {
        return abV3GroupIndex;
    }

    public String getUri() {
        return uri;
    }

    public String getDataSource() {
        return dataSource;
    }
}

/*
 * Holds one AreaInfo with no annotation, so Gson's default naming would key it as areaInfo.
 */
package cn.DorteMex.domain.home;

/**
 * 类描述：上方banner请求model
 */
public class HomePageTopBannerReg {

    private AreaInfo areaInfo;

    public AreaInfo getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(AreaInfo areaInfo) {
        this.areaInfo = areaInfo;
    }
}

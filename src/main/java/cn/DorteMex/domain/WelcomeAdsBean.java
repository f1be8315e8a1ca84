/*
 * Wraps the list of ScreenData entries carried by a BaseBean response, with no logic beyond access
 * to that list.
 */
package cn.DorteMex.domain;

import java.util.List;

public class WelcomeAdsBean extends BaseBean {

    private List<ScreenData> ScreenData;


    public List<cn.DorteMex.domain.ScreenData> getScreenData() {
        return ScreenData;
    }

    public void setScreenData(List<cn.DorteMex.domain.ScreenData> ScreenDataX) {
        this.ScreenData = ScreenDataX;
    }
}

package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * Activity entrance config of the maintenance page (activityConfigModel, and cityActivityConfigModel
 * for the city activity): the entrance image and jump link, and for the city activity the scene
 * index and package index after which its card is inserted into the recommend list.
 * MaintenanceSimplePresenterImpl parses it with Gson from the lower-camel page JSON, so the fields
 * are lower-camel too (keys not given in the tree).
 */
public class MaintenanceActivityConfigModel implements Serializable {

    private String activityConfigImageUrl;
    private String activityJumpLink;
    private String cityActivityImageUrl;
    private String cityActivityJumpLink;
    private Integer showSceneInitiate;
    private Integer showPackageInitiate;

    public String getActivityConfigImageUrl() {
        return activityConfigImageUrl;
    }

    public void setActivityConfigImageUrl(String activityConfigImageUrl) {
        this.activityConfigImageUrl = activityConfigImageUrl;
    }

    public String getActivityJumpLink() {
        return activityJumpLink;
    }

    public void setActivityJumpLink(String activityJumpLink) {
        this.activityJumpLink = activityJumpLink;
    }

    public String getCityActivityImageUrl() {
        return cityActivityImageUrl;
    }

    public void setCityActivityImageUrl(String cityActivityImageUrl) {
        this.cityActivityImageUrl = cityActivityImageUrl;
    }

    public String getCityActivityJumpLink() {
        return cityActivityJumpLink;
    }

    public void setCityActivityJumpLink(String cityActivityJumpLink) {
        this.cityActivityJumpLink = cityActivityJumpLink;
    }

    public Integer getShowSceneInitiate() {
        return showSceneInitiate;
    }

    public void setShowSceneInitiate(Integer showSceneInitiate) {
        this.showSceneInitiate = showSceneInitiate;
    }

    public Integer getShowPackageInitiate() {
        return showPackageInitiate;
    }

    public void setShowPackageInitiate(Integer showPackageInitiate) {
        this.showPackageInitiate = showPackageInitiate;
    }
}

package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * Video attached to a maintenance category item (its description video or product video),
 * parsed from JSON. The page plays VideoUrl.
 */
public class VideoDescriptionBean implements ListItem {

    private String VideoUrl;

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    @Override
    public void praseFromJson(JsonHelper d) {
        setVideoUrl(d.getString("VideoUrl"));
    }

    @Override
    public VideoDescriptionBean newObject() {
        return new VideoDescriptionBean();
    }
}

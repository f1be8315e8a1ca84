package cn.DorteMex.domain.tireInfo;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 轮胎详情页的站外问卷入口：标题与链接
 */
public class TireOuterQuestionnaireBean implements Serializable {

    @SerializedName("Title")
    private String title;
    @SerializedName("Url")
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

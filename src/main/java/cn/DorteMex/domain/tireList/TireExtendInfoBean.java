/*
 * Holds extension data for one tire item: a ranking list id, its tag and tag route, a slogan
 * switch, two slogan lists, a recommendation image and tag, and one nested tag bean. Every field
 * has a single capitalized SerializedName with no alternate. A lower-camel key in the JSON
 * therefore leaves that field null. Each member only reads or writes its field.
 */
package cn.DorteMex.domain.tireList;

import cn.DorteMex.domain.tireInfo.TirePlusPreferredTagBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TireExtendInfoBean implements Serializable {
    //扩展数据轮胎榜单
    @SerializedName("RankListId")
    private String rankListId;
    //扩展数据轮胎榜单标签
    @SerializedName("RankingListTag")
    private String rankingListTag;
    //扩展数据轮胎榜单标签路由
    @SerializedName("RankingListTagRouter")
    private String rankingListTagRouter;
    //是否显示tag标签
    @SerializedName("ShowSlogan")
    private String showSlogan;
    //高端标签
    @SerializedName("SloganList")
    private List<SloganListBean> sloganList;
    //扩展数据荣耀标签
    @SerializedName("Slogans")
    private List<String> slogans;
    //扩展数据通过车辆查询标签，适合标签
    @SerializedName("TirePlusPreferredImg")
    private String tirePlusPreferredImg;
    //扩展数据适合标签
    @SerializedName("TireRecommendTag")
    private String tireRecommendTag;
    //扩展数据车辆查询标签
    @SerializedName("TireTrump")
    private TirePlusPreferredTagBean tireTrump;

    public String getRankListId() {
        return rankListId;
    }

    public String getRankingListTag() {
        return rankingListTag;
    }

    public String getRankingListTagRouter() {
        return rankingListTagRouter;
    }

    /**
     * Typed as String rather than boolean, so callers compare its text instead of testing truth.
     */
    public String getShowSlogan() {
        return showSlogan;
    }

    /**
     * Structured beans from the key SloganList. They are separate from the plain strings under
     * Slogans, and either list can be null on its own.
     */
    public List<SloganListBean> getSloganList() {
        return sloganList;
    }

    public List<String> getSlogans() {
        return slogans;
    }

    public String getTirePlusPreferredImg() {
        return tirePlusPreferredImg;
    }

    public String getTireRecommendTag() {
        return tireRecommendTag;
    }

    /**
     * Null when the TireTrump key is absent from the payload.
     */
    public TirePlusPreferredTagBean getTireTrump() {
        return tireTrump;
    }

    public void setRankListId(String rankListId) {
        this.rankListId = rankListId;
    }

    public void setRankingListTag(String rankingListTag) {
        this.rankingListTag = rankingListTag;
    }

    public void setRankingListTagRouter(String rankingListTagRouter) {
        this.rankingListTagRouter = rankingListTagRouter;
    }

    public void setShowSlogan(String showSlogan) {
        this.showSlogan = showSlogan;
    }

    public void setSloganList(List<SloganListBean> sloganList) {
        this.sloganList = sloganList;
    }

    public void setSlogans(List<String> slogans) {
        this.slogans = slogans;
    }

    public void setTirePlusPreferredImg(String tirePlusPreferredImg) {
        this.tirePlusPreferredImg = tirePlusPreferredImg;
    }

    public void setTireRecommendTag(String tireRecommendTag) {
        this.tireRecommendTag = tireRecommendTag;
    }

    public void setTireTrump(TirePlusPreferredTagBean tireTrump) {
        this.tireTrump = tireTrump;
    }
}

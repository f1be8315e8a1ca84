package cn.DorteMex.Activity.JaldaTia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Content cards recommended to the owners of a car: showCarFanContent 1 shows the strip, with the
 * cards in allContentResp and the page that the trailing "more" card opens.
 */
public class JaldaTiaContentCardsBean implements Serializable {

    private int showCarFanContent;
    private List<RecommendCardsBean> allContentResp;
    private String moreContentAppJumpUrl;

    public int getShowCarFanContent() {
        return showCarFanContent;
    }

    public void setShowCarFanContent(int showCarFanContent) {
        this.showCarFanContent = showCarFanContent;
    }

    public List<RecommendCardsBean> getAllContentResp() {
        return allContentResp;
    }

    public void setAllContentResp(List<RecommendCardsBean> allContentResp) {
        this.allContentResp = allContentResp;
    }

    public String getMoreContentAppJumpUrl() {
        return moreContentAppJumpUrl;
    }

    public void setMoreContentAppJumpUrl(String moreContentAppJumpUrl) {
        this.moreContentAppJumpUrl = moreContentAppJumpUrl;
    }
}

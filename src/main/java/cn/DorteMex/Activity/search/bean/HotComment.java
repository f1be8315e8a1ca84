package cn.DorteMex.Activity.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Highlighted user comment on a search-result product.
 */
public class HotComment implements Serializable {

    private String commentId;
    private String commentContent;
    private float commentRate;
    private List<String> commentPics;
    private String userName;
    private String userHeadPic;
    private boolean sameVehicle;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public float getCommentRate() {
        return commentRate;
    }

    public void setCommentRate(float commentRate) {
        this.commentRate = commentRate;
    }

    public List<String> getCommentPics() {
        return commentPics;
    }

    public void setCommentPics(List<String> commentPics) {
        this.commentPics = commentPics;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadPic() {
        return userHeadPic;
    }

    public void setUserHeadPic(String userHeadPic) {
        this.userHeadPic = userHeadPic;
    }

    public boolean isSameVehicle() {
        return sameVehicle;
    }

    public void setSameVehicle(boolean sameVehicle) {
        this.sameVehicle = sameVehicle;
    }
}

/*
 * Carries a reply to a forum topic: the topic id, the reply text, an optional comment id, image
 * URLs and an optional location. It is a plain serializable bean with no checks, so the required
 * fields and the image limit in the field notes are not enforced here.
 */
package cn.DorteMex.Activity.forum.model;

import cn.DorteMex.domain.home.AreaInfo3;

import java.io.Serializable;
import java.util.List;

public class BBSPostReplyModel implements Serializable {
    private String topicId;//主贴id 必填
    private String body;//回复内容 必填
    private String sourceId;//评论id 非必填
    private List<String> imageUrls;//帖子图片地址 必填 最大字数为9
    /**
     * If a location is set, AreaInfo3 must also be Serializable for Java serialization of this
     * object to succeed.
     */
    private AreaInfo3 areaInfo;//地理位置 非必填

    public AreaInfo3 getAreaInfo() {
        return areaInfo;
    }

    public String getBody() {
        return body;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setAreaInfo(AreaInfo3 areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}

/*
 * Describes a post to publish or edit: body, category, status, source, optional video, vehicle
 * line ids, title, inspiration flag, extension lists, tagged images, area, order weight, type,
 * referer and the original body parts. It is a plain serializable bean whose accessors copy values
 * in and out without checks, so the required fields and limits in the field notes depend on the
 * caller. For Java serialization, every non-null nested object, including TopicVideoTag,
 * AreaInfo3, TopicImgTag, BodyOriginal and the extensions model, must also be serializable.
 */
package cn.DorteMex.Activity.forum.model;

import cn.DorteMex.Activity.forum.TopicVideoTag;
import cn.DorteMex.domain.home.AreaInfo3;

import java.io.Serializable;
import java.util.List;

public class BBSPostTopicModel implements Serializable {
    private String body;//帖子正文 必填
    /**
     * category_id, ai_generate, order and type are ints and read 0 when unset; for ai_generate and
     * type, 0 is itself a listed choice, so an unset model carries the values noted for a normal
     * post and a plain type.
     */
    private int category_id;//帖子分类id 必填
    private String id;//修改主题的时候 必填 主题id
    /**
     * Status is a string, so the publish and draft values are the text "1" and "2", not numbers.
     */
    private String status;//主题发布状态 （1:发布； 2:草稿） 必填
    private String source;//主题发布渠道 必填
    private TopicVideoTag video_urls;//视频链接【selfVideo自拍视频；musicLyric歌词视频】 非必填
    /**
     * Vehicle line ids are Integers; the list is null until set.
     */
    private List<Integer> vehicle_line_id;//车型id 必填 默认
    private String title;// 帖子标题 必填 默认
    private int ai_generate;// 是否是灵感发帖，1灵感发帖 0普通发帖
    private BBSPostTopicExtensionsModel extensions;//拓展数据 必填
    /**
     * setImage_tags does not check the nine-item cap noted here.
     */
    private List<TopicImgTag> image_tags;//帖子图片地址 必填 最大字数为9
    private AreaInfo3 area_info;// 省市区 非必填 最多40字
    private int order;//排序权值 必填 可取默认值
    private int type;// 帖子类型（0：普通、1：长帖）必填 0:无标题 普通img 1,基本html文档 2,自定义文档

    private String referer;// 非必填  当前点击的资讯(post like) ==="is_zhuanjia":1 or 0
    /**
     * Original body pieces kept beside the body string; null until setBody_original runs.
     */
    private List<BodyOriginal> body_original;

    public int getAi_generate() {
        return ai_generate;
    }

    public AreaInfo3 getArea_info() {
        return area_info;
    }

    public String getBody() {
        return body;
    }

    public List<BodyOriginal> getBody_original() {
        return body_original;
    }

    public int getCategory_id() {
        return category_id;
    }

    public BBSPostTopicExtensionsModel getExtensions() {
        return extensions;
    }

    public String getId() {
        return id;
    }

    public List<TopicImgTag> getImage_tags() {
        return image_tags;
    }

    public int getOrder() {
        return order;
    }

    public String getReferer() {
        return referer;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public List<Integer> getVehicle_line_id() {
        return vehicle_line_id;
    }

    public TopicVideoTag getVideo_urls() {
        return video_urls;
    }

    public void setAi_generate(int ai_generate) {
        this.ai_generate = ai_generate;
    }

    public void setArea_info(AreaInfo3 area_info) {
        this.area_info = area_info;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBody_original(List<BodyOriginal> body_original) {
        this.body_original = body_original;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setExtensions(BBSPostTopicExtensionsModel extensions) {
        this.extensions = extensions;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_tags(List<TopicImgTag> image_tags) {
        this.image_tags = image_tags;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVehicle_line_id(List<Integer> vehicle_line_id) {
        this.vehicle_line_id = vehicle_line_id;
    }

    public void setVideo_urls(TopicVideoTag video_urls) {
        this.video_urls = video_urls;
    }
}

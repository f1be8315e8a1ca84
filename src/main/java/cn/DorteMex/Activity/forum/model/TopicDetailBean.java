/*
 * Holds one forum topic read from a JSON object, together with helpers that turn its counters into
 * short display strings. praseFromJson pulls each key out of a JsonHelper and hands it to the
 * matching setter. Nested objects and lists go through the CoverImg and Links inner classes and
 * the referenced model types, and each gets a freshly created instance. Most getters return the
 * stored field. getCount, getShareCount and getViewCount abbreviate large numbers, while isTop and
 * isExcellent turn int flags into booleans. A bean is created by a constructor or by newObject and
 * only holds data once praseFromJson has run on it.
 */
package cn.DorteMex.Activity.forum.model;


import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

/**
 * As a ListItem it supplies praseFromJson, which fills this bean from a JsonHelper, and newObject,
 * which returns a blank bean of the same type.
 */
public class TopicDetailBean implements ListItem {

  private String body;
  private int category_id;
  private String cover_image_url;
  private CoverImg cover_images;
  private String created_at;
  private String created_at_format;
  private boolean has_img;
  private boolean has_video;
  private int id;
  private List<String> image_urls;
  /**
   * is_excellent, is_standard and is_top are stored as ints, and isExcellent and isTop treat only
   * the value 1 as true.
   */
  private int is_excellent;
  private boolean is_resolved;
  private int is_standard;
  private int is_top;
  private String last_reply_time;
  private Links links;
  private String product_id;
  /**
   * praseFromJson never reads this flag, so it stays false after parsing unless setRead is called.
   */
  private boolean read;
  private int reply_count;
  private int share_count;
  private boolean show_is_html;
  private String title;
  private int type;
  private String updated_at;
  private String user_id;
  private String vehicle_type;
  private int video_type;
  private int view_count;
  private int vote_count;
  private int vote_question_num;
  private int voted;

  /**
   * Leaves every field at its Java default (null, 0 or false) until praseFromJson or the setters
   * fill it.
   */
  public TopicDetailBean() {}

  /**
   * Content blocks, author ("user" with its "data"), board ("category" with its "data"), last answer,
   * product cards and the tag of the control button, as TopicDetailInfo carries them.
   */
  private List<BodyOriginal> body_original;
  private BBSUserInfo user;
  private BBSCategoryModel category;
  private BBSQaReplyInfo last_reply;
  private List<TopicProductInfo> product_info;
  private TagInfo include_tag;
  private List<TopicImgTag> tags_info;
  private List<TopicProductInfo> services_info;

  public List<BodyOriginal> getBody_original() {
    return body_original;
  }

  public void setBody_original(List<BodyOriginal> body_original) {
    this.body_original = body_original;
  }

  public BBSUserInfo getUser() {
    return user;
  }

  public void setUser(BBSUserInfo user) {
    this.user = user;
  }

  public BBSCategoryModel getCategory() {
    return category;
  }

  public void setCategory(BBSCategoryModel category) {
    this.category = category;
  }

  public BBSQaReplyInfo getLast_reply() {
    return last_reply;
  }

  public void setLast_reply(BBSQaReplyInfo last_reply) {
    this.last_reply = last_reply;
  }

  public List<TopicProductInfo> getProduct_info() {
    return product_info;
  }

  public void setProduct_info(List<TopicProductInfo> product_info) {
    this.product_info = product_info;
  }

  public List<TopicImgTag> getTags_info() {
    return tags_info;
  }

  public void setTags_info(List<TopicImgTag> tags_info) {
    this.tags_info = tags_info;
  }

  public List<TopicProductInfo> getServices_info() {
    return services_info;
  }

  public void setServices_info(List<TopicProductInfo> services_info) {
    this.services_info = services_info;
  }

  public TagInfo getInclude_tag() {
    return include_tag;
  }

  public void setInclude_tag(TagInfo include_tag) {
    this.include_tag = include_tag;
  }

  public String getBody() {
    return this.body;
  }

  public int getCategory_id() {
    return this.category_id;
  }

  /**
   * Below 10000 the reply count is printed as is. From 10000 up it becomes whole ten-thousands,
   * one digit of thousands and 万, cut off rather than rounded: 12345 gives 1 and 2, so "1.2万", and
   * 10999 gives "1.0万".
   */
  public String getCount() {
    String countText = new StringBuilder("").append(this.reply_count).toString();
    if (this.reply_count >= 10000) {
      int whole = this.reply_count / 10000;
      // The remainder is below 10000, so dividing it by 1000 yields a single digit from 0 to 9 and
      // the text always has exactly one decimal place.
      countText = whole + "." + (this.reply_count % 10000 / 1000) + "万";
    }
    return countText;
  }

  public String getCover_image_url() {
    return this.cover_image_url;
  }

  public CoverImg getCover_images() {
    return this.cover_images;
  }

  public String getCreated_at() {
    return this.created_at;
  }

  public String getCreated_at_format() {
    return this.created_at_format;
  }

  public int getId() {
    return this.id;
  }

  public List<String> getImage_urls() {
    return this.image_urls;
  }

  public int getIs_excellent() {
    return this.is_excellent;
  }

  public int getIs_standard() {
    return this.is_standard;
  }

  public int getIs_top() {
    return this.is_top;
  }

  public String getLast_reply_time() {
    return this.last_reply_time;
  }

  public Links getLinks() {
    return this.links;
  }

  public String getProduct_id() {
    return this.product_id;
  }

  public int getReply_count() {
    return this.reply_count;
  }

  /**
   * Works in two tiers, and the 10000 check must come first, or 15000 would print as "15.0k".
   * 25678 gives "2.5w", 1234 gives "1.2k" and 999 stays "999". Digits are cut off, never rounded.
   */
  public String getShareCount() {
    String countText = new StringBuilder("").append(this.share_count).toString();
    if (this.share_count >= 10000) {
      int whole = this.share_count / 10000;
      countText = whole + "." + (this.share_count % 10000 / 1000) + "w";
    } else if (this.share_count >= 1000) {
      int whole = this.share_count / 1000;
      // The remainder is below 1000, so dividing by 100 gives the single hundreds digit used after
      // the point.
      countText = whole + "." + (this.share_count % 1000 / 100) + "k";
    }
    return countText;
  }

  public int getShare_count() {
    return this.share_count;
  }

  public String getTitle() {
    return this.title;
  }

  public int getType() {
    return this.type;
  }

  public String getUpdated_at() {
    return this.updated_at;
  }

  public String getUser_id() {
    return this.user_id;
  }

  public String getVehicle_type() {
    return this.vehicle_type;
  }

  public int getVideo_type() {
    return this.video_type;
  }

  /**
   * Uses the same rule as getCount, applied to view_count: 250000 gives 25 and 0, so "25.0万", and
   * 9999 stays "9999".
   */
  public String getViewCount() {
    String countText = new StringBuilder("").append(this.view_count).toString();
    if (this.view_count >= 10000) {
      int whole = this.view_count / 10000;
      countText = whole + "." + (this.view_count % 10000 / 1000) + "万";
    }
    return countText;
  }

  public int getView_count() {
    return this.view_count;
  }

  public int getVote_count() {
    return this.vote_count;
  }

  public int getVote_question_num() {
    return this.vote_question_num;
  }

  public int getVoted() {
    return this.voted;
  }

  /**
   * Only 1 counts as excellent, while 0, 2 or any other value returns false. isTop follows the
   * same rule.
   */
  public boolean isExcellent() {
    return (this.is_excellent == 1);
  }

  public boolean isHas_img() {
    return this.has_img;
  }

  public boolean isHas_video() {
    return this.has_video;
  }

  public boolean isIs_resolved() {
    return this.is_resolved;
  }

  public boolean isRead() {
    return this.read;
  }

  public boolean isShow_is_html() {
    return this.show_is_html;
  }

  public boolean isTop() {
    return (this.is_top == 1);
  }

  @Override
  public void praseFromJson(JsonHelper jsonOperation) {
    setBody(jsonOperation.getString("body"));
    setView_count(jsonOperation.getInt("view_count"));
    setIs_excellent(jsonOperation.getInt("is_excellent"));
    setIs_top(jsonOperation.getInt("is_top"));
    setIs_standard(jsonOperation.getInt("is_standard"));
    // Each nested value is given a new instance of its own type, so no nested object is shared
    // between two parsed beans.
    setLinks(jsonOperation.getItem("links", new Links()));
    setTitle(jsonOperation.getString("title"));
    setCreated_at(jsonOperation.getString("created_at"));
    setCreated_at_format(jsonOperation.getString("created_at_format"));
    setUpdated_at(jsonOperation.getString("updated_at"));
    setImage_urls(jsonOperation.getStringArray("image_urls"));
    setVote_count(jsonOperation.getInt("vote_count"));
    setReply_count(jsonOperation.getInt("reply_count"));
    setShare_count(jsonOperation.getInt("share_count"));
    setVoted(jsonOperation.getInt("voted"));
    setCover_image_url(jsonOperation.getString("cover_image_url"));
    setVehicle_type(jsonOperation.getString("vehicle_type"));
    setCategory_id(jsonOperation.getInt("category_id"));
    setId(jsonOperation.getInt("id"));
    setUser_id(jsonOperation.getString("user_id"));
    setType(jsonOperation.getInt("type"));
    setIs_resolved(jsonOperation.getBoolean("is_resolved"));
    setShow_is_html(jsonOperation.getBoolean("show_is_html"));
    setProduct_id(jsonOperation.getString("product_id"));
    setLast_reply_time(jsonOperation.getString("last_reply_time"));
    setCover_images(jsonOperation.getItem("cover_images", new CoverImg()));
    setHas_img(jsonOperation.getBoolean("has_img"));
    setHas_video(jsonOperation.getBoolean("has_video"));
    setVote_question_num(jsonOperation.getInt("vote_question_num"));
    setVideo_type(jsonOperation.getInt("video_type"));
    setBody_original(jsonOperation.getList("body_original", new BodyOriginal()));
    setUser(jsonOperation.getItem("user", new BBSUserInfo()));
    setCategory(jsonOperation.getItem("category", new BBSCategoryModel()));
    setLast_reply(jsonOperation.getObject("last_reply", new BBSQaReplyInfo()));
    setProduct_info(jsonOperation.getList("product_info", new TopicProductInfo()));
    setInclude_tag(jsonOperation.getObject("include_tag", new TagInfo()));

  }

  /**
   * Returns an empty bean rather than a copy of this one, so type is 0 even if this bean held
   * another type.
   */
  @Override
  public TopicDetailBean newObject() {
    return new TopicDetailBean();
  }

  public void setBody(String body) {
    this.body = body;
  }

  public void setCategory_id(int category_id) {
    this.category_id = category_id;
  }

  public void setCover_image_url(String cover_image_url) {
    this.cover_image_url = cover_image_url;
  }

  public void setCover_images(CoverImg cover_images) {
    this.cover_images = cover_images;
  }

  public void setCreated_at(String created_at) {
    this.created_at = created_at;
  }

  public void setCreated_at_format(String created_at_format) {
    this.created_at_format = created_at_format;
  }

  public void setHas_img(boolean has_img) {
    this.has_img = has_img;
  }

  public void setHas_video(boolean has_video) {
    this.has_video = has_video;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setImage_urls(List<String> image_urls) {
    this.image_urls = image_urls;
  }

  public void setIs_excellent(int is_excellent) {
    this.is_excellent = is_excellent;
  }

  public void setIs_resolved(boolean is_resolved) {
    this.is_resolved = is_resolved;
  }

  public void setIs_standard(int is_standard) {
    this.is_standard = is_standard;
  }

  public void setIs_top(int is_top) {
    this.is_top = is_top;
  }

  public void setLast_reply_time(String last_reply_time) {
    this.last_reply_time = last_reply_time;
  }

  public void setLinks(Links links) {
    this.links = links;
  }

  public void setProduct_id(String product_id) {
    this.product_id = product_id;
  }

  public void setRead(boolean read) {
    this.read = read;
  }

  public void setReply_count(int reply_count) {
    this.reply_count = reply_count;
  }

  public void setShare_count(int share_count) {
    this.share_count = share_count;
  }

  public void setShow_is_html(boolean show_is_html) {
    this.show_is_html = show_is_html;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUpdated_at(String updated_at) {
    this.updated_at = updated_at;
  }

  public void setUser_id(String user_id) {
    this.user_id = user_id;
  }

  /**
   * Although marked deprecated, this setter is still called by praseFromJson, so parsing keeps
   * filling vehicle_type.
   */
  @Deprecated
  public void setVehicle_type(String vehicle_type) {
    this.vehicle_type = vehicle_type;
  }

  public void setVideo_type(int video_type) {
    this.video_type = video_type;
  }

  public void setView_count(int view_count) {
    this.view_count = view_count;
  }

  public void setVote_count(int vote_count) {
    this.vote_count = vote_count;
  }

  public void setVote_question_num(int vote_question_num) {
    this.vote_question_num = vote_question_num;
  }

  public void setVoted(int voted) {
    this.voted = voted;
  }


  /**
   * Sets only type and leaves every other field at its default. A later praseFromJson replaces
   * type with the value of the "type" key.
   */
  public TopicDetailBean(int type) {
    this.type = type;
  }

  /**
   * As a non-static inner class it needs an enclosing TopicDetailBean, so code outside this class
   * must create it as bean.new CoverImg(). It holds the two image strings read from bg_image and
   * meng_image.
   */
  public class CoverImg implements ListItem {

    private String bg_image;
    private String meng_image;

    public String getBg_image() {
      return this.bg_image;
    }

    public String getMeng_image() {
      return this.meng_image;
    }

    @Override
    public void praseFromJson(JsonHelper jsonOperation) {
      setBg_image(jsonOperation.getString("bg_image"));
      setMeng_image(jsonOperation.getString("meng_image"));
    }

    @Override
    public CoverImg newObject() {
      return new CoverImg();
    }

    public void setBg_image(String bg_image) {
      this.bg_image = bg_image;
    }

    public void setMeng_image(String meng_image) {
      this.meng_image = meng_image;
    }
  }

  /**
   * Holds the single web_url string. Like CoverImg, it is an inner class that needs an enclosing
   * TopicDetailBean to be created.
   */
  public class Links implements ListItem {

    private String web_url;

    public String getWeb_url() {
      return this.web_url;
    }

    @Override
    public void praseFromJson(JsonHelper jsonOperation) {
      setWeb_url(jsonOperation.getString("web_url"));
    }

    @Override
    public Links newObject() {
      return new Links();
    }

    public void setWeb_url(String web_url) {
      this.web_url = web_url;
    }
  }
}

/*
 * Holds one list entry's data for display, built either by a caller-chosen constructor that sets a
 * Type plus one payload (nested sources, a time line, a hot-or-wait block, a label head, category
 * lists, a time string or a click count) or by praseFromJson, which copies many keys from a
 * JsonHelper into the fields. The two list fields sent as JSON text, CategoryTags and ShowImages,
 * are wrapped and parsed into typed lists. Read-side getters mostly return fields as stored, but
 * the vote and praise getters shorten large counts with a k or w suffix, two getters fold Type
 * into fixed ranges, and getCategoryTags filters the stored tags each time it is called.
 */
package cn.DorteMex.Activity.Found.domain;

import android.text.TextUtils;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.DorteMex.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields match a JSON key read in praseFromJson, but a few do not: imagesNum comes from
 * ImagesCount and publishNewTime from PublishNewDateTime, while sources, question_type,
 * concernOrHot, categoryLists, timeLine, hotOrWait and labelHeadBean are never read from JSON and
 * keep whatever a constructor or setter gave them.
 */
public class Source implements ListItem {

    /**
     * Set only by the three-argument constructor and otherwise 0; it is separate from
     * QuestionType, which praseFromJson fills.
     */
    private int question_type = 0;

    public Source() {

    }

    /**
     * Set only by the constructor that takes a list of sources, so it stays null for every other
     * construction path; getSources hands back this same reference.
     */
    private List<Source> sources;

    /**
     * Leaves every other field at its default of 0, null or false.
     */
    public Source(int Type) {
        this.Type = Type;
    }

    public Source(List<Source> sources, int Type, int question_type) {
        this.Type = Type;
        this.question_type = question_type;
        this.sources = sources;
    }

    /**
     * ClickCount can later be replaced by setClickCount or by the ClickCount key in praseFromJson.
     */
    public Source(int Type, int ClickCount) {
        this.Type = Type;
        this.ClickCount = ClickCount;
    }

    public List<Source> getSources() {
        return sources;
    }

    public int getPKIDNum() {
        return PKID;
    }

    /**
     * Converts the numeric id to decimal text, e.g. PKID 42 gives "42".
     */
    public String getPKID() {
        return PKID + "";
    }

    public String getBigTitle() {
        return BigTitle;
    }

    public String getTitleColor() {
        return TitleColor;
    }

    public String getContent() {
        return Content;
    }

    public String getSmallImage() {
        return SmallImage;
    }

    public String getVehicleImage() {
        return VehicleImage;
    }

    public String getSmallTitle() {
        return SmallTitle;
    }

    public String getImage() {
        return Image;
    }

    /**
     * Shortens the vote count by truncation, not rounding: 12345 gives 12345/10000 = 1 and
     * 12345/1000 % 10 = 2, so "1.2w"; 1999 gives 1 and 9, so "1.9k"; anything below 1000,
     * including negative values, stays plain, e.g. 999 gives "999".
     */
    public String getVote() {
        String value = "";
        // The plain decimal text is the result unless one of the two branches below replaces it.
        value += Vote;
        if (Vote >= 10000) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(Vote / 10000);
            stringBuilder.append(".");
            // The single digit after the point is the next lower digit cut off, so 19999 gives
            // "1.9w", not "2.0w".
            stringBuilder.append(Vote / 1000 % 10);
            stringBuilder.append("w");
            value = stringBuilder.toString();

        } else if (Vote >= 1000) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(Vote / 1000);
            stringBuilder.append(".");
            stringBuilder.append(Vote / 100 % 10);
            stringBuilder.append("k");
            value = stringBuilder.toString();
        }

        return value;
    }

    public int getVoteNum() {
        return Vote;
    }

    public boolean isVoteState() {
        return VoteState;
    }

    public int getType() {
        return Type;
    }

    /**
     * Maps Type to a small range: 0 and 1 give 1, 2 gives 2, 3 gives 4, 4 through 10 pass through
     * unchanged, and negative values or values above 10 give 1.
     */
    public int getBQType() {
        int i = Type;
        if (i == 1 || i == 0) {
            return 1;
        } else if (Type == 2) {
            return 2;
        } else if (Type == 3) {
            return 4;
        } else if (Type >= 0 && Type <= 10) {
            return Type;
        } else {
            return 1;
        }
    }

    /**
     * Keeps Type only when it lies in 1 to 12 and is neither 2 nor 5; every other value becomes 1,
     * e.g. 12 stays 12, while 5, 0 or 13 give 1.
     */
    public int getSYType() {
        if (Type >= 1 && Type <= 12 && Type != 5 && Type != 2) {
            return Type;
        } else {
            return 1;
        }
    }

    public String getAnnotationTime() {
        return AnnotationTime;
    }

    /**
     * Returns the constructor-supplied question_type, not the QuestionType value parsed from JSON,
     * which getQuestionType returns.
     */
    public int getQuestion_type() {
        return question_type;
    }

    public SubjectContent getSubjectContent() {
        return SubjectContent;
    }

    public String getArticleBanner() {
        return ArticleBanner;
    }

    public String getBestAnswererHead() {
        return BestAnswererHead;
    }

    public String getBestAnswerer() {
        return BestAnswerer;
    }

    public String getVehicle() {
        return Vehicle;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public String getCommentImage() {
        return CommentImage;
    }

    public int getBestAnswerId() {
        return BestAnswerId;
    }

    public String getBestAnswererUserId() {
        return BestAnswererUserId;
    }

    public String getBestAnswerImage() {
        return BestAnswerImage;
    }

    public String getBestAnswerContent() {
        return BestAnswerContent;
    }

    public String getUserGrade() {
        return UserGrade;
    }

    public int getPraiseNum() {
        return Praise;
    }

    /**
     * Uses the same truncating shortening as getVote, e.g. Praise 10999 gives 1 and 0, so "1.0w",
     * and 2500 gives "2.5k".
     */
    public String getPraise() {
        String value = "";
        value += Praise;
        if (Praise >= 10000) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(Praise / 10000);
            stringBuilder.append(".");
            stringBuilder.append(Praise / 1000 % 10);
            stringBuilder.append("w");
            value = stringBuilder.toString();

        } else if (Praise >= 1000) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(Praise / 1000);
            stringBuilder.append(".");
            stringBuilder.append(Praise / 100 % 10);
            stringBuilder.append("k");
            value = stringBuilder.toString();
        }

        return value;
    }

    public int getAnswerNumber() {
        return AnswerNumber;
    }

    public String getPublishDateTime() {
        return PublishDateTime;
    }

    public int getIsDescribe() {
        return IsDescribe;
    }

    public List<Images> getShowImages() {
        return ShowImages;
    }

    public String getUserHead() {
        return UserHead;
    }

    public int getShowType() {
        return ShowType;
    }

    public int getQuestionType() {
        return QuestionType;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public int getUserIdentity() {
        return UserIdentity;
    }

    public String getArticleShowMode() {
        return ArticleShowMode;
    }

    private int Type;
    private int PKID;
    private String BigTitle;
    private String TitleColor;
    private String UserGrade;
    private int Praise;
    private int AnswerNumber;
    private int BestAnswerId;
    private int IsDescribe;
    private String AnnotationTime;
    private String Content;
    private String SmallImage;
    private String VehicleImage;
    private String SmallTitle;
    private String Image;
    private int Vote;
    private String BestAnswererUserId;
    private boolean VoteState;
    private SubjectContent SubjectContent;
    private String ArticleBanner;
    private String BestAnswererHead;
    private String UserName;
    private String BestAnswerer;
    private String CommentContent;
    private String CommentImage;
    private String Vehicle;
    private String PublishDateTime;
    private String UserHead;
    private int ShowType;
    private int QuestionType;
    private String UserId;

    /**
     * Holds the value read from the PublishNewDateTime key, which is separate from
     * PublishDateTime.
     */
    public String getPublishNewTime() {
        return publishNewTime;
    }

    private int UserIdentity;
    private String ArticleShowMode;
    private String BestAnswerImage;
    private String BestAnswerContent;

    private List<Images> ShowImages;

    /**
     * categoryLists, timeLine, hotOrWait and labelHeadBean are filled only through constructors or
     * setters and never by praseFromJson.
     */
    private List<CategoryList> categoryLists;
    /**
     * Holds the tag list exactly as parsed; the filtering happens in getCategoryTags, not here.
     */
    private List<CategoryTags> CategoryTags;
    private TimeLine timeLine;
    private HotOrWait hotOrWait;
    private LabelHeadBean labelHeadBean;
    private int CommentTimes;
    private int ClickCount;

    public List<CategoryList> getCategoryLists() {
        return categoryLists;
    }

    public TimeLine getTimeLine() {
        return timeLine;
    }

    public HotOrWait getHotOrWait() {
        return hotOrWait;
    }

    public LabelHeadBean getLabelHeadBean() {
        return labelHeadBean;
    }

    /**
     * Gives back a new empty instance with every field at its default, not a copy of this one.
     */
    @Override
    public Source newObject() {
        return new Source();
    }

    public int getCommentTimes() {
        return CommentTimes;
    }

    // Returns at most three tags that are marked as shown and have a value
    public List<CategoryTags> getCategoryTags() {
        // A null stored list yields null, while a stored list with no qualifying tag yields an
        // empty new list; the stored list itself is never changed, and the kept tags stay in their
        // original order.
        if (CategoryTags != null) {
            List<CategoryTags> list = new ArrayList<CategoryTags>();
            int index = 0;
            for (int i = 0; i < CategoryTags.size(); i++) {
                CategoryTags categoryTags = CategoryTags.get(i);
                // Putting the constant first means a null isshow value counts as not shown instead
                // of throwing, and TextUtils.isEmpty treats both null and "" values as missing.
                if ("1".equals(categoryTags.getIsshow()) && !TextUtils.isEmpty(categoryTags.getValue())) {
                    list.add(categoryTags);
                    index++;
                }
                // The count is checked after each element, so the loop stops as soon as the third
                // match is added; e.g. matches at positions 0, 2, 5 and 7 return only 0, 2 and 5.
                if (3 == index) {
                    return list;
                }
            }
            return list;
        } else {
            return null;
        }
    }

    public Source(int Type, HotOrWait hotOrWait) {
        this.Type = Type;
        this.hotOrWait = hotOrWait;
    }

    public Source(int Type, String AnnotationTime) {
        this.Type = Type;
        this.AnnotationTime = AnnotationTime;
    }

    public Source(int Type, TimeLine timeLine) {
        this.Type = Type;
        this.timeLine = timeLine;
    }

    /**
     * Type is left at 0 here, which getBQType and getSYType both map to 1.
     */
    public Source(LabelHeadBean labelHeadBean) {
        this.labelHeadBean = labelHeadBean;
    }

    /**
     * Only set through setConcernOrHot; praseFromJson does not read it.
     */
    private int concernOrHot;
    private String Source;
    private String Brief;
    private int likesCount;
    private int shareCount;
    private int imagesNum;

    private String ContentUrl;
    private String publishNewTime;
    private String RedirectUrl;
    private String ArticleCategory;

    public String getBrief() {
        return Brief;
    }

    public String getContentUrl() {
        return ContentUrl;
    }

    public String getSource() {
        return Source;
    }

    public int getClickCount() {
        return ClickCount;
    }

    public String getRedirectUrl() {
        return RedirectUrl;
    }

    public String getArticleCategory() {
        return ArticleCategory;
    }

    public int getConcernOrHot() {
        return concernOrHot;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getImagesNum() {
        return imagesNum;
    }

    public void setConcernOrHot(int concernOrHot) {
        this.concernOrHot = concernOrHot;
    }

    public void setBrief(String brief) {
        this.Brief = brief;
    }

    public void setClickCount(int clickCount) {
        this.ClickCount = clickCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setImagesNum(int imagesNum) {
        this.imagesNum = imagesNum;
    }

    public void setSource(String source) {
        this.Source = source;
    }

    public void setContentUrl(String ContentUrl) {
        this.ContentUrl = ContentUrl;
    }

    /**
     * Reads the keys one after another into the fields through the setters, so a later JSON value
     * replaces anything a constructor set, such as Type. Fields without a key here keep their
     * existing values, and a bad array for CategoryTags or ShowImages is logged and stored as null
     * without stopping the rest of the parse.
     */
    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
        setPKID(jsonUtil.getInt("PKID"));
        setImage(jsonUtil.getString("Image"));
        setImagesNum(jsonUtil.getInt("ImagesCount"));
        setShareCount(jsonUtil.getInt("ShareCount"));
        setLikesCount(jsonUtil.getInt("LikesCount"));
        setSmallImage(jsonUtil.getString("SmallImage"));
        setSmallTitle(jsonUtil.getString("SmallTitle"));
        setBigTitle(jsonUtil.getString("BigTitle"));
        setTitleColor(jsonUtil.getString("TitleColor"));
        setBrief(jsonUtil.getString("Brief"));
        setContentUrl(jsonUtil.getString("ContentUrl"));
        setSource(jsonUtil.getString("Source"));
        setPublishDateTime(jsonUtil.getString("PublishDateTime"));
        setClickCount(jsonUtil.getInt("ClickCount"));
        setRedirectUrl(jsonUtil.getString("RedirectUrl"));
        setArticleCategory(jsonUtil.getString("ArticleCategory"));
        // CategoryTags is read as raw text rather than as a list, so it must be turned into a
        // parsable object before the typed list can be built.
        String arrayJson = jsonUtil.getString("CategoryTags");

        // Null or empty text stores null rather than an empty list, which makes getCategoryTags
        // return null as well.
        if (arrayJson != null && arrayJson.length() != 0) {
            // Wrap the raw array in an object so it can be parsed as a list
            arrayJson = "{\"CategoryTags\":" + arrayJson + "}";
            try {
                JSONObject newJson = new JSONObject(arrayJson);
                // For text such as [{...}], the wrapped form {"CategoryTags":[{...}]} lets the
                // helper build the list under that one key, using a new CategoryTags as the item
                // template.
                setCategoryTags(new JsonHelper(newJson).getList("CategoryTags", new CategoryTags()));
            } catch (JSONException e) {
                // The parse error is only logged and the tags are cleared, so the fields read
                // after this point are still filled.
                LogUtil.b(">>> " + e.getMessage());
                setCategoryTags(null);
            }
        } else {
            setCategoryTags(null);
        }
        setCommentTimes(jsonUtil.getInt("CommentTimes"));
        setVote(jsonUtil.getInt("Vote"));
        setAnnotationTime(jsonUtil.getString("AnnotationTime"));
        setVoteState(jsonUtil.getBoolean("VoteState"));
        // Overwrites any Type passed to a constructor, which changes what getBQType and getSYType
        // return.
        setType(jsonUtil.getInt("Type"));
        // A new SubjectContent is passed as the template object for the nested value.
        setSubjectContent(jsonUtil.getObject("SubjectContent", new SubjectContent()));
        setArticleBanner(jsonUtil.getString("ArticleBanner"));
        setBestAnswerId(jsonUtil.getInt("BestAnswerId"));
        setBestAnswererHead(jsonUtil.getString("BestAnswererHead"));
        setBestAnswerer(jsonUtil.getString("BestAnswerer"));
        setCommentContent(jsonUtil.getString("CommentContent"));
        setCommentImage(jsonUtil.getString("CommentImage"));
        setVehicle(jsonUtil.getString("Vehicle"));
        setVehicleImage(jsonUtil.getString("VehicleImage"));
        setBestAnswerContent(jsonUtil.getString("BestAnswerContent"));
        setBestAnswererUserId(jsonUtil.getString("BestAnswererUserId"));
        setBestAnswerImage(jsonUtil.getString("BestAnswerImage"));
        setPraise(jsonUtil.getInt("Praise"));
        setUserGrade(jsonUtil.getString("UserGrade"));
        setAnswerNumber(jsonUtil.getInt("AnswerNumber"));
        setContent(jsonUtil.getString("Content"));
        // The JSON key PublishNewDateTime feeds publishNewTime, not PublishDateTime, which was
        // read earlier from its own key.
        setPublishNewTime(jsonUtil.getString("PublishNewDateTime"));
        setIsDescribe(jsonUtil.getInt("IsDescribe"));
        setUserName(jsonUtil.getString("UserName"));
        setUserHead(jsonUtil.getString("UserHead"));
        setShowType(jsonUtil.getInt("ShowType"));
        setQuestionType(jsonUtil.getInt("QuestionType"));
        // Reuses arrayJson only after the CategoryTags parse has finished with it. The images text is
        // held here and parsed below, after the user fields are set.
        arrayJson = jsonUtil.getString("ShowImages");
        setUserId(jsonUtil.getString("UserId"));
        setUserIdentity(jsonUtil.getInt("UserIdentity"));
        setArticleShowMode(jsonUtil.getString("ArticleShowMode"));
        // Same wrapping as for the tags: text like [...] becomes {"ShowImages":[...]} before the
        // list is built; null or empty text stores null.
        if (arrayJson != null && arrayJson.length() != 0) {
            arrayJson = "{\"ShowImages\":" + arrayJson + "}";
            try {
                JSONObject newJson = new JSONObject(arrayJson);
                setShowImages(new JsonHelper(newJson).getList("ShowImages", new Images()));
            } catch (JSONException e) {
                // On malformed image text only ShowImages is cleared; every field set above keeps
                // its parsed value.
                LogUtil.b(">>> " + e.getMessage());
                setShowImages(null);
            }
        } else {
            setShowImages(null);
        }

    }

    /**
     * Stores the list reference as given; passing null makes getCategoryTags return null.
     */
    public void setCategoryTags(List<CategoryTags> CategoryTags) {
        this.CategoryTags = CategoryTags;
    }

    public void setArticleCategory(String ArticleCategory) {
        this.ArticleCategory = ArticleCategory;
    }

    public void setRedirectUrl(String RedirectUrl) {
        this.RedirectUrl = RedirectUrl;
    }

    public void setLabelHeadBean(LabelHeadBean labelHeadBean) {
        this.labelHeadBean = labelHeadBean;
    }

    public void setPublishNewTime(String publishNewTime) {
        this.publishNewTime = publishNewTime;
    }

    public void setSmallTitle(String SmallTitle) {
        this.SmallTitle = SmallTitle;
    }

    public void setPublishDateTime(String PublishDateTime) {
        this.PublishDateTime = PublishDateTime;
    }

    public void setTitleColor(String TitleColor) {
        this.TitleColor = TitleColor;
    }

    public void setUserGrade(String UserGrade) {
        this.UserGrade = UserGrade;
    }

    public void setVoteState(boolean VoteState) {
        this.VoteState = VoteState;
    }

    public void setAnswerNumber(int AnswerNumber) {
        this.AnswerNumber = AnswerNumber;
    }

    public void setVote(int Vote) {
        this.Vote = Vote;
    }

    public void setVehicleImage(String VehicleImage) {
        this.VehicleImage = VehicleImage;
    }

    public void setVehicle(String Vehicle) {
        this.Vehicle = Vehicle;
    }

    public void setCommentTimes(int CommentTimes) {
        this.CommentTimes = CommentTimes;
    }

    public void setCommentImage(String CommentImage) {
        this.CommentImage = CommentImage;
    }

    public void setBestAnswerId(int BestAnswerId) {
        this.BestAnswerId = BestAnswerId;
    }

    public void setBestAnswererUserId(String BestAnswererUserId) {
        this.BestAnswererUserId = BestAnswererUserId;
    }

    public void setBestAnswerer(String BestAnswerer) {
        this.BestAnswerer = BestAnswerer;
    }

    public void setBestAnswerImage(String BestAnswerImage) {
        this.BestAnswerImage = BestAnswerImage;
    }

    public void setBestAnswerContent(String BestAnswerContent) {
        this.BestAnswerContent = BestAnswerContent;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public void setShowImages(List<Images> ShowImages) {
        this.ShowImages = ShowImages;
    }

    public void setArticleBanner(String ArticleBanner) {
        this.ArticleBanner = ArticleBanner;
    }

    public void setBestAnswererHead(String BestAnswererHead) {
        this.BestAnswererHead = BestAnswererHead;
    }

    public void setCommentContent(String CommentContent) {
        this.CommentContent = CommentContent;
    }

    public void setSmallImage(String SmallImage) {
        this.SmallImage = SmallImage;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    /**
     * Type and the category lists are the only fields set here; the list is kept as the same
     * reference.
     */
    public Source(int Type, List<CategoryList> categoryLists) {
        this.Type = Type;
        this.categoryLists = categoryLists;
    }

    public void setBigTitle(String BigTitle) {
        this.BigTitle = BigTitle;
    }

    public void setSubjectContent(SubjectContent SubjectContent) {
        this.SubjectContent = SubjectContent;
    }

    public void setQuestionType(int QuestionType) {
        this.QuestionType = QuestionType;
    }

    public void setIsDescribe(int IsDescribe) {
        this.IsDescribe = IsDescribe;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setUserIdentity(int UserIdentity) {
        this.UserIdentity = UserIdentity;
    }

    /**
     * Changing Type also changes what getBQType and getSYType return, since both read it on every
     * call.
     */
    public void setType(int Type) {
        this.Type = Type;
    }

    public void setTimeLine(TimeLine timeLine) {
        this.timeLine = timeLine;
    }

    public void setAnnotationTime(String AnnotationTime) {
        this.AnnotationTime = AnnotationTime;
    }

    public void setPraise(int Praise) {
        this.Praise = Praise;
    }

    public void setUserHead(String UserHead) {
        this.UserHead = UserHead;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setArticleShowMode(String ArticleShowMode) {
        this.ArticleShowMode = ArticleShowMode;
    }

    public void setShowType(int ShowType) {
        this.ShowType = ShowType;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}

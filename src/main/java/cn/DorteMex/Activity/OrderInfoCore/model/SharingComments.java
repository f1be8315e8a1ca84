/*
 * Parses one shared comment from a JSON object into three nested beans: the comment text and
 * images, the user info, and a share configuration. Each nested bean is itself a ListItem, so
 * SharingComments.praseFromJson delegates by handing JsonListUtils.getObject a fresh instance for
 * each key. Each bean defines its own praseFromJson for its flat fields. Every class also offers
 * newObject to create a blank instance of itself.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import java.util.List;

public class SharingComments implements ListItem {

    /**
     * The three fields keep capitalised names that match their JSON keys; each is null until
     * praseFromJson stores what getObject returns.
     */
    private UserInfoBean UserInfo;

    private ShareOrderConfigBean ShareOrderConfig;

    private CommentBean Comment;

    public CommentBean getComment() {
        return Comment;
    }

    public ShareOrderConfigBean getShareOrderConfig() {
        return ShareOrderConfig;
    }

    public UserInfoBean getUserInfo() {
        return UserInfo;
    }

    @Override
    public void praseFromJson(JsonListUtils json) {
        setComment(json.getObject("Comment", new CommentBean()));
        setUserInfo(json.getObject("UserInfo", new UserInfoBean()));
        setShareOrderConfig(json.getObject("ShareOrderConfig", new ShareOrderConfigBean()));
    }

    public void setComment(CommentBean comment) {
        Comment = comment;
    }

    public void setShareOrderConfig(ShareOrderConfigBean shareOrderConfig) {
        ShareOrderConfig = shareOrderConfig;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        UserInfo = userInfo;
    }

    @Override
    public SharingComments newObject() {
        return new SharingComments();
    }

    /**
     * Share settings read from the ShareOrderConfig object. Every field is filled by praseFromJson
     * through its setter, with Id and Status as ints and the rest from getString.
     */
    public static class ShareOrderConfigBean implements ListItem {
        private int Id;
        private String AppLink;
        /**
         * The four version fields are typed Object, yet praseFromJson fills them with getString,
         * so after parsing they hold whatever getString returns, and callers must cast them to use
         * them as text.
         */
        private Object IOSStartVersions;
        private Object IOSEndVersions;
        private Object AndroidStartVersions;
        private Object AndroidEndVersions;
        private String Prompt;
        private String ButtonValue;
        private String PreviewIntroduce;
        private String Image;
        private String QRCodeIntroduce;
        private String QRCodeLink;
        private String CreateTime;
        private int Status;

        public Object getAndroidEndVersions() {
            return AndroidEndVersions;
        }

        public Object getAndroidStartVersions() {
            return AndroidStartVersions;
        }

        public String getAppLink() {
            return AppLink;
        }

        public String getButtonValue() {
            return ButtonValue;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public Object getIOSEndVersions() {
            return IOSEndVersions;
        }

        public Object getIOSStartVersions() {
            return IOSStartVersions;
        }

        public int getId() {
            return Id;
        }

        public String getImage() {
            return Image;
        }

        public String getPreviewIntroduce() {
            return PreviewIntroduce;
        }

        public String getPrompt() {
            return Prompt;
        }

        public String getQRCodeIntroduce() {
            return QRCodeIntroduce;
        }

        public String getQRCodeLink() {
            return QRCodeLink;
        }

        public int getStatus() {
            return Status;
        }

        @Override
        public void praseFromJson(JsonListUtils json) {
            setId(json.getInt("Id"));
            setAppLink(json.getString("AppLink"));
            setIOSStartVersions(json.getString("IOSStartVersions"));
            setIOSEndVersions(json.getString("IOSEndVersions"));
            setAndroidStartVersions(json.getString("AndroidStartVersions"));
            setAndroidEndVersions(json.getString("AndroidEndVersions"));
            setPrompt(json.getString("Prompt"));
            setButtonValue(json.getString("ButtonValue"));
            setPreviewIntroduce(json.getString("PreviewIntroduce"));
            setImage(json.getString("Image"));
            setQRCodeIntroduce(json.getString("QRCodeIntroduce"));
            setQRCodeLink(json.getString("QRCodeLink"));
            setCreateTime(json.getString("CreateTime"));
            setStatus(json.getInt("Status"));
        }

        /**
         * Accepts any Object, so a non-String value stored here comes back unchanged from
         * getAndroidEndVersions; the same holds for the other three version setters.
         */
        public void setAndroidEndVersions(Object androidEndVersions) {
            AndroidEndVersions = androidEndVersions;
        }

        public void setAndroidStartVersions(Object androidStartVersions) {
            AndroidStartVersions = androidStartVersions;
        }

        public void setAppLink(String appLink) {
            AppLink = appLink;
        }

        public void setButtonValue(String buttonValue) {
            ButtonValue = buttonValue;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public void setIOSEndVersions(Object IOSEndVersions) {
            this.IOSEndVersions = IOSEndVersions;
        }

        public void setIOSStartVersions(Object IOSStartVersions) {
            this.IOSStartVersions = IOSStartVersions;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setImage(String image) {
            Image = image;
        }

        public void setPreviewIntroduce(String previewIntroduce) {
            PreviewIntroduce = previewIntroduce;
        }

        public void setPrompt(String prompt) {
            Prompt = prompt;
        }

        public void setQRCodeIntroduce(String QRCodeIntroduce) {
            this.QRCodeIntroduce = QRCodeIntroduce;
        }

        public void setQRCodeLink(String QRCodeLink) {
            this.QRCodeLink = QRCodeLink;
        }

        public void setStatus(int status) {
            Status = status;
        }

        @Override
        public ShareOrderConfigBean newObject() {
            return new ShareOrderConfigBean();
        }
    }

    /**
     * Holds the UserId, HeadUrl and NickName strings read from the UserInfo object; all three are
     * null on a fresh instance.
     */
    public static class UserInfoBean implements ListItem {
        private String UserId;
        private String HeadUrl;
        private String NickName;

        public String getHeadUrl() {
            return HeadUrl;
        }

        public String getNickName() {
            return NickName;
        }

        public String getUserId() {
            return UserId;
        }

        @Override
        public void praseFromJson(JsonListUtils json) {
            setUserId(json.getString("UserId"));
            setHeadUrl(json.getString("HeadUrl"));
            setNickName(json.getString("NickName"));
        }

        public void setHeadUrl(String headUrl) {
            HeadUrl = headUrl;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        @Override
        public UserInfoBean newObject() {
            return new UserInfoBean();
        }
    }

    /**
     * Holds the comment's text and its image list, read from the Comment object.
     */
    public static class CommentBean implements ListItem {
        private String CommentContent;
        /**
         * The list comes straight from getStringList, and getCommentImages returns that same
         * reference, so edits through the getter change this bean's list.
         */
        private List<String> CommentImages;

        public String getCommentContent() {
            return CommentContent;
        }

        public List<String> getCommentImages() {
            return CommentImages;
        }

        @Override
        public void praseFromJson(JsonListUtils json) {
            setCommentContent(json.getString("CommentContent"));
            // CommentImages is read with getStringList, the only list-typed read in this file.
            setCommentImages(json.getStringList("CommentImages"));
        }

        public void setCommentContent(String commentContent) {
            CommentContent = commentContent;
        }

        public void setCommentImages(List<String> commentImages) {
            CommentImages = commentImages;
        }

        @Override
        public CommentBean newObject() {
            return new CommentBean();
        }
    }

}

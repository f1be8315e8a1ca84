package cn.DorteMex.util.share.entity;

/**
 * One share channel of the pin-tuan share panel (shareType WE_CHAT, PYQ, F2F): its button, the
 * shared title, text, link (shareLinkType H5 or mini program) and image, and the poster drawn for
 * a Moments share.
 */
public class ShareInfo implements java.io.Serializable {

    private String shareType;
    private String shareName;
    private String shareIcon;
    private String shareTitle;
    private String shareSubTitle;
    private String shareUrl;
    private String shareImageUrl;
    private String shareLinkType;
    private ShareButtonInfo shareButtonInfo;
    private SharePosterInfo sharePosterInfo;

    /** Badge text and colour of the channel's button. */
    public static class ShareButtonInfo implements java.io.Serializable {
        private String badge;
        private String color;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }
    }

    /** Texts, head image, code image and background of the share poster. */
    public static class SharePosterInfo implements java.io.Serializable {
        private String headDes;
        private String headImageUrl;
        private String codeUrl;

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public String getCodeUrl() {
            return codeUrl;
        }

        public void setCodeUrl(String codeUrl) {
            this.codeUrl = codeUrl;
        }
        private String codeTitle;
        private String codeDes;
        private String backgroundImageUrl;
        // JSON key not in the tree: named in the style of its neighbours.
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHeadDes() {
            return headDes;
        }

        public void setHeadDes(String headDes) {
            this.headDes = headDes;
        }

        public String getCodeTitle() {
            return codeTitle;
        }

        public void setCodeTitle(String codeTitle) {
            this.codeTitle = codeTitle;
        }

        public String getCodeDes() {
            return codeDes;
        }

        public void setCodeDes(String codeDes) {
            this.codeDes = codeDes;
        }

        public String getBackgroundImageUrl() {
            return backgroundImageUrl;
        }

        public void setBackgroundImageUrl(String backgroundImageUrl) {
            this.backgroundImageUrl = backgroundImageUrl;
        }
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getShareLinkType() {
        return shareLinkType;
    }

    public void setShareLinkType(String shareLinkType) {
        this.shareLinkType = shareLinkType;
    }

    public ShareButtonInfo getShareButtonInfo() {
        return shareButtonInfo;
    }

    public void setShareButtonInfo(ShareButtonInfo shareButtonInfo) {
        this.shareButtonInfo = shareButtonInfo;
    }

    public SharePosterInfo getSharePosterInfo() {
        return sharePosterInfo;
    }

    public void setSharePosterInfo(SharePosterInfo sharePosterInfo) {
        this.sharePosterInfo = sharePosterInfo;
    }
}

/*
 * Holds one item of a waterfall feed, filled from a JSON object through praseFromJson and moved
 * between Android components as a Parcelable. praseFromJson maps each JSON key onto a field
 * through the setters, reading the nested author object into AuthorInfoBean and the Tabs array
 * into Label items. writeToParcel and the Parcel constructor must handle the fields in the same
 * order and with matching types, because a Parcel is read back in sequence with no field names.
 * CREATOR is the static entry point Android uses to rebuild instances. Price and MarketingPrice
 * are stored raw and formatted only when read through their getters.
 */
package cn.DorteMex.Activity.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：瀑布流返回实体
 */

public class WaterfallData implements ListItem, Parcelable {

    /**
     * 关联标签
     */
    private int          relateTag;
    /**
     * 封面链接
     */
    private String       Image;
    /**
     * 推荐类型
     */
    private int          Type;
    /**
     * 价格
     */
    private String       Price;
    /**
     * 市场价
     */
    private String       MarketingPrice;
    /**
     * 活动ID
     */
    private String       ActivityID;
    /**
     * 标题
     */
    private String       DisplayName;
    /**
     * 跳转pid
     */
    private String       Pid;
    /**
     * 链接地址
     */
    private String       ContentUrl;
    /**
     * 标题
     */
    private String       Title;
    /**
     * 描述
     */
    private String       Describe;
    /**
     * 时间
     */
    private String       PublishDateTimeDes;
    /**
     * 作者
     */
    private AuthorInfoBean AuthorInfo;

    private String AppRouter;

    /**
     * Filled from the "MemberPlusPrice" key, which starts with a capital M unlike the field.
     * Unlike Price, its getter returns the stored string without formatting.
     */
    private String memberPlusPrice;

    /**
     * After JSON parsing this holds whatever getList returns. After unparcelling it is always a
     * fresh ArrayList built by the Parcel constructor.
     */
    private List<Label> Tabs;
    /**
     * 是否含有视频  true 含有 false 不含有
     */
    private boolean HasVideo;

    public String getActivityID() {
        return ActivityID;
    }

    public String getAppRouter() {
        return AppRouter;
    }

    public AuthorInfoBean getAuthorInfo() {
        return AuthorInfo;
    }

    public String getContentUrl() {
        return ContentUrl;
    }

    public String getDescribe() {
        return Describe;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getImage() {
        return Image;
    }

    /**
     * The field keeps the raw server string, and StringUtil.formatPrice runs on every call.
     * setMarketingPrice therefore takes the unformatted value.
     */
    public String getMarketingPrice() {
        return StringUtil.formatPrice(MarketingPrice);
    }

    public String getPid() {
        return Pid;
    }

    /**
     * Formatting is done on read, like getMarketingPrice, so the Price field and setPrice hold the
     * raw value.
     */
    public String getPrice() {
        return StringUtil.formatPrice(Price);
    }

    public String getPublishDateTimeDes() {
        return PublishDateTimeDes;
    }

    public int getRelateTag() {
        return relateTag;
    }

    public List<Label> getTabs() {
        return Tabs;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }

    public boolean isHasVideo() {
        return HasVideo;
    }

    /**
     * Overwrites each listed field from the JSON object, including memberPlusPrice and AppRouter.
     * The empty AuthorInfoBean and Label passed to getObject and getList act as templates for the
     * nested object and for each Tabs element.
     */
    @Override
    public void praseFromJson(JsonUtil jsonUtil) {
        setImage(jsonUtil.getString("Image"));
        setType(jsonUtil.getInt("Type"));
        setPrice(jsonUtil.getString("Price"));
        setMarketingPrice(jsonUtil.getString("MarketingPrice"));
        setActivityID(jsonUtil.getString("ActivityID"));
        setDisplayName(jsonUtil.getString("DisplayName"));
        setPid(jsonUtil.getString("Pid"));
        setContentUrl(jsonUtil.getString("ContentUrl"));
        setTitle(jsonUtil.getString("Title"));
        setDescribe(jsonUtil.getString("Describe"));
        // The JSON key is "RelateTag" with a capital R, while the field is lowercase. Renaming
        // either side silently breaks this mapping.
        setRelateTag(jsonUtil.getInt("RelateTag"));
        setPublishDateTimeDes(jsonUtil.getString("PublishDateTimeDes"));
        setAuthorInfo(jsonUtil.getObject("AuthorInfo", new AuthorInfoBean()));
        setTabs(jsonUtil.getList("Tabs", new Label()));
        setHasVideo(jsonUtil.getBoolean("HasVideo"));
        setAppRouter(jsonUtil.getString("AppRouter"));
        setMemberPlusPrice(jsonUtil.getString("MemberPlusPrice"));
    }

    public void setActivityID(String ActivityID) {
        this.ActivityID = ActivityID;
    }

    public void setAppRouter(String AppRouter) {
        this.AppRouter = AppRouter;
    }

    public void setAuthorInfo(AuthorInfoBean AuthorInfo) {
        this.AuthorInfo = AuthorInfo;
    }

    public void setContentUrl(String ContentUrl) {
        this.ContentUrl = ContentUrl;
    }

    public void setDescribe(String Describe) {
        this.Describe = Describe;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public void setHasVideo(boolean hasVideo) {
        HasVideo = hasVideo;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public void setMarketingPrice(String MarketingPrice) {
        this.MarketingPrice = MarketingPrice;
    }

    public String getMemberPlusPrice() {
        return memberPlusPrice;
    }

    public void setMemberPlusPrice(String memberPlusPrice) {
        this.memberPlusPrice = memberPlusPrice;
    }

    public void setPid(String Pid) {
        this.Pid = Pid;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public void setPublishDateTimeDes(String PublishDateTimeDes) {
        this.PublishDateTimeDes = PublishDateTimeDes;
    }

    public void setRelateTag(int relateTag) {
        this.relateTag = relateTag;
    }

    public void setTabs(List<Label> tabs) {
        Tabs = tabs;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public WaterfallData() {
    }

    /**
     * Returns 0 because none of the written fields is a special object such as a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed sequence that WaterfallData(Parcel) reads back one for one. A new
     * parcelled field must go at the same position in both methods, or every later read shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.relateTag);
        dest.writeString(this.Image);
        dest.writeInt(this.Type);
        dest.writeString(this.Price);
        dest.writeString(this.MarketingPrice);
        dest.writeString(this.ActivityID);
        dest.writeString(this.DisplayName);
        dest.writeString(this.Pid);
        dest.writeString(this.ContentUrl);
        dest.writeString(this.Title);
        dest.writeString(this.Describe);
        dest.writeString(this.PublishDateTimeDes);
        // writeParcelable also writes the class name, so readParcelable can find
        // AuthorInfoBean.CREATOR. A null author is accepted here.
        dest.writeParcelable(this.AuthorInfo, flags);
        dest.writeList(this.Tabs);
        // The boolean travels as one byte, 1 for true and 0 for false, because Parcel is read back
        // with readByte.
        dest.writeByte(this.HasVideo ? (byte) 1 : (byte) 0);
    }

    /**
     * Called by CREATOR. It must read exactly the types and order that writeToParcel wrote.
     */
    protected WaterfallData(Parcel in) {
        this.relateTag = in.readInt();
        this.Image = in.readString();
        this.Type = in.readInt();
        this.Price = in.readString();
        this.MarketingPrice = in.readString();
        this.ActivityID = in.readString();
        this.DisplayName = in.readString();
        this.Pid = in.readString();
        this.ContentUrl = in.readString();
        this.Title = in.readString();
        this.Describe = in.readString();
        this.PublishDateTimeDes = in.readString();
        this.AuthorInfo = in.readParcelable(AuthorInfoBean.class.getClassLoader());
        // readList fills a list it is given instead of returning one, so an empty ArrayList has to
        // exist before the call.
        this.Tabs = new ArrayList<>();
        in.readList(this.Tabs, Label.class.getClassLoader());
        // Any nonzero byte reads as true, which matches the 1 or 0 written above.
        this.HasVideo = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild single WaterfallData objects and
     * arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<WaterfallData> CREATOR = new Parcelable.Creator<WaterfallData>() {
        @Override
        public WaterfallData createFromParcel(Parcel source) {
            return new WaterfallData(source);
        }

        @Override
        public WaterfallData[] newArray(int size) {
            return new WaterfallData[size];
        }
    };

    /**
     * Returns a new empty WaterfallData and copies nothing from this instance.
     */
    @Override
    public WaterfallData newObject() {
        return new WaterfallData();
    }

    /**
     * Author block of a feed item, parsed from the nested "AuthorInfo" object and parcelled inside
     * WaterfallData through writeParcelable.
     */
    public static class AuthorInfoBean implements ListItem, Parcelable {
        /**
         * 作者名称
         */
        private String AuthorName;
        /**
         * 作者头像
         */
        private String AuthorHead;
        /**
         * 作者描述
         */
        private String Description;

        public String getAuthorHead() {
            return AuthorHead;
        }

        public String getAuthorName() {
            return AuthorName;
        }

        public String getDescription() {
            return Description;
        }

        @Override
        public void praseFromJson(JsonUtil jsonUtil) {
            setAuthorName(jsonUtil.getString("AuthorName"));
            setAuthorHead(jsonUtil.getString("AuthorHead"));
            setDescription(jsonUtil.getString("Description"));
        }

        public void setAuthorHead(String AuthorHead) {
            this.AuthorHead = AuthorHead;
        }

        public void setAuthorName(String AuthorName) {
            this.AuthorName = AuthorName;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public AuthorInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes AuthorName, AuthorHead, Description in that order, and the Parcel constructor
         * below reads them in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.AuthorName);
            dest.writeString(this.AuthorHead);
            dest.writeString(this.Description);
        }

        protected AuthorInfoBean(Parcel in) {
            this.AuthorName = in.readString();
            this.AuthorHead = in.readString();
            this.Description = in.readString();
        }

        public static final Parcelable.Creator<AuthorInfoBean> CREATOR = new Parcelable.Creator<AuthorInfoBean>() {
            @Override
            public AuthorInfoBean createFromParcel(Parcel source) {
                return new AuthorInfoBean(source);
            }

            @Override
            public AuthorInfoBean[] newArray(int size) {
                return new AuthorInfoBean[size];
            }
        };

        @Override
        public AuthorInfoBean newObject() {
            return new AuthorInfoBean();
        }
    }
}

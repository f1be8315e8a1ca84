/*
 * Models one node of a tree of display entries parsed from JSON. Each node carries ids, a title,
 * background image and link URLs, a UriCount string, countdown and child-product flags, a total
 * count, and start and end date and version strings. It also holds one nested
 * HomePageFlowProductConfigModels object and a list of child HomePageFlowConfigModelsBean nodes.
 * The outer ServiceData also has ShowStyles, which praseFromJson never sets, so it is filled only
 * by the two extra constructors or by setShowStyles. The nested bean repeats the same keys and
 * asks for its own child list under the same key, so nesting can repeat at every level.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class ServiceData implements ListItem {

    /**
     * ParentPKid is an int here but a String in the nested bean, and each side reads it with the
     * matching getInt or getString call, so changing either type also means changing its parse
     * call.
     */
    private int ParentPKid;
    private int Id;
    private String Title;
    private String BgImageUrl;
    private String LinkUrl;
    /**
     * UriCount is kept as a String and is only stored and returned; nothing in this class treats
     * it as a number.
     */
    private String UriCount;
    /**
     * IsCountDown and IsChildProduct are int flags taken as getInt returns them; this class never
     * checks them against 0 or 1.
     */
    private int IsCountDown;
    private int IsChildProduct;
    private int TotalCount;
    /**
     * Start and end dates and versions are raw strings; no parsing or comparison happens here, so
     * format checks belong to whoever reads them.
     */
    private String EndDateTime;
    private String StartDateTime;
    private String StartVersion;
    private String EndVersion;
    /**
     * Holds one nested object read from the HomePageFlowProductConfigModels key; it stays null
     * after any of the constructors until praseFromJson or the setter assigns it.
     */
    private cn.DorteMex.Activity.MyHome.entity.HomePageFlowProductConfigModels HomePageFlowProductConfigModels;
    /**
     * Child entries of this node; the two-argument constructor leaves this null, while the
     * three-argument constructor stores the caller's list as given.
     */
    private List<HomePageFlowConfigModelsBean> HomePageFlowConfigModels;
    /**
     * Not read by praseFromJson, so an instance from newObject keeps the default 0 here unless
     * setShowStyles is called.
     */
    private int ShowStyles;

    /**
     * Leaves every field at its Java default (0 or null); newObject uses this constructor before
     * praseFromJson fills the fields.
     */
    public ServiceData(){}

    /**
     * Builds an entry without JSON: the headImgUrl argument is stored in Title, not in BgImageUrl,
     * and the product list becomes the child list. For example, new ServiceData(2, url, list)
     * gives getShowStyles() 2, getTitle() url and getHomePageFlowConfigModels() list, with every
     * other field at its default.
     */
    public ServiceData(int showStyles, String headImgUrl, List<HomePageFlowConfigModelsBean> products){
        this.Title=headImgUrl;
        this.ShowStyles=showStyles;
        this.HomePageFlowConfigModels=products;

    }
    /**
     * Same as the three-argument form but without a child list, so getHomePageFlowConfigModels()
     * returns null until a list is set.
     */
    public ServiceData(int showStyles, String headImgUrl){
        this.ShowStyles=showStyles;
        this.Title=headImgUrl;

    }

    public int getShowStyles() {
        return ShowStyles;
    }

    public void setShowStyles(int showStyles) {
        ShowStyles = showStyles;
    }

    /**
     * Returns a fresh instance from the no-argument constructor, so ShowStyles and all other
     * fields start at their defaults.
     */
    @Override
    public ServiceData newObject() {
        return new ServiceData();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        // Reads each key into its matching field but leaves ShowStyles untouched, so an object
        // that already had it set keeps that value after praseFromJson runs on it.
        setParentPKid(parser.getInt("ParentPKid"));
        setId(parser.getInt("Id"));
        setTitle(parser.getString("Title"));
        setBgImageUrl(parser.getString("BgImageUrl"));
        setLinkUrl(parser.getString("LinkUrl"));
        setUriCount(parser.getString("UriCount"));
        setIsCountDown(parser.getInt("IsCountDown"));
        setIsChildProduct(parser.getInt("IsChildProduct"));
        setTotalCount(parser.getInt("TotalCount"));
        setEndDateTime(parser.getString("EndDateTime"));
        setStartDateTime(parser.getString("StartDateTime"));
        setStartVersion(parser.getString("StartVersion"));
        setEndVersion(parser.getString("EndVersion"));
        // The nested object and the child list are each requested with a new blank instance of
        // their type next to the key, and both results are stored through the setters like the
        // scalar fields.
        setHomePageFlowProductConfigModels(parser.getObject("HomePageFlowProductConfigModels",new HomePageFlowProductConfigModels()));
        setHomePageFlowConfigModels(parser.getList("HomePageFlowConfigModels",new HomePageFlowConfigModelsBean()));
    }
    public int getParentPKid() {
        return ParentPKid;
    }

    public void setParentPKid(int ParentPKid) {
        this.ParentPKid = ParentPKid;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getBgImageUrl() {
        return BgImageUrl;
    }

    public void setBgImageUrl(String BgImageUrl) {
        this.BgImageUrl = BgImageUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    public String getUriCount() {
        return UriCount;
    }

    public void setUriCount(String UriCount) {
        this.UriCount = UriCount;
    }

    public int getIsCountDown() {
        return IsCountDown;
    }

    public void setIsCountDown(int IsCountDown) {
        this.IsCountDown = IsCountDown;
    }

    public int getIsChildProduct() {
        return IsChildProduct;
    }

    public void setIsChildProduct(int IsChildProduct) {
        this.IsChildProduct = IsChildProduct;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public void setEndDateTime(String EndDateTime) {
        this.EndDateTime = EndDateTime;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public void setStartDateTime(String StartDateTime) {
        this.StartDateTime = StartDateTime;
    }

    public String getStartVersion() {
        return StartVersion;
    }

    public void setStartVersion(String StartVersion) {
        this.StartVersion = StartVersion;
    }

    public String getEndVersion() {
        return EndVersion;
    }

    public void setEndVersion(String EndVersion) {
        this.EndVersion = EndVersion;
    }

    public cn.DorteMex.Activity.MyHome.entity.HomePageFlowProductConfigModels getHomePageFlowProductConfigModels() {
        return HomePageFlowProductConfigModels;
    }

    public void setHomePageFlowProductConfigModels(cn.DorteMex.Activity.MyHome.entity.HomePageFlowProductConfigModels HomePageFlowProductConfigModels) {
        this.HomePageFlowProductConfigModels = HomePageFlowProductConfigModels;
    }

    public List<HomePageFlowConfigModelsBean> getHomePageFlowConfigModels() {
        return HomePageFlowConfigModels;
    }

    public void setHomePageFlowConfigModels(List<HomePageFlowConfigModelsBean> HomePageFlowConfigModels) {
        this.HomePageFlowConfigModels = HomePageFlowConfigModels;
    }

    /**
     * Child node type used for the list. It repeats the outer fields except ShowStyles, declares
     * no constructors of its own, and its list field holds further beans of this same type.
     */
    public static  class HomePageFlowConfigModelsBean implements ListItem{

        /**
         * Declared as a String here, so this value comes from getString rather than from getInt as
         * in the outer class.
         */
        private String ParentPKid;
        private int Id;
        private String Title;
        private String BgImageUrl;
        private String LinkUrl;
        private String UriCount;
        private int IsCountDown;
        private int IsChildProduct;
        private int TotalCount;
        private String EndDateTime;
        private String StartDateTime;
        private String StartVersion;
        private String EndVersion;
        private HomePageFlowProductConfigModels HomePageFlowProductConfigModels;
        private List<HomePageFlowConfigModelsBean> HomePageFlowConfigModels;

        public String getParentPKid() {
            return ParentPKid;
        }

        public void setParentPKid(String ParentPKid) {
            this.ParentPKid = ParentPKid;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getBgImageUrl() {
            return BgImageUrl;
        }

        public void setBgImageUrl(String BgImageUrl) {
            this.BgImageUrl = BgImageUrl;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }

        public void setLinkUrl(String LinkUrl) {
            this.LinkUrl = LinkUrl;
        }

        public String getUriCount() {
            return UriCount;
        }

        public void setUriCount(String UriCount) {
            this.UriCount = UriCount;
        }

        public int getIsCountDown() {
            return IsCountDown;
        }

        public void setIsCountDown(int IsCountDown) {
            this.IsCountDown = IsCountDown;
        }

        public int getIsChildProduct() {
            return IsChildProduct;
        }

        public void setIsChildProduct(int IsChildProduct) {
            this.IsChildProduct = IsChildProduct;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public String getEndDateTime() {
            return EndDateTime;
        }

        public void setEndDateTime(String EndDateTime) {
            this.EndDateTime = EndDateTime;
        }

        public String getStartDateTime() {
            return StartDateTime;
        }

        public void setStartDateTime(String StartDateTime) {
            this.StartDateTime = StartDateTime;
        }

        public String getStartVersion() {
            return StartVersion;
        }

        public void setStartVersion(String StartVersion) {
            this.StartVersion = StartVersion;
        }

        public String getEndVersion() {
            return EndVersion;
        }

        public void setEndVersion(String EndVersion) {
            this.EndVersion = EndVersion;
        }

        public cn.DorteMex.Activity.MyHome.entity.HomePageFlowProductConfigModels getHomePageFlowProductConfigModels() {
            return HomePageFlowProductConfigModels;
        }

        public void setHomePageFlowProductConfigModels(cn.DorteMex.Activity.MyHome.entity.HomePageFlowProductConfigModels HomePageFlowProductConfigModels) {
            this.HomePageFlowProductConfigModels = HomePageFlowProductConfigModels;
        }

        public List<HomePageFlowConfigModelsBean> getHomePageFlowConfigModels() {
            return HomePageFlowConfigModels;
        }

        public void setHomePageFlowConfigModels(List<HomePageFlowConfigModelsBean> HomePageFlowConfigModels) {
            this.HomePageFlowConfigModels = HomePageFlowConfigModels;
        }

        @Override
        public HomePageFlowConfigModelsBean newObject() {
            return new HomePageFlowConfigModelsBean();
        }

        @Override
        public void praseFromJson(JsonHelper parser) {
            // Reads the same fifteen keys as the outer praseFromJson and differs only in reading
            // ParentPKid with getString.
            setParentPKid(parser.getString("ParentPKid"));
            setId(parser.getInt("Id"));
            setTitle(parser.getString("Title"));
            setBgImageUrl(parser.getString("BgImageUrl"));
            setLinkUrl(parser.getString("LinkUrl"));
            setUriCount(parser.getString("UriCount"));
            setIsCountDown(parser.getInt("IsCountDown"));
            setIsChildProduct(parser.getInt("IsChildProduct"));
            setTotalCount(parser.getInt("TotalCount"));
            setEndDateTime(parser.getString("EndDateTime"));
            setStartDateTime(parser.getString("StartDateTime"));
            setStartVersion(parser.getString("StartVersion"));
            setEndVersion(parser.getString("EndVersion"));
            setHomePageFlowProductConfigModels(parser.getObject("HomePageFlowProductConfigModels",new HomePageFlowProductConfigModels()));
            // Each child bean asks for its own HomePageFlowConfigModels list with another blank
            // bean, so the same parse steps can apply at each deeper level the helper builds.
            setHomePageFlowConfigModels(parser.getList("HomePageFlowConfigModels",new HomePageFlowConfigModelsBean()));
        }
    }
}

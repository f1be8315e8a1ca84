/*
 * Package-private plain holder for a car activity entry, referenced by AdvertiseDataBean. It holds
 * texts, display colours, several addresses, numeric sort and type codes, and a free-form extra
 * value. It has no parsing or other logic, and every field is reached only through its getter and
 * setter.
 */
package cn.DorteMex.Activity.home.entity;

/**
 * With no access modifier, the class can be named only inside this package, even though
 * AdvertiseDataBean returns it from a public getter.
 */
class HomePageCarActivityModelBean {

    private int id;
    private String title;
    private String description;
    private String name;
    private String url;
    private String remark;
    private String imageUrl;
    private String fileUrl;
    /**
     * sort and type are ints here, whereas ActionResult keeps its sort key as a String.
     */
    private int sort;
    private int type;
    private String mainTitle;
    private String subTitle;
    /**
     * routeUrl is a separate address from url and fileUrl, and the class does not relate them.
     */
    private String routeUrl;
    /**
     * extra is typed Object, so a reader must cast it back to whatever type was stored; nothing
     * here checks that type.
     */
    private Object extra;
    /**
     * The colour fields are stored as the strings given, and nothing here parses them.
     */
    private String mainTitleColor;
    private String subHighlightColor;
    private String mainHighlightColor;
    private String titleColor;
    /**
     * pkid is a String key kept apart from the int id.
     */
    private String pkid;

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getMainTitleColor() {
        return mainTitleColor;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getId() {
        return id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getSort() {
        return sort;
    }

    public String getName() {
        return name;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getSubHighlightColor() {
        return subHighlightColor;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setMainTitleColor(String mainTitleColor) {
        this.mainTitleColor = mainTitleColor;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMainHighlightColor(String mainHighlightColor) {
        this.mainHighlightColor = mainHighlightColor;
    }

    public void setSubHighlightColor(String subHighlightColor) {
        this.subHighlightColor = subHighlightColor;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMainHighlightColor() {
        return mainHighlightColor;
    }

    public String getPkid() {
        return pkid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }
}

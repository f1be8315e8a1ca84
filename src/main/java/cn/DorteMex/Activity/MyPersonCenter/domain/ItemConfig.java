package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

/**
 * @包名: cn.DorteMex.Activity.MyPersonCenter.domain
 * One entry of a module's ContentList (banner or grid item of the member mall). JSON keys follow the
 * neighbours' PascalCase style (the tree does not give them).
 **/
public class ItemConfig implements ListItem<ItemConfig> {

    private String Name;
    private String Description;
    private String ButtonImage;
    private String BannerImage;
    private String LinkUrl;
    private int    Sort;
    private String UriCount;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getButtonImage() {
        return ButtonImage;
    }

    public void setButtonImage(String buttonImage) {
        ButtonImage = buttonImage;
    }

    public String getBannerImage() {
        return BannerImage;
    }

    public void setBannerImage(String bannerImage) {
        BannerImage = bannerImage;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getUriCount() {
        return UriCount;
    }

    public void setUriCount(String uriCount) {
        UriCount = uriCount;
    }

    @Override
    public void praseFromJson(JsonWrapper tree) {
        setName(tree.getString("Name"));
        setDescription(tree.getString("Description"));
        setButtonImage(tree.getString("ButtonImage"));
        setBannerImage(tree.getString("BannerImage"));
        setLinkUrl(tree.getString("LinkUrl"));
        setSort(tree.getInt("Sort"));
        setUriCount(tree.getString("UriCount"));
    }

    @Override
    public ItemConfig newObject() {
        return new ItemConfig();
    }
}

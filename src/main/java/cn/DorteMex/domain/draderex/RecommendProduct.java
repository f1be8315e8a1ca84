/*
 * Models one recommended product with ids, an image, prices kept as strings, its Label list and a
 * routing value. Gson can fill it, mapping most keys by field name and Tabs and MemberPlusPrice by
 * annotation. Alternatively, praseFromJson reads the same keys one by one through JsonHelper. The
 * two paths differ on Type: Gson takes it from the JSON, while praseFromJson fixes it at 1.
 * toString prints a subset of the fields.
 */
package cn.DorteMex.domain.draderex;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendProduct implements ListItem {
    private String ActivityID;
    private String Image;
    /**
     * praseFromJson sets this to 1 whatever the input; only Gson or setType can give it another
     * value.
     */
    private int Type;
    private String Price;
    private String DisplayName;
    private String Pid;
    private String ProductID;
    private String VariantID;
    private String MarketingPrice;
    /**
     * Gson reads this list from the key Tabs, building each element through Label's own key
     * mapping.
     */
    @SerializedName("Tabs")
    private List<Label> labels;
    private String RelateTag;//商品来源
    private boolean HasVideo;// 是否有视频
    private String AppRouter;

    /**
     * Gson reads the key MemberPlusPrice; praseFromJson reads the same key explicitly.
     */
    @SerializedName("MemberPlusPrice")
    private String memberPrice; // 会员价

    public String getActivityID() {
        return ActivityID;
    }

    public String getAppRouter() {
        return AppRouter;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getImage() {
        return Image;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public String getMarketingPrice() {
        return MarketingPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getPid() {
        return Pid;
    }

    public String getPrice() {
        return Price;
    }

    public String getProductID() {
        return ProductID;
    }

    public String getRelateTag() {
        return RelateTag;
    }

    public int getType() {
        return Type;
    }

    public String getVariantID() {
        return VariantID;
    }

    public boolean isHasVideo() {
        return HasVideo;
    }

    @Override
    public RecommendProduct newObject() {
        return new RecommendProduct();
    }
    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setActivityID(jsonHelper.getString("ActivityID"));
        setDisplayName(jsonHelper.getString("DisplayName"));
        setImage(jsonHelper.getString("Image"));
        setPid(jsonHelper.getString("Pid"));
        setPrice(jsonHelper.getString("Price"));
        setMarketingPrice(jsonHelper.getString("MarketingPrice"));
        setMemberPrice(jsonHelper.getString("MemberPlusPrice"));
        setProductID(jsonHelper.getString("ProductID"));
        setVariantID(jsonHelper.getString("VariantID"));
        // Tabs entries become Label items, the same element type the Gson path uses for this list.
        setLabels(jsonHelper.getItemListField("Tabs", new Label()));
        setRelateTag(jsonHelper.getString("RelateTag"));
        // Type is not read from the JSON here, so every item parsed this way reports type 1.
        setType(1);
        setHasVideo(jsonHelper.getBoolean("HasVideo"));
        setAppRouter(jsonHelper.getString("AppRouter"));
    }

    public void setActivityID(String activityID) {
        ActivityID = activityID;
    }

    public void setAppRouter(String appRouter) {
        AppRouter = appRouter;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setHasVideo(boolean hasVideo) {
        HasVideo = hasVideo;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }

    public void setMarketingPrice(String marketingPrice) {
        MarketingPrice = marketingPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setPid(String pid) {
        Pid = pid;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public void setRelateTag(String relateTag) {
        RelateTag = relateTag;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setVariantID(String variantID) {
        VariantID = variantID;
    }

    @Override
    public String toString() {
        // Leaves out MarketingPrice, memberPrice, HasVideo and AppRouter and prints Price without
        // quotes, for example RecommendProduct{ActivityID='a1', Image='x.png', Type=1, Price=9.9,
        // ...}.
        final StringBuilder sb = new StringBuilder("RecommendProduct{");
        sb.append("ActivityID='").append(ActivityID).append('\'');
        sb.append(", Image='").append(Image).append('\'');
        sb.append(", Type=").append(Type);
        sb.append(", Price=").append(Price);
        sb.append(", DisplayName='").append(DisplayName).append('\'');
        sb.append(", Pid='").append(Pid).append('\'');
        sb.append(", ProductID='").append(ProductID).append('\'');
        sb.append(", VariantID='").append(VariantID).append('\'');
        // Label does not override toString, so each entry prints as its class name and identity
        // hash rather than its text.
        sb.append(", labels=").append(labels);
        sb.append(", RelateTag='").append(RelateTag).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

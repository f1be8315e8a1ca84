/*
 * Listing response extending BaseBean: a LinkH5 string plus a PinTuanList of PinTuanListBean
 * entries, each holding one product's prices, counts, begin and end times, labels and sharing
 * fields. No field carries @SerializedName, so with Gson's default naming the JSON keys must match
 * the capitalised field names exactly. Price getters return values formatted by
 * StringUtil.formatPriceString, while the setters and fields keep the raw strings.
 */
package cn.DorteMex.domain.home;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.util.StringUtil;

import java.io.Serializable;
import java.util.List;

public class PinTuanList extends BaseBean {

    /**
     * Field names double as JSON keys here, so renaming LinkH5 or PinTuanList would stop it being
     * filled, without any error, unless an annotation keeps the old key.
     */
    private String LinkH5;
    private List<PinTuanListBean> PinTuanList;

    public String getLinkH5() {
        return LinkH5;
    }

    public void setLinkH5(String linkH5) {
        // The parameter is lowercase and the field capitalised, so the assignment reaches the
        // field without a this prefix.
        LinkH5 = linkH5;
    }

    public List<PinTuanListBean> getPinTuanList() {
        return PinTuanList;
    }

    public void setPinTuanList(List<PinTuanListBean> pinTuanList) {
        PinTuanList = pinTuanList;
    }

    /**
     * Static, so it can be created without an enclosing PinTuanList, which Gson needs in order to
     * build each list element.
     */
    public static class PinTuanListBean implements Serializable {

        private String ActivityId;
        /**
         * BeginTime and EndTime stay unparsed strings; nothing here compares them.
         */
        private String BeginTime;
        /**
         * The counts, limits and Sequence are ints, so any key missing from the JSON reads back as
         * 0, and IsShow, IsYearCard and UseCoupon read back as false.
         */
        private int CurrentGroupCount;
        private int CurrentSoldCount;
        private String EndTime;
        /**
         * FinalPrice, OriginalPrice and SpecialPrice hold the raw strings as received; only their
         * getters apply formatting.
         */
        private String FinalPrice;
        private int GroupCategory;
        private String GroupDescription;
        private int GroupOrderCount;
        private int GroupType;
        /**
         * With Gson, List<?> elements come out as generic JSON values such as maps, lists, strings
         * and numbers rather than typed beans, so callers must cast with care.
         */
        private List<?> GroupUserList;
        private String Image;
        private boolean IsShow;
        private boolean IsYearCard;
        private String Label;
        private List<?> LabelList;
        private int MemberCount;
        private String OriginalPrice;
        private String PID;
        private String ProductGroupId;
        private String ProductName;
        private int Sequence;
        private String ShareId;
        private String ShareImage;
        private String SpecialPrice;
        private int TotalGroupCount;
        private int TotalStockCount;
        private int UpperLimitPerOrder;
        private boolean UseCoupon;

        public String getActivityId() {
            return ActivityId;
        }

        /**
         * Every setter in this class names its parameter like the field, so the this prefix is
         * required; without it the parameter would be assigned to itself and the field would stay
         * unchanged.
         */
        public void setActivityId(String ActivityId) {
            this.ActivityId = ActivityId;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public int getCurrentGroupCount() {
            return CurrentGroupCount;
        }

        public void setCurrentGroupCount(int CurrentGroupCount) {
            this.CurrentGroupCount = CurrentGroupCount;
        }

        public int getCurrentSoldCount() {
            return CurrentSoldCount;
        }

        public void setCurrentSoldCount(int CurrentSoldCount) {
            this.CurrentSoldCount = CurrentSoldCount;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        /**
         * Formats on each call rather than caching, so reading the value never changes what is
         * stored.
         */
        public String getFinalPrice() {
            return StringUtil.formatPriceString(FinalPrice);
        }

        /**
         * Stores the string unformatted; passing in a getter result stores the formatted text, and
         * a later getFinalPrice formats it again.
         */
        public void setFinalPrice(String FinalPrice) {
            this.FinalPrice = FinalPrice;
        }

        public int getGroupCategory() {
            return GroupCategory;
        }

        public void setGroupCategory(int GroupCategory) {
            this.GroupCategory = GroupCategory;
        }

        public String getGroupDescription() {
            return GroupDescription;
        }

        public void setGroupDescription(String GroupDescription) {
            this.GroupDescription = GroupDescription;
        }

        public int getGroupOrderCount() {
            return GroupOrderCount;
        }

        public void setGroupOrderCount(int GroupOrderCount) {
            this.GroupOrderCount = GroupOrderCount;
        }

        public int getGroupType() {
            return GroupType;
        }

        public void setGroupType(int GroupType) {
            this.GroupType = GroupType;
        }

        public List<?> getGroupUserList() {
            return GroupUserList;
        }

        public void setGroupUserList(List<?> GroupUserList) {
            this.GroupUserList = GroupUserList;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        /**
         * Named is plus the field name IsShow, hence the doubled Is.
         */
        public boolean isIsShow() {
            return IsShow;
        }

        public void setIsShow(boolean IsShow) {
            this.IsShow = IsShow;
        }

        public boolean isIsYearCard() {
            return IsYearCard;
        }

        public void setIsYearCard(boolean IsYearCard) {
            this.IsYearCard = IsYearCard;
        }

        public String getLabel() {
            return Label;
        }

        public void setLabel(String Label) {
            this.Label = Label;
        }

        public List<?> getLabelList() {
            return LabelList;
        }

        public void setLabelList(List<?> LabelList) {
            this.LabelList = LabelList;
        }

        public int getMemberCount() {
            return MemberCount;
        }

        public void setMemberCount(int MemberCount) {
            this.MemberCount = MemberCount;
        }

        /**
         * Like getFinalPrice, this runs the raw value through StringUtil.formatPriceString on each
         * call.
         */
        public String getOriginalPrice() {
            return StringUtil.formatPriceString(OriginalPrice);
        }

        public void setOriginalPrice(String OriginalPrice) {
            this.OriginalPrice = OriginalPrice;
        }

        public String getPID() {
            return PID;
        }

        public void setPID(String PID) {
            this.PID = PID;
        }

        public String getProductGroupId() {
            return ProductGroupId;
        }

        public void setProductGroupId(String ProductGroupId) {
            this.ProductGroupId = ProductGroupId;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        /**
         * Sequence is only stored; no code here sorts the list by it.
         */
        public int getSequence() {
            return Sequence;
        }

        public void setSequence(int Sequence) {
            this.Sequence = Sequence;
        }

        public String getShareId() {
            return ShareId;
        }

        public void setShareId(String ShareId) {
            this.ShareId = ShareId;
        }

        public String getShareImage() {
            return ShareImage;
        }

        public void setShareImage(String ShareImage) {
            this.ShareImage = ShareImage;
        }

        /**
         * Applies the same formatting as the other two price getters; Gson writes the field, so
         * serialized output holds the raw value, not this result.
         */
        public String getSpecialPrice() {
            return StringUtil.formatPriceString(SpecialPrice);
        }

        public void setSpecialPrice(String SpecialPrice) {
            this.SpecialPrice = SpecialPrice;
        }

        public int getTotalGroupCount() {
            return TotalGroupCount;
        }

        public void setTotalGroupCount(int TotalGroupCount) {
            this.TotalGroupCount = TotalGroupCount;
        }

        public int getTotalStockCount() {
            return TotalStockCount;
        }

        public void setTotalStockCount(int TotalStockCount) {
            this.TotalStockCount = TotalStockCount;
        }

        public int getUpperLimitPerOrder() {
            return UpperLimitPerOrder;
        }

        public void setUpperLimitPerOrder(int UpperLimitPerOrder) {
            this.UpperLimitPerOrder = UpperLimitPerOrder;
        }

        public boolean isUseCoupon() {
            return UseCoupon;
        }

        public void setUseCoupon(boolean UseCoupon) {
            this.UseCoupon = UseCoupon;
        }
    }
}

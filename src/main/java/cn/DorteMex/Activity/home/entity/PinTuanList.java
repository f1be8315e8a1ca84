/*
 * Holds a group-buy listing: one H5 link for the whole list plus a list of PinTuanListBean items.
 * Each item carries product identity, group and stock counters, three prices, a time window, share
 * data and several flags. Almost everything is plain field storage, written through setters and
 * read back unchanged through getters. The exception is the three price getters, which pass the
 * stored string through StringUtil.formatPriceString on every read. The nested bean implements
 * Serializable on its own, while the outer object extends BaseBean instead.
 */
package cn.DorteMex.Activity.home.entity;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.util.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团数据
 */

public class PinTuanList extends BaseBean {

    /**
     * Link for the list as a whole, separate from any per-item share data; stored and returned as
     * given.
     */
    private String LinkH5;

    /**
     * The getter and setter pass this list reference straight through with no copy, so a caller's
     * later changes to the list it set or got are seen by this object too.
     */
    private List<PinTuanListBean> PinTuanList;

    public String getLinkH5() {
        return LinkH5;
    }

    public List<PinTuanListBean> getPinTuanList() {
        return PinTuanList;
    }

    public void setLinkH5(String LinkH5) {
        this.LinkH5 = LinkH5;
    }

    public void setPinTuanList(List<PinTuanListBean> PinTuanList) {
        this.PinTuanList = PinTuanList;
    }

    /**
     * Static nested, so an item can be created and serialized without an enclosing PinTuanList
     * instance. Primitive int and boolean fields read as 0 or false until set, so an unset count
     * cannot be told apart from a real zero.
     */
    public static class PinTuanListBean implements Serializable {

        private String ActivityId;
        private String ProductGroupId;
        private String PID;
        private String ProductName;
        private String Label;
        /**
         * The group, stock, sold, member and order counts are independent ints. Nothing here
         * checks that a current value stays within its total: for example, a CurrentGroupCount
         * above TotalGroupCount is stored exactly as given.
         */
        private int TotalGroupCount;
        private int CurrentGroupCount;
        /**
         * The three prices are stored as raw strings, but their getters return the result of
         * StringUtil.formatPriceString instead of the stored field. A value read back need not equal the
         * string that was set.
         */
        private String OriginalPrice;
        private String SpecialPrice;
        private String FinalPrice;
        private int GroupType;
        private int GroupCategory;
        /**
         * Begin and end times are kept as strings with no parsing or validation here, so their
         * format is whatever the setter was given.
         */
        private String BeginTime;
        private String EndTime;
        private String GroupDescription;
        private int TotalStockCount;
        private int CurrentSoldCount;
        /**
         * Only stored; nothing in this class sorts or compares items by it.
         */
        private int Sequence;
        private String ShareImage;
        private int MemberCount;
        private int GroupOrderCount;
        /**
         * With a wildcard type, elements can only be read as Object, so callers must cast them,
         * and nothing but null can be added through these references.
         */
        private List<?> LabelList;
        private List<?> GroupUserList;

        private String Image;
        private int UpperLimitPerOrder;
        /**
         * Per-item share id; like the other strings it is stored and returned unchanged with no
         * null handling.
         */
        private String ShareId ;
        private boolean UseCoupon;//是否使用惠卡权益
        private boolean IsYearCard;//是否开通惠卡，或者是否为惠卡用户
         private boolean IsShow ;

        public boolean isUseCoupon() {
            return UseCoupon;
        }

        public void setUseCoupon(boolean useCoupon) {
            UseCoupon = useCoupon;
        }

        public boolean isIsYearCard() {
            return IsYearCard;
        }

        public void setIsYearCard(boolean isYearCard) {
            IsYearCard = isYearCard;
        }

        public String getShareId() {
            return ShareId;
        }

        public void setShareId(String shareId) {
            ShareId = shareId;
        }

        public String getActivityId() {
            return ActivityId;
        }

        public String getProductGroupId() {
            return ProductGroupId;
        }

        public String getPID() {
            return PID;
        }

        public String getProductName() {
            return ProductName;
        }

        public String getLabel() {
            return Label;
        }

        public int getTotalGroupCount() {
            return TotalGroupCount;
        }

        public int getCurrentGroupCount() {
            return CurrentGroupCount;
        }

        /**
         * Each call reformats from the raw field and nothing is cached, so repeated reads repeat
         * the formatting work.
         */
        public String getOriginalPrice() {
            return StringUtil.formatPriceString(OriginalPrice);
        }

        public String getSpecialPrice() {
            return StringUtil.formatPriceString(SpecialPrice);
        }

        public String getFinalPrice() {
            return StringUtil.formatPriceString(FinalPrice);
        }

        public int getGroupType() {
            return GroupType;
        }

        public int getGroupCategory() {
            return GroupCategory;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getGroupDescription() {
            return GroupDescription;
        }

        public int getTotalStockCount() {
            return TotalStockCount;
        }

        public int getCurrentSoldCount() {
            return CurrentSoldCount;
        }

        public int getSequence() {
            return Sequence;
        }

        public String getShareImage() {
            return ShareImage;
        }

        public int getMemberCount() {
            return MemberCount;
        }

        public int getGroupOrderCount() {
            return GroupOrderCount;
        }

        public List<?> getLabelList() {
            return LabelList;
        }

        public List<?> getGroupUserList() {
            return GroupUserList;
        }

        public String getImage() {
            return Image;
        }

        public void setActivityId(String ActivityId) {
            this.ActivityId = ActivityId;
        }

        public void setProductGroupId(String ProductGroupId) {
            this.ProductGroupId = ProductGroupId;
        }

        public void setPID(String PID) {
            this.PID = PID;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public void setLabel(String Label) {
            this.Label = Label;
        }

        public void setTotalGroupCount(int TotalGroupCount) {
            this.TotalGroupCount = TotalGroupCount;
        }

        public void setCurrentGroupCount(int CurrentGroupCount) {
            this.CurrentGroupCount = CurrentGroupCount;
        }

        public void setOriginalPrice(String OriginalPrice) {
            this.OriginalPrice = OriginalPrice;
        }

        public void setSpecialPrice(String SpecialPrice) {
            this.SpecialPrice = SpecialPrice;
        }

        public void setFinalPrice(String FinalPrice) {
            this.FinalPrice = FinalPrice;
        }

        public void setGroupType(int GroupType) {
            this.GroupType = GroupType;
        }

        public void setGroupCategory(int GroupCategory) {
            this.GroupCategory = GroupCategory;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public void setGroupDescription(String GroupDescription) {
            this.GroupDescription = GroupDescription;
        }

        public void setTotalStockCount(int TotalStockCount) {
            this.TotalStockCount = TotalStockCount;
        }

        public void setCurrentSoldCount(int CurrentSoldCount) {
            this.CurrentSoldCount = CurrentSoldCount;
        }

        public void setSequence(int Sequence) {
            this.Sequence = Sequence;
        }

        public void setShareImage(String ShareImage) {
            this.ShareImage = ShareImage;
        }

        public void setMemberCount(int MemberCount) {
            this.MemberCount = MemberCount;
        }

        public void setLabelList(List<?> LabelList) {
            this.LabelList = LabelList;
        }

        public void setGroupUserList(List<?> GroupUserList) {
            this.GroupUserList = GroupUserList;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        /**
         * Per-order cap exactly as set, 0 when unset; nothing here checks it against the stock or
         * sold counts.
         */
        public int getUpperLimitPerOrder() {
            return UpperLimitPerOrder;
        }

        public void setUpperLimitPerOrder(int upperLimitPerOrder) {
            UpperLimitPerOrder = upperLimitPerOrder;
        }

        public boolean isIsShow() {
            return IsShow;
        }

        public void setIsShow(boolean isShow) {
            IsShow = isShow;
        }
    }
}

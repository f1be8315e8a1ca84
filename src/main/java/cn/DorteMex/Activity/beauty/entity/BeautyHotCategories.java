/*
 * Carries a response code, a message and a list of hot beauty categories. Because it extends
 * DataBean instead of BaseBean, it declares its own Code and Message, and isSuccessful treats only
 * the code "1" as success. Each entry merges category fields (id, name, sort value, url, id lists,
 * group, highlight) with module fields (ModuleId, ModuleName, Default) and a local selection flag,
 * isSelect. As a list row it is never sticky and always uses item_beauty_hot_store_list.
 */
package cn.DorteMex.Activity.beauty.entity;

import android.text.TextUtils;

import cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter.StickyHeaderViewAdapter;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter.DataBean;
import cn.DorteMex.android.R;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * This class is both the response wrapper, carrying Code and Message, and a row in the
 * sticky-header list through DataBean.
 */
public class BeautyHotCategories extends DataBean implements Serializable {


    /**
     * Kept as text; isSuccessful compares it to "1" exactly, so "01" or " 1" count as failure.
     */
    private String Code;
    private String Message;

    /**
     * Filled from "HotBeautyCategories" or "data"; it stays null when neither key is present.
     */
    @SerializedName(value = "HotBeautyCategories", alternate = {"data"})
    private List<HotBeautyCategoriesEntity> HotBeautyCategories;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<HotBeautyCategoriesEntity> getHotBeautyCategories() {
        return HotBeautyCategories;
    }

    public void setHotBeautyCategories(List<HotBeautyCategoriesEntity> HotBeautyCategories) {
        this.HotBeautyCategories = HotBeautyCategories;
    }

    /**
     * TextUtils.equals tolerates null, so a missing Code returns false instead of throwing. For
     * example, Code "1" gives true, while "0" or null gives false.
     */
    public boolean isSuccessful() {
        return TextUtils.equals("1", getCode());
    }

    public static class HotBeautyCategoriesEntity implements Serializable {

        /**
         * Both id and name accept a lowercase key or the older CategoryId/CategoryName key.
         */
        @SerializedName(value = "id", alternate = {"CategoryId"})
        private int id;
        @SerializedName(value = "name", alternate = {"CategoryName"})
        private String name;
        /**
         * These fields carry no SerializedName, so they match only keys spelled exactly like the
         * field names.
         */
        private int sortValue;
        private String url;
        private List<String> activityTypeList;
        private List<Integer> categoryIdList;

        private int categoryGroupId;

        /**
         * Initialized to false; the class has an implicit no-argument constructor, so Gson runs
         * this initializer and the flag stays false when the key is absent.
         */
        private boolean isSelect = false;

        private int highlight;

        private String relationType;
        private String ModuleId;
        private String ModuleName;
        /**
         * Matched only from the key "Default", unlike the flags in BeautyCategories, which also
         * accept "chose".
         */
        private boolean Default;

        public List<String> getActivityTypeList() {
            return activityTypeList;
        }

        public void setActivityTypeList(List<String> activityTypeList) {
            this.activityTypeList = activityTypeList;
        }

        public int getCategoryGroupId() {
            return categoryGroupId;
        }

        public void setCategoryGroupId(int categoryGroupId) {
            this.categoryGroupId = categoryGroupId;
        }

        public List<Integer> getCategoryIdList() {
            return categoryIdList;
        }

        public void setCategoryIdList(List<Integer> categoryIdList) {
            this.categoryIdList = categoryIdList;
        }

        public int getHighlight() {
            return highlight;
        }

        public void setHighlight(int highlight) {
            this.highlight = highlight;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public String getModuleId() {
            return ModuleId;
        }

        public void setModuleId(String ModuleId) {
            this.ModuleId = ModuleId;
        }

        public String getModuleName() {
            return ModuleName;
        }

        public void setModuleName(String ModuleName) {
            this.ModuleName = ModuleName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRelationType() {
            return relationType;
        }

        public void setRelationType(String relationType) {
            this.relationType = relationType;
        }

        public int getSortValue() {
            return sortValue;
        }

        public void setSortValue(int sortValue) {
            this.sortValue = sortValue;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isDefault() {
            return Default;
        }

        public void setDefault(boolean aDefault) {
            Default = aDefault;
        }
    }

    /**
     * The entries do not override toString, so the list prints each entry as its class name and
     * hash code.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BeautyHotCategories{");
        sb.append("Code='").append(Code).append('\'');
        sb.append(", Message='").append(Message).append('\'');
        sb.append(", HotBeautyCategories=").append(HotBeautyCategories);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Returns false, so this row is never pinned as a header by the sticky-header adapter.
     */
    @Override
    public boolean shouldSticky() {
        return false;
    }

    /**
     * Ignores the adapter argument and always returns the same layout.
     */
    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter type) {
        return R.layout.item_beauty_hot_store_list;
    }

}

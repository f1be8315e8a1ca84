/*
 * Two-level tree of beauty service categories: each top-level module holds child categories, and
 * both levels carry a default-selection flag. Every field accepts two JSON keys through
 * SerializedName: a short lowercase one (data, id, name, chose, childCategories, showName) and a
 * capitalized one matching the field name.
 */
package cn.DorteMex.Activity.beauty.entity;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 美容服务所有分类信息
 */

public class BeautyCategories extends BaseBean {

    /**
     * Read from "data" or "Categories"; when both appear, Gson keeps the last one it parses. When
     * neither appears the list stays null, so callers must check it before iterating.
     */
    @SerializedName(value = "data", alternate = {"Categories"})
    private List<CategoriesEntity> Categories;

    public List<CategoriesEntity> getCategories() {
        return Categories;
    }

    public void setCategories(List<CategoriesEntity> Categories) {
        this.Categories = Categories;
    }

    public static class CategoriesEntity implements Serializable {

        /**
         * A String here, while the child CategoryId below is an int, so the two ids cannot be
         * compared directly.
         */
        @SerializedName(value = "id", alternate = {"ModuleId"})
        private String ModuleId;
        @SerializedName(value = "name", alternate = {"ModuleName"})
        private String ModuleName;
        /**
         * Mapped from "chose" or "Default"; a missing key leaves the primitive false, so no module
         * counts as default unless the response says so.
         */
        @SerializedName(value = "chose", alternate = {"Default"})
        private boolean Default;
        @SerializedName(value = "childCategories", alternate = {"ChildModules"})
        private List<ChildModulesEntity> ChildModules;

        public List<ChildModulesEntity> getChildModules() {
            return ChildModules;
        }

        public void setChildModules(List<ChildModulesEntity> ChildModules) {
            this.ChildModules = ChildModules;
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

        public boolean isDefault() {
            return Default;
        }

        public void setDefault(boolean Default) {
            this.Default = Default;
        }

        public static class ChildModulesEntity implements Serializable {

            /**
             * An int, so a non-numeric id such as "abc" makes Gson throw while parsing instead of
             * storing it.
             */
            @SerializedName(value = "id", alternate = {"CategoryId"})
            private int CategoryId;
            @SerializedName(value = "showName", alternate = {"CategoryName"})
            private String CategoryName;
            /**
             * Uses the same "chose"/"Default" mapping as the parent flag but is kept per child;
             * nothing here limits how many children are marked.
             */
            @SerializedName(value = "chose", alternate = {"Default"})
            private boolean Default;

            public int getCategoryId() {
                return CategoryId;
            }

            public void setCategoryId(int CategoryId) {
                this.CategoryId = CategoryId;
            }

            public String getCategoryName() {
                return CategoryName;
            }

            public void setCategoryName(String CategoryName) {
                this.CategoryName = CategoryName;
            }

            public boolean isDefault() {
                return Default;
            }

            public void setDefault(boolean Default) {
                this.Default = Default;
            }
        }
    }
}

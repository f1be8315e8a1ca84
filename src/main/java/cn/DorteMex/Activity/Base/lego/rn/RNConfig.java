/*
 * Holds a Serializable page configuration: a list of RN component descriptors plus a content list
 * kept as a raw Gson JsonElement, left unparsed here. Each component carries its type, name,
 * bundle name and a mutable bundle-loaded flag, and can report whether its type is the default
 * one.
 */
package cn.DorteMex.Activity.Base.lego.rn;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.List;

/**
 * RN 页面配置
 */
public class RNConfig implements Serializable {
    private List<Component> componentList;
    /**
     * Stays an unparsed JsonElement; any structure is read by whoever consumes it.
     */
    private JsonElement contentList;

    public List<Component> getComponentList() {
        return componentList;
    }

    public JsonElement getContentList() {
        return contentList;
    }

    public void setComponentList(List<Component> componentList) {
        this.componentList = componentList;
    }

    public void setContentList(JsonElement contentList) {
        this.contentList = contentList;
    }

    @NonNull
    @Override
    public String toString() {
        return "RNConfig{" +
                "componentList=" + componentList +
                ", contentList=" + contentList +
                '}';
    }

    public static class Component implements Serializable {
        private String componentType;
        private String componentName;
        private String bundleName;
        /**
         * Set at runtime through setBundleLoaded and left out of toString.
         */
        private boolean isBundleLoaded;

        public String getBundleName() {
            return bundleName;
        }

        public String getComponentName() {
            return componentName;
        }

        public String getComponentType() {
            return componentType;
        }

        public boolean isBundleLoaded() {
            return isBundleLoaded;
        }

        public boolean isDefaultComponent() {
            // TextUtils.equals is null-safe, so a null type returns false instead of throwing.
            return TextUtils.equals(this.componentType, "default");
        }

        public void setBundleLoaded(boolean bundleLoaded) {
            isBundleLoaded = bundleLoaded;
        }

        public void setBundleName(String bundleName) {
            this.bundleName = bundleName;
        }

        public void setComponentName(String componentName) {
            this.componentName = componentName;
        }

        public void setComponentType(String componentType) {
            this.componentType = componentType;
        }

        @Override
        public String toString() {
            return "Component{" +
                    "componentType='" + componentType + '\'' +
                    ", componentName='" + componentName + '\'' +
                    ", bundleName='" + bundleName + '\'' +
                    '}';
        }
    }
}

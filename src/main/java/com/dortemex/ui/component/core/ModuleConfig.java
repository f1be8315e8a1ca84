/*
 * Holds the settings of one page module: its code and id, type, display order, visibility,
 * downgrade and monochrome flags, and JSON content and extra config. Instances sort by moduleOrder
 * through compareTo, and getModuleKey joins code and id into one string. Java serialization is
 * customised: the regular fields are written first, then the two JSON elements as text, and
 * readObject reads them back in that order. The extraData bundle is transient, so it is not
 * written by serialization.
 */
package com.dortemex.ui.component.core;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

/**
 * <p>Description: 模板/rn配置信息管理类</p>
 */
public class ModuleConfig implements Serializable, Comparable<ModuleConfig> {

    /**
     * 模块标识Code
     */
    private String moduleCode;
    /**
     * 模块ID
     */
    private String moduleId;


    /**
     * 模块类型
     */
    private int moduleType = 1;
    /**
     * 模块位置排序
     */
    private int moduleOrder;
    /**
     * 模块是否展示
     */
    private boolean isShow = true;
    /**
     * 模块是否降级
     */
    private boolean isDowngradeable;
    /**
     * 模块配置信息
     */
    private com.google.gson.JsonElement content;
    /**
     * 额外的配置项，可以放一些自己想配置的属性信息
     */
    private com.google.gson.JsonElement extraConfig;
    /**
     * 模块是否为灰色模式
     */
    private boolean monochromeMode;


    /**
     * 页面Url，Module并无页面Url，需要携带到RN
     */
    @Deprecated
    private String pageUrl;
    /**
     * 额外的数据
     */
    @Deprecated
    private transient Bundle extraData;


    public ModuleConfig() {
    }


    /**
     * Passes an empty sizeActual, which neither constructor stores; moduleType stays 1 and isShow
     * stays true from the field initialisers.
     */
    public ModuleConfig(String moduleCode, String moduleId, int index) {
        this(moduleCode, moduleId, "", index);
    }

    public ModuleConfig(String moduleCode, String moduleId, String sizeActual, int index) {
        this.moduleCode = moduleCode;
        this.moduleId = moduleId;
        this.moduleOrder = index;
    }

    /**
     * Like the three-argument form, with pageUrl also set; sizeActual is again dropped.
     */
    public ModuleConfig(String moduleCode, String moduleId, String sizeActual, int index, String pageUrl) {
        this.moduleCode = moduleCode;
        this.moduleId = moduleId;
        this.moduleOrder = index;
        this.pageUrl = pageUrl;
    }

    /**
     * Every field is taken over through its setter, so content, extraConfig and extraData end up
     * as the same objects that config holds, not separate copies.
     */
    public void copyModuleConfig(@NonNull ModuleConfig config) {
        setModuleCode(config.getModuleCode());
        setModuleId(config.getModuleId());
        setModuleOrder(config.getModuleOrder());
        setModuleType(config.getModuleType());
        setShow(config.isShow());
        setDowngradeable(config.isDowngradeable());
        setContent(config.getContent());
        setExtraConfig(config.getExtraConfig());
        setMonochromeMode(config.isMonochromeMode());

        setPageUrl(config.getPageUrl());
        setExtraData(config.getExtraData());
    }

    /**
     * ------------以下为 get 方法-----------
     */



    public com.google.gson.JsonElement getContent() {
        return content;
    }

    public com.google.gson.JsonElement getExtraConfig() {
        return extraConfig;
    }

    @Deprecated
    public Bundle getExtraData() {
        return extraData;
    }


    /**
     * Returns the same value as getModuleOrder, which the constructors set from their index
     * argument.
     */
    public int getIndex() {
        return moduleOrder;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public String getModuleId() {
        return moduleId;
    }


    /**
     * For example, code "banner" and id "12" give "banner_12"; a null code or id becomes the text
     * "null" through string concatenation.
     */
    public String getModuleKey() {
        return getModuleCode() + "_" + getModuleId();
    }

    public int getModuleOrder() {
        return moduleOrder;
    }


    public int getModuleType() {
        return moduleType;
    }

    @Deprecated
    public String getPageUrl() {
        return pageUrl;
    }

    public boolean isDowngradeable() {
        return isDowngradeable;
    }

    public boolean isMonochromeMode() {
        return monochromeMode;
    }

    /**
     * True only when moduleType is 2; the default type 1 makes both isRN and isSmartUI false.
     */
    public boolean isRN() {
        return moduleType == 2;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isSmartUI() {
        return moduleType == 3;
    }



    /**
     * ------------以下为 set 方法------------
     */




    public void setContent(com.google.gson.JsonElement content) {
        this.content = content;
    }

    public void setDowngradeable(boolean downgradeable) {
        isDowngradeable = downgradeable;
    }

    public void setExtraConfig(com.google.gson.JsonElement extraConfig) {
        this.extraConfig = extraConfig;
    }


    @Deprecated
    public void setExtraData(Bundle extraData) {
        this.extraData = extraData;
    }


    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleOrder(int moduleOrder) {
        this.moduleOrder = moduleOrder;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setMonochromeMode(boolean monochromeMode) {
        this.monochromeMode = monochromeMode;
    }

    @Deprecated
    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * JSON elements are written as their JSON text after the regular fields.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The JSON fields are put as null here, so defaultReadObject on the reading side leaves
        // them null until the text that follows is parsed.
        ObjectOutputStream.PutField fields = out.putFields();
        fields.put("moduleCode", moduleCode);
        fields.put("moduleId", moduleId);
        fields.put("moduleType", moduleType);
        fields.put("moduleOrder", moduleOrder);
        fields.put("isShow", isShow);
        fields.put("isDowngradeable", isDowngradeable);
        fields.put("content", null);
        fields.put("extraConfig", null);
        fields.put("monochromeMode", monochromeMode);
        fields.put("pageUrl", pageUrl);
        out.writeFields();
        // A null element is written as a null string, and readObject turns it back into null;
        // these two writes must stay in the same order as the two reads.
        out.writeObject(content == null ? null : content.toString());
        out.writeObject(extraConfig == null ? null : extraConfig.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Restores the regular fields first, which matches the putFields layout written by
        // writeObject.
        in.defaultReadObject();
        try {
            String contentJson = (String) in.readObject();
            String extraConfigJson = (String) in.readObject();
            // The JSON text is parsed back into an element; for example, content {"a":1} is
            // written as the string {"a":1} and read back as an equal JsonObject.
            content = contentJson == null ? null : new com.google.gson.JsonParser().parse(contentJson);
            extraConfig = extraConfigJson == null ? null
                    : new com.google.gson.JsonParser().parse(extraConfigJson);
        } catch (OptionalDataException e) {
            // Streams written without the JSON text carry no content or extra config.
            if (!e.eof) {
                // An OptionalDataException whose eof flag is false means primitive data is waiting
                // instead of the strings, so it is passed on to the caller.
                throw e;
            }
        }
    }

    /**
     * 使用排序的机制
     */
    @Override
    public int compareTo(@NonNull ModuleConfig other) {
        // Comparing instead of subtracting keeps the sign right at the int limits; for example,
        // order Integer.MIN_VALUE against 1 gives -1, where subtraction would overflow to a
        // positive number. Equal orders give 0.
        return this.moduleOrder < other.moduleOrder ? -1 :
                (this.moduleOrder > other.moduleOrder ? 1 : 0);
    }
}

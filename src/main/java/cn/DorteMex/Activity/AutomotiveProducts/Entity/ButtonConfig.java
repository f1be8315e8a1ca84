/*
 * Describes one configurable button: titles, style, order, event type, and the brand and
 * flagship-store data shown with it. It can be filled by Gson through the annotated fields, which
 * also accept keys with a lowercase first letter, or by praseFromJson, which reads only the
 * capitalized keys. Instances sort by buttonOrder, copyObject clones one through BeanCopyUtil, and
 * a flag decides whether the log title is the main title or the subtitle.
 */
package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import androidx.annotation.NonNull;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.BeanCopyUtil;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.InvocationTargetException;

public class ButtonConfig implements ListItem, Comparable<ButtonConfig> {

    /**
     * Chooses which title getButtonLogTitle returns; it is true by default, so the main title is
     * used unless setLogMainTitle(false) is called.
     */
    private boolean logMainTitle = true;
    /**
     * Gson writes the value key and, when reading, accepts either the value key or the alternate
     * key.
     */
    @SerializedName(value = "IsShowCustomer", alternate = {"isShowCustomer"})
    private boolean isShowCustomer;

    @SerializedName(value = "IsShowCart", alternate = {"isShowCart"})
    private boolean isShowCart;

    @SerializedName(value = "ButtonOrder", alternate = {"buttonOrder"})
    private int buttonOrder;

    @SerializedName(value = "ButtonTitle", alternate = {"buttonTitle"})
    private String buttonTitle;

    @SerializedName(value = "ButtonSubTitle", alternate = {"buttonSubTitle"})
    private String buttonSubTitle;
    /**
     * 按钮样式
     */
    @SerializedName(value = "ButtonStyle", alternate = {"buttonStyle"})
    private int buttonStyle;

    @SerializedName(value = "EventType", alternate = {"eventType"})
    private String eventType;

    /**
     * Without an annotation, Gson matches this field by its own name; praseFromJson never sets it.
     */
    private String routerUrl;

    /**
     * 旗舰店是否支持门店
     */
    private boolean supportToStore;
    /**
     * Here alternate is a single string rather than an array, which Java accepts for an
     * array-valued annotation element.
     */
    @SerializedName(value = "AdvertisingMapUrl",alternate = "advertisingMapUrl")
    private String AdvertisingMapUrl;
    /**
     * 背景图片地址
     */
    @SerializedName(value = "BackgroundUrl",alternate = "backgroundUrl")
    private String BackgroundUrl;
    /**
     * 商品品牌
     */
    @SerializedName(value = "Brand",alternate = "brand")
    private String Brand;
    /**
     * 旗舰店Id
     */
    @SerializedName(value = "FlagshipStoreId",alternate = "flagshipStoreId")
    private int FlagshipStoreId;
    /**
     * 商品品牌LogoUrl
     */
    @SerializedName(value = "LogoUrl",alternate = "logoUrl")
    private String LogoUrl;
    /**
     * 旗舰店名
     */
    @SerializedName(value = "FlagshipStoreName",alternate = "flagshipStoreName")
    private String FlagshipStoreName;
    /**
     * 标签
     */
    @SerializedName(value = "Label",alternate = "label")
    private String Label;
    /**
     * 是否展示旗舰店按钮
     */
    @SerializedName(value = "ShowFlagshipButton",alternate = "showFlagshipButton")
    private boolean ShowFlagshipButton;
    /**
     * 是否收藏
     */
    private String favorite;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public int getButtonOrder() {
        return buttonOrder;
    }

    public void setButtonOrder(int buttonOrder) {
        this.buttonOrder = buttonOrder;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getButtonSubTitle() {
        return buttonSubTitle;
    }

    public void setButtonSubTitle(String buttonSubTitle) {
        this.buttonSubTitle = buttonSubTitle;
    }

    public boolean isShowCustomer() {
        return isShowCustomer;
    }

    public void setShowCustomer(boolean showCustomer) {
        isShowCustomer = showCustomer;
    }

    public boolean isShowCart() {
        return isShowCart;
    }

    public void setShowCart(boolean showCart) {
        isShowCart = showCart;
    }

    public int getButtonStyle() {
        return buttonStyle;
    }

    public void setButtonStyle(int buttonStyle) {
        this.buttonStyle = buttonStyle;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public boolean isSupportToStore() {
        return supportToStore;
    }

    public void setSupportToStore(boolean supportToStore) {
        this.supportToStore = supportToStore;
    }

    /**
     * Reads only the capitalized keys; routerUrl, supportToStore, favorite and logMainTitle are
     * left as they were.
     */
    @Override
    public void praseFromJson(JsonWrapper jw) {
        setShowCustomer(jw.getBoolean("IsShowCustomer"));
        setShowCart(jw.getBoolean("IsShowCart"));
        setButtonOrder(jw.getInt("ButtonOrder"));
        setButtonTitle(jw.getString("ButtonTitle"));
        setButtonSubTitle(jw.getString("ButtonSubTitle"));
        setButtonStyle(jw.getInt("ButtonStyle"));
        setEventType(jw.getString("EventType"));
        setAdvertisingMapUrl(jw.getString("AdvertisingMapUrl"));
        setBackgroundUrl(jw.getString("BackgroundUrl"));
        setBrand(jw.getString("Brand"));
        setFlagshipStoreId(jw.getInt("FlagshipStoreId"));
        setLogoUrl(jw.getString("LogoUrl"));
        setFlagshipStoreName(jw.getString("FlagshipStoreName"));
        setLabel(jw.getString("Label"));
        setShowFlagshipButton(jw.getBoolean("ShowFlagshipButton"));
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getAdvertisingMapUrl() {
        return AdvertisingMapUrl;
    }

    public void setAdvertisingMapUrl(String advertisingMapUrl) {
        AdvertisingMapUrl = advertisingMapUrl;
    }

    public String getBackgroundUrl() {
        return BackgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        BackgroundUrl = backgroundUrl;
    }

    public int getFlagshipStoreId() {
        return FlagshipStoreId;
    }

    public void setFlagshipStoreId(int flagshipStoreId) {
        FlagshipStoreId = flagshipStoreId;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public String getFlagshipStoreName() {
        return FlagshipStoreName;
    }

    public void setFlagshipStoreName(String flagshipStoreName) {
        FlagshipStoreName = flagshipStoreName;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public boolean isShowFlagshipButton() {
        return ShowFlagshipButton;
    }

    public void setShowFlagshipButton(boolean showFlagshipButton) {
        ShowFlagshipButton = showFlagshipButton;
    }

    /**
     * Returns null when the reflective copy fails for any of the four caught reasons, after
     * reporting the exception, so callers must check the result.
     */
    public ButtonConfig copyObject() {
        ButtonConfig buttonConfig = null;
        try {
            buttonConfig = (ButtonConfig) BeanCopyUtil.copy(this);
        } catch (IllegalAccessException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        } catch (InstantiationException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return buttonConfig;
    }

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public void setLogMainTitle(boolean logMainTitle) {
        this.logMainTitle = logMainTitle;
    }

    /**
     * Example: with logMainTitle false, a button titled "Buy" with subtitle "Now" logs "Now".
     */
    public String getButtonLogTitle() {
        return logMainTitle ? buttonTitle : buttonSubTitle;
    }

    /**
     * Sorts ascending by buttonOrder: orders 3 and 5 give -2, so the button with order 3 comes
     * first, and equal orders compare as 0.
     */
    @Override
    public int compareTo(@NonNull ButtonConfig o) {
        return buttonOrder - o.getButtonOrder();
    }

    /**
     * Returns a blank ButtonConfig with default values; no fields are copied from this one.
     */
    @Override
    public ButtonConfig newObject() {
        return new ButtonConfig();
    }

    /**
     * Used by newObject; every field keeps its Java default except logMainTitle, which starts
     * true.
     */
    public ButtonConfig() {
    }

    /**
     * Leaves buttonOrder at 0 and eventType null; logMainTitle still starts true.
     */
    public ButtonConfig(String buttonTitle, String buttonSubTitle, int buttonStyle) {
        this.buttonTitle = buttonTitle;
        this.buttonSubTitle = buttonSubTitle;
        this.buttonStyle = buttonStyle;
    }

    /**
     * Also sets the order and event type; the brand and store fields stay unset.
     */
    public ButtonConfig(int buttonOrder, String buttonTitle, String buttonSubTitle, int buttonStyle, String eventType) {
        this.buttonOrder = buttonOrder;
        this.buttonTitle = buttonTitle;
        this.buttonSubTitle = buttonSubTitle;
        this.buttonStyle = buttonStyle;
        this.eventType = eventType;
    }
}

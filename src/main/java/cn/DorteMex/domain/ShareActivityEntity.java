/*
 * Holds a share-activity description: a flag, a text, two URLs, a points value and two further
 * share texts. It can be filled two ways. Gson maps the keys named in the @SerializedName
 * annotations, and praseFromJson, required by ListItem, reads the same keys through JsonHelper.
 * newObject supplies a blank instance.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

public class ShareActivityEntity implements ListItem {

    /**
     * ShareActivityText: 分享文案
     * Integral: 分享得积分
     * Share: 分享后获得积分文案
     * ShareDescribe: 分享描述
     */
    @SerializedName("IsShareActivity")
    private boolean IsShareActivity;
    @SerializedName("ShareActivityText")
    private String ShareActivityText;
    @SerializedName("ShareActivityUrlNew")
    private String ShareActivityUrlNew;
    /**
     * This field is read from the key "ShareActivityUrl", not from its own name. praseFromJson
     * uses the same key, so both parsing paths fill it from one place.
     */
    @SerializedName("ShareActivityUrl")
    private String ShareActivityUrlForTire;
    @SerializedName("Integral")
    private int Integral;
    @SerializedName("Share")
    private String Share;
    @SerializedName("ShareDescribe")
    private String ShareDescribe;

    public boolean isShareActivity() {
        return IsShareActivity;
    }

    public String getShareActivityText() {
        return ShareActivityText;
    }

    public String getShareActivityUrlNew() {
        return ShareActivityUrlNew;
    }

    public String getShareActivityUrlForTire() {
        return ShareActivityUrlForTire;
    }

    public int getIntegral() {
        return Integral;
    }

    public String getShare() {
        return Share;
    }

    public String getShareDescribe() {
        return ShareDescribe;
    }

    public void setShareActivity(boolean shareActivity) {
        IsShareActivity = shareActivity;
    }

    public void setShareActivityText(String shareActivityText) {
        ShareActivityText = shareActivityText;
    }

    public void setShareActivityUrlNew(String shareActivityUrlNew) {
        ShareActivityUrlNew = shareActivityUrlNew;
    }

    public void setShareActivityUrlForTire(String shareActivityUrlForTire) {
        ShareActivityUrlForTire = shareActivityUrlForTire;
    }

    public void setIntegral(int integral) {
        Integral = integral;
    }

    public void setShare(String share) {
        Share = share;
    }

    public void setShareDescribe(String shareDescribe) {
        ShareDescribe = shareDescribe;
    }

    @Override
    public void praseFromJson(JsonHelper json) {
        setShareActivity(json.getBoolean("IsShareActivity"));
        setShareActivityText(json.getString("ShareActivityText"));
        setShareActivityUrlNew(json.getString("ShareActivityUrlNew"));
        setShareActivityUrlForTire(json.getString("ShareActivityUrl"));
        setIntegral(json.getInt("Integral"));
        setShare(json.getString("Share"));
        setShareDescribe(json.getString("ShareDescribe"));
    }

    @Override
    public ShareActivityEntity newObject() {
        return new ShareActivityEntity();
    }

    @Override
    public String toString() {
        return "ShareActivityEntity{" +
                "IsShareActivity=" + IsShareActivity +
                ", ShareActivityText='" + ShareActivityText + '\'' +
                ", ShareActivityUrlNew='" + ShareActivityUrlNew + '\'' +
                ", Integral=" + Integral +
                ", Share='" + Share + '\'' +
                ", ShareDescribe='" + ShareDescribe + '\'' +
                '}';
    }
}

/*
 * Holds one maintenance package read from JSON: display strings, a nested list of
 * NewMaintenanceItem, a default-expand flag, a reason string with its reason model, and the
 * derived isWithAtop flag. praseFromJson reads the plain fields through JsonHelper, then walks the
 * raw AlternateInstallTypes array to set isWithAtop.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PackageNewMaintenceItem implements ListItem {

    private String PackageType;
    private String ZhName;
    private String SuggestTip;
    private String Tips;
    /**
     * Package-private, unlike the other fields, so classes in this package can reach the list
     * without the getter.
     */
    List<NewMaintenanceItem> Items;
    private String InAdapteReason;
    private boolean IsDefaultExpand;
    private boolean isWithAtop;
    private InAdapteReasonModel InAdapteReasonModel;

    public String getInAdapteReason() {
        return InAdapteReason;
    }

    public void setInAdapteReason(String inAdapteReason) {
        InAdapteReason = inAdapteReason;
    }

    public InAdapteReasonModel getInAdapteReasonModel() {
        return InAdapteReasonModel;
    }

    public void setInAdapteReasonModel(InAdapteReasonModel inAdapteReasonModel) {
        InAdapteReasonModel = inAdapteReasonModel;
    }

    public boolean getIsDefaultExpand() {
        return IsDefaultExpand;
    }

    public void setIsDefaultExpand(boolean isDefaultExpand) {
        IsDefaultExpand = isDefaultExpand;
    }

    public String getPackageType() {
        return PackageType;
    }

    public void setPackageType(String packageType) {
        PackageType = packageType;
    }

    public String getZhName() {
        return ZhName;
    }

    public void setZhName(String zhName) {
        ZhName = zhName;
    }

    public String getSuggestTip() {
        return SuggestTip;
    }

    public void setSuggestTip(String suggestTip) {
        SuggestTip = suggestTip;
    }

    public String getTips() {
        return Tips;
    }

    public void setTips(String tips) {
        Tips = tips;
    }

    public List<NewMaintenanceItem> getItems() {
        return Items;
    }

    public void setItems(List<NewMaintenanceItem> items) {
        Items = items;
    }

    public boolean isWithAtop() {
        return isWithAtop;
    }

    public void setWithAtop(boolean withAtop) {
        isWithAtop = withAtop;
    }

    @Override
    public void praseFromJson(JsonHelper d) {
        setItems(d.getList("Items", new NewMaintenanceItem()));
        setInAdapteReason(d.getString("InAdapteReason"));
        setPackageType(d.getString("PackageType"));
        setIsDefaultExpand(d.getBoolean("IsDefaultExpand"));
        setZhName(d.getString("ZhName"));
        setSuggestTip(d.getString("SuggestTip"));
        setTips(d.getString("Tips"));
        setInAdapteReasonModel(d.getObject("InAdapteReasonModel", new InAdapteReasonModel()));
        // Each pass overwrites isWithAtop, so only the last element decides it: types [WithAtop,
        // Other] give false, while [Other, WithoutAtop] give true, and a final element that is not
        // an object also gives false.
        JSONArray array = d.getJsonArray("AlternateInstallTypes");
        if (null != array && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (null != object) {
                    // Either type name sets the flag true; the empty default means an element
                    // without a Type key gives false.
                    setWithAtop("WithAtop".equals(object.optString("Type", ""))
                            || "WithoutAtop".equals(object.optString("Type", "")));
                } else {
                    setWithAtop(false);
                }
            }
        } else {
            // A missing or empty array sets false explicitly, so reparsing an instance never keeps
            // an earlier true.
            setWithAtop(false);
        }

    }

    @Override
    public PackageNewMaintenceItem newObject() {
        return new PackageNewMaintenceItem();
    }


}

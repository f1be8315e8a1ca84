package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;
import java.util.List;

/**
 * An install type of a maintenance category: its type code, Chinese name, whether all items are
 * needed, the types it is contained by and the texts that describe it.
 */
public class InstallTypesBeen implements ListItem {

    private String Type;
    private String ZhName;
    private boolean NeedAll;
    private List<String> ContainedByTypes;
    private List<TextsBean> Infos;
    /** Price of this install type; JSON key in the PascalCase of the fields above (not given by the tree). */
    private String Price;

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getZhName() {
        return ZhName;
    }

    public void setZhName(String zhName) {
        ZhName = zhName;
    }

    public boolean isNeedAll() {
        return NeedAll;
    }

    public void setNeedAll(boolean needAll) {
        NeedAll = needAll;
    }

    public List<String> getContainedByTypes() {
        return ContainedByTypes;
    }

    public void setContainedByTypes(List<String> containedByTypes) {
        ContainedByTypes = containedByTypes;
    }

    public List<TextsBean> getInfos() {
        return Infos;
    }

    public void setInfos(List<TextsBean> infos) {
        Infos = infos;
    }

    @Override
    public InstallTypesBeen newObject() {
        return new InstallTypesBeen();
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setType(jsonHelper.getString("Type"));
        setZhName(jsonHelper.getString("ZhName"));
        setPrice(jsonHelper.getString("Price"));
        setNeedAll(jsonHelper.getBoolean("NeedAll"));
        setContainedByTypes(jsonHelper.getStringListField("ContainedByTypes"));
        setInfos(jsonHelper.getItemListField("Infos", new TextsBean()));
    }
}

package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * One value of a filter condition: its name, an optional image and whether it can be chosen.
 */
public class ConditionValue implements ListItem {

    private String Name;
    private String Image;
    private boolean Status;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    @Override
    public ConditionValue newObject() {
        return new ConditionValue();
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setName(jsonHelper.getString("Name"));
        setImage(jsonHelper.getString("Image"));
        setStatus(jsonHelper.getBoolean("Status"));
    }
}

/*
 * Wraps the list of NewMaintenanceCategory objects read from the Categories key; toString prints
 * the list through each element's own toString.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class NewMaintenceResult implements ListItem {

    private List<NewMaintenanceCategory> Categories;

    public List<NewMaintenanceCategory> getCategories() {
        return Categories;
    }

    public void setCategories(List<NewMaintenanceCategory> categories) {
        Categories = categories;
    }

    @Override
    public void praseFromJson(JsonHelper d) {
        // The blank NewMaintenanceCategory is the element template passed to getList; what an
        // absent key yields depends on JsonHelper.
        setCategories(d.getList("Categories", new NewMaintenanceCategory()));
    }

    @Override
    public NewMaintenceResult newObject() {
        return new NewMaintenceResult();
    }

    @Override
    public String toString() {
        return "NewMaintenceResult{" +
                "Categories=" + Categories +
                '}';
    }
}

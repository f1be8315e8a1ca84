package cn.DorteMex.Activity.tireinfo.entity;

import cn.DorteMex.domain.tireList.PeltaVikBean;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * The tyre size object ("Size") of a product: width, aspect ratio and rim, filled from the same keys
 * PeltaVikBean reads through Gson.
 */
public class PeltaVikEntity extends PeltaVikBean implements ListItem {

    @Override
    public PeltaVikEntity newObject() {
        return new PeltaVikEntity();
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setWidth(jsonHelper.getString("Width"));
        setAspectRatio(jsonHelper.getString("AspectRatio"));
        setRim(jsonHelper.getString("Rim"));
    }
}

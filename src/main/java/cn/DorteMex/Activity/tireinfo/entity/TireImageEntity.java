package cn.DorteMex.Activity.tireinfo.entity;

import cn.DorteMex.domain.tireList.TireImageBean;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * The image object ("Image") of a product: its list of image addresses, read from "ImageUrls" as
 * TireImageBean reads it through Gson.
 */
public class TireImageEntity extends TireImageBean implements ListItem {

    @Override
    public TireImageEntity newObject() {
        return new TireImageEntity();
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setImageUrls(jsonHelper.getStringList("ImageUrls"));
    }
}

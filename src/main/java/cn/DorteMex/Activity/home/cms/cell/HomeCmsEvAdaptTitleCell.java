/*
 * Parses title fields and flags for the EV-adapt header from the cell's extra data, then binds
 * them to its view in the newer or older layout. parseWithData must run before bindView, since
 * bindView only reads the fields it fills, and the click target is the parsed jumpUrl.
 */
package cn.DorteMex.Activity.home.cms.cell;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.home.cms.view.HomeCmsEvAdaptTitleView;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.google.gson.JsonObject;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.cell.JsonBaseCell;

public class HomeCmsEvAdaptTitleCell extends JsonBaseCell<HomeCmsEvAdaptTitleView> {
    private String headImageUrl, mainTitle, middleTitle, middleTitleColor, subTitle, jumpUrl;
    private boolean showProductTitle;
    private boolean newVer;

    @Override
    public String getUri() {
        return "专配频道";
    }

    @Override
    public boolean isExpose() {
        return super.isExpose();
    }

    @Override
    public String getClickUrl() {
        return jumpUrl;
    }

    @Override
    public void bindView(@NonNull HomeCmsEvAdaptTitleView view) {
        super.bindView(view);
        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
        // An explicit head image wins; when it is empty the current car's getVehicleLogin value is
        // used, and with no current car the URL is an empty string.
        String headUrl = TextUtils.isEmpty(headImageUrl) ? (priviRaDetailModel == null ? "" : priviRaDetailModel.getVehicleLogin()) : headImageUrl;
        if (newVer) {
            view.bindDataVer2(showProductTitle, headUrl, mainTitle, middleTitle, middleTitleColor, subTitle);
        } else {
            view.bindData(showProductTitle, headUrl, mainTitle, middleTitle, middleTitleColor, subTitle);
        }
        setOnClickListener(view,1);
    }

    @Override
    public void parseWithData(@NonNull JsonObject data) {
        super.parseWithData(data);
        // Two JSON keys differ from the field names: middleText feeds middleTitle and middleColor
        // feeds middleTitleColor.
        headImageUrl = getExtraData().optString("headImageUrl");
        mainTitle = getExtraData().optString("mainTitle");
        middleTitle = getExtraData().optString("middleText");
        middleTitleColor = getExtraData().optString("middleColor");
        subTitle = getExtraData().optString("subTitle");
        jumpUrl = getExtraData().optString("jumpUrl");
        showProductTitle = getExtraData().optBoolean("showProductTitle");
        newVer = getExtraData().optBoolean("newVer");
    }
}

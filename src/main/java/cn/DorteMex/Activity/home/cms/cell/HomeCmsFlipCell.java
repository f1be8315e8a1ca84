/*
 * Cell that feeds a CmsModularFlipView. It parses the module's item JSON into CmsItemsInfo objects
 * and binds them together with ids from the parent module's extra data. It also forwards resume
 * and pause log signals to the view's expose logging and uploading.
 */
package cn.DorteMex.Activity.home.cms.cell;

import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.home.cms.view.CmsModularFlipView;
import cn.DorteMex.domain.home.CmsItemsInfo;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeCmsFlipCell extends BaseCMSCell<CmsModularFlipView> {
    private List<CmsItemsInfo> itemsCarInfo;

    @Override
    public void onAdded() {
        super.onAdded();
        setExpose(false);
    }

    @Override
    public void bindView(@NonNull CmsModularFlipView view) {
        super.bindView(view);
        // Each FlipInfo update reparses the items and rebinds the view, and pageType receives the
        // pageInstanceId value. Without a bundle both ids stay empty strings, while a bundle
        // lacking a key yields null from getString.
        observeLiveData("FlipInfo", CMSModuleEntity.class, cmsModuleEntity -> {
            itemsCarInfo = resetItemList(cmsModuleEntity.getItems());
            Bundle bundle = parentModule.getConfigInfo().getExtraData();
            String pageType = "";
            String requestId = "";
            if (bundle != null) {
                pageType = bundle.getString("pageInstanceId");
                requestId = bundle.getString("request_id");
            }
            view.bindData(itemsCarInfo, pageType, requestId);
        });
        observeLiveData("onResume4Log", String.class, new FlipLogExposeObserver(view));
        observeLiveData("onPause4Log", String.class, new FlipUploadExposeObserver(view));
        setOneOffBind(true);
    }

    protected List<CmsItemsInfo> resetItemList(JsonArray jsonItems) {
        List<CmsItemsInfo> items = new ArrayList<>();
        try {
            // The anonymous TypeToken subclass keeps the List<CmsItemsInfo> element type that
            // erasure would drop, so Gson builds CmsItemsInfo objects rather than generic maps.
            Type listType = new TypeToken<List<CmsItemsInfo>>() {
            }.getType();
            items = (List<CmsItemsInfo>) new Gson().fromJson(jsonItems, listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }
}

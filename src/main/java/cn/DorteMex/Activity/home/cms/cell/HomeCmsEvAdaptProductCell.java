/*
 * Binds one product of the EV-adapt data to its view, choosing the newer or older binding from
 * flags in the cell's extra-service bundle, then wiring click handling.
 */
package cn.DorteMex.Activity.home.cms.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.home.cms.view.HomeCmsEvAdaptProductView;
import cn.DorteMex.Activity.home.entity.HomeEvAdaptData;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.util.CellServiceProvider;

import com.dortemex.ui.component.service.ServiceManager;

public class HomeCmsEvAdaptProductCell extends BaseCell<HomeEvAdaptData.Product, HomeCmsEvAdaptProductView> {

    @Override
    public String getUri() {
        return "专配频道";
    }

    @Override
    public String getClickUrl() {
        // The click target is the product's own jump URL, so getT() must hold data before a click
        // is handled.
        return getT().getJumpUrl();
    }

    @Override
    public void bindView(@NonNull HomeCmsEvAdaptProductView view) {
        super.bindView(view);
        boolean showProductTitle = false;
        boolean isNewVer = false;
        ServiceManager serviceManager = this.serviceManager;
        CellServiceProvider.CellExtraService extraService;
        // Any link of this chain may be missing, and any gap leaves both flags false, which
        // selects the older binding without product titles.
        if (serviceManager != null
                && (extraService = serviceManager.getService(CellServiceProvider.CellExtraService.class)) != null
                && extraService.getExtras() != null) {
            showProductTitle = extraService.getExtras().getBoolean("showProductTitle", false);
            isNewVer = extraService.getExtras().getBoolean("newVer", false);
        }
        if (isNewVer) {
            view.bindDataVer2(showProductTitle, getT());
        } else {
            view.bindData(showProductTitle, getT());
        }
        setOnClickListener(view, 2);
        setOneOffBind(true);
    }
}

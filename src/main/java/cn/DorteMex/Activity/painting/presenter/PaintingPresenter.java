/*
 * Declares the loading requests a painting screen can make, each taking the calling activity and
 * an int requestCode that the implementation hands back with any failure. Results come back
 * through PaintingView rather than return values.
 */
package cn.DorteMex.Activity.painting.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.painting.entity.CarPaintingRequestParams;

public interface PaintingPresenter {


    void loadCategory(BaseRxActivity activity, int requestCode, String deviceId);

    void loadPriceAll(BaseRxActivity activity, int requestCode);

    void loadPriceByShopId(BaseRxActivity activity, int requestCode, String shopId);

    void loadPaintingPrice(BaseRxActivity activity, int requestCode, CarPaintingRequestParams params);

    void loadProducts(BaseRxActivity activity, BaseRxV4DialogFragment fragment, int requestCode, String categoryId, boolean isLoading);

    void loadArea(BaseRxActivity activity, int requestCode, String vehicleId, String pid, String cid, String shopId);


}

/*
 * Converts shop data for other screens and opens the shop-selection screen with a Bundle that
 * describes the current maintenance order. The instance holds shop info, install types, address
 * and activity ids, filled through the setters; openShopSelector reads them when it is called, so
 * the setters must run first for their values to be sent. openShopSelector collects product ids
 * from the install services, lets fillBundle add the products JSON, shop and order keys to the
 * same Bundle, adds the routing keys, then navigates to the selectShop route with the caller's
 * request code. toShop is a standalone static conversion.
 */
package cn.DorteMex.Activity.NewMaintenance.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.NewMaintenance.been.InstallService;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceShopInfoBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceShopInstallTypeBean;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import java.util.List;

import org.json.JSONObject;

public class MaintenanceShopHelper {

    public static int DEFAULT_INSTALL_TYPE = 0;
    public static int ALT_INSTALL_TYPE = 1;

    private Context context;

    private MaintenanceShopInfoBean shopInfo;
    private List<MaintenanceShopInstallTypeBean> installTypes;
    private Address address;
    private String activityId;
    private String activityType;

    public MaintenanceShopHelper(Context context) {
        this.context = context;
    }

    /**
     * Null input gives null. Pay types are joined with ";" placed between entries even when an
     * entry is empty, so ["A", "", "C"] becomes "A;;C"; a null or empty list leaves the shop's pay
     * type unset. Distance is turned into a string by concatenation.
     */
    public static Shop toShop(MaintenanceShopInfoBean shopInfo) {
        if(shopInfo == null){
            return null;
        }
        Shop shop = new Shop();
        shop.setShopId(shopInfo.getShopId());
        shop.setCarparName(shopInfo.getCarparName());
        if (shopInfo.getPayTypes() != null && shopInfo.getPayTypes().size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < shopInfo.getPayTypes().size(); i++) {

                String item = shopInfo.getPayTypes().get(i);
                if (!TextUtils.isEmpty(item)) {
                    builder.append(item);
                }
                if (i < shopInfo.getPayTypes().size() - 1) {
                    builder.append(";");
                }
            }
            shop.setPayType(builder.toString());
        }
        shop.setProvince(shopInfo.getProvince());
        shop.setCity(shopInfo.getCity());
        shop.setDistance("" + shopInfo.getDistance());
        shop.setAddress(shopInfo.getAddress());
        shop.setStatus(shopInfo.getStatus());
        return shop;
    }


    /**
     * Fills the given Bundle in place and returns it. Products becomes a JSON object mapping pid
     * to count, e.g. {"p1":2,"p2":1}, and a repeated pid keeps the last count. Any exception, such
     * as one from a pid JSONObject rejects, stops the filling, is printed, and leaves only the
     * keys already put.
     */
    private Bundle fillBundle(Bundle bundle, List<NewProduct> products, String activityId, String activityType, int showType, int intoTypeIndex) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (products != null && !products.isEmpty()) {
                final int size = products.size();
                for (int i = 0; i < size; i++) {
                    jsonObject.put(products.get(i).getPid(), products.get(i).getCount());
                }
            }
            bundle.putString("Products", jsonObject.toString());
            bundle.putSerializable("shop", shopInfo);
            bundle.putInt("serviceType", 2);
            if (shopInfo != null) {
                bundle.putString("shopId", shopInfo.getShopId() + "");
            }
            // intoTypeIndex is passed only when showType is 0, but "type" is always derived from
            // it: 0 gives "到店" and any other value gives "到家".
            if (showType == 0) {
                bundle.putInt("intoTypeIndex", intoTypeIndex);
            }
            bundle.putString("activityId", activityId);
            bundle.putString("activityType", activityType);
            bundle.putString("orderType", "BaoYang");
            bundle.putString("type", intoTypeIndex == 0 ? "到店":"到家");
            bundle.putInt("ShowType", showType);
            bundle.putBoolean("SelectResult", true);
            bundle.putBoolean("isNewMaintenance", true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundle;
    }
    /**
     * Every kept id is followed by ";", including the last, so ids p1 and p2 give "p1;p2;". Null
     * entries and empty ids are skipped; services itself must be non-null.
     */
    private StringBuilder appendProductIds(StringBuilder sb, List<InstallService> services) {
        for (int i = 0; i < services.size(); i++) {
            InstallService item = services.get(i);
            if (item != null && !CarTextUtils.isEmptyOrNull(item.getProductId())) {
                sb.append(item.getProductId());
                sb.append(";");
            }
        }
        return sb;
    }

    /**
     * Returns ALT_INSTALL_TYPE only when some entry has code 1 and none has code 0. Both codes
     * present, neither present, or a null or empty list all give DEFAULT_INSTALL_TYPE; null
     * entries and other codes are ignored.
     */
    public int resolveInstallType(){
        boolean hasDayu = false;
        boolean hasDaoDian = false;
        if(installTypes != null && installTypes.size()>0) {
            for(int i=0;i< installTypes.size(); i++) {
                MaintenanceShopInstallTypeBean installType = installTypes.get(i);
                if(installType != null){
                    if(installType.getCode() == 0) {
                        hasDaoDian = true;
                    }else if(installType.getCode() == 1){
                        hasDayu = true;
                    }
                }
            }
        }
        if(hasDayu && !hasDaoDian){
            return ALT_INSTALL_TYPE;
        }
        return DEFAULT_INSTALL_TYPE;
    }
    public void setActivityInfo(String activityId, String activityType) {
        this.activityId = activityId;
        this.activityType = activityType;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setInstallTypes(List<MaintenanceShopInstallTypeBean> installTypes) {
        this.installTypes = installTypes;
    }

    public void setShopInfo(MaintenanceShopInfoBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    /**
     * list may be null or empty, which gives an empty "pids" string. Keys put after fillBundle
     * override any keys of the same name it set; serviceType is put by both with the same value 2.
     */
    public void openShopSelector(List<InstallService> list, List<NewProduct> products, int intoTypeIndex, int showType, int requestCode) {
        Bundle bundle = new Bundle();
        StringBuilder sb = new StringBuilder();
        if(list!=null && !list.isEmpty()) {
            sb = appendProductIds(sb, list);
        }
        bundle.putInt("processType", 1);
        bundle.putString("pids", sb.toString());
        fillBundle(bundle, products, activityId, activityType, showType, intoTypeIndex);
        bundle.putBoolean("isLogin", false);
        bundle.putString("addressType", "more");
        // Without an address, AddressID is sent as an empty string rather than left out.
        bundle.putString("AddressID", address != null ?CarTextUtils.emptyIfBlank(address.getAddressID()):"");
        bundle.putString("source", FilterRouterAtivityEnums.maintenance.getFormat());
        bundle.putInt("serviceType", 2);
        RouterNavigator.of(FilterRouterAtivityEnums.selectShop.getFormat())
                .addExtras(bundle)
                .setRequestCode(requestCode)
                .navigate(context);
    }

}

package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import cn.DorteMex.domain.PriviRaDetailModel;

/**
 * The arguments the product detail screen hands to its goods info fragment. The vehicle and tire
 * ids are taken from the car the user chose, when there is one.
 */
public class FragmentArgumentParams implements Parcelable {

    private String productId;
    private String skuId;
    private String activityId;
    private String autoType;
    private String presetPrice;
    private String presetMarketPrice;
    private int titleBarOffset;
    private String headerImage;
    private String vehicleId;
    private String tid;
    private boolean maintenanceOnly;

    public FragmentArgumentParams(String productId, String skuId, String activityId, String autoType,
                                  String presetPrice, String presetMarketPrice, int titleBarOffset,
                                  String headerImage, PriviRaDetailModel car, boolean maintenanceOnly) {
        this.productId = productId;
        this.skuId = skuId;
        this.activityId = activityId;
        this.autoType = autoType;
        this.presetPrice = presetPrice;
        this.presetMarketPrice = presetMarketPrice;
        this.titleBarOffset = titleBarOffset;
        this.headerImage = headerImage;
        if (car != null) {
            this.vehicleId = car.getVehicleID();
            this.tid = car.getTID();
        }
        this.maintenanceOnly = maintenanceOnly;
    }

    protected FragmentArgumentParams(Parcel in) {
        productId = in.readString();
        skuId = in.readString();
        activityId = in.readString();
        autoType = in.readString();
        presetPrice = in.readString();
        presetMarketPrice = in.readString();
        titleBarOffset = in.readInt();
        headerImage = in.readString();
        vehicleId = in.readString();
        tid = in.readString();
        maintenanceOnly = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(skuId);
        dest.writeString(activityId);
        dest.writeString(autoType);
        dest.writeString(presetPrice);
        dest.writeString(presetMarketPrice);
        dest.writeInt(titleBarOffset);
        dest.writeString(headerImage);
        dest.writeString(vehicleId);
        dest.writeString(tid);
        dest.writeByte((byte) (maintenanceOnly ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FragmentArgumentParams> CREATOR = new Creator<FragmentArgumentParams>() {
        @Override
        public FragmentArgumentParams createFromParcel(Parcel in) {
            return new FragmentArgumentParams(in);
        }

        @Override
        public FragmentArgumentParams[] newArray(int size) {
            return new FragmentArgumentParams[size];
        }
    };

    public String getProductId() {
        return productId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getAutoType() {
        return autoType;
    }

    public String getPresetPrice() {
        return presetPrice;
    }

    public String getPresetMarketPrice() {
        return presetMarketPrice;
    }

    public int getTitleBarOffset() {
        return titleBarOffset;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getTid() {
        return tid;
    }

    public boolean isMaintenanceOnly() {
        return maintenanceOnly;
    }
}

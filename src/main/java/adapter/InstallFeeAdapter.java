package adapter;

import android.content.Context;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.InstallService;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;

/**
 * Rows of the install-fee dialog: the service name (with its count when more than one) and its
 * price with a yen sign. The price is the after-coupon take price when the service says to show
 * it, else the activity price, else the Tuhu price; a service with no price shows no price text.
 */
public class InstallFeeAdapter extends BaseAdapter2<InstallService> {

    public InstallFeeAdapter(Context context) {
        super(context, R.layout.item_install_fee_info);
    }

    @Override
    public void bindItem(BaseViewHolder holder, InstallService item, BindOptions options) {
        if (item == null) {
            return;
        }
        TextView titleView = holder.getView(R.id.tv_install_fee_title);
        TextView priceView = holder.getView(R.id.tv_install_fee_price);
        String name = item.getServiceName() != null ? item.getServiceName() : "";
        Integer count = item.getCount();
        titleView.setText(count != null && count > 1 ? name + " x" + count : name);
        Double price;
        if (Boolean.TRUE.equals(item.getShowAfterCouponPrice()) && item.getTakePrice() != null) {
            price = item.getTakePrice();
        } else if (item.getActivityPrice() != null) {
            price = item.getActivityPrice();
        } else {
            price = item.getTuhuPrice();
        }
        priceView.setText(price != null ? "¥" + String.format(java.util.Locale.US, "%.2f", price) : "");
    }
}

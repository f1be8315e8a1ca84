/*
 * Shows a list of third-party products, optionally preceded by a single banner row at position 0.
 * The banner row exists only after setBanners receives a non-empty list. From then on,
 * getNewItemCount adds one, getNewItemViewType reports TYPE_BANNER for position 0, and
 * onNewBindViewHolder shifts product positions down by one to index into data. The same listener
 * is handed to both banner and product holders.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.impl.IgetOneIntOneString;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdBannerData;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyProduct;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.ThirdPartyBannerViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.ThirdPartyCouponViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.DataLoaderInterface;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;

import java.util.List;

public class ThirdPartyAdapter extends BaseFootViewAdapter<ThirdPartyProduct> {
    private static final int TYPE_COUPON = 2;
    public static final int TYPE_BANNER = 2014;
    /**
     * Never reset to false, so a later null or empty banner list leaves the earlier banner in
     * place.
     */
    private boolean hasBanner = false;
    private List<ThirdBannerData> banners;
    private IgetOneIntOneString listener;

    public void setListener(IgetOneIntOneString listener) {
        this.listener = listener;
    }

    public ThirdPartyAdapter(Activity activity, DataLoaderInterface interfaces) {
        super(activity, interfaces);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        if (viewHolder instanceof ThirdPartyBannerViewHolder) {
            if (hasBanner) {
                ThirdPartyBannerViewHolder bannerViewHolder = (ThirdPartyBannerViewHolder) viewHolder;
                bannerViewHolder.setBanners(banners, listener);
            }
        } else if (viewHolder instanceof ThirdPartyCouponViewHolder) {
            // the banner occupies position 0
            if (hasBanner && pos > 0) {
                // With a banner, adapter position 3 reads data.get(2); without one, positions map
                // to data unchanged.
                --pos;
            }
            ThirdPartyProduct product = data.get(pos);
            ThirdPartyCouponViewHolder couponViewHolder = (ThirdPartyCouponViewHolder) viewHolder;
            // Receives the data index, not the adapter position.
            couponViewHolder.bindProduct(product, pos, listener);
        }
    }

    @Override
    public int getNewItemCount() {
        int count = data.size();
        return count + (hasBanner ? 1 : 0);
    }

    public void setBanners(List<ThirdBannerData> banners) {
        // A null or empty list is ignored without any refresh.
        if (banners == null || banners.isEmpty()) {
            return;
        }
        hasBanner = true;
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public int getNewItemViewType(int position) {
        // Only position 0 can be the banner, and only while hasBanner is set; every other position
        // is a product row.
        if (hasBanner && position == 0) {
            return TYPE_BANNER;
        } else {
            return TYPE_COUPON;
        }
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(final ViewGroup parent, int type) {
        RecyclerView.ViewHolder viewHolder = null;
        if (type == TYPE_BANNER) {
            viewHolder = new ThirdPartyBannerViewHolder(ApiHelper.inflate(parent, R.layout.item_layout_mmall_banner, parent, false));
        } else if (type == TYPE_COUPON) {//优惠券
            viewHolder = new ThirdPartyCouponViewHolder(ApiHelper.inflate(parent, R.layout.item_adapter_third_party_product, parent, false));
        }
        return viewHolder;
    }
}

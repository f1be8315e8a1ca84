/*
 * Feeds a fixed four-row vlayout section of a points center page. Row 0 is a header that shows the
 * head text plus the top and middle banners, and rows 1 to 3 are product rows, each bound to one
 * of three lists. Each setter stores its data and then asks for a rebind: the header setters
 * rebind only position 0, while the list setters refresh the whole section. The view type comes
 * from the position alone, and each product holder keeps the type it was created with, so binding
 * can pick its list.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import app.shared.util.helper.ApiHelper;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeProduct;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCode;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.IntegralCenterHeadHolder;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.IntegralCenterProductHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.SensorCommonEventUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.List;

public class IntegralCenterMainAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * 头部 Banner
     */
    private static final int TYPE_HEAD = 106;


    /**
     * Product row types; each is passed into IntegralCenterProductHolder and read back from its
     * viewType field at bind time to choose which list it gets.
     */
    public static final int TYPE_FIRST_PRODUCTS = 107;
    public static final int TYPE_SECOND_PRODUCTS = 108;
    public static final int TYPE_THIRD_PARTY_CODES = 109;


    private List<BannerBean> topBanners;
    private List<BannerBean> middleBanners;

    private String headText;
    private List<IntegralExchangeProduct> firstProducts;
    private List<IntegralExchangeProduct> secondProducts;
    private List<ThirdPartyCode> thirdPartyCodes;
    /**
     * Sends one banner-show event per banner under the "jifen_middle" slot, with the banner's
     * index; a 3-item list reports indexes 0, 1 and 2. A null or empty list reports nothing but is
     * still stored and still refreshes the header.
     */
    public void setMiddleBanners(List<BannerBean> list) {
        middleBanners = list;
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                BannerBean bannerBean = list.get(i);
                SensorCommonEventUtil.trackBannerShow(bannerBean.getLink(), "jifen_middle", bannerBean.getTitle(), bannerBean.getImageUrl(), i);
            }
        }
        // Both banner lists are drawn inside the header row, so only position 0 needs rebinding.
        notifyItemChanged(0);
    }
    public void setTopBanners(List<BannerBean> list) {
        topBanners = list;
        notifyItemChanged(0);
    }

    public void setHeadText(String text) {
        headText = text;
        notifyItemChanged(0);
    }

    public void setFirstProducts(List<IntegralExchangeProduct> list) {
        firstProducts = list;
        // Refreshes every row, even though this list feeds only row 1.
        notifyDataSetChanged();
    }
    public void setSecondProducts(List<IntegralExchangeProduct> list) {
        secondProducts = list;
        notifyDataSetChanged();
    }
    public void setThirdPartyCodes(List<ThirdPartyCode> list) {
        thirdPartyCodes = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Every type other than TYPE_HEAD gets a product holder, which keeps viewType to choose
        // its list later.
        if (viewType == TYPE_HEAD) {
            viewHolder = new IntegralCenterHeadHolder(ApiHelper.inflate(parent, R.layout.item_integral_center_top_head, parent, false));
        } else {
            viewHolder = new IntegralCenterProductHolder(ApiHelper.inflate(parent, R.layout.item_integral_center_product, parent, false), viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IntegralCenterHeadHolder) {
            IntegralCenterHeadHolder centerHeadHolder = (IntegralCenterHeadHolder) holder;
            // The header takes both banner lists together, so a change to either one rebinds both.
            centerHeadHolder.bindHeadText(headText);
            centerHeadHolder.bindBanners(topBanners, middleBanners);
        } else if (holder instanceof IntegralCenterProductHolder) {
            IntegralCenterProductHolder productHolder = (IntegralCenterProductHolder) holder;
            // This is the type stored by the holder when it was created, not one looked up again
            // from the position.
            int viewType = productHolder.viewType;
            if (viewType == TYPE_FIRST_PRODUCTS) {
                productHolder.bindFirstProducts(firstProducts);
            } else if (viewType == TYPE_SECOND_PRODUCTS) {
                productHolder.bindSecondProducts(secondProducts);
            } else if (viewType == TYPE_THIRD_PARTY_CODES) {
                productHolder.bindThirdPartyCodes(thirdPartyCodes);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, 1 and 2 are the first and second product lists, and every
        // later position is the third-party codes; with four rows that means only position 3.
        if (position == 0) {
            return TYPE_HEAD;
        } else if (position == 1) {
            return TYPE_FIRST_PRODUCTS;
        } else if (position == 2) {
            return TYPE_SECOND_PRODUCTS;
        } else {
            return TYPE_THIRD_PARTY_CODES;
        }
    }

    @Override
    public int getItemCount() {
        // Always four rows, even when the lists are null or empty; the holders receive whatever
        // was stored, null included.
        return 4;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A linear layout with a zero divider gap, so the rows stack with no space between them.
        LinearLayoutHelper helper = new LinearLayoutHelper(0);
        return helper;
    }
}

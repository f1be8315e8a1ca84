/*
 * Builds a fixed four-row page for a vlayout DelegateAdapter: a header at row 0, then two exchange
 * product lists and a third-party code list in rows 1 to 3. Each setter stores a list, or the
 * header title, and refreshes. The header setters refresh row 0 only. The adapter keeps the
 * caller's list references rather than copies. Binding passes whatever is stored, null included,
 * to the view holders.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeProduct;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCode;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.IntegralCenterHeadHolder;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.IntegralCenterViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.cms.CMSItemMaterials;
import cn.DorteMex.domain.cms.CMSItemsEntity;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.util.TrackingHelper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.List;

public class IntegralCenterAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_HEAD gets the header holder; every other type builds an IntegralCenterViewHolder with
     * that type passed in.
     */
    private static final int TYPE_HEAD = 106;
    public static final int TYPE_PRODUCT_LIST = 107;
    public static final int TYPE_SECOND_PRODUCT_LIST = 108;
    public static final int TYPE_THIRD_PARTY_CODE = 109;
    private String headTitle;
    private List<IntegralExchangeProduct> exchangeProducts, secondExchangeProducts;
    private List<ThirdPartyCode> thirdPartyCodes;
    private List<CMSItemsEntity> cmsItems,cmsBannerItems;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new IntegralCenterHeadHolder(StringUtils.inflateView(parent, R.layout.item_integral_center_top_head, parent, false));
        }
        return new IntegralCenterViewHolder(StringUtils.inflateView(parent, R.layout.item_integral_center_product, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IntegralCenterHeadHolder) {
            ((IntegralCenterHeadHolder) holder).setIntegralNum(headTitle);
            ((IntegralCenterHeadHolder) holder).bindItems(cmsItems, cmsBannerItems);
        } else if (holder instanceof IntegralCenterViewHolder) {
            // The holder's titleType picks which stored list to bind. A type that matches none of
            // the three leaves the holder unbound.
            int type = ((IntegralCenterViewHolder) holder).titleType;
            if (type == TYPE_PRODUCT_LIST) {
                ((IntegralCenterViewHolder) holder).bindSixProducts(exchangeProducts);
            } else if (type == TYPE_SECOND_PRODUCT_LIST) {
                ((IntegralCenterViewHolder) holder).bindThreeProducts(secondExchangeProducts);
            }else if (type == TYPE_THIRD_PARTY_CODE) {
                ((IntegralCenterViewHolder) holder).bindThirdPartyCodes(thirdPartyCodes);
            }
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * Splits CMS modules by type id. Module "40" supplies the header's banner items and module "1"
     * its middle items, whose images are reported to tracking. A later module with the same id
     * overwrites an earlier one. Row 0 is refreshed even when cmsData is null or empty.
     */
    public void setCmsData(List<CMSListData.CmsListItemData> cmsData) {
        if (cmsData != null && cmsData.size() > 0) {
            for (CMSListData.CmsListItemData itemData : cmsData) {
                if (itemData != null) {
                    if (TextUtils.equals(itemData.getModuleTypeId(),"40")){
                        cmsBannerItems = itemData.getItems();
                    }else if (TextUtils.equals(itemData.getModuleTypeId(),"1")){
                        cmsItems = itemData.getItems();
                        if (cmsItems != null && cmsItems.size() > 0) {
                            for (int i = 0; i < cmsItems.size(); i++) {
                                CMSItemMaterials itemMaterials = cmsItems.get(i).getItemMaterials();
                                // Items without images are skipped, but i stays the position in
                                // the full module list. So with items [no image, image], the
                                // tracked item reports index 1.
                                if (itemMaterials != null && itemMaterials.getImages() != null && itemMaterials.getImages().size() > 0) {
                                    TrackingHelper.trackBannerShowContent(itemMaterials.getItemId(), "jifen_middle", itemMaterials.getImages().get(0).getImageUrl(), itemMaterials.getLink(), i);
                                }
                            }
                        }
                    }
                }
            }
        }
        notifyItemChanged(0);
    }

    public void setExchangeProducts(List<IntegralExchangeProduct> exchangeProducts) {
        this.exchangeProducts = exchangeProducts;
        notifyDataSetChanged();
    }

    public void setSecondExchangeProducts(List<IntegralExchangeProduct> secondProducts) {
        this.secondExchangeProducts = secondProducts;
        notifyDataSetChanged();
    }

    public void setHeadTitle(String title) {
        this.headTitle = title;
        notifyItemChanged(0);
    }

    public void setThirdPartyCodes(List<ThirdPartyCode> thirdPartyCodes) {
        this.thirdPartyCodes = thirdPartyCodes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always four rows whatever the data, so empty or null lists still get rows.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        } else if (position == 1) {
            return TYPE_PRODUCT_LIST;
        } else if (position == 2) {
            return TYPE_SECOND_PRODUCT_LIST;
        }
        // Position 3 and any higher position map to the third-party code row.
        return TYPE_THIRD_PARTY_CODE;
    }
}

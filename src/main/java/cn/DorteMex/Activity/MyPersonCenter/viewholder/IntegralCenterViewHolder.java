/*
 * Shows a titled grid section of product cells, set up by a type code given at construction. The
 * constructor picks the header text and the header's click target for titleType 107, 108 or 109,
 * and hides the item for any other value. Each bind method then builds a fresh inner adapter with
 * the same titleType, caps the list, attaches the adapter to the grid and shows the item; a null
 * or empty list hides it instead. The adapter counts and reads only the list that matches
 * titleType, so a bind method used with a different type produces an empty grid.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.ThirdPartyCodeListActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeProduct;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCode;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.ui.ShoppingPermissionListActivity;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder.ShoppingBannerItem;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageSizeConfig;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class IntegralCenterViewHolder extends BaseViewHolder {

    private GridView gridView;
    /**
     * Passed to every adapter this holder builds, so it decides both the header behavior and which
     * adapter list is read.
     */
    public final int titleType;

    public IntegralCenterViewHolder(View root, int titleType) {
        super(root);
        this.gridView = getView(R.id.gv_integral_center_product);
        this.titleType = titleType;

        RelativeLayout layout = getView(R.id.rl_integral_center_title);
        TextView tvTitle = getView(R.id.tv_integral_center_title);

        if (titleType == 107) {
            tvTitle.setText("兑神券");
            layout.setOnClickListener(this::onExchangeCouponClick);
        } else if (titleType == 108) {
            tvTitle.setText("换好物");
            layout.setOnClickListener(this::onGoodsClick);
        } else if (titleType == 109) {
            tvTitle.setText("品质生活");
            layout.setOnClickListener(this::onThirdPartyCodeClick);
        } else {
            // For any other type the whole item is hidden and the header gets no listener; a later
            // bind call with a non-empty list still makes the item visible.
            setItemVisible(false);
        }
    }

    /**
     * Each header handler starts its screen first and then reports the click to the Sensors Data
     * SDK.
     */
    @SensorsDataInstrumented
    private void onExchangeCouponClick(View v) {
        // Types 107 and 108 open the same list screen and differ only in the "tab" extra string.
        context.startActivity(new Intent(context, ShoppingPermissionListActivity.class).putExtra("tab", "duishenquan"));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onGoodsClick(View v) {
        context.startActivity(new Intent(context, ShoppingPermissionListActivity.class).putExtra("tab", "huanhaowu"));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onThirdPartyCodeClick(View v) {
        context.startActivity(new Intent(context, ThirdPartyCodeListActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void bindSixProducts(List<IntegralExchangeProduct> list) {
        if (list == null || list.isEmpty()) {
            setItemVisible(false);
            return;
        }

        IntegralProductAdapter adapter = new IntegralProductAdapter(titleType);
        // Keeps at most six items; for example, a list of 10 becomes subList(0, 6), which is a
        // view over the caller's list rather than a copy.
        adapter.setCoupons(list.size() > 6 ? list.subList(0, 6) : list);

        gridView.setAdapter(adapter);
        setItemVisible(true);
    }

    /**
     * Same flow as bindSixProducts but capped at three and stored through setGoods, so cells
     * appear only when titleType is 108.
     */
    public void bindThreeProducts(List<IntegralExchangeProduct> list) {
        if (list == null || list.isEmpty()) {
            setItemVisible(false);
            return;
        }

        IntegralProductAdapter adapter = new IntegralProductAdapter(titleType);
        adapter.setGoods(list.size() > 3 ? list.subList(0, 3) : list);

        gridView.setAdapter(adapter);
        setItemVisible(true);
    }

    /**
     * 绑定第三方品质生活商品码列表
     */
    public void bindThirdPartyCodes(List<ThirdPartyCode> list) {
        // A null or empty list hides the whole item, header included, rather than leaving an empty
        // grid.
        if (list == null || list.isEmpty()) {
            setItemVisible(false);
            return;
        }

        IntegralProductAdapter adapter = new IntegralProductAdapter(titleType);
        adapter.setThirdPartyCodes(list.size() > 3 ? list.subList(0, 3) : list);

        gridView.setAdapter(adapter);
        setItemVisible(true);
    }

    /**
     * Holds three separate lists, but getCount and getItem use only the one that matches
     * titleType.
     */
    class IntegralProductAdapter extends BaseAdapter {
        private List<IntegralExchangeProduct> couponList;
        private List<IntegralExchangeProduct> goodsList;
        // 第三方品质生活商品码列表
        private List<ThirdPartyCode> codeList;
        private int titleType;

        public IntegralProductAdapter(int titleType) {
            this.titleType = titleType;
        }

        public void setCoupons(List<IntegralExchangeProduct> list) {
            this.couponList = list;
            // The bind methods call the setter before setAdapter, so the grid also reads the list
            // when the adapter is attached.
            notifyDataSetChanged();
        }

        public void setGoods(List<IntegralExchangeProduct> list) {
            this.goodsList = list;
            notifyDataSetChanged();
        }

        /**
         * 设置第三方品质生活商品码列表
         */
        public void setThirdPartyCodes(List<ThirdPartyCode> list) {
            this.codeList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // An unset list or an unknown type gives 0, which yields an empty grid.
            if (titleType == 107) {
                return couponList != null ? couponList.size() : 0;
            } else if (titleType == 108) {
                return goodsList != null ? goodsList.size() : 0;
            } else if (titleType == 109) {
                // 品质生活类型
                return codeList != null ? codeList.size() : 0;
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // The check against getCount also ensures that the chosen list is non-null before get
            // is called.
            if (position >= 0 && position < getCount()) {
                if (titleType == 107) {
                    return couponList.get(position);
                } else if (titleType == 108) {
                    return goodsList.get(position);
                } else if (titleType == 109) {
                    // 品质生活类型
                    return codeList.get(position);
                }
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new cell on every call and never uses convertView. The width is a third of
            // the screen width less 96; for example, a screenWidth of 1080 gives (1080 - 96) / 3 =
            // 328.
            ShoppingBannerItem itemView = new ShoppingBannerItem(context, (int) ((ImageSizeConfig.screenWidth - 96) / 3f));
            View root = itemView.getView();
            Object item = getItem(position);
            // Dispatches on the runtime type, so a null item from an out-of-range position leaves
            // the cell unbound.
            if (item instanceof IntegralExchangeProduct) {
                itemView.bind((IntegralExchangeProduct) item);
            } else if (item instanceof ThirdPartyCode) {
                // 处理第三方品质生活商品码
                itemView.bindThirdParty((ThirdPartyCode) item);
            }

            return root;
        }
    }
}

/*
 * Shows recommended products as cards from a list of RecommendFeedBean, building each card from
 * its ElementInfoBean: image, title, optional price hint, price, banner and labels. setData
 * replaces the list together with three report values (rank id, first-level category and pid) and
 * refreshes every card; those values are read only when a click is reported. A click goes through
 * onItemClick, which calls the optional listener with the position and product pid, reports the
 * click event, opens the element's link through the router, and then hands the view to the Sensors
 * Data tracker. Text colours, backgrounds and arrow images switch between two styles depending on
 * whether the element carries the member tag.
 */
package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.ViewInflater;
import cn.DorteMex.Activity.Adapter.RecommendProductAdapter;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.PagePropertiesCache;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.LabelLayout;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.newapi.RouterBuilder;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendTransformersAdapter extends RecyclerView.Adapter<RecommendTransformersAdapter.ViewHolder> {
    /**
     * Used for resources, image loading and starting the router, so it must stay usable for as
     * long as cards are bound.
     */
    private Context context;
    /**
     * Null until setData is called, which getItemCount treats as zero cards.
     */
    private List<RecommendFeedBean> feedList;
    private String algorithmRankId;
    private String categoryLevel1;
    private String pid;

    public RecommendTransformersAdapter(Context context) {
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_product)
        LinearLayout llProduct;//商品容器

        //商品图片
        @BindView(com.dortemex.android.bbs.R.id.img_product)
        ImageView imgProduct;
        //商品图片_banner
        @BindView(cn.DorteMex.android.R.id.img_banner)
        ImageView imgBanner;
        //商品名
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        //商品价格
        @BindView(R.id.tv_product_price)
        TextView tvProductPrice;
        //标签
        @BindView(cn.DorteMex.android.R.id.tab_right_to_price)
        LabelLayout tabRightToPrice;

        @BindView(cn.DorteMex.android.R.id.rl_price_top_desc)
        RelativeLayout rlPriceTopDesc;//价格上浮动提示信息容器
        @BindView(cn.DorteMex.android.R.id.tv_price_top_desc)
        TextView tvPriceTopDesc;
        @BindView(cn.DorteMex.android.R.id.img_price_top_arrow)
        ImageView imgPriceTopArrow;

        @BindView(cn.DorteMex.android.R.id.tv_money_tag)
        TextView tvMoneyTag;// 价格前面的货币符号

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The corner radius is set once per holder, because it does not depend on the bound
            // item; dp2px turns 4 dp into pixels for the screen density.
            tabRightToPrice.setCornerRadius( DensityUtil.dp2px(4f));
        }
    }

    /**
     * The list and the three report values are replaced together, and notifyDataSetChanged then
     * rebinds every visible card, so each click handler picks up the new values.
     */
    public void setData(List<RecommendFeedBean> feedList,String algorithmRankId,String categoryLevel1,String pid) {
        this.feedList = feedList;
        this.algorithmRankId=algorithmRankId;
        this.categoryLevel1=categoryLevel1;
        this.pid=pid;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return feedList == null ? 0 : feedList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // A null entry hides the card with INVISIBLE rather than GONE, so it still fills its slot;
        // no other view of that holder is touched.
        if (feedList.get(position) == null) {
            holder.llProduct.setVisibility(View.INVISIBLE);
        } else {
            holder.llProduct.setVisibility(View.VISIBLE);
        }

        RecommendFeedBean feedBean = feedList.get(position);
        if (feedBean != null && feedBean.getElementInfoBean() != null) {
            ElementInfoBean elementInfoBean = feedBean.getElementInfoBean();
            // 内容
            holder.llProduct.setTag(R.id.item_key, feedBean.getElementType() + ":" + feedBean.getElementId());// 元素类型（商品、专题等）+ ID
            holder.llProduct.setTag(R.id.rank_key, elementInfoBean.getLinkUrl());// 点击链接
            holder.llProduct.setTag(R.id.index_key, position + "");// 元素位置 第一个就是0

            //商品图片
            ImageLoader.forContext(context).loadWithCorners(elementInfoBean.getImage(), holder.imgProduct, DensityUtil.dp2px(4f),
                    DensityUtil.dp2px(4f), 0, 0);
            //商品标题
            holder.tvProductName.setText(elementInfoBean.getContent());

            // 是否非会员
            boolean isNotMemberPlus = !elementInfoBean.isMemberPlusTag();
            //商品价格提示信息
            if (!TextUtils.isEmpty(elementInfoBean.getDescription())) {
                holder.rlPriceTopDesc.setVisibility(View.VISIBLE);
                holder.tvPriceTopDesc.setText(elementInfoBean.getDescription());
                holder.tvPriceTopDesc.setTextColor(
                        context.getResources().getColor(isNotMemberPlus ? R.color.colorFF270A : R.color.color7A6A48));
                holder.tvPriceTopDesc.setBackgroundResource(
                        isNotMemberPlus ? R.drawable.shape_solid_fdfda_radius2 : R.drawable.shape_solid_e6d0a2_radius2);
                holder.imgPriceTopArrow.setImageResource(
                        isNotMemberPlus ? R.drawable.img_price_top_arrow : R.drawable.img_price_top_member_arrow);
            } else {
                // INVISIBLE keeps the hint's space reserved when there is no description, while
                // the price views below use GONE.
                holder.rlPriceTopDesc.setVisibility(View.INVISIBLE);
            }
            // 商品价格
            if (!TextUtils.isEmpty(elementInfoBean.getPrice())) {
                // The price and the currency symbol are always shown or hidden together, and both
                // take the same colour.
                holder.tvProductPrice.setVisibility(View.VISIBLE);
                holder.tvMoneyTag.setVisibility(View.VISIBLE);
                holder.tvMoneyTag.setTextColor(context.getResources().getColor(
                        isNotMemberPlus ? R.color.colorFF270A : R.color.color8C733E));
                holder.tvProductPrice.setTextColor(context.getResources().getColor(
                        isNotMemberPlus ? R.color.colorFF270A : R.color.color8C733E));
                holder.tvProductPrice.setText(StringUtils.formatPrice(elementInfoBean.getPrice()));
            } else {
                holder.tvProductPrice.setVisibility(View.GONE);
                holder.tvMoneyTag.setVisibility(View.GONE);
            }

            //banner效果图
            if (MyCenterUtil.isEmpty(elementInfoBean.getProductBannerImage())) {
                holder.imgBanner.setVisibility(View.GONE);
            } else {
                holder.imgBanner.setVisibility(View.VISIBLE);
                ImageLoader.withContext(context).loadWithCorners(elementInfoBean.getProductBannerImage(), holder.imgBanner,
                        DensityUtil.dp2px(4f), DensityUtil.dp2px(4f), 0, 0);
            }

            // 标签是否存在
            if (elementInfoBean.getTabs() != null && !elementInfoBean.getTabs().isEmpty()) {
                List<Label> tabList = elementInfoBean.getTabs();
                holder.tabRightToPrice.setLabels(tabList, false);
            } else {
                // Clearing is needed because holders are recycled; without it, a card with no
                // labels would still show the labels of the item it last displayed.
                holder.tabRightToPrice.removeAllViews();
            }
            // The position and beans are captured when the card is bound, and the handler is
            // replaced each time the card is bound again.
            holder.llProduct.setOnClickListener(view -> onItemClick(position, elementInfoBean, feedBean, view));
        }
    }

    /**
     * 商品点击：回调、上报并跳转
     */
    @SensorsDataInstrumented
    private void onItemClick(int position, ElementInfoBean elementInfoBean,
                             RecommendFeedBean feedBean, View v) {
        // The pid is read at click time from the captured ElementInfoBean.
        if (listener != null) {
            listener.onClick(position, elementInfoBean.getPid());
        }
        // The click is reported before navigation, and it is reported even when no link follows.
        reportClick(feedBean, position);
        // An empty or null link skips navigation only; the callback and the report have already
        // run.
        if (!TextUtils.isEmpty(elementInfoBean.getLinkUrl())) {
            RouterBuilder.create(elementInfoBean.getLinkUrl()).start(context);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NonNull
    @Override
    public RecommendTransformersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate(parent, cn.DorteMex.android.R.layout.item_layout_recommend, parent, false);
        return new ViewHolder(v);
    }

    /**
     * 推荐商品点击上报
     */
    private void reportClick(RecommendFeedBean feedBean, int itemIndex) {
        // A null feedBean sends nothing. A null ElementInfoBean only leaves out clickUrl.
        if (feedBean != null) {
            try {
                JSONObject data = new JSONObject();
                ElementInfoBean elementInfoBean = feedBean.getElementInfoBean();
                data.put("action", "点击");
                data.put("type", feedBean.getElementType());
                data.put("itemIdStr", feedBean.getElementId());
                if (elementInfoBean != null) {
                    data.put("clickUrl", elementInfoBean.getLinkUrl());
                }
                data.put("tab", "为您推荐");
                // This is the zero-based adapter position captured at bind time, matching the
                // index_key tag.
                data.put("itemIndex", itemIndex);
                data.put("pageUrl", "/accessory/item");
                data.put("pageIndex", feedBean.getPageIndex());
                // With org.json, putting a null value removes the key, so if setData was given
                // null for any of these three values, that field is simply left out of the event.
                data.put("algorithmRankId",algorithmRankId);
                data.put("categoryLevel1",categoryLevel1);
                data.put("PID",pid);//推荐商品点击上报加上PID
                PagePropertiesCache.getInstance().trackEvent("dradeRexClick", data);// 猜你喜欢点击
            } catch (JSONException e) {
                DTReportAPI.report(e, null);
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses RecommendProductAdapter's listener type. It stays null until it is set, and a later
     * set replaces it.
     */
    private RecommendProductAdapter.OnProductClickListener listener;

    public void setOnItemClickListener(RecommendProductAdapter.OnProductClickListener listener) {
        this.listener = listener;
    }
}

/*
 * Shows the user's points-exchange records in a RecyclerView with load-more support from its base
 * adapter. Each record row is created from one layout and bound by the inner holder. The holder
 * fills in the exchange time, either a price label or a product image, the name and the points
 * spent, then wires two click targets. Records holding a third-party code offer a copy button and
 * open a code detail screen; other records open the coupon list and, for new-version records only,
 * an exchange detail screen. Every bind replaces the previous listeners, so a recycled row acts
 * only on its current record.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.IntegralExchangeActivity;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.ThirdPartyCodeExchangeActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeRecord;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ClipboardUtil;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.router3.Router2;

import java.util.List;

public class IntegralExchangeRecordAdapter extends BaseFootViewAdapter<IntegralExchangeRecord> {

    public IntegralExchangeRecordAdapter(Activity context, LoadMoreListener onLoadMoreListener) {
        super(context, onLoadMoreListener);
    }

    @Override
    public int getNewItemCount() {
        // A null data list yields zero record rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Only record holders are bound here; payloads are ignored, so each call rebinds the whole
        // row.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindData(data.get(position));
        }
    }


    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewInflateUtil.inflate(parent, R.layout.item_adapter_integral_exchange_record, parent, false));
    }



    @Override
    public int getNewItemViewType(int position) {
        // Every record row reports this one fixed type, so all rows share the single holder
        // created above.
        return 1998;
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.ll_exchange_record)
        public LinearLayout llExchangeRecord;

        @BindView(R.id.tv_exchange_time)
        public TextView tvExchangeTime;

        @BindView(R.id.rl_record_detail)
        public RelativeLayout rlDetail;

        @BindView(R.id.img_exchange_product)
        public ImageView imgProduct;

        @BindView(R.id.tv_exchange_coupon_price)
        public TextView tvCouponPrice;

        @BindView(R.id.tv_exchange_product_name)
        public TextView tvCouponName;

        @BindView(R.id.tv_exchange_payed)
        public TextView tvExchangePayed;

        @BindView(R.id.tv_third_coupon_code)
        public TextView tvCouponCode;

        @BindView(R.id.btn_exchange_record)
        public TextView btnClick;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(IntegralExchangeRecord record) {
            // A null record hides the row through the base holder rather than leaving stale
            // content from its last use.
            if (record == null) {
                setVisibility(false);
                return;
            }
            String exchangeTime = "兑换时间：";
            tvExchangeTime.setText(new StringBuilder().append(exchangeTime).append(record.getUpdateTime()).toString());

            // Coupon records show a styled price in place of the image; the image view stays
            // INVISIBLE so it still takes its space.
            if (record.isTuhuCoupon()) {
                imgProduct.setVisibility(View.INVISIBLE);
                tvCouponPrice.setVisibility(View.VISIBLE);
                // The coupon price is reduced to an integer string before being styled with two
                // text sizes and a price colour.
                String price = TextUtil.parseIntegerSafe(record.getCouponPrice()) + "";
                tvCouponPrice.setText(cn.DorteMex.util.StringUtils.buildNumberSpanWithPrefix(price, 24, 14, "#DF3348"));
            } else {
                imgProduct.setVisibility(View.VISIBLE);
                tvCouponPrice.setVisibility(View.GONE);
                loadImage(record.getThumbnailUrl(), imgProduct);
            }
            tvCouponName.setText(record.getName());
            tvExchangePayed.setText(record.getUseCount() + " 积分");


            if (record.isThirdCode()) {
                tvCouponCode.setText(new StringBuilder("兑换码：").append(record.getCode()).toString());
                btnClick.setText("复制");
                btnClick.setOnClickListener(v -> {
                    // Fast repeated taps are dropped, but the click is still reported to analytics
                    // either way.
                    if (!ClickUtil.isFastClick()) {
                        copyText(record.getCode());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                rlDetail.setOnClickListener(v -> {
                    Intent intent = new Intent(context, ThirdPartyCodeExchangeActivity.class);
                    // The record id is passed under the extra key rightsConfigId.
                    intent.putExtra("rightsConfigId", record.getId());
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                // Cleared explicitly because a recycled row may still show a previous record's
                // code.
                tvCouponCode.setText("");
                btnClick.setText("查看");
                btnClick.setOnClickListener(v -> {
                    if (!ClickUtil.isFastClick()) {
                        Router2.fromUrl(FilterRouterAtivityEnums.coupons.getFormat()).open(activity);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                rlDetail.setOnClickListener(v -> {
                    // Older records open nothing on tap, though the click is still tracked.
                    if (record.isNewVersion()) {
                        Intent intent = new Intent(context, IntegralExchangeActivity.class);
                        intent.putExtra("productId", record.getId());
                        // isNew is passed as the string "1", not a boolean.
                        intent.putExtra("isNew", "1");
                        context.startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            // Reached only for a non-null record, restoring a row hidden by an earlier null bind.
            setVisibility(true);
        }

        private void copyText(String code) {
            ClipboardUtil.copyText(context, code);
            NotifyMsgHelper.showToast(context, "复制成功", false, Gravity.CENTER);
        }
    }
}

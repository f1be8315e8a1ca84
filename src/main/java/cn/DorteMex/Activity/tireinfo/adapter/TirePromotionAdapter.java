package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Coupon.bean.PromotionInfo;
import cn.DorteMex.Activity.tireinfo.common.MultiTypeSupport;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.TirePromotionNewTag;
import cn.DorteMex.domain.tireInfo.TirePromotionsBean;
import cn.DorteMex.view.adapter.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the tire promotion dialog (older response form). The dialog's layout resolver picks the
 * row layout per bean (current coupon/activity, coupon, activity, slogan, "other offers" header),
 * and that layout id is the view type. Coupon rows show the coupon and hand taps on the take
 * button to the coupon listener; tag rows show the promotion tag; the header row shows the
 * dialog's title. Binding the last row asks the load-more listener for more.
 */
public class TirePromotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnCouponClickListener {
        void onCouponClick(PromotionInfo couponInfo, int position);
    }

    private final LayoutInflater inflater;
    private final MultiTypeSupport<TirePromotionsBean> layoutResolver;
    private final String title;
    private final String pid;
    private final List<TirePromotionsBean> data = new ArrayList<>();
    private LoadMoreListener loadMoreListener;
    private OnCouponClickListener couponClickListener;

    public TirePromotionAdapter(Context context, MultiTypeSupport<TirePromotionsBean> layoutResolver,
                                String title, String pid) {
        this.inflater = LayoutInflater.from(context);
        this.layoutResolver = layoutResolver;
        this.title = title;
        this.pid = pid;
    }

    public void setData(List<TirePromotionsBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnCouponClickListener(OnCouponClickListener couponClickListener) {
        this.couponClickListener = couponClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return layoutResolver.getItemViewType(data.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(inflater.inflate(viewType, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TirePromotionsBean item = data.get(position);
        View itemView = holder.itemView;
        if (item != null) {
            Integer layoutType = item.getLayoutType();
            if (layoutType != null && layoutType == 5) {
                setTextIfPresent(itemView, R.id.tv_title, title);
            } else {
                bindCoupon(itemView, item.getCouponInfo(), position);
                TirePromotionNewTag tag = item.getPromotionTag();
                if (tag != null) {
                    setTextIfPresent(itemView, R.id.tv_title, tag.getTitle());
                    setTextIfPresent(itemView, R.id.tv_description, tag.getDescription());
                }
            }
        }
        if (position == getItemCount() - 1 && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private void bindCoupon(View itemView, final PromotionInfo couponInfo, final int position) {
        if (couponInfo == null) {
            return;
        }
        setTextIfPresent(itemView, R.id.coupon_title, couponInfo.getPromotionName());
        setTextIfPresent(itemView, R.id.coupon_value, couponInfo.getDiscountPrice());
        setTextIfPresent(itemView, R.id.coupon_condition, couponInfo.getRuleInfo());
        setTextIfPresent(itemView, R.id.expiration_date, couponInfo.getValidityTimeDes());
        setTextIfPresent(itemView, R.id.coupon_des, couponInfo.getDescription());
        View takeButton = itemView.findViewById(R.id.coupon_click_buy);
        if (takeButton == null) {
            return;
        }
        if (takeButton instanceof TextView) {
            ((TextView) takeButton).setText(couponInfo.isGet() ? "已领取" : couponInfo.getPromotionStatusTitle());
        }
        takeButton.setOnClickListener(v -> {
            if (couponClickListener != null) {
                couponClickListener.onCouponClick(couponInfo, position);
            }
        });
        takeButton.setClickable(!couponInfo.isGet());
    }

    private static void setTextIfPresent(View itemView, int viewId, String text) {
        View view = itemView.findViewById(viewId);
        if (view instanceof TextView) {
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            ((TextView) view).setText(text);
        }
    }
}

/*
 * Renders the price breakdown rows of an order confirmation screen, one row per ConfirmDetail, in
 * one of three binding styles fixed at construction by the mode value. Each bind method sums the
 * detail's ConfirmData entries into a row total, prefixes it with a minus sign for the
 * discount-like type labels, and picks colours. The spread and explain styles also fill the row's
 * detailItems container with child views. The details list is shared by every bind call and by the
 * data methods, and only setData and clearData refresh the list themselves. In the spread style a
 * tap flips the detail's spread flag and redraws every row.
 */
package cn.DorteMex.Activity.OrderSubmit.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmContainer;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmData;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmDetail;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ConfirmDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mode values compared in onBindViewHolder; any other mode passed to the constructor leaves
     * every bound row untouched.
     */
    private final static int MODE_SPREAD = 1;
    private final static int MODE_SIMPLE = 2;
    private final static int MODE_EXPLAIN = 6;
    /**
     * Index 0 is the currency prefix, 1 the count prefix, and 2 and 3 the signs chosen through
     * createPriceView's priceSymbolsIndex.
     */
    private String[] symbols = {"¥", "x", "+", "-"};
    /**
     * Null until addDetails or setData runs; getItemCount treats null as zero rows.
     */
    private List<ConfirmDetail> details;
    private int mode;
    private Context context;

    public ConfirmDetailAdapter(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    /**
     * Returns "- ¥" for the six discount-like labels, so a total of 20 under "优惠券" reads as - ¥
     * followed by the formatted 20; any other label, including an empty one, gets only "¥".
     */
    private String symbolFor(String type) {
        if ("优惠".equals(type) || "优惠券".equals(type) || "活动优惠".equals(type) || "套餐优惠".equals(type) || "积分抵扣".equals(type) || "折扣".equals(type)) {
            return symbols[3] + " " + symbols[0];
        }
        return symbols[0];
    }

    @Override
    public int getItemCount() {
        return details != null ? details.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PriceDetailViewHolder) {
            if (mode == MODE_SPREAD) {
                bindSpread((PriceDetailViewHolder) holder, position);
            } else if (mode == MODE_SIMPLE) {
                bindSimple((PriceDetailViewHolder) holder, position);
            } else if (mode == MODE_EXPLAIN) {
                bindExplain((PriceDetailViewHolder) holder, position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder, so viewType is not consulted.
        return new PriceDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.order_confirm_price_detail_item, parent, false));
    }

    /**
     * 添加数据
     */
    public void addDetails(List<ConfirmDetail> sources) {
        if (sources == null) {
            return;
        }
        // Appends without notifying, so the caller must refresh the list for the new rows to show.
        if (details == null) {
            details = new ArrayList<>(0);
        }
        details.addAll(sources);
    }


    public String formatPrice(double price) {
        // String.format uses the default locale, so 3.5 becomes "3.50" after the RMB string
        // resource, though the decimal separator can follow the device locale.
        return context.getResources().getString(R.string.RMB) + String.format("%.2f", price);
    }

    public int getColor2(int resId) {
        // Uses the single-argument Resources.getColor, which does not apply a theme.
        return context.getResources().getColor(resId);
    }

    /**
     * 绑定简洁数据
     */
    private void bindSimple(@NonNull PriceDetailViewHolder holder, int position) {
        ConfirmDetail data = details.get(position);
        String type = CarTextUtils.emptyIfBlank(data.getType());

        // 标题颜色
        holder.title.setTextColor(getColor2(com.dortemex.kefu.R.color.gray33));
        // 计算总价
        double total = 0;
        List<ConfirmData> confirmData = data.getConfirmData();
        if (confirmData != null && !confirmData.isEmpty()) {
            int size = confirmData.size();
            for (int i = 0; i < size; i++) {
                ConfirmData dataInfo = confirmData.get(i);
                if (dataInfo != null) {
                    double productPrice = dataInfo.getProductPrices();
                    // Entries with a non-positive number count once and those with a non-positive
                    // price add nothing; prices 12.5 (number 0) and 10 (number 3) plus one priced
                    // 0 total 12.5 + 30 = 42.5.
                    int productNum = 1;
                    if (dataInfo.getNumber() > 0) {
                        productNum = dataInfo.getNumber();
                    }
                    if (productPrice > 0) {
                        total += dataInfo.getProductPrices() * productNum;
                    }
                }
            }
        }
        // 标题
        if ("服务费".equals(type)) {
            type = "工时费";
        }
        holder.title.setText(type);

        // 金额
        if ("优惠".equals(type) || "优惠券".equals(type) || "活动优惠".equals(type) || "套餐优惠".equals(type) || "积分抵扣".equals(type)) {
            holder.prices.setTextColor(getColor2(R.color.colorDF3448));
        } else {
            holder.prices.setTextColor(getColor2(com.dortemex.kefu.R.color.gray33));
        }
        // The total is turned into a string before formatParsedDecimal, while the other two styles
        // pass the double to formatOptionalDecimals.
        holder.prices.setText(symbolFor(type) + CarTextUtils.formatParsedDecimal("" + total));

        // 是否显示展开图标、展开容器
        holder.icon.setVisibility(View.GONE);
        holder.detailItems.setVisibility(View.GONE);
    }

    /**
     * 绑定说明数据
     */
    private void bindExplain(@NonNull PriceDetailViewHolder holder, int position) {
        ConfirmDetail data = details.get(position);
        String type = CarTextUtils.emptyIfBlank(data.getType());

        // 显示标题
        holder.title.setText(type);

        // 标题颜色
        holder.title.setTextColor(getColor2(com.dortemex.kefu.R.color.gray33));
        // 清除容器中的所有数据
        holder.detailItems.removeAllViews();

        // 计算总价
        double total = 0;
        List<ConfirmData> confirmData = data.getConfirmData();
        if (confirmData != null && !confirmData.isEmpty()) {
            int size = confirmData.size();
            for (int i = 0; i < size; i++) {
                ConfirmData dataInfo = confirmData.get(i);
                if (dataInfo != null) {
                    double productPrice = dataInfo.getProductPrices();
                    int productNum = 1;
                    // Totals follow the same number and price rules as bindSimple.
                    if (dataInfo.getNumber() > 0) {
                        productNum = dataInfo.getNumber();
                    }
                    if (productPrice > 0) {
                        total += dataInfo.getProductPrices() * productNum;
                    }
                    // Only entries with a non-empty description get a child view; entries without
                    // one still count toward the total.
                    if (!CarTextUtils.isEmptyOrNull(dataInfo.description)) {
                        // Inflated with a null root, so the layout_* attributes on the inflated
                        // root are dropped and addView applies LinearLayout defaults.
                        View detailView = LayoutInflater.from(context).inflate(R.layout.order_confirm_explain_description, null);
                        // 说明内容
                        TextView tips = detailView.findViewById(R.id.confirm_content);
                        tips.setText(dataInfo.description);
                        // 添加到容器中
                        holder.detailItems.addView(detailView);
                    }
                }
            }
        }

        // 金额
        if ("优惠".equals(type) || "优惠券".equals(type) || "活动优惠".equals(type)
                || "套餐优惠".equals(type) || "积分抵扣".equals(type) || "折扣".equals(type)) {
            holder.prices.setTextColor(getColor2(R.color.colorDF3448));
        } else {
            holder.prices.setTextColor(getColor2(com.dortemex.kefu.R.color.gray33));
        }
        holder.prices.setText(symbolFor(type) + CarTextUtils.formatOptionalDecimals(total));

        // 是否显示展开图标、展开容器
        holder.icon.setVisibility(View.GONE);
        // The container shows only when at least one description was added in this bind.
        holder.detailItems.setVisibility(holder.detailItems.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 所有项目数据
     */
    public List<ConfirmDetail> getDetails() {
        // Returns the adapter's own list, so changes made through it alter what is bound but do
        // not refresh the view.
        return details;
    }

    /**
     * 绑定展开数据
     */
    private void bindSpread(PriceDetailViewHolder holder, final int position) {
        ConfirmDetail data = details.get(position);
        String type = CarTextUtils.emptyIfBlank(data.getType());
        // 显示标题
        holder.title.setText(type);

        // 展开or关闭
        boolean isSpread = data.isSpread();
        // isCheckLayout gates both the arrow and the container: when it is false neither shows,
        // whatever the spread flag says.
        boolean isShow = data.isCheckLayout();
        int compelLayout = data.getCompelLayout();
        // 清除容器中的所有数据
        holder.detailItems.removeAllViews();
        // Start hidden so a forced-closed detail, or one without entries, shows neither arrow nor
        // children.
        holder.icon.setVisibility(View.GONE);
        holder.detailItems.setVisibility(View.GONE);

        double newPrice = 0;
        double oldPrice = 0;
        // 服务项目数据
        List<ConfirmData> confirmData = data.getConfirmData();
        // CONTAINER_COMPEL_CLOSE skips this whole block, leaving no children and a newPrice of 0,
        // so the row shows a zero amount.
        if (compelLayout != ConfirmContainer.CONTAINER_COMPEL_CLOSE && confirmData != null && !confirmData.isEmpty()) {
            // 设置价格
            int size = confirmData.size();
            for (int i = 0; i < size; i++) {
                ConfirmData item = confirmData.get(i);
                if (item != null) {
                    // 计算费用
                    if (item.getProductPrices() > 0) {
                        newPrice += item.getProductPrices() * item.getNumber();
                    } else {
                        oldPrice += item.getProductMarketingPrice() * item.getNumber();
                    }
                    // 创建Detail，并且添加到容器中
                    View detailView = createPriceView(item, data.isCalculationSymbol() ? 2 : 3);
                    holder.detailItems.addView(detailView);
                }
            }

            // 是否显示展开图标
            holder.icon.setVisibility(compelLayout == ConfirmContainer.CONTAINER_COMPEL_OPEN || !isShow ? View.GONE : View.VISIBLE);
            holder.icon.setText(context.getResources()
                    .getString(isSpread ? R.string.icon_font_down_arrow : R.string.icon_font_up_arrow));
            // 是否显示展开容器
            holder.detailItems.setVisibility((!isShow || !isSpread) ? View.GONE : View.VISIBLE);
        }

        // 金额
        holder.prices.setText(symbolFor(type) + CarTextUtils.formatOptionalDecimals(newPrice));

        // 标题颜色
        holder.title.setTextColor(getColor2(com.dortemex.kefu.R.color.gray33));
        // Grey is set first and the label checks below override it, with the later "优惠" check
        // winning over app_red.
        holder.prices.setTextColor(getColor2(com.dortemex.kefu.R.color.gray33));

        // 整体显示
        holder.itemParent.setVisibility(View.VISIBLE);
        // 是否显示Item父容器
        if ("优惠".equals(type) || "优惠券".equals(type) || "活动优惠".equals(type)
                || "套餐优惠".equals(type) || "积分抵扣".equals(type)) {
            holder.prices.setTextColor(getColor2(com.dortemex.kefu.R.color.app_red));
        }
        if ("优惠".equals(type)) {
            holder.prices.setTextColor(getColor2(R.color.colorFF270A));
        }
        if ("赠品".equals(type) || "优惠".equals(type) || "优惠券".equals(type)) {
            // Gift and discount rows whose entries summed to zero in both totals are hidden, e.g.
            // a coupon row with no priced or marketing-priced entries.
            holder.itemParent.setVisibility(newPrice == 0 && oldPrice == 0 ? View.GONE : View.VISIBLE);
        }

        // 执行展开或者关闭
        holder.parent.setOnClickListener(view -> {
            // Only details with CONTAINER_COMPEL_NO and at least one entry toggle; taps on the
            // others are still reported to the analytics helper.
            if (compelLayout == ConfirmContainer.CONTAINER_COMPEL_NO && confirmData != null && !confirmData.isEmpty()) {
                data.setSpread(!isSpread);
                notifyDataSetChanged();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private View createPriceView(ConfirmData data, int priceSymbolsIndex) {
        // Child rows are plain views rather than holders, so each bind inflates fresh ones into
        // the cleared container.
        View detailView = LayoutInflater.from(context).inflate(R.layout.order_confirm_price_item_layout, null);
        TextView productNameTv = detailView.findViewById(R.id.confirm_product_name);
        TextView productPriceTv = detailView.findViewById(R.id.confirm_product_prices);
        TextView standardPriceTv = detailView.findViewById(R.id.confirm_product_prices_standard);
        TextView productCountTv = detailView.findViewById(R.id.confirm_product_count);
        productNameTv.setText(data.getProductName() + "");

        double productPrice = data.getProductPrices();
        double productMarketingPrice = data.getProductMarketingPrice();
        // A positive price shows plainly; otherwise the marketing price is shown struck through.
        // Both branches change only the strike-through bit and keep the other paint flags.
        if (productPrice > 0) {
            productPriceTv.setText(CarTextUtils.formatOptionalDecimals(productPrice));
            // 去除删除线
            productPriceTv.setPaintFlags(productPriceTv.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        } else {
            productPriceTv.setText(CarTextUtils.formatOptionalDecimals(productMarketingPrice));
            // 删除线
            productPriceTv.setPaintFlags(productPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        productCountTv.setText(symbols[1] + data.getNumber());
        // The count shows as x plus the number only for a positive number, and is always hidden
        // when the sign is "-".
        productCountTv.setVisibility(data.getNumber() > 0 ? View.VISIBLE : View.GONE);
        if (symbols[priceSymbolsIndex].equals("-")) {
            // 纯正负数，不显示次数
            productCountTv.setVisibility(View.GONE);
        }
        return detailView;
    }

    /**
     * 货币符号
     */
    public String getSymbol(int index) {
        // Only checks that the array is non-empty, so index must lie between 0 and 3.
        return symbols != null && symbols.length > 0 ? symbols[index] : "";
    }

    /**
     * 替换为新的明细并刷新
     */
    public void setData(List<ConfirmDetail> sources) {
        // Reuses the existing list object, so a reference obtained earlier from getDetails sees
        // the replacement.
        if (details == null) {
            details = new ArrayList<>(0);
        }
        details.clear();
        if (sources != null) {
            details.addAll(sources);
        }
        notifyDataSetChanged();
    }

    /**
     * 清除所有元素
     */
    public void clearData() {
        if (details != null) {
            // Notifies even when the list was never created.
            details.clear();
        }
        notifyDataSetChanged();
    }

}

/*
 * Feeds recommended products into a two-column vlayout grid topped by a header row. Adapter
 * positions are shifted by one: row 0 is the header and row p shows products[p-1]. The count is
 * capped at 31 rows, so at most 30 products appear. The count is 0, header included, when the
 * adapter is hidden or empty. The source string picks the styling. "memberCenter" gets a white
 * background, 4dp padding and a text title. Any other source gets the page background, side
 * padding, gaps and an inflated shopping-cart header layout. A removal reported by a product
 * holder reaches the operate listener as "删除".
 */
package cn.DorteMex.Activity.Adapter;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.viewholder.RecommendProductViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.RecommendOperateListener;
import cn.DorteMex.Activity.shoppingcar.holder.CarNullOrWantedHeadViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.draderex.RecommendProduct;
import cn.DorteMex.util.DensityUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class LikeGridLayoutAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RecommendProduct> products = new ArrayList<>();
    private GridLayoutHelper gridHelper;
    private RecommendOperateListener operateListener;
    private String source = "default";
    /**
     * Only two view types exist: TYPE_TITLE for row 0 and TYPE_ITEM for every other row.
     */
    private static final int TYPE_ITEM = 51;
    private static final int TYPE_TITLE = 2000;
    private boolean hidden = false;

    public LikeGridLayoutAdapter(Context context,String source) {
        this.context = context;
        this.source = source;
    }

    public void setOperateListener(RecommendOperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * Notifies only when something was actually removed, unlike clearProducts, which never
     * notifies.
     */
    public void clear(){
        if(products != null && !products.isEmpty()){
            products.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Notifies only on a real change; the hidden flag makes getItemCount return 0.
     */
    public void setHidden(boolean hidden) {
        if(this.hidden != hidden){
            this.hidden = hidden;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if(hidden){
            return 0;
        }
        if(products == null || products.isEmpty()){
            return 0;
        }else {
            // 5 products give 6 rows (header plus 5), and 40 products give 31 rows.
            return products.size()>30 ? 31 :  products.size()+ 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header row has no product to bind, and row p maps to products[p-1].
        if (position ==0) return;
        int index = position - 1;
        if (holder instanceof RecommendProductViewHolder) {
            ((RecommendProductViewHolder) holder).bindRemovableProduct(products.get(index), index, position, operateListener == null ? null
                    // A removal reaches the operate listener as the "删除" operation (the action name the holder tracks).
                    : (removedPosition, pid, view) -> operateListener.onOperate(removedPosition, "删除", view));
        }
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Built on first request and reused for every later layout pass.
        if (gridHelper == null) {
            gridHelper = new GridLayoutHelper(2, -1, -1, -1);
            if (TextUtils.equals(source, "memberCenter")) {
                gridHelper.setBgColor(ContextCompat.getColor(context, R.color.white));
                int padding = DensityUtil.dp2px(4);
                gridHelper.setPadding(padding, padding, padding, padding);
            }else{
                gridHelper.setBgColor(ContextCompat.getColor(context, R.color.page_bg));
                gridHelper.setPadding(DensityUtils.dp2px(context, 8), 0, DensityUtils.dp2px(context, 8), DensityUtil.dp2px(20));
                gridHelper.setGap(DensityUtils.dp2px(context, 8));
            }
            gridHelper.setAutoExpand(false);
            gridHelper.setSpanSizeLookup(new GridLayoutHelper.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The lookup receives a position across all delegate adapters. Subtracting
                    // this adapter's start position makes 0 the header, which spans both columns
                    // while each product takes one.
                    int offsetPosition = position - getStartPosition();
                    if (offsetPosition == 0) {
                        return 2;
                    } else {
                        return 1;
                    }

                }
            });
        }
        return gridHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new RecommendProductViewHolder(ApiHelper.inflate(parent, R.layout.hortallistview_item, parent, false),source);
        }else if(viewType == TYPE_TITLE){
            if(TextUtils.equals(source, "memberCenter")){
              return new TitleViewHolder(createTitleView(parent.getContext()));
            }else{
                return new CarNullOrWantedHeadViewHolder(ApiHelper.inflate(parent, R.layout.layout_shopping_cart_null, parent, false), 1);
            }
        }
        return null;
    }


    /**
     * position is an adapter position, so the header (index -1) and positions past the list are
     * ignored without any notify.
     */
    public void removeItem(int position) {
        if (products == null || products.isEmpty()){
            return;
        }
        int index = position - 1;
        if(index >=0 && index < products.size()){
            products.remove(index);
        }else {
            return;
        }
        // When the list becomes empty the whole section, header included, drops to 0 rows, so a
        // full refresh is used.
        if (products.isEmpty() || products.size() >= 30) {
            // While the row count stays capped, a removal does not change it, so rebind everything.
            notifyDataSetChanged();
        } else {
            if (getItemCount() % 2 == 1) {  // 总个数为奇数个的时候，移除到最后一个数
                // Example: 7 products remain, giving 8 rows (even). Removing position 3 is below
                // 7, so it animates. Positions at or near the last row fall back to a full
                // refresh.
                if (position < getItemCount() - 2) {
                    notifyItemRemoved(position);
                    // Rebinding from the removed position onward gives the following holders their
                    // new index and position, which bindRemovableProduct captured.
                    notifyItemRangeChanged(position, getItemCount() - position);
                } else {
                    notifyDataSetChanged();
                }
            } else {
                if (position < getItemCount() - 1) {
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, getItemCount() - position);
                } else {
                    notifyDataSetChanged();
                }
            }
        }

    }

    public void addProducts(List<RecommendProduct> products) {
        // A null or empty list is ignored; otherwise the items are appended after the existing
        // ones and everything rebinds.
        if (products == null || products.isEmpty()) {
            return;
        }
        this.products.addAll(products);
        notifyDataSetChanged();
    }


    /**
     * Empties the data without notifying, so the caller must refresh the view.
     */
    public void clearProducts(){
        if(products != null){
            products.clear();
        }

    }

    /**
     * Header used only for the "memberCenter" source: full width, 50dp high, 16dp left padding,
     * 16sp black fake-bold text.
     */
    private View createTitleView(Context context){
        TextView txtTitle = new TextView(context);
        txtTitle.setPadding(DensityUtil.dp2px(16), 0, 0, 0);
        txtTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50)));
        txtTitle.setGravity(Gravity.CENTER_VERTICAL);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        txtTitle.setTextColor(ContextCompat.getColor(context,R.color.black));
        txtTitle.setText("会员热购");
        txtTitle.getPaint().setFakeBoldText(true);
        return txtTitle;
    }

    /**
     * 记录所有内容项类型
     */
    @Override
    public int getItemViewType(int position) {

        int viewType = 0;

        if(position == 0){
            viewType = TYPE_TITLE;
        }else {
            viewType = TYPE_ITEM;
        }
        return viewType;
    }


    /**
     * Plain wrapper for the built header view; onBindViewHolder binds nothing for row 0.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder{
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

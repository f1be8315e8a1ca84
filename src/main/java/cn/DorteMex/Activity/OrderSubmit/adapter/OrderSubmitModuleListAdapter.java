/*
 * Renders a price breakdown from an untyped list whose element classes decide the row kind.
 * PriceDetailFloatLayerItemsBean elements become titles with an optional item total,
 * PriceDetailFloatLayerItemsDetailsBean elements become content lines with an optional quantity
 * and price, and TotalPriceBean elements become the bottom total. getItemViewType maps each
 * element to 0, 1 or 2, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * dispatches on the holder class to a helper that casts the element. addExplainData appends
 * without redrawing, while getExplainInfoClean clears and redraws.
 */
package cn.DorteMex.Activity.OrderSubmit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.OrderSubmit.bean.PriceDetailFloatLayerItemsBean;
import cn.DorteMex.Activity.OrderSubmit.bean.PriceDetailFloatLayerItemsDetailsBean;
import cn.DorteMex.Activity.OrderSubmit.bean.TotalPriceBean;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.kf.R;

import java.util.ArrayList;
import java.util.List;

public class OrderSubmitModuleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list holding the three bean types in display order; it is null until the first non-null
     * addExplainData.
     */
    private List productInfoLists;
    private Context mContext;

    public OrderSubmitModuleListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends, so repeated calls accumulate rows unless getExplainInfoClean runs between them;
     * null input is ignored.
     */
    public void addExplainData(List list) {
        if (list == null) {
            return;
        }
        if(productInfoLists==null){
            productInfoLists = new ArrayList(0);
        }
        productInfoLists.addAll(list);
    }

    /**
     * Clears in place and then notifies, so the screen shows an empty list even when the list was
     * never filled.
     */
    public void getExplainInfoClean() {
        if (productInfoLists != null) {
            productInfoLists.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no binding or view-type lookup runs before data arrives.
        return productInfoLists == null || productInfoLists.isEmpty()?0:productInfoLists.size();
    }

    /**
     * These codes must match the branches in onCreateViewHolder: 0 is a title, 1 a content line
     * and 2 the total.
     */
    @Override
    public int getItemViewType(int position) {
        if(productInfoLists.get(position) instanceof PriceDetailFloatLayerItemsBean){
            return 0;
        }

        if(productInfoLists.get(position) instanceof PriceDetailFloatLayerItemsDetailsBean){
            return 1;
        }

        if(productInfoLists.get(position) instanceof TotalPriceBean){
            return 2;
        }

        // Any other element type falls back to 0, so it gets a title holder and onBindViewHolder
        // casts it to PriceDetailFloatLayerItemsBean.
        return 0;
    }

    /**
     * Title row. Its views are private and are read through the static getters, which take the
     * holder as an argument.
     */
    public class OrderSubmitTitleRclViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_title;
        private TextView txt_price;

        public OrderSubmitTitleRclViewHolder(View itemView) {
            super(itemView);

            txt_title = (TextView)itemView.findViewById(R.id.txt_title);
            // txt_price in each holder is looked up through com.dortemex.android.bbs.R, while
            // txt_title and txt_content use cn.dortemex.kf.R.
            txt_price = (TextView)itemView.findViewById(com.dortemex.android.bbs.R.id.txt_price);
        }

        public static TextView getTitle(OrderSubmitTitleRclViewHolder orderSubmitContentRclViewHolder) {
            return orderSubmitContentRclViewHolder.txt_title;
        }
        public static TextView getPrice(OrderSubmitTitleRclViewHolder orderSubmitContentRclViewHolder) {
            return orderSubmitContentRclViewHolder.txt_price;
        }
    }

    /**
     * Content row with a description, an optional quantity and an optional unit price.
     */
    public class OrderSubmitContentRclViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_content;
        private TextView txt_price;
        private TextView txt_num;

        public OrderSubmitContentRclViewHolder(View itemView) {
            super(itemView);

            txt_content = (TextView)itemView.findViewById(R.id.txt_content);
            txt_price = (TextView)itemView.findViewById(com.dortemex.android.bbs.R.id.txt_price);
            txt_num = (TextView)itemView.findViewById(com.dortemex.android.bbs.R.id.txt_num);
        }

        public static TextView getContent(OrderSubmitContentRclViewHolder orderSubmitContentRclViewHolder) {
            return orderSubmitContentRclViewHolder.txt_content;
        }
        public static TextView getPrice(OrderSubmitContentRclViewHolder orderSubmitContentRclViewHolder) {
            return orderSubmitContentRclViewHolder.txt_price;
        }
        public static TextView getNum(OrderSubmitContentRclViewHolder orderSubmitContentRclViewHolder) {
            return orderSubmitContentRclViewHolder.txt_num;
        }
    }

    /**
     * Bottom row holding only the grand total.
     */
    public class OrderSubmitBottomRclViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_price;

        public OrderSubmitBottomRclViewHolder(View itemView) {
            super(itemView);

            txt_price = (TextView)itemView.findViewById(com.dortemex.android.bbs.R.id.txt_price);
        }

        public static TextView getPrice(OrderSubmitBottomRclViewHolder orderSubmitContentRclViewHolder) {
            return orderSubmitContentRclViewHolder.txt_price;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatch is by holder class, and onCreateViewHolder chose that class from
        // getItemViewType, so each cast matches the element as long as the list holds only the
        // three bean types.
        if(holder instanceof OrderSubmitTitleRclViewHolder){
            bindTitleData((OrderSubmitTitleRclViewHolder) holder,(PriceDetailFloatLayerItemsBean)productInfoLists.get(position));
        }else if(holder instanceof OrderSubmitContentRclViewHolder){
            bindContentData((OrderSubmitContentRclViewHolder) holder,(PriceDetailFloatLayerItemsDetailsBean) productInfoLists.get(position));
        }else if(holder instanceof OrderSubmitBottomRclViewHolder){
            bindTotalPrice((OrderSubmitBottomRclViewHolder) holder,(TotalPriceBean)productInfoLists.get(position));
        }

    }

    /**
     * Shows the grand total as ¥ followed by TextUtil.formatStringNumber of the value; a null
     * element returns early and leaves the recycled holder's previous text in place.
     */
    private void  bindTotalPrice(OrderSubmitBottomRclViewHolder holder,TotalPriceBean itemsDetailsBean){
        if(itemsDetailsBean == null){
            return;
        }

        //绑定总价
        OrderSubmitBottomRclViewHolder.getPrice(holder).setText("¥" + TextUtil.formatStringNumber(itemsDetailsBean.getTotalPrice()));
    }

    /**
     * A null element returns early, so the recycled holder keeps the title and price of whatever
     * row it last showed.
     */
    private void  bindTitleData(OrderSubmitTitleRclViewHolder holder,PriceDetailFloatLayerItemsBean itemsBean){
        if(itemsBean == null){
            return;
        }

        //绑定项目标题
        OrderSubmitTitleRclViewHolder.getTitle(holder).setText(itemsBean.getTitle());

        //绑定总价
        if(!TextUtils.isEmpty(itemsBean.getItemTotalPrice())){
            // Visibility is reset on every bind because holders are recycled and may arrive hidden
            // from an earlier row.
            OrderSubmitTitleRclViewHolder.getPrice(holder).setVisibility(View.VISIBLE);

            // Cost type 2 marks a deduction shown in colorFF270A with a leading minus; e.g. a
            // total of "10" renders as -¥ followed by the formatted 10. Any other type shows ¥ in
            // color050912.
            if(itemsBean.getCostType() == 2){
                OrderSubmitTitleRclViewHolder.getPrice(holder).setTextColor(ContextCompat.getColor(mContext,R.color.colorFF270A));
                OrderSubmitTitleRclViewHolder.getPrice(holder).setText("-¥" + TextUtil.formatStringNumber(itemsBean.getItemTotalPrice()));
            }else{
                OrderSubmitTitleRclViewHolder.getPrice(holder).setTextColor(ContextCompat.getColor(mContext,R.color.color050912));
                OrderSubmitTitleRclViewHolder.getPrice(holder).setText("¥" + TextUtil.formatStringNumber(itemsBean.getItemTotalPrice()));
            }
        }else{
            // INVISIBLE keeps the price's space, so titles stay aligned whether or not they carry
            // a total.
            OrderSubmitTitleRclViewHolder.getPrice(holder).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both fields are optional: an empty quantity uses GONE so the line closes up, while an empty
     * price uses INVISIBLE and keeps its slot.
     */
    private void  bindContentData(OrderSubmitContentRclViewHolder holder,PriceDetailFloatLayerItemsDetailsBean itemsDetailsBean){
        if(itemsDetailsBean == null){
            return;
        }

        //绑定内容
        OrderSubmitContentRclViewHolder.getContent(holder).setText(itemsDetailsBean.getContent());

        //绑定数量
        if(!TextUtils.isEmpty(itemsDetailsBean.getNum())){
            OrderSubmitContentRclViewHolder.getNum(holder).setVisibility(View.VISIBLE);
            // The quantity is shown raw after an x, so "2" becomes x2; it is not passed through
            // formatStringNumber like the prices.
            OrderSubmitContentRclViewHolder.getNum(holder).setText("x" + itemsDetailsBean.getNum());
        }else{
            OrderSubmitContentRclViewHolder.getNum(holder).setVisibility(View.GONE);
        }

        //绑定价格
        if(!TextUtils.isEmpty(itemsDetailsBean.getPrice())){
            OrderSubmitContentRclViewHolder.getPrice(holder).setVisibility(View.VISIBLE);
            // The price is shown as ¥ followed by TextUtil.formatStringNumber of the value.
            OrderSubmitContentRclViewHolder.getPrice(holder).setText("¥" + TextUtil.formatStringNumber(itemsDetailsBean.getPrice()));
        }else{
            OrderSubmitContentRclViewHolder.getPrice(holder).setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Unknown view types also inflate the title layout, which matches the fallback in
        // getItemViewType.
        if(viewType == 0){
            return new OrderSubmitTitleRclViewHolder(LayoutInflater.from(mContext)
                    .inflate(cn.DorteMex.android.R.layout.layout_order_submit_list_title, viewGroup, false));
        }else if(viewType == 1){
            return new OrderSubmitContentRclViewHolder(LayoutInflater.from(mContext)
                    .inflate(cn.DorteMex.android.R.layout.layout_order_submit_list_content, viewGroup, false));
        }else if(viewType == 2){
            return new OrderSubmitBottomRclViewHolder(LayoutInflater.from(mContext)
                    .inflate(cn.DorteMex.android.R.layout.layout_order_submit_list_bottom_price, viewGroup, false));
        }else{
            return new OrderSubmitTitleRclViewHolder(LayoutInflater.from(mContext)
                    .inflate(cn.DorteMex.android.R.layout.layout_order_submit_list_title, viewGroup, false));
        }
    }

}

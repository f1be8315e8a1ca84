/*
 * Adapts a list of service item records into horizontal-list cards that show an image, a name, a
 * price, an optional struck-through reference price, a change or refresh control and a quantity
 * stepper. Callers fill the shared item list through addData or appendData, set an optional
 * vehicle detail model with setPriviRa, and then let RecyclerView call onCreateViewHolder and
 * onBindViewHolder. Binding reads each item and the vehicle model, resets every view a recycled
 * holder may carry from an earlier item, and wires click handlers that report back through
 * TireServiceListener. Count changes, refreshes and item taps are only reported here; the adapter
 * never changes counts itself, so the caller must update the items and rebind.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.OrderSubmit.product.util.OrderSubmitTracker;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.TireServiceSuperValueItemInfos;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.dortemex.kf.R;
import cn.DorteMex.util.DensityUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TireServiceAdapter extends RecyclerView.Adapter<TireServiceAdapter.TireServiceViewHolder> {

    /**
     * Both context and listener stay null when the constructor gets a null context, so binding
     * would then fail on the first layout, image or click call.
     */
    private Context context;
    /**
     * Starts empty and is only appended to or cleared, never replaced, so getData hands out this
     * same list object.
     */
    private List<TireServiceSuperValueItemInfos> items=new ArrayList<>(0);
    private DecimalFormat priceFormat = new DecimalFormat("######0.00");
    /**
     * Optional vehicle detail; when null, binding skips the placeholder branch and every item
     * binds as a normal card.
     */
    private PriviRaDetailModel priviRa;
    private TireServiceListener listener;

    public TireServiceAdapter(Context context, TireServiceListener listener) {
        // The listener is stored only inside this check, so a null context also drops the listener
        // unless setListener is called later.
        if (context!=null){
            this.context=context;
            this.listener=listener;
        }
    }

    /**
     * 添加数据
     */
    public void addData(List<TireServiceSuperValueItemInfos> infos){
        // A null list is ignored; entries are appended after existing ones and duplicates are
        // kept.
        if (infos!=null){
            items.addAll(infos);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Parses a price string, falling back to 0.0 on any parse failure, including a null value; for
     * example "12.50" gives 12.5 and "abc" gives 0.0 after the error is reported.
     */
    public Double toDouble(String value) {
        Double doub = 0.0;
        try {
            doub = Double.parseDouble(value);
        } catch (Exception ex) {
            DTReportAPI.reportException(ex, null);
            ex.printStackTrace();
        }
        return doub;
    }

    @NonNull
    @Override
    public TireServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView can attach and recycle the row itself;
        // the cast to ViewGroup assumes the layout root is a ViewGroup.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context)
                .inflate(cn.DorteMex.android.R.layout.activity_tire_confirm_headrecycler_view_item,
                        parent, false);

        return new TireServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TireServiceViewHolder holder, int position) {
        // Only the first card gets an 8dp left margin; every other position sets 0, which also
        // clears a margin left on a recycled holder that was first before.
        RecyclerView.LayoutParams parentLp= (RecyclerView.LayoutParams) TireServiceViewHolder.getLytParent(holder).getLayoutParams();
        if (position==0)
            parentLp.leftMargin= DensityUtil.dp2px(context, 8.0f);
        else
            parentLp.leftMargin=0;
        final TireServiceSuperValueItemInfos item =items.get(position);
        // The placeholder case applies only when a vehicle model is set, isOnlyHasTwo is false,
        // and at least one of the Nian, PaiLiang or TID values is empty.
        if (priviRa != null && !priviRa.isOnlyHasTwo()) {
            if (TextUtils.isEmpty(priviRa.getNian())
                    || TextUtils.isEmpty(priviRa.getPaiLiang())
                    || TextUtils.isEmpty(priviRa.getTID())) {
                // Product type 4 is the only type turned into the placeholder card here; other
                // types in this case get the regular price layout.
                if (item.getProductType() == 4) {

                    TireServiceViewHolder.getIconCar(holder).setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(item.getDisplayName())){
                        TireServiceViewHolder.getTxtName(holder).setText(item.getDisplayName());
                    }else{
                        // Falls back to a fixed default name when the item has no display name.
                        TireServiceViewHolder.getTxtName(holder).setText("专属小保养套餐");
                    }

                    TireServiceViewHolder.getiConSelectOrder(holder).setVisibility(View.VISIBLE);
                    TireServiceViewHolder.getLytPrice(holder).setVisibility(View.GONE);

                    TireServiceViewHolder.getTxtCarHint(holder).setVisibility(View.VISIBLE);

                    if (!StringUtils.isNullOrEmpty(item.getImageUrl())) {
                        TireServiceViewHolder.getImgLog(holder).setVisibility(View.VISIBLE);
                        ImageLoader.getInstance(context).loadRoundedImage(item.getImageUrl(),
                                TireServiceViewHolder.getImgLog(holder), 2);
                    } else {
                        TireServiceViewHolder.getImgLog(holder).setVisibility(View.GONE);
                    }
                    // The whole card is clickable only in the placeholder case; the normal path
                    // clears this handler again.
                    TireServiceViewHolder.getLytParent(holder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(item,position);
                        }
                    });
                    TireServiceViewHolder.getLytChangeProduce(holder).setVisibility(View.GONE);
                    TireServiceViewHolder.getLytChangeProduce(holder).setOnClickListener(null);
                    TireServiceViewHolder.getCountText(holder).setVisibility(View.GONE);
                    TireServiceViewHolder.getiConMinus(holder).setVisibility(View.GONE);
                    TireServiceViewHolder.getiConMinus(holder).setOnClickListener(null);
                    TireServiceViewHolder.getiConPlus(holder).setOnClickListener(null);
                    // Returns early so the rest of binding does not run for the placeholder card.
                    // The recycled holder's count, minus and change-product views are hidden and
                    // their handlers cleared above.
                    return;
                } else {
                    TireServiceViewHolder.getIconCar(holder).setVisibility(View.GONE);
                    TireServiceViewHolder.getiConSelectOrder(holder).setVisibility(View.GONE);
                    TireServiceViewHolder.getLytPrice(holder).setVisibility(View.VISIBLE);
                    TireServiceViewHolder.getTxtCarHint(holder).setVisibility(View.GONE);
                }
            }

        }
        // Items with a null record or an empty pid bind nothing further, so their holder keeps
        // whatever the earlier steps or an earlier item left in it.
        if (item==null||TextUtils.isEmpty(item.getPid()))
            return;

        // The sensor flag lives on the item record, so the show event is tracked once per item
        // object, not once per bind; rebinding after scrolling does not track it again.
        if (!item.isSensor()) {
            item.setSensor(true);
            OrderSubmitTracker.trackServiceItemShow(
                    item.getDisplayName(), 0);
        }

        // These resets undo the placeholder layout in case this holder last showed a placeholder
        // card.
        TireServiceViewHolder.getIconCar(holder).setVisibility(View.GONE);
        TireServiceViewHolder.getiConSelectOrder(holder).setVisibility(View.GONE);
        TireServiceViewHolder.getLytPrice(holder).setVisibility(View.VISIBLE);
        TireServiceViewHolder.getTxtCarHint(holder).setVisibility(View.GONE);
        TireServiceViewHolder.getLytParent(holder).setOnClickListener(null);

        if (!StringUtils.isNullOrEmpty(item.getImageUrl())) {
            TireServiceViewHolder.getImgLog(holder).setVisibility(View.VISIBLE);
            // The corner radius is converted from 2dp to pixels here, while the placeholder branch
            // passes 2 as given.
            ImageLoader.getInstance(context).loadRoundedImage(item.getImageUrl(),
                    TireServiceViewHolder.getImgLog(holder), DensityUtil.dp2px(context, 2.0f));
        } else {
            TireServiceViewHolder.getImgLog(holder).setVisibility(View.GONE);
        }

        TireServiceViewHolder.getTxtName(holder).setText(item.getDisplayName());

        if (item.getPriceInfo() != null
                && !TextUtils.isEmpty(item.getPriceInfo().getPrice())) {
            // When the price is missing, the text is cleared, so a recycled holder does not
            // show an earlier item's price.
            TireServiceViewHolder.getPriceText(holder).setText(StringUtils.formatPrice(item.getPriceInfo().getPrice()));
        } else {
            TireServiceViewHolder.getPriceText(holder).setText("");
        }

        // A reference price that is missing, non-numeric or not above zero parses to at most 0 and
        // keeps the label hidden; for example "129" shows as ¥ plus the formatted value.
        if (item.getPriceInfo() != null
                && item.getPriceInfo().getReferencePrice() != null
                && toDouble(item.getPriceInfo().getReferencePrice()) > 0) {
            TireServiceViewHolder.getReferencePriceText(holder).setText("¥"
                    + StringUtils.formatPrice(item.getPriceInfo()
                    .getReferencePrice()));
            // Strike-through is added to the existing paint flags, and it is reapplied on
            // each bind.
            TireServiceViewHolder.getReferencePriceText(holder).getPaint().setFlags(TireServiceViewHolder.getReferencePriceText(holder).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            TireServiceViewHolder.getReferencePriceText(holder).setVisibility(View.VISIBLE);
        } else {
            TireServiceViewHolder.getReferencePriceText(holder).setVisibility(View.GONE);
        }

        // Runs after the reference price step and hides the label again when both prices parse to
        // the same number; for example price "99" and reference "99.0" both give 99.0, so no
        // strike-through price is shown.
        if (item.getPriceInfo() != null
                && item.getPriceInfo().getPrice() != null
                && item.getPriceInfo().getReferencePrice() != null
                && toDouble(item.getPriceInfo().getPrice()).doubleValue() == toDouble(item.getPriceInfo().getReferencePrice()).doubleValue()) {
            TireServiceViewHolder.getReferencePriceText(holder).setVisibility(View.GONE);
        }

        // A jump link shows the change area with a right arrow unless the item is type 4, which
        // always gets the refresh icon from the next branch, with or without a link.
        if (!TextUtils.isEmpty(item.getJumpUrl())&&item.getProductType() != 4) {
            TireServiceViewHolder.getLytChangeProduce(holder).setVisibility(View.VISIBLE);
            TireServiceViewHolder.getTxtChangeType(holder).setVisibility(View.GONE);
            IconFontUtil.setIcon(context, R.string.arrow_right_normal, TireServiceViewHolder.getIconArrow(holder));

            TireServiceViewHolder.getLytChangeProduce(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed is the one captured at bind time, not read again when
                    // the click happens.
                    listener.onItemClick(item,position);
                }
            });
        } else if (item.getProductType() == 4) {
            TireServiceViewHolder.getLytChangeProduce(holder).setVisibility(View.VISIBLE);
            TireServiceViewHolder.getTxtChangeType(holder).setVisibility(View.GONE);
            IconFontUtil.setIcon(context, R.string.icon_refresh, TireServiceViewHolder.getIconArrow(holder));

            TireServiceViewHolder.getLytChangeProduce(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onRefreshClick(position,item.getPriceInfo() != null ? toDouble(item.getPriceInfo().getPrice()) : 0.0);
                }
            });
        } else {
            // With neither a link nor type 4, the change area is hidden and its handler cleared so
            // a recycled holder cannot fire an earlier item's click.
            TireServiceViewHolder.getLytChangeProduce(holder).setVisibility(View.GONE);
            TireServiceViewHolder.getTxtChangeType(holder).setVisibility(View.GONE);
            TireServiceViewHolder.getLytChangeProduce(holder).setOnClickListener(null);
        }

        //处理数量加减
        if (item.getSelectCount() > 0) {
            TireServiceViewHolder.getCountText(holder).setVisibility(View.VISIBLE);
            TireServiceViewHolder.getCountText(holder).setText("" + item.getSelectCount());
            TireServiceViewHolder.getiConMinus(holder).setVisibility(View.VISIBLE);
            // The plus icon turns grey only when the count equals the maximum exactly.
            if (item.getSelectCount() == item.getMaxBuyNum()) {
                ImageDrawableUtil.setDrawableRes(context, cn.DorteMex.android.R.drawable.icon_tire_confirm_num_grey,
                        TireServiceViewHolder.getiConPlus(holder));
            } else {
                ImageDrawableUtil.setDrawableRes(context, cn.DorteMex.android.R.drawable.icon_tire_confirm_num_normal,
                        TireServiceViewHolder.getiConPlus(holder));
            }
        } else {
            // At zero only the plus icon stays visible, drawn in the red style.
            TireServiceViewHolder.getiConMinus(holder).setVisibility(View.GONE);
            TireServiceViewHolder.getCountText(holder).setVisibility(View.GONE);
            ImageDrawableUtil.setDrawableRes(context,cn.DorteMex.android.R.drawable.icon_tire_confirm_num_red, TireServiceViewHolder.getiConPlus(holder));
        }

        TireServiceViewHolder.getiConPlus(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The count and maximum are read from the item when clicked, so a caller that
                // updates the item before rebinding is checked against its new count; type 1 means
                // add, and nothing is sent at the maximum.
                if (item.getSelectCount() < item.getMaxBuyNum()) {//可以加
                    listener.onCountChanged(item.getProductType(),1,position,item.getPriceInfo() != null ? item.getPriceInfo().getPrice() : null,item.getSelectCount());
                }
            }
        });

        TireServiceViewHolder.getiConMinus(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type 2 means subtract; this is sent without a lower-bound check, but the minus
                // icon is hidden whenever the count is zero.
                listener.onCountChanged(item.getProductType(),2,position,item.getPriceInfo() != null ? item.getPriceInfo().getPrice() : null,item.getSelectCount());
            }
        });

    }

    /**
     * Looks up each child view once when the row is created, so binding does no view searches; the
     * static getters are the only way the adapter reads the private fields.
     */
    static class TireServiceViewHolder extends RecyclerView.ViewHolder {
        public View layoutKon;
        public View layoutTopKon;
        private TextView txtChangeType;
        private TextView txtCarHint;
        private RelativeLayout lytPrice;
        private LinearLayout lytParent;
        public ImageView imgLog;
        public ImageView iconCar;
        public TextView txtName;
        private RelativeLayout lytChangeProduce;
        public ImageView iConSelectOrder;
        private TuhuMediumTextView priceText;
        private TuhuRegularTextView referencePriceText;
        public ImageView iConMinus;
        public TextView countText;
        public ImageView iConPlus;
        private IconFontTextView iconArrow;

        public TireServiceViewHolder(@NonNull View view) {
            super(view);
            layoutKon=view.findViewById(cn.DorteMex.android.R.id.Layout_kon);
            layoutTopKon=view.findViewById(cn.DorteMex.android.R.id.Layout_top_kon);
            txtChangeType= (TextView) view.findViewById(cn.DorteMex.android.R.id.txt_change_type);
            txtCarHint= (TextView) view.findViewById(cn.DorteMex.android.R.id.txt_car_hint);
            lytPrice= (RelativeLayout) view.findViewById(cn.DorteMex.android.R.id.lyt_price);
            // Some ids come from the app R class and others from cn.DorteMex.android.R; each
            // lookup must match the id in the inflated layout, or the field stays null.
            lytParent= (LinearLayout) view.findViewById(R.id.parent);
            imgLog= (ImageView) view.findViewById(cn.DorteMex.android.R.id.img_log);
            iconCar= (ImageView) view.findViewById(cn.DorteMex.android.R.id.icon_car);
            txtName= (TextView) view.findViewById(R.id.txt_name);
            lytChangeProduce= (RelativeLayout) view.findViewById(cn.DorteMex.android.R.id.lyt_change_produce);
            iConSelectOrder= (ImageView) view.findViewById(cn.DorteMex.android.R.id.icon_select_order);
            // The casts fix the concrete widget types, so the layout must use these classes for
            // these ids or construction throws ClassCastException.
            priceText= (TuhuMediumTextView) view.findViewById(R.id.priceText);
            referencePriceText= (TuhuRegularTextView) view.findViewById(R.id.referencePriceText);
            iConMinus= (ImageView) view.findViewById(R.id.iConMinus);
            countText= (TextView) view.findViewById(R.id.countText);
            iConPlus= (ImageView) view.findViewById(R.id.iConPlus);
            iconArrow= (IconFontTextView) view.findViewById(R.id.icon_arrow);
        }

        private static TextView getTxtChangeType(TireServiceViewHolder holder){
            return holder.txtChangeType;
        }
        private static TextView getTxtCarHint(TireServiceViewHolder holder){
            return holder.txtCarHint;
        }
        private static RelativeLayout getLytPrice(TireServiceViewHolder holder){
            return holder.lytPrice;
        }
        private static LinearLayout getLytParent(TireServiceViewHolder holder){
            return holder.lytParent;
        }
        private static ImageView getImgLog(TireServiceViewHolder holder){
            return holder.imgLog;
        }
        private static ImageView getIconCar(TireServiceViewHolder holder){
            return holder.iconCar;
        }
        private static TextView getTxtName(TireServiceViewHolder holder){
            return holder.txtName;
        }
        private static RelativeLayout getLytChangeProduce(TireServiceViewHolder holder){
            return holder.lytChangeProduce;
        }
        private static ImageView getiConSelectOrder(TireServiceViewHolder holder){
            return holder.iConSelectOrder;
        }
        private static TuhuMediumTextView getPriceText(TireServiceViewHolder holder){
            return holder.priceText;
        }
        private static TuhuRegularTextView getReferencePriceText(TireServiceViewHolder holder){
            return holder.referencePriceText;
        }
        private static ImageView getiConMinus(TireServiceViewHolder holder){
            return holder.iConMinus;
        }
        private static TextView getCountText(TireServiceViewHolder holder){
            return holder.countText;
        }
        private static ImageView getiConPlus(TireServiceViewHolder holder){
            return holder.iConPlus;
        }
        private static IconFontTextView getIconArrow(TireServiceViewHolder holder){
            return holder.iconArrow;
        }
    }

    /**
     * 获取数据
     */
    public List<TireServiceSuperValueItemInfos> getData(){
        // Returns the adapter's own list, not a copy; changes made through it change what the next
        // bind shows.
        return items;
    }

    public void setPriviRa(PriviRaDetailModel priviRa){
        // Takes effect only for cards bound after this call; cards already on screen keep their
        // state until they are rebound.
        this.priviRa=priviRa;
    }

    public void setListener(TireServiceListener listener){
        // Replaces the listener every click handler calls; handlers read this field when clicked,
        // so handlers already bound also use the new listener.
        this.listener=listener;
    }

    /**
     * 接口
     */
    public interface TireServiceListener{
        /**
         * type is 1 for add and 2 for subtract; price is the raw price string or null, and
         * selectCount is the count before the change.
         */
        void onCountChanged(int productType,int type,int position,String price, int selectCount);
        void onRefreshClick(int position,double price);
        void onItemClick(TireServiceSuperValueItemInfos item,int position);
    }

    /**
     * Same effect as addData: a null list is ignored and new entries go after existing ones.
     */
    public void appendData(List<TireServiceSuperValueItemInfos> mDataList) {
        if (mDataList != null) items.addAll(mDataList);
    }

    public void clearData(){
        // Empties the shared list in place, so a list already obtained from getData is emptied
        // too.
        if (items!=null)items.clear();
    }
}

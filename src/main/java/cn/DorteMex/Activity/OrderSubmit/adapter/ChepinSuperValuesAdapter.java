/*
 * Binds a row of extra car-product cards on the order submit page to a RecyclerView. Each card
 * shows an image, a title, a price, a struck-through reference price and an add/subtract counter
 * capped at the product's purchase limit. Items are appended with setTrieServiceData and removed
 * with setTrieServiceDataListClear; neither notifies the RecyclerView, so the caller must. The
 * counter buttons change the ChepinAddCartProduct objects in place, update the holder's views
 * directly and report through OnCountChangeListener. Card and button clicks send a clickListing
 * event, and a card click also opens the product's detail page through AppRouter.
 */
package cn.DorteMex.Activity.OrderSubmit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.ImageDrawableUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.ChepinAddCartProduct;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChepinSuperValuesAdapter extends RecyclerView.Adapter<ChepinSuperValuesAdapter.RclViewHolder> {
    private Context mContext;
    private OnCountChangeListener mListener;
    /**
     * Created once and filled only by addAll, so the adapter keeps its own list of references:
     * later changes to the caller's list don't show, but the product objects are shared and their
     * counts change in place.
     */
    private List<ChepinAddCartProduct> mList=new ArrayList<>();

    /**
     * With a null context both fields stay null, the listener included.
     */
    public ChepinSuperValuesAdapter(Context context, OnCountChangeListener listener) {
        if (context != null){
            mContext = context;
            mListener = listener;
        }
    }

    /**
     * Builds the tracking payload: itemIdStr and clickArea, ext as the string form of a one-entry
     * object mapping skuId to title, and a fixed pageUrl and track_id. For example, skuId 'A|B'
     * with title 'T' gives ext {"A|B":"T"}. A failure while building ext is reported and the event
     * still goes out with whatever ext holds. Any other failure before track2 is reported and no
     * event is sent, since track2 is the last step.
     */
    private void clickListing(String skuId, String title,String clickArea) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("itemIdStr", skuId);
            jsonObject.put("clickArea", clickArea);

            JSONObject extmap = new JSONObject();
            try {
                extmap.put(skuId, title);
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }

            jsonObject.put("ext", extmap.toString());
            jsonObject.put("pageUrl", "/placeOrder");
            jsonObject.put("track_id", "a1.b423.c429.clickListing");
            EventTracker.getInstance().track2("clickListing", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Appends rather than replaces: call setTrieServiceDataListClear first to swap contents, and
     * notify the RecyclerView afterwards, since nothing here does. A null list is ignored.
     */
    public void setTrieServiceData(List<ChepinAddCartProduct>list){
        if (list != null){
            mList.addAll(list);
        }
    }

    public void setTrieServiceDataListClear(){
        if (mList != null){
            mList.clear();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RclViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Layout params are reset on every bind, because a recycled holder keeps the width and
        // margins set for its previous position.
        RecyclerView.LayoutParams relativeLayoutParams = (RecyclerView.LayoutParams) holder.parent.getLayoutParams();
        holder.icon_text.setVisibility(View.GONE);

        // Several items get a fixed 246dp card so they scroll sideways; a single item takes the
        // full width.
        if (mList.size() > 1){
            relativeLayoutParams.width = DisplayUtil.dpToPx(mContext, 246f);
        }else {
            relativeLayoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
        }

        // Only the first card gets an 8dp left margin; every other card gets an 8dp right margin
        // instead and no left margin.
        if (position == 0){
            relativeLayoutParams.leftMargin = DisplayUtil.dpToPx(mContext, 8f);
            relativeLayoutParams.rightMargin = 0;
        }else {
            relativeLayoutParams.leftMargin = 0;
            relativeLayoutParams.rightMargin = DisplayUtil.dpToPx(mContext, 8f);
        }

        final ChepinAddCartProduct product = mList.get(position);

        // The same one-entry {pid: name} JSON used for tracking is stored on the item view under
        // R.id.ext, with the pid under R.id.item_key, for code that reads these tags off the view.
        JSONObject extmap = new JSONObject();
        try {
            extmap.put(product.getPid(), product.getProductName());
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        holder.itemView.setTag(R.id.ext, extmap.toString());
        holder.itemView.setTag(R.id.item_key, product.getPid());

        // An item with an empty pid shows only its image and title, with no prices, count or
        // click listeners.
        if (TextUtils.isEmpty(product.getPid())) {
            GlideImageLoader.withContext(mContext).loadSimple(product.getImageUrl(), holder.icon_image);
            holder.txt_title.setText(product.getProductName());
            holder.txt_order_price.setVisibility(View.GONE);
            holder.txt_order_pric_icon.setVisibility(View.GONE);
            holder.txt_price_marketing.setVisibility(View.GONE);
            holder.txt_price_marketing_icon.setVisibility(View.GONE);
            holder.lyt_order_product_num.setVisibility(View.GONE);
            holder.icon_order_product_delete.setVisibility(View.GONE);
            // Listeners are cleared here because a recycled holder may still carry ones bound to
            // another product.
            holder.parent.setOnClickListener(null);
            holder.icon_order_product_add.setOnClickListener(null);
            holder.icon_order_product_delete.setOnClickListener(null);
            return;
        }

        GlideImageLoader.withContext(mContext).loadSimple(product.getImageUrl(), holder.icon_image);
        holder.txt_title.setText(product.getProductName());

        // Each price line, with its icon, shows only when its value is non-empty; the text is '¥'
        // plus TextUtil.formatStringNumber of the value.
        if (!TextUtils.isEmpty(product.getPrice())) {
            holder.txt_order_price.setVisibility(View.VISIBLE);
            holder.txt_order_pric_icon.setVisibility(View.VISIBLE);
            holder.txt_order_price.setText(new StringBuilder("¥").append(TextUtil.formatStringNumber(product.getPrice())).toString());
        } else {
            holder.txt_order_price.setVisibility(View.GONE);
            holder.txt_order_pric_icon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(product.getReferencePrice())) {
            holder.txt_price_marketing.setText(new StringBuilder("¥").append(TextUtil.formatStringNumber(product.getReferencePrice())).toString());
            holder.txt_price_marketing.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txt_price_marketing.setVisibility(View.VISIBLE);
            holder.txt_price_marketing_icon.setVisibility(View.VISIBLE);
        } else {
            holder.txt_price_marketing.setVisibility(View.GONE);
            holder.txt_price_marketing_icon.setVisibility(View.GONE);
        }

        // Sets the counter state from the stored count. Above zero, the number and the minus
        // button show, and the add icon switches to the unclick drawable exactly when the count
        // equals the purchase limit (limit 2, count 2). At zero or less, both are hidden and the
        // red add icon shows.
        if (product.getAddCount() > 0) {
            holder.lyt_order_product_num.setVisibility(View.VISIBLE);
            holder.txt_order_product_num.setText(""+product.getAddCount());
            holder.icon_order_product_delete.setVisibility(View.VISIBLE);
            if (product.getAddCount() == product.getPurchaseLimit()){
                ImageDrawableUtil.setDrawableRes(mContext,cn.DorteMex.android.R.drawable.icon_chepin_add_unclick,holder.icon_order_product_add);
            }else {
                ImageDrawableUtil.setDrawableRes(mContext,cn.DorteMex.android.R.drawable.icon_chepin_add_click,holder.icon_order_product_add);
            }
        } else {
            holder.icon_order_product_delete.setVisibility(View.GONE);
            holder.lyt_order_product_num.setVisibility(View.GONE);
            ImageDrawableUtil.setDrawableRes(mContext,cn.DorteMex.android.R.drawable.icon_tire_confirm_num_red,holder.icon_order_product_add);
        }

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(product.getPid())){
                    // pid may carry a variant id after '|'
                    String[] split = product.getPid().split("\\|");
                    String pid = "";
                    String vid = "";

                    // For '123|456' the detail route gets pid=123 and vid=456; for '123' it gets
                    // only pid=123.
                    if (split.length > 1){
                        pid = split[0];
                        vid = split[1];
                    }else {
                        pid = split[0];
                    }

                    String url = "tuhu:///accessory/item?pid=" + pid;

                    if (!TextUtils.isEmpty(vid)){
                        url += "&vid=" + vid;
                    }

                    AppRouter.openUrl(mContext,url);

                    // Tracking uses the full pid string, variant part included, and runs after the
                    // route has been opened.
                    clickListing(product.getPid(), product.getProductName(), "detail");
                }
            }
        });
        holder.icon_order_product_add.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // At the limit the count is left unchanged and a '最大限购N件' message shows the limit
                // as N. Otherwise the click is tracked, the count grows by one and this holder's
                // views are updated in place without a rebind; for example, limit 3 and count 2
                // become count 3 with the unclick add icon.
                if (product.getAddCount() == product.getPurchaseLimit()) {
                    NotifyMsgHelper.showMessage(mContext, new StringBuilder("最大限购").append(product.getPurchaseLimit()).append("件").toString());
                } else {
                    clickListing(product.getPid(), product.getProductName(), "add");
                    product.setAddCount(product.getAddCount() + 1);
                    if (product.getAddCount() > 0) {
                        holder.lyt_order_product_num.setVisibility(View.VISIBLE);
                        holder.txt_order_product_num.setText("" + product.getAddCount());
                        holder.icon_order_product_delete.setVisibility(View.VISIBLE);
                        if (product.getAddCount() == product.getPurchaseLimit()){
                            holder.icon_order_product_add.setImageDrawable(mContext.getResources().getDrawable(cn.DorteMex.android.R.drawable.icon_chepin_add_unclick));
                        }else {
                            holder.icon_order_product_add.setImageDrawable(mContext.getResources().getDrawable(cn.DorteMex.android.R.drawable.icon_chepin_add_click));
                        }
                    } else {
                        holder.icon_order_product_delete.setVisibility(View.GONE);
                        holder.lyt_order_product_num.setVisibility(View.GONE);
                        holder.icon_order_product_add.setImageDrawable(mContext.getResources().getDrawable(cn.DorteMex.android.R.drawable.icon_tire_confirm_num_red));
                    }
                    if (mListener != null){
                        // Reports type 1 with the new total, not the step. The position is the one
                        // captured at bind, so it stays current only while the list has not
                        // shifted without a rebind.
                        mListener.onCountChanged(1,position,product.getAddCount());
                    }
                }
            }
        });

        holder.icon_order_product_delete.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Decrements first, then tracks, then clamps: a count of 1 becomes 0, hides the
                // counter and minus button, restores the red add icon and reports (2, position,
                // 0).
                product.setAddCount(product.getAddCount() - 1);
                clickListing(product.getPid(), product.getProductName(), "subtract");

                if (product.getAddCount() > 0) {
                    holder.lyt_order_product_num.setVisibility(View.VISIBLE);
                    holder.txt_order_product_num.setText("" + product.getAddCount());
                    holder.icon_order_product_delete.setVisibility(View.VISIBLE);
                    if (product.getAddCount() == product.getPurchaseLimit()){
                        holder.icon_order_product_add.setImageDrawable(mContext.getResources().getDrawable(cn.DorteMex.android.R.drawable.icon_chepin_add_unclick));
                    }else {
                        holder.icon_order_product_add.setImageDrawable(mContext.getResources().getDrawable(cn.DorteMex.android.R.drawable.icon_chepin_add_click));
                    }
                } else {
                    // Clamps any result below zero back to zero before it is stored and reported.
                    product.setAddCount(0);
                    holder.icon_order_product_delete.setVisibility(View.GONE);
                    holder.lyt_order_product_num.setVisibility(View.GONE);
                    holder.icon_order_product_add.setImageDrawable(mContext.getResources().getDrawable(cn.DorteMex.android.R.drawable.icon_tire_confirm_num_red));
                }
                if (mListener != null){
                    mListener.onCountChanged(2,position,product.getAddCount());
                }
            }
        });


    }

    @NonNull
    @Override
    public RclViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; with attachToRoot false, adding the view is
        // left to RecyclerView.
        View rclItemView = LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.layout_chepin_item_other_service, parent, false);
        return new RclViewHolder(rclItemView);
    }

    /**
     * Looks up every view once per holder. The casts require the layout's views with these ids to
     * be of the declared types, and parent's layout params must be RecyclerView.LayoutParams for
     * the cast in onBindViewHolder.
     */
    public class RclViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon_image,icon_order_product_delete,icon_order_product_add;
        public TextView txt_title,txt_order_product_num;
        public TuhuMediumTextView txt_order_price,txt_order_pric_icon;
        public TuhuRegularTextView txt_price_marketing,txt_price_marketing_icon;
        public RelativeLayout parent,lyt_order_product_num;
        public IconFontTextView icon_text;

        public RclViewHolder(View itemView) {
            super(itemView);
            parent = (RelativeLayout) itemView.findViewById(R.id.parent);
            icon_image = (ImageView) itemView.findViewById(R.id.icon_image);
            txt_title = (TextView) itemView.findViewById(R.id.txt_title);
            txt_order_price = (TuhuMediumTextView) itemView.findViewById(R.id.txt_order_price);
            txt_order_pric_icon = (TuhuMediumTextView) itemView.findViewById(R.id.txt_order_pric_icon);
            txt_price_marketing = (TuhuRegularTextView) itemView.findViewById(R.id.txt_price_marketing);
            txt_price_marketing_icon = (TuhuRegularTextView) itemView.findViewById(R.id.txt_price_marketing_icon);
            icon_order_product_delete = (ImageView) itemView.findViewById(R.id.icon_order_product_delete);
            txt_order_product_num = (TextView) itemView.findViewById(R.id.txt_order_product_num);
            icon_order_product_add = (ImageView) itemView.findViewById(R.id.icon_order_product_add);
            lyt_order_product_num = (RelativeLayout) itemView.findViewById(R.id.lyt_order_product_num);
            icon_text = (IconFontTextView) itemView.findViewById(R.id.icon_text);
        }
    }

    /**
     * type is 1 after an add and 2 after a subtract; add carries the product's new count, not the
     * change.
     */
    public interface OnCountChangeListener {
        void onCountChanged(int type,int position,int add);
    }
}

/*
 * Shows the value-added service items of the order-submit page as cards in a RecyclerView, and
 * lets the user change how many of each to buy. setSuperServiceData appends beans to the adapter's
 * own list. onCreateViewHolder inflates each card, RclViewHolder caches its views, and
 * onBindViewHolder fills in image, title, prices and quantity and attaches the click handlers.
 * Quantity taps change selectNum on the bean itself, redraw the card in place and report the new
 * count to OnItemNumChangeListener. The car model set through setPriviRaDetailModel decides
 * whether type-4 items hide their price. showHeadTrieCarDialog asks the user to complete that car
 * model.
 */
package cn.DorteMex.Activity.OrderSubmit.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.ImageDrawableUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.ProductItemInfosBean;
import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemInfosBean;
import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemProductBean;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.mvvm.view.BaseActivity;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderSubmitSuperValuesAdapter extends RecyclerView.Adapter<OrderSubmitSuperValuesAdapter.RclViewHolder> {
    /**
     * Set only when the constructor gets a non-null context; every view helper, the router and the
     * dialog use it.
     */
    private Context mContext;
    /**
     * The adapter owns this list. Callers' lists are appended into it, never kept by reference.
     */
    private List<SuperValueItemInfosBean> mList = new ArrayList<>();
    private OnItemNumChangeListener mListener;
    /**
     * The car model. When it is not isOnlyHasTwo and its year, displacement or tid is empty,
     * type-4 items are bound without price or quantity. It is also what the car-completion screen
     * receives.
     */
    private PriviRaDetailModel mPriviRaDetailModel;
    /**
     * Only one dialog reference is kept. Showing a new dialog dismisses the one currently shown
     * first.
     */
    private Dialog dialog;

    /**
     * Binding reads this field on every bind, so set it before the adapter is notified if the
     * change should show on screen.
     */
    public void setPriviRaDetailModel(PriviRaDetailModel priviRaDetailModel) {
        this.mPriviRaDetailModel = priviRaDetailModel;
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * type is 1 after an increment and 2 after a decrement. position is the adapter position
     * captured when the card was bound. num is the bean's selectNum after the change.
     */
    public interface OnItemNumChangeListener {
         void onItemNumChanged(int type, int position, int num);
    }


    /**
     * When context is null, neither the context nor the listener is stored, so quantity changes
     * are never reported.
     */
    public OrderSubmitSuperValuesAdapter(Context context, OnItemNumChangeListener listener) {
        if (context != null) {
            this.mContext = context;
            this.mListener = listener;
        }
    }

    /**
     * 设置超级权益
     */
    public void setSuperServiceData(List<SuperValueItemInfosBean> list) {
        // Appends without clearing and sends no change notification. To replace the data, call
        // setSuperServiceDataListClear first, then notify the adapter.
        if (list != null) {
            mList.addAll(list);
        }
    }

    /**
     * 清空集合
     */
    public void setSuperServiceDataListClear() {
        if (mList != null) {
            mList.clear();
        }
    }


    /**
     * 列表点击上报 clickListing
     */
    private void clickListing(String count ,String ext,String clickArea){
        // Builds an event with itemIdStr = count, clickArea, and ext as the string form of a
        // one-key object {count: ext}. For example, count "3" and ext "x" give ext
        // "{\"3\":\"x\"}". The inner try keeps a failed inner put from dropping the event. With a
        // null count the inner put throws, it is reported, and ext is sent as "{}".
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("itemIdStr",count);
            jsonObject.put("clickArea",clickArea);
            JSONObject jsonObject2 = new JSONObject();
            try {
                jsonObject2.put(count, ext);
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            jsonObject.put("ext", jsonObject2.toString());
            jsonObject.put("pageUrl", "/placeOrder");
            jsonObject.put("track_id","a1.b423.c429.clickListing");
            // Any failure while building or sending the event is reported through DTReportAPI and
            // swallowed, so the click path never throws.
            EventTracker.getInstance().track2("clickListing", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

    }
    //验证车型的数据完整性
    private void clickPackage() {
        // Uses the same completeness test as onBindViewHolder. There is no prompt when no model is
        // set or when isOnlyHasTwo is true.
        if (mPriviRaDetailModel != null
                && !mPriviRaDetailModel.isOnlyHasTwo()
                && (TextUtils.isEmpty(mPriviRaDetailModel.getNian())
                || TextUtils.isEmpty(mPriviRaDetailModel.getPaiLiang())
                || TextUtils.isEmpty(mPriviRaDetailModel.getTID())
        )) {
            showHeadTrieCarDialog( true, 0, "为了精确匹配到适合您爱车的保养套餐，您需要先完善车型噢！");
        }
    }

    /**
     * Clears the reference as well, so a later isShowing check in showHeadTrieCarDialog never sees
     * a closed dialog.
     */
    private void onDialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * canSanOrExit picks the layout. When true, the dialog has two buttons, "暂不完善" to close and
     * "去完善" to complete the car. When false, it has a single "确定" button. price_back becomes the
     * message text, and the title view is hidden.
     */
    private void showHeadTrieCarDialog(final boolean canSanOrExit, double price, String price_back) {
        if (mContext == null) return;
        // Closes a visible earlier dialog before the field is overwritten, so it cannot be left on
        // screen with no reference to it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The style and some view ids come from cn.dortemex.kf.R while the layout comes from the
        // app's R. The layout must contain ids from both.
        dialog = new Dialog(mContext, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
        dialog.setContentView(R.layout.order_fapiao_exit_dialog);
        dialog.setCanceledOnTouchOutside(false);

        TextView tips = dialog.findViewById(cn.dortemex.kf.R.id.tv_tips);
        TextView title = dialog.findViewById(R.id.btn_ok_tips_title);
        title.setVisibility(View.GONE);
        tips.setText(price_back);
        // Padding values are raw pixels, not dp.
        tips.setPadding(0, 40, 10, 20);
        tips.setVisibility(View.VISIBLE);
        Button btn_exit = dialog.findViewById(R.id.btn_ok_tips);
        btn_exit.setText(canSanOrExit ? "暂不完善" : "确定");
        // Dismisses without clearing the field. The next showHeadTrieCarDialog call still works
        // because it checks isShowing.
        btn_exit.setOnClickListener(v -> {
            dialog.dismiss();
         SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        Button sc_kajuan = dialog.findViewById(R.id.btn_cancel_tips);
        sc_kajuan.setVisibility(canSanOrExit ? View.VISIBLE : View.GONE);
        sc_kajuan.setText("去完善");
        // Closes the dialog, then opens car completion. The bundle carries the current car model,
        // the page source, carLevel 5 and the index of the first missing field from ModelsManager.
        // mContext must be a BaseActivity here, or the cast throws ClassCastException.
        sc_kajuan.setOnClickListener(v -> {
            onDialogDismiss();
            if (canSanOrExit) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("car", mPriviRaDetailModel);
                    bundle.putString("source","/placeOrder");
                    bundle.putInt("carLevel", 5);
                    bundle.putInt("CurrentItem", ModelsManager.getInstance().getMissingFieldIndex(mPriviRaDetailModel));
                    ModelsManager.getInstance().complementCar((BaseActivity) mContext, bundle, 114);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Consumes the back key, for both key-down and key-up. Together with
        // setCanceledOnTouchOutside(false), this means only the buttons can close the dialog.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                //阻止Dialog消失
                return true;
            }
            return false;
        });
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Holds the card's views, looked up once per inflated layout_chepin_item_other_service. Some
     * ids resolve from cn.dortemex.kf.R and the rest from the app's R.
     */
    public class RclViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout parent;  //父容器
        public ImageView icon_image;  //图片
        public TextView txt_title;   //标题
        public TuhuMediumTextView txt_order_price;  //超值服务小计价格
        public TuhuMediumTextView txt_order_pric_icon;  //超值服务小计价格
        public TuhuRegularTextView txt_price_marketing;  //市场价
        public TuhuRegularTextView txt_price_marketing_icon;  //市场价

        public ImageView icon_order_product_delete; //删除
        public TextView txt_order_product_num;   //数量
        public ImageView icon_order_product_add;  //增加
        public RelativeLayout lyt_order_product_num;
        public TuhuMediumTextView txt_car_destrict;
        public IconFontTextView icon_text;
        public RelativeLayout lyt_num;

        public RclViewHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(cn.dortemex.kf.R.id.parent);
            icon_image = itemView.findViewById(R.id.xiaobao_image);
            txt_title = itemView.findViewById(cn.dortemex.kf.R.id.txt_title);
            txt_order_price = itemView.findViewById(R.id.txt_order_price);
            txt_order_pric_icon = itemView.findViewById(R.id.txt_order_pric_icon);
            txt_price_marketing = itemView.findViewById(R.id.txt_price_marketing);
            txt_price_marketing_icon = itemView.findViewById(R.id.txt_price_marketing_icon);
            icon_order_product_delete = itemView.findViewById(R.id.icon_order_product_delete);
            txt_order_product_num = itemView.findViewById(R.id.txt_order_product_num);
            icon_order_product_add = itemView.findViewById(R.id.icon_order_product_add);
            lyt_order_product_num = itemView.findViewById(R.id.lyt_order_product_num);
            txt_car_destrict = itemView.findViewById(R.id.txt_car_destrict);
            icon_text = itemView.findViewById(R.id.icon_text);
            lyt_num = itemView.findViewById(R.id.lyt_num);

        }
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RclViewHolder holder, final int position) {
        // The cast works only because the view with id parent is the inflated root, whose layout
        // params the RecyclerView supplies.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.parent.getLayoutParams();
        // With three items, each card is 246dp wide and the row scrolls. With one item, the card
        // fills the width.
        if (mList.size() > 1) {
            layoutParams.width = DensityUtil.dpToPx(mContext, 246.0F);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Only the first card gets an 8dp left margin. Resetting the others to 0 is needed because
        // holders are recycled between positions.
        if (position == 0) {
            layoutParams.leftMargin = DensityUtil.dpToPx(mContext, 8.0F);
        } else {
            layoutParams.leftMargin = 0;
        }

        // 超级权益商品
        final SuperValueItemInfosBean item = mList.get(position);
        // Returning early leaves the recycled holder showing its previous content and click
        // handlers.
        if (item == null) {
            return;
        }
        final SuperValueItemProductBean superValueItem = item.getSuperValueItemInfo();
        if (superValueItem == null) {
            return;
        }
        //商品
        final ProductItemInfosBean productInfo = superValueItem.getProductInfo();
        if (productInfo == null) {
            return;
        }
        // Turns false only for a type-4 item while the car model is incomplete. It then suppresses
        // both the price block and the quantity block below.
        boolean isShowPrice = true;
        if (mPriviRaDetailModel != null) {
            if (!mPriviRaDetailModel.isOnlyHasTwo()
                    && (TextUtils.isEmpty(mPriviRaDetailModel.getNian()) // 年款
                    || TextUtils.isEmpty(mPriviRaDetailModel.getPaiLiang()) // 排量
                    || TextUtils.isEmpty(mPriviRaDetailModel.getTID())) // tid
            ) {
                // The type is an Integer, so it is null-checked before being unboxed for the
                // comparison.
                if(superValueItem.getSuperValueItemType() != null && superValueItem.getSuperValueItemType() == 4){
                    if (productInfo.getProductBaseInfo() != null && !TextUtils.isEmpty(productInfo.getProductBaseInfo().getDisplayName())) {
                        holder.txt_title.setText(productInfo.getProductBaseInfo().getDisplayName());
                    } else {
                        // Fallback title used when the base info or its display name is missing.
                        holder.txt_title.setText("专属小保养套餐");
                    }
                    holder.txt_car_destrict.setVisibility(View.VISIBLE);
                    holder.txt_order_price.setVisibility(View.GONE);
                    holder.txt_order_pric_icon.setVisibility(View.GONE);
                    holder.txt_price_marketing_icon.setVisibility(View.GONE);
                    holder.txt_price_marketing.setVisibility(View.GONE);
                    holder.lyt_num.setVisibility(View.GONE);
                    isShowPrice = false;

                }else{
                    holder.txt_car_destrict.setVisibility(View.GONE);
                    holder.txt_order_price.setVisibility(View.VISIBLE);
                    holder.txt_order_pric_icon.setVisibility(View.VISIBLE);
                    holder.txt_price_marketing_icon.setVisibility(View.VISIBLE);
                    holder.txt_price_marketing.setVisibility(View.VISIBLE);
                    holder.lyt_num.setVisibility(View.VISIBLE);
                }
            }
        }

        if (productInfo.getProductBaseInfo() != null) {
            GlideImageLoader.withContext(mContext).loadSimple(productInfo.getProductBaseInfo().getProductImageUrl(), holder.icon_image);
            holder.txt_title.setText(productInfo.getProductBaseInfo().getProductName());
        }
        if (isShowPrice) {
            if (productInfo.getPriceInfo() != null) {
                //现价
                if (!TextUtils.isEmpty(productInfo.getPriceInfo().getTakePrice())) {
                    holder.txt_order_price.setVisibility(View.VISIBLE);
                    holder.txt_order_pric_icon.setVisibility(View.VISIBLE);
                    // The raw price string is formatted by TextUtil.formatStringNumber and
                    // prefixed with ¥. An empty take-price hides the price and its icon.
                    holder.txt_order_price.setText(new StringBuilder("¥").append(TextUtil.formatStringNumber(productInfo.getPriceInfo().getTakePrice())).toString());
                } else {
                    holder.txt_order_price.setVisibility(View.GONE);
                    holder.txt_order_pric_icon.setVisibility(View.GONE);
                }
                //参考价 显示删除线
                if (!TextUtils.isEmpty(productInfo.getPriceInfo().getReferencePrice())) {
                    holder.txt_price_marketing.setText(new StringBuilder("¥").append(TextUtil.formatStringNumber(productInfo.getPriceInfo().getReferencePrice())).toString());
                    holder.txt_price_marketing.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                    holder.txt_price_marketing.setVisibility(View.VISIBLE);
                    holder.txt_price_marketing_icon.setVisibility(View.VISIBLE);
                } else {
                    holder.txt_price_marketing.setVisibility(View.GONE);
                    holder.txt_price_marketing_icon.setVisibility(View.GONE);
                }
            }
        }

        // icon_text appears only on type-4 cards, whatever the car state.
        if (superValueItem.getSuperValueItemType() != null && superValueItem.getSuperValueItemType() == 4) {
            holder.icon_text.setVisibility(View.VISIBLE);
        } else {
            holder.icon_text.setVisibility(View.GONE);
        }

        if (isShowPrice) {
            if (productInfo.getProductExtraInfo() != null) {
                //总数
                if (item.getSelectNum() > 0) {
                    holder.lyt_order_product_num.setVisibility(View.VISIBLE);
                    holder.txt_order_product_num.setText("" + item.getSelectNum());
                    holder.icon_order_product_delete.setVisibility(View.VISIBLE);
                    if (item.getSelectNum() == productInfo.getProductExtraInfo().getMaxBuyNum()) {
                        // 置灰
                        ImageDrawableUtil.setDrawableRes(mContext, R.drawable.icon_chepin_add_unclick, holder.icon_order_product_add);
                    } else {
                        ImageDrawableUtil.setDrawableRes(mContext, R.drawable.icon_chepin_add_click, holder.icon_order_product_add);
                    }
                } else {
                    holder.icon_order_product_delete.setVisibility(View.GONE);
                    holder.lyt_order_product_num.setVisibility(View.GONE);
                    ImageDrawableUtil.setDrawableRes(mContext, R.drawable.icon_tire_confirm_num_red, holder.icon_order_product_add);
                }
            }
        }

        // Routes by item type. Types 0, 1, 5 and 101 open the item's jumpUrl when it is non-empty.
        // Type 6 builds an accessory link from the pid. Any other type is only tracked.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item == null || superValueItem == null || superValueItem.getSuperValueItemType() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // A null type has already returned above, so unboxing the type for the switch
                // cannot throw.
                switch (superValueItem.getSuperValueItemType()) {
                        case 0:
                        case 1:
                        case 5:
                        case 101:

                            if (!TextUtils.isEmpty(superValueItem.getJumpUrl())) {
                                AppRouter.openUrl(mContext,superValueItem.getJumpUrl());
                            }
                        break;
                    case 6:
                        // pid 可带 "|" 分隔的 vid
                        if (item.getSuperValueItemInfo() != null && !TextUtils.isEmpty(productInfo.getPid())) {
                            String pid;
                            String vid = "";
                            // The pipe is escaped because split takes a regex. "123|45" gives pid
                            // 123 and vid 45, so "&vid=45" is appended. "123|" keeps only pid 123
                            // because split drops trailing empty strings. "|45" gives an empty
                            // pid.
                            String[] strings = productInfo.getPid().split("\\|");
                            if (strings.length > 1) {
                                pid = strings[0];
                                vid = strings[1];
                            } else {
                                pid = strings[0];
                            }
                            String url =  "tuhu:///accessory/item?" + "pid=" + pid;
                            if (!TextUtils.isEmpty(vid)) {
                                url += "&vid=" + vid;
                            }
                            AppRouter.openUrl(mContext,url);
                        }
                        break;
                }
                // Tracking runs for every type, including the ones the switch skips.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // At the limit, shows a "最大限购N件" message and leaves the count unchanged. Otherwise it
        // increments selectNum on the bean, redraws this card directly without notifying the
        // adapter, and reports type 1. For example, with max 2 and count 1, the count becomes 2,
        // the plus greys out, and the listener gets (1, position, 2).
        holder.icon_order_product_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productInfo == null || productInfo.getProductExtraInfo() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (item.getSelectNum() == productInfo.getProductExtraInfo().getMaxBuyNum()) {
                    NotifyMsgHelper.showMessage(mContext, new StringBuilder("最大限购").append(productInfo.getProductExtraInfo().getMaxBuyNum()).append("件").toString());
                } else {

                    item.setSelectNum(item.getSelectNum() + 1);
                    if (item.getSelectNum() > 0) {
                        holder.lyt_order_product_num.setVisibility(View.VISIBLE);
                        holder.txt_order_product_num.setText("" + item.getSelectNum());
                        holder.icon_order_product_delete.setVisibility(View.VISIBLE);
                        if (item.getSelectNum() == productInfo.getProductExtraInfo().getMaxBuyNum()) {
                            // Loads the drawable through Resources directly, whereas binding uses
                            // ImageDrawableUtil. Both set the same icons.
                            holder.icon_order_product_add.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_chepin_add_unclick));
                        } else {
                            holder.icon_order_product_add.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_chepin_add_click));
                        }
                    } else {
                        holder.icon_order_product_delete.setVisibility(View.GONE);
                        holder.lyt_order_product_num.setVisibility(View.GONE);
                        holder.icon_order_product_add.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_tire_confirm_num_red));
                    }

                    if (mListener != null) {
                        mListener.onItemNumChanged(1, position, item.getSelectNum());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Decrements and redraws in place, then reports type 2 even when the result is zero. For
        // example, count 1 becomes 0, the minus and count hide, and the listener gets (2,
        // position, 0).
        holder.icon_order_product_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productInfo == null || productInfo.getProductExtraInfo() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                item.setSelectNum(item.getSelectNum() - 1);
                if (item.getSelectNum() > 0) {
                    holder.lyt_order_product_num.setVisibility(View.VISIBLE);
                    holder.txt_order_product_num.setText("" + item.getSelectNum());
                    holder.icon_order_product_delete.setVisibility(View.VISIBLE);
                    if (item.getSelectNum() == productInfo.getProductExtraInfo().getMaxBuyNum()) {
                        holder.icon_order_product_add.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_chepin_add_unclick));
                    } else {
                        holder.icon_order_product_add.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_chepin_add_click));
                    }
                } else {
                    // Stores 0 whenever the decrement reaches zero or below, so a stale tap can
                    // never leave a negative count on the bean.
                    item.setSelectNum(0);
                    holder.icon_order_product_delete.setVisibility(View.GONE);
                    holder.lyt_order_product_num.setVisibility(View.GONE);
                    holder.icon_order_product_add.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_tire_confirm_num_red));
                }
                if (mListener != null) {
                    mListener.onItemNumChanged(2, position, item.getSelectNum());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @NonNull
    @Override
    public RclViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the card itself and
        // sets its layout params.
        ViewGroup parentView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_chepin_item_other_service, parent, false);
        return new RclViewHolder(parentView);
    }

}

/*
 * Renders each extra-info row of one cart entry (car model, shop, service or gift) in a list,
 * reusing row views through a ViewHolder kept in the view tag. getView labels each row by its ext
 * type and shows price and count only for a service with a real title. When a service has no shop,
 * the row shows a choose-shop prompt, and a confirmed case opens a shared tip popup under the
 * choose view after 500 ms. Dismissing that popup, and tapping gift, service or shop rows, reports
 * to the listener with the ThreeItemsBean and cart position given at construction.
 */
package cn.DorteMex.Activity.shoppingcar.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cartlistener.CartAdapterListener;
import cn.DorteMex.Activity.Adapter.BaseAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.shoppingcar.bean.CartExtInfo;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeItemsBean;
import cn.DorteMex.Activity.shoppingcar.ui.ShoppingGiftDialogFragment;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.StringUtil;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import observer.SimpleObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ThreeCartItemInfoAdapter extends BaseAdapter<CartExtInfo> {

    private CartAdapterListener dataChangeListener;
    /**
     * Created lazily when the first row is inflated and shared by every row, so at most one tip
     * popup exists for this adapter.
     */
    private PopupWindow popupWindow;
    /**
     * The cart entry these rows describe, passed unchanged to every listener callback.
     */
    private ThreeItemsBean threeItemsBean;
    /**
     * Position of that entry in the cart, forwarded to onGiftClick and onEditSpec.
     */
    private final int cartPosition;


    public ThreeCartItemInfoAdapter(Context context, List<CartExtInfo> list, CartAdapterListener dataChangeListener,
                                    ThreeItemsBean threeItemsBean, int cartPosition) {
        super(context, list);
        this.dataChangeListener = dataChangeListener;
        this.threeItemsBean = threeItemsBean;
        this.cartPosition = cartPosition;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root layout parameters are not applied against the
            // list.
            view = LayoutInflater.from(context).inflate(R.layout.item_cart_additional_info_three, null);
            holder.itemView = view;
            holder.descriptionView = view.findViewById(cn.dortemex.kf.R.id.tv_description);
            holder.tagView = view.findViewById(cn.dortemex.kf.R.id.tv_tag);
            holder.priceView = view.findViewById(cn.dortemex.kf.R.id.tv_price);
            holder.countView = view.findViewById(cn.dortemex.kf.R.id.tv_count);
            holder.goChooseView = view.findViewById(R.id.tv_go_choose);
            holder.moreIconView = view.findViewById(R.id.it_description_more);

            // -2 is WRAP_CONTENT for both sides; a background drawable combined with
            // outside-touchable lets a tap outside the popup close it.
            if (popupWindow == null) {
                View popupContentView = LayoutInflater.from(context).inflate(R.layout.product_car_choose_shop_tip, null);
                popupWindow = new PopupWindow(popupContentView, -2, -2, true);
                popupWindow.setContentView(popupContentView);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                popupWindow.setOutsideTouchable(true);
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CartExtInfo item = list.get(i);
        int descriptionColor = ContextCompat.getColor(context, cn.dortemex.kf.R.color.color050912);
        // Tag and description use the same color resource.
        int tagColor = ContextCompat.getColor(context, cn.dortemex.kf.R.color.color050912);
        //默认隐藏
        holder.priceView.setVisibility(View.GONE);
        // Hiding these first matters because a recycled row may still show the price, count or
        // choose button of the item it displayed before.
        holder.countView.setVisibility(View.GONE);
        holder.goChooseView.setVisibility(View.GONE);
        String tag = "";
        // 1 is car model, 2 is shop, 3 is service, 4 is gift; any other type leaves the tag empty.
        switch (item.getExtType()) {
            case 1:
                //车型
                tag = "车型";
                break;
            case 2:
                //门店
                tag = "门店";
                break;
            case 3:
                //服务
                tag = "服务";
                // Only the exact title "无需服务" hides price and count; every other service title
                // shows both.
                if (item.getTitle().equals("无需服务")) {
                    holder.priceView.setVisibility(View.GONE);
                    holder.countView.setVisibility(View.GONE);
                } else {
                    holder.priceView.setVisibility(View.VISIBLE);
                    holder.countView.setVisibility(View.VISIBLE);
                    holder.priceView.setText(StringUtil.toDisplayText(item.getServicePrice()));
                    holder.countView.setText(StringUtil.toDisplayText(item.getServiceCount()));
                }
                break;
            case 4:
                //赠品
                tag = "赠品";
                break;
        }
        holder.tagView.setText(tag);
        holder.tagView.setTextColor(tagColor);
        //双重校验
        if (item.isHasServiceNoShop()) {
            holder.descriptionView.setText("请选择门店");
            holder.goChooseView.setVisibility(View.VISIBLE);
            if (item.isSureHasServiceNoShop()) {
                final ViewHolder finalHolder = holder;
                // The timer runs on io and delivers on the main thread; every bind of such a row
                // starts a new timer, and the isShowing check keeps only one popup open.
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleObserver<Long>() {
                            @Override
                            public void onNext(Long aLong1) {
                                // Rechecking visibility matters because during the 500 ms the
                                // holder may have been rebound to an item that hid the choose
                                // view.
                                if (popupWindow != null && !popupWindow.isShowing() && finalHolder.goChooseView.getVisibility() == View.VISIBLE) {
                                    popupWindow.showAsDropDown(finalHolder.goChooseView, 0, 0);
                                    popupWindow.update();
                                    // The dismiss listener is set on each show, so closing the tip
                                    // reports onServiceShopChecked with this entry.
                                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            if (dataChangeListener != null) {
                                                dataChangeListener.onServiceShopChecked(threeItemsBean);
                                            }
                                        }
                                    });
                                }
                            }
                        });
            }
        } else {
            // Rows that need no shop choice show their own title instead.
            holder.descriptionView.setText(StringUtil.toDisplayText(item.getTitle()));
        }
        holder.descriptionView.setTextColor(descriptionColor);
        holder.moreIconView.setVisibility(item.isShowMoreIcon() ? View.VISIBLE : View.GONE);
        // The lambda captures this binding's item and position, so a rebound row gets a fresh
        // listener.
        holder.itemView.setOnClickListener(v -> {
            // A fast repeat click is still tracked but does nothing else.
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The gift dialog opens only when the more icon is shown, and it casts context to
            // BaseActivity, so this path needs a BaseActivity context.
            if (item.getExtType() == 4) {
                if (item.isShowMoreIcon()) {
                    ShoppingGiftDialogFragment.newInstance(list.get(i).getGiftsList())
                            .show(((BaseActivity) context).getSupportFragmentManager());
                }
            }
            //点击赠品，服务，门店
            if (dataChangeListener != null && item.getExtType() == 4) {
                // onGiftClick fires for every gift row click, whether or not the dialog opened.
                dataChangeListener.onGiftClick(threeItemsBean, cartPosition);
            }
            if (dataChangeListener != null && item.getExtType() == 3) {
                // Service rows pass 2 and shop rows pass 3 to onEditSpec; car model rows trigger
                // no callback.
                dataChangeListener.onEditSpec(cartPosition, threeItemsBean, 2);
            }
            if (dataChangeListener != null && item.getExtType() == 2) {
                dataChangeListener.onEditSpec(cartPosition, threeItemsBean, 3);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return view;
    }

    /**
     * Holds the views found once per inflated row so rebinding avoids repeated findViewById calls.
     */
    class ViewHolder {
        View itemView;
        TextView descriptionView;
        TextView tagView;
        TextView priceView;
        TextView countView;
        TextView goChooseView;
        IconFontTextView moreIconView;
    }
}

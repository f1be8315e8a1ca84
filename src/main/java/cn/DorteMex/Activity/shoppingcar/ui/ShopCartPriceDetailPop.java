/*
 * Shows a full-screen, transparent popup with a list of price summary rows. Its content panel
 * opens by growing in height and closes by shrinking. The constructor inflates the layout and
 * builds the list, then starts the opening animation. showLocation displays the popup laid out
 * over the status bar, and the closing clicks run the shrinking animation, which dismisses the
 * popup once the height reaches zero. dismiss turns the over-status-bar setting back off, and an
 * optional ShopCartPricePopListener hears about show, animation and dismiss starts and about
 * clicks on the title and buy button.
 */
package cn.DorteMex.Activity.shoppingcar.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.shoppingcar.adapter.ThreePriceSummaryAdapter;
import cn.DorteMex.Activity.shoppingcar.bean.ThreePriceSummaryBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppState;
import cn.dortemex.util.Util;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.util.List;

public class ShopCartPriceDetailPop extends PopupWindow implements View.OnClickListener {
    private RecyclerView rvPriceBottom;
    private ThreePriceSummaryAdapter mShoppingPriceBottomAdapter;
    private Context mContext;
    private TextView tvClose;
    private List<ThreePriceSummaryBean> mPriceSummary;
    private FrameLayout shopCartTopWarp;
    private LinearLayout shopCartHeadParent;
    private TextView tvTitle;
    /**
     * The listener can be set directly or through setPricePopupWindowListener; every use of it
     * checks for null first.
     */
    public ShopCartPricePopListener shopCartPricePopListener;

    public ShopCartPriceDetailPop(Context context, List<ThreePriceSummaryBean> priceSummary) {
        super(context);
        this.mContext = context;
        this.mPriceSummary = priceSummary;
        initCreateView();
        initProduct();
    }


    private void initProduct() {
        // With a null summary list no adapter is attached, so the list stays empty.
        if (mPriceSummary != null) {
            mShoppingPriceBottomAdapter = new ThreePriceSummaryAdapter(mContext, mPriceSummary, R.layout.item_shopping_cart_price_bottom);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvPriceBottom.setLayoutManager(linearLayoutManager);
        if (mShoppingPriceBottomAdapter != null) {
            rvPriceBottom.setAdapter(mShoppingPriceBottomAdapter);
            mShoppingPriceBottomAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 容器动画
     */
    private void startConfirmParentValueAnimator(View view, final int height, final boolean isUp) {
        // No animation runs once the context is finishing.
        if (mContext == null || Util.isContextFinishing(mContext)) {
            return;
        }
        //1.获取属性
        if (shopCartPricePopListener != null) {
            // onDismissStart fires before each animation in either direction, including the
            // opening one, and again from dismiss.
            shopCartPricePopListener.onDismissStart();
        }
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // Closing starts from the panel's current height and opening starts from zero. For
        // example, opening to 1260 animates 0 to 1260 over 350 ms.
        float start = isUp ? 0 : layoutParams.height;
        float end = isUp ? height : 0f;

        //2.创建动画
        ValueAnimator valueAnimator = ValueAnimator.ofInt((int) start, (int) end);
        view.setPivotX(0f);
        view.setPivotY(0f);

        //3.添加监听
        valueAnimator.setDuration(350);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames that arrive while the popup is not showing are dropped, so the height is
                // left unchanged.
                if (!isShowing() || Util.isContextFinishing(mContext)) {
                    return;
                } else {
                    //当前的值
                    int currentValue = (int) animation.getAnimatedValue();
                    // currentValue / 100f / 10 equals currentValue / 1000, so while closing the
                    // title is hidden once the height drops below 300 px.
                    if (currentValue / 100f / 10 < 0.3 && !isUp) {
                        if (tvTitle != null) {
                            tvTitle.setVisibility(View.GONE);
                        }
                    }
                    view.getLayoutParams().height = currentValue;
                    view.requestLayout();
                    // Reaching 0 while closing dismisses the popup 100 ms later, posted on the
                    // panel view.
                    if (currentValue == 0 && !isUp) {
                        view.postDelayed(() -> ShopCartPriceDetailPop.this.dismiss(), 100L);
                    }
                }
            }
        });
        valueAnimator.start();
    }


    /**
     * 消失
     */
    @Override
    public void dismiss() {
        if (shopCartPricePopListener != null) {
            shopCartPricePopListener.onDismissStart();
        }
        // Turns off the full-screen layout that showLocation turned on, before the window is
        // removed.
        setPopupWindowOverStatusBar(this, false);
        super.dismiss();
    }

    /**
     * 布局初始化
     */
    @SuppressLint("InflateParams")
    public void initCreateView() {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.shopping_cart_price_bottom_dialog, null);
        rvPriceBottom = (RecyclerView) popView.findViewById(R.id.rv_price_bottom);
        shopCartTopWarp = (FrameLayout) popView.findViewById(R.id.shop_cart_top_warp);
        shopCartHeadParent = (LinearLayout) popView.findViewById(R.id.shop_cart_head_parent);
        tvTitle = (TextView) popView.findViewById(cn.dortemex.kf.R.id.tv_title);
        tvClose = popView.findViewById(cn.dortemex.kf.R.id.tv_close);
        tvClose.setOnClickListener(this);
        shopCartTopWarp.setOnClickListener(this);
        popView.findViewById(R.id.order_confirm_bottom_detail_title).setOnClickListener(this);
        popView.findViewById(R.id.order_confirm_bottom_order_buy).setOnClickListener(this);
        LinearLayout.LayoutParams popLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int screenWidth = -1;
        popLP.width = screenWidth;
        // The panel height is 420/360 of the display width; for example, a displayWidth of 1080
        // gives 1260 px.
        popLP.height = (int) (AppState.displayWidth * 420 / 360F);
        shopCartHeadParent.setLayoutParams(popLP);
        // 设置弹窗的属性
        setWidth(-1);
        // Width and height of -1 are MATCH_PARENT, so the popup covers the whole window.
        setHeight(-1);
        // 设置背景色为透明
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置动画
        setAnimationStyle(R.style.umeng_socialize_dialog_anim_fade);
        // 不获取焦点
        setFocusable(false);
        // 设置弹出窗口外可点击
        setOutsideTouchable(true);
        // With clipping disabled, the popup may extend past the screen edges.
        setClippingEnabled(false);
        this.setContentView(popView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The opening animation starts before the popup is shown; its frames only change the
        // height once isShowing is true.
        startConfirmParentValueAnimator(shopCartHeadParent, popLP.height, true);
        popView.measure(0, 0);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_confirm_bottom_detail_title:
                // While the popup is showing, the detail title closes it; otherwise the click goes
                // to the listener.
                if (isShowing()) {
                    startDismissConfirmAnimator(false);
                } else {
                    if (shopCartPricePopListener != null) {
                        shopCartPricePopListener.onDetailTitleClick();
                    }
                }
                break;
            case R.id.shop_cart_top_warp:
            case cn.dortemex.kf.R.id.tv_close:
                startDismissConfirmAnimator(false);
                break;
            case R.id.order_confirm_bottom_order_buy:
                if (shopCartPricePopListener != null) {
                    shopCartPricePopListener.onOrderBuyClick();
                }
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 设置PopupWindow 布局全屏
     *
     * @param popupWindow
     * @param isOverStatusBar true:全屏，false:非全屏幕
     */
    public void setPopupWindowOverStatusBar(PopupWindow popupWindow, boolean isOverStatusBar) {
        try {
            // Sets PopupWindow's private mLayoutInScreen field by reflection. If the field is
            // missing or inaccessible, the stack trace is printed and the layout stays as it was.
            Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            field.setAccessible(true);
            field.set(popupWindow, isOverStatusBar);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setPricePopupWindowListener(ShopCartPricePopListener pricePopListener) {
        this.shopCartPricePopListener = pricePopListener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }


    public interface ShopCartPricePopListener {
        void onShowStart();

        void onDismissStart();

        void onDetailTitleClick();

        void onOrderBuyClick();
    }

    /**
     * 弹出或展开
     */
    public void showLocation(View parent) {
        if (shopCartPricePopListener != null) {
            shopCartPricePopListener.onShowStart();
        }
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        setPopupWindowOverStatusBar(this, true);
        // Shows the popup with no gravity at x 0 and y -1, after the layout has been switched to
        // over the status bar.
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, -1);
    }


    public void startDismissConfirmAnimator(boolean isUp) {
        // When closing, the height argument is unused because the shrink always ends at 0. Passing
        // true would animate from 0 to 0.
        startConfirmParentValueAnimator(shopCartHeadParent, 0, isUp);
    }

}

/*
 * Shows a list of cart products in a full-screen, transparent popup whose head panel grows open
 * and shrinks shut through a height animation. The constructor inflates and wires the views in
 * initCreateView, then fills the list in initProduct. Clicks on the backdrop, the close button or
 * the detail title while showing run the collapse animation, which dismisses the popup once the
 * panel reaches zero height. The detail title while not showing, and the buy button, are forwarded
 * to the listener set by setPricePopupWindowListener. showLocation and dismiss flip a private
 * PopupWindow flag by reflection so the popup can cover the status bar while it is up.
 */
package cn.DorteMex.Activity.coudan;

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

import cn.DorteMex.Activity.coudan.adapter.CouDanProductBottomAdapter;
import cn.DorteMex.Activity.coudan.model.CartItemProductBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;
import cn.dortemex.util.Util;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.util.List;

public class CouDanProductPop extends PopupWindow implements View.OnClickListener {
    private RecyclerView rvPriceBottom;
    private Context mContext;
    private CouDanProductBottomAdapter mCouDanProductBottomAdapter;
    private FrameLayout  shopCartTopWarp;
    private LinearLayout shopCartHeadParent;
    private TextView tvTitle;
    private TextView tvClose;
    private List<CartItemProductBean> mProductData;

    public CouDanProductPop(Context context, List<CartItemProductBean> mProductData) {
        super(context);
        this.mContext = context;
        this.mProductData=mProductData;
        initCreateView();
        initProduct();
    }

    /**
     * The adapter is built only when a product list was passed in; the layout manager is set
     * either way, so a null list leaves an empty, adapter-less RecyclerView rather than a crash.
     */
    private void initProduct() {
        if(mProductData!=null){
            mCouDanProductBottomAdapter=new CouDanProductBottomAdapter(mContext,mProductData,R.layout.item_cou_dan_cart_product_bottom);
        }
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(mContext);
        rvPriceBottom.setLayoutManager(layoutManager);
        if(mCouDanProductBottomAdapter!=null){
            rvPriceBottom.setAdapter(mCouDanProductBottomAdapter);
            mCouDanProductBottomAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Animates the view's layout height from 0 to totalHeight when isUp, or from its current
     * height down to 0 otherwise, over 350 ms. Each frame writes the value straight into the
     * LayoutParams and requests layout. Frames are dropped while the popup isn't showing or the
     * context is destroyed, so no view is touched after teardown.
     */
    private void startConfirmParentValueAnimator(final View mConfirmLL, int totalHeight, final boolean isUp) {
        if (mContext == null || Util.isDestroyed(mContext)) {
            return;
        }
        final ViewGroup.LayoutParams param = mConfirmLL.getLayoutParams();
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(isUp ? 0 : param.height, isUp ? totalHeight : 0);
        mConfirmLL.setPivotX(0f);
        mConfirmLL.setPivotY(0f);
        final Context activity = mContext;
        valueAnimator.setDuration(350);
        valueAnimator.addUpdateListener(animation -> {
            if (!isShowing() || Util.isDestroyed(activity)) {
                return;
            }
            int animatedValue = (int) animation.getAnimatedValue();
            float progress = ((float) animatedValue / 100);
            // progress / 10 is animatedValue / 1000, so the title hides once a collapse drops
            // below 300 px: at 250, progress is 2.5, 2.5 / 10 = 0.25 < 0.3, and the title goes
            // GONE.
            if (!isUp && (progress / 10) < 0.3) {
                if (tvTitle != null) {
                    tvTitle.setVisibility(View.GONE);
                }
            }
            mConfirmLL.getLayoutParams().height = animatedValue;
            mConfirmLL.requestLayout();
            // Only a collapse that reaches exactly 0 dismisses the popup, after a 100 ms post so
            // the last layout pass is drawn first.
            if (animatedValue == 0 && !isUp) {
                mConfirmLL.postDelayed(this::dismiss, 100);
            }
        });
        valueAnimator.start();
    }

    @Override
    public void dismiss() {
        // Clears the layout-in-screen flag that showLocation set before the window goes away.
        setPopupWindowOverStatusBar(this, false);
        super.dismiss();
    }

    @SuppressLint("InflateParams")
    public void initCreateView() {
        View sureView = LayoutInflater.from(mContext).inflate(R.layout.cou_dan_cart_product_bottom_dialog, null);
        rvPriceBottom=sureView.findViewById(R.id.rv_price_bottom);
        shopCartTopWarp = sureView.findViewById(R.id.shop_cart_top_warp);
        shopCartHeadParent = sureView.findViewById(R.id.shop_cart_head_parent);
        tvTitle = sureView.findViewById(cn.dortemex.kf.R.id.tv_title);
        tvClose = sureView.findViewById(cn.dortemex.kf.R.id.tv_close);
        tvClose.setOnClickListener(this);
        shopCartTopWarp.setOnClickListener(this);
        sureView.findViewById(R.id.order_confirm_bottom_detail_title).setOnClickListener(this);
        sureView.findViewById(R.id.order_confirm_bottom_order_buy).setOnClickListener(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width=LinearLayout.LayoutParams.MATCH_PARENT;
        // Panel height keeps a 360:420 ratio to the screen width, e.g. 1080 px wide gives 1080 *
        // 420 / 360 = 1260 px.
        layoutParams.height= (int) (ScreenUtil.screenWidth * 420 / 360.0F);
        shopCartHeadParent.setLayoutParams(layoutParams);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.umeng_socialize_dialog_anim_fade);
        // Not focusable but touchable outside; clipping is disabled so the full-screen window may
        // extend past the screen bounds, as needed when it covers the status bar.
        setFocusable(false);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        setContentView(sureView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The grow animation starts here, in the constructor, before the popup is shown; its
        // update listener skips every frame until isShowing() is true.
        startConfirmParentValueAnimator(shopCartHeadParent, layoutParams.height, true);
        sureView.measure(0, 0);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_cart_top_warp:
            case cn.dortemex.kf.R.id.tv_close:
                // Backdrop and close button both collapse the panel; dismissal follows at the end
                // of the animation rather than at once.
                startDismissConfirmAnimator(false);
                break;
            // While showing, the detail title toggles the panel shut; otherwise it asks the
            // listener to open the details.
            case R.id.order_confirm_bottom_detail_title:
                if (isShowing()) {
                    startDismissConfirmAnimator(false);
                } else {
                    if (couDanCartPricePopListener != null) {
                        couDanCartPricePopListener.onDetailClick();
                    }
                }
                break;
            case R.id.order_confirm_bottom_order_buy:
                if (couDanCartPricePopListener != null) {
                    couDanCartPricePopListener.onBuyClick();
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sets PopupWindow's private mLayoutInScreen field; if the field is missing or inaccessible,
     * the stack trace is printed and the popup keeps its default layout.
     */
    public void setPopupWindowOverStatusBar(PopupWindow popupWindow, boolean overStatus) {
        try {
            Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            mLayoutInScreen.setAccessible(true);
            mLayoutInScreen.set(popupWindow, overStatus);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    CouDanPricePopListener couDanCartPricePopListener;

    public void setPricePopupWindowListener(CouDanPricePopListener CouDanCartPricePopListener) {
        this.couDanCartPricePopListener = CouDanCartPricePopListener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Turns on layout-in-screen first, so the window is placed relative to the whole screen, then
     * shows it with no gravity at y = -1.
     */
    public void showLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        setPopupWindowOverStatusBar(this, true);
        this.showAtLocation(view, Gravity.NO_GRAVITY, 0, -1);
    }

    /**
     * With false this collapses the head panel from its current height to 0, which then dismisses
     * the popup.
     */
    public void startDismissConfirmAnimator(boolean isBuy) {
        startConfirmParentValueAnimator(shopCartHeadParent, 0, isBuy);
    }



    /**
     * Receives the detail-title and buy clicks that the popup does not handle itself.
     */
    public interface CouDanPricePopListener {
        void onDetailClick();
        void onBuyClick();
    }
}

/*
 * Shows a full-screen popup that breaks an order's price into typed groups and a payable total.
 * The constructor stores the context, order type and raw containers, then inflates and binds the
 * layout. It then merges containers of the same type into one ConfirmDetail each, hands them to a
 * ConfirmDetailAdapter and computes the total label. Opening and closing both animate the height
 * of the header container, and a collapse that reaches 0 posts dismiss. PricePopupWindowListener
 * hears the user's taps, onShow, and onAnimationStart before each animation and inside every
 * dismiss.
 */
package cn.DorteMex.Activity.OrderSubmit.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.OrderSubmit.adapter.ConfirmDetailAdapter;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmContainer;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmData;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmDetail;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.dortemex.util.Util;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import device.identity.ProductTypeMapper;

/**
 * 订单确认优惠明细详情弹框
 */
@SuppressLint("NonConstantResourceId")
public class OrderPricePopupWindow extends PopupWindow implements View.OnClickListener {

    @BindView(R.id.order_confirm_warp)
    public LinearLayout order_confirm_warp; // 底部弹框布局

    @BindView(R.id.explain_receive_title)
    public TextView explain_receive_title;

    @BindView(R.id.order_confirm_head_parent)
    public LinearLayout confirm_head_parent; // 检查项父容器

    @BindView(R.id.order_confirm_top_warp)
    public FrameLayout order_confirm_top_warp;

    @BindView(R.id.order_confirm_bottom_wrap)
    public LinearLayout order_confirm_bottom_wrap; //底部布局

    @BindView(R.id.order_confirm_group_cancel)
    public FrameLayout order_confirm_group_cancel;//取消按钮

    @BindView(R.id.confirm_price_detail_recyclerView)
    public RecyclerView recyclerView; // 价格明细列表

    @BindView(R.id.confirm_price_detail_preferential_prices)
    public TextView tv_confirm_price_detail_preferential_prices;

    @BindView(R.id.confirm_price_detail_wrap)
    public LinearLayout confirm_price_detail_wrap;

    @BindView(R.id.confirm_price_detail_total_prices)
    public PriceTextView tv_confirm_price_detail_total_prices;

    /**
     * Layout mode copied into every ConfirmDetail and merged container. initProduct reads it
     * inside the constructor, while it still holds the default 0, so setCompelLayout only affects
     * details built after it is called.
     */
    private int compelLayout;
    /**
     * Measured size of the inflated content, recorded in initCreateView after an unspecified
     * measure pass.
     */
    private int popupWidth, popupHeight;
    private Context mContext;

    private String orderType;
    /**
     * Raw containers from the caller, each carrying one product; stays null when the constructor
     * gets a null context or list.
     */
    private List<ConfirmContainer> confirmContainer;
    /**
     * One entry per distinct container type, rebuilt by initProduct and handed to the adapter.
     */
    private List<ConfirmDetail> confirmDetailList; // List集合
    private ConfirmDetailAdapter adapter; // recycler适配器

    /**
     * onAnimationStart fires before each header animation and inside every dismiss, onShow from
     * showLocation, onCancel before a user-triggered collapse, onDetailClick when the detail title
     * is tapped while hidden, and onOrderBuy for the buy button.
     */
    public interface PricePopupWindowListener {
        void onDetailClick();

        void onAnimationStart();

        void onShow();

        void onOrderBuy();

        void onCancel();
    }

    public PricePopupWindowListener pricePopupWindowListener;

    public void setPricePopupWindowListener(PricePopupWindowListener pricePopupWindowListener) {
        this.pricePopupWindowListener = pricePopupWindowListener;
    }

    public void setCompelLayout(int compelLayout) {
        this.compelLayout = compelLayout;
    }

    /**
     * An Activity is returned as itself and an androidx Fragment gives its getContext, which is
     * null while it is not attached; any other object, including null, yields null.
     */
    public Context getContext(Object param) {
        Context context = null;
        if (param instanceof Activity) {
            context = (Activity) param;
        }
        if (param instanceof Fragment) {
            context = ((Fragment) param).getContext();
        }
        return context;
    }

    /**
     * The order is required: initIntentData sets mContext, which initCreateView needs to inflate
     * and bind the views, and initProduct needs those bound views (recyclerView, total label) to
     * show the data.
     */
    public OrderPricePopupWindow(Context context, String orderType, List<ConfirmContainer> confirmContainer) {
        super(context);
        initIntentData(context, orderType, confirmContainer);
        initCreateView();
        initProduct();
    }

    private void initIntentData(Context context, String orderType, List<ConfirmContainer> confirmContainer) {
        // With a null context or container list nothing is stored, so mContext and
        // confirmContainer stay null and initProduct returns before creating the adapter.
        if (context == null || confirmContainer == null)
            return;
        this.mContext = context;
        this.orderType = orderType;
        this.confirmContainer = confirmContainer;
    }

    private void initProduct() {
        // The list is reused and cleared, so a repeated call replaces the details instead of
        // appending to them.
        if (confirmDetailList == null) {
            confirmDetailList = new ArrayList<>();
        } else {
            confirmDetailList.clear();
        }
        // With no containers the method returns before the adapter is created, so the list stays
        // empty, no adapter is attached and no total is written.
        if (confirmContainer == null || confirmContainer.isEmpty())
            return;
        List<ConfirmContainer> screeningDetailList = getScreeningConfirmListContainer();
        int size = screeningDetailList.size();
        for (int i = 0; i < size; i++) {
            ConfirmContainer childDetail = screeningDetailList.get(i);
            String childType = childDetail.getType();
            boolean isCheckLayout = childDetail.isCheckLayout();
            // False only for the five discount type labels; confirmTotalPrices subtracts those
            // groups and adds every other group.
            boolean calculationSymbol = !"优惠".equals(childType) && !"优惠券".equals(childType) && !"套餐优惠".equals(childType)
                    && !"活动优惠".equals(childType) && !"积分抵扣".equals(childType);

            // Both checkLayout and spread take the group's merged checkLayout flag, so spread
            // always mirrors it here.
            List<ConfirmData> childDetailData = childDetail.getConfirmDataList();

            //添加数据
            confirmDetailList.add(getConfirmDetail(
                    childType,
                    childDetail.isPositive(),
                    childDetailData,
                    isCheckLayout,
                    isCheckLayout,
                    calculationSymbol,
                    this.compelLayout
            ));
        }
        // A new adapter is made on each call, keyed by the numeric type ProductTypeMapper derives
        // from orderType.
        adapter = new ConfirmDetailAdapter(mContext, ProductTypeMapper.toTypeId(orderType));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        confirmTotalPrices(confirmDetailList);
    }

    @SuppressLint("SetTextI18n")
    private void confirmTotalPrices(List<ConfirmDetail> confirmDetailList){

        // An empty detail list closes the popup instead of showing a blank breakdown.
        if (confirmDetailList == null || confirmDetailList.isEmpty()){
            this.dismiss();
            return;
        }

        // Old rows are cleared first; setData at the end installs the new list.
        if (adapter != null) {
            adapter.clearData();
        }

        //计算优惠
        double totalPreferential = 0.00; // 优惠价格
        double totalConfirm = 0.00; // 合计价格

        final int detailSize = confirmDetailList.size();
        // Example: a goods group with one entry of price 100 × 2 and a coupon group with 30 × 1
        // give totalConfirm 200 and totalPreferential 30, so the label shows the RMB string
        // followed by the formatted 170; a coupon of 250 would give −50, which is shown as 0.
        for (int i = 0; i < detailSize; i ++){
            ConfirmDetail confirmDetail = confirmDetailList.get(i);
            List<ConfirmData> confirmDataList = confirmDetail.getConfirmData();
            if (confirmDataList == null || confirmDataList.isEmpty())continue;
            //优惠的计算标识位
            boolean calculationSymbol = confirmDetail.isCalculationSymbol();

            final int dataListSize = confirmDataList.size();
            for (int j = 0; j < dataListSize; j++){
                ConfirmData confirmData = confirmDataList.get(j);
                if (confirmData == null)continue;
                // Discount entries count whatever their sign, while a non-discount entry counts
                // only when its price is above 0, so zero or negative prices never raise the
                // total.
                if (!calculationSymbol){
                    totalPreferential +=
                            (confirmData.getProductPrices() * confirmData.getNumber());

                } else {
                    // 只计入价格大于0的项
                    if (confirmData.getProductPrices() > 0){
                        totalConfirm +=
                                (confirmData.getProductPrices() * confirmData.getNumber());
                    }
                }
            }
        }

        //找出合计和优惠的差值
        String settlement = StringUtils.formatPrice(totalConfirm -  totalPreferential);
        if (StringUtils.parseDouble(settlement) < 0){ // 小于0的时候重置为0
            settlement = "0";
        }
        tv_confirm_price_detail_total_prices.setText(
                mContext.getResources().getString(cn.dortemex.kf.R.string.RMB) + settlement);
        int orderNumber = ProductTypeMapper.toTypeId(orderType);
        // 订单类型为6时隐藏优惠列表
        confirm_price_detail_wrap.setVisibility(orderNumber == 6 ? View.GONE : View.VISIBLE);

        this.adapter.setData(confirmDetailList);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Builds one row model; spread and isCheckLayout are separate parameters, though the only
     * caller shown passes the same value for both.
     */
    private ConfirmDetail getConfirmDetail(String title,
                                           boolean isPositive,
                                           List<ConfirmData> confirmDataList,
                                           boolean isCheckLayout,
                                           boolean spread,
                                           boolean calculationSymbol,
                                           int compelLayout) {
        ConfirmDetail detail = new ConfirmDetail();
        detail.setType(title);
        detail.setSpread(spread);
        detail.setCheckLayout(isCheckLayout);
        detail.setCompelLayout(compelLayout);
        detail.setCalculationSymbol(calculationSymbol);
        detail.setConfirmData(confirmDataList);
        detail.setPositive(isPositive);
        return detail;
    }

    /**
     * Merges containers that share a type, keeping first-seen order: for types A, B, A the result
     * is two groups, A with two products and B with one. A group is marked checked if any member
     * is, while positive and compelLayout come from its first member. Null containers are skipped;
     * a null or empty input gives null, which initProduct checks for before calling.
     */
    private List<ConfirmContainer> getScreeningConfirmListContainer() {
        if (confirmContainer == null || confirmContainer.isEmpty())
            return null;
        ArrayList<ConfirmContainer> data = new ArrayList<>();
        int containerSize = confirmContainer.size();
        for (int containerIndex = 0; containerIndex < containerSize; containerIndex++) {
            ConfirmContainer confirmContainer = this.confirmContainer.get(containerIndex);
            if (confirmContainer == null)continue;
            String containerType = confirmContainer.getType();
            ConfirmData confirmData = confirmContainer.getProduct();
            boolean isCheckLayout = confirmContainer.isCheckLayout();
            boolean isOther = true;
            if (!data.isEmpty()){
                int dataSize = data.size();
                for (int dataIndex = 0; dataIndex < dataSize; dataIndex ++){
                    ConfirmContainer getDataContainer = data.get(dataIndex);
                    if (getDataContainer == null)continue;
                    if (containerType.equals(getDataContainer.getType())){
                        if (isCheckLayout){ // 标记已被检查过
                            data.get(dataIndex).setCheckLayout(true);
                        }
                        // Appends to the fresh list made in getConfirmProductData, so the caller's
                        // containers are not modified.
                        data.get(dataIndex).getConfirmDataList().add(confirmData);
                        isOther = false;
                        break;
                    }
                }
            }
            if (isOther){
                data.add(getConfirmProductData(confirmContainer, compelLayout));
            }
        }
        return data;
    }

    /**
     * Starts a new group from one container, with its own mutable product list so later members of
     * the same type can be appended.
     */
    private ConfirmContainer getConfirmProductData(ConfirmContainer productContainer
            , int compelLayout) {
        ConfirmContainer container = new ConfirmContainer();
        ArrayList<ConfirmData> products = new ArrayList<>();
        container.setType(productContainer.getType());
        container.setCompelLayout(compelLayout);
        products.add(productContainer.getProduct());
        container.setProduct(productContainer.getProduct());
        container.setCheckLayout(productContainer.isCheckLayout());
        container.setConfirmDataList(products);
        container.setPositive(productContainer.isPositive());
        return container;
    }

    @SuppressLint("InflateParams")
    public void initCreateView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.order_confirm_price_detail_dialog, null);
        ButterKnife.bind(this, view);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Header height scales with screen width at 420:360, e.g. 1260 px on a 1080 px wide
        // screen; showLocation uses the same formula to reopen it.
        params.height = (int) (ScreenUtil.screenWidth * 420 / 360f);
        confirm_head_parent.setLayoutParams(params);

        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setAnimationStyle(R.style.umeng_socialize_dialog_anim_fade);
        // With focus off, the popup does not take key events such as Back from the host window,
        // while outside touches are still delivered.
        this.setFocusable(false);
        // 设置PopupWindow是否能响应外部点击事件
        this.setOutsideTouchable(true);
        // 设置是否将弹框限制在屏幕范围内
        this.setClippingEnabled(false);
        this.setContentView(view);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // This expand starts before the popup is shown; its frames take effect only while the
        // popup is showing, because of the isShowing check in the update listener.
        startConfirmParentValueAnimator(confirm_head_parent, params.height, true);

        //注意要先测量,才会获取到宽高
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWidth = view.getMeasuredWidth();
        popupHeight = view.getMeasuredHeight();

        // Tapping the top area reports onCancel and collapses the header; the popup closes once
        // the collapse reaches 0.
        order_confirm_top_warp.setOnClickListener(v -> {
            if (pricePopupWindowListener != null) {
                pricePopupWindowListener.onCancel();
            }
            startDismissConfirmAnimator(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 关闭选择的动画
     */
    public void startDismissConfirmAnimator(boolean isChange) {
        startConfirmParentValueAnimator(confirm_head_parent, 0, isChange);
    }

    /**
     * Animates the target's layout height over 350 ms. isChange true grows from 0 to params, and
     * isChange false shrinks from the current height to 0, ignoring params. Nothing runs, not even
     * onAnimationStart, when mContext is null or finishing.
     */
    private void startConfirmParentValueAnimator(final View target, int params, final boolean isChange) {
        if (mContext == null || Util.isContextFinishing(mContext))
            return;
        if (pricePopupWindowListener != null) {
            pricePopupWindowListener.onAnimationStart();
        }
        final ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        final int origin = layoutParams.height;
        final int newHeight = isChange ? params : origin;
        final Context context = mContext;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(isChange ? 0 : origin, isChange ? newHeight : 0);
        target.setPivotX(0);
        target.setPivotY(0);
        valueAnimator.setDuration(350);
        valueAnimator.addUpdateListener(animation -> {
            // Frames are ignored while the popup is not showing or once the context is finishing.
            if (!isShowing() || Util.isContextFinishing(context))
                return;
            int h = (Integer) animation.getAnimatedValue();
            // h / 100 is integer division, so during a collapse the title hides below 300: h = 299
            // gives per 2 and 0.2 < 0.3, while h = 300 gives 0.3, which is not below.
            float per = h / 100;
            if (!isChange) {
                if ((per / 10f) < 0.3) {
                    if (explain_receive_title != null) {
                        explain_receive_title.setVisibility(View.GONE);
                    }
                }
            }
            target.getLayoutParams().height = h;
            target.requestLayout();
            // Reaching 0 on a collapse posts dismiss 100 ms later on the target view; an expand
            // that ends at 0 never dismisses.
            if (h == 0 && !isChange) {
                target.postDelayed(this::dismiss, 100);
            }
        });
        valueAnimator.start();
    }

    @SensorsDataInstrumented
    @OnClick({R.id.order_confirm_group_cancel, R.id.order_confirm_bottom_detail_title, R.id.order_confirm_bottom_order_buy})
    @Override
    public void onClick(View v) {
        // Reached through the binding for the cancel button, the detail title and the buy button.
        int id = v.getId();
        if (id == R.id.order_confirm_group_cancel) {
            if (pricePopupWindowListener != null) {
                pricePopupWindowListener.onCancel();
            }
            startDismissConfirmAnimator(false);
        } else if (id == R.id.order_confirm_bottom_detail_title) {
            // The title works as a toggle: while hidden it asks the host to open the popup through
            // onDetailClick, and while showing it cancels and collapses.
            if (!isShowing()) {
                if (pricePopupWindowListener != null) {
                    pricePopupWindowListener.onDetailClick();
                }
            } else {
                if (pricePopupWindowListener != null) {
                    pricePopupWindowListener.onCancel();
                }
                startDismissConfirmAnimator(false);
            }
        } else if (id == R.id.order_confirm_bottom_order_buy) {
            // Buying only informs the listener; the popup stays open.
            if (pricePopupWindowListener != null) {
                pricePopupWindowListener.onOrderBuy();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void showLocation(View parent) {
        // A popup closed before has a header of height 0 and a hidden title, so both are opened
        // again. The animator tells the listener onAnimationStart, so this runs before onShow,
        // which then has the last word; its frames wait until the window is shown.
        if (explain_receive_title != null) {
            explain_receive_title.setVisibility(View.VISIBLE);
        }
        startConfirmParentValueAnimator(confirm_head_parent, (int) (ScreenUtil.screenWidth * 420 / 360f), true);
        if (pricePopupWindowListener != null) {
            pricePopupWindowListener.onShow();
        }
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Lets the window lay out in screen coordinates, over the status bar, before it is shown;
        // dismiss turns this off again.
        setPopupWindowOverStatusBar(this, true);
        this.showAtLocation(parent, Gravity.NO_GRAVITY, 0, -1);
    }

    @Override
    public void dismiss() {
        if (pricePopupWindowListener != null) {
            pricePopupWindowListener.onAnimationStart();
        }
        setPopupWindowOverStatusBar(this, false);
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 设置 setPopupWindowOverStatusBar 是否覆盖 statusBar
     */
    public void setPopupWindowOverStatusBar(PopupWindow popupWindow, boolean isOver) {
        try {
            // 设置 mLayoutInScreen 值
            Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            field.setAccessible(true);
            field.set(popupWindow, isOver);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}

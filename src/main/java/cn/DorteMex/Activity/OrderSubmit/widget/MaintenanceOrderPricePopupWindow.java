/*
 * Bottom popup that lists an order's price breakdown, drawn over the status bar and animated open
 * and shut by changing one panel's height. The constructor stores the context, order type and item
 * containers, then inflates and binds the layout. It then merges the containers by type into
 * ConfirmDetail groups and hands them to a ConfirmDetailAdapter on the RecyclerView. Closing goes
 * through startDismissConfirmAnimator, which shrinks the panel to zero and then calls dismiss.
 * Clicks, showing and dismissing are reported to an optional PricePopupWindowListener, which must
 * be set before showLocation for onShowing to reach it.
 */
package cn.DorteMex.Activity.OrderSubmit.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPriceInfo;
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

@SuppressLint("NonConstantResourceId")
public class MaintenanceOrderPricePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Measured size of the inflated content, filled in by initCreateView.
     */
    private int popupHeight, popupWidth;
    private Context mContext;
    private String orderType;
    @BindView(R.id.order_confirm_warp)
    public LinearLayout order_confirm_warp;
    @BindView(R.id.explain_receive_title)
    public TextView explain_receive_title;
    @BindView(R.id.order_confirm_head_parent)
    public LinearLayout confirm_head_parent;
    @BindView(R.id.order_confirm_top_warp)
    public FrameLayout order_confirm_top_warp;
    @BindView(R.id.order_confirm_bottom_wrap)
    public LinearLayout order_confirm_bottom_wrap;
    @BindView(R.id.order_confirm_group_cancel)
    public FrameLayout order_confirm_group_cancel;

    @BindView(R.id.confirm_price_detail_recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.confirm_price_detail_preferential_prices)
    public TextView tv_confirm_price_detail_preferential_prices;
    @BindView(R.id.confirm_price_detail_wrap)
    public LinearLayout confirm_price_detail_wrap;
    @BindView(R.id.confirm_price_detail_total_prices)
    public PriceTextView tv_confirm_price_detail_total_prices;

    /**
     * Passed into every ConfirmContainer and ConfirmDetail built in initProduct. The constructor
     * already runs initProduct, so the groups built there carry 0, and a later setCompelLayout
     * does not reach them.
     */
    private int compelLayout;

    /**
     * Price groups shown in the list; initProduct creates or clears this list before filling it
     * again.
     */
    private List<ConfirmDetail> confirmDetailList;
    /**
     * Raw containers from the caller, possibly several for one type;
     * getScreeningConfirmListContainer merges them.
     */
    private List<ConfirmContainer> confirmContainer;
    private ConfirmDetailAdapter adapter;
    /**
     * Supplies the pay amount shown as the total, so it must be non-null whenever there are
     * containers to show.
     */
    private ConfirmPriceInfo mConfirmPriceInfo;
    public PricePopupWindowListener pricePopupWindowListener;

    /**
     * Order matters here: initIntentData must set mContext before initCreateView inflates with it,
     * and initCreateView must bind recyclerView before initProduct attaches the adapter and fills
     * in the totals.
     */
    public MaintenanceOrderPricePopupWindow(Context context, String orderType, List<ConfirmContainer> confirmContainer, ConfirmPriceInfo mConfirmPriceInfo) {
        super(context);
        this.mConfirmPriceInfo = mConfirmPriceInfo;
        initIntentData(context, orderType, confirmContainer);
        initCreateView();
        initProduct();
    }

    /**
     * Fills the list and the total line from the grouped details; a null or empty list closes the
     * popup instead. Each detail's calculation symbol chooses the sum: false adds price × number
     * to userPrie, and true adds it to totalPrie only when the price is above zero, e.g. true with
     * price 50 and number 2 adds 100. The text shown as the total is the RMB string plus the
     * formatted pay amount from mConfirmPriceInfo.
     */
    @SuppressLint("SetTextI18n")
    private void confirmTotalPrices(List<ConfirmDetail> list) {
        if (list == null || list.isEmpty()) {
            dismiss();
            return;
        }

        // On the initProduct path the adapter was created just before this call, so it is non-null
        // there.
        if (adapter != null) {
            adapter.clearData();
        }
        double totalPrie = 0, userPrie = 0;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ConfirmDetail bean = list.get(i);
            List<ConfirmData> data;
            // A group with no items adds nothing to either sum.
            if ((data = bean.getConfirmData()) == null || data.isEmpty()) {
                continue;
            }
            boolean positive = bean.isCalculationSymbol();
            int dataSize = data.size();
            for (int k = 0; k < dataSize; k++) {
                ConfirmData mConfirmData = data.get(k);
                if (mConfirmData == null) {
                    continue;
                }
                if (!positive) {
                    double total = mConfirmData.getProductPrices() * mConfirmData.getNumber();
                    userPrie += total;
                } else {
                    if (mConfirmData.getProductPrices() > 0) {
                        double user = mConfirmData.getProductPrices() * mConfirmData.getNumber();
                        totalPrie += user;
                    }
                }
            }
        }
        StringUtils.formatPrice(totalPrie - userPrie);
        tv_confirm_price_detail_total_prices.setText(mContext.getResources().getString(cn.dortemex.kf.R.string.RMB)
                + StringUtils.formatPrice(mConfirmPriceInfo.getPayAmount()));
        // Order type id 6 hides the price wrap; every other id shows it.
        confirm_price_detail_wrap.setVisibility(ProductTypeMapper.toTypeId(orderType) == 6 ? View.GONE : View.VISIBLE);
        //设置显示的数据
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies its arguments into a new ConfirmDetail. initProduct passes isCheckLayout for both the
     * check-layout and the spread flags, and isPositive for both the positive and the
     * calculation-symbol flags.
     */
    private ConfirmDetail getConfirmDetail(String type, boolean isPositive, List<ConfirmData> mConfirmDataList, boolean isCheckLayout, boolean isSpread, boolean isCalculationSymbol, int compelLayout) {
        ConfirmDetail mConfirmDetail = new ConfirmDetail();
        mConfirmDetail.setType(type);
        mConfirmDetail.setSpread(isSpread);
        mConfirmDetail.setCheckLayout(isCheckLayout);
        mConfirmDetail.setCompelLayout(compelLayout);
        mConfirmDetail.setCalculationSymbol(isCalculationSymbol);
        mConfirmDetail.setConfirmData(mConfirmDataList);
        mConfirmDetail.setPositive(isPositive);
        return mConfirmDetail;
    }

    /**
     * Starts a new group for a type: a fresh ConfirmContainer with the element's type, product and
     * check and positive flags, plus a new one-item data list. Later products of the same type are
     * appended to this new list, not to the element's own.
     */
    private ConfirmContainer getConfirmProductData(ConfirmContainer element, int compelLayout) {
        ConfirmContainer mConfirmContainer = new ConfirmContainer();
        List<ConfirmData> confirmDataList = new ArrayList<>();
        mConfirmContainer.setType(element.getType());// 设置当前类型
        mConfirmContainer.setCompelLayout(compelLayout);
        confirmDataList.add(element.getProduct());
        mConfirmContainer.setProduct(element.getProduct());
        mConfirmContainer.setCheckLayout(element.isCheckLayout());
        mConfirmContainer.setConfirmDataList(confirmDataList);
        mConfirmContainer.setPositive(element.isPositive());
        return mConfirmContainer;
    }

    /**
     * Merges containers of the same type and keeps the order in which types first appear. For
     * types A, B, A the result is two groups: A holding both products and B holding one. Null
     * elements are skipped, and a null or empty input returns null.
     */
    private List<ConfirmContainer> getScreeningConfirmListContainer() {
        if (confirmContainer == null || confirmContainer.isEmpty()) {
            return null;
        }
        List<ConfirmContainer> mList = new ArrayList<>();
        int size = confirmContainer.size();
        for (int i = 0; i < size; i++) {
            ConfirmContainer element = confirmContainer.get(i);
            if (element == null) {
                continue;
            }
            String type = element.getType();
            ConfirmData mConfirmData = element.getProduct();
            boolean isCheckLayout = element.isCheckLayout();
            boolean isAdd = true;// 是否重新添加数据
            if (!mList.isEmpty()) {
                int size1 = mList.size();
                for (int k = 0; k < size1; k++) {
                    ConfirmContainer tempContainer = mList.get(k);
                    if (tempContainer == null) {
                        continue;
                    }
                    if (!type.equals(tempContainer.getType())) {// 类型不相同则全部添加
                        continue;
                    }
                    // This can only turn the flag on, so a group is checked if any of its members
                    // is checked.
                    if (isCheckLayout) {
                        mList.get(k).setCheckLayout(true);// 选中当前的数据
                    }
                    // 类型相同，获取到
                    mList.get(k).getConfirmDataList().add(mConfirmData);
                    // 类型相同，则添加当前 商品数据，以后直接添加
                    isAdd = false;
                    break;
                }
            }
            if (isAdd) {
                mList.add(getConfirmProductData(element, compelLayout));
            }
        }
        return mList;
    }

    /**
     * When context or containers is null nothing is stored, so mContext, orderType and
     * confirmContainer stay null.
     */
    private void initIntentData(Context context, String orderType, List<ConfirmContainer> confirmContainer) {
        if (context == null || confirmContainer == null) return;
        this.mContext = context;
        this.orderType = orderType;
        this.confirmContainer = confirmContainer;
    }

    /**
     * Builds one ConfirmDetail per merged type group, creates the adapter keyed by the order's
     * type id, attaches it with a vertical layout manager and then computes the totals. With no
     * containers it returns before creating the adapter, so confirmTotalPrices does not run.
     */
    private void initProduct() {
        if (confirmDetailList == null) {
            confirmDetailList = new ArrayList<>();
        } else {
            confirmDetailList.clear();
        }
        if (confirmContainer == null || confirmContainer.isEmpty()) {
            return;
        }
        // This is not null here, because confirmContainer was checked to be non-empty above.
        List<ConfirmContainer> screeningList = getScreeningConfirmListContainer();
        int size = screeningList.size();

        for (int i = 0; i < size; i++) {
            ConfirmContainer element = screeningList.get(i);
            String type = element.getType();
            // 是否折叠
            boolean isCheckLayout = element.isCheckLayout();
            // 是否减号
            boolean isCalculationSymbol = element.isPositive();
            List<ConfirmData> confirmData = element.getConfirmDataList();
            ConfirmDetail mConfirmDetail = getConfirmDetail(type, element.isPositive(), confirmData, isCheckLayout, isCheckLayout, isCalculationSymbol, compelLayout);
            confirmDetailList.add(mConfirmDetail);
        }
        adapter = new ConfirmDetailAdapter(mContext, ProductTypeMapper.toTypeId(orderType));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        confirmTotalPrices(confirmDetailList);
    }

    /**
     * Every dismiss, including the one posted at the end of the shrink animation, first notifies
     * the listener and then turns layout-in-screen back off.
     */
    @Override
    public void dismiss() {
        if (pricePopupWindowListener != null) {
            pricePopupWindowListener.onDismissing();
        }
        setPopupWindowOverStatusBar(this, false);
        super.dismiss();
    }

    /**
     * Returns the Activity itself or the Fragment's context; any other object, or null, gives
     * null.
     */
    public Context getContext(Object o) {
        Context context = null;
        if (o instanceof Activity) {
            context = (Context) o;
        }
        if (o instanceof Fragment) {
            context = ((Fragment) o).getContext();
        }
        return context;
    }

    /**
     * Inflates the dialog layout, binds the annotated fields and sizes the header panel to 420/360
     * of the screen width, e.g. 1080 px wide gives 1260 px. The popup fills the screen with a
     * transparent background, takes no focus, closes on outside touches and is not clipped.
     */
    @SuppressLint("InflateParams")
    public void initCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_confirm_price_detail_dialog, null);
        ButterKnife.bind(this, view);
        LinearLayout.LayoutParams paramsCoV = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        paramsCoV.width = ViewGroup.LayoutParams.MATCH_PARENT;
        paramsCoV.height = (int) (ScreenUtil.screenWidth * 420 / 360.0F);
        confirm_head_parent.setLayoutParams(paramsCoV);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.umeng_socialize_dialog_anim_fade);
        setFocusable(false);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        setContentView(view);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Starts the 0-to-full opening animation right away. Its frames apply only while the popup
        // is showing, so showLocation must follow within the 350 ms run for the growth to be seen.
        startConfirmParentValueAnimator(confirm_head_parent, paramsCoV.height, true);
        //  获取弹窗的宽度和高度。
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWidth = view.getMeasuredWidth();
        popupHeight = view.getMeasuredHeight();
        //关闭确认弹窗
        order_confirm_top_warp.setOnClickListener(v -> {
            if (pricePopupWindowListener != null) {
                pricePopupWindowListener.onCancelClick();
            }
            startDismissConfirmAnimator(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    /**
     * 执行动画
     */
    private void startConfirmParentValueAnimator(final View view, final int heigth, final boolean expand) {
        // Skips the animation when the context is missing or destroyed, so no frame can touch a
        // dead window.
        if (mContext == null || Util.isDestroyed(mContext)) return;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Expanding runs from 0 to heigth; collapsing runs from the current height down to 0 and
        // ignores heigth.
        int start = expand ? 0 : layoutParams.height;
        int stop = expand ? heigth : 0;
        ValueAnimator animator = ValueAnimator.ofInt(start, stop);
        final Context context = mContext;
        view.setPivotX(0);
        view.setPivotY(0);
        animator.setDuration(350);
        animator.addUpdateListener(animation -> {
            // Frames that arrive while the popup is not showing, or after the context is
            // destroyed, change nothing.
            if (!isShowing() || Util.isDestroyed(context)) {
                return;
            }
            int value = (int) animation.getAnimatedValue();
            // value / 100 is integer division: a height of 250 gives 2 and a ratio of 0.2. So
            // while collapsing, the title is hidden once the height falls below 300.
            float heightValue = (float) (value / 100);
            float ratio = heightValue / 10;
            if (ratio < 0.3 && !expand) {
                if (explain_receive_title != null) {
                    explain_receive_title.setVisibility(View.GONE);
                }
            }
            ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
            layoutParams1.height = value;
            view.requestLayout();
            // On the last collapsing frame the popup is dismissed 100 ms later; expanding never
            // dismisses.
            if (value == 0 && !expand) {
                view.postDelayed(() -> MaintenanceOrderPricePopupWindow.this.dismiss(), 100);
            }
        });
        animator.start();
    }

    /**
     * Handles the three bound buttons. Cancel notifies the listener and shrinks the panel. The
     * detail title closes the same way when the popup is showing and otherwise asks the listener
     * to expand. Buy only notifies. Every click is then tracked by the analytics helper.
     */
    @Override
    @OnClick({R.id.order_confirm_bottom_detail_title, R.id.order_confirm_group_cancel, R.id.order_confirm_bottom_order_buy})
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.order_confirm_group_cancel) {
            //关闭确认弹窗
            if (pricePopupWindowListener != null) {
                pricePopupWindowListener.onCancelClick();
            }
            startDismissConfirmAnimator(false);
        } else if (id == R.id.order_confirm_bottom_detail_title) {
            if (isShowing()) {
                //关闭确认弹窗
                if (pricePopupWindowListener != null) {
                    pricePopupWindowListener.onCancelClick();
                }
                startDismissConfirmAnimator(false);
            } else {
                //弹窗确认订单
                if (pricePopupWindowListener != null) {
                    pricePopupWindowListener.onDetailExpand();
                }
            }
        } else if (id == R.id.order_confirm_bottom_order_buy) {
            //确认订单去支付
            if (pricePopupWindowListener != null) {
                pricePopupWindowListener.onBuyClick();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setCompelLayout(int compelLayout) {
        this.compelLayout = compelLayout;
    }

    /**
     * Writes PopupWindow's private mLayoutInScreen field by reflection; true lets the window be
     * laid out over the status bar. If the field is missing or inaccessible, the stack trace is
     * printed and the popup keeps its current setting.
     */
    public void setPopupWindowOverStatusBar(PopupWindow pw, boolean isOvered) {
        try {
            Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            field.setAccessible(true);
            field.set(pw, isOvered);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }
    }

    public void setPricePopupWindowListener(PricePopupWindowListener pricePopupWindowListener) {
        this.pricePopupWindowListener = pricePopupWindowListener;
    }

    /**
     * Only forwards to PopupWindow; showLocation is the entry point that also notifies the
     * listener and sets layout-in-screen.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Notifies onShowing, enables drawing over the status bar, then shows the popup at screen
     * position (0, -1) with no gravity. The passed view supplies only the window token.
     */
    public void showLocation(View view) {
        if (pricePopupWindowListener != null) {
            pricePopupWindowListener.onShowing();
        }
        int[] location = new int[2];
        //获取控件的位置
        view.getLocationOnScreen(location);
        setPopupWindowOverStatusBar(this, true);
        showAtLocation(view, Gravity.NO_GRAVITY, 0, -1);
    }

    /**
     * Callers pass false, which shrinks the header from its current height to zero and then
     * dismisses.
     */
    public void startDismissConfirmAnimator(boolean isOrderDialog) {
        startConfirmParentValueAnimator(confirm_head_parent, 0, isOrderDialog);
    }

    /**
     * Callbacks from the popup: onShowing before it appears, onDismissing on every dismiss,
     * onCancelClick before the cancel shrink, onDetailExpand when the detail title is tapped while
     * the popup is hidden, and onBuyClick for the buy button.
     */
    public interface PricePopupWindowListener {
        void onShowing();

        void onDismissing();

        void onBuyClick();

        void onCancelClick();

        void onDetailExpand();

    }
}

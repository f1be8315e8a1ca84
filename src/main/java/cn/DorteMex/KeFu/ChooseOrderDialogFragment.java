/*
 * Shows a bottom-anchored dialog listing the user's orders page by page. When one is tapped, it
 * sends a summary card of that order into the customer-service chat. onCreateView styles the
 * window, onViewCreated builds the list and requests page 1, and each reply handled in getData
 * adds orders and sets the footer and dialog height. onLoadMore asks for the next page while pages
 * remain. The isNeedJudgeOrderCanCancel argument, set through newInstance, decides whether a tap
 * first asks the server if the order can be cancelled before the card is sent.
 */
package cn.DorteMex.KeFu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.KeFu.adapter.ChooseOrderAdapter;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ResponseHandler;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.kf.R;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.DynamicForm;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.FragmentEvent;

import app.json2.JsonResponse;
import app.request.RequestSender;
import listeners.OnItemClickListener;
import app.scheduler.MainScheduler;
import app.util2.GsonUtils2;
import schedulers.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.service.OrderCommonService;

public class ChooseOrderDialogFragment extends BaseRxV4DialogFragment implements LoadMoreListener {
    /**
     * Page to request next; it starts at 1 so the first reply replaces the list, and only
     * onLoadMore raises it.
     */
    private int mPage = 1;
    /**
     * Total page count from the last successful reply; it stays 0 until then, so onLoadMore does
     * nothing before the first page arrives.
     */
    private int mTotalPage = 0;
    /**
     * Set in onCreateView so that onResume resets the window size only on the first resume after
     * the view is created.
     */
    private boolean mIsFirst;
    private XRecyclerView mOrderRecyclerView;
    private TextView mEmptyView;
    private List<SimpleOrderList> mSimpleOrderListList;
    private ChooseOrderAdapter mChooseOrderAdapter;
    /**
     * Read from the arguments in initView; stays false when no arguments were given.
     */
    private boolean mIsNeedJudgeOrderCanCancel;

    /**
     * Posts the page request with the user id, the current mPage and the channel, and fills the
     * list from the reply in the callback below.
     */
    private void getData() {
        RequestSender requestSender = new RequestSender();
        requestSender.enabled = false;
        AjaxParams params = new AjaxParams();
        params.put("userId", UserUtil.getInstance().getUserId(mContext));
        params.put("pageIndex", mPage + "");
        params.put("channel", "APP");
        requestSender.sendParams(mContext, "/Order/SelectAllOrders", params, true,
                false, new ResponseHandler(mContext), new ResponseHandler.JsonCallback() {
                    @Override
                    public void onJsonResult(JsonResponse jsonResponse) {
                        // A null reply, or one that arrives after the dialog is no longer visible,
                        // is treated like a failure, so no views are touched.
                        if (!isVisible() || null == jsonResponse) {
                            NotifyMsgHelper.showToast(mContext, "网络异常，请稍后重试！");
                            return;
                        }
                        if (jsonResponse.isSuccess()) {
                            mTotalPage = jsonResponse.getInt("TotalPage");
                            List<SimpleOrderList> listTemp = jsonResponse.getItemList("Orders", new SimpleOrderList());
                            // Page 1 means a fresh load, so old rows are cleared before adding;
                            // later pages append to them.
                            if (1 == mPage) {
                                mSimpleOrderListList.clear();
                            }
                            // Example: with TotalPage 3, pages 1 and 2 get the loading footer and
                            // page 3 gets the end footer.
                            if (mPage < mTotalPage) {
                                // 显示正在加载
                                mChooseOrderAdapter.setFootType(17);
                            } else {
                                // 没有更多
                                mChooseOrderAdapter.setFootType(51);
                            }

                            if (listTemp != null && listTemp.size() > 0) {
                                mSimpleOrderListList.addAll(listTemp);
                            }

                            // The whole list is checked rather than listTemp, so an empty later
                            // page still shows the rows already loaded.
                            if (mSimpleOrderListList != null && mSimpleOrderListList.size() > 0) {
                                mOrderRecyclerView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                mChooseOrderAdapter.setData(mSimpleOrderListList);
                                mChooseOrderAdapter.notifyDataSetChanged();
                                // With more than two orders the dialog is fixed at full width and
                                // 60% of screen height, e.g. 1200 px tall on a 2000 px screen;
                                // otherwise it keeps the wrap-content height set in onResume.
                                if (mSimpleOrderListList.size() > 2) {
                                    if (null != getDialog().getWindow()) {
                                        getDialog().getWindow().setLayout(AppState.screenWidth,
                                                (int) (AppState.screenHeight * 0.6));
                                    }
                                }
                            } else {
                                mOrderRecyclerView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            NotifyMsgHelper.showToast(mContext, "网络异常，请稍后重试！");
                        }
                    }
                });
    }

    /**
     * Must run after the layout is inflated and before getData, because getData's callback uses
     * the list, adapter and views created here.
     */
    private void initView() {
        if (null != getArguments()) {
            mIsNeedJudgeOrderCanCancel = getArguments().getBoolean("isNeedJudgeOrderCanCancel");
        }

        mOrderRecyclerView = (XRecyclerView) mView.findViewById(R.id.recyclerView);
        mOrderRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mEmptyView = (TextView) mView.findViewById(R.id.emptyView);
        // The close button is handled by this fragment's onClick.
        mView.findViewById(R.id.close_hide).setOnClickListener(this);
        mSimpleOrderListList = new ArrayList<>();
        mChooseOrderAdapter = new ChooseOrderAdapter((Activity) mContext, this);
        // Passes this fragment as the LoadMoreListener whose onLoadMore fetches further pages.
        mOrderRecyclerView.init(mChooseOrderAdapter, this);

        mChooseOrderAdapter.setOnItemClickListener(new OnItemClickListener<SimpleOrderList>() {
            @Override
            public void onItemClick(final SimpleOrderList simpleOrderList) {
                if (null == simpleOrderList) {
                    return;
                }
                // With the flag set, the card is sent only after the server confirms the order can
                // be cancelled.
                if (mIsNeedJudgeOrderCanCancel) {
                    validateCancelOrder(simpleOrderList);
                } else {
                    setMessage(simpleOrderList);
                }
            }
        });
    }

    /**
     * The flag goes into the arguments Bundle so it is still there if the system recreates the
     * fragment.
     */
    public static ChooseOrderDialogFragment newInstance(boolean isNeedJudgeOrderCanCancel) {
        ChooseOrderDialogFragment chooseOrderDialogFragment = new ChooseOrderDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("isNeedJudgeOrderCanCancel", isNeedJudgeOrderCanCancel);
        chooseOrderDialogFragment.setArguments(args);
        return chooseOrderDialogFragment;
    }

    /**
     * Closes the dialog first, then builds a card from the order's image, name, item count, total
     * and status, linked by the route string and order id, and hands it to KeFuManager as JSON
     * under selectOrders; e.g. 3 items totalling 199 give "共3件商品或服务" and "合计 ¥199".
     */
    private void setMessage(SimpleOrderList simpleOrderList) {
        dismissAllowingStateLoss();
        String message = new StringBuilder("tuhu:///order?isFromMessage=true&id=") // 订单详情界面路由
                .append(simpleOrderList.getOrderId()).toString();
        DynamicForm orderForm = DynamicForm.createDynamicForm("我选择的订单",
                simpleOrderList.getProductImg(),
                simpleOrderList.getProductName(),
                new StringBuilder("共").append(simpleOrderList.getSumNumber()).append("件商品或服务").toString(),
                new StringBuilder("合计 ¥").append(simpleOrderList.getSumMoney()).toString(),
                message,
                simpleOrderList.getStatusName(),
                simpleOrderList.getOrderId());
        KeFuManager.getInstance().sendHostMessage("selectOrders", GsonUtils2.toJson(orderForm));
    }

    /**
     * Sends the card only on a successful reply; on failure nothing is sent from here and the
     * dialog stays open. The stream is bound until the fragment's DESTROY event, so a reply that
     * comes after destruction does not reach setMessage.
     */
    private void validateCancelOrder(final SimpleOrderList simpleOrderList) {

        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", simpleOrderList.getOrderId());

        RetrofitManager.getInstance(1).createService(OrderCommonService.class)
                .validateCancelOrder(params)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(getActivity()))
                .compose(this.<BaseBean>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {

                    @Override
                    public void onResponse(boolean isSuccess, BaseBean baseBean) {
                        if (isSuccess) {
                            setMessage(simpleOrderList);
                        }
                    }
                });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are wired before the first request so that the callback can use them.
        initView();
        getData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, so the window is
        // styled here before the layout is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        // Transparent background with no dimming; the sheet is pinned to bottom centre with a
        // slide animation style.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().setDimAmount(0f);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(params);
        mIsFirst = true;
        View view = inflater.inflate(R.layout.widget_choose_order, container, false);
        return view;
    }

    @Override
    public void onResume() {
        // The first resume after the view is created sets full screen width and wrap-content
        // height; later resumes leave alone any 60% height that getData has set.
        if (mIsFirst && null != getDialog().getWindow()) {
            mIsFirst = false;
            getDialog().getWindow().setLayout(AppState.screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        super.onResume();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Any other view id is only tracked and not handled.
        if (v.getId() == R.id.close_hide) {
            dismissAllowingStateLoss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onLoadMore() {
        // This guard stops requests past the last page; e.g. with mPage 3 and mTotalPage 3 nothing
        // is sent.
        if (mPage < mTotalPage) {
            mPage = mPage + 1;
            getData();
        }
    }
}

/*
 * Bottom dialog that lets the user tick e-cards to spend against an order. onViewCreated reads the
 * arguments and deep-copies the card info, so ticking never changes the caller's object; if no
 * cards arrived, it shows a toast and closes. Otherwise initView builds the list. An item click
 * toggles a card's checked flag, but refuses a new tick once 50 cards are ticked or the ticked
 * balances already reach payPrice. Confirm sums the ticked balances, tells the callback whether
 * they cover payPrice, and closes only when they fall short. Back closes without calling the
 * callback, and clicks are also sent to tracking.
 */
package com.dortemex.android.cashier.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.BeanCopier;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.cashier.adapter.ECardAdapter;
import com.dortemex.android.cashier.entity.ECardInfoEntity;
import com.dortemex.paysdk.app.PayInit;
import com.dortemex.paysdk.model.CardListModel;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import dornerio.ECardSelectCallback;

public class ECardSelectDialogFragment extends BaseRxV4DialogFragment {
    private final String TAG = getClass().getSimpleName();
    private ECardAdapter adapter;
    /**
     * Deep copy of the "cardInfo" argument. Checked flags are toggled on this copy, and this copy
     * is what the callback receives.
     */
    private ECardInfoEntity cardInfoEntity;
    private List<CardListModel> cardListModelList;
    /**
     * Dialog height from the "containerHeight" argument. Zero or a missing value makes onResume
     * fall back to a computed height.
     */
    private int containerHeight;
    /**
     * May be null. In that case confirm still closes the dialog or leaves it open, but nothing is
     * told of the selection.
     */
    private ECardSelectCallback eCardSelectCallback;
    private LinearLayout llConfirm;
    /**
     * Order amount from the "payPrice" argument, compared with the ticked balances. It defaults to
     * 0, and then confirm always reports enough and no card can be newly ticked.
     */
    private long payPrice;
    private RecyclerView recyclerView;

    /**
     * Must run only after cardInfoEntity is set and non-empty, which onViewCreated ensures. The
     * adapter gets the copy's own card list, so toggles made through it land in cardInfoEntity.
     */
    private void initView() {
        mView.findViewById(R.id.rl_back).setOnClickListener(this);
        llConfirm = mView.findViewById(R.id.ll_confirm);
        llConfirm.setOnClickListener(this);
        recyclerView = mView.findViewById(cn.dortemex.kf.R.id.recycler);
        adapter = new ECardAdapter(mContext);
        cardListModelList = cardInfoEntity.getCardList();
        adapter.setCardListModelList(cardListModelList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ECardAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, CardListModel cardListModel) {
                // An unsupported card ignores the click entirely: no toast, no toggle and no
                // tracking.
                if (!cardListModel.getSupport()) {
                    return;
                }
                // b is true when this click would tick the card. The limits below apply only to
                // ticking, so unticking always goes through.
                boolean b = !cardListModel.isChecked();
                int selectCount = 0;
                long selectPrice = 0;
                // Counts and sums the cards ticked before this click. Example: with payPrice 10000
                // and ticked balances of 6000 and 5000, selectPrice is 11000, so a third tick is
                // refused; with only the 6000 card ticked, another tick is still allowed.
                for (CardListModel cardListModel1 : adapter.getCardListModelList()) {
                    if (cardListModel1.isChecked()) {
                        selectCount++;
                        selectPrice += TextUtil.parseLongSafe(cardListModel1.getBalance().getAmount());
                    }
                }
                // If selectCount is already 50, this tick would make 51, so at most 50 cards can
                // be ticked.
                if (b && selectCount >= 50) {
                    NotifyMsgHelper.showToast(mContext, "已超出50张E卡单次使用上限制！");
                    return;
                }
                // Blocks adding a card once the ticked balances already cover the order. The card
                // that crosses payPrice is itself allowed, so the total can pass payPrice by up to
                // one card's balance: 6000 ticked plus 5000 against 10000 gives 11000.
                if (b && selectPrice >= payPrice) {
                    NotifyMsgHelper.showToast(mContext, "所选E卡已大于订单总额，请先取消选择部分E卡");
                    return;
                }
                // The toggle happens before tracking, so the reported success value is the new
                // checked state.
                cardListModel.setChecked(!cardListModel.isChecked());
                try {
                    JSONObject params = new JSONObject();
                    params.put("type", PayInit.getInstance().getType());
                    params.put("orderType", PayInit.getInstance().getOrderType());
                    params.put("success", cardListModel.isChecked());
                    TrackUtil.reportClickTrackObject(params, "cashier_ecard_item_check", "a1.b182.c600.clickElement1803");
                } catch (JSONException e) {
                    // A JSON failure is reported and logged, but it does not undo the toggle or
                    // skip the refresh.
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
                // A full refresh, so every row redraws its checked state.
                adapter.notifyDataSetChanged();
            }
        });
        // Confirm is enabled only when the entity reports at least one available card, however
        // many are ticked.
        if (cardInfoEntity.getAvailableCardNums() > 0) {
            llConfirm.setClickable(true);
            llConfirm.setBackgroundResource(R.drawable.btn_gradient_ff270a_ff5500_radius_4);
        } else {
            llConfirm.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_blackblue4_radius_4);
            llConfirm.setClickable(false);
        }

    }

    /**
     * onViewCreated reads these arguments: "cardInfo" (ECardInfoEntity), "payPrice" (long) and
     * "containerHeight" (int).
     */
    public static ECardSelectDialogFragment newInstance(Bundle bundle) {
        ECardSelectDialogFragment eCardSelectDialogFragment = new ECardSelectDialogFragment();
        eCardSelectDialogFragment.setArguments(bundle);
        return eCardSelectDialogFragment;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_confirm) {
            boolean payEnough = false;
            int selectCount = 0;
            long selectPrice = 0;
            // Same balance sum as the item click, with each amount parsed by
            // TextUtil.parseLongSafe.
            for (CardListModel cardListModel : adapter.getCardListModelList()) {
                if (cardListModel.isChecked()) {
                    selectPrice = selectPrice + TextUtil.parseLongSafe(cardListModel.getBalance().getAmount());
                    selectCount++;
                }
            }
            try {
                JSONObject params = new JSONObject();
                params.put("type", PayInit.getInstance().getType());
                params.put("orderType", PayInit.getInstance().getOrderType());
                params.put("count", cardListModelList.size());
                params.put("itemCount", cardInfoEntity.getAvailableCardNums());
                params.put("selectCount", selectCount);
                TrackUtil.reportClickTrackObject(params, "cashier_ecard_confirm", "a1.b182.c600.clickElement1806");
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            // A balance equal to payPrice counts as enough. Example: payPrice 10000 with ticked
            // balances of 4000 and 6000 sums to 10000, so isDirectPayment is true.
            if (selectPrice >= payPrice) {
                payEnough = true;
            }
            if (eCardSelectCallback != null) {
                Bundle extras = new Bundle();
                extras.putBoolean("isDirectPayment", payEnough);
                // The deep copy carrying the user's ticks is passed back, not the original
                // argument.
                extras.putSerializable("cardInfo", cardInfoEntity);
                eCardSelectCallback.onSelect(extras);
            }
            // When the balances cover the order, the dialog stays open after the callback.
            // Otherwise it closes.
            if (!payEnough) {
                dismissAllowingStateLoss();
            }
        } else if (id == R.id.rl_back) {
            // Back counts ticks only for tracking. The ticked copy is dropped and the callback is
            // not called.
            int selectCount = 0;
            for (CardListModel cardListModel : adapter.getCardListModelList()) {
                if (cardListModel.isChecked()) {
                    selectCount++;
                }
            }
            try {
                JSONObject params = new JSONObject();
                params.put("type", PayInit.getInstance().getType());
                params.put("orderType", PayInit.getInstance().getOrderType());
                params.put("count", cardListModelList.size());
                params.put("itemCount", cardInfoEntity.getAvailableCardNums());
                params.put("selectCount", selectCount);
                TrackUtil.reportClickTrackObject(params, "cashier_ecard_back", "a1.b182.c600.clickElement1805");
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            dismissAllowingStateLoss();
        }
        // Runs for every click, including ids that match neither branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window setup needs an existing dialog. requestFeature must come before the dialog's
        // content is added, so it runs here before inflation.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // 去掉默认的背景阴影
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // 点击外部取消
            getDialog().setCanceledOnTouchOutside(true);
            // A fully transparent background, so only the inflated layout shows.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            // Pins the dialog to the bottom of the screen, centred horizontally.
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
            lp.windowAnimations = R.style.LeftEnterRightExitDialogAnimation;
            getDialog().getWindow().setAttributes(lp);
        }
        return inflater.inflate(R.layout.dialog_fragment_e_card, container, false);
    }

    @Override
    public void onResume() {
        // The width is AppState.launchCount. A positive containerHeight sets the height; otherwise
        // the height is 56% of AppState.lastVersionCode, so 2000 gives (int)(2000 * .56) = 1120.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(AppState.launchCount, containerHeight > 0 ? containerHeight : (int) (AppState.lastVersionCode * .56));
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            containerHeight = getArguments().getInt("containerHeight", 0);
            // The cast gives null when the argument is absent, which the copy and the empty check
            // below then handle.
            ECardInfoEntity data = (ECardInfoEntity) getArguments().getSerializable("cardInfo");
            try {
                // 深拷贝，避免修改传入的数据
                cardInfoEntity = (ECardInfoEntity) BeanCopier.copyDeep(data);
            } catch (IllegalAccessException | java.lang.InstantiationException | InvocationTargetException | NoSuchMethodException e) {
                // If the copy fails, cardInfoEntity stays null, so the check below shows the error
                // toast and closes.
                e.printStackTrace();
            }
            // Read after the copy, so payPrice keeps its 0 default when the argument is missing.
            payPrice = getArguments().getLong("payPrice", 0);
        }
        // A null entity, a null list or an empty list all close the dialog before initView runs,
        // so initView and the click handlers work with a non-empty card list.
        if (cardInfoEntity == null || cardInfoEntity.getCardList() == null || cardInfoEntity.getCardList().size() == 0) {
            NotifyMsgHelper.showToast(mContext, "获取E卡信息异常，请稍后再试");
            dismissAllowingStateLoss();
            return;
        }
        initView();
    }

    /**
     * Set by the caller after newInstance. It lives in a plain field, not in the arguments Bundle.
     */
    public void seteCardSelectCallback(ECardSelectCallback eCardSelectCallback) {
        this.eCardSelectCallback = eCardSelectCallback;
    }
}

/*
 * A screen to subscribe to, or cancel, a price-drop notification for one product, identified by
 * the "pid" extra. A non-blank "notificationId" puts it in edit mode: the view model loads the
 * saved subscription, and its observer shows the saved quantity, price and start time. Otherwise
 * the price comes from the serialized "deliveredPrice" extra, and the user steps the quantity
 * between 1 and 4, which re-prices against the matching tier. The notify button calls
 * cancelNotification or setNotification. LiveData observers then finish with a result, show a
 * dialog or show a message, and report each outcome through TrackUtil.
 */
package cn.DorteMex.Activity.tireinfo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.tireinfo.fragments.PriceNoticeContentFragment;
import cn.DorteMex.Activity.tireinfo.mvvm.factory.ReducePriceFactory;
import cn.DorteMex.Activity.tireinfo.mvvm.viewmodel.ReducePriceViewModel;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.reducePrice.NotificationStatus;
import cn.DorteMex.domain.reducePrice.PriceNotificationData;
import cn.DorteMex.domain.reducePrice.PriroBexContent;
import cn.DorteMex.domain.tireList.DetailTakePriceTypesBean;
import cn.DorteMex.domain.tireList.TireDeliveredPriceData;
import cn.DorteMex.mvvm.view.BaseMvvmActivity;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;

import com.core.android.widget.iconfont.IconFontDrawable;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.router3.Router2;

import java.util.List;

@Router(value = "/saleNotice", stringParams = {"pid", "notificationId"})
public class TireReducePriceUI extends BaseMvvmActivity<ReducePriceViewModel> {

    // Result code set when a subscription succeeds (result codes 5 or 6), together with a
    // "resultMessage" extra. A successful cancel finishes with RESULT_OK instead.
    public static final int SET_NOTICE_OK = 1;
    @BindView(R.id.tv_reduce_hint)
    public TextView tvReduceHint;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.rl_time)
    public RelativeLayout rlTime;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.img_minus_count)
    public ImageView imgMinusCount;
    @BindView(R.id.tv_buy_count)
    public TextView tvBuyCount;
    @BindView(R.id.img_add_count)
    public ImageView imgAddCount;
    @BindView(R.id.ll_count)
    public LinearLayout llCount;
    @BindView(R.id.tv_notify)
    public TextView tvNotify;
    @BindView(R.id.ll_notify)
    public LinearLayout llNotify;
    @BindView(R.id.tv_price_title)
    public TextView tvPriceTitle;

    /**
     * 购买商品数量
     */
    private int mProductNum = 2;

    /**
     * 商品 id
     */
    private String pid;

    // Per-unit average price of the tier whose quantity equals mProductNum, sent by
    // setNotification. It stays null until showDifferentPrice finds a match, and it keeps its last
    // value when a later lookup finds none.
    private String mDeliveredPrice;

    // Non-blank means edit mode, which loads the saved subscription and makes the notify button
    // cancel it.
    private String notificationId;

    // Read from the "deliveredPrice" extra. When it is null, showDifferentPrice returns without
    // changing the price.
    private TireDeliveredPriceData mTireDeliveredPriceData;

    // Holds the latest value from priroBexContentLE, including null. The hint's icon click passes
    // whatever value is held at tap time.
    private PriroBexContent mPriroBexContent;
    private Dialog mDialog;
    // Stays false until the base class has handled a hide call. After that, showInitLoadView
    // drives mDialog itself.
    private boolean initialed = false;

    // Runs first with the string resource from initView, then again with server content. A blank
    // hint returns early and keeps the text already shown.
    private void initReduceHint(String mReduceHint) {
        if (TextUtil.isBlankText(mReduceHint)) {
            return;
        }
        IconFontDrawable iconFontRead = IconFontDrawable.create(this, R.xml.icon_font_warn_orange);
        iconFontRead.setBounds(0, 0, iconFontRead.getIntrinsicWidth(), iconFontRead.getIntrinsicHeight());
        // One separator and one placeholder character after the hint: the icon and click spans
        // below cover [length + 1, length + 2), so both strings need a character.
        String hintContent = mReduceHint + " " + " ";
        SpannableStringBuilder styledString = new SpannableStringBuilder(hintContent);
        // For a 10-character hint, hintContent has 12 characters and the icon covers [11, 12), the
        // second space only. The first space stays as a visible gap.
        styledString.setSpan(new CenteredImageSpan(iconFontRead), mReduceHint.length() + 1,
                hintContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Covers the same character as the icon, so tapping the icon opens the notice fragment.
        styledString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                PriceNoticeContentFragment.newInstance(mPriroBexContent)
                        .show(getSupportFragmentManager());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, mReduceHint.length() + 1,
                hintContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReduceHint.setText(styledString);
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        tvReduceHint.setMovementMethod(LinkMovementMethod.getInstance());
        //TextView设置可以点击的时候，尽量也设置下此选项，避免点击的时候出现白色背景
        tvReduceHint.setHighlightColor(Color.TRANSPARENT);
    }

    // The count label is updated before the finished check, and only the button backgrounds are
    // skipped for a finished activity. For example, num 1 shows the limit drawable on minus, and
    // num 4 shows it on add.
    private void setButtonColor(int num) {
        tvBuyCount.setText(String.valueOf(num));
        if (Util.isActivityFinished(this)) {
            return;
        }
        if (num <= 1) {
            imgMinusCount.setBackgroundResource(R.drawable.bg_btn_astrict_minus);
            imgAddCount.setBackgroundResource(R.drawable.bg_btn_add);
        } else if (num >= 4) {
            imgMinusCount.setBackgroundResource(R.drawable.bg_btn_minus);
            imgAddCount.setBackgroundResource(R.drawable.bg_btn_astrict_add);
        } else {
            imgMinusCount.setBackgroundResource(R.drawable.bg_btn_minus);
            imgAddCount.setBackgroundResource(R.drawable.bg_btn_add);
        }
    }

    /**
     * 展示不同折扣的价格
     */
    private void showDifferentPrice() {
        if (mTireDeliveredPriceData == null) {
            return;
        }

        List<DetailTakePriceTypesBean> listTypes = mTireDeliveredPriceData.getDetailTakePriceTypes();
        if (listTypes == null || listTypes.isEmpty()) {
            return;
        }

        DetailTakePriceTypesBean priceType = null;
        for (int i = 0; i < listTypes.size(); i++) {
            DetailTakePriceTypesBean bean = listTypes.get(i);
            if (bean != null && bean.getNum() == mProductNum) {
                priceType = bean;
                break;
            }
        }
        if (priceType == null) {
            return;
        }
        // Stored before the total is computed, so setNotification sends the per-unit price, not
        // the total.
        mDeliveredPrice = priceType.getAvgTakePrice();

        // 向上取整
        double amount = Math.ceil(TextUtil.parseDoubleSafe(mDeliveredPrice) * mProductNum);
        tvPrice.setText(TextUtil.buildPrefixedPriceSpan(String.valueOf(amount), 18, 13, ""));
    }


    @Override
    public int onBindLayout() {
        return R.layout.activity_tire_reduce_price;
    }

    // Reads every extra before branching, creates the loading dialog, and then requests the notice
    // content in both modes.
    @Override
    public void initData() {
        super.initData();
        pid = getIntent().getStringExtra("pid");
        //url过来带过来订阅Id，即修改降价通知
        notificationId = getIntent().getStringExtra("notificationId");
        //过来带过来的到手价数据
        mTireDeliveredPriceData = (TireDeliveredPriceData) getIntent().getSerializableExtra("deliveredPrice");
        mDialog = LoadingDialogUtil.createLoadingDialog(this);

        if (!TextUtil.isBlankText(notificationId)) {
            tvNotify.setText("");
            tvPriceTitle.setText("订阅时到手总价");
            // The saved subscription arrives through priceNotificationDataLE, which overwrites
            // mProductNum and hides the quantity stepper.
            mViewModel.getNotification(pid, notificationId);
        } else {
            tvNotify.setText("");
            tvPriceTitle.setText("当前到手总价");
            // New subscription: priced from the intent data at the starting quantity of 2.
            showDifferentPrice();
        }

        // The result arrives in priroBexContentLE and replaces the hint text set in initView when
        // it is non-blank.
        mViewModel.getPriceNotificationContent();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleBarCenterView(getResources().getString(R.string.depreciate_notify));
        // A local hint shown until the server content replaces it.
        initReduceHint(getResources().getString(R.string.reduce_hint));
        llNotify.setBackgroundResource(R.drawable.shape_solid_ff270a_round_rectangle);
    }

    @Override
    public void initViewObservable() {
        //订阅降价通知
        mViewModel.setShowNotifyStatusLE().observe(this, new Observer<NotificationStatus>() {
            @Override
            public void onChanged(NotificationStatus notificationStatus) {
                if (null != notificationStatus) {
                    // Code 2 is reported as not successful. The dialog's confirm button opens the
                    // favourites notification list through Router2, and its cancel button only
                    // dismisses.
                    if (notificationStatus.getResultCode() == 2) {
                        TrackUtil.reportSaleNoticeSetting("", pid, String.valueOf(mProductNum), tvPrice.getText().toString(), false);
                        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(TireReducePriceUI.this);
                        builder.style = 1;
                        builder.content = notificationStatus.getResultMessage();
                        builder.setConfirmText("")
                                .setCancelText("")
                                .setConfirmColor("")
                                .setHintColor("")
                                .setContentTextColor("")
                                .setContentTextSize(16.0F)
                                .setButtonTextSize(16.0F)
                                .setBoldText(true)
                                .setConfirmListener(dialog -> {
                                    dialog.dismiss();
                                    //进入收藏降价通知列表
                                    Router2.fromUrl(FilterRouterAtivityEnums.fav.getFormat()).start(TireReducePriceUI.this);
                                })
                                .setCancelListener(DialogInterface::dismiss)
                                .create()
                                .show();
                        //订阅成功
                    } else if (notificationStatus.getResultCode() == 5
                            || notificationStatus.getResultCode() == 6) {
                        TrackUtil.reportSaleNoticeSetting("", pid, String.valueOf(mProductNum), tvPrice.getText().toString(), true);
                        AppState.isCityChanged = true;
                        Intent intent = new Intent();
                        intent.putExtra("resultMessage", notificationStatus.getResultMessage());
                        setResult(SET_NOTICE_OK, intent);
                        finish();
                        //订阅失败
                    } else {
                        TrackUtil.reportSaleNoticeSetting("", pid, String.valueOf(mProductNum), tvPrice.getText().toString(), false);
                        NotifyMsgHelper.showMessage(TireReducePriceUI.this, notificationStatus.getResultMessage());
                    }
                    //后台请求失败调用的逻辑
                } else {
                    // A null status reports failure without showing the user any message.
                    TrackUtil.reportSaleNoticeSetting("", pid, String.valueOf(mProductNum), tvPrice.getText().toString(), false);
                }
            }
        });

        //取消订阅轮胎
        mViewModel.cancelShowNotifyStatusLE().observe(this, new Observer<NotificationStatus>() {
            @Override
            public void onChanged(NotificationStatus notificationStatus) {
                if (null != notificationStatus) {
                    NotifyMsgHelper.showMessage(TireReducePriceUI.this, notificationStatus.getResultMessage());
                    //取消订阅成功
                    if (notificationStatus.getResultCode() == 1) {
                        TrackUtil.reportSaleNoticeSetting("", pid, String.valueOf(mProductNum), tvPrice.getText().toString(), true);
                        AppState.isCityChanged = true;
                        Intent intent = new Intent();
                        intent.putExtra("resultMessage", notificationStatus.getResultMessage());
                        // Unlike a successful subscribe, this finish returns RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                        //取消订阅失败
                    } else {
                        TrackUtil.reportSaleNoticeSetting("", pid, String.valueOf(mProductNum), tvPrice.getText().toString(), false);
                    }
                } else {
                    //后台请求失败调用的逻辑
                    TrackUtil.reportSaleNoticeSetting("", pid, String.valueOf(mProductNum), tvPrice.getText().toString(), false);
                }
            }
        });

        // Edit mode only. The saved quantity replaces mProductNum, so later tracking and requests
        // use it, and the stepper is swapped for a read-only count.
        mViewModel.priceNotificationDataLE().observe(this, new Observer<PriceNotificationData>() {
            @Override
            public void onChanged(PriceNotificationData priceNotificationData) {
                if (null != priceNotificationData) {
                    mProductNum = priceNotificationData.getNumber();
                    tvCount.setText(String.valueOf(mProductNum));
                    tvCount.setVisibility(View.VISIBLE);
                    llCount.setVisibility(View.GONE);
                    // The saved price from the server is shown as-is, with no tier lookup.
                    tvPrice.setText(TextUtil.buildPrefixedPriceSpan(priceNotificationData.getPrice(), 18, 13, ""));
                    tvTime.setText(TextUtil.nullToEmpty(priceNotificationData.getValidityStartDate()));
                    rlTime.setVisibility(View.VISIBLE);
                }
            }
        });

        //降价通知内容（set，edit页面都需要用到）
        mViewModel.priroBexContentLE().observe(this, new Observer<PriroBexContent>() {
            @Override
            public void onChanged(PriroBexContent priroBexContent) {
                // Assigned before the null check, so a null result clears the value the hint's
                // click passes on.
                mPriroBexContent = priroBexContent;
                if (null != mPriroBexContent) {
                    initReduceHint(mPriroBexContent.getPriceNotificationContent());
                }
            }
        });
    }

    @Override
    public Class<ReducePriceViewModel> onBindViewModel() {
        return ReducePriceViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // The view model is created through the shared factory instance for this application.
        return ReducePriceFactory.getInstance(getApplication());
    }

    // Minus and add keep mProductNum between 1 and 4. At a limit they show a message and return
    // without changing the count. Pressing add at 4, for example, shows add_limit and leaves 4.
    @OnClick({R.id.img_minus_count, R.id.img_add_count, R.id.ll_notify})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (R.id.img_minus_count == view.getId()) {
            if (mProductNum <= 1) {
                NotifyMsgHelper.showMessage(this, getString(R.string.minus_limit));
                // The early return skips the tracking call at the end, so it is made here.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            mProductNum--;
            setButtonColor(mProductNum);
            showDifferentPrice();
        } else if (R.id.img_add_count == view.getId()) {
            if (mProductNum >= 4) {
                NotifyMsgHelper.showMessage(this, getString(R.string.add_limit));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            mProductNum++;
            setButtonColor(mProductNum);
            showDifferentPrice();
        } else if (R.id.ll_notify == view.getId()) {
            if (!TextUtil.isBlankText(notificationId)) {
                // In edit mode the notify button cancels the saved subscription and never creates
                // a new one.
                mViewModel.cancelNotification(pid, notificationId);
            } else {
                //传递商品id和订阅商品数量过去
                mViewModel.setNotification(pid, mDeliveredPrice, mProductNum);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    // The base class handles calls until its first hide sets initialed. After that, mDialog is
    // shown or dismissed only when its state differs. For example, show(true) goes to super and
    // show(false) goes to super and sets initialed, then a later show(true) opens mDialog. While
    // the activity is finishing, calls fall back to super.
    @Override
    public void showInitLoadView(boolean show) {
        if (initialed && mDialog != null && !isFinishing()) {
            if (show) {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            } else {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        } else {
            super.showInitLoadView(show);
            initialed = !show;
        }
    }
}

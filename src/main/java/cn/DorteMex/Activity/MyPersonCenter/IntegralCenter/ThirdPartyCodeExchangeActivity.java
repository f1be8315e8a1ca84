/*
 * Shows the detail of one exchangeable item and lets the user redeem it. setUpData reads
 * rightsConfigId from the launching intent and asks the presenter for the detail.
 * resThirdPartyCodeDetail fills in the image, name, HTML description and price, and sets the
 * exchange button from the item status. Tapping exchange requires login first. A successful
 * exchange disables the button, reloads the detail and, after two seconds on mDelayHandler, opens
 * the exchange record page. onDestroy releases both the handler and the lazily created web view.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.mvp.presenter.ThirdPartyCodePresentImpl;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCode;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeListBean;
import cn.DorteMex.SafeWebViewBridge.jsbridge.IntegerDetailWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import login.LoginChecker;

import exchange.ThirdPartyCodeContract;

/**
 * 第三方兑换码兑换
 */
@Router(stringParams = {"rightsConfigId"}, value = {"/3rdItemDetail"})
public class ThirdPartyCodeExchangeActivity extends BaseCommonActivity<ThirdPartyCodeContract.ThirdPartyCodePresenter> implements ThirdPartyCodeContract.ThirdPartyCodeView {

    // Request code passed to the login check and matched again in onActivityResult.
    private static final int REQ_LOGIN = 0x3E8;

    @BindView(R.id.img_third_detail_code)
    public ImageView imgThirdCodeDetail;
    @BindView(R.id.tv_third_detail_name)
    public TuhuBoldTextView tvThirdCodeName;
    @BindView(R.id.ll_webView)
    public LinearLayout llWebView;
    @BindView(R.id.tv_third_detail_payed)
    public TuhuMediumTextView tvThirdCodePayed;
    @BindView(R.id.btn_third_detail_exchange)
    public TextView btnThirdCodeExchange;

    private String mId;
    private Dialog mDialog;
    private Handler mDelayHandler;
    private GlideImageLoader mImageLoaderUtil;

    public IntegerDetailWebView webView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a login started from the exchange button, only the detail is reloaded. The user
        // has to tap exchange again to redeem.
        if ((requestCode == REQ_LOGIN) && UserUtil.getInstance().isLoggedIn()) {
            presenter.getThirdPartyCodeDetail(mId,true);
        }
    }

    @OnClick({R.id.btnTopLeft, R.id.btn_third_detail_exchange})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (view.getId() == R.id.btnTopLeft) {
            onBackPressed();
        } else if (view.getId() == R.id.btn_third_detail_exchange) {
            // A true result means login is still needed, so the exchange request is sent only when
            // the result is false.
            boolean isLogin = LoginChecker.getInstance().requireLogin(this, REQ_LOGIN);
            if (!isLogin) {
                presenter.getThirdPartyCodeExchange(mId);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing pending callbacks cancels a scheduled jump to the record page if the activity
        // is destroyed within the two-second delay.
        if (mDelayHandler != null) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }

        if (webView != null) {
            // Child views are removed before the web view is destroyed, and the field is cleared
            // afterwards.
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_third_party_coupon_exchange);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.applyStatusBarStyle(this);
        ButterKnife.bind(this);
    }

    @Override
    public void setUpData() {
        mImageLoaderUtil = GlideImageLoader.createForActivity(this);

        // Created before the id check, so it exists even when the activity finishes early;
        // onDestroy releases it in both cases.
        mDelayHandler = new Handler();

        mId = getIntent().getStringExtra("rightsConfigId");
        // Without an id there is nothing to load, so the page closes at once.
        if (TextUtils.isEmpty(mId)) {
            finish();
            return;
        }

        presenter.getThirdPartyCodeDetail(mId,true);
    }

    @Override
    public void setUpView() {
        imgThirdCodeDetail = (ImageView) findViewById(R.id.img_third_detail_code);

        int width = AppState.screenWidth;
        // The height keeps a 328:88 ratio to the width minus 32dp, then adds 12dp. Example: a
        // width of 1080px, with 32dp as 96px and 12dp as 36px, gives 984 * 88 / 328 = 264, plus 36
        // = 300px.
        int height = (int) ((width - DisplayUtil.dpToPxStatic(32.0F)) * 88 / 328.0F + DisplayUtil.dpToPxStatic(12.0F));

        imgThirdCodeDetail.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    @Override
    public void showDialog(boolean isShowDialog) {
        // The loading dialog is created on first use. show and dismiss are called only when the
        // visible state actually changes, and nothing happens once the activity is no longer
        // valid.
        if (mDialog == null) {
            mDialog = LoadingDialogs.createLoadingDialog(this);
        }
        if (mDialog == null || Util.isContextInvalid(this)) {
            return;
        }
        if (isShowDialog) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } else {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    public void resThirdPartyCodeList(boolean isSuccess, ThirdPartyCodeListBean codeListBean) {

    }

    @Override
    public void resThirdPartyCodeDetail(ThirdPartyCode code) {
        // A missing detail disables the button with the same label as status 3.
        if (code == null) {
            processBtnExchangeState(3);
            return;
        }

        mImageLoaderUtil.loadSimple(code.getDetailImageUrl(), imgThirdCodeDetail);
        tvThirdCodeName.setText(code.getProductName());

        String description = (code.getDescription());
        if (!TextUtil.isBlankText(description)) {

            // The web view is created once and reused. Later reloads, after login or after an
            // exchange, replace its content instead of adding a second view. A blank description
            // hides the container.
            if(webView == null) {
                webView = new IntegerDetailWebView(this);
                llWebView.addView(webView);
            }
            llWebView.setVisibility(View.VISIBLE);

            webView.loadData(description);
        } else {
            llWebView.setVisibility(View.GONE);
        }

        tvThirdCodePayed.setText(code.getIntegralCount());
        // The status decides both the button label and whether the button can be tapped.
        processBtnExchangeState(code.getStatus());
    }

    @Override
    public void resThirdPartyCodeExchange(boolean isSuccess, String msg) {
        // A message from the server is shown as is. The built-in text is used only when that
        // message is empty.
        if (TextUtils.isEmpty(msg)) {
            if (isSuccess) {
                msg = "兑换成功\n即将跳转至兑换记录页";
            } else {
                msg = "兑换失败";
            }
        }
        NotifyMsgHelper.showMessage(this, msg);

        if (isSuccess) {
            // The button is disabled right away to block a second exchange. The detail reload
            // below then sets the button again from the returned status.
            btnThirdCodeExchange.setEnabled(false);

            presenter.getThirdPartyCodeDetail(mId,false);

            mDelayHandler.postDelayed(() -> {
                // If the user is no longer logged in when the delay ends, the jump to the record
                // page is skipped.
                boolean isNotLogin = (LoginChecker.getInstance().needLogin(ThirdPartyCodeExchangeActivity.this));
                if (isNotLogin) {
                    return;
                }

                Intent intent = new Intent(ThirdPartyCodeExchangeActivity.this, IntegralExchangeRecordActivity.class);
                startActivity(intent);
                overridePendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);

            }, 2000);
        }
    }

    @Override
    public ThirdPartyCodeContract.ThirdPartyCodePresenter createPresenter() {
        return new ThirdPartyCodePresentImpl(this);
    }

    private void processBtnExchangeState(int status) {
        // Only status 1 leaves the button enabled. Statuses 0, 2 and 5 each get their own label.
        // Status 3 and any other value, such as 4, share the same ended label and grey background.
        if (status == 1) {
            btnThirdCodeExchange.setText("立即兑换");
            btnThirdCodeExchange.setEnabled(true);
            btnThirdCodeExchange.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle);
        } else {
            btnThirdCodeExchange.setEnabled(false);
            btnThirdCodeExchange.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle);

            String text;
            if (status == 0) {
                text = "已下架";
            } else if (status == 2) {
                text = "已抢光";
            } else if (status == 3) {
                text = "兑换结束";
            } else if (status == 5) {
                text = "积分不足";
            } else {
                text = "兑换结束";
            }

            btnThirdCodeExchange.setText(text);
        }
    }
}

/*
 * Shows and changes which third-party accounts (WeChat, QQ and Huawei) are linked to the user.
 * setUpView hides rows by distribution channel and sets each row's label from stored open ids.
 * onCreate asks the presenter for current WeChat and QQ link info. Row clicks ask the presenter to
 * bind or unbind, and results come back through onBindResult, which updates the label, icon and
 * nickname through setBindView and setUnbindView. The Huawei row only ever changes its label, and
 * showHuaWeiBind lets the presenter show or hide that row.
 */
package cn.DorteMex.Activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.setting.model.AccountBindResultEntity;
import cn.DorteMex.Activity.setting.mvp.presenter.SettingAccountBindPresenterImpl;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.weidget.THDesignNavigationBarView;

import com.alibaba.fastjson.JSON;
import com.core.android.widget.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.setting.account.AccountBindContract;

public class AccountBindActivity extends BaseCommonActivity<AccountBindContract.AccountBindPresenter> implements AccountBindContract.AccountBindView {
    private final String TAG = "BaseSettingModel  ";
    @BindView(R.id.tv_account_bind_wechat)
    public TextView tvAccountBindWechat;
    @BindView(R.id.tv_account_bind_qq)
    public TextView tvAccountBindQq;
    @BindView(R.id.tv_account_bind_huawei)
    public TextView tvAccountBindHuawei;
    @BindView(R.id.layout_account_bind_wechat)
    public RelativeLayout layoutAccountBindWechat;
    @BindView(R.id.layout_account_bind_qq)
    public RelativeLayout layoutAccountBindQq;
    @BindView(R.id.layout_account_bind_huawei)
    public RelativeLayout layoutAccountBindHuawei;
    @BindView(R.id.line_account_bind_qq)
    public View lineAccountBindQq;
    @BindView(R.id.line_account_bind_huawei)
    public View lineAccountBindHuawei;
    @BindView(R.id.th_navigation_bar)
    public THDesignNavigationBarView navigationBar;

    @BindView(R.id.iv_wechat_bind)
    public ImageView ivWechatBind;
    @BindView(R.id.iv_qq_bind)
    public ImageView ivQqBind;
    @BindView(R.id.tv_wechat_name)
    public TextView tvWechatName;
    @BindView(R.id.tv_qq_name)
    public TextView tvQqName;



    /**
     * Label shown on a row whose account is linked; TEXT_UNBIND is shown when it is not.
     */
    private final String TEXT_BIND = "解绑";
    private final String TEXT_UNBIND = "去绑定";

    /**
     * The platform keys go to the presenter and are compared in setBindView and setUnbindView; the
     * channel strings are only passed to the presenter.
     */
    private final String PLATFORM_QQ = "Qq";
    private final String PLATFORM_WEIXIN = "Weixin";

    private final String CHANNEL_QQ = "QQAppOpen";
    private final String CHANNEL_WEIXIN = "WeiXinAppOpen";
    private Unbinder unbinder;

    /**
     * Three cases: the Huawei channel hides the QQ row and its divider, the Xiaomi channel hides
     * nothing, and any other channel hides the Huawei row and its divider.
     */
    private void resetViewByChannel() {
        if (ChannelUtil.isHuaweiChannel() || ChannelUtil.isXiaomiChannel()) {
            if (ChannelUtil.isHuaweiChannel()) {
                lineAccountBindQq.setVisibility(View.GONE);
                layoutAccountBindQq.setVisibility(View.GONE);
            }
        } else {
            lineAccountBindHuawei.setVisibility(View.GONE);
            layoutAccountBindHuawei.setVisibility(View.GONE);
        }
    }

    /**
     * desId selects the account: 1 is WeChat, 2 is QQ and 3 is Huawei, and any other value is
     * ignored. A failed result leaves the row unchanged. obj is read only on a successful bind, to
     * take the nickname.
     */
    @Override
    public void onBindResult(int desId, boolean isSuccess, boolean isBind, AccountBindResultEntity obj) {
        JSON.toJSONString(obj);
        if (desId == 1) {
            if (isSuccess) {
                if (isBind) {
                    //更新视图
                    setBindView(PLATFORM_WEIXIN, obj.getNickName());
                } else {
                    setUnbindView(PLATFORM_WEIXIN);
                }
            }
        } else if (desId == 2) {
            if (isSuccess) {
                if (isBind) {
                    setBindView(PLATFORM_QQ, obj.getNickName());
                } else {
                    setUnbindView(PLATFORM_QQ);
                }
            }
        } else if (desId == 3) {
            // Huawei has no icon or nickname views, so only its label changes.
            if (isSuccess) {
                if (isBind) {
                    tvAccountBindHuawei.setText(TEXT_BIND);
                } else {
                    tvAccountBindHuawei.setText(TEXT_UNBIND);
                }
            }
        }
    }

        @Override
        public void onCreate (Bundle savedInstanceState){
            // presenter is used right after super.onCreate, so it must exist by then or these
            // calls throw.
            super.onCreate(savedInstanceState);
            ButterKnife.bind(this);
            // Both requests use this class name as the caller tag; no Huawei request is made here.
            presenter.httpUserAuthInfo("AccountBindActivity", CHANNEL_WEIXIN, PLATFORM_WEIXIN);
            presenter.httpUserAuthInfo("AccountBindActivity", CHANNEL_QQ, PLATFORM_QQ);
        }

        @OnClick({R.id.layout_account_bind_wechat, R.id.layout_account_bind_qq, R.id.layout_account_bind_huawei, R.id.tv_btn_left})
        @SensorsDataInstrumented
        public void onClick (View view){
            // With no presenter, even back does nothing; the click is only tracked.
            if (null == presenter) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            int id = view.getId();
            // The back button id comes from the kf R class, and the rows from cn.DorteMex.android.R.
            if (id != cn.dortemex.kf.R.id.tv_btn_left) {
                switch (id) {
                    case R.id.layout_account_bind_wechat:
                        presenter.startWeiXinBindOrUnbind("AccountBindActivity");
                        break;
                    case R.id.layout_account_bind_qq:
                        presenter.startQQBindOrUnbind("AccountBindActivity");
                        break;
                    case R.id.layout_account_bind_huawei:
                        presenter.startHuaWeiBindOrUnbind("AccountBindActivity");
                        break;
                    default:
                        break;
                }
            } else {
                finish();
            }
            // Reached on every path past the null check, so each click is tracked once.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @Override
        public void onDestroy () {
            // Releases the bindings saved in setUpContentView; the result of the bind in onCreate
            // is not stored.
            super.onDestroy();
            if (null != unbinder) {
                unbinder.unbind();
            }
        }

        @Override
        public void setUpData () {

        }

        @Override
        public void setUpContentView () {
            setContentView(R.layout.activity_account_bind);
            unbinder = ButterKnife.bind(this);
        }

        @Override
        public void setUpView () {
            // Channel rows are hidden first, then each label is set from the open id stored in
            // user preferences.
            setStatusBarColor(TitleBar.TitleBarColorMode.WHITE);
            //根据渠道显示视图
            resetViewByChannel();
            //微信
            String openid = UserUtil.getInstance().getUserPref(this, "openid");
            JSON.toJSONString(openid);
            // An id counts as linked only when it is non-null, not the text "null" and not empty.
            // The same test repeats for QQ and Huawei with their own preference keys.
            if (openid != null && !openid.equals("null") && !openid.equals(""))
                tvAccountBindWechat.setText(TEXT_BIND);
            else
                tvAccountBindWechat.setText(TEXT_UNBIND);
            //qq
            openid = UserUtil.getInstance().getUserPref(this, "QQOpenID");
            JSON.toJSONString(openid);
            if (openid != null && !openid.equals("null") && !openid.equals(""))
                tvAccountBindQq.setText(TEXT_BIND);
            else
                tvAccountBindQq.setText(TEXT_UNBIND);
            //huawei
            openid = UserUtil.getInstance().getUserPref(this, "HWopenId");
            JSON.toJSONString(openid);
            if (openid != null && !openid.equals("null") && !openid.equals(""))
                tvAccountBindHuawei.setText(TEXT_BIND);
            else
                tvAccountBindHuawei.setText(TEXT_UNBIND);
        }

        @Override
        public void showHuaWeiBind ( boolean isShow){
            // Can show the Huawei row again even after resetViewByChannel hid it for a non-Huawei
            // channel.
            layoutAccountBindHuawei.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showDialog ( boolean isShow){

        }

        @Override
        public AccountBindContract.AccountBindPresenter createPresenter () {
            // Passes this activity as both constructor arguments.
            return new SettingAccountBindPresenterImpl(this, this);
        }

    /**
     * Any type other than PLATFORM_QQ, including null, updates the WeChat row.
     */
    public void setBindView(String type, String nickname) {
        if (PLATFORM_QQ.equals(type)) {
            ivQqBind.setImageResource(R.drawable.icon_account_bind_qq);
            tvQqName.setText(nickname);
            tvAccountBindQq.setText(TEXT_BIND);
        } else {
            ivWechatBind.setImageResource(R.drawable.icon_account_bind_weixin);
            tvWechatName.setText(nickname);
            tvAccountBindWechat.setText(TEXT_BIND);

        }
    }

    public void setUnbindView(String type) {
        if (PLATFORM_QQ.equals(type)) {
            ivQqBind.setImageResource(R.drawable.icon_account_unbind_qq);
            // Clears the nickname so no stale name stays after unlinking.
            tvQqName.setText("");
            tvAccountBindQq.setText(TEXT_UNBIND);
        } else {
            ivWechatBind.setImageResource(R.drawable.icon_account_unbind_weixin);
            tvWechatName.setText("");
            tvAccountBindWechat.setText(TEXT_UNBIND);
        }
    }

}

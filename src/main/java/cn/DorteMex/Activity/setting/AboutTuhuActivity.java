/*
 * Shows an about screen whose rows each open a page through the presenter, and whose top-left
 * button closes the screen. setUpContentView inflates the layout and binds views through
 * ButterKnife, which fills textTopCenter and routes every row and back click to onClick. onClick
 * maps the clicked id to one presenter method, and every path through it ends with the analytics
 * click-tracking call.
 */
package cn.DorteMex.Activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.setting.mvp.presenter.SettingPresenterImpl;
import cn.dortemex.kf.R;

import com.core.android.widget.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.setting.account.AboutAppContract;

public class AboutTuhuActivity extends BaseCommonActivity<AboutAppContract.AboutAppPresenter> implements AboutAppContract.AboutAppView {

    @BindView(R.id.text_top_center)
    public TextView textTopCenter;

    /**
     * Kept from the bind in setUpContentView; onDestroy only drops this reference.
     */
    private Unbinder unbinder;

    @Override
    public void setUpContentView() {
        setContentView(cn.DorteMex.android.R.layout.activity_about_tuhu);
        // Must follow setContentView so the views exist. setUpView reads textTopCenter, which only
        // this bind sets.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void setUpData() {
        setStatusBarColor(TitleBar.TitleBarColorMode.WHITE);
    }

    @Override
    public void setUpView() {
        textTopCenter.setText("关于示例");
    }

    @OnClick({cn.DorteMex.android.R.id.layout_about_tuhu_appraise, cn.DorteMex.android.R.id.layout_about_tuhu_agreement,
            cn.DorteMex.android.R.id.layout_about_tuhu_service, cn.DorteMex.android.R.id.layout_about_tuhu_introduce,
            cn.DorteMex.android.R.id.layout_about_tuhu_private, cn.DorteMex.android.R.id.layout_about_tuhu_info, R.id.btn_top_left})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Without a presenter no click is handled, not even back; the click is still tracked
        // before returning.
        if (null == presenter){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        // Back is matched with the kf R class, while the rows use cn.DorteMex.android.R ids. Both sets
        // must match the ids bound in the binding class.
        if (id != R.id.btn_top_left) {
            switch (id) {
                case cn.DorteMex.android.R.id.layout_about_tuhu_appraise:
                    presenter.startPublicationScorePage(this);
                    break;
                case cn.DorteMex.android.R.id.layout_about_tuhu_service:
                    presenter.startServicePlatformPage(this);
                    break;
                case cn.DorteMex.android.R.id.layout_about_tuhu_info:
                    presenter.startBusinessLicensePage(this);
                    break;
                case cn.DorteMex.android.R.id.layout_about_tuhu_introduce:
                    presenter.startTuhuIntroducePage(this);
                    break;
                case cn.DorteMex.android.R.id.layout_about_tuhu_private:
                    presenter.startPrivacyPolicyPage(this);
                    break;
                case cn.DorteMex.android.R.id.layout_about_tuhu_agreement:
                    presenter.startUserAgreementPage(this);
                    break;
                default:
                    break;
            }
        } else {
            finish();
        }
        // Reached after every row case, unknown ids and back, so each handled click is tracked
        // once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != unbinder) {
            unbinder = null;
        }
    }

    @Override
    public AboutAppContract.AboutAppPresenter createPresenter() {
        // The presenter receives this activity as its view.
        return new SettingPresenterImpl(this);
    }

    /**
     * Both view callbacks below are no-ops on this screen.
     */
    @Override
    public void showDialog(boolean isShow) {

    }

    @Override
    public void setPayAuthorityResult(int param) {

    }
}

/*
 * Hosts a message-box screen whose content comes from three registered modules shown in a
 * RecyclerView, with pull-to-refresh, an empty state, a notification-settings banner and a
 * short-lived overlay shown after all messages are marked read. The page and its modules talk only
 * through getDataCenter(): the page posts events under string keys and observes LiveData keys that
 * finish the refresh and switch between list and empty view. onViewCreated binds the views,
 * onPageCreate registers modules, creates the handler and image loader, wires the observers and
 * then loads the module list, and onResume refreshes the banner. The handler is shared by the
 * overlay timer and back handling, and onDestroy clears it.
 */
package cn.DorteMex.Activity.MessageManage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MessageManage.module.CMSBannerModule;
import cn.DorteMex.Activity.MessageManage.module.CMSBeautyModule;
import cn.DorteMex.Activity.MessageManage.module.MessageListModule;
import cn.DorteMex.Activity.MessageManage.view.NotifySettingView;
import cn.DorteMex.abtest.ABTestClient;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.abtest.ABTestManager;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigManager;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.util.Util;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.core.BasePage;
import com.dortemex.ui.component.core.ConfigCategoryItems;
import com.dortemex.ui.component.core.ModuleConfig;

import java.util.ArrayList;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import v3.ModuleAdapter;
import cn.DorteMex.util.TuHuLog;

public class MessageBoxPage extends BasePage implements View.OnClickListener, ConfigCategoryItems {

    /**
     * Keys for Boolean events posted through getDataCenter(); the posted value is always true, so
     * observers react to the post itself.
     */
    public static final String EVENT_SET_ALL_MESSAGES_READ = "set_all_messages_read";
    public static final String EVENT_TO_SETTING_PAGE = "to_setting_page";
    public static final String EVENT_REFRESH_LAYOUT = "refresh_layout";
    @BindView(R.id.rv_activity_message_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_activity_message_list_back)
    IconFontTextView mTvBack;
    @BindView(R.id.ll_activity_message_list_shezhi)
    LinearLayout mShezhiLayout;
    @BindView(R.id.ll_activity_message_list_clean)
    LinearLayout mIvClean;
    @BindView(R.id.ll_activity_message_list_empty)
    LinearLayout mEmptyLayout;
    @BindView(cn.dortemex.kf.R.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_tire_wash)
    RelativeLayout mRlTireWash;
    @BindView(R.id.img_tire_wash)
    ImageView mImgTireWash;
    @BindView(R.id.bg_tire_wash_slogan)
    ImageView ivWashSlogan;
    /**
     * Created in onPageCreate; schedules the delayed overlay hide and is emptied by handleBack and
     * onDestroy.
     */
    private Handler handler;
    private ImageLoader imageLoader;
    private LinearLayout notifySettingContainer;
    /**
     * Result of the massageSetting AB test, read once in onViewCreated; when on, the settings
     * entry is hidden.
     */
    private boolean massageSettingTestOn;

    public MessageBoxPage(FragmentActivity context, Bundle arguments) {
        super(context, arguments);
    }

    /**
     * Pull-to-refresh callback; it only posts EVENT_REFRESH_LAYOUT, and the spinner stops when
     * "refresh_layout_finish" reaches onRefreshFinished.
     */
    private void postRefreshEvent(RefreshLayout refreshEvent) {
        MessageBoxPage messageBoxPage = this;
        messageBoxPage.getDataCenter().getOrCreateEvent(EVENT_REFRESH_LAYOUT, Boolean.class).postValue(true);
    }

    private void onRefreshFinished(Boolean aBoolean) {
        mSwipeRefreshLayout.finishRefresh();
    }


    /**
     * Fades the overlay out over 130 ms, then sets it GONE and shows a toast; it returns early if
     * the activity is finishing, the view is unbound or the overlay is not visible.
     */
    private void hideTireWash() {
        if (Util.isActivityFinishing(getActivity())) return;
        if (mRlTireWash == null) return;
        if (mRlTireWash.getVisibility() != View.VISIBLE) {
            return;
        }
        mRlTireWash.animate()
                .alpha(0f)
                .setDuration(130)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        // The view may have been unbound while the fade ran, hence the null check.
                        if (mRlTireWash != null) {
                            mRlTireWash.setVisibility(View.GONE);
                            showToast("未读消息已消除");
                        }
                    }
                });
    }

    /**
     * Returning when already visible keeps repeated taps from reloading the image and from queuing
     * another delayed hide.
     */
    private void showTireWash() {
        if (mRlTireWash.getVisibility() == View.VISIBLE) {
            return;
        }
        imageLoader.loadWithPlaceholder(cn.dortemex.kf.R.drawable.lable_zhanwei,
                "https://media.example/image/kXSmyi7Zf_PH9QWp5QVwBA_w696_h378.gif", mImgTireWash);
        // Starting at alpha 0 before making the view visible avoids a one-frame flash at full
        // opacity.
        mRlTireWash.setAlpha(0f);
        mRlTireWash.animate()
                .alpha(1f)
                .setDuration(130)
                .setListener(null);
        mRlTireWash.setVisibility(View.VISIBLE);
        // Hides the overlay automatically 2000 ms after it appears.
        handler.postDelayed(() -> hideTireWash(), 2000);
    }

    /**
     * Each config takes its position from size() before the add, giving positions 0, 1 and 2 in
     * this order; the names must match those passed to registerModuleWithName in onPageCreate.
     */
    private void loadModules() {
        ArrayList<ModuleConfig> modulesList = new ArrayList<>();
        modulesList.add(new ModuleConfig("MessageBox_CMSBeautyModule", "1", modulesList.size()));
        modulesList.add(new ModuleConfig("MessageBox_CMSBannerModule", "2", modulesList.size()));
        modulesList.add(new ModuleConfig("MessageBox_MessageListModule", "3", modulesList.size()));
        setModuleList(modulesList);
    }


    /**
     * Shows the banner only when system notifications are off; the child count check adds at most
     * one NotifySettingView, so repeated resumes do not stack copies.
     */
    public void updateNotifySettingView(LinearLayout notifySettingContainer) {
        Context context = getContext();
        boolean enable = NotifyMsgHelper.isNotificationEnabled(context);
        EventTracker.getInstance().trackEvent("消息盒子实验组", "系统是否开启消息通知：" + enable);
        if (enable) {
            notifySettingContainer.setVisibility(View.GONE);
        } else {
            notifySettingContainer.setVisibility(View.VISIBLE);
            if (notifySettingContainer.getChildCount() == 0)
                notifySettingContainer.addView(new NotifySettingView(context));
        }
    }

    @Override
    public View onCreateView(@Nullable ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.activity_messagebox_list, container, false);
    }

    /**
     * Pending hides are removed first so a queued fade cannot run after this; a visible overlay is
     * hidden at once with no animation or toast, and the page stays open; otherwise the activity
     * finishes.
     */
    public void handleBack() {
        handler.removeCallbacksAndMessages(null);
        if (mRlTireWash.getVisibility() == View.VISIBLE) {
            mRlTireWash.setVisibility(View.GONE);
            return;
        }
        getActivity().finish();

    }

    /**
     * Null or empty text shows nothing.
     */
    public void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            NotifyMsgHelper.showToast(getContext(), text, true);
        }
    }

    @Override
    public void onViewCreated(View view) {
        hashCode();
        ButterKnife.bind(this, view);
        mTvBack.setOnClickListener(this);
        mIvClean.setOnClickListener(this);
        mShezhiLayout.setOnClickListener(this);
        mRlTireWash.setOnClickListener(this);
        // Looked up directly because it has no @BindView field; onResume passes it to
        // updateNotifySettingView.
        notifySettingContainer = view.findViewById(R.id.ll_notify_setting_bottom_view);

        ImageLoader.with(context).load("https://img.example/orgrimmar/3059/fEKWwCvAVr39OX_vO-R3kg_w1125_h1101.png", ivWashSlogan);

        massageSettingTestOn = ABTestClient.getInstance().isEnabled(ABTestCode.massageSetting);
        if (massageSettingTestOn) {
            mShezhiLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Remote module loading succeeded; the page still builds the fixed local list.
     */
    @Override
    public void onChainLoaded(boolean moduleReady) {
        loadModules();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // A click on the overlay falls to default and only gets tracked.
        switch (v.getId()) {
            case R.id.ll_activity_message_list_clean:
                TuHuLog.getInstance().logClick(getContext(), BaseActivity.PreviousClassName, "MessageBoxActivity", "message_more_click", "全部设为已读");
                // Modules observing this key do the actual marking; the page only shows the
                // overlay and a toast.
                getDataCenter().getOrCreateEvent(EVENT_SET_ALL_MESSAGES_READ, Boolean.class).postValue(true);
                showTireWash();
                showToast("清理完成");
                break;
            case R.id.tv_activity_message_list_back:
                handleBack();
                break;
            case R.id.ll_activity_message_list_shezhi:
                getDataCenter().getOrCreateEvent(EVENT_TO_SETTING_PAGE, Boolean.class).postValue(true);
                break;
            default:
                break;
        }
        // Runs for every click, including the default case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because handler is only set in onPageCreate.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on each resume because the user may change notification permission in system
        // settings and come back.
        updateNotifySettingView(notifySettingContainer);
    }

    @Override
    public ViewGroup getContainerView() {
        // The RecyclerView is handed back as the container that holds the modules.
        return mRecyclerView;
    }

    @Override
    public void onChainFailed(boolean moduleVisible) {
        // On failure the local list is used only when moduleVisible is true; otherwise no modules
        // are set.
        if (moduleVisible)
            loadModules();
    }

    @Override
    public void onPageCreate(Bundle arguments) {
        // Uses mSwipeRefreshLayout and mRecyclerView, so the ButterKnife fields must already be
        // bound by onViewCreated.
        super.onPageCreate(arguments);
        StatusBarUtil.initStatusBar(getActivity());
        StatusBarUtil.applyStatusBarStyle(getActivity());
        registerModuleWithName("MessageBox_CMSBeautyModule", CMSBeautyModule.class);
        registerModuleWithName("MessageBox_CMSBannerModule", CMSBannerModule.class);
        registerModuleWithName("MessageBox_MessageListModule", MessageListModule.class);
        setRecyclerScrollExpose(new ModuleAdapter(context));
        handler = new Handler();
        imageLoader = ImageLoader.with(getContext());

        // Starts a refresh at once; the listener is set on the next line, so whether this first
        // refresh reaches postRefreshEvent depends on when the layout fires it.
        mSwipeRefreshLayout.autoRefresh();
        mSwipeRefreshLayout.setOnRefreshListener(this::postRefreshEvent);
        getDataCenter().getLiveData("refresh_layout_finish", Boolean.class)
                .observe(getLifecycleOwner(), this::onRefreshFinished);

        getDataCenter().getLiveData("set_empty_view_visibility", Boolean.class)
                .observe(getLifecycleOwner(), new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean value) {
                        // true shows the empty layout in place of the list, false shows the list
                        // again.
                        if (value) {
                            mRecyclerView.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mEmptyLayout.setVisibility(View.GONE);
                        }
                    }
                });

        getDataCenter().getLiveData("set_rv_visibility", Boolean.class)
                .observe(getLifecycleOwner(), new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean value) {
                        // Only true is acted on, showing the list and hiding the empty layout;
                        // false leaves both as they are.
                        if (value) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mEmptyLayout.setVisibility(View.GONE);
                        }
                    }
                });

        // A config value of exactly "1" makes module configs load remotely with this page as the
        // callback, which calls loadModules from onChainLoaded. Any other value, or none, uses
        // the fixed local list.
        if (TextUtils.equals("1", ApiConfigManager.getInstance().getConfig(APIConfigEnum.RNModuleSwitch))) {
            getDataCenter().setBusinessScene("messageBox");
            getDataCenter().setBusinessChannel("messageBox");
            this.loadModulesWithCallback(true, this);
        } else {
            loadModules();
        }
    }

}

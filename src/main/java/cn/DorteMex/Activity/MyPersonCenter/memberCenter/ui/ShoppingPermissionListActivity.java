/*
 * Shows a three-tab screen of point-exchange lists and a reminder about the user's points.
 * onCreate maps the "tab" extra to a start page, then initView wires the ViewPager, adapter and
 * tab strip before showFragments fills the adapter, so that order must be kept. Each page chosen
 * on the strip sends a showElement analytics event, as does page 0 when the screen opens on it.
 * Every onResume posts the user's platform id and shows or hides the reminder text from the reply.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.adapter.AdvancePagerAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralValideMessageBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.SensorsReporter;
import cn.DorteMex.util.RxTransformers;
import statusbar.StatusBarHelper;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.PagerSlidingTabStrip;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;


import io.reactivex.MaybeObserver;

import java.util.ArrayList;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.MemberIntegralCenterService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

@Router(stringParams = "tab", value = "/member/shoppingPrivilege")
public class ShoppingPermissionListActivity extends BaseRxActivity {

    /**
     * Values the "tab" extra may carry; onCreate maps them to pages 0, 2 and 1 in the order listed
     * here, matching the divinity, goods and luck fragments.
     */
    public final static String TAB_COUPON   = "duishenquan";
    public final static String TAB_EXCHANGE = "huanhaowu";
    public final static String TAB_LOTTERY  = "pinshouqi";

    @BindView(R.id.tab_strip)
    PagerSlidingTabStrip mTabStrip;

    @BindView(cn.DorteMex.android.R.id.textTopCenter)
    TextView             mTvPageTitle;

    @BindView(R.id.viewpager)
    ViewPager            mViewpager;
    /**
     * Holds the latest reminder observer so getObserver can call onCancel on it before a new
     * request subscribes.
     */
    BaseMaybeObserver<Response<IntegralValideMessageBean>>
                         integralValideMessageObserver;
    /**
     * Start page chosen in onCreate; it stays 0 when the extra is missing or matches no constant.
     */
    private int          mCurrentIndex = 0;
    private AdvancePagerAdapter pagerAdapter;

    /**
     * Each call cancels the previous observer and builds a fresh one, so when onResume fires again
     * before a reply arrives, only the newest request's observer is left active.
     */
    private MaybeObserver<Response<IntegralValideMessageBean>> getObserver() {
        if (integralValideMessageObserver != null) {
            integralValideMessageObserver.onCancel();
        }
        integralValideMessageObserver = new BaseMaybeObserver<Response<IntegralValideMessageBean>>(null) {
            @Override
            protected void onResponse(boolean success, Response<IntegralValideMessageBean> mResponse) {
                // The reminder view is looked up on each reply; if the layout has none, the reply
                // is ignored.
                TextView view = findViewById(cn.DorteMex.android.R.id.tv_intergral_remind);
                if (view == null) {
                    return;
                }
                // Failure, a null body or null data, and an empty message all hide the reminder;
                // only a non-empty message shows it.
                if (success && mResponse != null && mResponse.getData() != null) {
                    String integralMessage = mResponse.getData().getIntegralMessage();
                    if (!TextUtils.isEmpty(integralMessage)) {
                        view.setText(integralMessage);
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        };
        return integralValideMessageObserver;
    }

    private void initView() {
        mTvPageTitle.setText("积分兑换");
        pagerAdapter = new AdvancePagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(pagerAdapter);

        // Indicator length and corner radius are given in dp and converted to pixels, e.g. 24dp on
        // a 3x density screen becomes 72px.
        mTabStrip.setIndicatorLength(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(24));
        mTabStrip.setIndicatorRadius(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2));

        // The strip gets the pager before the adapter has any fragments; showFragments later calls
        // notifyDataSetChanged on it so the tabs pick up the titles.
        mTabStrip.setViewPager(mViewpager);
        mTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                pageShowSensor(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void pageShowSensor(int position) {
        String vehicleMode = "";

        // Positions follow the order in which showFragments adds pages; any other position leaves
        // the label empty and the event is still sent.
        switch (position) {
            case 0:
                vehicleMode = "shoppingprivilege_兑神券";
                break;
            case 1:
                vehicleMode = "shoppingprivilege_拼手气";
                break;
            case 2:
                vehicleMode = "shoppingprivilege_换好物";
                break;
        }

        SensorsReporter.getInstance().track("showElement",
                vehicleMode,
                null,
                null);
    }

    private void showFragments() {
        ShoppingPermissionListFragment divinityFragment = ShoppingPermissionListFragment.newInstance("divinity");
        ShoppingPermissionListFragment luckFragment = ShoppingPermissionListFragment.newInstance("luck");
        ShoppingPermissionListFragment goodsFragment = ShoppingPermissionListFragment.newInstance("goods");

        // Titles and fragments are added in pairs, so index i of one list matches index i of the
        // other; this order must agree with pageShowSensor and the tab mapping in onCreate.
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        titles.add("兑神券");
        fragments.add(divinityFragment);
        titles.add("拼手气");
        fragments.add(luckFragment);
        titles.add("换好物");
        fragments.add(goodsFragment);

        pagerAdapter.setFragmentsAndTitles(fragments, titles);

        // A limit of 3 keeps all three pages alive, so switching tabs does not destroy a list and
        // lose its loaded pages.
        mViewpager.setOffscreenPageLimit(3);
        mTabStrip.notifyDataSetChanged();
        mViewpager.setCurrentItem(mCurrentIndex);

        // ViewPager fires onPageSelected only when the current item changes, so opening on page 0
        // would send no event; this call reports it directly.
        if (mCurrentIndex == 0) {
            pageShowSensor(0);
        }
    }

    @SuppressLint("AutoDispose")
    public void loadValiditIntegralMessage() {
        // Without a platform user id the request is skipped and the reminder keeps whatever state
        // it had.
        String userId = UserUtil.getInstance().getPlatformUserId(UserUtil.getInstance().getUserIdOrEmpty(this));
        if (TextUtils.isEmpty(userId))
            return;

        // The id is normalized and upper-cased before sending, and platformId is the fixed value
        // C.
        String id = StringUtil.normalize(userId).toUpperCase();
        JSONObject json = new JSONObject();
        try {
            json.put("platformUserId", id);
            json.put("platformId", "C");
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        // The lifecycle transformer ties the request to this activity, and the reply goes to the
        // observer built by getObserver.
        RetrofitManager.getInstance(9)
                .createService(MemberIntegralCenterService.class)
                .getValidityIntegralMessage(body)
                .compose(RxTransformers.activityLifecycle(this))
                .subscribe(getObserver());
    }

    @SensorsDataInstrumented
    @OnClick({cn.DorteMex.android.R.id.itvTopLeft})
    public void onClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.DorteMex.android.R.layout.activity_shopping_permission_list);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarHelper.setTransparentStatusBar(this);
        setNeedHead(false);
        // Binding must follow setContentView, since the bound views come from that layout, and
        // must precede initView, which uses them.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String tab = intent.getStringExtra("tab");
        if (TextUtils.equals(tab, TAB_COUPON))
            mCurrentIndex = 0;
        if (TextUtils.equals(tab, TAB_LOTTERY))
            mCurrentIndex = 1;
        if (TextUtils.equals(tab, TAB_EXCHANGE))
            mCurrentIndex = 2;

        initView();
        showFragments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the reminder is refreshed each time the user returns to this
        // screen.
        loadValiditIntegralMessage();
    }
}

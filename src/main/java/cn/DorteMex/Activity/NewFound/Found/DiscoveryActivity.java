/*
 * Runs a tabbed discovery screen. It takes a list of menus either from a bundle the system saved
 * or from DiscoveryDao.loadMenus, builds one DiscoveryTabFragment per menu, and shows them in a
 * NoScrollViewPager driven by a PagerSlidingTabStrip. The flow is onCreate → initView → optional
 * restore → onResume → getData → setToolBar → initFragment, and onResume keeps calling getData
 * until the static isLoadDataOK flag turns true. The chosen vehicle is read from SpUtils, or else
 * from the default car in FinalDb. It is pushed into the type 2 and type 3 tabs on resume and
 * after a vehicle result. The message badge is kept current through a sticky EventBus
 * subscription.
 */
package cn.DorteMex.Activity.NewFound.Found;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.Answer;
import cn.DorteMex.Activity.Found.PersonalPage.OnePageActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MessageManage.MessageListActivity;
import cn.DorteMex.Activity.MessageManage.entity.MessageNumEvent;
import cn.DorteMex.Activity.Found.BBSH5FM;
import cn.DorteMex.Activity.NewFound.Domain.BundleMenus;
import cn.DorteMex.Activity.NewFound.Domain.Menus;
import cn.DorteMex.Activity.NewFound.Util.CurrentUserChecker;
import cn.DorteMex.Activity.Adapter.FragmentTabPagerAdapter;
import cn.DorteMex.Activity.NewFound.listener.IntCallback;
import cn.DorteMex.android.R;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.Dao.NewFound.DiscoveryDao;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.Activity.home.view.MessageUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.SpUtils;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.view.NoScrollViewPager;
import cn.DorteMex.view.PagerSlidingTabStrip;
import cn.DorteMex.view.PullRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;

import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 发现频道活动Activity
 */
public class DiscoveryActivity extends BaseActivity implements View.OnClickListener,
        NoScrollViewPager.OnPageChangeListener, IntCallback {

    /**
     * Rebuilt on every initFragment call from the menu names, one per menu, using "标签" for a null
     * entry; onPageSelected reads the title at the selected index for logging.
     */
    private List<String> tilties;// TabTitle标题集合
    /**
     * Static, so every instance shares it. It is set true after a successful load or a non-empty
     * restore and false on failure or before a request; while it is false, each onResume calls
     * getData.
     */
    public static boolean isLoadDataOK = false;
    private RelativeLayout found_jialabel, found_alltab;
    private TextView messageTip;// 消息提示
    private LinearLayout found_img1, found_img4;
    private RelativeLayout found_img3, found_img2;
    private ArrayList<Fragment> fragmentList;
    private FragmentTabPagerAdapter mNoScrollViewPagerAdapter;
    private PagerSlidingTabStrip found_tabs;// 顶部滑动选项卡
    private NoScrollViewPager found_vp;// 下面的ViewPage
    private AppBarLayout found_appbar;
    private View found_view;
    private PullRefreshLayout discovery_swipeRefreshLayout;
    private DiscoveryDao mDiscoveryDao;
    private CoordinatorLayout discover_clayout;
    private List<Menus> menusList;
    private FinalDb fd;
    /**
     * Also gates tab-click logging in onPageSelected, so selections made while the tabs are first
     * being built are not logged.
     */
    private boolean isInitToobar = false;// 是否是初始化的时候，设置toobar，如果是初始化的时候要传入标签名称。
    private boolean isClickTheMessage = false;// 是否点击消息，如果是的话，就获取信息处理下。
    /**
     * Index of the selected tab. It is saved in the bundle and restored, and initFragment resets
     * it to 0 when it is outside 0..menuList.size()-1.
     */
    private int checktab = 0;
    /**
     * Holds the vehicle id saved under key "VehicleID" in the "tuhu_found" prefs; initFragment and
     * onResume re-read it and onActivityResult overwrites it.
     */
    private String VehicleID = null;
    /**
     * One fragment per menu, kept in tab order; fragmentList is a fresh copy of it that is handed
     * to the pager adapter.
     */
    private List<DiscoveryTabFragment> fragments;
    /**
     * False until the first onResume finishes, so the vehicle re-sync in onResume is skipped on
     * the resume that follows creation.
     */
    private boolean isOnResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before initView runs, because initView looks up every view
        // by id.
        setContentView(R.layout.activity_discovery);
        super.onCreate(savedInstanceState);
        initView();
        initData();
        // 接收消息数目更新事件
        EventBus.getDefault().registerSticky(this);
        isInitToobar = false;// 是否是初始化的时候，设置toobar，如果是初始化的时候要传入标签名称。标志物
        // The flag is shared by every instance: a new screen loads its menus unless a restored
        // menu set below counts as loaded.
        isLoadDataOK = false;
        if (savedInstanceState != null) {

            // "tilties" holds the BundleMenus written by onSaveInstanceState, which only happens
            // when there were exactly four menus.
            BundleMenus mBundleMenu = savedInstanceState.getParcelable("tilties"); // 获取标签数据集合；
            checktab = savedInstanceState.getInt("checktab");
            if (mBundleMenu != null) {
                List<Menus> s = mBundleMenu.getmMenus();
                // A missing or empty saved list leaves isLoadDataOK false, so the first onResume
                // fetches menus from the network.
                if (s != null && s.size() > 0) {
                    isLoadDataOK = true;
                    // Passing true makes initFragment reuse the fragments the FragmentManager has
                    // already restored instead of creating duplicates.
                    setToolBar(s, true);
                }
            }
        }
    }

    private void initView() {
        // Used in initFragment and onResume to find the car row whose IsDefaultCar is "1" when no
        // vehicle was chosen.
        fd = FinalDb.create(DiscoveryActivity.this);
        // The shared width is computed only while it is still zero, so the first screen to need it
        // fills it in.
        if (ScreenUtil.screenWidth == 0)
            ScreenUtil.screenWidth = DensityUtil2.getScreenWidth(DiscoveryActivity.this);
        found_appbar = (AppBarLayout) findViewById(R.id.found_appbar);
        found_img1 = (LinearLayout) findViewById(R.id.found_img1);// 个人信息
        found_img3 = (RelativeLayout) findViewById(R.id.found_img3);
        found_img2 = (RelativeLayout) findViewById(R.id.found_img2);
        found_img4 = (LinearLayout) findViewById(R.id.found_img4);
        found_tabs = (PagerSlidingTabStrip) findViewById(R.id.found_tabs);// 标签栏
        found_tabs.setDiscovery(true);
        found_alltab = (RelativeLayout) findViewById(R.id.found_alltab);
        found_img1.setOnClickListener(this);// 个人信息;
        found_img3.setOnClickListener(this);// 消息
        found_img2.setOnClickListener(this);// 提问
        found_jialabel = (RelativeLayout) findViewById(R.id.found_jialabel);// 车型选中的内容；
        found_jialabel.setOnClickListener(this);
        messageTip = (TextView) findViewById(R.id.found_message_tip); // 消息数目
        found_vp = (NoScrollViewPager) findViewById(R.id.found_vp);// 内容栏
        // Scrolling stays off until initFragment has attached fragments and turned it back on.
        found_vp.setScrollEnabled(false);
        found_vp.addOnPageChangeListener(this);// 设置监听
        found_view = findViewById(R.id.found_view);
        // This view is shown while menus load and after a failure; initFragment hides it and shows
        // discover_clayout instead.
        discovery_swipeRefreshLayout = (PullRefreshLayout) findViewById(R.id.discovery_swipeRefreshLayout);
        discovery_swipeRefreshLayout.setRefreshStyle(4);
        discover_clayout = (CoordinatorLayout) findViewById(R.id.discover_clayout);
    }

    /**
     * 接收广播更新通知消息数目 (EventBus 2.4 handler: onEvent of the event type)
     */
    public void onEvent(MessageNumEvent messageNumEvent) {
        // getCount() is trimmed before use, so the event must carry a non-null count string.
        ScreenUtil.setMsgCount(messageTip, messageNumEvent.getCount().trim());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // With any count other than four, nothing is saved; after recreation isLoadDataOK stays
        // false, checktab reads back as 0, and onResume reloads the menus.
        if (menusList != null && menusList.size() == 4) {
            BundleMenus mBundleMenu = new BundleMenus();
            mBundleMenu.setmMenus(menusList);
            outState.putParcelable("tilties", mBundleMenu); // 存入选项卡选项信息
            outState.putInt("checktab", checktab);
        }
    }

    public void setToolBar(List<Menus> menuList,
                           boolean isfromONSaveInstantState) {
        // Any non-null, non-empty list is accepted, since a size of four also passes the second
        // test; a null or empty list leaves the screen and isInitToobar unchanged.
        if ((menuList != null && menuList.size() == 4)
                || (menuList != null && menuList.size() != 0)) {
            this.menusList = menuList;
            found_view.setVisibility(View.VISIBLE);
            initFragment(menuList, isfromONSaveInstantState);// 初始化所有的fragment;
            isInitToobar = true;
        }
    }

    // 初始化所有的fragment;
    private void initFragment(List<Menus> menuList,
                              boolean isfromONSaveInstantState) {
        // This stays empty unless the default car from FinalDb supplies a name.
        String VehicleName = "";
        VehicleID = SpUtils.getString(DiscoveryActivity.this, "VehicleID",
                null, "tuhu_found");
        // The id resolves in order: the saved prefs value, then the default car's id, then an
        // empty string.
        String vehicleId = VehicleID;
        if (VehicleID == null || VehicleID.length() == 0) {
            PriviRaDetailModel model = fd
                    .findByWhere(PriviRaDetailModel.class,
                            "IsDefaultCar", "1", "", "");// 如果没有选择车型，就是用默认的；
            if (model != null) {
                vehicleId = model.getVehicleID();
                VehicleName = model.getVehicleName();
            } else {
                vehicleId = "";
            }
        }

        // After a process restore these are the fragments Android re-created, which must be
        // matched back to tab positions.
        List<Fragment> fragmentlist = getSupportFragmentManager().getFragments();

        // Restore path: a null-filled list the size of menuList is filled by each fragment's
        // "Index" argument. For example, with four menus and restored fragments of Index 0 and 2,
        // the list becomes [f0, null, f2, null]. Every Index must be below menuList.size(), or set
        // throws.
        if (fragmentlist != null && fragmentlist.size() > 0
                && isfromONSaveInstantState) {
            if (fragments == null) {
                fragments = new ArrayList<DiscoveryTabFragment>(
                        Collections.nCopies(menuList.size(), (DiscoveryTabFragment) null));
            }
            for (int i = 0; i < fragmentlist.size(); i++) {
                Fragment mFragment = fragmentlist.get(i);
                if (mFragment instanceof DiscoveryTabFragment) {
                    int index = mFragment.getArguments().getInt("Index");
                    fragments.set(index, (DiscoveryTabFragment) mFragment);
                }
            }
        } else {
            // Fresh path: the list is cleared and refilled with one new fragment per menu, built
            // by getFragment with the tab position and the resolved vehicle.
            if (fragments == null) {
                fragments = new ArrayList<DiscoveryTabFragment>();
            }
            fragments.clear();
            for (int i = 0; i < menuList.size(); i++) {
                Menus mMenus = menuList.get(i);
                DiscoveryTabFragment mFragment = getFragment(i, vehicleId,
                        VehicleName,mMenus);
                fragments.add(mFragment);
            }
        }

        // A new list is built on each call, so the adapter never shares the fragments list object.
        fragmentList = new ArrayList<>();
        fragmentList.clear();

        for (int i = 0; i < fragments.size(); i++) {
            fragmentList.add(fragments.get(i));
        }

        boolean isNoRefrush;
        // The first call creates the adapter and later binds it to the pager and tab strip; later
        // calls only swap fragments and titles and notify, so the pager is not re-bound.
        if (mNoScrollViewPagerAdapter == null) {
            isNoRefrush = true;
            mNoScrollViewPagerAdapter = new FragmentTabPagerAdapter(
                    getSupportFragmentManager());
        } else {
            isNoRefrush = false;
        }
        mNoScrollViewPagerAdapter.setFragments(fragmentList);
        if (tilties == null) {
            tilties = new ArrayList<String>();
        }
        tilties.clear();
        for (int i = 0; i < menuList.size(); i++) {
            if (menuList.get(i) != null)
                tilties.add(menuList.get(i).getMenuName());
            else
                tilties.add("标签");
        }
        // Setting the limit to the menu count keeps every tab's fragment alive, so switching tabs
        // does not destroy and rebuild pages.
        found_vp.setOffscreenPageLimit(menuList.size());
        mNoScrollViewPagerAdapter.setTitles(tilties);
        if (isNoRefrush) {
            found_vp.setAdapter(mNoScrollViewPagerAdapter);
        } else {
            LogUtil.log("-------------------执行更新了？--------");
            mNoScrollViewPagerAdapter.notifyDataSetChanged();
        }
        found_tabs.setIsWarpContent(true);
        found_tabs.setShouldExpand(true);
        if (isNoRefrush) {
            found_tabs.setViewPager(found_vp);
        }
        found_vp.setScrollEnabled(true);
        // Example: a checktab of 5 left over from an earlier six-menu session, now with four
        // menus, falls back to 0.
        if (checktab >= menuList.size() || checktab < 0) {
            checktab = 0;
        }
        found_vp.setCurrentItem(checktab);
        // onChangeCheck also re-selects the tab after 50 ms, but only if the position is below the
        // pager's current child count.
        onChangeCheck(checktab);

        // Each non-null fragment gets the Menus at its position; null slots left by the restore
        // path are skipped.
        for (int i = 0; i < fragmentList.size(); i++) {
            DiscoveryTabFragment mDiscoveryTabFragment = (DiscoveryTabFragment) fragmentList
                    .get(i);
            if (mDiscoveryTabFragment != null) {
                if (menuList != null && menuList.size() > i) {
                    Menus mMenus = menuList.get(i);
                    mDiscoveryTabFragment.setMenus(mMenus);
                }
            }
        }

        // Hides the loading view and shows the tabbed content.
        discovery_swipeRefreshLayout.setVisibility(View.GONE);
        discover_clayout.setVisibility(View.VISIBLE);
        found_view.setVisibility(View.VISIBLE);
        found_tabs.setVisibility(View.VISIBLE);
        found_tabs.notifyDataSetChanged();
    }

    /**
     * An H5 menu wins over its type; otherwise type 3 gets the vehicle id and name, type 4 gets
     * only the position, and every other type gets the id without a name. For example, a type-3
     * menu with isH5() true becomes a BBSH5FM page.
     */
    private DiscoveryTabFragment getFragment(int i, String vehicleID, String vehicleName, Menus menus) {
        DiscoveryTabFragment mDiscoveryTabFragment = null;
        if (menus.isH5()) {// H5页面显示
            mDiscoveryTabFragment = BBSH5FM.d(menus.getDirectUrl(), i);
        } else if (menus.getType() == 3) {// 分类吧;
            mDiscoveryTabFragment = CategoryFragmentFactory.newInstance(PreviousClassName,
                    i, menus.getType(), menus.getCategoryId(), vehicleID, vehicleName);
        } else if (menus.getType() == 4) {// 活动;
            mDiscoveryTabFragment = ActivityFragmentFactory.newInstance(PreviousClassName,
                    i);
        } else {// 默认的进入逻辑；
            mDiscoveryTabFragment = CategoryFragmentFactory.newInstance(PreviousClassName,
                    i, menus.getType(), menus.getCategoryId(), vehicleID);
        }
        return mDiscoveryTabFragment;
    }

    private void initData() {
        // Records one page-view event for the discovery home each time the activity is created.
        TuHuLog.getInstance().logEvent(DiscoveryActivity.this,
                PreviousClassName, "NewDiscoveryActivity", "发现首页", "findhome");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerSticky in onCreate, so this destroyed activity stops receiving badge
        // events.
        EventBus.getDefault().unregister(this);// 界面退出的时候，记得反注册
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set when the message icon was tapped, so the badge is re-read once on return from the
        // message list or from login.
        if (isClickTheMessage) {
            MessageUtil.updateMessageBadge(DiscoveryActivity.this, messageTip);// 更新消息数目
            isClickTheMessage = false;
        }

        // 判断是否有车没有的情况下进行设置。
        VehicleID = SpUtils.getString(DiscoveryActivity.this, "VehicleID",
                null, "tuhu_found");
        // With no saved vehicle, on every resume except the first, the default car (or an empty
        // id) is pushed again into the type 2 and type 3 tabs, following the same split as
        // onActivityResult.
        if (isOnResume && (VehicleID == null || VehicleID.length() == 0)) {
            String CarName = "";
            String vehicleId;
            PriviRaDetailModel model = fd
                    .findByWhere(PriviRaDetailModel.class,
                            "IsDefaultCar", "1", "", "");// 如果没有选择车型，就是用默认的；
            if (model != null) {
                vehicleId = model.getVehicleID();
                CarName = model.getVehicleName();
            } else {
                vehicleId = "";
            }
            // 执行刷新的效果
            if (menusList != null) {
                for (int i = 0; i < menusList.size(); i++) {
                    Menus menus = menusList.get(i);
                    // Type 2 tabs take only the id; type 3 tabs also take the car name, matching
                    // how getFragment built them.
                    if (menus.getType() == 2) {
                        if (menus != null && fragmentList != null
                                && fragmentList.size() > i) {
                            ((DiscoveryTabFragment) fragmentList.get(i))
                                    .updateVehicle(vehicleId);
                        }
                    }
                    if (menus.getType() == 3) {
                        if (menus != null && fragmentList != null
                                && fragmentList.size() > i) {
                            ((DiscoveryTabFragment) fragmentList.get(i))
                                    .updateVehicle(vehicleId, CarName);
                        }
                    }
                }
            }
        }
        // This is set after the check, which is why the first resume skips the re-sync.
        isOnResume = true;

        // FoundStyleUtil.applyStyle(this, found_img2, found_img4) was called here; no file holds it or
        // any style it applies.
        // A failed or not-yet-run load is retried on each resume.
        if (!isLoadDataOK) {
            // This retries after a failure or an empty restore, because getData's failure path
            // leaves the flag false.
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        // A default transition is set first; each branch may replace it before starting its own
        // screen.
        ActivityAnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
        switch (v.getId()) {
            case R.id.found_img1:
                // A null or blank user id sends the user to login and returns before the
                // personal-page event is logged.
                String userid = SpUtils.getString(this, "userid", null, "tuhu_table");
                if (userid == null || userid.trim().length() == 0) {// 登录页//
                    Intent mIntent = new Intent(DiscoveryActivity.this,
                            LoginActivity.class);
                    startActivity(mIntent);
                    ActivityAnimUtil.setTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                    return;
                }
                TuHuLog.getInstance().logEvent(DiscoveryActivity.this,
                        PreviousClassName, "NewDiscoveryActivity", "个人页入口", "findhome_click");
                ActivityAnimUtil.setTransition(R.anim.push_right_in,
                        R.anim.push_left_out);
                Intent mIntent = new Intent(DiscoveryActivity.this,
                        OnePageActivity.class).putExtra("userId", userid);
                startActivity(mIntent);// 个人页
                break;
            case R.id.found_img2:
                String userid2 = SpUtils.getString(this, "userid", null, "tuhu_table");
                // The same login gate as the personal page, before opening the question screen
                // with intotype "homepagequestioning".
                if (userid2 == null || userid2.trim().length() == 0) {// 登录页//
                    Intent mIntent2 = new Intent(DiscoveryActivity.this,
                            LoginActivity.class);
                    startActivity(mIntent2);
                    ActivityAnimUtil.setTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                    return;
                }
                TuHuLog.getInstance().logEvent(DiscoveryActivity.this,
                        PreviousClassName, "NewDiscoveryActivity", "提问+", "findhome_click");
                ActivityAnimUtil.setTransition(R.anim.in_from_bottom,
                        R.anim.push_left_out);
                Intent intent = new Intent(DiscoveryActivity.this,
                        Answer.class).putExtra("intotype",
                        "homepagequestioning");
                startActivity(intent);
                break;
            case R.id.found_img3:
                TuHuLog.getInstance().logEvent(DiscoveryActivity.this,
                        PreviousClassName, "NewDiscoveryActivity", "消息", "findhome_click");
                String userid3 = SpUtils.getString(this, "userid", null, "tuhu_table");
                // Both branches set isClickTheMessage, so onResume refreshes the badge whether the
                // user returns from the list or from login.
                if (!TextUtils.isEmpty(userid3)) {
                    Intent intent3 = new Intent(DiscoveryActivity.this,
                            MessageListActivity.class);
                    intent3.putExtra("key", R.string.my_xiaoxi);
                    ActivityAnimUtil.setTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                    startActivity(intent3);
                    isClickTheMessage = true;
                    return;
                } else {
                    Intent intent3 = new Intent(DiscoveryActivity.this,
                            LoginActivity.class);
                    startActivity(intent3);
                    isClickTheMessage = true;// 无论如何我都会登录的所以不管登录了没有，都设置真，看从登录页回来还是获取消息数目
                }
                break;
            case R.id.found_jialabel:// 选择我的车表情
                // 车库页
                Intent intent5 = new Intent(DiscoveryActivity.this,
                        PlateActivity.class);
                ActivityAnimUtil.setTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                startActivity(intent5);
                break;
        }
    }

    // 延迟切换到指定页，并刷新选项卡的文字颜色
    private void onChangeCheck(final int position) {
        // The bound is the number of page views attached to the pager, not the number of menus; a
        // position outside it is ignored.
        if (position >= found_vp.getChildCount() || position < 0) {
            return;
        }
        final Handler handler = new Handler();
        // The Handler is tied to the calling thread's looper. After 50 ms it enables scrolling,
        // smooth-scrolls to the page and recolors the tab text.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // 刷新小的选项
                found_vp.setScrollEnabled(true);
                found_vp.setCurrentItem(position, true);
                found_tabs.changeTextColor(position);
            }
        }, 50);
    }

    // 根据选中的标签设置AppBar的滚动方式
    private void recordScrollData(final int position) {
        // A position at or beyond the menu count leaves the app bar flags untouched.
        if (menusList != null && menusList.size() > position) {
            AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) found_appbar
                    .getChildAt(0).getLayoutParams();
            Menus menus = menusList.get(position);
            // Activity (type 4) and H5 tabs pin the header: flags of 0 stop it scrolling and
            // setExpanded shows it fully. Other tabs scroll away and re-enter on any downward
            // scroll.
            if (menus.getType() == 4 || menus.isH5()) {
                lp.setScrollFlags(0);
                found_appbar.setExpanded(true);
            } else {
                lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            }
            // The params taken from the app bar's first child are applied to found_alltab.
            found_alltab.setLayoutParams(lp);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // This is stored first so onSaveInstanceState and initFragment see the latest tab even
        // when logging is skipped.
        checktab = position;// 记录选择的是第几项
        // The click is logged only after the tabs are built and when a title exists for this
        // position.
        if (isInitToobar && tilties != null && position < tilties.size()) {
            TuHuLog.getInstance().logEvent(DiscoveryActivity.this,
                    PreviousClassName, "NewDiscoveryActivity", tilties.get(position),
                    "findhome_click");
        }
        recordScrollData(position);
    }

    @Override
    public void getOneInt(final int position) {
        // IntCallback requests to switch tabs go through the same delayed, bounds-checked switch
        // used by initFragment.
        onChangeCheck(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /****************************
         * 车型选择
         ********************************/
        if (requestCode == 110 && data != null && data.hasExtra("car")) {
            PriviRaDetailModel car = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (car != null) {// 看是选择了车,进行赋值操作。
                // 保存车辆信息
                SpUtils.putString(DiscoveryActivity.this, "VehicleID", car.getVehicleID(),
                        "tuhu_found");
                SpUtils.putString(DiscoveryActivity.this, "CarName", car.getVehicleName(),
                        "tuhu_found");
                VehicleID = car.getVehicleID();
                // The same per-type split as onResume: type 2 takes the id, type 3 takes the id
                // and the name, and only positions that already have a fragment are updated.
                if (menusList != null) {
                    for (int i = 0; i < menusList.size(); i++) {
                        Menus menus = menusList.get(i);
                        if (menus != null && menus.getType() == 2) {
                            if (menus != null && fragmentList != null
                                    && fragmentList.size() > i) {
                                ((DiscoveryTabFragment) fragmentList.get(i))
                                        .updateVehicle(VehicleID);
                            }
                        }
                        if (menus != null && menus.getType() == 3) {
                            if (menus != null && fragmentList != null
                                    && fragmentList.size() > i) {
                                ((DiscoveryTabFragment) fragmentList.get(i))
                                        .updateVehicle(VehicleID, car.getVehicleName());
                            }
                        }
                    }
                }
            }
        }
        /************************* 车型选择结束 ****************************/
    }

    public void getData() {
        // Cleared before the request, so a failure or a request still in flight makes the next
        // onResume call getData again.
        isLoadDataOK = false;
        discovery_swipeRefreshLayout.setRefreshing(true);
        // The DAO is created once and reused for every retry.
        if (mDiscoveryDao == null)
            mDiscoveryDao = new DiscoveryDao(DiscoveryActivity.this);
        mDiscoveryDao.loadMenus(
                CurrentUserChecker.getInstance().getUserId(DiscoveryActivity.this), new ResponseCallback() {
                    @Override
                    public void onResponse(Response result) {
                        // Only code 1 counts as success. The menus under "Menus" build fresh
                        // fragments, because false tells initFragment not to look for restored
                        // ones.
                        if (result.getCode() == 1) {
                            List<Menus> menusList = result.getList("Menus", new Menus());
                            setToolBar(menusList, false);
                            isLoadDataOK = true;
                            discovery_swipeRefreshLayout.setRefreshing(false);
                        } else {
                            // Any other code takes the same path as a network failure.
                            onFailure();
                        }
                    }

                    @Override
                    public void onFailure() {
                        // On failure the loading view is shown again with the content hidden, and
                        // the flag stays false so the next resume retries.
                        discovery_swipeRefreshLayout.setVisibility(View.VISIBLE);
                        discover_clayout.setVisibility(View.GONE);
                        isLoadDataOK = false;
                        discovery_swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }
}

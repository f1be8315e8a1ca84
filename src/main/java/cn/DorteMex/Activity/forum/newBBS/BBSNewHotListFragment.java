/*
 * Shows the forum's menus as tabs over a pager. The first menu becomes a native
 * BBSDiscoveryFragment when it has no direct URL, and other non-null menus become BBSH5FM web
 * pages. The menu list is read as JSON from the "discoverymenu" preference in "bbs_config". When
 * that preference is empty, requestMenus fetches the menus, saves the recommend list and related
 * settings, and calls loadMenus again. CGlobal.refreshPlate, shared with the board category
 * fragment, forces a reload on showing. A sticky HomeBBSEventBusInfo, received between initView2
 * and onDestroy, selects the second tab when ScreenManager's special2BBS is set.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.fragment.BaseBBSFM;
import cn.DorteMex.Activity.Found.BBSH5FM;
import cn.DorteMex.Activity.Found.NoMenuPlateActivity;
import cn.DorteMex.Activity.Found.adapter.MyPagerAdapter;
import cn.DorteMex.Activity.Found.domain.BBSTabMenus;
import cn.DorteMex.Activity.Found.domain.Menus;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.forum.fragment.BBSDiscoveryFragment;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.Activity.forum.model.HomeBBSEventBusInfo;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.view.NoScrollViewPager;
import cn.DorteMex.view.PagerSlidingTabStrip;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.FragmentEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import tracking.Tracking;

public class BBSNewHotListFragment extends BaseBBSFM implements View.OnClickListener {
    private PagerSlidingTabStrip tabStrip;
    private NoScrollViewPager viewPager;
    private ImageView moreButton, shadowImage;
    private List<Menus> menus;
    private BBSEventBusInfo eventBusInfo;

    /**
     * Index from the "indexForFragment" argument; loadData and the requestMenus callback pass it
     * to loadMenus, while refreshes pass 0.
     */
    private int tabIndex;

    public static BBSNewHotListFragment newInstance(int indexForFragment, BBSEventBusInfo eventBusInfo) {
        final Bundle args = new Bundle();
        args.putInt("indexForFragment", indexForFragment);
        args.putSerializable("BBSEventBusInfo", eventBusInfo);
        final BBSNewHotListFragment fragment = new BBSNewHotListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the stored sticky HomeBBSEventBusInfo so a later instance does not receive it,
        // then unregisters; any exception is swallowed so destroy still completes.
        try {
            EventBus.getDefault().removeStickyEvent(HomeBBSEventBusInfo.class);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @KeepNotProguard
    public void onEvent(HomeBBSEventBusInfo homeBBSEventBusInfo) {

        // setCurrentItem needs the pager's adapter, so the same check at the end of initViewPager
        // covers an event that arrives before the pager is built.
        if (ScreenManager.getInstance().special2BBS) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void initArguments(@Nullable Bundle bundle) {
        if (bundle != null) {
            tabIndex = bundle.getInt("indexForFragment");
            eventBusInfo = (BBSEventBusInfo) bundle.getSerializable("BBSEventBusInfo");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbs_hot_list_fragment;
    }

    @Override
    public void initView2(Bundle savedInstanceState, View view) {
        shadowImage = findViewById(R.id.img_shadow);
        moreButton = findViewById(R.id.discovery_more);
        moreButton.setOnClickListener(this);
        viewPager = findViewById(R.id.bbs_plate_vp);
        tabStrip = findViewById(R.id.bbs_plate_tab);
        tabStrip.setIsWarpContent(true);
        tabStrip.setTextSize(14);
        tabStrip.setTextColor(0xFF999999);
        tabStrip.setShouldExpand(false);
        tabStrip.setTabPaddingLeftRight(40);
        tabStrip.setBackgroundResource(R.color.round_color);
        tabStrip.setBBS(true);
        try {
            // Registered as sticky, so an event posted before this view exists is still delivered
            // (EventBus 2.4 delivers to onEvent(HomeBBSEventBusInfo) above).
            EventBus.getDefault().registerSticky(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isUserVisible()) {
            Tracking.b("/bbs/hots");
            // The flag is cleared here, so a later show does not reload again until the flag is
            // set anew.
            if (CGlobal.refreshPlate) {
                CGlobal.refreshPlate = false;
                loadMenus(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUserVisible()) {
            // Unlike onHiddenChanged, this leaves the flag set, so every resume while visible
            // reloads again until something clears it.
            if (CGlobal.refreshPlate) {
                loadMenus(0);
            }
        }
    }

    @Override
    public void onWidgetClick(View view) {
        int id = view.getId();
        if (id == R.id.discovery_more) {
            startActivity(new Intent(getActivity(), NoMenuPlateActivity.class));
        }
    }

    @Override
    public void loadData() {
        loadMenus(tabIndex);
    }

    /**
     * Cached menus win over the network, and requestMenus runs only when the preference is missing
     * or empty. A stored "[]" parses to an empty list, which builds no pager and requests nothing.
     */
    private void loadMenus(int tabIndex) {
        String menu = PreferenceUtil.getString(getActivity(), "discoverymenu",
                null, "bbs_config");
        if (!TextUtils.isEmpty(menu)) {
            Gson gson = new Gson();
            this.menus = gson.fromJson(menu, new TypeToken<List<Menus>>() {
            }.getType());
            if (menus != null && !menus.isEmpty()) {
                initViewPager(tabIndex);
            }
        } else {
            requestMenus();
        }
    }


    public void requestMenus() {
        TreeMap<String, String> parameters = new TreeMap<>();
        // userid is sent only for a logged-in user; otherwise the parameter map is empty.
        if (UserUtil.getInstance().isLoggedIn()) {
            parameters.put("userid", UserUtil.getInstance().getUserId(getContext()));
        }
        RetrofitManager.getInstance(5).createService(BBSService.class)
                .getMenuInfo(parameters)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BBSTabMenus>() {
                               @Override
                               protected void onResponse(boolean isSuccess, BBSTabMenus bbsTabMenus) {
                                   // Something is saved only when both the observer and
                                   // bbsTabMenus.isSuccess() report success; errors and failed
                                   // results leave the preferences unchanged and rebuild nothing.
                                   if (isSuccess && bbsTabMenus.isSuccess()) {
                                       if (bbsTabMenus.getRecommend() != null) {
                                           Gson g = new Gson();
                                           String g1 = g.toJson(bbsTabMenus.getRecommend());
                                           PreferenceUtil.putString(getActivity(), "discoverymenu",
                                                   "" + g1, "bbs_config");

                                       }
                                       // Only the first preferred entry's direct URL is stored,
                                       // and a null URL is saved as the text "null" through the
                                       // string concatenation.
                                       if (bbsTabMenus.getPreferred() != null) {
                                           List<Menus> h5Urls = bbsTabMenus.getPreferred();
                                           if (h5Urls != null && !h5Urls.isEmpty()) {
                                               PreferenceUtil.putString(getActivity(), "BBSH5Url",
                                                       "" + h5Urls.get(0).getDirectUrl(), "bbs_config");
                                           }
                                       }
                                       // The normal and selected image values from config are
                                       // saved under BBSH5ImgNormal and BBSH5ImgSelected; as
                                       // above, null values become "null".
                                       if (bbsTabMenus.getConfig() != null) {
                                           PreferenceUtil.putString(getActivity(), "BBSH5ImgNormal",
                                                   "" + bbsTabMenus.getConfig().getNormalImg(), "bbs_config");
                                           PreferenceUtil.putString(getActivity(), "BBSH5ImgSelected",
                                                   "" + bbsTabMenus.getConfig().getSelectedImg(), "bbs_config");
                                       }
                                       // A success with no recommend list saves nothing under
                                       // discoverymenu, so menus are reloaded only when it was saved.
                                       if (bbsTabMenus.getRecommend() != null) {
                                           loadMenus(tabIndex);
                                       }
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                               }
                           }

                );

    }

    private void initViewPager(int tabIndex) {
        // getChildFragmentManager below needs the fragment attached, and this method is also
        // reached from the asynchronous requestMenus callback.
        if (!isAdded()) {
            return;
        }
        MyPagerAdapter tabPageIndicatorAdapter = new MyPagerAdapter(getChildFragmentManager());
        shadowImage.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.VISIBLE);
        for (int i = 0; i < menus.size(); i++) {
            // Only index 0 may become the native tab; a later menu with an empty URL still takes
            // the web path, and null menus after the first are skipped.
            if (i == 0 && TextUtils.isEmpty(menus.get(0).getDirectUrl())) {
                tabPageIndicatorAdapter.addFragment(BBSDiscoveryFragment.newInstance(0), "热帖");
            } else {
                Menus menus1 = menus.get(i);
                if (menus1 != null) {
                    // The menu URL passes through BridgeUtil.checkUrlQuery with ScreenManager's
                    // specialSelectItemStr before the web fragment is built for position i.
                    String url = BridgeUtil.checkUrlQuery(menus1.getDirectUrl(),
                            ScreenManager.getInstance().specialSelectItemStr);
                    tabPageIndicatorAdapter.addFragment(BBSH5FM.d(url, i), menus1.getMenuName());
                }
            }
        }
        // The offscreen limit equals the menu count, so with 5 menus all pages stay alive when
        // switching tabs.
        viewPager.setOffscreenPageLimit(menus.size());
        viewPager.setAdapter(tabPageIndicatorAdapter);
        tabStrip.setViewPager(viewPager);
        // The second tab (index 1) is preselected when special2BBS is set, matching onEvent.
        if (ScreenManager.getInstance().special2BBS) {
            viewPager.setCurrentItem(1);
        }
    }

}

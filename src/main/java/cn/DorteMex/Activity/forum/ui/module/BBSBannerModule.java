/*
 * Loads community banners from the BBS service and shows them in an auto-scrolling, looping banner
 * container, and routes each click by banner type. initModule registers the banner cell,
 * subscribes to the result and refresh channels, installs the click handler and then starts the
 * first load. loadBannerData publishes the fetched list, or an empty list when nothing usable
 * comes back, on the result channel. The result observer turns that list into cells, creates the
 * container once and afterwards only restyles it and replaces its cells.
 */
package cn.DorteMex.Activity.forum.ui.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.common.util.StringUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.forum.BBSReputationActivity;
import cn.DorteMex.Activity.forum.BBSSubjectActivity;
import cn.DorteMex.Activity.forum.model.BBSBannerData;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.ui.cell.BBSBannerCell;
import cn.DorteMex.Activity.forum.ui.view.BBSFixedBannerView;
import cn.DorteMex.Activity.live.activity.LiveUserActivity;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.json.CustomCellDataParser;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.container.BannerContainer2;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.support.ClickService;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;

/**
 * 汽车社区 Banner 广告 MVC Module
 */
public class BBSBannerModule extends BaseModule {

    private static final String TAG = "BBSBannerModule";

    /**
     * Created in initModule and used by the result observer to turn banner data into cells of the
     * registered banner type.
     */
    private CustomCellDataParser<BBSBannerData> beanDataParser;

    /**
     * Channel key: any Boolean posted here runs loadBannerData again, whatever its value.
     */
    public static final String BBS_BANNER_REFRESH = BBSBannerModule.class.getSimpleName() + "_REFRESH";

    /**
     * Channel key for the banner list: loadBannerData posts to it, and the observer in initModule
     * renders what it receives.
     */
    public static final String BBS_BANNER_RESULT = BBSBannerModule.class.getSimpleName() + "_BBSBannerDataResult";

    public BBSBannerModule(Context module, @NonNull ModuleBridge moduleBridge, @NonNull ModuleConfig config) {super(module, moduleBridge, config);}

    /**
     * Stays null until the first non-null result arrives, then is reused, so later results restyle
     * and refill the same container rather than adding a second one.
     */
    private BaseContainer mMainContainer;

    @Override
    public void initModule(CellRegistry registry) {
        beanDataParser = new CustomCellDataParser<>(this);
        // This cell type name must match the one passed to parseCellListFromT in the result
        // observer, or the data will not map to this cell and view.
        registry.registerCellWithView("BBSBannerImageCell", BBSBannerCell.class, BBSFixedBannerView.class);

        observeLiveData(BBS_BANNER_RESULT, List.class, objs -> {
            // Only a null value is ignored; an empty list still creates or restyles the container
            // and leaves it with no cells.
            if (objs == null) {
                return;
            }
            List<BaseCell> cells = parseCellListFromT(beanDataParser, objs, "BBSBannerImageCell");
            if (mMainContainer == null) {
                // The page indicator is enabled only for two or more banners: one banner gives
                // false, three give true.
                mMainContainer = new BaseContainer.Builder("container-banner", this, "1")
                        .setStyle(new BannerContainer2.BannerStyle.BannerStyleBuilder()
                                .setPadding(12, 2, 12, 4)
                                .setScrollInterval(5000)
                                .setAutoScroll(true)
                                .setLoop(true)
                                .setAspectRatio(4.1744184F)
                                .setIndicatorGravity("right") // gravity 2 read as right (left 0, centre 1, right 2)
                                .setIndicatorGap(4)
                                .setIndicatorRadius(4)
                                .setIndicatorPosition("outside")
                                .setIndicatorEnabled(cells.size() > 1)
                                .setIndicatorColors("#FF270A","#D9D9D9")
                                .setCornerRadii(12, 12, 4, 4) // (12, 4) read as top, bottom corners
                                .build())
                        .build();
                // Added only on this first pass; later results reach the same container through
                // the else branch.
                addContainer(mMainContainer, true);

            } else {
                // The style is rebuilt on every result because the indicator flag depends on the
                // new cell count; going from 3 banners to 1 turns the indicator off.
                mMainContainer.setStyle(new BannerContainer2.BannerStyle.BannerStyleBuilder()
                        .setPadding(12, 2, 12, 4)
                        .setScrollInterval(5000)
                        .setAutoScroll(true)
                        .setLoop(true)
                        .setAspectRatio(4.1744184F)
                        .setIndicatorGravity("right") // gravity 2 read as right (left 0, centre 1, right 2)
                        .setIndicatorGap(4)
                        .setIndicatorRadius(4)
                        .setIndicatorPosition("outside")
                        .setIndicatorEnabled(cells.size() > 1)
                        .setIndicatorColors("#FF270A","#D9D9D9")
                        .setCornerRadii(12, 12, 4, 4) // (12, 4) read as top, bottom corners
                        .build());
            }
            // Replaces the whole cell list, so banners from an earlier load do not remain.
            mMainContainer.resetCells(cells);
        });

        addClickSupport(new ClickService() {
            @Override
            public void onClick(View v, BaseCell cell, int postion) {
                // Only banner cells carrying BBSBannerData are handled; clicks on any other cell
                // are ignored.
                if (cell instanceof BBSBannerCell && cell.getT() instanceof BBSBannerData) {
                    BBSBannerData data = (BBSBannerData) cell.getT();
                    if(data == null){
                        return;
                    }
                    // The position skips header and footer rows and goes into every click report
                    // below.
                    int position = cell.getPositionExcludeHeaderAndFooter();
                    LogUtil2.debug("banner position  click is  " + position);
                    // Types other than the four cases open nothing and send no report.
                    switch (data.getType()) {
                        case "imageLink":
                            String url = "";
                            // Links are tried in the order app URL, mini URL, H5 URL, and the
                            // first non-empty one is opened and reported. If all three are empty,
                            // nothing opens and the report still goes out with an empty URL.
                            if (!TextUtils.isEmpty(data.getAppUrl())) {
                                url = data.getAppUrl();
                                RouterUtil.open(getActivity(), data.getAppUrl());
                            } else if (!TextUtils.isEmpty(data.getMiniUrl())) {
                                url = data.getMiniUrl();
                                RouterUtil.open(getActivity(), data.getMiniUrl());
                            } else if (!TextUtils.isEmpty(data.getH5Url())) {
                                url = data.getH5Url();
                                // H5 links open through the web-view route, with the link stored
                                // under the "Url" bundle key.
                                Bundle bundle = new Bundle();
                                bundle.putString("Url", data.getH5Url());
                                StringUtils.routerWithBundle(FilterRouterAtivityEnums.webView, bundle)
                                        .navigate(getActivity());
                            }
                            TrackUtil.reportBannerClickWithTrack("a1.b269.c232.bannerClick", data.getId(),
                                    "bbs_community_top_banner", data.getStickyImage(), url, position);
                            break;
                        case "subject":
                            Intent subject = new Intent(getActivity(), BBSSubjectActivity.class);
                            // Subject and reputation pages receive the id as an integer extra,
                            // while live rooms receive it as the raw string.
                            subject.putExtra("id", CarTextUtils.parseIntegerSafe(data.getId()));
                            getActivity().startActivity(subject);
                            // For non-link types the reported URL is built from a fixed path plus
                            // the id; for example, id 42 gives the huati path ending in "?id=42".
                            TrackUtil.reportBannerClickWithTrack("a1.b269.c232.bannerClick", data.getId(),
                                    "bbs_community_top_banner", data.getStickyImage(),
                                    "tuhu:/bbs/huati?id=" + data.getId(),
                                    position);
                            break;
                        case "koubei":
                            Intent intent = new Intent(getActivity(), BBSReputationActivity.class);
                            intent.putExtra("id", CarTextUtils.parseIntegerSafe(data.getId()));
                            getActivity().startActivity(intent);
                            TrackUtil.reportBannerClickWithTrack("a1.b269.c232.bannerClick", data.getId(),
                                    "bbs_community_top_banner", data.getStickyImage(),
                                    "tuhu:/bbs/reputationList?id=" + data.getId(),
                                    position);
                            break;
                        case "liveRoom":
                            Intent liveUser = new Intent(getActivity(), LiveUserActivity.class);
                            liveUser.putExtra("roomId", data.getId());
                            getActivity().startActivity(liveUser);
                            TrackUtil.reportBannerClickWithTrack("a1.b269.c232.bannerClick", data.getId(),
                                    "bbs_community_top_banner", data.getStickyImage(),
                                    "tuhu:/bbs/live?id=" + data.getId(),
                                    position);
                            break;
                    }
                }
            }
        });

        // Any posted value reloads the banners; the Boolean itself is not read.
        observeLiveData(BBS_BANNER_REFRESH, Boolean.class, aBoolean -> loadBannerData());
        // Runs after both observers and the click handler are set up, so the first result already
        // has a subscriber.
        loadBannerData();
    }

    @SuppressLint("AutoDispose")
    public void loadBannerData() {
        // The cast requires the hosting activity to be a BaseRxActivity and throws
        // ClassCastException otherwise; the activity is used to drop the request when it is
        // destroyed.
        BaseRxActivity baseRxActivity = (BaseRxActivity) getActivity();

        ArrayList<String> channelList = new ArrayList<>();
        channelList.add("circleOfcarFriends");
        channelList.add("interaction");
        channelList.add("banner");
        TreeMap<String, String> channelMap = new TreeMap();
        // The channel names are joined with "/" into positionList, which gives
        // "circleOfcarFriends/interaction/banner".
        channelMap.put("positionList", TextUtils.join("/", channelList));
        // adds "status" = "1" to the params and creates the service
        StringUtils.putAndCreateService(channelMap, "status", "1", 13, BBSService.class)
                .getCommunityBanners(channelMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(baseRxActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBBST<List<BBSBannerData>>>() {
                    @Override
                    protected void onResponse(boolean success, BaseBBST<List<BBSBannerData>> t) {
                        // A null response, a failure flag, null data or an empty list all publish
                        // an empty list, so the observer clears the banners instead of leaving old
                        // ones shown.
                        if (t != null && t.isSuccessful() && t.getData() != null && t.getData().size() > 0) {
                            List<BBSBannerData> bbsBannerData = t.getData();
                            for (int i = 0; i <bbsBannerData.size() ; i++) {
                                // Each banner is stamped with its index in server order before it
                                // is published; for example, the third banner gets position 2.
                                bbsBannerData.get(i).setPosition(i);
                            }
                            setLiveData(BBS_BANNER_RESULT, List.class, bbsBannerData);
                        } else {
                            setLiveData(BBS_BANNER_RESULT, List.class, new ArrayList<BBSBannerData>());
                        }
                    }
                });
    }
}

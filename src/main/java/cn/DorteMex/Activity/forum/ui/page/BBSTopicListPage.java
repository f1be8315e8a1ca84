/*
 * Hosts a paged topic feed with up to two levels of navigation tabs, and connects four modules
 * through live-data keys on the data center. onPageCreate registers the modules and reads the feed
 * code, navigation code and title from the bundle. It then loads the navigation tree when a
 * navigation code is given, or requests the feed directly when it is not. Navigation clicks,
 * pull-to-refresh and the LOAD_MORE signal change feedCode or the paging state and call
 * loadTopicList. loadTopicList posts results to FEED_INFO and posts failures or empty pages to
 * ERROR.
 */
package cn.DorteMex.Activity.forum.ui.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.pullrefresh.OnRefreshListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSNavigationData;
import cn.DorteMex.Activity.forum.model.BBSPostTopicListModel;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.ui.module.BBSEmptyModule;
import cn.DorteMex.Activity.forum.ui.module.BBSFeedModule;
import cn.DorteMex.Activity.forum.ui.module.BBSSortOneModule;
import cn.DorteMex.Activity.forum.ui.module.BBSSortTwoModule;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.core.BasePage;
import com.dortemex.ui.component.core.ModuleConfig;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 话题列表页面
 */
public class BBSTopicListPage extends BasePage {
    public static final String TAG = "BBSTopicListPage----->";
    /**
     * Page number sent with the next request; it is reset to 1 on the first load and on refresh
     * and raised by one for load-more.
     */
    public int pageNum = 1;
    /**
     * One of "init", "down" or "up", chosen in loadTopicList and sent as the request's action.
     */
    public String action = "init";
    /**
     * The first loadTopicList call is always sent as "init" with page 1, whatever isRefresh says.
     */
    public boolean firstLoad = true;

    //导航code
    public String navigationCode;
    //feedCode
    public String feedCode;
    public Activity activity2;
    //标题
    public String navigationName;

    /**
     * Sent as rank_id with every topic request; the rank id from a response is published to the
     * RANK_ID live data, not stored here.
     */
    public String rankId;//排名id

    @BindView(xcrash.lib.R.id.title)
    public TextView txttitle;
    @BindView(cn.DorteMex.android.R.id.txt_back)
    public IconFontTextView txt_back;
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;

    //二三级导航
    public List<BBSNavigationData> subNavigations;

    public BBSTopicListPage(FragmentActivity activity, Bundle bundle) {
        super(activity, bundle);
        this.activity2 = activity;
    }

    @Override
    public void onPageCreate(Bundle bundle) {
        super.onPageCreate(bundle);
        // 注册Module, ModuleCode -> Module.class
        registerModule(BBSSortOneModule.class);
        registerModule(BBSSortTwoModule.class);
        registerModule(BBSFeedModule.class);
        registerModule(BBSEmptyModule.class);

        // 自己构建ModuleList
        ArrayList<ModuleConfig> list = new ArrayList<>();
        // 下拉刷新
        setRefreshEnabled(true, new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDataCenter().getLiveData("REFRESH", Boolean.class).setValue(true);
                loadTopicList(true);
            }
        });
        // The last argument is list.size() at the moment of adding, so the modules get 0, 1, 2 and
        // 3 in insertion order: SortOne, SortTwo, Empty, then Feed.
        list.add(new ModuleConfig(BBSSortOneModule.class.getSimpleName(), "3",
                BBSSortOneModule.class.getSimpleName(), list.size()));
        list.add(new ModuleConfig(BBSSortTwoModule.class.getSimpleName(), "2",
                BBSSortTwoModule.class.getSimpleName(), list.size()));
        list.add(new ModuleConfig(BBSEmptyModule.class.getSimpleName(), "0",
                BBSEmptyModule.class.getSimpleName(), list.size()));
        ModuleConfig moduleConfig =      new ModuleConfig(BBSFeedModule.class.getSimpleName(), "1",
                BBSFeedModule.class.getSimpleName(), list.size());
        // Only the feed module's config receives the page URL.
        moduleConfig.setPageUrl(pageUrl);
        list.add(moduleConfig);
        // 设置给Page
        setModuleList(list);

        // Any value posted to LOAD_MORE triggers a load of the next page; the Boolean itself is
        // ignored.
        getDataCenter().getLiveData("LOAD_MORE", Boolean.class).observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                loadTopicList(false);

            }
        });
        //一级导航点击
        getDataCenter().getLiveData(BBSSortOneModule.SORT_ONE_ITEM_CLICK, Integer.class).observe(getLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer pos) {
                // subNavigations is only filled by loadNavigation, so first-level clicks do
                // nothing until the navigation tree has arrived with children.
                if (subNavigations == null || subNavigations.isEmpty()) {
                    return;
                }
                if (pos >= subNavigations.size()) {
                    return;
                }

                // Sends the clicked tab's children to the second-level module, even when that list
                // is null or empty.
                getDataCenter().getLiveData(BBSSortTwoModule.SORT_TWO_DATA, List.class).setValue(subNavigations.get(pos).getSubNavigation());
                BBSNavigationData bbsNavigationData = subNavigations.get(pos);
                // Example: a clicked tab with children [A, B] switches the feed to A's code, and a
                // tab without children uses its own code.
                if (bbsNavigationData.getSubNavigation() == null || bbsNavigationData.getSubNavigation().isEmpty()) {
                    //二级导航没有子导航
                    feedCode = bbsNavigationData.getFeedCode();
                } else {
                    feedCode = bbsNavigationData.getSubNavigation().get(0).getFeedCode();
                }

                // Signals REFRESH before the request, so the feed is reloaded from page 1 under
                // the new feedCode.
                getDataCenter().getLiveData("REFRESH", Boolean.class).setValue(true);
                loadTopicList(true);
            }
        });
        //二级导航点击
        getDataCenter().getLiveData(BBSSortTwoModule.SORT_TWO_ITEM_CLICK_DATA, BBSNavigationData.class)
                .observe(getLifecycleOwner(), new Observer<BBSNavigationData>() {
                    @Override
                    public void onChanged(BBSNavigationData bbsNavigationData) {
                        // A null value posted to the key is ignored, leaving the current feed
                        // unchanged.
                        if (bbsNavigationData == null) {
                            return;
                        }
                        feedCode = bbsNavigationData.getFeedCode();
                        getDataCenter().getLiveData("REFRESH", Boolean.class).setValue(true);
                        loadTopicList(true);
                    }
                });
        // Bundle values provide the starting feed code and title; later navigation responses and
        // clicks can overwrite feedCode.
        navigationCode = getDataCenter().getBundle().getString("feedNavigationCode");
        feedCode = getDataCenter().getBundle().getString("feedCode");
        navigationName = getDataCenter().getBundle().getString("title");
        // When no title is passed in, the title is filled in later from the navigation name or the
        // feed name in a response.
        if (!TextUtils.isEmpty(navigationName)) {
            txttitle.setText(navigationName);
        }
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Finishes the host activity.
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //如果navigationCode为空，直接按照传入的feedCode触发请求
        if (TextUtils.isEmpty(navigationCode)) {
            loadTopicList(true);
        } else {
            loadNavigation();
        }
    }

    /**
     * 获取feedList数据
     */
    public final void loadTopicList(boolean isRefresh) {
        BBSPostTopicListModel bbsPostTopicListModel = new BBSPostTopicListModel();
        //首次加载
        if (firstLoad) {
            firstLoad = false;

            action = "init";
            pageNum = 1;
        } else {
            if (isRefresh) {
                action = "down";
                pageNum = 1;
            } else {
                action = "up";
                // The page number is advanced before the response arrives and is rolled back
                // on error, so a failed load-more retries that page on the next attempt.
                pageNum++;
            }
        }
        bbsPostTopicListModel.setAction(action);
        bbsPostTopicListModel.setPage_num("" + pageNum);
        // Both values are captured for onError: the rollback only happens if pageNum still equals
        // the page this request asked for. Example: a load-more to page 3 fails and pageNum
        // returns to 2, but if a refresh has reset it to 1 in the meantime, it is left alone.
        final boolean isLoadMore = "up".equals(action);
        final int requestedPage = pageNum;
        // Each page requests 15 items, sent as a string like the page number.
        bbsPostTopicListModel.setPage_size("15");
        bbsPostTopicListModel.setRank_id(rankId);
        bbsPostTopicListModel.setFeed_code(feedCode);
        // Publishes the feed code being requested before the request starts.
        getDataCenter().getLiveData("FEED_CODE", String.class).setValue(feedCode);
        // The model is serialized to JSON and sent as the request body.
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        JsonUtil.toJson(bbsPostTopicListModel));
        RetrofitManager.getInstance(13).createService(BBSService.class).getTopicList(requestBody)
                .compose(BaseObserverSchedulers.<BaseBBST<BBSFeedTopicData>>applySchedulers(getContext()))
                .subscribe(new BaseObserver<BaseBBST<BBSFeedTopicData>>() {
                    @Override
                    public void onResponse(boolean success, BaseBBST<BBSFeedTopicData> response) {
                        // Stops the refresh indicator for every response, whether or not it
                        // contains items.
                        finishLoading();
                        // The title is taken from the feed name only when neither the bundle nor
                        // the navigation response supplied one.
                        if (response != null && response.getData() != null && response.getData().getMeta() != null) {
                            getDataCenter().getLiveData("RANK_ID", String.class).postValue(response.getData().getMeta().getRank_id());
                            if (TextUtils.isEmpty(navigationName) &&
                                    !TextUtils.isEmpty(response.getData().getMeta().getFeed_name())) {
                                navigationName = response.getData().getMeta().getFeed_name();
                                txttitle.setText(navigationName);
                            }
                        }
                        // A non-empty list goes to FEED_INFO; a null or empty list posts ERROR
                        // with an empty message, including an empty load-more page.
                        if (response != null &&
                                response.getData() != null &&
                                response.getData().getAdaptive_list() != null &&
                                response.getData().getAdaptive_list().size() > 0) {

                            getDataCenter().getLiveData("FEED_INFO", List.class).postValue(response.getData().getAdaptive_list());
                        } else {
                            getDataCenter().getLiveData("ERROR", String.class).postValue("");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // On failure the refresh indicator is stopped and the exception message is
                        // posted to ERROR.
                        resetLoading();
                        if (isLoadMore && pageNum == requestedPage) {
                            pageNum--;
                        }
                        getDataCenter().getLiveData("ERROR", String.class).postValue(e.getMessage());
                    }
                });
    }

    @Override
    public View onCreateView(@Nullable ViewGroup parent) {
        // Inflated without attaching to parent; the page framework places the returned view.
        return LayoutInflater.from(getContext()).inflate(cn.DorteMex.android.R.layout.layout_bbs_topic_list, parent, false);
    }

    @Override
    public void onViewCreated(View contentView) {
        // Fills txttitle, txt_back and rv_list; onPageCreate and the response callbacks use them.
        ButterKnife.bind(this, contentView);
    }

    //加载导航
    public void loadNavigation() {
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getFeedNavigation(navigationCode)
                .compose(BaseObserverSchedulers.<BaseBBSJava<BBSNavigationData>>applySchedulers(getContext()))
                .subscribe(new BaseObserver<BaseBBSJava<BBSNavigationData>>() {
                    @Override
                    public void onResponse(boolean success, BaseBBSJava<BBSNavigationData> response) {
                        if (response == null || response.getData() == null) {
                            getDataCenter().getLiveData("ERROR", String.class).postValue("");
                            return;
                        }
                        if (response.getData() != null) {
                            if (TextUtils.isEmpty(navigationName) &&
                                    !TextUtils.isEmpty(response.getData().getNavigationName())) {
                                navigationName = response.getData().getNavigationName();
                                txttitle.setText(navigationName);
                            }
                            applyNavigation(response.getData());
                            if (response.getData().getSubNavigation() != null && !response.getData().getSubNavigation().isEmpty()) {
                                // Stored for the first-level click observer, which indexes into it
                                // by tab position.
                                subNavigations = response.getData().getSubNavigation();
                                applyNavigation(response.getData().getSubNavigation().get(0));
                                if (response.getData().getSubNavigation().get(0).getSubNavigation() != null &&
                                        !response.getData().getSubNavigation().get(0).getSubNavigation().isEmpty()) {
                                    applyNavigation(response.getData().getSubNavigation().get(0).getSubNavigation().get(0));

                                }
                                // The second-level tabs show the first first-level tab's children.
                                getDataCenter().getLiveData(BBSSortTwoModule.SORT_TWO_DATA, List.class).setValue(response.getData().getSubNavigation().get(0).getSubNavigation());


                            }

                            // The first-level tabs get the root's children, which may be null when
                            // the root has none.
                            getDataCenter().getLiveData(BBSSortOneModule.SORT_ONE_DATA, List.class).setValue(response.getData().getSubNavigation());

                        }
                        loadTopicList(true);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        //两级导航获取错误
                        getDataCenter().getLiveData("ERROR", String.class).postValue("");
                    }
                });
    }

    /**
     * 解析导航
     */
    public final void applyNavigation(BBSNavigationData data) {
        // A null node is skipped; otherwise feedCode is overwritten even when the node's own feed
        // code is null.
        if (data == null) {
            return;
        }
        feedCode = data.getFeedCode();
    }

    /**
     * Called from onError, while finishLoading is called from onResponse; both just end the
     * refresh.
     */
    private void resetLoading() {
        finishRefresh();
    }

    private void finishLoading() {
        finishRefresh();
    }

    @Override
    public ViewGroup getContainerView() {
        // Modules render into rv_list, so it must be bound before the page asks for its container.
        return rv_list;
    }
}

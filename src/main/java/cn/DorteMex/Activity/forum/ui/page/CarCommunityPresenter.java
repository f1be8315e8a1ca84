package cn.DorteMex.Activity.forum.ui.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.BBSCarTabFragment;
import cn.DorteMex.Activity.forum.model.BBSCarPostModel;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.ui.module.BBSEmptyModule;
import cn.DorteMex.Activity.forum.ui.module.BBSFeedModule;
import cn.dortemex.baseutility.util.JsonUtil;

import com.dortemex.ui.component.core.BasePage;
import com.dortemex.ui.component.core.ModuleConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 车乐圈 tab page: the feed of one car (series typeId, or the car vehicle_id when vehicle_type is
 * 0), loaded page by page through the car feed request (BBSService.getCarFeeds, as CarFeedRepository.fetchCarFeeds)
 * into the feed module. The arguments are the ones BBSCarTabFragment.newInstance writes; the tab
 * fragment posts a new order under "sortType", which reloads from page 1.
 */
public class CarCommunityPresenter extends BasePage {

    private final BBSCarTabFragment view;
    private RecyclerView recyclerView;

    private int pageNum = 1;
    private int typeId;
    private String vehicleId;
    private int vehicleType;
    /** "1" all posts, "2" Q&A, "3" show-off posts, as in BBSCarDetailPage. */
    private String feedTab = "1";
    private String sortType = "BestNew";

    public CarCommunityPresenter(Fragment fragment, BBSCarTabFragment view, Bundle arguments, String pageUrl) {
        super(fragment, arguments);
        this.view = view;
        getDataCenter().setPageUrl(pageUrl);
        this.pageUrl = pageUrl;
    }

    @Override
    public void onPageCreate(Bundle bundle) {
        super.onPageCreate(bundle);
        registerModule(BBSEmptyModule.class);
        registerModule(BBSFeedModule.class);
        ArrayList<ModuleConfig> moduleConfigs = new ArrayList<>();
        moduleConfigs.add(new ModuleConfig(BBSEmptyModule.class.getSimpleName(),
                "0", "BBSEmptyModule", moduleConfigs.size()));
        ModuleConfig feedConfig = new ModuleConfig(BBSFeedModule.class.getSimpleName(),
                "1", "BBSFeedModule", moduleConfigs.size());
        feedConfig.setPageUrl(pageUrl);
        moduleConfigs.add(feedConfig);
        setModuleList(moduleConfigs);

        Bundle args = getDataCenter().getArguments();
        if (args != null) {
            typeId = args.getInt("typeId", 0);
            vehicleId = args.getString("vehicle_id");
            vehicleType = args.getInt("vehicle_type", 1);
            feedTab = String.valueOf(args.getInt("tab", 1));
            if (!TextUtils.isEmpty(args.getString("sortType"))) {
                sortType = args.getString("sortType");
            }
        }
        if (vehicleType == 0) {
            getDataCenter().getLiveData("VEHICLEID", String.class).setValue(vehicleId);
        } else {
            getDataCenter().getLiveData("VEHICLEID", String.class).setValue(typeId + "");
        }

        setRefreshEnabled(true, () -> loadFeeds(true));
        getDataCenter().getOrCreateLiveData("sortType", String.class).observe(getLifecycleOwner(), value -> {
            if (!TextUtils.isEmpty(value) && !TextUtils.equals(value, sortType)) {
                sortType = value;
                loadFeeds(true);
            }
        });
        getDataCenter().getLiveData("LOAD_MORE", Boolean.class).observe(getLifecycleOwner(), more -> loadFeeds(false));
        getDataCenter().getLiveData("refresh", Boolean.class).observe(getLifecycleOwner(), refresh -> loadFeeds(true));
        loadFeeds(true);
    }

    /**
     * Refresh starts again at page 1 and tells the feed module to clear; otherwise the next page
     * is asked for. 15 posts per page. An empty first page is handed to the tab's empty().
     */
    private void loadFeeds(boolean isRefresh) {
        if (isRefresh) {
            getDataCenter().getLiveData("REFRESH", Boolean.class).setValue(true);
            pageNum = 1;
        } else {
            pageNum = pageNum + 1;
        }
        final int requestedPage = pageNum;
        getDataCenter().getLiveData("SORT_TYPE", String.class).setValue(sortType);
        BBSCarPostModel carPostModel = new BBSCarPostModel();
        carPostModel.setVehicle_line_id(typeId + "");
        carPostModel.setVehicle_id(vehicleId);
        if (TextUtils.equals("2", feedTab)) {
            carPostModel.setTopic_type("QA");
        } else if (TextUtils.equals("3", feedTab)) {
            carPostModel.setTopic_type("ZHONGCAO");
        }
        carPostModel.setOrder(sortType);
        carPostModel.setPage_num(pageNum + "");
        carPostModel.setPer_page("15");
        RequestBody carRequestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(carPostModel));
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getCarFeeds(carRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(new BaseObserver<BaseBBSJava<BBSFeedTopicData>>() {
                    @Override
                    public void onResponse(boolean success, BaseBBSJava<BBSFeedTopicData> response) {
                        finishRefresh();
                        List list = response != null && response.getData() != null
                                ? response.getData().getAdaptive_list() : null;
                        if (list != null && !list.isEmpty()) {
                            getDataCenter().getLiveData("FEED_INFO", List.class).postValue(list);
                        } else {
                            getDataCenter().getLiveData("ERROR", String.class).postValue("");
                            if (requestedPage == 1 && view != null) {
                                view.empty();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        finishRefresh();
                        getDataCenter().getLiveData("ERROR", String.class).postValue("");
                    }
                });
    }

    @Override
    public View onCreateView(@Nullable ViewGroup parent) {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }

    @Override
    public ViewGroup getContainerView() {
        return recyclerView;
    }
}

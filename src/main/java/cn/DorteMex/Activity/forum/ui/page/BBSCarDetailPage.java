/*
 * Hosts the car detail screen. It registers the title, sort, empty and feed modules in that order,
 * renders them into a RecyclerView, and loads the car's feed pages over HTTP. The modules and this
 * page talk through data-center live data keys: sortData, refresh and LOAD_MORE start loadFeeds,
 * which posts REFRESH, SORT_TYPE and FEED_CODE, then FEED_INFO or ERROR plus refresh_finish, while
 * carTitle fills the title bar. onCreate uses the views that onViewCreated looks up, so
 * onViewCreated must run first. Scrolling fades the header out and the title bar in near the end
 * of an 88 dp scroll.
 */
package cn.DorteMex.Activity.forum.ui.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.BBSCarPostModel;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.view.BBSTopicButtonView;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.Activity.forum.ui.module.BBSCarSortModule;
import cn.DorteMex.Activity.forum.ui.module.BBSCarTitleModule;
import cn.DorteMex.Activity.forum.ui.module.BBSEmptyModule;
import cn.DorteMex.Activity.forum.ui.module.BBSFeedModule;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.DensityUtil;
import cn.dortemex.baseutility.util.JsonUtil;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.UiComponent;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BBSCarDetailPage extends UiComponent implements View.OnClickListener {

    private String verhicleId;
    private String typeName;
    private int verhicleType = 0;
    private int typeId;
    private RecyclerView recyclerView;
    private RelativeLayout titleLayout;
    private TextView titleText;
    private IconFontTextView closeButton;
    private IconFontTextView myButton;
    private BBSTopicButtonView publishButton;
    private ShadowLayout viewMoreLayout;
    private IconFontTextView openCloseButton;
    private IconFontTextView myOpenButton;
    private RelativeLayout headerLayout;
    private int showHomeButton;
    /**
     * Page counter sent with each request; reset to 1 on refresh and raised by one on load-more.
     */
    private int pageNum = 1;
    /**
     * Starts at tab "1"; feedTab and sortType are replaced by each sortData emission.
     */
    private String feedTab = "1";
    private String sortType = "BestNew";
    /**
     * Accumulated vertical scroll in pixels since the list was last at its top; drives the title
     * fade.
     */
    private float scrollY;
    /**
     * Flips at an alpha of 20; only the scroll listener writes and reads it.
     */
    private boolean isTitleShown = false;

    public BBSCarDetailPage(Fragment fragment, Bundle arguments) {
        super(fragment, arguments);
    }

    public BBSCarDetailPage(FragmentActivity host, Bundle arguments) {
        super(host, arguments);
    }

    /**
     * Reports a clickElement event under the given page id, with the two remaining arguments null.
     */
    private void trackClickElement(String pageEventId) {
        EventTracker.getInstance()
                .trackElementClick(
                        "clickElement",
                        pageEventId,
                        null,
                        null
                );
    }

    /**
     * Builds and sends one feed request from the current tab, sort and page. For example, a
     * refresh on tab "2" sends page 1 with topic type QA. Results reach the modules only through
     * live data.
     */
    private void loadFeeds(boolean isRefresh) {
        // A refresh posts REFRESH and restarts at page 1. Otherwise the counter advances before
        // the request whatever its outcome, so two load-mores after a refresh ask for pages 2 and
        // 3.
        if (isRefresh) {
            getDataCenter().getLiveData("REFRESH", Boolean.class).setValue(true);
            pageNum = 1;
        } else {
            pageNum = pageNum + 1;
        }
        getDataCenter().getLiveData("SORT_TYPE", String.class).setValue(sortType);
        // Each of the three known tabs sets its own FEED_CODE label; any other tab value leaves
        // the previous label in place.
        if (TextUtils.equals("1", feedTab)) {
            getDataCenter().getLiveData("FEED_CODE", String.class).setValue("全部");
        } else if (TextUtils.equals("2", feedTab)) {
            getDataCenter().getLiveData("FEED_CODE", String.class).setValue("问答");
        } else if (TextUtils.equals("3", feedTab)) {
            getDataCenter().getLiveData("FEED_CODE", String.class).setValue("晒单");
        }
        BBSCarPostModel carPostModel = new BBSCarPostModel();
        carPostModel.setVehicle_line_id(typeId + "");
        carPostModel.setVehicle_id(verhicleId);
        // Tab "1" leaves topic_type unset. vehicle_line_id always carries typeId, even when the
        // page was opened by vehicle id, and each request asks for 15 items.
        if (TextUtils.equals("2", feedTab)) {
            carPostModel.setTopic_type("QA");
        } else if (TextUtils.equals("3", feedTab)) {
            carPostModel.setTopic_type("ZHONGCAO");
        }
        carPostModel.setOrder(sortType);
        carPostModel.setPage_num(pageNum + "");
        carPostModel.setPer_page("15");
        // The model is serialized to JSON and posted as a UTF-8 JSON body.
        RequestBody carRequestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(carPostModel));
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getCarFeedsData(carRequestBody)
                .compose(BaseObserverSchedulers.applySchedulers(getContext()))
                .subscribe(new Observer<BaseBBST<BBSFeedTopicData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseBBST<BBSFeedTopicData> feedTopicDataBaseBBST) {
                        // Posted before the body is checked, so the sort module's pull-refresh
                        // header stops on every response.
                        getDataCenter().getLiveData("refresh_finish", Boolean.class).postValue(true);
                        // Only a non-empty adaptive list reaches FEED_INFO; a null body, null data
                        // or empty list posts ERROR with an empty message instead.
                        if (feedTopicDataBaseBBST != null
                                && feedTopicDataBaseBBST.getData() != null
                                && feedTopicDataBaseBBST.getData().getAdaptive_list() != null
                                && feedTopicDataBaseBBST.getData().getAdaptive_list().size() > 0) {
                            getDataCenter().getLiveData("FEED_INFO", List.class).postValue(feedTopicDataBaseBBST.getData().getAdaptive_list());
                        } else {
                            getDataCenter().getLiveData("ERROR", String.class).postValue("");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures also end the pull refresh and post the same empty ERROR as an
                        // empty page.
                        getDataCenter().getLiveData("refresh_finish", Boolean.class).postValue(true);
                        getDataCenter().getLiveData("ERROR", String.class).postValue("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        // Goes with the header height that onViewCreated extends by the status bar height.
        StatusBarUtil.setTransparentStatusBar((Activity) getContext());
        // Module classes are registered before their configs are set. Each config's last argument
        // is the list size when it is built, giving order 0 for title, 1 for sort, 2 for empty and
        // 3 for feed.
        registerModule(BBSCarTitleModule.class);
        registerModule(BBSCarSortModule.class);
        registerModule(BBSFeedModule.class);
        registerModule(BBSEmptyModule.class);
        ArrayList<ModuleConfig> moduleConfigs = new ArrayList<>();
        moduleConfigs.add(new ModuleConfig(BBSCarTitleModule.class.getSimpleName(),
                "0", "BBSCarTitleModule", moduleConfigs.size()));
        moduleConfigs.add(new ModuleConfig(BBSCarSortModule.class.getSimpleName(),
                "1", "BBSCarSortModule", moduleConfigs.size()));
        moduleConfigs.add(new ModuleConfig(BBSEmptyModule.class.getSimpleName(),
                "0", "BBSEmptyModule", moduleConfigs.size()));
        ModuleConfig postTabConfig = new ModuleConfig(BBSFeedModule.class.getSimpleName(),
                "2", "BBSFeedModule", moduleConfigs.size());
        // Only the feed module config gets the page URL.
        postTabConfig.setPageUrl(pageUrl);
        moduleConfigs.add(postTabConfig);
        setModuleConfigs(moduleConfigs);
        // Reads the same argument keys as the title module, with TYPE defaulting to 1 and TYPE_ID
        // to 0.
        typeName = getDataCenter().getArguments().getString("TYPE_NAME");
        typeId = getDataCenter().getArguments().getInt("TYPE_ID", 0);
        verhicleType = getDataCenter().getArguments().getInt("TYPE", 1);
        verhicleId = getDataCenter().getArguments().getString("TYPE_VERHICEL");
        showHomeButton = getDataCenter().getArguments().getInt("isShowHomeButton", 0);
        // The view-more entry is made visible only when isShowHomeButton is exactly 1. This and
        // the publishButton call below use views looked up in onViewCreated.
        if (showHomeButton == 1) {
            viewMoreLayout.setVisibility(View.VISIBLE);
        }
        // Posting false makes the sort module keep the tab flag off and restyle its sticky
        // container with an offset.
        getDataCenter().getLiveData("show_tab", Boolean.class).postValue(false);
        publishButton.setSorceType(5);
        // VEHICLEID follows the same rule as the title module's request: vehicle id for type 0,
        // type id otherwise.
        if (verhicleType == 0) {
            getDataCenter().getLiveData("VEHICLEID", String.class).setValue(verhicleId);
        } else {
            getDataCenter().getLiveData("VEHICLEID", String.class).setValue(typeId + "");
        }
        // A new sort choice replaces the tab and sort type and reloads from page 1. The map must
        // contain both "tab" and "sortType" entries, because toString is called on each.
        getDataCenter().getLiveData("sortData", Map.class).observe(getLifecycleOwner(), new androidx.lifecycle.Observer<Map>() {
            @Override
            public void onChanged(Map data) {
                feedTab = data.get("tab").toString();
                sortType = data.get("sortType").toString();
                loadFeeds(true);
            }
        });
        // Any LOAD_MORE value, true or false, loads the next page.
        getDataCenter().getLiveData("LOAD_MORE", Boolean.class).observe(getLifecycleOwner(), new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                loadFeeds(false);
            }
        });
        // Sets the title text and gives the publish button the category id and name; the title
        // module only posts this key when a category name exists.
        getDataCenter().getLiveData("carTitle", BBSAttentionCarStatusData.class).observe(getLifecycleOwner(), new androidx.lifecycle.Observer<BBSAttentionCarStatusData>() {
            @Override
            public void onChanged(BBSAttentionCarStatusData data) {
                if (data != null
                        && data.getData() != null
                        && data.getData().getCategory() != null) {
                    BBSAttentionCarStatusData.CategoryInfo categoryInfo = data.getData().getCategory();
                    titleText.setText(categoryInfo.getName());
                    publishButton.setTopicInfo(0, "", categoryInfo.getId(), categoryInfo.getName());
                }
            }
        });
        // Raised by the sort module's pull-to-refresh; reloads from page 1.
        getDataCenter().getLiveData("refresh", Boolean.class).observe(getLifecycleOwner(), new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                loadFeeds(true);
            }
        });
        // The title bar starts fully transparent, matching the at-top state of the scroll
        // listener.
        titleLayout.setAlpha(0);
        // Cross-fade the title bar and the header as the list scrolls
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When canScrollVertically(-1) is false the list is at its top, so the running
                // offset restarts there rather than relying on the summed dy returning to 0.
                if (!recyclerView.canScrollVertically(-1)) {
                    scrollY = 0;
                    titleLayout.setAlpha(0);
                    headerLayout.setAlpha(1);
                    if (isTitleShown) {
                        isTitleShown = false;
                    }
                } else {
                    scrollY += dy;
                    int titleHeight = DensityUtil.dp2px(88);
                    // Maps the offset onto 0..255 over 88 dp. For example, with 88 dp as 264 px,
                    // scrollY 132 gives 127, and anything past 264 gives 255.
                    int alpha = scrollY > titleHeight ? 255 : (int) (scrollY * 255f / titleHeight);
                    // These alphas are overwritten later in the same pass, except at alpha 0,
                    // where they already give title 0 and header 1.
                    titleLayout.setAlpha(alpha);
                    headerLayout.setAlpha(1 - alpha);
                    if (alpha > 20 && !isTitleShown) {
                        isTitleShown = true;
                    } else if (alpha <= 20 && isTitleShown) {
                        isTitleShown = false;
                    }
                    // Net effect: up to 220 the header stays fully shown and the title hidden;
                    // above 220 they cross-fade over the last 35 steps. For example, alpha 241
                    // gives title 0.6 and header 0.4, and 255 gives title 1 and header 0.
                    if (alpha > 220) {
                        titleLayout.setAlpha(1 - ((255f - alpha) / 35));
                        headerLayout.setAlpha((255f - alpha) / 35);
                    } else {
                        if (titleLayout.getAlpha() != 0) {
                            titleLayout.setAlpha(0);
                            headerLayout.setAlpha(1);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Initial load at page 1 with the current tab and sort type.
        loadFeeds(true);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        recyclerView = view.findViewById(R.id.rv);
        titleLayout = view.findViewById(R.id.rlyt_title);
        closeButton = view.findViewById(R.id.img_close);
        titleText = view.findViewById(butterknife.R.id.title);
        myButton = view.findViewById(R.id.iftv_bbs_me);
        myOpenButton = view.findViewById(R.id.iftv_bbs_me_open);
        headerLayout = view.findViewById(R.id.lyt_header);
        publishButton = view.findViewById(R.id.btn_publish_topic);
        viewMoreLayout = view.findViewById(R.id.sl_view_more);
        openCloseButton = view.findViewById(R.id.img_open_close);
        viewMoreLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        myButton.setOnClickListener(this);
        myOpenButton.setOnClickListener(this);
        openCloseButton.setOnClickListener(this);
        // With a positive status bar height, the header grows to the status bar height plus 64 dp
        // to make room for the transparent status bar. For example, if 64 dp is 192 px, a 72 px
        // bar gives 264 px.
        int height = StringUtils.getStatusBarHeight(getContext());
        if (height > 0) {
            int h = DensityUtil.dp2px(getContext(), 64);
            ViewGroup.LayoutParams layoutParams = headerLayout.getLayoutParams();
            layoutParams.height = height + h;
            headerLayout.setLayoutParams(layoutParams);
            headerLayout.invalidate();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both close icons finish the hosting activity, and both "me" icons track explore_tab_my
        // before opening the personal center.
        switch (v.getId()) {
            case R.id.sl_view_more:
                BBSTools.openTuHuTab(getActivity(), 104);
                break;
            case R.id.img_close:
            case R.id.img_open_close:
                getActivity().finish();
                break;
            case R.id.iftv_bbs_me:
            case R.id.iftv_bbs_me_open:
                trackClickElement("explore_tab_my");
                BBSTools.openPersonalCenter(getContext(), "me", "00");
                break;
            default:
                break;
        }
        // Runs after the switch, so every click is reported to Sensors Data, including unmatched
        // ids.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returned as the container view for the modules; it is null until onViewCreated assigns it.
     */
    @NonNull
    @Override
    public ViewGroup getContainerView() {
        return recyclerView;
    }

    @Override
    public View onCreateView(@Nullable ViewGroup container) {
        // Inflated without attaching to the parent, leaving attachment to the caller.
        return LayoutInflater.from(getContext()).inflate(R.layout.activity_bbs_car_detail_new, container, false);
    }
}

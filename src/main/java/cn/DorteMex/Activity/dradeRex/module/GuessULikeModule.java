/*
 * Shows a personalised recommendation feed as a waterfall of cards, with an optional title row
 * above it, and keeps it in step with GuessULikeViewModel. initModule registers the card types,
 * builds the containers and wires up click, exposure and load-more support. onCreated then
 * subscribes to the view model's events and starts the first load. A load that restarts at page 1
 * first posts a force-refresh event, which flushes exposure data and empties the waterfall, and
 * each result event is turned into cells and appended. The module stays hidden until a result
 * arrives, and when loading reports done it is hidden again if the waterfall holds no cards.
 */
package cn.DorteMex.Activity.dradeRex.module;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULActivityView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULArticleView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULChannelAssembleView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULChannelBargainView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULChannelPubTestView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULCommentView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULCreditsExchangeView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULGoodsAggregationView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULGoodsView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULLiveView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULPackageView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULSecKillView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULShopView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULSubjectView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULTechnicianView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULTitleView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULUnBoxingView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULVideoView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULYearCardView;
import cn.DorteMex.Activity.expose.ExposeTracker;
import cn.DorteMex.Activity.dradeRex.cell.GuessULikeCell;
import cn.DorteMex.Activity.dradeRex.vm.GuessULikeRepository;
import cn.DorteMex.Activity.dradeRex.vm.GuessULikeViewModel;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.ui.UiConstants;
import app.router3.Router2;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.JsonBaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import app.ui.layout.WaterFallContainer;
import com.dortemex.ui.component.core.BaseMVVMModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.Status;
import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.json.CustomCellDataParser;
import com.dortemex.ui.component.support.ClickService;
import com.dortemex.ui.component.helper.LoadCallback;
import com.dortemex.ui.component.helper.GuessULikeView;
import com.dortemex.ui.component.placeholder.PlaceHolderCell;

import java.util.Collections;
import java.util.List;

/**
 * desc   : 猜你喜欢Module
 */
@Deprecated
public class GuessULikeModule extends BaseMVVMModule<GuessULikeViewModel> implements LoadCallback {
    /**
     * Key, passed through getHashKey, of a Boolean live-data channel; any value posted on it
     * triggers a plain reload from page 1.
     */
    public static final String REFRESH_LIST = "REFRESH_LIST";
    /**
     * JSON property that carries the page URL into the title cell's data.
     */
    public static final String PAGE_URL = "pageUrl";
    public static final String BG_COLOR = "bgColor";
    /**
     * Load-more helper; the same instance is handed to the view model, which resets it and reports
     * each page's completion or the end of the feed to it.
     */
    private GuessULikeView loadSupport;

    /**
     * Countdown timers keyed by int, created in onCreated and cancelled together on destroy; the
     * array stays null if there is no view model at creation.
     */
    private SparseArray<CountDownTimer> timerArray;

    /**
     * Parser given to parseCellListFromT to turn each RecommendFeedBean of a result page into a
     * cell.
     */
    private CustomCellDataParser<RecommendFeedBean> feedBeanDataParser = new CustomCellDataParser<>(this);
    /**
     * The waterfall container; every feed card is added to and cleared from it, and its item count
     * decides visibility when loading finishes.
     */
    private BaseContainer mContainer;
    /**
     * Exposure tracker for the feed, tagged with the page instance id and with the rank id of each
     * result page.
     */
    private ExposeTracker moduleExpose;
    /**
     * Read from the module's extra data bundle; null if the bundle or key is absent.
     */
    private String pageInstanceId;

    public GuessULikeModule(Context context, @NonNull ModuleBridge bridge, @NonNull ModuleConfig moduleConfig) {
        super(context, bridge, moduleConfig);
        Bundle bundle = moduleConfig.getExtraData();
        if (bundle != null) {
            pageInstanceId = bundle.getString("pageInstanceId");
        }
        // Only when the base class has already created the view model does it get the data center
        // and the current load-more helper here.
        if (mViewModel != null) {
            mViewModel.setBridge(getDataCenter());
            mViewModel.setLoadSupport(loadSupport);
        }
    }

    /**
     * Cancels every timer still held but leaves the entries in the array; with a null array this
     * is a no-op.
     */
    public void cancelAllTimers() {
        if (timerArray == null) return;
        for (int i = 0; i < timerArray.size(); i++) {
            CountDownTimer cdt = timerArray.get(timerArray.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    public SparseArray<CountDownTimer> getTimerArray() {
        return timerArray;
    }

    @Override
    public void initModule(CellRegistry register) {
        // Starts hidden; the module is shown once a result page arrives, or when loading finishes
        // with cards present.
        setVisible(false);
        // On any page other than /home, a title row goes in its own single-cell container (id "1")
        // ahead of the waterfall (id "2"), and its only data is the page URL.
        if (!"/home".equals(mModuleConfig.getPageUrl())) {
            register.registerCell("title", JsonBaseCell.NoExposeBaseCell.class, GULTitleView.class);
            BaseContainer container = new BaseContainer.ContainerBuilder("container-single", this, "1").build();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(PAGE_URL, mModuleConfig.getPageUrl());
            container.setCells(Collections.singletonList(parseCellFromJson(jsonObject, "title")));
            addContainer(container, true);
        }
        // 分页和瀑布流
        register.registerCell("GOODS", GuessULikeCell.class, GULGoodsView.class);
        // Each feed type string selects a view class while the cell class stays GuessULikeCell,
        // which is the type the click handler checks for.
        register.registerCell("YEAR_CARD", GuessULikeCell.class, GULYearCardView.class);
        register.registerCell("ACTIVITY", GuessULikeCell.class, GULActivityView.class);
        register.registerCell("CHANNEL_SEC_KILL", GuessULikeCell.class, GULSecKillView.class);// 秒杀
        register.registerCell("SHOP", GuessULikeCell.class, GULShopView.class);// 门店
        register.registerCell("CHANNEL_BARGAIN", GuessULikeCell.class, GULChannelBargainView.class);// 砍价
        register.registerCell("CHANNEL_ASSEMBLE", GuessULikeCell.class, GULChannelAssembleView.class);// 拼团
        register.registerCell("CHANNEL_PUBLIC_TEST", GuessULikeCell.class, GULChannelPubTestView.class);// 众测
        register.registerCell("ARTICLE", GuessULikeCell.class, GULArticleView.class);
        register.registerCell("TECHNICIAN", GuessULikeCell.class, GULTechnicianView.class);
        register.registerCell("COMMENT", GuessULikeCell.class, GULCommentView.class);
        register.registerCell("PACKAGE", GuessULikeCell.class, GULPackageView.class);
        register.registerCell("VIDEO", GuessULikeCell.class, GULVideoView.class);
        register.registerCell("REWARD_POINT", GuessULikeCell.class, GULCreditsExchangeView.class);
        register.registerCell("AGGREGATION", GuessULikeCell.class, GULGoodsAggregationView.class);
        // 开箱体验
        register.registerCell("ULIKE_PRODUCT_UNBOXING", GuessULikeCell.class, GULUnBoxingView.class);
        // 内容
        register.registerCell("ULIKE_LIVE_ROOM", GuessULikeCell.class, GULLiveView.class);
        register.registerCell("ULIKE_SUBJECT", GuessULikeCell.class, GULSubjectView.class);
        // Image-link items reuse the activity card view.
        register.registerCell("ULIKE_IMAGE_LINK", GuessULikeCell.class, GULActivityView.class);

        // This assigns a static value shared with every other user of UiConstants.PADDING (the guess cards), not just this
        // module, and the waterfall margins below read it.
        UiConstants.PADDING = 12;
        // Cards are spaced by a gap of 8, with the shared padding of 12 as left and right margins
        // and no top or bottom margin.
        BaseContainer.ContainerBuilder container = new BaseContainer.ContainerBuilder("container-waterFall", this, "2");
        mContainer = container
                .setStyle(new WaterFallContainer.ColumnLayoutParams.ColumnLayoutParamsBuilder()
                        .setGap(8)
                        .setMargin(UiConstants.PADDING, 0, UiConstants.PADDING, 0)
                        .build())
                .build();
        addContainer(mContainer, true);
        // A tap on a feed card opens its click URL through Router2; cards without a URL, and any
        // other cell type such as the placeholder, do nothing.
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int id) {
                if (cell instanceof GuessULikeCell) {
                    String clickUrl = cell.getClickUrl();
                    if (TextUtils.isEmpty(clickUrl)) {
                        return;
                    }
                    Router2.fromUrl(clickUrl)
                            .navigate(mContext);
                } else if (cell instanceof PlaceHolderCell) {

                }
            }
        });

        // The tracker gets the page instance id read in the constructor before it is registered.
        moduleExpose = new ExposeTracker(this);
        moduleExpose.setPageInstanceId(pageInstanceId);
        addExposeSupport(moduleExpose);

        // Created with this module as its callback, so its load requests arrive in reqLoad.
        loadSupport = new GuessULikeView(this);
        addLoadMoreSupport(loadSupport);
    }

    @Override
    protected Class<GuessULikeViewModel> onBindViewModel() {
        return GuessULikeViewModel.class;
    }

    @Override
    protected <T extends ViewModel> T onCreateViewModel(Class<T> modelClass) {
        // Builds the view model with a fresh repository, the module's data center and the current
        // load-more helper; any other requested class yields null.
        if (GuessULikeViewModel.class.isAssignableFrom(modelClass)) {
            return (T) new GuessULikeViewModel(getApplication(),
                    new GuessULikeRepository(getApplication()), getDataCenter(), loadSupport);
        }
        return null;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Without a view model nothing is subscribed or loaded, and timerArray stays null.
        if (mViewModel == null) return;
        timerArray = new SparseArray<>();

        // The page URL is mapped to a request page type before the first load, so that load's
        // request carries it.
        mViewModel.setPageType(mModuleConfig.getPageUrl());

        // Posted by the view model whenever a load starts over at page 1; pending exposure data is
        // uploaded before the old cards are removed.
        observeEventData(mViewModel.buildKey(GuessULikeViewModel.FORCE_REFRESH_EVENT),
                Boolean.class, b -> {
                    upLoadExposeList();
                    mContainer.clearCells();
                });

        // For each result page the module is shown, page 1 replaces the existing cards, later
        // pages are appended, and the page's rank id tags subsequent exposure.
        observeLiveData(mViewModel.buildKey(GuessULikeViewModel.FEED_BEAN_EVENT),
                UserRecommendFeedBean.class, guessULikeFeedBean -> {
                    if (guessULikeFeedBean == null) return;
                    setVisible(true);

                    // Clears again on page 1, independently of the force-refresh event, so a first
                    // page never lands on top of older cards.
                    if (guessULikeFeedBean.getPageIndex() == 1) {
                        mContainer.clearCells();
                    }

                    moduleExpose.setRankId(guessULikeFeedBean.getRankId());

                    List<RecommendFeedBean> beans = guessULikeFeedBean.getRecommendFeedList();
                    if (beans != null && !beans.isEmpty()) {
                        // Each bean takes its page index and the server time from the page, e.g.
                        // beans of page 3 carry pageIndex 3; null entries are skipped.
                        for (RecommendFeedBean bean : beans) {
                            if (bean == null) {
                                continue;
                            }
                            bean.setPageIndex(guessULikeFeedBean.getPageIndex());
                            bean.setNowTime(guessULikeFeedBean.getNowTime());
                        }
                    }

                    List<BaseCell> list = parseCellListFromT(feedBeanDataParser, beans, null);
                    mContainer.addCells(list);
                    // Exposure is re-evaluated once the new cards are in the container.
                    refreshExposeList();
                });
        // 刷新
        observeLiveData(getHashKey(REFRESH_LIST), Boolean.class, b -> {
            // Reloads from page 1 without checking for a car change.
            mViewModel.loadFeeds(false, false);
        });
        // Initial load: a plain page-1 request.
        mViewModel.loadFeeds(false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any countdowns still running so none fires after the module is destroyed.
        cancelAllTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restart load: the view model only reloads when the default car's vehicle id or tid
        // differs from the remembered ones, or ids were remembered and the user is now logged out
        // or has no default car.
        mViewModel.loadFeeds(true, false);
    }

    @Override
    public void reqLoad(int pageNo, int state) {
        // pageNo and state are ignored; the view model tracks the page itself and declines once
        // the end was reached.
        mViewModel.loadFeeds(false, true);
    }

    @Override
    public void updateLoadingMoreStatus(Status.LoadingMoreStatus status) {
        setLoadMoreStatus(status);
        // Only the DONE status changes visibility: an empty waterfall hides the whole module,
        // otherwise it is shown.
        if (status == Status.LoadingMoreStatus.DONE) {
            if (mContainer.getItemCount() == 0) {
                setVisible(false);
            } else {
                setVisible(true);
            }
        }
    }
}

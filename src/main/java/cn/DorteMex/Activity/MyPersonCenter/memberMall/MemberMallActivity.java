/*
 * Builds a member mall page that stacks a paged list of configured modules above a two-column grid
 * of lottery and points-exchange goods, with two tab bars that jump between the grid sections.
 * Loading starts in httpLoadData, which asks the presenter for user info, a pop-up layer, the
 * module configs and the grid goods; results come back through the MemberMallView callbacks.
 * Configs are fetched in pages of six, one page at a time, and each page triggers another fetch
 * while the list is shorter than the scroll view or the user scrolls near its end. The goods grid
 * only appears once all modules are done and goods have arrived, and the grid section offsets are
 * then measured so scrolling and tab taps stay in step. Login-gated actions go through
 * LoginActivity for a result and are resumed in onActivityResult.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.HuiYuanCenter;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.IntegralExchangeActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MemberMallProductAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.FuliDao;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterConfig;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterModule;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserModel;
import cn.DorteMex.Activity.MyPersonCenter.view.MallTabView;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.PageLogHelper;
import cn.DorteMex.util.SharedPrefUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.ScrollGridView;
import cn.DorteMex.widget.SingleImageDialog;
import cn.DorteMex.widget.pop.OnPopLayerImageClickListener;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.DorteMex.util.DensityUtil;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员商城
 */
@Router(value = {"/memberMall"})
public class MemberMallActivity extends BaseActivity implements listener.CenterActionListener, MemberMallView, MallTabView.TabSelectListener, AdapterView.OnItemClickListener, NestedScrollView.OnScrollChangeListener {

    // Request codes for LoginActivity; onActivityResult uses them to decide which action to resume
    // after a successful login.
    private final int INTEGRAL_REQ = 222;
    private final int HUIYUAN_REQ = 333;
    private final int DRAW_PRIZE_REQ = 444;

    @BindView(R.id.btnTopLeft)
    Button btnTopLeft;
    @BindView(R.id.textTopCenter)
    TextView textTopCenter;
    @BindView(com.dortemex.ab.R.id.recyclerView)
    XRecyclerView recycleView;
    @BindView(R.id.scrollViewMember)
    NestedScrollView scrollViewMember;
    @BindView(R.id.space)
    LinearLayout space;
    @BindView(R.id.textfooter)
    TextView textfooter;
    @BindView(R.id.layoutMallGoods)
    LinearLayout layoutMallGoods;
    @BindView(R.id.tvTitleMallGoods)
    TextView tvTitleMallGoods;
    @BindView(R.id.gridView)
    ScrollGridView mGridView;
    @BindView(R.id.tabView)
    MallTabView tabView;
    @BindView(R.id.tabViewTop)
    MallTabView tabViewTop;

    private MemberMallPresenter presenter;
    private MemberMallProductAdapter gridAdapter;
    private List<FuliDao> tempLottery;
    private List<FuliDao> tempExchange;
    private String currentHashKey;

    // Tag put on padding FuliDao items added to make the lottery list even; onItemClick ignores
    // items carrying it.
    public static final int FULIDAO_DEFAULT_TAG = 666;//自定义标识，补位用的空商品
    // moduleCount stays at -1 until a module page succeeds; it then starts at 0 and counts each
    // module matched to a config, and loadEnd uses the result to pick between skipping, clearing
    // or writing the module cache.
    private final int LOAD_MODULE_DEFAULT = -1;
    private final int LOAD_MODULE_EMPTY = 0;
    private final int pageSize = 6; //每页数量

    private MemberMallAdapter mallAdapter;
    // True from onCreate until the first onResume, so the resume-time reloads skip the first
    // resume, when onCreate has already loaded.
    private boolean isInit = false;
    private boolean curentReGeted = false;
    // isLoadingConfig blocks overlapping page requests, loadedAll stops paging, loadGridEnd marks
    // goods as arrived and showGridTop marks modules as finished; the grid is drawn only when the
    // last two are both true.
    private boolean isLoadingConfig = false; //正在加载配置
    private boolean loadedAll = false; //是否已经加载全部module
    private boolean loadGridEnd = false;
    private boolean showGridTop = false;

    private List<MyCenterConfig> configs = new ArrayList<>();
    private Map<Integer, MyCenterConfig> configMap = new HashMap<>();
    private MyCenterConfig mallGoodsConfig; //商城商品模块配置
    // intoType comes from the "intoType" intent extra; onResume leaves
    // ScreenUtil.needRefreshIntegral set when it equals "IntegralCenter".
    private int moduleCount = -1;
    private String intoType;
    // Pixel measurements filled in by layout listeners and showGridGoods; -1 or 0 means not yet
    // measured, and the tab and scroll logic bails out while lotteryGoodsHeigt is -1.
    private int gridItemHeight = -1;  //单个grid商品高度
    private int spaceHeight = 0;  //间隔线高度
    private int gridTabViewHeight = 0;
    private int scrollViewHeight; //可视区域大小 高度 不滚动的区域
    private int scrollLotteryY; //抽奖区域起点 scrollView滚动距离
    private int scrollExchangeY; //兑换区域起点 recycleView加抽奖区域 高度
    private int lotteryGoodsHeigt = -1;
    private int page;

    // isVip4 and level are the values the goods grid is requested with; lastVip4 and lastLevel
    // start at -1 so the first request always goes out and identical repeats are skipped.
    private int isVip4 = 0;
    private int level = 0;
    private int lastVip4 = -1;
    private int lastLevel = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_mall);
        // ButterKnife.bind must run after setContentView and before initView, which uses the bound
        // views.
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.gray));
        ButterKnife.bind(this);
        this.intoType = getIntent().getStringExtra("intoType");

        initView();
        httpLoadData();

        isInit = true;
    }

    // Wires adapters and listeners and creates the presenter; this must come before httpLoadData,
    // which calls the presenter.
    private void initView() {
        btnTopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textTopCenter.setText("会员中心");

        // Nested scrolling is turned off so the outer NestedScrollView does all scrolling; paging
        // is driven from onScrollChange instead of the list's own scroll.
        recycleView.setNestedScrollingEnabled(false);
        mallAdapter = new MemberMallAdapter(this, null);
        mallAdapter.setUserStateListener(this);
        recycleView.init(mallAdapter);

        layoutMallGoods.setVisibility(View.GONE);
        gridAdapter = new MemberMallProductAdapter(this);
        mGridView.setAdapter(gridAdapter);
        mGridView.setOnItemClickListener(this);

        tabView.setTabSelectListener(this);
        tabViewTop.setTabSelectListener(this);
        scrollViewMember.setOverScrollMode(View.OVER_SCROLL_NEVER); //去掉滑动阴影
        scrollViewMember.setOnScrollChangeListener(this);
        this.presenter = new MemberMallPresenterImpl(this,this);

        // The tab bar's height is read once after layout; the listener stays attached until a
        // non-zero height is seen, since early passes can report 0.
        tabView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                gridTabViewHeight = tabView.getHeight();
                if (gridTabViewHeight != 0) {
                    tabView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        // The scroll view's visible height feeds the paging check and the footer margin; the
        // listener removes itself on the pass after a non-zero height has been stored.
        scrollViewMember.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (scrollViewHeight != 0) {
                    scrollViewMember.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                scrollViewHeight = scrollViewMember.getHeight();
            }
        });
    }

    // Resets showGridTop so the grid waits for the new module load, and shows the cached grade in
    // the title until bindUserInfo delivers the real user.
    private void httpLoadData() {
        showGridTop = false;
        level = MyCenterUtil.getNewGradeNumber();
        String titleText = "lv" + level + "会员专享";
        tvTitleMallGoods.setText(titleText);
        presenter.loadUserInfo(null, MyCenterUtil.getUserId(this));
        presenter.loadPopLayer();
        presenter.getConfigInfo();
        httpGetGridGoods();
    }

    // Requests the next page of configs. With six per page and ten configs, page 1 asks for 0 to 6
    // and page 2 for 6 to 12; since 12 >= 10, loadedAll is set before the request so no page 3
    // follows. The guard drops calls while a page is in flight.
    private void getData() {
        if (!isLoadingConfig && !loadedAll) {
            this.page++;
            mallAdapter.setLoading(true);
            isLoadingConfig = true;
            int start = (page - 1) * pageSize;
            int end = pageSize * page;
            if (end >= configs.size()) {
                loadedAll = true;
            }
            int len = configs.size();
            presenter.loadModules(configs, start, end);
        }
    }

    // Skips the request when level and VIP state match the last request, so bindUserInfo calling
    // this after httpLoadData does not reload the grid unless the user's grade or VIP flag
    // changed.
    private void httpGetGridGoods() {
        if (lastVip4 == isVip4 && lastLevel == level) {
            return;
        }
        lastVip4 = isVip4;
        lastLevel = level;
        presenter.loadGoods(level, isVip4, "3,2"); //筛选标识
        loadGridEnd = false;
    }

    // Runs after every module page, good or bad. When all pages are done it reveals the grid and
    // then updates the cache per level: nothing is written while moduleCount is -1, the cache is
    // cleared when successes matched no module, and otherwise every remaining config plus the type
    // 5 goods config are serialised.
    private void loadEnd() {
        isLoadingConfig = false;
        mallAdapter.setLoading(false);
        if (loadedAll) {
            showGridTop = true; //异步逻辑 需要加
            showGridGoods(); //异步逻辑 需要加
            if (moduleCount == LOAD_MODULE_DEFAULT) {
                return;
            } else if (moduleCount == LOAD_MODULE_EMPTY) {
                MemberMallCache.clearModuleCache(this, level);
                return;
            }
            // Each config is turned back into JSON through its toString, so a config whose text is
            // not valid JSON aborts the whole cache write into the catch.
            try { //序列化一次
                JSONArray array = new JSONArray();
                for (int i = 0; i < configs.size(); i++) { //模块配置
                    array.put(new JSONObject(configs.get(i).toString()));
                }
                if (mallGoodsConfig != null) {
                    array.put(new JSONObject(mallGoodsConfig.toString())); //商城商品模块
                }
                MemberMallCache.saveModuleCache(this, array.toString(), level);

            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        } else { //未加载全部
            // If the list does not yet fill the scroll view, no scroll event would ever ask for
            // more, so after 300 ms the next page is fetched while the list stays shorter than the
            // viewport.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!loadedAll && recycleView.getMeasuredHeight() < scrollViewMember.getHeight()) {
                        getData();
                    }
                }
            }, 300);
        }

    }

    // Keeps in configs only modules of type 1 to 4 and 6, indexed by module id in configMap; type
    // 5 becomes mallGoodsConfig and every other type is dropped. For types [1, 5, 7, 3] configs
    // ends as [1, 3]. The i-- after remove keeps the loop from skipping the element that slides
    // into slot i.
    private void transConfigMap() {
        configMap.clear();
        for (int i = 0; i < configs.size(); i++) {
            MyCenterConfig config = configs.get(i);
            int type = config.getModuleType();
            if (type <= 6 && type >= 1 && type != 5) {// 只保留类型1-6中除5以外的模块，类型5单独保存
                configMap.put(config.getModuleId(), config);
            } else {
                if (type == 5) {
                    mallGoodsConfig = config;
                }
                configs.remove(i);
                i--;
            }
        }
        // The goods config's margin sets the spacer height, which also enters the scrollLotteryY
        // and scrollExchangeY offsets.
        if (mallGoodsConfig != null) {
            setVerticalSpace(mallGoodsConfig.getMargin());
        }
        int len = configs.size();
        int len2 = configMap.size();
    }

    /**
     * 绑定弹窗
     */
    @Override
    public void bindPopLayer(final String popKey, String popImg, final String popUrl, String popText) {
        // Nothing is shown without popText, which is used as the dialog's head image.
        if (MyCenterUtil.isEmpty(popText)) {
            return;
        }
        new SingleImageDialog.Builder(this, SingleImageDialog.STYLE_A).setImageUrl(popImg).setCancelable(true).setShowListener(new SingleImageDialog.OnLoadSuccessListener() {
            @Override
            public void onLoadSuccess() {
                // The pop key is marked as shown in shared preferences only once the image has
                // loaded, not when the dialog is built.
                if (!TextUtils.isEmpty(popKey)) {
                    SharedPrefUtil.putBoolean(MemberMallActivity.this, popKey, true);
                }
                logPopLayer("popup", popUrl);
            }
        }).setOnImageClickListener(new OnPopLayerImageClickListener(1) {
            @Override
            public void onClick(View v) {
                if (!MyCenterUtil.isEmpty(popUrl)) {
                    RouterUtil.navigate(MemberMallActivity.this, RouterUtil.buildUrlWithParams(null, popUrl));
                    logPopLayer("popupclick", popUrl);
                }
            }
        }).setHeadImageUrl(popText).build().show();
    }

    @Override
    public void bindUserInfo(@Nullable UserModel user) {
        mallAdapter.setUserInfo(user);
        if (user != null) {
            MyCenterUtil.setNewGradeCode(user.getUserGrade());
            level = MyCenterUtil.getNewGradeNumber();
            String titleText = "lv" + level + "会员专享";
            isVip4 = user.isVip4() ? 1 : 0;
            if (isVip4 == 1) {
                titleText = "VIP会员专享";
            }
            tvTitleMallGoods.setText(titleText);
            httpGetGridGoods();
        }
    }

    @Override
    public void getConfigsErrorOrNull() {
        loadedAll = true;
        showGridTop = true;
        showGridGoods();
    }

    @Override
    public void getConfigsSucess(List<MyCenterConfig> configs) {
        this.configs = configs;
        transConfigMap();
        loadedAll = false;
        page = 0;
        layoutMallGoods.setVisibility(View.GONE);
        moduleCount = -1;
        getData();
    }

    @Override
    public void getConfigsWithModulesSucess(List<MyCenterConfig> configs) {
        this.configs = configs;
        transConfigMap();
        mallAdapter.setData(this.configs);
        loadedAll = true;
        showGridTop = true;
        showGridGoods();
    }

    @Override
    public void getOneIntOneString(int oneInt, String oneString) {
        switch (oneInt) {
            case 1: //积分中心
                skipLoginForResultFirst(111, null);
                break;
            case 3: //记录埋点
                PageLogHelper.getInstance().logEvent(this, PreviousClassName,"MemberMallActivity", "membership_click", oneString);
                break;
            case 5: //跳转会员中心
                skipLoginForResultFirst(HUIYUAN_REQ, HuiYuanCenter.class);
                break;
            case 4: //我的积分
                if (UserUtil.getInstance().isNotLogin()) { //未登录
                    startActivityForResult(new Intent(this, LoginActivity.class), INTEGRAL_REQ);
                    overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
                } else {
                    RouterUtil.open(this, "/jifen"); // the integral centre (MyIntegralCenterActivity)
                }
                break;
            case 6: //抽奖
                this.currentHashKey = oneString;
                if (UserUtil.getInstance().isNotLogin()) { //未登录
                    startActivityForResult(new Intent(this, LoginActivity.class), DRAW_PRIZE_REQ);
                    overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
                } else {
                    presenter.receivePacket(currentHashKey);
                }
                break;
        }
    }

    /**
     * 原生页如果不登录 先跳转登录页，cls有值 登录成功后跳转原生页
     */
    private void skipLoginForResultFirst(int shift, Class cls) {
        if (!UserUtil.getInstance().isNotLogin() && cls != null) { //已经登录
            MyCenterUtil.openActivity(this, cls);
        } else { //未登录
            startActivityForResult(new Intent(this, LoginActivity.class), shift);
            overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
        }
    }

    @Override
    public void loadGoodsError() {
        tempLottery = null;
        tempExchange = null;
        loadGridEnd = true;
        if (showGridTop) {
            showGridGoods();
        }
    }

    @Override
    public void loadGoodsSucess(List<FuliDao> tempLottery, List<FuliDao> tempExchange) {
        this.tempLottery = tempLottery;
        this.tempExchange = tempExchange;
        loadGridEnd = true;
        if (showGridTop) {
            showGridGoods();
        }
    }

    /**
     * 添加抽奖和兑换商品
     */
    private void showGridGoods() {
        if (loadGridEnd && showGridTop) {
            gridAdapter.clear();
            layoutMallGoods.setVisibility(View.VISIBLE);
            lotteryGoodsHeigt = -1;
            if (tempLottery != null && !tempLottery.isEmpty()) {
                if (tempLottery.size() % 2 > 0) { //补充奇偶数 单号添加空类，不显示
                    tempLottery.add(new FuliDao().setTag(FULIDAO_DEFAULT_TAG));
                }
                gridAdapter.addData(tempLottery);
            }
            if (tempExchange != null && !tempExchange.isEmpty()) {
                gridAdapter.addData(tempExchange);
            }

            if (gridAdapter.getCount() > 0) { //设置底部空白
                // The item height is measured once from a throwaway row view built by the adapter,
                // with unspecified measure specs; all rows are assumed to share that height.
                if (gridItemHeight == -1) {
                    View itemView = gridAdapter.getView(0, null, mGridView);
                    itemView.measure(0, 0); //手动测量
                    gridItemHeight = itemView.getMeasuredHeight();
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mGridView.getLayoutParams();
                int top = layoutParams.topMargin;
                int bottem = layoutParams.bottomMargin;
                if (tempLottery != null) {
                    // Lottery height is full rows times row height plus the grid top margin; after
                    // padding six items give three rows, so 3 * itemHeight + topMargin.
                    lotteryGoodsHeigt = gridItemHeight * (tempLottery.size() / 2) + top; //抽奖商品行数 * 行高 + marge
                }
                if (tempExchange != null && tempExchange.size() > 0) { //检查加载多少行
                    // Exchange rows round up: five items give 2 rows plus 1 for the odd item, so 3
                    // rows are added to the grid's bottom margin before sizing the footer.
                    int incross = tempExchange.size() / 2; //有几行
                    if (tempExchange.size() % 2 > 0) { //奇数余一行
                        incross++;
                    }
                    bottem += gridItemHeight * incross;
                    setFooterMargin(bottem);
                } else { //无底部
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textfooter.getLayoutParams();
                    params.bottomMargin = 0;
                }
            }

            textfooter.setVisibility(View.VISIBLE);

            // Offsets are computed after the next layout, when the module list has its final
            // height; 45 dp is added on top of the spacer and list heights, and the exchange
            // offset adds the lottery block.
            recycleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int recycleViewHeight = recycleView.getMeasuredHeight();
                    int _45dp = DensityUtil.dp2px(MemberMallActivity.this, 45);

                    //抽奖区域  Y
                    scrollLotteryY = spaceHeight + recycleViewHeight + _45dp;

                    //兑换区域 Y
                    scrollExchangeY = spaceHeight + recycleViewHeight + lotteryGoodsHeigt + _45dp;
                    recycleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }
    }

    // Pads the footer so the exchange block can scroll up to the top. With a 1600 px viewport, 100
    // px tab bar, btm of 600 px and 50 px footer, the bottom margin becomes 850. A non-positive
    // result leaves the margin unchanged.
    private void setFooterMargin(final int btm) {
        textfooter.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int ftH = textfooter.getHeight();
                if (ftH != 0) {
                    int mgTop = scrollViewHeight - gridTabViewHeight - btm - ftH; //可视高度 - tab高度 - 商品高度 - 文本高度
                    if (mgTop > 0) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textfooter.getLayoutParams();
                        params.bottomMargin = mgTop;
                    }
                    textfooter.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void loadModuleError() {
        loadEnd();
    }

    /**
     * 加载各个模块成功
     */
    @Override
    public void loadModuleSucess(List<MyCenterModule> list) {
        if (moduleCount == LOAD_MODULE_DEFAULT) {
            moduleCount = LOAD_MODULE_EMPTY;
        }
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                int id = list.get(i).getModuleId();
                if (configMap.containsKey(id)) {
                    MyCenterConfig config = configMap.get(id);
                    config.setMyCenterModule(list.get(i));
                    moduleCount++;
                }
            }
        } else {
            loadEnd();
            return;
        }
        mallAdapter.setData(configs);
        loadEnd();
    }

    @Override
    public void loadUserIntegral(int point) {
        mallAdapter.updateUserIntegral(point);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == 1000) {
            if (UserUtil.getInstance().isNotLogin()) {
                return;
            }
            curentReGeted = true;
            scrollViewMember.fullScroll(NestedScrollView.FOCUS_UP);
            httpLoadData();
            if (requestCode == INTEGRAL_REQ) { //去兑换中心
                RouterUtil.open(this, "/jifen"); // the integral centre (MyIntegralCenterActivity)
            } else if (requestCode == HUIYUAN_REQ) { //去会员中心
                MyCenterUtil.openActivity(this, HuiYuanCenter.class);
            } else if (requestCode == DRAW_PRIZE_REQ) { //抽奖
                presenter.receivePacket(currentHashKey);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The integral refresh is skipped on the first resume, as onCreate has just loaded
        // everything.
        if (ScreenUtil.needRefreshIntegral) { //刷新积分
            if (intoType == null || !intoType.equals("IntegralCenter")) {
                ScreenUtil.needRefreshIntegral = false;
            }
            if (!isInit) {
                presenter.loadUserIntegral2("/User/SelectUserIntegralByUserId", MyCenterUtil.getUserId(this));
            }
        }
        /// 如果是登录状态,则重新加载用户数据
        if (ScreenUtil.needReloadUser && !isInit && !UserUtil.getInstance().isNotLogin() && !curentReGeted) {
            scrollViewMember.fullScroll(NestedScrollView.FOCUS_UP);
            httpLoadData();
            curentReGeted = true;
        }

        if (isInit) {
            isInit = false;
        }

    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollViewHeight == 0) {
            scrollViewHeight = v.getHeight();
        }
        int recycleViewHeight = recycleView.getMeasuredHeight();
        if (!loadedAll) {   //如果未加载全部模块
            if ((scrollY + scrollViewHeight <= recycleViewHeight) && ((scrollY + scrollViewHeight) >= (recycleViewHeight - 50))) {
                getData();
                return;
            }
        }

        if (layoutMallGoods.getVisibility() == View.GONE) { //商品不显示
            return;
        }
        // The pinned tab bar shows once the scroll passes the start of the lottery section.
        if (scrollY >= scrollLotteryY) { //置顶tab
            tabViewTop.setVisibility(View.VISIBLE);
        } else {
            tabViewTop.setVisibility(View.GONE);
        }
        if (lotteryGoodsHeigt == -1) { //无法处理这块
            return;
        }
        //置顶抽奖推荐
        int flag = scrollY - oldScrollY;
        if (flag > 1) { //向下滑动
            if (scrollViewHeight + scrollY >= (scrollExchangeY + gridTabViewHeight)) { //向下滑动兑换模块上方
                tabViewTop.changeTabShow(1);
                tabView.changeTabShow(1);
            }
        } else if (flag < -1) {//向上滑动
            if (scrollY <= scrollExchangeY) {//向上滑动兑换模块上方
                tabViewTop.changeTabShow(0);
                tabView.changeTabShow(0);
            }
        }
    }

    @Override
    public void onTabSelect(int position) {
        if (lotteryGoodsHeigt == -1 || layoutMallGoods.getVisibility() == View.GONE) {
            return;
        }
        String tabName = "";
        if (position == 0) { //抽奖推荐
            scrollViewMember.scrollTo(0, scrollLotteryY);
            tabName = getResources().getString(R.string.mall_tab_view1);
        } else if (position == 1) { //会员专区
            scrollViewMember.scrollTo(0, scrollExchangeY);
            tabName = getResources().getString(R.string.mall_tab_view2);
        }
        com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject(); obj.put("content", tabName);
        PageLogHelper.getInstance().logEvent(this, PreviousClassName, "MemberMallActivity", "membership_click", obj.toJSONString());
    }

    // space is in dp and converted to pixels; the converted value is kept in spaceHeight for the
    // section offsets, and zero or negative hides the spacer.
    public void setVerticalSpace(int space) {
        if (this.space == null) {
            return;
        }
        if (space > 0) {
            this.spaceHeight = DensityUtil.dp2px(this, space);

            ViewGroup.LayoutParams layoutParams = this.space.getLayoutParams();
            layoutParams.height = spaceHeight;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.space.setLayoutParams(layoutParams);

            this.space.setVisibility(View.VISIBLE);
        } else {
            this.space.setVisibility(View.GONE);
        }
    }

    private void logPopLayer(String action, String url) {
        com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject(); obj.put("url", url);
        PageLogHelper.getInstance().logEvent(this, PreviousClassName, "MemberMallActivity", action, obj.toJSONString());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (gridAdapter == null) {
            return;
        }
        List<FuliDao> data = gridAdapter.getData();
        if (data == null || data.size() <= 0) {
            return;
        }
        if (position < 0 || position >= data.size()) {
            return;
        }
        FuliDao fuliDao = data.get(position);
        if (fuliDao.getTag() == FULIDAO_DEFAULT_TAG) { //不是正常的FuliDao
            return;
        }
        if (fuliDao.getProductType() == 2 || fuliDao.getProductType() == 3) { //积分兑换商品
            clickIntegerExchangeProduct(fuliDao);
        } else if (fuliDao.getProductType() == 1) { //会员商品
            clickMemberProduct(fuliDao);
        }
    }

    /**
     * 积分兑换商品
     */
    private void clickIntegerExchangeProduct(FuliDao data) {
        Intent intent = new Intent(this.context, IntegralExchangeActivity.class);
        intent.putExtra("productId", String.valueOf(data.getProductId()));
        intent.putExtra("isNew", "0");
        this.context.startActivity(intent);
    }

    /**
     * 会员商品
     */
    private void clickMemberProduct(FuliDao data) {
        Intent intent = new Intent(this, AutomotiveProductsDetialUI.class);
        String[] pids = splitPIdVid(data.getPID());
        if (pids.length > 0) {
            intent.putExtra("ProductID", pids[0]);
        }
        if (pids.length > 1) {
            intent.putExtra("VariantID", pids[1]);
        } else {
            intent.putExtra("VariantID", "");
        }
        intent.putExtra("activityId", data.getActivityID());
        intent.putExtra("type", "4");
        startActivity(intent);
    }

    // A PID such as "123|456" splits into product id "123" and variant id "456". Null or empty
    // becomes one empty string, so ProductID and VariantID are both sent as "".
    private String[] splitPIdVid(String pIdVid) {
        if (pIdVid == null) {
            pIdVid = "";
        }
        return pIdVid.split("\\|");
    }
}

/*
 * A full-screen dialog fragment that lets the user pick a tag. Candidates come from a live product
 * search, saved history, nearby shops or browsed products, and picking one passes it with stored
 * coordinates to an AddTagCallback, dismisses the dialog and records it in local history.
 * onViewCreated reads the arguments, builds the lists, loads history from preferences, and asks
 * the presenter for shops and browse history. The presenter answers through showShopList,
 * showProductList and showBrowseHistoryList. Paging counters move on load-more and reset on
 * refresh, and isDestoryView stops those callbacks from touching views after they are unbound.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.adapter.BBSZhongCaoBrowserProductsTagAdapter;
import cn.DorteMex.Activity.forum.adapter.BbsHistoryTagAdapter;
import cn.DorteMex.Activity.forum.adapter.BbsProductItemAdapter;
import cn.DorteMex.Activity.forum.adapter.BbsShopAdapter;
import cn.DorteMex.Activity.forum.model.BBSProductBrowseItemBean;
import cn.DorteMex.Activity.forum.model.BBSProductItmData;
import cn.DorteMex.Activity.forum.model.BBSPushSerchPostModel;
import cn.DorteMex.Activity.forum.model.BBSShop;
import cn.DorteMex.Activity.forum.model.BBSShopBean;
import cn.DorteMex.Activity.forum.model.BBSShopPostModel;
import cn.DorteMex.Activity.forum.model.TagInfo;
import cn.DorteMex.Activity.forum.tools.LoadMoreScrollListener;
import cn.DorteMex.Activity.home.adapter.TuhuFootAdapter;
import cn.DorteMex.Activity.search.bean.SearchInfoParams;
import cn.DorteMex.Activity.stores.detail.widget.HorizontalDividerItemDecoration;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.util.Util;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dortemex.android.models.ModelsManager;

import com.google.gson.reflect.TypeToken;

import app.forum.bbs.BbsListPresenter;
import app.forum.bbs.BbsListPresenterImpl;
import app.forum.bbs.BbsListView;

import app.location.LocationPrefs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import keyboard.KeyboardUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import cn.DorteMex.Activity.forum.adapter.listener.ItemTagClickListener;

/**
 * Receives presenter results as a BbsListView and browse-product clicks as an
 * ItemTagClickListener. ButterKnife-bound and manual view clicks arrive through
 * View.OnClickListener.
 */
public class BBSZhongCaoTagListFM extends BaseRxV4DialogFragment implements View.OnClickListener, BbsListView, ItemTagClickListener {
    /**
     * When a new name arrives and 30 entries are already stored, saveSearchHistory drops the last
     * entry first, so the list never grows past 30.
     */
    private final int SEARCH_TAG_LIMIT = 30;//搜索标签本地保存的上限
    /**
     * Preference key in the TH_BBS store under which history is kept as a Gson JSON array of
     * TagInfo.
     */
    private final String BBS_TAG_HISTORY_KEY = "bbsTagHistory";
    @BindView(R.id.rl_product_browser_tag)
    public RelativeLayout rl_product_browser_tag;//感兴趣的商品标签
    @BindView(R.id.tv_product_browser_tag)
    public TextView tv_product_browser_tag;//感兴趣的商品标签
    @BindView(R.id.v_product_browser_tag)
    public View v_product_browser_tag;//感兴趣的商品标签下面的线
    @BindView(R.id.rl_store_tag)
    public RelativeLayout rl_store_tag;//附近的门店标签
    @BindView(R.id.tv_store_tag)
    public TextView tv_store_tag;//附近的门店标签
    @BindView(R.id.v_store_tag)
    public View v_store_tag;//门店下面的线
    @BindView(xcrash.lib.R.id.title)
    public TextView title;
    @BindView(R.id.tv_search_result_title)
    public TextView tv_search_result_title;//搜索结果
    @BindView(cn.dortemex.kf.R.id.tv_cancel)
    public TextView tv_cancel;
    @BindView(com.dortemex.android.bbs.R.id.et_search)
    public EditText et_search;
    @BindView(cn.dortemex.kf.R.id.iv_delete)
    public ImageView iv_delete;
    @BindView(cn.dortemex.kf.R.id.iftv_close)
    public IconFontTextView iftv_close;//关闭
    @BindView(R.id.tv_history)
    public TextView tv_history;//历史记录
    @BindView(R.id.ll_history_container)
    public LinearLayout ll_history_container;
    @BindView(R.id.rv_history_tag)
    public RecyclerView rv_history_tag;//历史记录标签
    @BindView(R.id.rv_search_result_list)
    public RecyclerView rv_search_result_list;//搜索结果
    @BindView(R.id.rv_tags)
    public RecyclerView rv_tags;//门店/浏览商品列表
    @BindView(R.id.cl_v)
    public CoordinatorLayout cl_v;
    @BindView(R.id.ll_head)
    public LinearLayout ll_head;
    @BindView(R.id.iftv_del_history)
    public IconFontTextView iftv_del_history;//删除历史记录按钮
    @BindView(R.id.ll_search_result)
    public LinearLayout ll_search_result;
    @BindView(R.id.ll_search_null)
    public LinearLayout ll_search_null;
    @BindView(R.id.ll_browse_null)
    public LinearLayout ll_browse_null;
    /**
     * Read from the arguments with a default of 50 and passed back unchanged to onTagSelected.
     */
    public int coordX;
    public int coordY;
    /**
     * Set through setDataFromTagFM. While it is null, onTagClick does nothing: no dismiss and no
     * history save.
     */
    public AddTagCallback addTagListener;
    public CommonAlertDialog alertDialogDeleteAll; //删除全部历史记录的弹窗
    public Unbinder unbinder;
    public BbsHistoryTagAdapter historyTagAdapter;// 历史记录标签列表适配器
    public BBSZhongCaoBrowserProductsTagAdapter browseProductsTagAdapter;// 浏览商品标签列表适配器
    public BbsProductItemAdapter searchProductTagAdapter;// 搜索结果标签列表适配器
    public BbsShopAdapter shopTagAdapter;// 附近门店标签列表适配器
    public List<TagInfo> historyList;//历史记录列表
    public int intoType; //0表示添加标签，其他表示关联门店/商品
    private BbsListPresenter presenter;
    //附近商店需要的参数
    private String province;//当前省份
    private String city;//当前城市
    private String district;//当前区县
    /**
     * 1-based shop page number. getShopList(true) resets it to 1, each load-more adds one, and it
     * is sent as the pageIndex string.
     */
    private int page = 1;
    /**
     * Taken from each shop response and sent with the next page request. It is cleared to an empty
     * string on refresh.
     */
    private String rankId = "";
    private PriviRaDetailModel mCarModel;
    /**
     * 1-based search page. At 1, showProductList replaces productsData instead of appending to it.
     */
    private int searchPage = 1;
    /**
     * Search results accumulated across pages and handed whole to the search adapter after each
     * response.
     */
    private List<BBSProductItmData> productsData = new ArrayList<>();
    /**
     * Also decides which adapter rv_tags shows and whether scrolling rv_tags to the end requests
     * more shops.
     */
    private int showType = 0;// 0:选中附近的门店 1:感兴趣的商品
    private String keyWord;
    /**
     * Set to true in onDestroyView. Presenter callbacks and dismissAllowingStateLoss check it so
     * unbound views are not touched.
     */
    private boolean isDestoryView;

    /**
     * Written only by showBrowseHistoryList. Until that response arrives, the product tab and an
     * emptied search box show the empty placeholder.
     */
    public boolean hasBrowseHistory = false;
    private VirtualLayoutManager searchVirtualLayoutManager, shopVirtualLayoutManager;
    private TuhuFootAdapter mShopFootAdapter;
    private TuhuFootAdapter mSearchFootAdapter;
    private DelegateAdapter searchDelegateAdapter, shopDelegateAdapter;
    /**
     * Shops accumulated across pages. It is cleared when a non-empty page-1 response arrives.
     */
    private List<BBSShop> mShopList = new ArrayList<>();
    /**
     * Created lazily in getHistory for the delayed fold check. Its callbacks are removed and the
     * handler is dropped in onDestroyView.
     */
    private Handler mPostHandler;

    /**
     * Packs the four ints into the fragment arguments, where onViewCreated reads them back, so the
     * values survive fragment recreation.
     */
    public static BBSZhongCaoTagListFM newInstance(int coordX, int coordY, int intoType, int showType) {
        Bundle args = new Bundle();
        args.putInt("coordX", coordX);
        args.putInt("coordY", coordY);
        args.putInt("intoType", intoType);
        args.putInt("showType", showType);
        BBSZhongCaoTagListFM fragment = new BBSZhongCaoTagListFM();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reports a tab click with a fixed track id and the given label. A JSONException is rethrown
     * unchecked.
     */
    private void clickElement(String element) {
        JSONObject json = new JSONObject();
        try {
            json.put("track_id", "a1.b807.c2004.clickElement");
            json.put("content", element);
            TrackUtil.reportClickElementObject("bbs_topic_create_shopProduct_tab", json);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * While the view is alive and the search field has focus, clears the text and hides the
     * keyboard. Clearing fires onTextChanged's empty branch, which restores the default panels
     * before the dialog closes.
     */
    @Override
    public void dismissAllowingStateLoss() {
        if (!isDestoryView) {
            if (et_search != null && et_search.hasFocus()) {
                et_search.setText("");
                KeyboardUtil.hideKeyboard(et_search);
            }
        }
        super.dismissAllowingStateLoss();
    }

    /**
     * Must be called before the user taps a tag, otherwise every tag click is ignored.
     */
    public void setDataFromTagFM(AddTagCallback onTagSelectedListener) {
        this.addTagListener = onTagSelectedListener;
    }

    /**
     * Builds every adapter and list wiring. It must run before initListener, which attaches
     * listeners to the adapters created here.
     */
    public void initView(View view) {
        tv_history.getPaint().setFakeBoldText(true);
        tv_store_tag.getPaint().setFakeBoldText(true);
        tv_product_browser_tag.getPaint().setFakeBoldText(true);
        setShopOrGoodsTabStatus(showType);
        historyTagAdapter = new BbsHistoryTagAdapter(getActivity());
        browseProductsTagAdapter = new BBSZhongCaoBrowserProductsTagAdapter(getActivity());

        // Flexbox rows let history tags wrap onto as many lines as they need.
        FlexboxLayoutManager linearLayoutManager = initLayoutManager();
        rv_history_tag.setLayoutManager(linearLayoutManager);
        rv_history_tag.setHasFixedSize(true);
        rv_history_tag.setAdapter(historyTagAdapter);


        //初始化商铺
        shopVirtualLayoutManager = new VirtualLayoutManager(getActivity());
        rv_search_result_list.setLayoutManager(shopVirtualLayoutManager);
        shopDelegateAdapter = new DelegateAdapter(shopVirtualLayoutManager, true);
        shopDelegateAdapter.setHasStableIds(true);
        shopTagAdapter = new BbsShopAdapter(getActivity());
        mShopFootAdapter = new TuhuFootAdapter(getActivity(), null, shopDelegateAdapter);
        mShopFootAdapter.setTuhuFootTextStyle(true);
        shopDelegateAdapter.addAdapter(shopTagAdapter);
        shopDelegateAdapter.addAdapter(mShopFootAdapter);


        //门店/商品列表
        rv_tags.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_tags.setHasFixedSize(true);
        rv_tags.addItemDecoration(new HorizontalDividerItemDecoration.Builder(TuHuApplication.getInstance()).color(Color.parseColor("#eeeeee")).sizeResId(cn.dortemex.kf.R.dimen.margin_0dot5).marginResId(cn.dortemex.kf.R.dimen.margin_0, cn.dortemex.kf.R.dimen.margin_0).build());
        // The starting adapter follows showType from the arguments. onClick swaps it when the user
        // changes tab.
        rv_tags.setAdapter(showType == 0 ? shopDelegateAdapter : browseProductsTagAdapter);


        // Search results get their own delegate and footer, so search paging and shop paging keep
        // separate footer states.
        searchVirtualLayoutManager = new VirtualLayoutManager(getActivity());
        rv_search_result_list.setLayoutManager(searchVirtualLayoutManager);
        searchDelegateAdapter = new DelegateAdapter(searchVirtualLayoutManager, true);
        searchDelegateAdapter.setHasStableIds(true);
        searchProductTagAdapter = new BbsProductItemAdapter(getActivity());
        mSearchFootAdapter = new TuhuFootAdapter(getActivity(), null, searchDelegateAdapter);
        mSearchFootAdapter.setTuhuFootTextStyle(true);
        searchDelegateAdapter.addAdapter(searchProductTagAdapter);
        searchDelegateAdapter.addAdapter(mSearchFootAdapter);

        rv_search_result_list.setHasFixedSize(true);
        rv_search_result_list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(TuHuApplication.getInstance()).color(Color.parseColor("#eeeeee")).sizeResId(cn.dortemex.kf.R.dimen.margin_0dot5).marginResId(cn.dortemex.kf.R.dimen.margin_0, cn.dortemex.kf.R.dimen.margin_0).build());
        rv_search_result_list.setAdapter(searchDelegateAdapter);

    }

    /**
     * Returns null when the history list's layout manager is not a FlexboxLayoutManager, and
     * getHistory then skips the fold check.
     */
    private FlexboxLayoutManager getHistoryLayoutManager() {
        RecyclerView.LayoutManager layoutManager = rv_history_tag.getLayoutManager();
        if (layoutManager instanceof FlexboxLayoutManager) {
            return (FlexboxLayoutManager) layoutManager;
        }
        return null;
    }

    /**
     * Routes clicks from all four tag adapters to onTagClick and attaches load-more handlers to
     * the search list and the tab list.
     */
    private void initListener() {
        editTextListener();
        iv_delete.setOnClickListener(this);
        historyTagAdapter.setListener(this::onTagClick);
        shopTagAdapter.setListener(this::onTagClick);
        browseProductsTagAdapter.setItemTagClickListener(this);
        searchProductTagAdapter.setListener(this::onTagClick);
        rv_search_result_list.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onScrollDown() {
                super.onScrollDown();
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // The footer switches to type 34 before the next search page is requested.
                // showProductList later sets it to 17 or 51.
                mSearchFootAdapter.setFootType(34);
                getSearch(false);
            }

            @Override
            public void onScrollUp() {
                super.onScrollUp();
            }
        });
        rv_tags.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onScrollDown() {
                super.onScrollDown();
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Only the shop tab pages. Browsed products load once, so reaching the end of that
                // list requests nothing.
                if (showType == 0) {
                    mShopFootAdapter.setFootType(34);
                    getShopList(false);
                }
            }

            @Override
            public void onScrollUp() {
                super.onScrollUp();
            }
        });
    }


    /**
     * Wires live search to text changes and handles the keyboard search action.
     */
    private void editTextListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every non-empty change resets to page 1 and sends a request. Typing "ab" sends
                // one request for "a" and then one for "ab", and both responses go to
                // showProductList.
                if (!TextUtils.isEmpty(s)) {
                    iv_delete.setVisibility(View.VISIBLE);
                    keyWord = s.toString();
                    getSearch(true);
                    ll_search_result.setVisibility(View.VISIBLE);
                    cl_v.setVisibility(View.GONE);
                    rv_tags.setVisibility(View.GONE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                    ll_search_result.setVisibility(View.GONE);
                    cl_v.setVisibility(View.VISIBLE);
                    if (showType == 0 || hasBrowseHistory) {
                        rv_tags.setVisibility(View.VISIBLE);
                    } else {
                        rv_tags.setVisibility(View.GONE);
                        ll_browse_null.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The search action only hides the keyboard, since searching already runs on each text
        // change. A non-empty query returns true to consume the event, while an empty one shows a
        // tip and returns false.
        et_search.setOnEditorActionListener((v, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtil.hideKeyboard(et_search);
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    NotifyMsgHelper.showTip(getActivity(), "\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9", false);
                    return false;
                }
                return true;
            }

            return false;
        });
    }

    /**
     * Lays items out in rows that wrap to new lines, with items stretched to the line height.
     */
    private FlexboxLayoutManager initLayoutManager() {
        FlexboxLayoutManager linearLayoutManager = new FlexboxLayoutManager(getActivity());
        linearLayoutManager.setFlexDirection(FlexDirection.ROW);
        linearLayoutManager.setFlexWrap(FlexWrap.WRAP);
        linearLayoutManager.setAlignItems(AlignItems.STRETCH);
        return linearLayoutManager;
    }

    /**
     * Handles both the ButterKnife bindings and the iv_delete listener set manually in
     * initListener.
     */
    @Override
    @OnClick({cn.dortemex.kf.R.id.tv_cancel, cn.dortemex.kf.R.id.iftv_close, cn.dortemex.kf.R.id.iv_delete, R.id.iftv_del_history, R.id.rl_store_tag, R.id.rl_product_browser_tag})
    public void onClick(View v) {
        switch (v.getId()) {
            case cn.dortemex.kf.R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            case cn.dortemex.kf.R.id.iftv_close:
                dismissAllowingStateLoss();
                break;
            case cn.dortemex.kf.R.id.iv_delete:
                // Clearing the text also triggers onTextChanged's empty branch, which hides
                // iv_delete again and restores the tab area.
                et_search.setText("");
                iv_delete.setVisibility(View.GONE);
                break;
            case R.id.iftv_del_history://删除历史记录
                showDialog();
                break;
            case R.id.rl_store_tag://门店
                // Repeated rapid taps are ignored so the tab switch and the tracking report run
                // once.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                clickElement("\u9644\u8fd1\u7684\u95e8\u5e97");
                showType = 0;
                // Reattaching the shop delegate shows the shops already loaded in mShopList, and
                // no new request is sent.
                rv_tags.setAdapter(shopDelegateAdapter);
                rv_tags.setVisibility(View.VISIBLE);
                setShopOrGoodsTabStatus(showType);
                ll_browse_null.setVisibility(View.GONE);
                break;
            case R.id.rl_product_browser_tag://商品
                if (ClickUtil.isFastClick()) {
                    return;
                }
                clickElement("\u611f\u5174\u8da3\u7684\u5546\u54c1");
                showType = 1;
                // Without browse history the list is hidden and the placeholder is shown instead.
                if (hasBrowseHistory) {
                    rv_tags.setAdapter(browseProductsTagAdapter);
                    rv_tags.setVisibility(View.VISIBLE);
                    ll_browse_null.setVisibility(View.GONE);
                } else {
                    rv_tags.setVisibility(View.GONE);
                    ll_browse_null.setVisibility(View.VISIBLE);
                }
                setShopOrGoodsTabStatus(showType);
                break;
        }
    }

    /**
     * Applies a full-screen dialog style before the dialog is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, cn.dortemex.kf.R.style.Dialog_FullScreen);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the annotated fields to the inflated layout. The returned unbinder is released in
        // onDestroyView.
        View view = inflater.inflate(R.layout.act_bbs_xhs_tag, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Loads saved history from preferences and shows the container when it is non-empty.
     * setMaxLine(100) lets the layout place every tag, and 100 ms later the number of flex lines
     * is checked. For example, 20 short tags laid out on 5 lines gives more than 3, so the adapter
     * is told to fold.
     */
    private void getHistory() {
        String history = PreferenceUtil.getString(getActivity(), BBS_TAG_HISTORY_KEY, "", PreferenceUtil.SP_KEY.TH_BBS);
        historyList = getHistoryListData(history);
        if (historyList != null && !historyList.isEmpty()) {
            ll_history_container.setVisibility(View.VISIBLE);
            historyTagAdapter.setTags(historyList, true);
            FlexboxLayoutManager layoutManager = getHistoryLayoutManager();
            if (layoutManager != null) {
                layoutManager.setMaxLine(100);
                if (mPostHandler == null) {
                    mPostHandler = new Handler();
                } else {
                    mPostHandler.removeCallbacksAndMessages(this);
                }
                mPostHandler.postDelayed(() -> {
                    boolean isShow = layoutManager.getFlexLines().size() > 3;
                    historyTagAdapter.setFolded(isShow,layoutManager);
                }, 100);

            }
        } else {
            ll_history_container.setVisibility(View.GONE);
        }
        // The delete icon follows the adapter's item count rather than historyList.
        if (historyTagAdapter.getItemCount() > 0) {
            iftv_del_history.setVisibility(View.VISIBLE);
        } else {
            iftv_del_history.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters: limit check, then callback, dismiss and save. When the limit is reached, a
     * toast shows and the dialog stays open with nothing saved.
     */
    @Override
    public void onTagClick(TagInfo tagInfo, boolean isAdd) {
        if (addTagListener != null) {
            if (addTagListener.isTagLimitReached()) {
                NotifyMsgHelper.showToast(mContext, "\u6bcf\u5f20\u56fe\u7247\u53ea\u80fd\u6dfb\u52a0\u4e00\u4e2a\u6807\u7b7e");
                return;
            }
            if (addTagListener != null) {
                addTagListener.onTagSelected(tagInfo, coordX, coordY);
            }
            dismissAllowingStateLoss();
            saveSearchHistory(tagInfo);
        }
    }

    /**
     * Arguments must be read before initView, because showType picks the first adapter. The
     * presenter must exist before getShopList and getBrowseHisTory use it. The cast throws
     * ClassCastException if the host activity is not a BaseRxActivity.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            coordX = arg.getInt("coordX", 50);
            coordY = arg.getInt("coordY", 50);
            intoType = arg.getInt("intoType", 0);
            showType = arg.getInt("showType", 0);
        }
        initView(view);
        initListener();
        isDestoryView = false;

        presenter = new BbsListPresenterImpl((BaseRxActivity) getActivity(), this);
        initCarModel();
        // Saved province, city and district default to an empty string and are sent with each shop
        // request.
        province = LocationPrefs.getPp(getActivity(), "");
        city = LocationPrefs.getPc(getActivity(), "");
        district = LocationPrefs.getPd(getActivity(), "");
        // Type 0 sets up the dialog for adding a tag, and any other value sets it up for linking a
        // shop or product and hides the history container.
        if (intoType == 0) {
            title.setText("\u6dfb\u52a0\u6807\u7b7e");
            et_search.setHint("\u641c\u7d22\u4f60\u60f3\u6dfb\u52a0\u7684\u6807\u7b7e");
        } else {
            title.setText("\u5173\u8054\u95e8\u5e97/\u5546\u54c1");
            et_search.setHint("\u641c\u7d22\u4f60\u60f3\u5173\u8054\u7684\u5546\u54c1");
            ll_history_container.setVisibility(View.GONE);
        }

        // Shows the stored history, then starts the two network loads, whose results arrive later
        // through the view callbacks.
        getHistory();
        getShopList(true);
        getBrowseHisTory();
    }

    /**
     * The presenter answers through showBrowseHistoryList.
     */
    private void getBrowseHisTory() {
        presenter.getBrowseHistoryList();
    }

    /**
     * On error this shows a toast and leaves hasBrowseHistory unchanged. It does not change
     * rv_tags visibility; the flag is read on the next product-tab click or when the search text
     * is cleared.
     */
    @Override
    public void showBrowseHistoryList(List<BBSProductBrowseItemBean> list, String errorMessage) {
        if (isDestoryView) {
            return;
        } else {
            if (!TextUtils.isEmpty(errorMessage)) {
                NotifyMsgHelper.showToast(getActivity(), errorMessage);
                return;
            }
        }
        if (list == null || list.isEmpty()) {
            hasBrowseHistory = false;
        } else {
            hasBrowseHistory = true;
            browseProductsTagAdapter.setData(list);
        }
    }

    /**
     * A non-empty page 1 replaces the data and later pages append, so a second page of 20 takes
     * productsData from 20 to 40 items. An empty page 1 shows the no-result view, and an empty
     * later page sets footer type 51. The trimmed query is passed to the adapter together with the
     * items.
     */
    @Override
    public void showProductList(List<BBSProductItmData> products, String errorMessage) {
        if (isDestoryView) {
            return;
        } else {
            if (!TextUtils.isEmpty(errorMessage)) {
                NotifyMsgHelper.showToast(getActivity(), errorMessage);
                return;
            }
        }

        if (products != null && !products.isEmpty()) {
            ll_search_null.setVisibility(View.GONE);
            if (searchPage == 1) {
                productsData.clear();
            }
            mSearchFootAdapter.setFootType(17);
            productsData.addAll(products);
            searchProductTagAdapter.setItems(productsData, et_search.getText().toString().trim());
            rv_search_result_list.setVisibility(View.VISIBLE);
        } else {
            if (searchPage == 1) {
                rv_search_result_list.setVisibility(View.GONE);
                ll_search_null.setVisibility(View.VISIBLE);
            } else {
                mSearchFootAdapter.setFootType(51);
            }
        }
    }

    /**
     * A null bean is ignored. rankId is stored even when the returned shop list is empty, and a
     * non-empty page 1 clears earlier shops before appending.
     */
    @Override
    public void showShopList(BBSShopBean bbsShopBean, String errorMessage) {
        if (isDestoryView) {
            return;
        } else {
            if (!TextUtils.isEmpty(errorMessage)) {
                NotifyMsgHelper.showToast(getActivity(), errorMessage);
                return;
            }
        }
        if (bbsShopBean == null) return;
        rankId = TextUtil.nullToEmpty(bbsShopBean.getRankId());
        if (bbsShopBean.getShopList() != null && bbsShopBean.getShopList().size() > 0) {
            mShopFootAdapter.setFootType(17);
            if (page == 1) {
                mShopList.clear();
            }
            mShopList.addAll(bbsShopBean.getShopList());
            shopTagAdapter.setShops(mShopList, true);
        } else {
            // Any empty page sets footer type 68, whatever the page number.
            mShopFootAdapter.setFootType(68);
        }
    }

    /**
     * mCarModel can remain null, in which case the shop request is sent without vehicle info.
     */
    private void initCarModel() {
        mCarModel = ModelsManager.getInstance().getCurrentCar();
        if (mCarModel == null) {
            mCarModel = ModelsManager.getInstance().getCurrentCar();
        }
    }

    /**
     * Builds the shop request from location, car, paging and region fields and sends it as a JSON
     * body, 15 shops per page, sorted by distance.
     */
    @SuppressLint("AutoDispose")
    private void getShopList() {
        BBSShopPostModel postModel = new BBSShopPostModel();
        String lat = LocationHelper.getLatitude();
        String lon = LocationHelper.getLongitude();
        // If either live coordinate is empty, both are replaced by the saved latitude and
        // longitude, with an empty string as the fallback.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            lat = LocationPrefs.getLat(getContext(), "");
            lon = LocationPrefs.getLng(getContext(), "");
        }
        postModel.setLatitude(lat);
        postModel.setLongitude(lon);
        if (mCarModel != null) {
            BBSShopPostModel.VehicleInfoData vehicleInfoData = new BBSShopPostModel.VehicleInfoData();
            vehicleInfoData.setVehicleId(mCarModel.getVehicleID());
            vehicleInfoData.setBrand(mCarModel.getBrand());
            vehicleInfoData.setTid(mCarModel.getTID());
            postModel.setVehicleInfo(vehicleInfoData);
        }
        postModel.setServiceType("ALL");
        postModel.setSort("distance");
        postModel.setPageIndex("" + page);
        postModel.setPageSize("15");
        postModel.setIsMatchRegion("true");
        postModel.setCity(city);
        postModel.setProvince(province);
        postModel.setDistrict(district);
        postModel.setRankId(rankId);
        // The presenter answers through showShopList.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(postModel));
        presenter.requestShopList(requestBody);
    }

    /**
     * Creates the confirmation dialog once and reuses it. Confirming clears the stored preference,
     * the in-memory list and the adapter, then hides the container.
     */
    private void showDialog() {
        if (alertDialogDeleteAll == null) {
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
            builder.content = "\u786e\u8ba4\u5220\u9664\u5168\u90e8\u5386\u53f2\u8bb0\u5f55\uff1f";
            builder.confirmListener = dialog -> {

                // Does nothing if the host activity is no longer usable.
                if (Util.isContextInvalid(getActivity())) return;

                PreferenceUtil.putString(getContext(), BBS_TAG_HISTORY_KEY, "", PreferenceUtil.SP_KEY.TH_BBS);
                if (historyList == null) {
                    historyList = new ArrayList<>();
                }
                historyList.clear();
                historyTagAdapter.clear();
                if (ll_history_container != null) {
                    ll_history_container.setVisibility(View.GONE);
                }
                dialog.dismiss();
            };
            builder.cancelListener = dialog -> {
                if (Util.isContextInvalid(getActivity())) return;
                dialog.dismiss();
            };
            alertDialogDeleteAll = builder.create();
        }
        // Shows the dialog only when it is not already visible, so repeated taps do not stack it.
        if (alertDialogDeleteAll != null && !alertDialogDeleteAll.isShowing()) {
            alertDialogDeleteAll.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Unbinds the views, marks the view as destroyed, and drops every pending handler callback,
     * including the delayed fold check, which would otherwise reach the adapter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        isDestoryView = true;
        if (mPostHandler != null) {
            mPostHandler.removeCallbacksAndMessages(null);
            mPostHandler = null;
        }
    }


    // 标签点击后的回调接口
    public interface AddTagCallback {
        /**
         * Receives the chosen tag with the coordinates taken from the fragment arguments.
         */
        void onTagSelected(TagInfo tagInfo, int coordX, int coordY);

        /**
         * Asked before each selection; true blocks the selection and shows a toast.
         */
        boolean isTagLimitReached();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Marks the active tab's text as selected and shows only that tab's underline.
     */
    private void setShopOrGoodsTabStatus(int showType) {
        if (showType == 0) {
            tv_store_tag.setSelected(true);
            v_store_tag.setVisibility(View.VISIBLE);
            tv_product_browser_tag.setSelected(false);
            v_product_browser_tag.setVisibility(View.GONE);
        } else {
            tv_store_tag.setSelected(false);
            v_store_tag.setVisibility(View.GONE);
            tv_product_browser_tag.setSelected(true);
            v_product_browser_tag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-reads history from preferences rather than historyList, and moves a matching name to the
     * front or inserts the new tag there. With 30 stored and a new name, the last entry is dropped
     * and the new one inserted, leaving 30. historyList and the visible list are not updated here.
     */
    private void saveSearchHistory(TagInfo tagInfo) {
        ArrayList<TagInfo> searchHistoryList = getHistoryListData(PreferenceUtil.getString(getActivity(), BBS_TAG_HISTORY_KEY, "", PreferenceUtil.SP_KEY.TH_BBS));
        int position = containKeywords(searchHistoryList, tagInfo);
        if (position != -1) {
            TagInfo tempTagInfo = searchHistoryList.get(position);
            searchHistoryList.remove(position);
            // For a matched entry, a tag with no name keeps the stored object, while a named tag
            // replaces it so its newer fields are saved.
            if (tagInfo.getName() == null || tagInfo.getName().isEmpty()) {
                searchHistoryList.add(0, tempTagInfo);
            } else {
                searchHistoryList.add(0, tagInfo);
            }

        } else {
            if (searchHistoryList.size() >= SEARCH_TAG_LIMIT) {
                searchHistoryList.remove(searchHistoryList.size() - 1);
            }
            searchHistoryList.add(0, tagInfo);
        }
        PreferenceUtil.putString(getActivity(), BBS_TAG_HISTORY_KEY, new Gson().toJson(searchHistoryList), PreferenceUtil.SP_KEY.TH_BBS);
    }

    /**
     * Returns a non-null list in every case. Empty input gives an empty list, malformed JSON is
     * reported and the empty starting list is kept, and a null Gson result is swapped for a new
     * empty list.
     */
    private ArrayList<TagInfo> getHistoryListData(String history) {
        ArrayList<TagInfo> tempList = new ArrayList<>();
        if (MyCenterUtil.isNullOrEmpty(history)) {
            return tempList;
        }
        try {
            Type type = new TypeToken<List<TagInfo>>() {
            }.getType();
            tempList = new Gson().fromJson(history, type);
        } catch (JsonSyntaxException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
        if (tempList == null) {
            return new ArrayList<>();
        }
        return tempList;
    }


    //返回关键字所在位置，不包含返回-1
    private int containKeywords(ArrayList<TagInfo> allKeyword, TagInfo keywords) {
        if (allKeyword.size() > 0) {

            for (int i = 0; i < allKeyword.size(); i++) {

                if (allKeyword.get(i).getName().equals(keywords.getName())) {

                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Wraps the text in a SearchInfoParams whose other arguments are fixed.
     */
    private SearchInfoParams getParams(String text) {
        return new SearchInfoParams(0, text, "", 0, 1);
    }

    /**
     * Refresh restarts at page 1 with no rankId. Otherwise the page advances, so after two
     * load-mores page is 3.
     */
    private void getShopList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            rankId = "";
        } else {
            page += 1;
        }
        getShopList();
    }

    /**
     * Refresh sets searchPage to 1 and hides the list until results arrive. The offset field
     * carries the page number (1, 2, 3…) rather than an item count, with 20 items per page.
     */
    private void getSearch(boolean isRefresh) {
        if (isRefresh) {
            searchPage = 1;
            rv_search_result_list.setVisibility(View.GONE);
        } else {
            searchPage += 1;
        }
        BBSPushSerchPostModel postModel = new BBSPushSerchPostModel();
        postModel.setOrderType("0");
        postModel.setSearchWord(keyWord);
        BBSPushSerchPostModel.Page page = new BBSPushSerchPostModel.Page();
        page.setOffset(searchPage);
        page.setSize(20);
        postModel.setPage(page);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(postModel));
        // The presenter answers through showProductList.
        presenter.requestProductList(requestBody);
    }
}

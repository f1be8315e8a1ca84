/*
 * Shows a paged, pull-to-refresh list of question-and-answer topics for the product given by the
 * "pid" intent extra, with a product card above it and a button that opens BBSEditorActivity to
 * ask a question. onCreate reads the extras, then initView wires the refresh and load-more
 * listeners, the adapter and the exposure tracker before initData fills the card and requests the
 * first page. List requests go through getHotOrPidQAList, which reads the shared pageIndex: it is
 * reset to 1 before a refresh and advanced only after a page that returned items. Exposure is
 * checked on scroll, after a first page and on resume, and flushed on pause.
 */
package cn.DorteMex.Activity.forum;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import expose.ProductQaExposeSupport;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.forum.adapter.ProductQaAdapter;
import cn.DorteMex.Activity.forum.model.ProductInfoAll;
import cn.DorteMex.Activity.forum.model.ProductQa;
import cn.DorteMex.Activity.forum.model.TopicQaData;
import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.DorteMex.util.NetworkUtil;
import cn.dortemex.util.Util;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import login.LoginChecker;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CommonMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import org.jetbrains.annotations.Nullable;

import io.reactivex.schedulers.Schedulers;

/**
 * 说明: 问答列表，会上下滑动
 */
@Router(value = {"/bbs/topicsOnProduct"}, intParams = {"askABType"}, interceptors = {"BBS_ASK_LIST_INTERCEPTOR"})
public class BBSListActivity extends BaseRxActivity {

    @BindView(R.id.rvList)
    public XRecyclerView rvList;
    @BindView(R.id.bbs_refresh_layout)
    public SmartRefreshLayout bbs_refresh_layout;
    @BindView(R.id.back_close)
    public ImageView backClose;
    @BindView(xcrash.lib.R.id.title)
    public TextView title;
    @BindView(R.id.v_null)
    public View vNull;
    @BindView(R.id.img_more)
    public ImageView imgMore;
    @BindView(R.id.more_view)
    public LinearLayout moreView;
    @BindView(R.id.item_product)
    public RelativeLayout item_product;
    @BindView(cn.dortemex.kf.R.id.v_line)
    public View v_line;
    @BindView(R.id.tv_product)
    public TextView tv_product;
    @BindView(com.dortemex.android.bbs.R.id.img_product)
    public ImageView img_product;
    @BindView(R.id.create_qa_topic)
    public LinearLayout create_qa_topic;
    @BindView(R.id.tv_create_qa_topic)
    public TextView tvCreateQaTopic;
    @BindView(R.id.empty_bbs_data_layout)
    public EmptyViewGlobalManager emptyViewGlobalManager;

    private String pid;
    private String pName;//商品名称
    private String pUrl;//商品图片地址

    private ProductQaAdapter productQaAdapter;//数据适配器
    private ProductQaExposeSupport rvListExpose;
    // Sent unchanged to loadProductQa; -2 matches the default used when the intent has no
    // "tireABType" extra.
    private int tireABType = -2;//轮胎的分流标签

    private final int REQUEST_CODE_FOR_PUBLISH_QA = 10001;

    private final int INIT_PAGE_INDEX = 1;
    // Number of the next page to request. Trace: it starts at 1, and page 1 returning items makes
    // it 2, so load-more asks for page 2 and on success moves to 3. An empty page leaves it as is,
    // so the next load-more asks for the same page again.
    private int pageIndex = INIT_PAGE_INDEX;//问答列表的页面加载数

    private boolean isNewStyle;//是否是新样式

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bbslist);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.applyStatusBarStyle(this);
        context = this;
        // Must follow setContentView so the ids resolve, and precede initView, which touches the
        // bound views.
        ButterKnife.bind(this);
        pid = getIntent().getStringExtra("pid");
        pName = getIntent().getStringExtra("pName");
        pUrl = getIntent().getStringExtra("pUrl");
        tireABType = getIntent().getIntExtra("tireABType", -2);
        // 有商品 pid 时写入路由 key
        if (!TextUtils.isEmpty(pid))
            getIntent().putExtra("ru_key", "/bbs/topicsOnProduct");
        // initView must run first because the request started by initData uses the adapter and
        // exposure tracker it creates.
        initView();
        initData();
    }

    private void initData() {
        create_qa_topic.setVisibility(View.VISIBLE);
        title.setText("问答");
        // Fills the card from the extras, or falls back to a network lookup by pid when the name
        // or image is missing.
        setProductItem(pName, pUrl);
        getHotOrPidQAList();
    }

    private void initView() {
        moreView.setVisibility(View.GONE);
        item_product.setVisibility(View.GONE);
        bbs_refresh_layout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes the response take the first-page branch, which clears and
            // replaces the list.
            pageIndex = INIT_PAGE_INDEX;
            getHotOrPidQAList();
        });
        // Load-more keeps pageIndex, so it requests the page after the last one that returned
        // items.
        bbs_refresh_layout.setOnLoadmoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreQA();
            }
        });//加载更多
        rvList.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);
        productQaAdapter = new ProductQaAdapter(this, isNewStyle);
        productQaAdapter.setPid(pid);
        rvList.setAdapter(productQaAdapter);
        rvListExpose = new ProductQaExposeSupport();
        rvListExpose.setPid(pid);
        // Exposure is checked whenever the scroll state changes, for example when a fling settles.
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                Objects.toString(recyclerView);
                rvListExpose.checkExposure(recyclerView);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Retry from the empty view refills the card, shows the refresh header and reloads from
        // page 1.
        emptyViewGlobalManager.setNotifyListener(() -> {
            setProductItem(pName, pUrl);
            if (bbs_refresh_layout != null) {
                bbs_refresh_layout.autoRefresh(false);
            }
            pageIndex = INIT_PAGE_INDEX;
            getHotOrPidQAList();
        });
        tvCreateQaTopic.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_solid_ff270a_round_rectangle);
    }

    @SuppressLint("AutoDispose")
    private void getHotOrPidQAList() {
        // Hides the empty view before the request so a stale empty or error state is not left over
        // the list.
        emptyViewGlobalManager.bindEmptyData(false);
        // Each request asks for 15 items of page pageIndex for this pid and tireABType.
        new ProductQaDataSourceImpl().loadProductQa(tireABType, pid, pageIndex, 15, new CommonMaybeObserver<Response<TopicQaData>>() {
            @Override
            public void onResponse(@Nullable Response<TopicQaData> response) {
                // A response arriving after the activity is invalid, or a null response, shows the
                // error state instead of touching the list.
                if (!Util.isContextInvalid(BBSListActivity.this) && response != null) {
                    emptyViewGlobalManager.bindEmptyData(false);
                    TopicQaData topicQaData = response.getData();
                    List<ProductQa> ProductQaList = null;
                    if (topicQaData != null) {
                        ProductQaList = topicQaData.getResult();
                    }
                    // Above 1 means load-more: the page is passed to setData and to the tracker
                    // with true. Otherwise the adapter is cleared, the page goes to resetData and
                    // the tracker with false, and an empty first page shows the empty view.
                    if (pageIndex > INIT_PAGE_INDEX) {
                        emptyViewGlobalManager.bindEmptyData(false);
                        if (ProductQaList != null && ProductQaList.size() > 0) {
                            productQaAdapter.setData(ProductQaList);
                            rvListExpose.updateData(ProductQaList, true);
                            pageIndex++;
                        }
                    } else {
                        productQaAdapter.clearData();
                        if (ProductQaList != null && ProductQaList.size() > 0) {
                            productQaAdapter.resetData(ProductQaList);
                            rvListExpose.updateData(ProductQaList, false);
                            pageIndex++;
                        } else {
                            emptyViewGlobalManager.bindEmptyData(true, 14);
                        }
                        // Posting defers the exposure check until the RecyclerView has laid out
                        // the new rows.
                        rvList.post(() -> exposeVisibleItems());
                    }
                    bbs_refresh_layout.finishRefresh();
                } else {
                    setBBSError();
                }
                // Both indicators are stopped on every path, including the error path, so the
                // spinners never hang.
                bbs_refresh_layout.finishRefresh();
                bbs_refresh_layout.finishLoadmore();
            }

            private void exposeVisibleItems() {
                rvListExpose.checkExposure(rvList);
            }
        });
    }

    /**
     * 跳入编辑器页面
     */
    private void jumpToEdit(int index) {
        // Without network the tap does nothing; the click event is not tracked.
        if (!NetworkUtil.isNetworkAvailable(BBSListActivity.this)) {
            return;
        }
        EventTracker.getInstance().trackElementClick("clickElement", "bbs_board_create_ask_post", null, null);
        // The click is tracked before the login check, so it is recorded even when login is
        // required and the editor is not opened.
        if (LoginChecker.getInstance().needLogin(this)) {
            return;
        }
        if (TextUtils.isEmpty(pid)) {
            NotifyMsgHelper.showMessageWithGravity(this, "信息有误重新加载", false, 17);
        }
        Bundle bundle = new Bundle();
        // Receives the index passed by onClick, 8 for the create button.
        bundle.putInt("type", index);
        bundle.putString("pid", pid);
        bundle.putString("pName", pName);
        bundle.putString("pUrl", pUrl);
        bundle.putString("sourceElement", "问问题");
        Intent intent = new Intent(BBSListActivity.this, BBSEditorActivity.class);
        intent.putExtras(bundle);
        // The editor's result comes back to onActivityResult under REQUEST_CODE_FOR_PUBLISH_QA.
        startActivityForResult(intent, REQUEST_CODE_FOR_PUBLISH_QA);
    }

    /**
     * 设置一个商品卡片信息
     *
     * @param name 商品名称
     * @param url  商品图片
     */
    private void setProductItem(String name, String url) {
        // Both name and image URL must be non-empty to draw the card locally; otherwise the card
        // data is fetched by pid.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)) {
            item_product.setVisibility(View.VISIBLE);
            tv_product.setText("" + name);
            ImageLoader2.withActivity(this)
                    .disableMemoryCache()
                    .loadWithErrorAndSize(cn.dortemex.kf.R.drawable.lable_zhanwei, cn.dortemex.kf.R.drawable.lable_zhanwei,
                            url + "", img_product);
        } else {
            getProductInfo(pid);
        }
    }

    private boolean weatherToFinish() {
        return isFinishing();
    }

    @OnClick({R.id.back_close, R.id.create_qa_topic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_close:
                finish();
                break;
            case R.id.create_qa_topic:
                jumpToEdit(8);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for the publish request carrying extras is handled; a cancelled editor
        // with no data is ignored.
        if (requestCode == REQUEST_CODE_FOR_PUBLISH_QA && data != null && data.getExtras() != null) {
            String topicId = data.getExtras().getString("topicId", "");
            int id = TextUtil.parseIntSafe(topicId);
            // Only a topicId that parses to a value above 0 counts as a publish, showing a toast
            // and refreshing the list; other values are silently ignored.
            if (id > 0) {
                NotifyMsgHelper.showToast(this, "发布成功，问题已发送给买过的用户");
                if (bbs_refresh_layout != null) {
                    bbs_refresh_layout.autoRefresh(true);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Flushes exposure data gathered while the page was visible.
        rvListExpose.flush();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bbs_refresh_layout != null) {
            // Every return to the page refreshes the list and rechecks exposure after layout.
            bbs_refresh_layout.autoRefresh(false);
            rvList.post(() -> rvListExpose.checkExposure(rvList));
        }
    }

    @SuppressLint("AutoDispose")
    private void getProductInfo(String pid) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("pid", pid);
        // The request runs on the io scheduler and delivers on the main thread, and
        // bindUntilEvent(DESTROY) stops delivery after the activity is destroyed.
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getProductInfoByPid(map)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ProductInfoAll>() {
            @Override
            public void onResponse(boolean success, ProductInfoAll productInfoAll) {
                if (success && productInfoAll != null && productInfoAll.getData() != null) {
                    // Caching the fetched name and image in the fields lets a later retry call
                    // setProductItem(pName, pUrl) draw the card without fetching again.
                    pName = productInfoAll.getData().getDisplayName();
                    pUrl = productInfoAll.getData().getImage();
                    item_product.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(pName)) {
                        tv_product.setText("" + pName);
                    }
                    if (!TextUtils.isEmpty(pUrl)) {
                        ImageLoader2.withActivity(BBSListActivity.this)
                                .loadWithErrorAndSize(cn.dortemex.kf.R.drawable.lable_zhanwei, cn.dortemex.kf.R.drawable.lable_zhanwei,
                                        pUrl + "", img_product);
                    }
                } else {
                    // A failed or empty lookup hides the card rather than showing placeholders.
                    item_product.setVisibility(View.GONE);
                }
            }
        });
    }

    // Load-more is the same request; pageIndex alone decides which page is fetched.
    private void loadMoreQA() {
        getHotOrPidQAList();
    }

    // Switches the empty view to its error state; also called for a null response.
    public void setBBSError() {
        emptyViewGlobalManager.bindEmptyData(true, 19);
    }
}

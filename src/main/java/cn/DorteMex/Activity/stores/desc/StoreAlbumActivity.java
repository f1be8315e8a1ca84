/*
 * Shows a shop's images in a two-column grid with two tabs, shop album and comment images, each
 * backed by its own StoreAlbumAdapter that is swapped into the same RecyclerView. initData posts a
 * JSON page request with shop id, page number and page size. Each reply replaces the album
 * adapter's data; comment images are replaced on page 1 and appended on later pages. Paging runs
 * only on the comment tab: onScrolled records the last fully visible cell, and when scrolling goes
 * idle at the end, onLoadMore advances pageNum. isLoading keeps tab clicks and load-more from
 * starting a request while one is pending, and noMoreCommentImage stops paging once an empty
 * comment page arrives.
 */
package cn.DorteMex.Activity.stores.desc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.TypedLabel;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.stores.desc.adapter.StoreAlbumAdapter;
import cn.DorteMex.Activity.stores.detail.widget.HorizontalDividerItemDecoration;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.store.ShopImageAlbumBean;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.LoadingDialogs;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.util.Util;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.scheduler.MainScheduler;

import app.browsehistory.RequestBodyUtil;

import schedulers.RxSchedulers;

@Router(value = "/shopDetail/photos", interceptors = {"RN_SHOP_IMG_LIST"})
public class StoreAlbumActivity extends BaseRxActivity {

    // The page size goes into the JSON body as the string "10", while pageNum goes in as an int.
    private final static String PAGE_SIZE = "10";
    private RecyclerView mGridView;
    private StoreAlbumAdapter mAlbumAdapter;
    private StoreAlbumAdapter mCommentAdapter;
    private boolean isComment;
    // This holds the adapter position of the last completely visible cell, and it is updated only
    // while the comment tab is active.
    private int lastVisibleItem;
    private RelativeLayout rlComment;

    private View viewDownComment;
    private View viewDownShop;
    private TextView tvComment;
    private TextView tvShopAlbum;
    private RelativeLayout rlShopAlbum;
    // This is the current comment page; both tab clicks reset it to 1, and onLoadMore increments
    // it before requesting.
    private int pageNum = 1;
    // Set when a reply carries a null or empty comment list; it blocks further load-more until a
    // page 1 request clears it.
    private boolean noMoreCommentImage = false;
    private String mShopId;

    @SuppressLint("AutoDispose")
    private void initData(int page) {
        // Starting over from page 1 re-enables paging for comment images.
        if (page == 1) {
            noMoreCommentImage = false;
        }
        // This is set before the request is built and cleared only in onResponse or onError, so
        // the tab clicks and onLoadMore ignore input in between.
        isLoading = true;
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("shopId", mShopId);
        params.put("pageSize", PAGE_SIZE);
        RequestBody body = RequestBodyUtil.buildJsonBody(params, MediaType.parse("application/json; charset=utf-8"));
        // Work runs on the io scheduler and results arrive on the main thread; the subscription is
        // bound to the DESTROY event, so no callbacks touch the views after the activity is
        // destroyed.
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getStoreAlbumData(body)
                .subscribeOn(RxSchedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<ShopImageAlbumBean>>() {
                    @Override
                    public void onResponse(
                            boolean cacheData,
                            Response<ShopImageAlbumBean> response
                    ) {
                        showDialog(false);
                        isLoading = false;
                        // With a null response or null data, the dialog is still dismissed and
                        // loading is cleared, but both adapters keep their current contents.
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        mAlbumAdapter.setData(response.getData().getShopImgs());
                        // Page 1 replaces the comment list and shows the comment tab only when it
                        // has images; for example, a first load with zero comment images hides the
                        // tab entirely.
                        if (page == 1) {
                            mCommentAdapter.setData(response.getData().getCommendImgs());
                            if (response.getData().getCommendImgs() != null && !response.getData().getCommendImgs().isEmpty()) {
                                rlComment.setVisibility(View.VISIBLE);
                            } else {
                                rlComment.setVisibility(View.GONE);
                            }
                        } else {
                            mCommentAdapter.addData(response.getData().getCommendImgs());
                        }
                        // 后端返回空列表,代表没有图片了
                        if (response.getData().getCommendImgs() == null || response.getData().getCommendImgs().isEmpty()) {
                            noMoreCommentImage = true;
                        }
                    }

                    @Override
                    public void onError(
                            @NonNull Throwable e
                    ) {
                        // On failure the dialog is dismissed and isLoading cleared so the next
                        // scroll or tab click can request again; pageNum keeps the value it was
                        // advanced to.
                        super.onError(e);
                        showDialog(false);
                        isLoading = false;
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        // The loading dialog appears as soon as the request is subscribed, and
                        // both callbacks above dismiss it.
                        showDialog(true);
                    }
                });
    }

    private void initView() {
        mGridView = (RecyclerView) findViewById(R.id.gv_store_album);
        viewDownComment = findViewById(R.id.view_down_comment);
        viewDownShop = findViewById(R.id.view_down_shop);
        tvComment = (TextView) findViewById(R.id.tv_img_title_comment);
        tvShopAlbum = (TextView) findViewById(R.id.tv_img_title_shop);
        rlComment = (RelativeLayout) findViewById(R.id.rl_shop_comment);
        rlShopAlbum = (RelativeLayout) findViewById(R.id.rl_shop_album);
        mAlbumAdapter = new StoreAlbumAdapter(this);
        mCommentAdapter = new StoreAlbumAdapter(this);
        StoreAlbumAdapter.ItemClickListener itemClickListener = new StoreAlbumAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Both adapters share this listener, so the list is chosen by the current tab; the
                // tapped index is forwarded as ItemPosition so the viewer opens on that image.
                ArrayList<String> imgList = null;
                if (isComment) {
                    imgList = (ArrayList<String>) mCommentAdapter.getData();
                } else {
                    imgList = (ArrayList<String>) mAlbumAdapter.getData();
                }
                if (imgList == null || imgList.isEmpty()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(StoreAlbumActivity.this, PhotoViewUI.class);
                intent.putExtra("image", imgList);
                intent.putExtra("isFullSize", true);
                intent.putExtra("ItemPosition", postion);
                intent.putExtra("isFromStoreAlbumList", true);
                startActivity(intent);
            }
        };
        mAlbumAdapter.setOnItemClickListener(itemClickListener);
        mCommentAdapter.setOnItemClickListener(itemClickListener);
        findViewById(cn.dortemex.kf.R.id.btn_back).setOnClickListener(v -> {
            onBackPressed();
        });
        GridLayoutManager mGridViewLayoutManger = new GridLayoutManager(this, 2);
        mGridView.setLayoutManager(mGridViewLayoutManger);
        mGridView.setHasFixedSize(true);
        // This is a transparent divider with zero margins, so cells are spaced without a visible
        // line.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration
                .Builder(TuHuApplication.getInstance())
                .color(Color.parseColor("#00000000"))
                .marginResId(cn.dortemex.kf.R.dimen.margin_0, cn.dortemex.kf.R.dimen.margin_0)
                .build();
        mGridView.addItemDecoration(decoration);
        mGridView.setAdapter(mAlbumAdapter);
        mGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(
                    @androidx.annotation.NonNull @NotNull RecyclerView recyclerView,
                    int newState
            ) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll events arriving after the activity becomes invalid are ignored.
                if (Util.isContextInvalid(StoreAlbumActivity.this)) {
                    return;
                }
                if (!isComment) {
                    return;
                }
                int totalItemCount = mGridViewLayoutManger.getItemCount();
                // Example: with 20 cells and the last fully visible at index 19, 19 + 1 >= 20
                // triggers onLoadMore once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) >= totalItemCount && !noMoreCommentImage) {
                    onLoadMore();
                }
            }

            @Override
            public void onScrolled(
                    @androidx.annotation.NonNull @NotNull RecyclerView recyclerView,
                    int dx,
                    int dy
            ) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isComment) {
                    return;
                }
                lastVisibleItem = mGridViewLayoutManger.findLastCompletelyVisibleItemPosition();
            }
        });
        rlShopAlbum.setOnClickListener(v -> {
            // Fast repeat taps and taps during a pending request are dropped, so the tab and page
            // state cannot change mid-request.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (isLoading) {
                return;
            }
            // Switching tabs restarts from page 1, and that request reloads both the album and the
            // first comment page.
            processListChange(false);
            pageNum = 1;
            initData(1);
        });
        rlComment.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (isLoading) {
                return;
            }
            processListChange(true);
            pageNum = 1;
            initData(1);
        });
    }

    private boolean isLoading = false;

    private void onLoadMore() {
        if (isLoading) {
            return;
        }
        // pageNum is advanced before the request, so it always equals the page most recently
        // requested.
        pageNum++;
        initData(pageNum);
    }

    private void processListChange(boolean isComment) {
        this.isComment = isComment;
        // INVISIBLE keeps the hidden indicator's space, so the tab layout does not shift when
        // switching.
        viewDownShop.setVisibility(isComment ? View.INVISIBLE : View.VISIBLE);
        viewDownComment.setVisibility(isComment ? View.VISIBLE : View.INVISIBLE);
        tvComment.setTextColor(Color.parseColor(isComment ? "#ff270a" : "#050912"));
        tvShopAlbum.setTextColor(Color.parseColor(isComment ? "#050912" : "#ff270a"));
        // Swapping the adapter changes the grid contents immediately; the data of both adapters is
        // kept between switches.
        mGridView.setAdapter(isComment ? mCommentAdapter : mAlbumAdapter);
    }

    // Receives sticky TypedLabel events on the main thread; when isBasicType is true and the album
    // grid is missing or empty, it requests page 1 again.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void netStatusChanged(TypedLabel typedLabel) {
        if (typedLabel == null) {
            return;
        }
        if (typedLabel.isBasicType()) {
            if (mAlbumAdapter == null || mAlbumAdapter.getItemCount() == 0) {
                initData(1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_album);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.applyStatusBarStyle(this);
        mShopId = getIntent().getStringExtra("shopId");
        // Without a shop id the activity finishes before building views or sending any request.
        if (TextUtils.isEmpty(mShopId)) {
            finish();
            return;
        }
        initView();
        initData(1);
        // Registration happens only after the views and adapters exist and the first request has
        // been sent.
        ObjectRegistrar.registerIfAbsent(this);
    }

    @Override
    protected void onDestroy() {
        // The unregister call is guarded so an activity that was never registered is not
        // unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private Dialog mDialog;

    // The dialog is created lazily; it is shown or dismissed only when its state differs from the
    // one requested, and nothing happens once the context is invalid.
    public void showDialog(boolean is) {
        if (mDialog == null) {
            mDialog = LoadingDialogs.createLoadingDialog(this);
        }
        if ((mDialog == null) || Util.isContextInvalid(this)) {
            return;
        }
        if (is) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } else {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }
}

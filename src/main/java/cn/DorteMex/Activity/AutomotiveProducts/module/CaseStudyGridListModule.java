/*
 * Shows case-study topics as a two-column grid under a pull-to-refresh header, with further pages
 * loaded through a load-more helper built with this module as its callback. Creation and refresh
 * both reset the mLastTopicId cursor and start loading. Each reqLoad sends the pid, the last topic
 * id seen and a fixed flag. A successful page moves the cursor to the id of its last topic and
 * appends its topics as CaseStudyGridListCell cells, and page 1 clears the grid first. Tapping a
 * cell opens its route and reports a click event.
 */
package cn.DorteMex.Activity.AutomotiveProducts.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CaseStudyBean;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CaseStudyBeanData;
import cn.DorteMex.Activity.AutomotiveProducts.View.CaseStudyGridListView;
import cn.DorteMex.Activity.AutomotiveProducts.cell.CaseStudyGridListCell;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.json.CustomCellDataParser;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.container.GridContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.Status;
import com.dortemex.ui.component.refresh.PullRefreshContainer;
import com.dortemex.ui.component.refresh.RefreshListener;
import com.dortemex.ui.component.support.ClickService;
import com.dortemex.ui.component.helper.GuessULikeView;
import com.dortemex.ui.component.helper.LoadCallback;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.CarGoodsInfoFMService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseStudyGridListModule extends BaseModule implements LoadCallback {

    private PullRefreshContainer refreshContainer;
    private BaseContainer gridContainer;
    private GuessULikeView loadSupport;
    /**
     * Holds the index passed to the latest reqLoad, so the click event reports the page requested
     * last, not the page the tapped item came from.
     */
    private int mPageIndex;

    /**
     * Paging cursor: null asks for the first page, and afterwards it holds the id of the last
     * topic received.
     */
    private Integer mLastTopicId;
    /**
     * Read once in initModule; if the bundle has no pid, null is sent in every request.
     */
    private String mPid;
    private CustomCellDataParser<CaseStudyBean> objectCustomCellDataParser=new CustomCellDataParser<>(this);

    public CaseStudyGridListModule(Context context, @NonNull @NotNull ModuleBridge bridge, @NonNull @NotNull ModuleConfig config) {
        super(context, bridge, config);
    }

    @Override
    public void initModule(CellRegistry registry) {
        // The name registered here must match the type string given to parseCellListFromT in
        // reqLoad, or no cells are built.
        registry.registerCell("CaseStudyGridListCell", CaseStudyGridListCell.class,CaseStudyGridListView.class);

        refreshContainer = createPullRefreshHeader(new RefreshListener() {
            @Override
            public void onRefresh() {
                CaseStudyGridListModule.this.onPageRefresh();
            }
        });
        // The refresh header is added before the grid.
        addContainer(refreshContainer, true);

        gridContainer = new BaseContainer.Builder("container-grid", this, "1")
                .setStyle(new GridContainer.GridConfig.GridConfigBuilder()
                        .setColumn(2)
                        .build())
                .build();
        addContainer(gridContainer, true);

        loadSupport = new GuessULikeView(this);
        addLoadMoreSupport(loadSupport);

        mPid=getDataCenter().getBundle().getString("pid");
        // The click handler is the same for every cell; clicks on other cell types, or on cells
        // without CaseStudyBean data, do nothing.
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int position) {
                if (cell instanceof CaseStudyGridListCell && cell.getT() instanceof CaseStudyBean) {
                    CaseStudyBean t = (CaseStudyBean) cell.getT();
                    // The fast-click check comes before navigation, so a quick double tap neither
                    // opens the route twice nor tracks twice.
                    if (StringUtils.isFastClick()) {
                        return;
                    }
                    // Navigation runs before the event is built, so a JSONException only drops the
                    // tracking event and the page still opens.
                    RouterNavigator.build(t.getRoute()).open(getContext());
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("pageUrl", "/autoproduct/case");
                        jsonObject.put("itemIndex", cell.getPositionInParent());
                        jsonObject.put("clickUrl", t.getRoute());
                        jsonObject.put("itemType", "案例模块");
                        jsonObject.put("pageIndex", mPageIndex);
                        jsonObject.put("PID", mPid);
                        jsonObject.put("productCode", getDataCenter().getBundle().getString("productCode"));
                        EventTracker.getInstance().trackEvent("clickListing", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mLastTopicId=null;
        // The grid shows a placeholder and loading state until the first page arrives and page 1
        // clears it.
        gridContainer.togglePlaceHolder(true,new JsonObject());
        gridContainer.setLoadingStatus(Status.LoadingStatus.LOADING,false);
        loadSupport.loadStart(true);
    }

    @Override
    public void onPageRefresh() {
        super.onPageRefresh();
        // The cursor and cells are cleared before loading so the refresh starts again from the
        // first topic.
        mLastTopicId=null;
        gridContainer.clear();
        gridContainer.setLoadingStatus(Status.LoadingStatus.LOADING,false);
        loadSupport.loadStart(true);
    }

    @SuppressLint("AutoDispose")
    @Override
    public void reqLoad(int pageIndex, int pageSize) {
        mPageIndex=pageIndex;

        HashMap<Object, Object> data = new HashMap<>();
        data.put("pid", mPid);
        // The server pages by cursor: pageIndex and pageSize are not sent, only the last topic id,
        // which is null on the first page.
        data.put("lastTopicId", mLastTopicId);
        data.put("carefullyChosenFlg", false);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(data));
        RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getCaseStudyList(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseMaybeObserver<Response<CaseStudyBeanData>>(null) {
                    @Override
                    protected void onResponse(boolean fromCache, Response<CaseStudyBeanData> dataResponse) {
                        if (dataResponse!=null&&dataResponse.isSuccessful()){
                            // Refresh is finished here on success, and in the else branch below on
                            // failure or a null response.
                            refreshContainer.completeRefresh();
                            // Page 1 clears the placeholder from onCreated or any cells left from
                            // an earlier load.
                            if (pageIndex==1){
                                gridContainer.clear();
                            }
                            if (dataResponse.getData()!=null&&dataResponse.getData().getTopicList()!=null&&dataResponse.getData().getTopicList().size()>0){
                                List<CaseStudyBean> list = dataResponse.getData().getTopicList();
                                int size = list.size();
                                // The cursor moves before the cells are parsed, so it still
                                // advances when parsing yields no cells. For example, a page
                                // ending with topic 57 makes the next request send lastTopicId 57.
                                mLastTopicId=list.get(size-1).getId();
                                List<BaseCell> baseCells = parseCellListFromT(objectCustomCellDataParser, list, "CaseStudyGridListCell");
                                if (baseCells!=null&&baseCells.size()>0){
                                    gridContainer.setLoadingStatus(Status.LoadingStatus.SUCCESS,false);
                                    gridContainer.addCells(baseCells);
                                    // The limit of 10 is fixed and does not depend on pageSize. A
                                    // page of 7 topics ends paging with loadEndWithTotal, while a
                                    // page of exactly 10 calls loadEnd and allows another page.
                                    if (size<10){
                                        loadSupport.loadEndWithTotal(true,1);
                                    }else {
                                        loadSupport.loadEnd(true);
                                    }
                                }else {
                                    // A non-empty list that yields no cells marks the grid empty,
                                    // and load more is ended so the next page can be requested.
                                    gridContainer.setLoadingStatus(Status.LoadingStatus.EMPTY,false);
                                    loadSupport.loadEnd(true);
                                }
                            }else {
                                // A successful response with no topics marks everything loaded,
                                // and the grid's loading status is left as it was.
                                loadSupport.setLoadedAll();
                            }
                        }else {
                            // An empty grid shows the failed state instead of loading for ever.
                            refreshContainer.completeRefresh();
                            gridContainer.setLoadingStatus(Status.LoadingStatus.FAIL,false);
                            // loadEnd(false) reports the failed page to the load-more helper.
                            loadSupport.loadEnd(false);
                        }
                    }
                });
    }

    @Override
    public void updateLoadingMoreStatus(Status.LoadingMoreStatus loadingMoreStatus) {
        setLoadMoreStatus(loadingMoreStatus);
        // Once load-more reports DONE, an empty grid switches to its empty state; otherwise the
        // module is made visible.
        if (loadingMoreStatus==Status.LoadingMoreStatus.DONE){
            if (gridContainer.getItemCount()==0){
                gridContainer.setLoadingStatus(Status.LoadingStatus.EMPTY,false);
            }else {
                setVisible(true);
            }
        }
    }

}

/*
 * Module that shows the list of comments still waiting after a review is saved. initModule
 * registers the cell type and builds one linear container. On each resume that is not throttled,
 * the module requests page 1 of the waiting list and shows a single EvaluateSuccessMoreCell
 * holding the whole response data. It hides itself when the result is empty, when the request
 * fails, or when any cell posts NO_CHILD_ITEM.
 */
package cn.DorteMex.Activity.evaluation.module;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import cn.DorteMex.Activity.Address.DoubleEntryMapFactory;
import cn.DorteMex.Activity.OrderCenterCore.bean.EvaluateAlreadyData;
import cn.DorteMex.Activity.evaluation.view.EvaluateSuccessMoreView;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.ClickUtil;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;

import java.util.ArrayList;
import java.util.HashMap;

import com.dortemex.ui.component.json.CustomCellDataParser;
import com.dortemex.ui.component.binding.CellRegistry;

import cn.dortemex.baseutility.util.JsonUtil;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CommentSuccessService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;

import schedulers.RxSchedulers;
import app.scheduler.MainScheduler;

/**
 * 评价列表 保存成功页面
 * 模块名：EvaluateMoreModule
 * 类型：EvaluateSuccessMoreCell
 * */
public class EvaluateMoreModule extends BaseModule {

    /**
     * Event key shared with EvaluateSuccessMoreCell.setModuleGone; the post and the observer only
     * connect while both sides use the same string.
     */
    public static String NO_CHILD_ITEM="no_child_item";

    /**
     * Set in initModule and read by requestList through getMainContainer, so requestList must not
     * run before initModule.
     */
    private BaseContainer mMainContainer;

    public EvaluateMoreModule(Context context, @NonNull ModuleBridge bridge, @NonNull ModuleConfig config) {
        super(context, bridge, config);
    }

    @Override
    public void initModule(CellRegistry registry) {
        registry.registerCellType("EvaluateSuccessMoreCell", EvaluateSuccessMoreCell.class, EvaluateSuccessMoreView.class);

        // Container type "container-linear" with id "0". The default background style is assigned
        // before build so the built container carries it.
        BaseContainer.ContainerBuilder containerBuilder = new BaseContainer.ContainerBuilder("container-linear", this, "0");
        BackgroundStyle.DefaultStyleBuilder styleBuilder = new BackgroundStyle.DefaultStyleBuilder();
        BackgroundStyle style = new BackgroundStyle(styleBuilder);
        containerBuilder.container.style = style;

        mMainContainer = containerBuilder.build();
        addContainer(mMainContainer, true);

    }

    @Override
    public void onCreated() {
        super.onCreated();
        // 子项没有数据时隐藏当前模块
        observeEventData(NO_CHILD_ITEM, Boolean.class, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The posted Boolean is ignored: any NO_CHILD_ITEM event hides the module, even
                // one carrying false. A later successful request can show the module again through
                // setVisible(true).
                setVisible(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded only when ClickUtil.isFastClickWithin(1000L) returns false, so a
        // resume that ClickUtil treats as too quick skips the request.
        if (!ClickUtil.isFastClickWithin(1000L)){
            requestList();
        }
    }


    /**
     * 获取待评论列表
     * */
    @SuppressLint("AutoDispose")
    public void requestList(){
        // Only the first page is asked for, with channel "App". The map is serialized to JSON and
        // sent as an application/json UTF-8 body.
        HashMap<String, String> parameters = DoubleEntryMapFactory.create("pageIndex", "1", "channel", "App");
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(parameters));
        // The network call runs on the io scheduler and its result is delivered on the main
        // thread, which setVisible and updateCells need.
        RetrofitManager.getInstance(9).createService(CommentSuccessService.class)
                .postSelectCommentList("/cl-order-site/comment/getWaitingCommentList", body)
                .subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread())
                .compose(BaseObserverSchedulers.applySchedulers(getContext()))
                .subscribe(new BaseObserver<Response<EvaluateAlreadyData>>() {
                    @Override
                    public void onResponse(boolean b, Response<EvaluateAlreadyData> response) {
                        // Each link is checked in turn. For example, a successful response whose
                        // results list has size 0 falls to the else branch and hides the module.
                        if (b && response!=null && response.getData()!=null && response.getData().getResults()!=null && !response.getData().getResults().isEmpty()){
                            setVisible(true);
                            ArrayList<BaseCell> list = new ArrayList<>();
                            // The whole EvaluateAlreadyData becomes one cell, so the items inside
                            // results are laid out by EvaluateSuccessMoreView, not as separate
                            // cells.
                            list.add(parseCellFromT(new CustomCellDataParser<>(EvaluateMoreModule.this), response.getData(), "EvaluateSuccessMoreCell"));
                            getMainContainer(EvaluateMoreModule.this).updateCells(list);
                        } else {
                            setVisible(false);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the module is hidden
                        // so no stale list stays on screen.
                        super.onError(e);
                        setVisible(false);
                    }
                });
    }


    /**
     * Static accessor that lets the anonymous observer reach this module's container.
     */
    public static BaseContainer getMainContainer(EvaluateMoreModule module) {
        return module.mMainContainer;
    }
}

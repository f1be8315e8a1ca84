/*
 * Module that shows the share block after a review is saved and opens the comment detail page on
 * request. initModule registers the cell type, builds one linear container and listens for the
 * "checkDetail" event that EvaluateSuccessShareCell posts. onCreated sends a single share-info
 * request, so the data is not reloaded on resume. The request uses the productCommentId and
 * shopCommentId page arguments, and any response data is shown as one EvaluateSuccessShareCell.
 */
package cn.DorteMex.Activity.evaluation.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import cn.DorteMex.Activity.evaluation.model.EvaluateShareInfoModuleBean;
import cn.DorteMex.Activity.evaluation.view.EvaluateSuccessShareView;
import cn.DorteMex.domain.Response;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;

import app.router3.Router2;

import java.util.ArrayList;
import java.util.HashMap;

import app.util2.GsonUtils2;

import com.dortemex.ui.component.json.CustomCellDataParser;
import com.dortemex.ui.component.binding.CellRegistry;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CommentSuccessService;
import net.tsz.afinal.http.RetrofitManager;

import schedulers.RxSchedulers;
import app.scheduler.MainScheduler;

/**
 * 评价列表 保存成功页面
 * 模块名：EvaluateShareModule
 * 类型：EvaluateSuccessShareCell
 * */
public class EvaluateShareModule extends BaseModule {


    /**
     * Built in initModule and filled by requestShareInfo, which onCreated calls after initModule.
     */
    private BaseContainer mMainContainer;

    public EvaluateShareModule(Context context, @NonNull ModuleBridge bridge, @NonNull ModuleConfig config) {
        super(context, bridge, config);
    }

    @Override
    public void initModule(CellRegistry registry) {
        registry.registerCellType("EvaluateSuccessShareCell", EvaluateSuccessShareCell.class, EvaluateSuccessShareView.class);

        BaseContainer.ContainerBuilder containerBuilder = new BaseContainer.ContainerBuilder("container-linear", this, "0");
        BackgroundStyle.DefaultStyleBuilder styleBuilder = new BackgroundStyle.DefaultStyleBuilder();
        BackgroundStyle style = new BackgroundStyle(styleBuilder);
        containerBuilder.container.style = style;

        mMainContainer = containerBuilder.build();
        addContainer(mMainContainer, true);
        //点击查看我的评价
        observeEventData("checkDetail", Boolean.class, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Bundle bundle = new Bundle();
                // The shop comment id takes priority. With shopCommentId "A" and productCommentId
                // "B", the bundle gets commentId "A" and intotype "md". With shopCommentId empty,
                // it gets commentId "B" and intotype "cp", or commentId "" if both are missing.
                if (!TextUtils.isEmpty(getDataCenter().getArguments().getString("shopCommentId",""))){
                    bundle.putString("commentId",getDataCenter().getArguments().getString("shopCommentId",""));
                    bundle.putString("intotype", "md");
                }else{
                    bundle.putString("commentId",getDataCenter().getArguments().getString("productCommentId",""));
                    bundle.putString("intotype", "cp");
                }
                // Both flags are always set to true, whichever id was chosen.
                bundle.putBoolean("shareComment",true);
                bundle.putBoolean("AlreadyEvaluate",true);
                // Opens the accessoryCommentDetail route with request code 0 and the push-left
                // enter and exit animations, started from mContext.
                Router2.fromUrl(FilterRouterAtivityEnums.accessoryCommentDetail.getFormat())
                        .withBundle(bundle)
                        .withRequestCode(0)
                        .withTransition(R.anim.push_left_in, R.anim.push_left_out)
                        .start(mContext);
            }
        });

    }

    @Override
    public void onCreated() {
        super.onCreated();
        requestShareInfo();
    }


    /**
     * 请求评价分享信息
     * */
    @SuppressLint("AutoDispose")
    public void requestShareInfo(){
        // Each id is added only when it is non-empty, so with both arguments missing the request
        // body is an empty JSON map.
        HashMap<String, String> parameters = new HashMap<>();
        String productCommentId = getDataCenter().getArguments().getString("productCommentId", "");
        String shopCommentId = getDataCenter().getArguments().getString("shopCommentId", "");
        if (!TextUtils.isEmpty(productCommentId)){
            parameters.put("productCommentId",productCommentId);
        }
        if (!TextUtils.isEmpty(shopCommentId)){
            parameters.put("shopCommentId",shopCommentId);
        }
        // Runs on the io scheduler and delivers on the main thread, like
        // EvaluateMoreModule.requestList.
        RetrofitManager.getInstance(9).createService(CommentSuccessService.class)
                .getEvaluateShareInfo(GsonUtils2.toRequestBody(parameters))
                .subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread())
                .compose(BaseObserverSchedulers.applySchedulers(getContext()))
                .subscribe(new BaseObserver<Response<EvaluateShareInfoModuleBean>>() {
                    @Override
                    public void onResponse(boolean b, Response<EvaluateShareInfoModuleBean> response) {
                      // Visibility is set before the response is checked, so a null response or
                      // null data leaves the module visible with no cells.
                      setVisible(true);
                        ArrayList<BaseCell> list = new ArrayList<>();
                      if (response!=null){
                           if (response.getData() != null){
                               // The whole response data becomes one cell, and its fields are laid
                               // out by EvaluateSuccessShareView.
                               list.add(parseCellFromT(new CustomCellDataParser<>(EvaluateShareModule.this), response.getData(), "EvaluateSuccessShareCell"));
                           }
                      }
                        // The list passed to the container can be empty, in which case no share
                        // cell is shown.
                        getMainContainer(EvaluateShareModule.this).updateCells(list);
                    }
                });
    }

    /**
     * Static accessor that lets the anonymous observer reach this module's container.
     */
    public static BaseContainer getMainContainer(EvaluateShareModule module) {
        return module.mMainContainer;
    }
}

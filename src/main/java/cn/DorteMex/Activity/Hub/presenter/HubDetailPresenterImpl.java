/*
 * Connects the Hub detail screen to its model in both directions. Load methods forward their
 * arguments to one model call, and the model reports back through the OnHubDetailListener
 * callbacks, each passing its Response to one HubDetailView method. An optional LoadTimeObserver
 * times requests: several load methods call start() before the model call, and several callbacks
 * call end() when data arrives.
 */
package cn.DorteMex.Activity.Hub.presenter;

import android.app.Activity;

import cn.DorteMex.Activity.Hub.listener.OnHubDetailListener;
import cn.DorteMex.Activity.Hub.model.HubDetailModel;
import cn.DorteMex.Activity.Hub.model.HubDetailModelImpl;
import cn.DorteMex.Activity.Hub.mvpview.HubDetailView;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.util.LoadTimeObserver;
import cn.dortemex.baseutility.bean.Response;

import java.util.List;

/**
 *
 *  Hub详情 - Presenter
 * 负责业务数据处理，页面交互逻辑的地方
 *
 */

public class HubDetailPresenterImpl implements HubDetailPresenter, OnHubDetailListener {
    /**
     * Built in the constructor with this presenter as its listener, so model results return
     * through the on… methods here.
     */
    private HubDetailModel model;
    private HubDetailView view;
    /**
     * Optional; it is null until setLoadTimeObserver is called, which is why every use is
     * null-checked.
     */
    private LoadTimeObserver loadTimeObserver;
    private Activity activity;

    public HubDetailPresenterImpl(Activity activity, HubDetailView view) {
        this.view = view;
        // The view is assigned before the model is built with this as listener, so a callback made
        // during model construction would already find the view set.
        this.model = new HubDetailModelImpl(activity, this);
        this.activity = activity;
    }

    /**
     * 设置加载耗时观察者
     */

    public void setLoadTimeObserver(LoadTimeObserver observer) {
        // Can be replaced or set to null at any time; later start() and end() calls go to whatever
        // observer is held then.
        this.loadTimeObserver = observer;
    }

    /**
     * Callback names follow the model's wording, not the view's: here a tires-detail result fills
     * the banner.
     */
    @Override
    public void onTiresDetail(Response response) {
        view.showHubBanner(response);
        if (null != loadTimeObserver){
            loadTimeObserver.end();
        }
    }

    /**
     * No end() here, as also in onTires, onBrowseRecorded and onRimsMatch, so a running timing is
     * left for another callback to end.
     */
    @Override
    public void onPromotionRule(Response response) {
        view.showHubReplies(response);
    }

    @Override
    public void onTopComments(Response response) {
        view.showHubActivities(response);
        if (null != loadTimeObserver){
            loadTimeObserver.end();
        }
    }

    /**
     * end() runs before showHubRims, so the timed span does not include the view's work on this
     * response.
     */
    @Override
    public void onProductGifts(Response response) {
        if (null != loadTimeObserver){
            loadTimeObserver.end();
        }
        view.showHubRims(response);
    }

    @Override
    public void onSkuGroup(Response response) {
        if (null != loadTimeObserver){
            loadTimeObserver.end();
        }
        view.showHubProducts(response);
    }

    @Override
    public void onArrivedBookDate(Response response) {
        if (null != loadTimeObserver){
            loadTimeObserver.end();
        }
        view.showHubServices(response);
    }

    @Override
    public void onTires(Response response) {
        view.showHubFooter(response);
    }

    @Override
    public void onBrowseRecorded(Response response) {
        view.showHubShare(response);
    }

    /**
     * A product-tags result goes to showHubError unchanged; nothing here checks whether it
     * actually holds an error.
     */
    @Override
    public void onProductTags(Response response) {
        if (null != loadTimeObserver){
            loadTimeObserver.end();
        }
        view.showHubError(response);
    }

    /**
     * Each load method that calls start() does so before the model call, so a model answering
     * synchronously still sees start() before end().
     */
    @Override
    public void loadHubDetailCommentsCount(String conditionRim, String userId) {
        if (null != loadTimeObserver){
            loadTimeObserver.start();
        }
        model.loadHubDetailCommentsCount(conditionRim,userId);
    }

    @Override
    public void onCommentsCount(Response response) {
        if (null != loadTimeObserver){
            loadTimeObserver.end();
        }
        view.showHubDetail(response);
    }

    @Override
    public void loadHubRims(String tid, String carTypeID, String pid, String pageIndex, String PageSize) {
        if (null != loadTimeObserver){
            loadTimeObserver.start();
        }
        model.loadTiresDetail(tid,carTypeID,pid,pageIndex,PageSize);
    }

    /**
     * The only callback with a flag; isRefresh reaches showHubDetailRefreshed as given.
     */
    @Override
    public void onRimsMatch(Response response, boolean isRefresh) {
        view.showHubDetailRefreshed(response,isRefresh);
    }

    /**
     * The parameter named model hides the model field inside this method; here it is the topic
     * list, not the HubDetailModel.
     */
    @Override
    public void onTopicsLoaded(List<TopicDetailInfo> model) {
        if (null != loadTimeObserver){
            loadTimeObserver.end();
        }
        view.showTopicList(model);
    }

    /**
     * loadHubActivities, loadHubReplies, loadHubFiltered and loadPageByIndex forward without
     * calling start(), so those requests are not timed.
     */
    @Override
    public void loadHubActivities(String months, String car, String siwei) {
        model.loadPromotionRule(months,car,siwei);
    }

    @Override
    public void loadHubTopics(String conditionRim) {
        if (null != loadTimeObserver){
            loadTimeObserver.start();
        }
        model.loadTopicsByGoods(conditionRim);
    }

    @Override
    public void loadHubDetail(String pid) {
        if (null != loadTimeObserver){
            loadTimeObserver.start();
        }
        model.loadTopComments(pid);
    }

    @Override
    public void loadHubDetailInfo(String months, String maintenanceType) {
        if (null != loadTimeObserver){
            loadTimeObserver.start();
        }
        model.loadArrivedBookDate(months,maintenanceType);
    }

    @Override
    public void loadHubProductList(String conditionRim, String isCache, String loadTimeOut, String pageIndex, String pageSize) {
        if (null != loadTimeObserver){
            loadTimeObserver.start();
        }
        model.loadProductGifts(conditionRim,isCache,loadTimeOut,pageIndex,pageSize);
    }

    /**
     * The four-argument overload goes to loadSkuProductGroup, while the one-argument form goes to
     * loadTopicsByGoods.
     */
    @Override
    public void loadHubTopics(String conditionRim, String isCache, String loadTimeOut, String pageIndex) {
        if (null != loadTimeObserver){
            loadTimeObserver.start();
        }
        model.loadSkuProductGroup(conditionRim,isCache,loadTimeOut,pageIndex);
    }

    @Override
    public void loadHubReplies(String sortType, String flag, String pageIndex) {
        model.recordProductBrowse(sortType,flag,pageIndex);
    }

    @Override
    public void loadHubFiltered(String pid, String conditionRim, String isCache, boolean b) {
        model.loadHubMatchTires(pid,conditionRim,isCache,b);
    }

    @Override
    public void loadPageByIndex(int position, String hubDetailRenderingData) {
        model.loadTiresPage(position,hubDetailRenderingData);
    }

    @Override
    public void loadHubServiceList(String conditionRim, String isCache, String loadTimeOut, String pageIndex, String pageSize, String pageFlag) {
        if (null != loadTimeObserver){
            loadTimeObserver.start();
        }
        model.loadProductTags(conditionRim,isCache,loadTimeOut,pageIndex,pageSize,pageFlag);
    }

}

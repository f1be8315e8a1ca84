package cn.DorteMex.Activity.forum.mvp.presenter;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.TopicDetailData;
import cn.DorteMex.Activity.forum.mvp.contract.BBSListContract;
import cn.DorteMex.Activity.forum.mvp.model.BBSListModel;

import com.dortemex.arch.mvp.BasePresenter;

import java.util.List;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

public class BBSListPresenter extends BasePresenter<BBSListContract.View> implements BBSListContract.Presenter {

    private BBSListModel model;

    public BBSListPresenter(CommonLifecycleProvider<CommonViewEvent> event) {
        model = new BBSListModel(event);
    }

    @Override
    public void loadTopicList(int tab, String book_id, String brand) {
        // A null result is passed on as a null list, so the view has to handle null as well as an
        // empty list. isSuccess is ignored; resultMsg is always forwarded.
        model.getTopicList(tab, book_id, brand, new BaseCustomMaybeObserver<TopicDetailData>(this) {
            @Override
            protected void onResult(boolean isSuccess, TopicDetailData result, String resultMsg) {
                if (result == null) {
                    BBSListPresenter.this.view.showTopicList(null, resultMsg);
                } else {
                    BBSListPresenter.this.view.showTopicList(result.getData(), resultMsg);
                }
            }
        });
    }

    @Override
    public void loadQuickTabs(int source) {
        // Unlike the topic loaders, this uses the BBS observer and hands result on as it is, so
        // result may be null.
        model.getQuickTabs(source, new BaseBBSMaybeObserver<List<BBSQuickTab>>(this) {
            @Override
            protected void onResult(boolean isSuccess, List<BBSQuickTab> result, String resultMsg) {
                BBSListPresenter.this.view.showQuickTabs(result, resultMsg);
            }
        });

    }

    @Override
    public void loadAttentionTopics(String brand, String book_id, String tagid, int tab, boolean order) {
        model.getAttentionTopics(brand, book_id, tagid, tab, order, new BaseCustomMaybeObserver<TopicDetailData>(this) {
            @Override
            protected void onResult(boolean isSuccess, TopicDetailData result, String resultMsg) {
                if (result == null) {
                    BBSListPresenter.this.view.getAttentionByCategory(null, resultMsg);
                } else {
                    BBSListPresenter.this.view.getAttentionByCategory(result.getData(), resultMsg);
                }
            }
        });

    }

}

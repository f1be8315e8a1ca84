/*
 * Loads one topic's detail and a page of the video list through a repository built from the
 * lifecycle provider, and hands each result to the view. Both loaders return early when the
 * repository is null. Otherwise they pass observers that receive this presenter, and the view is
 * called from onResult. The video list is unwrapped with getResult() and uses a different observer
 * type from the topic call.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.forum.model.BBSVideoListEntity;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;

import com.dortemex.arch.mvp.BasePresenter;

import contract3.VideoListContract;

import app.forum.api.VideoRepository;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

public class BBSVideoListPresenter extends BasePresenter<VideoListContract.View2>
        implements VideoListContract.Presenter {

    /**
     * Assigned only in the constructor. A null value turns both loaders into silent no-ops.
     */
    private VideoRepository listModel;

    public BBSVideoListPresenter(CommonLifecycleProvider<CommonViewEvent> source) {
        listModel = new VideoRepository(source);
    }

    @Override
    public void LoadTopicById(String topic_id) {
        if (listModel == null) {
            return;
        }
        listModel.loadTopicDetail(topic_id, new BaseCustomMaybeObserver<BaseBBST<TopicDetailInfo>>(this) {
            @Override
            public void onResult(boolean isSuccess, BaseBBST<TopicDetailInfo> data, String message) {
                // A null wrapper yields a null topic. A non-null wrapper passes getData()
                // unchecked, so the view may still receive null along with the message.
                if (data == null) {
                    view.getTopic(null, message);
                } else {
                    view.getTopic(data.getData(), message);
                }
            }
        });
    }

    @Override
    public void LoadVideoList(String pageId, int totalSort) {
        if (listModel == null) {
            return;
        }
        // pageId and totalSort go to the repository unchanged, and the caller picks the page and
        // sort.
        listModel.loadVideoList(pageId, totalSort, new BaseBBSMaybeObserver<BBSVideoListEntity>(this) {
            @Override
            public void onResult(boolean isSuccess, BBSVideoListEntity data, String message) {
                // The message is passed in both branches, so the view can show it even when the
                // list is null.
                if (data != null) {
                    view.getVideoList(data.getResult(), message);
                } else {
                    view.getVideoList(null, message);
                }
            }
        });
    }

}

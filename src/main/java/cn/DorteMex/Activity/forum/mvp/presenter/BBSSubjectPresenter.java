/*
 * Forwards subject requests from the view to a repository and turns each asynchronous result into
 * one callback on the attached view. The repository is built once in the constructor from the
 * lifecycle provider. Both load methods pass it an observer that receives this presenter, so each
 * reply reaches the view through the inherited view field. Info results pass the message in both
 * branches, while feed results pass the message only when no response object came back.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSSubjectInfoData;
import cn.DorteMex.Activity.forum.model.BaseBBST;

import com.dortemex.arch.mvp.BasePresenter;

import contract3.BBSSubjectContract;

import app.forum.api.SubjectTopicRepository;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

public class BBSSubjectPresenter extends BasePresenter<BBSSubjectContract.View2>
        implements BBSSubjectContract.Presenter {

    /**
     * Set only in the constructor. If it is ever null, each load method returns early and the view
     * is never notified.
     */
    private SubjectTopicRepository bbsCategoryModel;

    public BBSSubjectPresenter(CommonLifecycleProvider<CommonViewEvent> source) {
        // The lifecycle provider is handed to the repository, and the presenter keeps no other
        // reference to it.
        bbsCategoryModel = new SubjectTopicRepository(source);
    }

    @Override
    public void LoadBBSSubjectInfo(String subjectId) {
        if (bbsCategoryModel == null) {
            return;
        }
        bbsCategoryModel.loadSubjectInfo(subjectId,
                new BaseCustomMaybeObserver<BaseBBST<BBSSubjectInfoData>>(this) {
                    @Override
                    public void onResult(boolean isSuccess, BaseBBST<BBSSubjectInfoData> data,
                            String message) {
                        // A missing wrapper and a wrapper with no payload both map to null, so the
                        // view handles one null case and still gets the message text. For example,
                        // a response whose getData() is null yields getBBSSubjectInfo(null,
                        // message).
                        if (data != null && data.getData() != null) {
                            view.getBBSSubjectInfo(data.getData(), message);
                        } else {
                            view.getBBSSubjectInfo(null, message);
                        }
                    }
                });
    }

    @Override
    public void loadBBSSubjectFeed(String page, String pagesize, String sort_field, int subjectId) {
        if (bbsCategoryModel == null) {
            return;
        }
        bbsCategoryModel.loadSubjectTopics(page, pagesize, sort_field, subjectId,
                new BaseCustomMaybeObserver<BaseBBST<BBSFeedTopicData>>(this) {
            @Override
            public void onResult(boolean isSuccess, BaseBBST<BBSFeedTopicData> data,
                    String message) {
                // Only a null wrapper forwards the message. A non-null wrapper passes its payload,
                // which may itself be null, together with a null message, so the view has to treat
                // a null payload as a separate case.
                if (data == null) {
                    view.getBBSSubjectFeed(null, message);
                } else {
                    view.getBBSSubjectFeed(data.getData(), null);
                }
            }
        });

    }
}

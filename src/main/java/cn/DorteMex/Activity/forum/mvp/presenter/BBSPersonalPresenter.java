/*
 * Presenter for a user's personal page: it loads the user's posts, profile and feed list and
 * toggles following a user, each through a PersonalModel built from the lifecycle provider. Every
 * method returns early when the model is null, otherwise issues one call and maps the outcome onto
 * one view callback. loadPersonalList and followUser use a plain BaseObserver that is not given
 * the presenter. The feed list is converted with BBSTypeCountUtil before it reaches the view, and
 * both it and loadUserTopics report through getBBSPersonalList.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.forum.model.BBSFeedResponseData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.util.BBSTypeCountUtil;
import cn.DorteMex.Activity.forum.data.contract.BBSPersonalContract;
import app.forum.api.PersonalModel;
import cn.DorteMex.domain.Response;

import com.dortemex.arch.mvp.BasePresenter;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;

public class BBSPersonalPresenter extends BasePresenter<BBSPersonalContract.View2> implements BBSPersonalContract.Presenter {

    private PersonalModel repository;// 仓库层

    public BBSPersonalPresenter(CommonLifecycleProvider<CommonViewEvent> mLifeCycleProvider) {
        this.repository = new PersonalModel(mLifeCycleProvider);
    }

    /**
     * 获取个人帖子列表
     */
    @Override
    public void loadUserTopics(String userId, String source, String type, int page,
                               String status) {
        if (repository == null) {
            return;
        }
        repository.loadPersonalPosts(userId, source, type, page, status, new BaseCustomMaybeObserver<BaseBBST<BBSFeedTopicData>>(this) {
            @Override
            protected void onResult(boolean isSuccess, BaseBBST<BBSFeedTopicData> response,
                                    String errMsg) {
                // Success needs both the flag and an empty error text; on any failure the view
                // gets null data and a null message, so the error text is not passed on.
                if (isSuccess && TextUtils.isEmpty(errMsg))
                    view.getBBSPersonalList(response.getData(), errMsg);
                else
                    view.getBBSPersonalList(null, null);
            }
        });
    }

    @Override
    public void loadUserInfo(String userId) {
        if (repository == null) {
            return;
        }
        repository.loadUserInfo(userId, new BaseCustomMaybeObserver<BaseBBST<BBSPersonalInfo>>(this) {
            @Override
            protected void onResult(boolean isSuccess, BaseBBST<BBSPersonalInfo> response,
                                    String errMsg) {
                // Only errMsg decides the branch: an empty message takes the data from the
                // response and sends a null message.
                if (!TextUtils.isEmpty(errMsg)) {
                    view.getBBSUserInfo(null, errMsg);
                } else {
                    view.getBBSUserInfo(response.getData(), null);
                }
            }
        });
    }

    @Override
    public void loadPersonalList(String userId, String source, int type, int page,
                                 int personalSearchType) {
        if (repository == null) {
            return;
        }
        repository.loadFeeds(userId, source, type, page, personalSearchType, new BaseObserver<Response<BBSFeedResponseData>>() {
            @Override
            protected void onResponse(boolean isSuccess, Response<BBSFeedResponseData> bbsFeedResponseDataResponse) {
                // A successful call with null data counts as failure; for example isSuccess true
                // but getData() null sends null to the view. Both branches pass an empty string,
                // not null, as the message.
                if (isSuccess && bbsFeedResponseDataResponse.getData() != null) {
                    view.getBBSPersonalList(BBSTypeCountUtil.convertFeedData(bbsFeedResponseDataResponse.getData()), "");
                } else {
                    view.getBBSPersonalList(null, "");
                }
            }
        });
    }

    /**
     * 关注用户
     *
     * @param action      关注操作
     * @param userId      用户id
     * @param follow_type 关注类型
     */
    @Override
    public void followUser(String action, String userId, String follow_type) {
        if (repository == null) {
            return;
        }
        repository.toggleAttention(action, userId, follow_type, new BaseObserver() {
            @Override
            protected void onResponse(boolean isSuccess, Object o) {
                // Failure is silent: the view is told only after a successful call, and
                // getAttentionUser carries no result.
                if (isSuccess) {
                    view.getAttentionUser();
                }
            }
        });
    }

}

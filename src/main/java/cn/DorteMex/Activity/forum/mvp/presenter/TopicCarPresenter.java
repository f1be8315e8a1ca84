/*
 * Serves a topic editor's data needs: activity settings, a feature switch, circles, drafts,
 * product info, the current user, article creation and update, theme lists, subject search and the
 * attention status for a vehicle. One TopicCarModel, built from a fragment lifecycle provider and
 * an activity, handles every call. Each method passes an observer that turns the response into a
 * single view setter, using null, zero or false for failure. Most read methods return early when
 * the model is null, and several also check for a detached view. The post, theme and subject
 * methods call the model directly.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.forum.model.BBSActivitySettingBean;
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData;
import cn.DorteMex.Activity.forum.model.BBSGetCommonSwitchResult;
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo;
import cn.DorteMex.Activity.forum.model.BBSPostTopicModel;
import cn.DorteMex.Activity.forum.model.BBSSubjectData;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.ProductInfoAll;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CircleInfoBodyData;
import cn.DorteMex.domain.Response;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dortemex.arch.mvp.BasePresenter;

import contract3.TopicCarContract;
import cn.DorteMex.Activity.forum.mvp.contract.TopicEditorContract;

import java.util.List;

import com.trello.rxlifecycle2.LifecycleProvider;

import app.forum.api.TopicCarModel;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;

import org.jetbrains.annotations.NotNull;

public class TopicCarPresenter extends BasePresenter<TopicCarContract.TopicEditorView>
        implements TopicEditorContract.Presenter {

    /**
     * Public and assigned only in the constructor. The null checks below make each guarded method
     * a silent no-op if it is ever cleared.
     */
    public TopicCarModel topicCarModel;

    public TopicCarPresenter(LifecycleProvider<FragmentEvent> provider, BaseRxActivity activity) {
        // Both the fragment lifecycle provider and the activity are handed to the model.
        topicCarModel = new TopicCarModel(provider, activity);
    }


    @Override
    public void getActivitySetting() {
        if (topicCarModel == null) {
            return;
        }
        topicCarModel.getActivitySetting(new BaseObserver<Response<BBSActivitySettingBean>>() {
            @Override
            public void onResponse(boolean isCached, Response<BBSActivitySettingBean> data) {
                if (view == null) {
                    return;
                }
                // data is dereferenced directly, so this path relies on a non-null Response. The
                // view gets null whenever isSuccessful() is false or the body is empty.
                if (data.isSuccessful() && data.getData() != null) {
                    view.setActivitySetting(data.getData());
                } else {
                    view.setActivitySetting(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.setActivitySetting(null);
            }
        });
    }

    @Override
    public void getBBSCommonSwitch() {
        if (topicCarModel == null) {
            return;
        }
        topicCarModel.getBBSCommonSwitch(new BaseObserver<BaseBBST<BBSGetCommonSwitchResult>>() {
            @Override
            public void onResponse(boolean isCached, BaseBBST<BBSGetCommonSwitchResult> data) {
                // Only the video switch is read from the result, and any failure maps to 0. For
                // example, a successful response whose switch is 1 calls setBBSCommonSwitch(1),
                // while an error or an empty body calls setBBSCommonSwitch(0).
                if (data != null && data.isSuccessful() && data.getData() != null) {
                    BBSGetCommonSwitchResult switchResult = data.getData();
                    view.setBBSCommonSwitch(switchResult.getVideoSwitch());
                } else {
                    view.setBBSCommonSwitch(0);
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                view.setBBSCommonSwitch(0);
            }
        });
    }

    @Override
    public void getCirclesData() {
        if (topicCarModel == null) {
            return;
        }
        // This observer receives the presenter, unlike the BaseObserver callbacks. It also
        // overrides onError so that a failed request clears the circle data.
        topicCarModel.getCirclesData(new BaseCustomMaybeObserver<Response<CircleInfoBodyData>>(this) {
            @Override
            public void onResult(boolean isSuccess, Response<CircleInfoBodyData> data,
                    String message) {
                if (view == null) {
                    return;
                }
                if (data != null && data.isSuccessful() && data.getData() != null) {
                    view.setCirclesData(data.getData());
                } else {
                    view.setCirclesData(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                view.setCirclesData(null);
            }
        });
    }

    @Override
    public void getDraft(String id) {
        if (topicCarModel == null) {
            return;
        }
        topicCarModel.getDraft(id, new BaseObserver<BaseBBSJava<TopicDetailInfo>>() {
            @Override
            public void onResponse(boolean isCached, BaseBBSJava<TopicDetailInfo> data) {
                if (view == null) {
                    return;
                }
                // The whole wrapper goes to the view, whether or not the request succeeded, so the
                // view decides. An error yields null.
                view.setDraftData(data);
            }

            @Override
            public void onError(@NotNull Throwable e) {
                view.setDraftData(null);
            }
        });
    }

    @Override
    public void getProductInfo(String pid) {
        if (topicCarModel == null) {
            return;
        }
        topicCarModel.getProductInfo(pid, new BaseObserver<ProductInfoAll>() {
            @Override
            public void onResponse(boolean isCached, ProductInfoAll data) {
                // Product info is passed on only when isCached is true and the body has data. Any
                // other response calls setProductInfo(null); for example, isCached false with a
                // full body still yields null.
                if (isCached && data != null && data.getData() != null) {
                    if (view != null) {
                        view.setProductInfo(data.getData());
                    }
                } else {
                    if (view != null) {
                        view.setProductInfo(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.setProductInfo(null);
                }
            }
        });
    }

    @Override
    public void getUserInfo() {
        if (topicCarModel == null) {
            return;
        }
        // The user argument is the fixed literal "me". The raw wrapper goes to setUserInfo, and
        // null is sent only on error.
        topicCarModel.getUserInfo("me", new BaseObserver<BaseBBST<BBSPersonalInfo>>() {
            @Override
            public void onResponse(boolean isCached,  BaseBBST<BBSPersonalInfo> data) {
                if (view == null) {
                    return;
                }
                view.setUserInfo(data);
            }

            @Override
            public void onError(@NotNull Throwable e) {
                if (view == null) {
                    return;
                }
                view.setUserInfo(null);
            }
        });
    }

    @Override
    public void postCreateArticle(BBSPostTopicModel requestBean) {
        // No model null check is made here or in the later post, theme and subject methods.
        // onResponse reports true with the response object, while onError reports false with the
        // Throwable so the view can show the cause.
        topicCarModel.postCreateArticle(requestBean, new BaseObserver<Response<BodyOriginal>>() {
            @Override
            public void onResponse(boolean isCached, Response<BodyOriginal> data) {
                view.setCreateArticleData(true, data, null);
            }


            @Override
            public void onError(@NotNull Throwable e) {
                view.setCreateArticleData(false, null, e);
            }
        });
    }

    @Override
    public void postUpdateArticle(BBSPostTopicModel requestBean) {
        // Uses the raw Response type and follows the same true/false pattern as article creation:
        // the response object on success, the Throwable on error.
        topicCarModel.postUpdateArticle(requestBean, new BaseObserver<Response>() {
            @Override
            public void onResponse(boolean isCached, Response data) {
                view.setUpdateArticleData(true, data, null);
            }

            @Override
            public void onError(@NotNull Throwable e) {
                view.setUpdateArticleData(false, null, e);
            }
        });
    }

    @Override
    public void reqThemeList(String tagStr, int position) {
        // tagStr and position both go into the model request. The response is forwarded as a
        // success without inspecting its flag.
        topicCarModel.reqThemeList(tagStr, position, new BaseObserver<BaseBBST<List<BBSCircleDetailData>>>() {
            @Override
            public void onResponse(boolean isCached, BaseBBST<List<BBSCircleDetailData>> data) {
                view.setThemeData(true, data);
            }

            @Override
            public void onError(@NotNull Throwable e) {
                view.setThemeData(false, null);
            }
        });
    }

    @Override
    public void searchSubjects() {
        topicCarModel.searchSubjects(new BaseObserver<BaseBBST<BBSSubjectData>>() {
            @Override
            public void onResponse(boolean isCached, BaseBBST<BBSSubjectData> data) {
                // Unlike the other unguarded methods, both callbacks here check for the view
                // before calling it.
                if (view != null) {
                    view.setSubjectData(true, data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.setSubjectData(false, null);
                }
            }
        });
    }

    @Override
    public void sendRelevantCarInfo(PriviRaDetailModel mHistoryModel) {
        if (topicCarModel == null) {
            return;
        }
        // Only the vehicle ID from mHistoryModel is sent, with a fixed first argument of 0. The
        // callback captures the full model and passes it back to the view on success.
        topicCarModel.getAttentionCarStatus(0, mHistoryModel.getVehicleID(),
                new BaseCustomMaybeObserver<BBSAttentionCarStatusData>(this) {
            @Override
            public void onResult(boolean isSuccess, BBSAttentionCarStatusData data,
                    String message) {
                if (view == null) {
                    return;
                }
                // A missing wrapper, data or category yields getRelevantCarInfo(null, null).
                // Otherwise the original history model and its category are sent together, so the
                // view gets both or neither.
                if (data == null || data.getData() == null || data.getData().getCategory() == null) {
                    view.getRelevantCarInfo(null, null);
                } else {
                    view.getRelevantCarInfo(mHistoryModel, data.getData().getCategory());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                view.getRelevantCarInfo(null, null);
            }
        });
    }

}

/*
 * Supplies the publish screen's tab data: category tags, followed car types, an unboxing topic
 * feed, and a combined tags-plus-car-types load. Each is fetched through a PublishRepository
 * created from the lifecycle event source. For the list replies, a missing wrapper, missing data
 * or an empty list is turned into null, so the view receives either a non-empty list or null.
 * initCarTypeAndBusinessTag judges the tag half and the car-type half of one combined result
 * independently, so either can be shown while the other is null.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import app.forum.api.PublishRepository;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSPublishCarTypeAndTagEntity;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.CategoryTagEntity;
import cn.DorteMex.Activity.forum.model.HoriCarTypeEntity;

import com.dortemex.arch.mvp.BasePresenter;

import contract3.PublishSheetContract;

import java.util.List;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

/**
 * 论坛 发帖页面-tab Presenter
 */

public class BBSPublishSheetPresenter extends BasePresenter<PublishSheetContract.PublishSheetView> implements PublishSheetContract.PublishSheetActions {
    private final String TAG = "BBSPublishSheetPresenter>>>>>>>";
    /**
     * Public, so callers outside the presenter can reach the repository directly.
     */
    public PublishRepository model;

    public BBSPublishSheetPresenter(CommonLifecycleProvider<CommonViewEvent> eventSource) {
        model = new PublishRepository(eventSource);
    }

    /**
     * 获取标签栏数据
     */
    @Override
    public void getBusinessTag() {
        if (model == null) return;
        model.getBusinessTags(new BaseCustomMaybeObserver<BaseBBSJava<List<CategoryTagEntity>>>(this) {
            @Override
            public void onResult(boolean success, BaseBBSJava<List<CategoryTagEntity>> result, String errMsg) {
                // A list needs at least one element to be shown; an empty list is passed as null,
                // just like a failed request.
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    view.showBusinessTags(result.getData());
                } else {
                    view.showBusinessTags(null);
                }
            }
        });
    }

    /**
     * 获取车型数据
     */
    @Override
    public void getCarType(String carTypeIDs) {
        if (model == null) return;
        model.getFollowsCarType(carTypeIDs, new BaseCustomMaybeObserver<BaseBBSJava<List<HoriCarTypeEntity>>>(this) {
            @Override
            public void onResult(boolean success, BaseBBSJava<List<HoriCarTypeEntity>> result, String errMsg) {
                // Same rule as the tag list: the car types are shown only when the list has at
                // least one entry, and null is passed otherwise.
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    view.showCarTypes(result.getData());
                } else {
                    view.showCarTypes(null);
                }
            }
        });
    }

    /**
     * 获取拆箱列表数据
     */
    @Override
    public void getUnboxingList(String token, int source, String keyword, int count, int status, int frequency, String tagId, String carTypeId) {
        if (model == null) return;
        // The observer comes first, followed by the query parameters in the same order this method
        // receives them.
        model.postUnboxing(new BaseCustomMaybeObserver<BaseBBSJava<BBSFeedTopicData>>(this) {
            @Override
            public void onResult(boolean success, BaseBBSJava<BBSFeedTopicData> result, String errMsg) {
                // The feed object goes to the view together with its adaptive and recommend lists.
                // When the wrapper or its data is missing, all three arguments are null. The
                // success flag is not consulted.
                if (result != null && result.getData() != null) {
                    view.showTopicFeed(result.getData(), result.getData().getAdaptive_list(), result.getData().getRecommend_list());
                } else {
                    view.showTopicFeed(null, null, null);
                }
            }
        }, token, source, keyword, count, status, frequency, tagId, carTypeId);
    }

    @Override
    public void initCarTypeAndBusinessTag(final String carType) {
        if (model == null)
            return;
        // The callback receives one entity holding both replies. A null entity means neither tags
        // nor car types are shown.
        model.loadPublishSheet(carType, BBSPublishSheetPresenter.this, new PublishRepository.PublishCallback() {
            @Override
            public void onResult2(BBSPublishCarTypeAndTagEntity result) {
                if (result == null) {
                    view.showTagsAndCars(null, null);
                } else {
                    BaseBBSJava<List<CategoryTagEntity>> tagResult = result.getTagResult();
                    boolean isEmptyTag;
                    // A half counts as empty when its wrapper is null, its data is null, or its
                    // list has no elements.
                    if (tagResult != null && tagResult.getData() != null && tagResult.getData().size() > 0) {
                        isEmptyTag = false;
                    } else {
                        isEmptyTag = true;
                    }
                    BaseBBSJava<List<HoriCarTypeEntity>> carTypeResult = result.getCarTypeResult();
                    boolean isEmptyCarType;
                    if (carTypeResult != null && carTypeResult.getData() != null && carTypeResult.getData().size() > 0) {
                        isEmptyCarType = false;
                    } else {
                        isEmptyCarType = true;
                    }
                    // The four branches pass each list when it is non-empty and null otherwise.
                    // For example, tags present and car types empty gives showTagsAndCars(tags,
                    // null).
                    if (!isEmptyTag && !isEmptyCarType) {
                        view.showTagsAndCars(tagResult.getData(), carTypeResult.getData());
                    } else if (!isEmptyTag && isEmptyCarType) {
                        view.showTagsAndCars(tagResult.getData(), null);
                    } else if (isEmptyTag && !isEmptyCarType) {
                        view.showTagsAndCars(null, carTypeResult.getData());
                    } else {
                        view.showTagsAndCars(null, null);
                    }
                }
            }
        });
    }
}

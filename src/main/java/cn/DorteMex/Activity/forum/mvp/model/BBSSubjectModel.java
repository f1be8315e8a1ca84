/*
 * Loads one forum subject's details and its paged topic list. loadSubjectInfo asks for the follow,
 * share_items and statistics fields of the subject named by subScribe. loadSubjectTopics fetches
 * ten topics per page for a list of subject ids, with feed_id added through
 * ApiHelper.putAndCreateService. Both results reach the caller's observer through
 * ApiHelper.subscribe with the provider kept from construction.
 */
package cn.DorteMex.Activity.forum.mvp.model;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.forum.model.BBSSubjectInfoData;
import cn.DorteMex.Activity.forum.model.TopicDetailData;

import io.reactivex.Maybe;

import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

public class BBSSubjectModel {
    private CommonLifecycleProvider<CommonViewEvent> provider;

    public BBSSubjectModel(CommonLifecycleProvider<CommonViewEvent> provider) {
        this.provider = provider;
    }

    /**
     * 获取话题信息
     *
     * @param subScribe 话题参数
     */
    public void loadSubjectInfo(String subScribe, BaseCustomMaybeObserver<BBSSubjectInfoData> observer) {
        TreeMap<String, String> params = new TreeMap<>();
        // The three field names travel as one comma-separated value, not as repeated keys.
        params.put("fields", "follow,share_items,statistics");

        Maybe<BBSSubjectInfoData> maybe = RetrofitManager.getInstance(7)
                .createService(BBSService.class)
                .getsubjectInfo(subScribe, params);
        ApiHelper.subscribe(provider, maybe, observer);
    }

    /**
     * 根据ids获取话题
     */
    public void loadSubjectTopics(String subjectIds, String feedId, String filter, int pageIndex,
                                  BaseCustomMaybeObserver<TopicDetailData> observer) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("per_page", "10");//每页条数
        params.put("page", pageIndex + "");//翻页参数
        // filter and subject_ids are stored as given; TreeMap accepts null values, so a null
        // argument is not rejected here.
        params.put("filter", filter);
        params.put("subject_ids", subjectIds);//话题id

        Maybe<TopicDetailData> maybe = ((BBSService) ApiHelper.putAndCreateService(params, "feed_id", feedId, 7,
                BBSService.class)).getSubjectsTopic(params);
        ApiHelper.subscribe(provider, maybe, observer);
    }
}

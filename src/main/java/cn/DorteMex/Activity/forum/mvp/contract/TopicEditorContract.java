package cn.DorteMex.Activity.forum.mvp.contract;

import cn.DorteMex.Activity.forum.model.BBSActivitySettingBean;
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData;
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo;
import cn.DorteMex.Activity.forum.model.BBSSubjectData;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.ProductInfoAll;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.domain.Response;

import contract3.TopicCarContract;

import java.util.List;

/**
 * Contract of the topic and Q&A editor screens (TopicEditorBaseFM and its subclasses) with the
 * editor presenter (TopicCarPresenter): the screens are the presenter's TopicEditorView, the
 * presenter is the editor Presenter of TopicCarContract.
 */
public interface TopicEditorContract {

    /**
     * The Java editors ask the presenter only for the circles and the car relevance (and load
     * drafts, user info and publish through their own requests), so the answers of the other
     * presenter calls reach no screen code: they are ignored here unless a screen overrides them.
     */
    interface View extends TopicCarContract.TopicEditorView {

        @Override
        default void setDraftData(BaseBBSJava<TopicDetailInfo> baseBBSJava) {
        }

        @Override
        default void setUpdateArticleData(boolean success, Response body, Throwable t) {
        }

        @Override
        default void setCreateArticleData(boolean success, Response<BodyOriginal> body, Throwable t) {
        }

        @Override
        default void setProductInfo(ProductInfoAll.ProductInfo productInfo) {
        }

        @Override
        default void setThemeData(boolean success, BaseBBST<List<BBSCircleDetailData>> baseBBST) {
        }

        @Override
        default void setSubjectData(boolean success, BaseBBST<BBSSubjectData> baseBBST) {
        }

        @Override
        default void setBBSCommonSwitch(int status) {
        }

        @Override
        default void setUserInfo(BaseBBST<BBSPersonalInfo> baseBBST) {
        }

        @Override
        default void setActivitySetting(BBSActivitySettingBean bean) {
        }

        @Override
        default void showDialog(boolean isShow) {
        }
    }

    interface Presenter extends TopicCarContract.Presenter {
    }
}

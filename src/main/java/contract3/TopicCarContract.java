/*
 * MVP contract for a topic editor. Its presenter loads drafts, product info, theme and subject
 * lists, a common switch status, user info, activity settings and circles, and it creates or
 * updates articles. Its view has setter callbacks that receive these results, plus a
 * loading-dialog toggle.
 */
package contract3;

import cn.DorteMex.Activity.forum.model.BBSActivitySettingBean;
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData;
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
import com.dortemex.arch.mvp.MvpBase;

import java.util.List;

public interface TopicCarContract {

    interface TopicEditorView extends MvpBase.View {

        void setDraftData(BaseBBSJava<TopicDetailInfo> baseBBSJava);

        /**
         * The update and create callbacks each get a success flag, the response and a Throwable.
         * Update takes a raw Response, while create is typed to BodyOriginal.
         */
        void setUpdateArticleData(boolean success, Response body, Throwable t);

        void setCreateArticleData(boolean success, Response<BodyOriginal> body, Throwable t);

        void setProductInfo(ProductInfoAll.ProductInfo attentionUserData);

        /**
         * Theme and subject results arrive wrapped in BaseBBST together with a success flag.
         */
        void setThemeData(boolean success, BaseBBST<List<BBSCircleDetailData>> baseBBST);

        void setSubjectData(boolean success, BaseBBST<BBSSubjectData> baseBBST);

        /**
         * The common switch arrives as a bare int status.
         */
        void setBBSCommonSwitch(int status);

        void setUserInfo(BaseBBST<BBSPersonalInfo> baseBBST);

        void setActivitySetting(BBSActivitySettingBean bean);

        /**
         * Receives the relevant car detail model together with a nested category info from the
         * attention status data.
         */
        void getRelevantCarInfo(PriviRaDetailModel response, BBSAttentionCarStatusData.CategoryInfo info);

        void setCirclesData(CircleInfoBodyData attentionUsers);

        /**
         * Shows (true) or hides the screen's loading dialog.
         */
        void showDialog(boolean isShow);

    }

    interface Presenter extends MvpBase.Presenter<TopicEditorView> {

        void getDraft(String topicId);

        /**
         * Both article posts take the same BBSPostTopicModel, so one model type serves creating
         * and updating.
         */
        void postUpdateArticle(BBSPostTopicModel model);

        /**
         * Takes a search keyword and a number along with it.
         */
        void reqThemeList(String keyword, int num);

        void postCreateArticle(BBSPostTopicModel model);

        /**
         * Takes the same detail model type that getRelevantCarInfo hands to the view.
         */
        void sendRelevantCarInfo(PriviRaDetailModel info);

        void getProductInfo(String pid);

        void searchSubjects();

        void getBBSCommonSwitch();

        void getUserInfo();

        void getActivitySetting();

        void getCirclesData();

    }
}

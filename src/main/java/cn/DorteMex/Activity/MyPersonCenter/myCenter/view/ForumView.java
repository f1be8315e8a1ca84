/*
 * A vertical container that inflates one Q&A layout, finds its title, avatar, count and scrolling
 * topic views, and fills them from a QaInfo through setQaInfos. The constructor reads the A/B
 * group once, builds the image loader and inflates the layout, so the lookups in findView succeed
 * before any setter runs. setCarCmsList only stores the list and the listener in fields.
 * clickTrack and showTrack send click and exposure events under the same element name, adding the
 * car's PKID when a car is set.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaSmartCheckInfoBean;
import cn.DorteMex.Activity.MyPersonCenter.adapter.CarExceptionImgAdapter;
import cn.DorteMex.Activity.MyPersonCenter.adapter.CarNormalAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBean;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.CarCmsBean;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.QaInfo;
import cn.DorteMex.Activity.cms.base.QACellBaseAdapter;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

import com.dortemex.ab.ABTuhuManager;
import com.dortemex.android.models.ModelsManager;

import listeners.OnItemClickListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class ForumView extends LinearLayout {

    private final Context context;
    private GlideImageLoader imageLoaderUtil;

    private CarStatusBean carStatusBean;
    private boolean hasException;
    private CarNormalAdapter carNormalAdapter;
    private CarExceptionImgAdapter carExceptionImgAdapter;
    private PriviRaDetailModel car;

    private TextView tvChat;

    private OnItemClickListener<CarCmsBean> mOnItemClickListener;
    private NewsHotBanner qaProblem;
    private RelativeLayout qaRl;
    private TextView qaTitle;
    private ImageView ivUser1;
    private ImageView ivUser2;
    private ImageView ivUser3;
    private TextView tvChatNum;
    private JaldaTiaSmartCheckInfoBean mJaldaTiaSmartCheckInfoBean;
    private List<CmsItemsInfo> mCmsItemsInfo;
    private boolean isSmartABTest;

    public ForumView(Context context) {
        super(context);
        this.context = context;
        // The A/B group is read once here and kept in a field, so the stored value stays fixed for
        // the life of this view.
        isSmartABTest = ABTuhuManager.getInstance().isInGroup(ABTestCode.SmartCheckTestCode);
        init();
    }

    private void findView() {
        qaRl = findViewById(R.id.qa_rl);
        qaTitle = findViewById(R.id.qa_title);
        ivUser1 = findViewById(R.id.iv_user1);
        ivUser2 = findViewById(R.id.iv_user2);
        ivUser3 = findViewById(R.id.iv_user3);
        tvChatNum = findViewById(R.id.tv_chat_num);
        tvChat = findViewById(R.id.tv_chat);
        qaProblem = findViewById(R.id.qa_problem);
    }

    private void init() {
        imageLoaderUtil = GlideImageLoader.withContext(context);
        setOrientation(VERTICAL);
        // The layout is inflated without a parent and then added, so the lookups in findView
        // search this view's new child.
        addView(inflate(getContext(), R.layout.item_cell_my_forum_qa, null));
        findView();
    }

    /**
     * Builds a payload with the content text and carID; when car is null, carID is an empty
     * string. A JSONException is reported and printed but not rethrown, so that click event is
     * simply skipped.
     */
    public void clickTrack(String string) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", string);
            jsonObject.put("carID", car != null ? car.getPKID() : "");
            TrackUtil.reportClickElementObject("my_car_status", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public void setCarCmsList(List<CmsItemsInfo> mCmsItemsInfo, OnItemClickListener<CarCmsBean> mOnItemClickListener) {
        this.mCmsItemsInfo = mCmsItemsInfo;
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setQaInfos(QaInfo userQaInfo) {
        // A null info, null topics or an empty topic list hides the whole Q&A block and returns
        // here.
        if (userQaInfo == null || userQaInfo.getTopics() == null || userQaInfo.getTopics().isEmpty()) {
            qaRl.setVisibility(GONE);
            return;
        }
        qaRl.setVisibility(VISIBLE);
        // With no current car, the block is made visible but none of its views is filled.
        if (ModelsManager.getInstance().getCurrentCar() != null) {
            if (userQaInfo.getCircleInfo() != null) {
                qaTitle.setText(TextUtil.nullToEmpty(userQaInfo.getCircleInfo().getCircleName()));
                List<String> userAvatar = userQaInfo.getCircleInfo().getUserFollowCircleAvatar();
                // The avatar row needs at least three URLs. With two, for example, all three
                // images are hidden rather than showing a partial row, and any URLs beyond the
                // third are ignored.
                if (userAvatar != null && userAvatar.size() >= 3) {
                    ivUser1.setVisibility(VISIBLE);
                    ivUser2.setVisibility(VISIBLE);
                    ivUser3.setVisibility(VISIBLE);
                    // Null URLs are turned into empty strings before loading, and the default
                    // avatar drawable is passed along with each one.
                    imageLoaderUtil.loadCircleImage(cn.dortemex.kf.R.drawable.icon_default_avatar, TextUtil.nullToEmpty(userAvatar.get(0)), ivUser1);
                    imageLoaderUtil.loadCircleImage(cn.dortemex.kf.R.drawable.icon_default_avatar, TextUtil.nullToEmpty(userAvatar.get(1)), ivUser2);
                    imageLoaderUtil.loadCircleImage(cn.dortemex.kf.R.drawable.icon_default_avatar, TextUtil.nullToEmpty(userAvatar.get(2)), ivUser3);
                } else {
                    ivUser1.setVisibility(GONE);
                    ivUser2.setVisibility(GONE);
                    ivUser3.setVisibility(GONE);
                }
                tvChatNum.setText(userQaInfo.getCircleInfo().getFakeFollowCountTrans());
                tvChat.setText(userQaInfo.getCircleInfo().getFollowCountText());
            } else {
                ivUser1.setVisibility(GONE);
                ivUser2.setVisibility(GONE);
                ivUser3.setVisibility(GONE);
            }

            List<QaInfo.TopicsBean> topics = userQaInfo.getTopics();
            // The adapter and click handler are rebuilt on every call with these topics.
            if (topics != null && !topics.isEmpty()) {
                MyBaseAdapter<QaInfo.TopicsBean> qaAdapter = new QACellBaseAdapter(getContext());
                qaAdapter.setData(userQaInfo.getTopics());
                qaProblem.InitData(qaAdapter);
                qaProblem.setHot_News_Click(position -> {
                    // The position is bounds-checked against the list captured here. A topic with
                    // an empty jump URL opens the community route instead; for example, position 0
                    // with no URL opens "/bbs/community".
                    if (position >= 0 && position < topics.size()) {
                        String appJumpUrl = topics.get(position).getAppJumpUrl();
                        if (!TextUtils.isEmpty(appJumpUrl)) {
                            AppRouter.openUrl(getContext(), appJumpUrl);
                        } else {
                            AppRouter.openUrl(getContext(), "/bbs/community");
                        }
                    }
                });
            }
        }

    }

    /**
     * Sends the same payload as clickTrack, but keyed "status" and reported as an exposure event.
     */
    public void showTrack(String string) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", string);
            jsonObject.put("carID", car != null ? car.getPKID() : "");
            TrackUtil.reportShowElementObject("my_car_status", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Status cases for the user's car; EMPTY is the only value without a label.
     */
    public enum MyCenterCarStatus {
        //空车
        NO_CAR,
        //信息不全
        INCOMPLETE,
        //无行驶数据
        NO_DISTANCE,
        //有行驶数据
        HAS_DISTANCE,
        //无异常
        NO_EXCEPTION,
        //有异常
        HAS_EXCEPTION,
        EMPTY
    }

}

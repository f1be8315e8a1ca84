/*
 * Bottom publish panel that lets a user pick a post type (question, review, photo post), open the
 * draft box, or close the panel. Construction needs an Activity context: it inflates the layout
 * and registers this view as the click handler for every option. Callers should set the board
 * context, source element, source type, request code and back-to-circle flag before a click. Those
 * values go either to the editor or into the routed URL. Each click ends by telling the registered
 * listener whether something was published or the panel was dismissed, and createBtn sends users
 * without a forum identity to login.
 */
package cn.DorteMex.Activity.forum.tools.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.interface4bbs.EwOrNaUrlGlobalConfig;
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.Activity.forum.model.BBSInformCmsData;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.Util;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.router3.Router2;

import app.bbs.helper.BbsTrackReportKt;

import java.util.Iterator;
import java.util.List;

/**
 * 创建话题底部按钮
 */
public class BBSCreateTopicButtonView extends FrameLayout implements View.OnClickListener {
    public static final int REQUEST_CODE = 0x1001;
    /**
     * Used as the request code of the camera and image permission request in showCameraState.
     */
    private static final int START_CAMERA = 0;
    /**
     * The four topic fields are written only by setTopicInfo; clicks read eventBusInfo instead.
     */
    public int boardId;
    public String boardName;
    public int carRelevantID;
    public String carRelevantName;
    public LinearLayout mGraftGroup;
    public RelativeLayout logos_layout;
    public ImageView background_view;
    public THDesignTextView question, tv_dianping, tv_zhongcao;
    private String sourceElement;
    private int sourceType;
    private int requestCode;
    /**
     * Sent to the editor and appended as the backToCircleTab query parameter of the draft box URL;
     * defaults to 0.
     */
    private int backToCircleTab;
    /**
     * 发布回调
     **/
    private OnPublishContentClickListener mOnPublishContentClickListener;
    /**
     * Board or circle context for publishing; each setter replaces it, and it may be null when the
     * editor is started.
     */
    public BBSEventBusInfo eventBusInfo;
    private Fragment mFragment;
    private Activity activity;
    private THDesignTextView mCancel;
    /**
     * Appended to the review URL; stays "home" unless createBtnWithBottom overwrites it.
     */
    private String parentSourcePage = "home";

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException. When a
     * fragment is given, permission requests go through it instead of the activity.
     */
    public BBSCreateTopicButtonView(@NonNull Context context, @NonNull Fragment fragment, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
        this.mFragment = fragment;

        initView();
        initData();
    }

    /**
     * Inflates nothing and leaves activity, fragment and every child view unset.
     */
    public BBSCreateTopicButtonView(@NonNull Context context) {
        super(context);
    }

    /**
     * Inflated from a layout (act_bbs_attention_car, activity_bbspersional): the hosting activity is
     * the context and there is no fragment, so permissions are asked through the activity.
     */
    public BBSCreateTopicButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;

        initView();
        initData();
    }

    /**
     * A blank cache skips JSON parsing entirely; otherwise the loop stops at the first entry whose
     * position is PublishEntrancePanel.
     */
    private void initData() {
        String bannerCache = SpUtil.getString(getContext(),"bubble_entity","");
        List<BBSInformCmsData> bbsInformCmsData = TextUtil.isBlankText(bannerCache) ? null : JsonUtil.fromJsonList(bannerCache,BBSInformCmsData.class);
        if (bbsInformCmsData != null && !bbsInformCmsData.isEmpty()) {
            for (BBSInformCmsData data : bbsInformCmsData) {
                if (TextUtils.equals(data.getPosition(), "PublishEntrancePanel")) {
                    data.getPushIntervalDay();
                    if (data.getContent() != null && !data.getContent().isEmpty()) {
                        data.getContent();
                    }
                    break;
                }
            }
        }
    }

    private void initView() {
        // Only a null context gives a null activity here; the view then stays empty and its child
        // fields stay null.
        if (activity == null) {
            return;
        }
        // Inflating with this as root attaches the layout directly under this FrameLayout.
        View mView = LayoutInflater.from(activity).inflate(R.layout.bbs_logos_layout, this);
        mGraftGroup = mView.findViewById(R.id.ll_graft);
        mGraftGroup.setOnClickListener(this);
        logos_layout = mView.findViewById(R.id.logos_layout);
        background_view = mView.findViewById(R.id.background_view);
        background_view.setOnClickListener(this);
        question = mView.findViewById(R.id.question);
        question.setOnClickListener(this);
        tv_dianping = mView.findViewById(R.id.tv_dianping);
        tv_dianping.setOnClickListener(this);
        tv_zhongcao = mView.findViewById(R.id.tv_zhongcao);
        tv_zhongcao.setOnClickListener(this);
        // The close button id comes from the cn.dortemex.kf resource package, not the app R, so the
        // switch in onClick matches it under that id.
        mCancel = mView.findViewById(cn.dortemex.kf.R.id.iftv_close);
        mCancel.setOnClickListener(this);
    }

    /**
     * Acts only as a login gate: an invalid context, or a logged-in user with a non-blank forum
     * user id, returns at once; anyone else gets LoginActivity with a slide-in transition.
     */
    public void createBtn() {
        if (Util.isContextInvalid(activity)) return;
        if (UserUtil.getInstance().isLoggedIn()
                && !TextUtil.isBlankText(MyCenterUtil.getForumUserId())) {
            return;
        }
        getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        ActivityAnimUtil.overrideTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
    }

    /**
     * The page name is stored before createBtn so later review clicks carry it in the URL.
     */
    public void createBtnWithBottom(boolean isShowFlopLayout, String parentSourcePage) {
        this.parentSourcePage = parentSourcePage;
        createBtn();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A rapid repeat click is still reported to Sensors, but no action runs.
        if (TextUtil.isDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Question, review and photo post report onPublished. Background, close and draft box
        // report onDismissed.
        switch (v.getId()) {
            case R.id.background_view:
                if (mOnPublishContentClickListener != null) {
                    mOnPublishContentClickListener.onDismissed();
                }
                break;

            case R.id.question:
                BbsTrackReportKt.trackContentTypeSelectClick("问车友");
                publishQuestion();
                if (mOnPublishContentClickListener != null) {
                    mOnPublishContentClickListener.onPublished();
                }
                break;

            case R.id.tv_dianping:
                BbsTrackReportKt.trackContentTypeSelectClick("去点评");
                EventTracker.getInstance().trackElementClick("clickElement", "bbs_board_create_vote_post", null, null);
                // An empty review URL skips navigation, but onPublished still fires below.
                String uit = EwOrNaUrlGlobalConfig.communityEvaluatePublish.getUrl();
                if (!TextUtils.isEmpty(uit)) {
                    Uri.Builder builder = Uri.parse(uit).buildUpon();
                    if (builder != null) {
                        // An empty sourceElement falls back to "1c"; the draft box branch uses the
                        // same default.
                        String element = TextUtils.isEmpty(this.sourceElement) ? "1c" : this.sourceElement;
                        builder.appendQueryParameter("sourceElement", element);
                        // An empty info object is created so the board getters can be read when no
                        // setter was called.
                        if (eventBusInfo == null) {
                            eventBusInfo = new BBSEventBusInfo();
                        }
                        // A boardOrTag of 2 sends circleId "-1"; any other value sends the board
                        // id as text.
                        builder.appendQueryParameter("circleId", eventBusInfo.getBoardOrTag() == 2 ? "-1" : String.valueOf(eventBusInfo.getBoardId()));
                        if (!TextUtils.isEmpty(eventBusInfo.getBoardName())) {
                            builder.appendQueryParameter("circleName", eventBusInfo.getBoardName());
                        }
                        builder.appendQueryParameter("parentSourcePage", parentSourcePage);
                        Router2.fromUrl(builder.build().toString()).open(activity);
                    }
                }
                if (mOnPublishContentClickListener != null) {
                    mOnPublishContentClickListener.onPublished();
                }
                break;

            case cn.dortemex.kf.R.id.iftv_close:
                if (mOnPublishContentClickListener != null) {
                    mOnPublishContentClickListener.onDismissed();
                }
                break;
            case R.id.tv_zhongcao:
                BbsTrackReportKt.trackContentTypeSelectClick("发图文");
                publishPhoto();
                if (mOnPublishContentClickListener != null) {
                    mOnPublishContentClickListener.onPublished();
                }
                break;
            case R.id.ll_graft:
                TrackUtil.reportClickTrackId("bbs_create_draftbox","a1.b269.c234.d57.clickElement");
                // The forum user id is concatenated straight onto the configured base URL, before
                // the query parameters are appended.
                String giftUrl = EwOrNaUrlGlobalConfig.bbsGiftList.getUrl() + MyCenterUtil.getForumUserId();
                String element = TextUtils.isEmpty(sourceElement) ? "1c" : sourceElement;
                Uri.Builder builder = Uri.parse(giftUrl).buildUpon();
                if (builder != null) {
                    builder.appendQueryParameter("sourceElement", element);
                    builder.appendQueryParameter("backToCircleTab", String.valueOf(backToCircleTab));
                    Router2.fromUrl(builder.build().toString()).open(getContext());
                }
                if (mOnPublishContentClickListener != null)
                    mOnPublishContentClickListener.onDismissed();
                break;
        }
        // Every click that passes the double-click guard reaches this tracking call exactly once,
        // whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void publishQuestion() {
        EventTracker.getInstance().trackElementClick("clickElement", "bbs_board_create_ask_post", "", null);
        // Editor type 2 opens the question editor, and photo posts use 4. requestCode is the
        // field, which is 0 unless setRequestCode was called.
        BBSTools.startEditorForResult(activity, eventBusInfo, 2, sourceElement, sourceType, requestCode, backToCircleTab);
    }

    private void showCameraState() {
        // A fragment-backed helper is preferred so the permission result returns to the fragment
        // when one was supplied.
        PermissionHelper mPermissionHelper = mFragment != null ? new PermissionHelper(mFragment) : new PermissionHelper(activity);
        mPermissionHelper.requestCode = START_CAMERA;
        // Asks for the camera plus only the first of the image permissions the helper reports.
        mPermissionHelper.permissions = new String[]{android.Manifest.permission.CAMERA, PermissionHelper.getImagePermissions()[0]};
        PermissionCallback2 callback = new PermissionCallback2() {
            @Override
            public void permissionReady(String[] acquiredPermissions) {
                // Once both permissions are granted, opens the photo editor and reports
                // onPublished; cancelling does nothing.
                publishPhoto();
                if (mOnPublishContentClickListener != null) {
                    mOnPublishContentClickListener.onPublished();
                }
            }

            @Override
            public void onCancel(String[] cancelledPermissions) {
            }
        };
        String message = activity.getString(cn.dortemex.kf.R.string.permissions_up_photo_hint);
        mPermissionHelper.callback = callback;
        mPermissionHelper.rationaleMessage = message;
        mPermissionHelper.request();
    }

    /**
     * The photo post button calls this directly, without a permission request.
     */
    public void publishPhoto() {
        EventTracker.getInstance().trackElementClick("clickElement", "bbs_board_create_zhongcao_post", null, null);
        BBSTools.startEditorForResult(activity, eventBusInfo, 4, sourceElement, sourceType, requestCode, backToCircleTab);
    }

    /**
     * 设置发布监听
     */
    public void setOnPublishContentClickListener(OnPublishContentClickListener listener) {
        this.mOnPublishContentClickListener = listener;
    }

    public void setSubjectInfo(int boardId, String boardName) {
        // Replaces any earlier context with one built from the board id, name and the value 2.
        this.eventBusInfo = new BBSEventBusInfo(boardId, boardName, 2);
    }

    public void setTopicInfo(int boardId, String boardName, int carRelevantID, String carRelevantName) {
        this.boardId = boardId;
        this.boardName = boardName;
        this.carRelevantID = carRelevantID;
        this.carRelevantName = carRelevantName;
        // Keeps the public topic fields in step with the new event info.
        this.eventBusInfo = new BBSEventBusInfo(boardId, boardName, carRelevantID, carRelevantName);
    }

    public void setThemeInfo(BBSCircleDetailData board) {
        // Starts from an empty info object and fills it from the circle detail.
        this.eventBusInfo = new BBSEventBusInfo();
        this.eventBusInfo.setThemeData(board);
    }

    public void setSourceElement(String sourceElement) {
        this.sourceElement = sourceElement;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Forwarded unchanged to BBSTools.startEditorForResult for both editor types.
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setBackToCircleTab(int backToCircleTab) {
        this.backToCircleTab = backToCircleTab;
    }

    /**
     * 发布回调
     */
    public interface OnPublishContentClickListener {

        /**
         * Called after the question, review or photo post choice, and after a granted camera
         * permission.
         */
        void onPublished();

        /**
         * Called for the background, close button and draft box clicks.
         */
        void onDismissed();

    }
}

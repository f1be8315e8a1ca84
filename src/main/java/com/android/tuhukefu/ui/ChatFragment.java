/*
 * Runs a customer-service chat screen. It reads a KeFuInfo and KeFuParams from its arguments and
 * loads the first page of server history into the shared `messages` list. From there it either
 * opens a conversation with the assigned agent (setUpData → onConversationInit →
 * refreshSelectLast) or waits in a "lazy" state, where the first outgoing message triggers a fresh
 * agent request. Incoming traffic arrives through the KeFuMessageListener callbacks. Plain
 * messages are deduplicated and appended; command messages are filtered by sender, TTL and ID,
 * then dispatched by their "cmd" field to handlers that open dialogs, switch groups, recall rows
 * or drive AI streaming and progress placeholders. Every handler changes `messages` and then calls
 * one of the refresh methods, because that list is what the message list view renders. Outgoing
 * text, media and commands all pass through sendMessage or sendCmdMessage into KeFuManager, and
 * destroy() releases the listeners registered in onCreate exactly once.
 */
package com.android.tuhukefu.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.KeFuBaseDialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.DorteMex.Activity.Address.BundleFactory;
import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.ad.AdFileUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.tuhukefu.PriviRaConverter;
import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.OrderConfirmContract;
import com.android.tuhukefu.bean.AiStreamInfoBean;
import com.android.tuhukefu.bean.AiTipsInfo;
import com.android.tuhukefu.bean.ApiResponseBean;
import com.android.tuhukefu.bean.ApiResponseBean2;
import com.android.tuhukefu.bean.BubbleButtonBean;
import com.android.tuhukefu.bean.CmdBaseBean;
import com.android.tuhukefu.bean.CmdBubbleButtonBean;
import com.android.tuhukefu.bean.CommentDialogCommitData;
import com.android.tuhukefu.bean.CommodityInfoBean;
import com.android.tuhukefu.bean.CouponCardBean;
import com.android.tuhukefu.bean.DsStreamCmdInfo;
import com.android.tuhukefu.bean.DsTipsInfo;
import com.android.tuhukefu.bean.DynamicBtnBean;
import com.android.tuhukefu.bean.DynamicForm;
import com.android.tuhukefu.bean.EmojiconBean;
import com.android.tuhukefu.bean.ErrorBean;
import com.android.tuhukefu.bean.HistoryMessage;
import com.android.tuhukefu.bean.ImBackInfo;
import com.android.tuhukefu.bean.InputTipsBean;
import com.android.tuhukefu.bean.KeFuInfo;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.KeFuParams;
import com.android.tuhukefu.bean.KeFuSession;
import com.android.tuhukefu.bean.OrderInfoBean;
import com.android.tuhukefu.bean.QuickJumpButton;
import com.android.tuhukefu.bean.RobotButton;
import com.android.tuhukefu.bean.RobotMenuBean;
import com.android.tuhukefu.bean.SelfHelpMenuBean;
import com.android.tuhukefu.bean.SendUploadCardTextMsgCmdInfo;
import com.android.tuhukefu.bean.TireChooseCountDialogBean;
import com.android.tuhukefu.bean.TireChooseCountListBean;
import com.android.tuhukefu.bean.UnusefulReason;
import com.android.tuhukefu.bean.intent.LatestIntentBean;
import com.android.tuhukefu.bean.intent.OrderDetailBean;
import com.android.tuhukefu.bean.intent.ProductDetailBean;
import com.android.tuhukefu.bean.intent.TopNInfoBean;
import com.android.tuhukefu.bean.mkt.MktCardInfo;
import com.android.tuhukefu.bean.tire.TireActivityCard;
import com.android.tuhukefu.bean.tire.TireActivityRecommendBean;
import com.android.tuhukefu.bean.tire.TireAfterSalesCardBean;
import com.android.tuhukefu.bean.tire.TireProductItemBean;
import com.android.tuhukefu.bean.tire.TireRecommendProductListCardBean;
import com.android.tuhukefu.bean.tire.PeltaVikDialogBean;
import com.android.tuhukefu.bean.tire.PeltaVikMsgBean;
import com.android.tuhukefu.utils.track.PerformanceMonitorBean;
import com.android.tuhukefu.widget.KeFuChatExtendMenu;
import com.android.tuhukefu.widget.KeFuChatInputMenu;
import com.android.tuhukefu.widget.KeFuChatMessageList;
import com.android.tuhukefu.widget.KeFuDynamicFromCardView;
import com.android.tuhukefu.widget.KeFuEndSessionTipDialog;
import com.android.tuhukefu.widget.KeFuInputTipsPopWindow;
import com.android.tuhukefu.widget.KeFuQuickMenuView;
import com.android.tuhukefu.widget.KeFuTopTipBar;
import com.android.tuhukefu.widget.VoiceRecorderView;
import com.android.tuhukefu.widget.chatrow.VoicePlayer;
import com.android.tuhukefu.widget.dialogframent.KeFuCommentDialogView;
import com.android.tuhukefu.widget.dialogframent.KeFuMktProductListDialog;
import com.android.tuhukefu.widget.dialogframent.KeFuOrderChooseDialogFragment;
import com.android.tuhukefu.widget.dialogframent.KeFuTireCountDialog;
import com.android.tuhukefu.widget.dialogframent.KeFuTireListDialog;
import com.android.tuhukefu.widget.dialogframent.KeFuTirePurchaseDialog;
import com.android.tuhukefu.widget.dialogframent.LongClickMenuDialogFragment;
import com.android.tuhukefu.widget.dialogframent.SatisfactionSurveyDialogFragment;
import com.android.tuhukefu.widget.dialogframent.SurveyDialogFragment;
import com.android.tuhukefu.widget.dialogframent.intent.KeFuLatestIntentDialogFragment;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dortemex.android.lib.picker.imagepicker.bean.ImageItem;
import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;
import com.dortemex.android.lib.lanmevo.chat.model.TTMsgBody;
import com.dortemex.android.platform.video.recorder.VideoConfigV2;
import com.dortemex.android.platform.video.recorder.VideoRecordActivity;
import com.dortemex.kefu.R;

import callback.AiStreamCallback;
import listeners.ApiCallback;
import listeners.OnItemClickListener;

import app.kefu.ApiEndpoints;
import app.kefu.KeFuCacheManager;
import com.android.tuhukefu.common.KeFuConstants;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import listener.ChatItemClickListener;
import listener.HostMessageHandler;
import listener.KeFuAbstractConnectionListener;
import listener.KeFuMessageListener;
import listener.KeyboardChangeListener;
import kefu.KeFuTireCallback;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import schedulers.RxSchedulers;

import kefu.storage.InputTipsDao;
import kefu.storage.KeFuSessionStore;

import kefu.tracking.KeFuTracker;
import kefu.tracking.LifecycleComponent;
import kefu.tracking.PerformanceMonitorReporter;

import app.scheduler.MainScheduler;

import app.util2.CameraScreenHelper;
import app.util2.CenterToast;
import cn.DorteMex.util.statusbar.StatusBarUtil;
import app.util2.GlideUtils;
import app.util2.GsonUtils2;
import app.util2.InitMessageCache;
import app.util2.KeFuUtils;
import app.util2.MessageConverter;
import app.util2.PermissionHelper;
import app.util.ClickThrottle;
import util.RouterSchemeUtil;
import app.util2.StringUtils;

/**
 * Implements KeFuMessageListener to receive message, command, typing-tip, recall and status-change
 * callbacks, and HostMessageHandler to accept actions pushed by the host app. onCreate registers
 * both with KeFuManager, and destroy() releases them.
 */
public class ChatFragment extends KeFuBaseRxFragment
    implements KeFuMessageListener,HostMessageHandler {
    /**
     * Whether the sliding bubble row (command type 1) currently holds buttons. onEmptyMenu hides
     * quickMenuView only when this flag and hasRobotBubbleButton are both false.
     */
    public boolean hasSlidingBubbleButton;
    /**
     * Whether the robot bubble row (command type 2) currently holds buttons. It pairs with
     * hasSlidingBubbleButton, so one row emptying does not hide the other.
     */
    public boolean hasRobotBubbleButton;
    private final String TAG = getClass().getName();
    /**
     * 头部文字
     */
    private TextView tvTitle;
    /**
     * Bottom AI notice. setUpData fills it from keFuInfo.getNewAipTips() when isHitNewAiTips() is
     * true; otherwise it is set INVISIBLE, not GONE, so the layout keeps its space.
     */
    private TextView tvBottomAiTip;
    
    /**
     * 背景图
     */
    private ImageView iv_bg;
    /**
     * 聊天内容容器
     */
    private ViewGroup llChatContent;
    /**
     * 聊天信息列表
     */
    private KeFuChatMessageList messageList;
    /**
     * The ListView inside messageList. It is used directly for touch handling, setSelection and
     * the extra scrollListBy that reveals the bottom of a tall last row.
     */
    private ListView listView;

    /**
     * 输入状态：按文字/按语音/更多
     */
    private KeFuChatInputMenu inputMenu;
    /**
     * Obtained once in initView. hideSoftKeyboard uses it to close the keyboard for whichever view
     * has focus.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Taken from messageList rather than the layout. Its refresh gesture loads older history
     * through setRefreshLayoutListener.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Handles press-to-speak touches once audio permission is confirmed, and reports the recorded
     * file path and length to sendVoiceMessage.
     */
    private VoiceRecorderView voiceRecorderView;
    /**
     * 快捷导航
     */
    private KeFuQuickMenuView quickMenuView;
    /**
     * 语音播放提示
     */
    private RelativeLayout rlVoicePlayingHint;
    /**
     * Request codes shared by permission requests and activity results. Camera and local-picture
     * results come back to onActivityResult; REQUEST_CODE_RECORDING appears only in the permission
     * toasts.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_LOCAL = 2;
    private static final int REQUEST_CODE_RECORDING = 3;
    /**
     * Public because the video recorder is launched with it from selectVideoFromCamera.
     */
    public static final int REQUEST_CODE_VIDEO = 4;
    /**
     * A `what` value for FragmentHandler, not a request code. It equals REQUEST_CODE_RECORDING
     * numerically, but the two travel through different channels and never meet.
     */
    private static final int HANDLER_MESSAGE_DISMISS_VOICE_HINT = 3;
    /**
     * IDs handed to the extend menu. registerExtendMenuItem registers ITEM_PICTURE and
     * ITEM_TAKE_PICTURE; ExtendMenuClickListener also has branches for ITEM_VIDEO and
     * ITEM_COMMENT.
     */
    private static final int ITEM_PICTURE = 1;
    private static final int ITEM_TAKE_PICTURE = 2;
    private static final int ITEM_VIDEO = 3;
    private static final int ITEM_COMMENT = 4;
    /**
     * 对方客服账号
     */
    private String toChatUsername;
    /**
     * The current agent's group ID, copied from keFuInfo.getGroupId() in setUpData. It keys
     * session lookups and is sent with shortcut-menu commands and the end-of-chat server call.
     */
    private String skillsGroupId;
    /**
     * The session record most recently pushed to KeFuManager.updateSession. onConversationInit
     * rebuilds it, and sendMessage replaces it after each outgoing message.
     */
    private KeFuSession keFuSession;
    private ClipboardManager clipboard;
    /**
     * The three lists run in parallel: index i of itemStrings, itemDrawables and itemIds describes
     * the same extend-menu item, so they must always be appended together.
     */
    private final List<Integer> itemStrings = new ArrayList<>();
    private final List<Integer> itemDrawables = new ArrayList<>();
    private final List<Integer> itemIds = new ArrayList<>();
    /**
     * The single backing list for the chat view, oldest row at index 0. History is inserted at the
     * front, live messages and local tip rows are appended, and rows are hidden by flag rather
     * than removed (except by a full clear).
     */
    private List<KeFuMessage> messages = new ArrayList<>();
    /**
     * IDs of command messages already handled. preCheckCmdId rejects any ID found here. Entries
     * are never removed, so the list grows for the life of the fragment.
     */
    private List<String> cmdMessageIds = new ArrayList<>();
    /**
     * Cleared whenever a satisfaction survey is submitted, the appraisal URL is opened or a score
     * command arrives.
     */
    private boolean backIsNeedShowScore = true;
    /**
     * Set after a survey submit succeeds. Both showScoreDialog overloads then return early instead
     * of opening another survey.
     */
    private boolean isHaveScore = false;
    /**
     * Tracks the proximity sensor state from VoicePlayer. The voice-playing hint is shown only on
     * the transition from off back to on.
     */
    private boolean isScreenOff = false;
    private ExtendMenuClickListener extendMenuItemClickListener;
    /**
     * Passed to messageList.init, so the list and this fragment can post `what` 0–3 messages.
     * destroy() clears its queue.
     */
    private final Handler handler = new FragmentHandler(this);
    private KeFuInfo keFuInfo;
    private File cameraFile;
    /**
     * Becomes true once onConversationInit has run. Until then, onMessageChanged ignores updates
     * and onResume skips the list refresh.
     */
    private boolean isMessageListInited;
    /**
     * Set when the user chooses to end the consultation from the back dialog. destroy() then calls
     * the TRANSFER endpoint instead of END.
     */
    private boolean isNeedEndChatConnection;
    /**
     * True after getLatestIntent succeeds and before an agent is assigned. In this state
     * sendMessage stores the message in lazyMessage and requests an agent instead of sending.
     */
    private boolean isLazyStatus = false;
    private LinearLayout llCommentDialogView;
    private KeFuDynamicFromCardView dynamicFromCardView;
    private View mView;
    /**
     * Written synchronously by requestAudioPermission's GrantedCheck callback, so it is true only
     * when the permissions were already held at the moment of the press.
     */
    private boolean isHasAudioPermission;
    /**
     * Reset to false by onConversationInit and set to true by refreshSelectLast. sendMessage drops
     * messages while this and isLazyStatus are both false, destroy() contacts the server only when
     * it is true, and pull-to-refresh passes its negation as the history flag.
     */
    private boolean startChatSessionIsEnd;
    private KeFuParams params;
    /**
     * The highest progress step currently shown by a DS_AE placeholder; 0 means none is active. It
     * is reset whenever the placeholders are hidden by end tips, timeout, group change or stream
     * cancel.
     */
    private int curStep = 0;
    /**
     * Milliseconds after which a DS_AE progress placeholder hides itself. The default is 120 s;
     * getKeFuInfo replaces it with getDsAiTipTimeout() × 1000 when that value is positive, e.g. 45
     * becomes 45000.
     */
    private long DS_OT_TIME = 120 * 1000L;
    private final String DS_TAG = "dsTag_";
    /**
     * Static, and holds the fragment only through a WeakReference, so delayed messages left in the
     * queue do not keep a finished fragment reachable.
     */
    public static class FragmentHandler extends Handler {

        public final WeakReference<ChatFragment> fragmentRef;

        private FragmentHandler(ChatFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the fragment has already been collected, the message is dropped without touching
            // any view.
            ChatFragment fragment = this.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                // `what` 0 rebinds the list, 1 selects the last row, 2 selects row arg1 and 3
                // hides the voice-playing hint.
                case 0:
                    fragment.refreshList();
                    break;
                case 1:
                    fragment.selectLast();
                    break;
                case 2:
                    fragment.selectToPosition(msg.arg1);
                    break;
                case HANDLER_MESSAGE_DISMISS_VOICE_HINT:
                    fragment.dismissVoiceHint();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Lazily created main-looper handler that runs the DS_AE timeout hides. onDestroy clears it so
     * no timeout fires after teardown.
     */
    private Handler mainHandler;

    /**
     * Lazily created handler for the typing-indicator timeout. Each new "typing" signal cancels
     * its queue before posting, so only one reset is ever pending.
     */
    private Handler tipHandler;
    //输入Tip
    private KeFuInputTipsPopWindow popWindow;

    /**
     * Appends a COMMON_TIP row with the given text as SUCCESS and scrolls to it. It is used after
     * a survey is submitted and for the server's showMessageToCustomer command.
     */
    private void addCommentSuccessMsg(String msg) {
        KeFuMessage keFuMessage = new KeFuMessage();
        keFuMessage.setType(KeFuMessage.Type.COMMON_TIP);
        keFuMessage.setStatus(KeFuMessage.Status.SUCCESS);
        keFuMessage.setContent(msg);
        messages.add(keFuMessage);
        messageList.refreshSelectLast();
    }

    /**
     * Appends the INIT_ANI row with its animation flag on, so the list shows a loading row while
     * the first history request runs. stopInitWaiteAni turns the flag off when history answers.
     */
    private void addInitWaiteMsg() {
        KeFuMessage keFuMessage = new KeFuMessage();
        keFuMessage.setType(KeFuMessage.Type.INIT_ANI);
        keFuMessage.setShowInitWaiteAni(true);
        keFuMessage.setStatus(KeFuMessage.Status.SUCCESS);
        messages.add(keFuMessage);
        messageList.refreshSelectLast();
    }

    //对方正在输入的提示计数
    private int tipCount = 0;
    //原始标题
    private String headerTitle;

    /**
     * Type 1 adds a typing signal, -1 removes one (clamped at 0), and 0 resets the count when a
     * new agent is assigned. For example, two starts then three stops give 1, 2, 1, 0, 0.
     * checkoutInputTip then updates the title.
     */
    private void changeTipCount(int type) {
        if (type == 1) {
            tipCount++;
        }
        if (type == -1) {
            tipCount--;
            if (tipCount < 0) {
                tipCount = 0;
            }
        }
        if (type == 0) {
            tipCount = 0;
        }
        checkoutInputTip(type);
    }

    /**
     * 更改输入显示
     */
    private void checkoutInputTip(int type) {
        // While the count is positive the title shows INPUTTING_TITLE. Only an increment (type >
        // 0) restarts the timeout, so a stop signal never extends it.
        if (tipCount > 0) {
            tvTitle.setText(KeFuConstants.INPUTTING_TITLE);
            if (type > 0) {
                if (tipHandler == null) {
                    tipHandler = new Handler(Looper.getMainLooper());
                }
                // Cancels the previously scheduled reset so each new typing signal restarts the
                // window instead of stacking several resets.
                tipHandler.removeCallbacksAndMessages(null);
                tipHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetTitle();
                    }
                }, (keFuInfo.getInputEffectTimeout() > 0 ? (keFuInfo.getInputEffectTimeout() * 1000L)
                    : KeFuConstants.TIMEOUT_MILLIS));
            }
        } else {
            //恢复原来的
            if (!TextUtils.isEmpty(headerTitle)) {
                tvTitle.setText(headerTitle);
            }
        }
    }

    /**
     * 输入提示超时后恢复标题
     */
    private void resetTitle() {
        // Called when the typing timeout expires. It skips work when the activity is gone and
        // resets only if the title still shows the typing text, so a title changed in the
        // meantime, such as a new agent's name, is not overwritten.
        if (getActivity() != null && !getActivity().isFinishing() && tvTitle != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.equals(KeFuConstants.INPUTTING_TITLE, tvTitle.getText())
                        && !TextUtils.isEmpty(headerTitle)) {
                        tvTitle.setText(headerTitle);
                        // Zeroing the count makes the next typing signal start again from 1.
                        tipCount = 0;
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Only inflates the layout; views are looked up in onViewCreated via initView.
        return inflater.inflate(R.layout.kefu_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mView must be set before initView, which resolves every child from it. initView must run
        // before initArguments, which writes to tvTitle and messageList.
        this.mView = view;
        initView();
        initArguments();
    }

    /**
     * Reads the serialized KeFuInfo and KeFuParams from the arguments. keFuInfo may be null, while
     * missing params shows a toast and finishes the activity. It then resets the list, shows the
     * placeholder title and loading row, and requests the first history page.
     */
    public void initArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            showToast("客服信息不能为空");
            closeActivity();
            return;
        }
        keFuInfo = (KeFuInfo) bundle.getSerializable("");
        params = (KeFuParams) bundle.getSerializable("params");
        // params is handed to KeFuManager before the null check below, so the manager sees
        // whatever the arguments held.
        KeFuManager.getInstance().setChatParams(params);

        if (params == null) {
            showToast("客服信息不能为空");
            closeActivity();
            return;
        }

        if (messages != null && messages.size() > 0) {
            messages.clear();
        }
        tvTitle.setText(KeFuConstants.INIT_TITLE);
        addInitWaiteMsg();
        // The first load passes isMobile = params.isLazyGetKeFu() and lazyGetIntent = true. The
        // history callback therefore calls getLatestIntent on both success and failure, and skips
        // filling pending init messages on this pass.
        getHistoryMessages("", params.getSkillsGroupId(), false, params.isLazyGetKeFu(), false, true);
        // The one-time notification from the launch parameters is shown in the top tip bar and
        // then cleared in params, so later reads of params do not show it again.
        if (!TextUtils.isEmpty(params.getNotification())) {
            showTopTipBar(params.getNotification());
            params.setNotification("");
        }
        // Clears the stored unread count for this skill group as soon as the chat screen opens.
        cleanSessionUnreadCount();
    }

    /**
     * Guard against overlapping agent requests. getKeFuInfo returns early while it is true; both
     * of its callbacks and the back-info success path clear it.
     */
    public boolean gettingKeFuInfo = false;
    /**
     * Tracking lifecycle hook, started in onCreate and stopped in onDestroy.
     */
    private LifecycleComponent sensorLogLifeCycle;

    /**
     * Overload that never chains to getLatestIntent. It is used for pull-to-refresh and for
     * reloading history after an agent request.
     */
    private void getHistoryMessages(String msgId, String skillsGroupId, boolean showToast,
        boolean isMobile, boolean needDivider) {
        getHistoryMessages(msgId, skillsGroupId, showToast, isMobile, needDivider, false);
    }

    /**
     * 获取服务端聊天记录
     */
    private void getHistoryMessages(String msgId, String skillsGroupId, boolean showToast,
        boolean isMobile, boolean needDivider, boolean lazyGetIntent) {
        KeFuClient.getInstance()
            .getHistoryMessagesBySkillGroup(keFuInfo != null ? keFuInfo.getImUsername() : "",
                TextUtils.isEmpty(skillsGroupId) ? "" : skillsGroupId, msgId, isMobile, needDivider,
                new ApiCallback<ApiResponseBean<List<HistoryMessage>>>() {
                    @Override
                    public void onSuccess(ApiResponseBean<List<HistoryMessage>> result) {
                        // The activity may have finished while the request was in flight; nothing
                        // is touched in that case.
                        if (isContextDestroyed()) {
                            return;
                        }
                        stopInitWaiteAni();
                        // showToast is true only for pull-to-refresh, which is also the only
                        // caller whose spinner needs stopping.
                        if (showToast) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (result != null && result.isSuccess() && result.getResult() != null
                            && result.getResult().size() > 0) {
                            for (HistoryMessage historyMessage : result.getResult()) {
                                if (historyMessage == null) {
                                    continue;
                                }
                                KeFuMessage keFuMessage = HistoryMessage.createKeFuMessage(false,
                                    historyMessage);
                                if (keFuMessage == null) {
                                    continue;
                                }
                                // perCheck drops rows whose msgId is already present, so a refresh
                                // that overlaps the current list adds nothing twice.
                                if (perCheck(keFuMessage)) {
                                    keFuMessage.setFromHistory(true);
                                    // The isMobile argument is copied into setHistory, while
                                    // setFromHistory is true for every loaded row.
                                    if (isMobile) {
                                        keFuMessage.setHistory(true);
                                    } else {
                                        keFuMessage.setHistory(false);
                                    }
                                    messages.add(0, keFuMessage);
                                }
                            }
                            // getHistoryTipMsg returns null once any TIP row exists, so at most
                            // one history tip is ever appended. It is added at the end of the
                            // list, after the existing rows.
                            if (getHistoryTipMsg() != null) {
                                messages.add(getHistoryTipMsg());
                            }
                            // Pending init messages (welcome, guess info, menus) are filled only
                            // on a load that is neither the lazy first pass nor a pull-to-refresh,
                            // such as the reload that follows an agent request.
                            if (!lazyGetIntent && !showToast) {
                                InitMessageCache.getInstance()
                                    .fillPendingMessages(messages);
                            }
                            // The no-agent hint row is added at most once per fragment;
                            // hasAddNoKeFuTip records that it has been added.
                            if (!hasAddNoKeFuTip && !TextUtils.isEmpty(mNoKeFuHint)) {
                                hasAddNoKeFuTip = true;
                                messages.add(getNoKeFuMsg(mNoKeFuHint));
                            }
                            messageList.setMessages(messages);
                            messageList.notifyDataSetChanged();
                            // refreshSeekTo(size − 1) keeps the viewport on the last row just
                            // loaded instead of jumping to the bottom. For example, 20 new rows
                            // seek to index 19.
                            messageList.refreshSeekTo(result.getResult().size() - 1);
                        } else {
                            if (!hasAddNoKeFuTip && !TextUtils.isEmpty(mNoKeFuHint)) {
                                hasAddNoKeFuTip = true;
                                messages.add(getNoKeFuMsg(mNoKeFuHint));
                            }
                            if (!lazyGetIntent && !showToast) {
                                InitMessageCache.getInstance()
                                    .fillPendingMessages(messages);
                            }
                            messageList.setMessages(messages);
                            messageList.notifyDataSetChanged();
                            // This branch covers an empty page, a failed result and a null result.
                            // The list is still rebound because the pending messages or hint row
                            // may have been added.
                            if (result != null && result.getResult() != null
                                && result.getResult().size() > 0) {
                                messageList.refreshSeekTo(result.getResult().size() - 1);
                            }
                            // A server error message is preferred as the hint text. setNoMsgHint
                            // shows it only when the list has at most one row.
                            if (result != null && result.getError() != null && !TextUtils.isEmpty(
                                result.getError().getMessage())) {
                                if (showToast || isMobile) {
                                    setNoMsgHint(result.getError().getMessage());
                                }
                            } else {
                                if (showToast || isMobile) {
                                    setNoMsgHint("没有更多历史消息");
                                }
                            }
                        }
                        // On the lazy first load, the latest-intent request follows the history
                        // whether or not rows came back.
                        if (lazyGetIntent) {
                            getLatestIntent();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Failure mirrors the empty-result path: the loading row stops, pending
                        // messages and the no-agent row are added as on success, and the lazy
                        // chain still continues to getLatestIntent.
                        e.printStackTrace();
                        if (isContextDestroyed()) {
                            return;
                        }
                        stopInitWaiteAni();
                        if (!lazyGetIntent && !showToast) {
                            InitMessageCache.getInstance()
                                .fillPendingMessages(messages);
                        }
                        if (!hasAddNoKeFuTip && !TextUtils.isEmpty(mNoKeFuHint)) {
                            hasAddNoKeFuTip = true;
                            messages.add(getNoKeFuMsg(mNoKeFuHint));
                            // Here the list is rebound only when the hint row was added, unlike
                            // the success path, which always rebinds.
                            messageList.setMessages(messages);
                            messageList.notifyDataSetChanged();
                        }
                        if (showToast) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (showToast || isMobile) {
                            setNoMsgHint("没有更多历史消息");
                        }
                        if (lazyGetIntent) {
                            getLatestIntent();
                        }
                    }
                });
    }

    /**
     * Factory that attaches the caller's bundle as arguments. initArguments expects it to carry
     * the serialized KeFuInfo and a KeFuParams under "params".
     */
    public static ChatFragment newInstance(Bundle bundle) {
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(bundle);
        return chatFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registers the connection listener (for remote logout), this fragment as message listener
        // and host-message handler, and starts the tracker lifecycle. destroy() releases the
        // KeFuManager registrations.
        super.onCreate(savedInstanceState);
        KeFuManager.getInstance().setChatListener(connectionListener);
        KeFuManager.getInstance().addListener(this);
        KeFuManager.getInstance().setHostMessageHandler(this);
        sensorLogLifeCycle = KeFuTracker.getInstance();
        sensorLogLifeCycle.onCreate();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        if (isContextDestroyed()) {
            showToast("客服信息不能为空");
            closeActivity();
            return;
        }
        View statusBar = mView.findViewById(R.id.view_status_bar);
        if (statusBar != null) {
            // The status-bar spacer is resized to the real status-bar height, letting the custom
            // title bar sit below it.
            statusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getContext());
        }
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        tvTitle = mView.findViewById(R.id.tv_title);
        tvBottomAiTip = mView.findViewById(R.id.tv_bottom_ai_tip);
        iv_bg = mView.findViewById(R.id.iv_bg);
        llChatContent = mView.findViewById(R.id.ll_chat_content);
        ivAvatar = mView.findViewById(R.id.iv_avatar);
        keFuTopTipBar = mView.findViewById(R.id.kefu_top_tip_bar);
        keFuTopTipBar.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                keFuTopTipBar.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivServiceTag = mView.findViewById(R.id.iv_service_tag);
        llOption1 = mView.findViewById(R.id.ll_option1);
        ivOption1 = mView.findViewById(R.id.iv_option1);
        tvOption1 = mView.findViewById(R.id.tv_option1);
        llOption2 = mView.findViewById(R.id.ll_option2);
        ivOption2 = mView.findViewById(R.id.iv_option2);
        tvOption2 = mView.findViewById(R.id.tv_option2);
        tvOfflineHint = mView.findViewById(R.id.tv_offline_hint);
        messageList = mView.findViewById(R.id.message_list);
        rlVoicePlayingHint = mView.findViewById(R.id.rl_voice_playing_hint);

        listView = messageList.getListView();
        listView.setOnTouchListener(new View.OnTouchListener() {
            //触摸隐藏键盘和表情
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list hides the keyboard and the extend menu. Returning false
                // leaves scrolling and row clicks to the list itself.
                hideSoftKeyboard();
                inputMenu.hideExtendMenuContainer();
                return false;
            }
        });
        messageList.init(handler);
        voiceRecorderView = mView.findViewById(R.id.voice_recorder);
        voiceRecorderView.setActivity(getActivity());

        inputMenu = mView.findViewById(R.id.input_menu);
        extendMenuItemClickListener = new ExtendMenuClickListener();
        registerExtendMenuItem();

        // Only after init is the input menu ready for the listener and keyboard callbacks set
        // below.
        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(new KeFuChatInputMenu.InputMenuListener() {
            @Override
            public boolean onVoicePress(View v, MotionEvent event) {
                // Touches are forwarded to the recorder only when permissions are already held.
                // Otherwise the request is started and this touch is ignored, so the user has to
                // press again after granting.
                if (requestAudioPermission()) {
                    voiceRecorderView.setTv_press_to_speak(
                        inputMenu.getPrimaryMenu().getTv_press_to_speak());
                    return voiceRecorderView.onPressToSpeakBtnTouch(v, event,
                        new VoiceRecorderView.RecordCallback() {
                            @Override
                            public void onRecordFinished(String filePath, int timeLength) {
                                sendVoiceMessage(filePath, timeLength);
                            }
                        });
                }
                return false;
            }

            @Override
            public void onSendText(String content) {
                sendTextMessage(content);
            }

            @Override
            public void onEmojiSelected(EmojiconBean emojiconBean) {
            }
        });
        inputMenu.setKeyBoardOrMenuChangeListener(new KeyboardChangeListener.KeyboardHeightListener() {
            @Override
            public void onKeyboardChanged() {
                // Keeps the newest message visible when the keyboard or extend menu changes the
                // available height.
                scrollToLast();
            }

            @Override
            public void onMenuChanged(boolean isOpen) {

            }
        });
        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
            R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The keyboard starts hidden when the chat opens; it appears only when the user focuses
        // the input.
        getActivity().getWindow()
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Pull distance in pixels before a refresh fires.
        swipeRefreshLayout.setDistanceToTriggerSync(150);//设置手指在屏幕下拉多少距离会触发下拉刷新
        setRefreshLayoutListener();
        setListItemClickListener();
        mView.findViewById(R.id.iv_back)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    onBackBtnPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        //注册屏幕监听
        VoicePlayer.getInstance(getContext()).setCallback(new VoicePlayer.ProximityListener() {
            @Override
            public void onProximityChanged(boolean isScreenOn, boolean isPlaying) {
                if (isScreenOn) {
                    if (isScreenOff) {
                        screenOn();
                    }
                    // isScreenOff still holds the previous state here; it is reset only
                    // afterwards, so the hint appears only on the transition from covered to
                    // uncovered.
                    if (rlVoicePlayingHint.getVisibility() == View.GONE && isPlaying
                            && isScreenOff) {
                        rlVoicePlayingHint.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessageDelayed(
                                HANDLER_MESSAGE_DISMISS_VOICE_HINT, 2000);
                    }
                    isScreenOff = false;
                } else {
                    isScreenOff = true;
                    screenOff();
                }
            }
        });

        mView.findViewById(R.id.iv_close)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    rlVoicePlayingHint.setVisibility(View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        quickMenuView = mView.findViewById(R.id.quick_menu);
        // Debounces typing by 300 ms, so only a pause in typing triggers a local tip search. For
        // example, "abc" typed quickly produces one search for "abc".
        RxTextView.afterTextChangeEvents(inputMenu.getPrimaryMenu().getEditText())
            .debounce(300, TimeUnit.MILLISECONDS).observeOn(MainScheduler.mainThread())
            .subscribe(new Observer<TextViewAfterTextChangeEvent>() {
                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                }

                @Override
                public void onNext(@io.reactivex.annotations.NonNull TextViewAfterTextChangeEvent event) {
                    Editable key = event.editable();
                    searchInputTips(key != null ? key.toString() : "");
                }

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        dynamicFromCardView = mView.findViewById(R.id.dynamicFromCardView);
        llCommentDialogView = mView.findViewById(R.id.ll_comment_dialog_view);
    }

    /**
     * True when there is no host activity or KeFuUtils reports it destroyed. Async callbacks use
     * it to avoid touching views after teardown.
     */
    private boolean isContextDestroyed() {
        return getActivity() == null ||
                KeFuUtils.isActivityDestroyed(getActivity());
    }

    /**
     * Without agent info, back simply finishes. Otherwise the server's back info decides between
     * an end-session choice dialog, a comment popup or an immediate close. A failed request, or a
     * success without data, also closes the screen.
     */
    private void onBackBtnPressed() {
        if (keFuInfo == null) {
            closeActivity();
            return;
        }
        hideSoftKeyboard();
        //关闭客服后，点击返回
        KeFuClient.getInstance()
            .getImBackInfo(KeFuManager.getInstance().getSessionToken(), keFuInfo.getImUsername(),
                new ApiCallback<ApiResponseBean2<ImBackInfo>>() {
                    @Override
                    public void onSuccess(ApiResponseBean2<ImBackInfo> result) {
                        gettingKeFuInfo = false;
                        if (isContextDestroyed()) {
                            return;
                        }
                        if (result != null && result.getData() != null) {
                            ImBackInfo backBean = result.getData();
                            // The customer and service user names are filled in locally so later
                            // evaluation submits carry them.
                            backBean.setCustomerUserName(KeFuManager.getInstance().getSessionToken());
                            backBean.setServiceUserName(keFuInfo.getImUsername());
                            // When the server asks for a choice, the dialog's answer decides.
                            // Ending sets isNeedEndChatConnection (read by destroy()) and then
                            // either shows the comment popup or closes; staying submits a
                            // "backLaterButton" evaluation without ending the session and closes.
                            if (result.getData().isNeedEndSessionChoice()) {
                                Bundle bundle = BundleFactory.create("leftText", "", "rightText", "");
                                String tipMSg = "您即将离开聊天窗口，您是否想结束咨询？";
                                new KeFuEndSessionTipDialog(getActivity(), tipMSg,
                                        bundle, new KeFuEndSessionTipDialog.EndSessionListener() {
                                    @Override
                                    public void onResult(boolean needEndSession, Bundle resultBundle) {
                                        if (needEndSession) {
                                            isNeedEndChatConnection = true;
                                            if (result.getData().isNeedPopup()) {
                                                showCommentDialogFragment(result.getData(), true);
                                            } else {
                                                closeActivity();
                                            }
                                            if (keFuInfo != null) {
                                                KeFuTracker.getInstance().trackConversationComplete(getActivity(), "",
                                                        !keFuInfo.isRobot() ? "" : "",
                                                        result.getData().getSkillGroupName());
                                            }
                                        } else {
                                            if (keFuInfo != null) {
                                                KeFuTracker.getInstance().trackConversationComplete(getActivity(), "",
                                                        !keFuInfo.isRobot() ? "" : "",
                                                        result.getData().getSkillGroupName());
                                            }
                                            submitEvaluation(false,
                                                    "backLaterButton", result.getData());
                                            closeActivity();
                                        }
                                    }
                                }).show();
                            } else if (result.getData().isNeedPopup()) {
                                showCommentDialogFragment(result.getData(), false);

                            } else {
                                closeActivity();
                            }
                        } else {
                            closeActivity();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        closeActivity();
                    }
                });
    }

    /**
     * Marks the session as starting, binds the push token for the new agent and marks the list
     * ready. On a switch it also announces the transfer from the old agent and group saved in
     * params. The group's session record is then loaded or created, refreshed from keFuInfo, and
     * published.
     */
    private void onConversationInit() {
        chatStartTime = System.currentTimeMillis();
        startChatSessionIsEnd = false; // 开始建立聊天
        KeFuManager.getInstance().bindPushToken(toChatUsername);
        isMessageListInited = true;
        // isSwitch was set by transferKeFu; the old agent name and group ID were stored in params
        // there before being replaced.
        if (isSwitch) {
            KeFuManager.getInstance().setAuthInfo(toChatUsername, params.getSkillsGroupId(), params.getOldSkillsGroupId());
            KeFuClient.getInstance().transferToService(ApiEndpoints.TRANSFER, params.getOldKefuUserName(), params.getOldSkillsGroupId());
        }
        // A session stored for this group is reused so its other fields survive; otherwise a new
        // record is built with the SDK key, group ID and display name.
        keFuSession = KeFuSessionStore.getInstance().getSession(skillsGroupId);
        if (keFuSession == null) {
            keFuSession = new KeFuSession();
            keFuSession.setSdkKey(KeFuClient.getInstance().getSdkKey());
            keFuSession.setSkillGroupId(skillsGroupId);
            keFuSession.setSkillGroupName(keFuInfo.getSkillGroupDisplayName());
        }
        keFuSession.setImgUrl(keFuInfo.getAvatarUrl());
        keFuSession.setKeFuName(keFuInfo.getImUsername());
        keFuSession.setSkillGroupName(keFuInfo.getSkillGroupDisplayName());

        keFuSession.setBusinessLineUrl(keFuInfo.getBusinessLineUrl());
        keFuSession.setBusinessLineTag(keFuInfo.getBusinessLineTag());
        keFuSession.setBusinessLineName(keFuInfo.getBusinessLineName());

        // Opening the chat resets the unread count and stamps the session with the current time.
        keFuSession.setUnreadCount(0);
        keFuSession.setTime(System.currentTimeMillis());
        KeFuManager.getInstance().updateSession(true, false, keFuSession);
        // Only a fresh assignment, not a switch, reports the new-session flag and session ID to
        // the client.
        if (!isSwitch) {
            KeFuClient.getInstance().updateSession(keFuInfo.getNewSession(), keFuInfo.getSessionId());
        }
        KeFuClient.getInstance().reportLocation();
        refreshList();
        refreshSelectLast();
        // sendLazyMsg runs 300 ms later on this looper. By then refreshSelectLast has set
        // startChatSessionIsEnd, which sendMessage requires for a real send.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendLazyMsg();
            }
        }, 300);
        // Reset last because refreshSelectLast, called above, reads isSwitch to skip the auto-send
        // steps on a group switch.
        isSwitch=false;
    }

    /**
     * 建立聊天后刷新列表并处理自动发送的内容
     */
    private void refreshSelectLast() {
        startChatSessionIsEnd = true;
        messageList.setMessages(messages);
        messageList.notifyDataSetChanged();
        handler.sendEmptyMessageDelayed(1, 500);
        sendStartChatCmdMessage();
        if (!isSwitch) {
            // The dynamic form can be sent immediately (isAutoSend), shown as a selectable card
            // (isAutoShow), or both. A form picked from the card is sent through the same path.
            DynamicForm dynamicForm = params.getDynamicForm();
            if (dynamicForm != null) {
                if (params.isAutoSend()) {
                    sendDynamicFromMessage(dynamicForm);
                }
                if (params.isAutoShow()) {
                    dynamicFromCardView.refreshData(dynamicForm);
                    dynamicFromCardView.setKeFuDynamicCardViewListener(new KeFuDynamicFromCardView.DynamicCardListener() {
                        @Override
                        public void onFormSelected(DynamicForm form) {
                            sendDynamicFromMessage(form);
                        }
                    });
                }
            }
            String autoSendMsg = params.getAutoSendMsg();
            String extendParam = params.getExtendParam();
            if (!TextUtils.isEmpty(autoSendMsg)) {
                // The auto-send text goes out 300 ms later, carrying extendParam as an attribute
                // when present.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, Object> menuMap = new HashMap<>();
                        if (!TextUtils.isEmpty(extendParam)) {
                            menuMap.put("extendParam", extendParam);
                        }
                        sendTextMessage(autoSendMsg, menuMap);
                        params.setAutoSendMsg("");
                        params.setExtendParam("");
                    }
                }, 300);
            }
        }
    }

    /**
     * 显示提交满意度调查，from 为 1 时关闭后退出页面，为 2 时已评价不再提示
     */
    private void showScoreDialog(final int from, String properties) {
        if (isHaveScore) {
            if (from != 2) {
                showToast("您已提交过满意度调查");
            }
            return;
        }
        SurveyDialogFragment fragment = SurveyDialogFragment.newInstance();
        fragment.setProperties(properties)
                .setSatisfactionSurveyOnClick(
                        new SurveyDialogFragment.SatisfactionSurveyListener() {

                    @Override
                    public void onSubmitSuccess() {
                        addCommentSuccessMsg("");
                        isHaveScore = true;
                        backIsNeedShowScore = false;
                        if (from == 1) {
                            closeActivity();
                        }
                    }

                    @Override
                    public void close() {
                        if (from == 1) {
                            closeActivity();
                        }
                    }


                }).show(getFragmentManager());
        // Reports to the server that the survey was shown, right after showing it.
        uploadSurveyDialogShow();
    }

    /**
     * Parses the command's action into a CmdBubbleButtonBean whose buttonList field is itself a
     * JSON array of buttons. Type 1 fills the sliding row and any other type fills the robot row.
     * A missing action, unparsable JSON or an empty list clears that row through onEmptyMenu.
     */
    private void showShortcutMenu(KeFuMessage keFuMessage, int type) {
        if (keFuMessage == null || TextUtils.isEmpty(keFuMessage.getCmdAction())) {
            onEmptyMenu(type);
            return;
        }
        CmdBubbleButtonBean cmdBubbleButtonBean = GsonUtils2.fromJsonSafe(keFuMessage.getCmdAction(),
            CmdBubbleButtonBean.class);
        if (cmdBubbleButtonBean != null
            && !TextUtils.isEmpty(cmdBubbleButtonBean.getButtonList())) {
            // The command's properties are copied both onto the message's ext and onto each
            // button, so the survey opened by an EVALUATE button receives them.
            if (!TextUtils.isEmpty(cmdBubbleButtonBean.getProperties())) {
                keFuMessage.getExt().put("properties", cmdBubbleButtonBean.getProperties());
            }
            List<BubbleButtonBean> buttonBeans = JSON.parseArray(cmdBubbleButtonBean.getButtonList(),
                BubbleButtonBean.class);
            if (buttonBeans != null && buttonBeans.size() > 0) {
                for (BubbleButtonBean t : buttonBeans) {
                    if (t != null && !TextUtils.isEmpty(cmdBubbleButtonBean.getProperties())) {
                        t.setProperties(cmdBubbleButtonBean.getProperties());
                    }
                }
                quickMenuView.setVisibility(View.VISIBLE);
                if (type == 1) {
                    hasSlidingBubbleButton = true;
                    quickMenuView.setSlidingButton(buttonBeans, keFuMessage);
                } else {
                    hasRobotBubbleButton = true;
                    quickMenuView.setRobotBubbleButton(buttonBeans, keFuMessage);
                }

                // The click listener is replaced on every call, so clicks use the latest command's
                // orgMessageType for both rows.
                quickMenuView.setOnItemClickListener(new OnItemClickListener<BubbleButtonBean>() {
                        @Override
                        public void onItemClick(BubbleButtonBean item) {
                            if (item == null) {
                                return;
                            }
                            // "HUMMAN" asks for a human agent. It sends a message with empty text
                            // carrying buttonSource HUMAN, which the two-argument sendTextMessage
                            // allows because it does not check content.
                            if (TextUtils.equals("HUMMAN", item.getType())) {
                                HashMap<String, Object> menuMap = SingleEntryMapFactory.create("buttonSource", "HUMAN");
                                if (!TextUtils.isEmpty(cmdBubbleButtonBean.getOrgMessageType())) {
                                    menuMap.put("orgMessageType", cmdBubbleButtonBean.getOrgMessageType());
                                }
                                sendTextMessage("", menuMap);

                            } else if (TextUtils.equals("EVALUATE",
                                            item.getType())) {
                                if (TextUtils.equals("serviceAppraise",
                                                keFuInfo.getAdvancedUrlType())
                                        && !TextUtils.isEmpty(keFuInfo.getAdvancedUrl())) {
                                    KeFuManager.getInstance().handleUrl(keFuInfo.getAdvancedUrl(), getActivity());
                                } else {
                                    showScoreDialog(0, item.getProperties());
                                }
                            } else if (TextUtils.equals("ROBOTBUTTON", item.getType())) {
                                Map<String, Object> ext = item.getExt();
                                if (ext != null && ext.containsKey("sceneType") && ext.containsKey("tabType")) {
                                    String sceneType = (String) ext.get("sceneType");
                                    String tabType = (String) ext.get("tabType");
                                    toOpenDynamicListUrl(sceneType, tabType, false, cmdBubbleButtonBean.getOrgMessageType());
                                }
                            } else {
                                //默认为发送消息
                                if (!TextUtils.isEmpty(item.getActionType()) && "SEND_TXT".equals(
                                            item.getActionType()) && !TextUtils.isEmpty(item.getMessage())) {
                                    HashMap<String, Object> menuMap = new HashMap<>();
                                    if (!TextUtils.isEmpty(cmdBubbleButtonBean.getOrgMessageType())) {
                                        menuMap.put("orgMessageType", cmdBubbleButtonBean.getOrgMessageType());
                                    }
                                    sendTextMessage(item.getMessage(), menuMap);
                                }
                                if (!TextUtils.isEmpty(item.getActionType()) && "OPEN_URL".equals(
                                            item.getActionType()) && !TextUtils.isEmpty(item.getJumpUrl())) {
                                    KeFuManager.getInstance().handleUrl(item.getJumpUrl(), getActivity());
                                }
                                HashMap<String, Object> cmdData = SingleEntryMapFactory.create("cmd" , "triggerShortcutMenuButton");
                                cmdData.put("groupId", skillsGroupId);
                                sendCmdMessage(cmdData);
                            }
                        }
                });
            } else {
                // The JSON parsed but contained no buttons, so the row's content is cleared before
                // the visibility check.
                if (type == 1) {
                    hasSlidingBubbleButton = false;
                    quickMenuView.setSlidingButton(null, null);
                } else {
                    hasRobotBubbleButton = false;
                    quickMenuView.setRobotBubbleButton(null, null);
                }
                onEmptyMenu(type);
            }
        } else {
            onEmptyMenu(type);
        }
    }

    /**
     * Clears the flag for this row type. The whole quick menu is hidden only when the other row is
     * also empty. For example, clearing type 1 while type 2 has buttons keeps the view visible.
     */
    private void onEmptyMenu(int type) {
        if (type == 1) {
            hasSlidingBubbleButton = false;
        } else {
            hasRobotBubbleButton = false;
        }
        if (!hasSlidingBubbleButton && !hasRobotBubbleButton) {
            quickMenuView.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the host on the system back key. It is ignored while the inline comment view is on
     * screen, leaving its own close control as the way out.
     */
    public void onBackPressed() {
        if (llCommentDialogView.getVisibility() == View.VISIBLE) {
            return;
        }
        onBackBtnPressed();
    }


    /**
     * Hides the black overlay placed by screenOff when the proximity sensor is uncovered.
     */
    private void screenOn() {
        mView.findViewById(R.id.ll_black)
            .setVisibility(View.GONE);
    }

    private void screenOff() {
        mView.findViewById(R.id.ll_black)
            .setVisibility(View.VISIBLE);
    }

    /**
     * Run by handler message 3, 2 s after the voice-playing hint is shown.
     */
    private void dismissVoiceHint() {
        rlVoicePlayingHint.setVisibility(View.GONE);
    }

    /**
     * Hides the keyboard for the focused view unless the window's full softInputMode equals
     * SOFT_INPUT_STATE_HIDDEN. The ALWAYS_HIDDEN mode set in initView is a different value, so the
     * hide call still runs.
     */
    private void hideSoftKeyboard() {
        if (isContextDestroyed()) {
            return;
        }
        if (getActivity() != null) {
            if (getActivity().getWindow()
                .getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    inputMethodManager.hideSoftInputFromWindow(
                        view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * 注册底部更多菜单
     */
    private void registerExtendMenuItem() {
        itemStrings.add(R.string.kefu_attach_picture);
        itemStrings.add(R.string.kefu_attach_take_pic);
        itemDrawables.add(R.drawable.kefu_chat_image);
        itemDrawables.add(R.drawable.kefu_chat_takepic);
        itemIds.add(ITEM_PICTURE);
        itemIds.add(ITEM_TAKE_PICTURE);
        for (int i = 0; i < itemStrings.size(); i++) {
            inputMenu.registerExtendMenuItem(itemStrings.get(i), itemDrawables.get(i), itemIds.get(i),
                extendMenuItemClickListener);
        }
    }

    /**
     * 消息列表条目的点击事件
     */
    private void setListItemClickListener() {
        messageList.setItemClickListener(new ChatItemClickListener() {

            @Override
            public void onScrollBy(int child, int offset) {
                // Only positive offsets scroll; zero or negative requests from rows are ignored.
                if (offset > 0) {
                    messageList.getListView().scrollListBy(offset);
                }
            }

            @Override
            public void onOrderClick(OrderInfoBean orderInfoBean) {
                HashMap<String, Object> menuMap = new HashMap<>();
                menuMap.put("orderInfo", GsonUtils2.toJson(orderInfoBean));
                sendTextMessage(orderInfoBean.getOrderNo(), menuMap);
                sendTextMessage("");
            }

            @Override
            public void onRobotMenuButtonClick(KeFuMessage keFuMessage) {
                if (keFuMessage != null) {
                    HashMap<String, Object> cmdData = SingleEntryMapFactory.create("cmd", "triggerRobotMenuButton");
                    cmdData.put("robotButton", KeFuUtils.getStringAttribute(keFuMessage, "robotButton"));
                    sendCmdMessage(cmdData);
                }
            }

            @Override
            public void onCouponClick(CouponCardBean couponCardBean, KeFuMessage keFuMessage) {
                KeFuClient.getInstance().receiveCoupon(keFuMessage.getMsgId(), couponCardBean.getAskingMsgid(),
                    new ApiCallback<ApiResponseBean2<Boolean>>() {
                        @Override
                        public void onSuccess(ApiResponseBean2<Boolean> result) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            if (result != null && result.getData() != null
                                && result.getData()) {
                                CenterToast.showCenterToast(getActivity(),
                                    "您已领取优惠券", Toast.LENGTH_SHORT);
                                keFuMessage.setCouponBtnStatus("toUse");
                                refreshList();
                            } else {
                                CenterToast.showCenterToast(getActivity(),
                                    "", Toast.LENGTH_SHORT);
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            CenterToast.showCenterToast(getActivity(),
                                "", Toast.LENGTH_SHORT);
                        }
                    });
            }

            @Override
            public void onRefreshRequested() {
                messageList.refresh();
            }

            @Override
            public void onMessageLongClick(KeFuMessage keFuMessage) {
                if (keFuMessage.getType() == KeFuMessage.Type.TXT) {
                    contextMenuMessage = keFuMessage;
                    showMenuDialog();
                }
            }

            @Override
            public void onTirePurchaseClick(KeFuMessage keFuMessage, String pid,
                String activityId, int quantity) {
                // Opens the purchase dialog with the product ID, activity ID and the quantity
                // chosen on the card.
                Bundle bundle = BundleFactory.create("pid", pid, "activityId", activityId);
                bundle.putInt("count", quantity);
                KeFuTirePurchaseDialog.newInstance(bundle).show(getActivity().getSupportFragmentManager());
            }

            @Override
            public void onUrlClick(KeFuMessage keFuMessage, String title, String url) {
                try {
                    if (!TextUtils.isEmpty(url)) {
                        Uri uri = Uri.parse(url);
                        String pid = "";
                        if (!TextUtils.isEmpty(uri.getQueryParameter("pid"))) {
                            pid = uri.getQueryParameter("pid");
                            if (!TextUtils.isEmpty(uri.getQueryParameter(""))) {
                                pid = pid + "|" + uri.getQueryParameter("");
                            }
                        }
                        KeFuTracker.getInstance().trackGuideLinkClick(getContext(), title, pid, url, keFuMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                KeFuManager.getInstance().handleMessageUrl(keFuMessage, title, url, getActivity());
            }

            @Override
            public void onUrlOpen(String url) {
                KeFuManager.getInstance().handleUrl(url, getActivity());
            }

            @Override
            public void onActivityRecommendClick(KeFuMessage keFuMessage, TireActivityRecommendBean call) {
                if (!TextUtils.isEmpty(call.getSendMsg())) {
                    sendTextMessage(call.getSendMsg());
                }
            }

            @Override
            public void onAfterSalesClick(KeFuMessage keFuMessage, @NonNull String cardId, long messageTime) {
                KeFuClient.getInstance().submitAfterSalesCard(cardId, messageTime, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        keFuMessage.setHidBtnForAfterTireSale(true);
                        sendTextMessage(cardId);
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
            }

            @Override
            public void onFeedback(KeFuMessage keFuMessage, boolean reply) {
                messageList.refresh();
                HashMap<String, Object> cmdData = new HashMap<>();
                cmdData.put("cmd", reply ? "usefulAnswer" : "unUsefulAnswer");
                cmdData.put("triggerMenuImMsgId",
                    KeFuUtils.getStringAttribute(keFuMessage, "triggerMenuImMsgId"));
                cmdData.put("menuId", KeFuUtils.getStringAttribute(keFuMessage, "menuId"));
                cmdData.put("triggerMsgType",
                    KeFuUtils.getStringAttribute(keFuMessage, "triggerMsgType"));
                cmdData.put("answerMsgId", keFuMessage.getMsgId());
                sendCmdMessage(cmdData);
            }

            @Override
            public void onTriggerMessage(String content, String triggerMsgId) {
                HashMap<String, Object> menuMap = SingleEntryMapFactory.create("triggerImMsgId", triggerMsgId);
                sendTextMessage(content, menuMap);
            }

            @Override
            public void onUnusefulReason(KeFuMessage keFuMessage, String triggerMenuImMsgId, String reason) {
                messageList.refresh();
                HashMap<String, Object> cmdData = new HashMap<>();
                cmdData.put("cmd", "unUsefulReason");
                cmdData.put("reason", reason);
                cmdData.put("triggerMenuImMsgId", triggerMenuImMsgId);
                sendCmdMessage(cmdData);
            }

            @Override
            public void onCommentSuccess() {
                addCommentSuccessMsg("");
            }

            @Override
            public void onBubbleButtonClick(KeFuMessage keFuMessage, BubbleButtonBean item) {
                if (item == null) {
                    return;
                }
                String orgMessageType = "";
                if (keFuMessage != null) {
                    orgMessageType = KeFuUtils.getStringAttribute(keFuMessage, "orgMessageType");
                }
                if (TextUtils.equals("HUMMAN", item.getType())) {
                    HashMap<String, Object> menuMap = SingleEntryMapFactory.create("buttonSource", "HUMAN");
                    if (!TextUtils.isEmpty(orgMessageType)) {
                        menuMap.put("orgMessageType", orgMessageType);
                    }
                    sendTextMessage("", menuMap);
                } else if (TextUtils.equals("EVALUATE", item.getType())) {
                    if (TextUtils.equals("serviceAppraise", keFuInfo.getAdvancedUrlType())
                            && !TextUtils.isEmpty(keFuInfo.getAdvancedUrl())) {
                        KeFuManager.getInstance().handleUrl(keFuInfo.getAdvancedUrl(), getActivity());
                    } else {
                        showScoreDialog(0, item.getProperties());
                    }
                } else if (TextUtils.equals("ROBOTBUTTON", item.getType())) {
                    //服务指南
                    Map<String, Object> ext = item.getExt();
                    if (ext != null && ext.containsKey("sceneType") && ext.containsKey("tabType")) {
                        String sceneType = (String) ext.get("sceneType");
                        String tabType = (String) ext.get("tabType");
                        toOpenDynamicListUrl(sceneType, tabType, false, orgMessageType);
                    }
                } else {
                    //默认为发送消息
                    if (!TextUtils.isEmpty(item.getActionType()) && "SEND_TXT".equals(
                                item.getActionType()) && !TextUtils.isEmpty(item.getMessage())) {
                        HashMap<String, Object> menuMap = new HashMap<>();
                        if (!TextUtils.isEmpty(orgMessageType)) {
                            menuMap.put("orgMessageType", orgMessageType);
                        }
                        sendTextMessage(item.getMessage(), menuMap);
                    }
                    if (!TextUtils.isEmpty(item.getActionType()) && "OPEN_URL".equals(
                                item.getActionType()) && !TextUtils.isEmpty(item.getJumpUrl())) {
                        KeFuManager.getInstance().handleUrl(item.getJumpUrl(), getActivity());
                    }
                    Map<String, Object> cmdData = SingleEntryMapFactory.create("cmd" , "triggerShortcutMenuButton");
                    cmdData.put("groupId", skillsGroupId);
                    sendCmdMessage(cmdData);
                }
            }

            @Override
            public void onPeltaVikClick(PeltaVikDialogBean cmdAction) {
                KeFuManager.getInstance().showPeltaVik(getActivity(), cmdAction, new KeFuTireCallback() {
                    @Override
                    public void onPeltaVikSelected(boolean needSend, DynamicBtnBean btn) {
                        if (needSend && btn != null && !TextUtils.isEmpty(btn.getSendTxt())) {
                            HashMap<String, Object> menuMap = new HashMap<>();
                            if (!TextUtils.isEmpty(cmdAction.getExtendParam())) {
                                menuMap.put("extendParam", cmdAction.getExtendParam());
                            }
                            sendTextMessage(btn.getSendTxt(), menuMap);
                        }
                        KeFuTracker.getInstance().trackCloseOptionBarWithType(getContext(), "peltavik", null);
                    }
                });
                // Every dialog-opening path in this class calls setReady(true) and then scrolls to
                // the last row.
                KeFuManager.getInstance().setReady(true);
                messageList.refreshSelectLast();
            }

            @Override
            public void onTireListClick(TireRecommendProductListCardBean cardBean, boolean isRichTextCard) {
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tireList", cardBean);
                    bundle.putSerializable("isRichTextCard", isRichTextCard);
                    KeFuTireListDialog keFuTireListDialog = KeFuTireListDialog.newInstance(bundle);
                    keFuTireListDialog.setOnBtnClickListener(new KeFuTireListDialog.OnBtnClickListener() {
                        @Override
                        public void onItemBtnClick(DynamicBtnBean btn, TireProductItemBean tireProductItemBean) {
                            tireListBtnClick(btn, tireProductItemBean);
                        }

                        @Override
                        public void onBottomClick(TireRecommendProductListCardBean bottomCardBean) {
                            if (bottomCardBean != null && bottomCardBean.getBottomInfo() != null && !TextUtils.isEmpty(
                                        bottomCardBean.getBottomInfo().getBottomSendTxt())) {
                                HashMap<String, Object> menuMap = new HashMap<>();
                                menuMap.put("extendParam", bottomCardBean.getBottomInfo().getExtendParam());
                                sendTextMessage(bottomCardBean.getBottomInfo().getBottomSendTxt(), menuMap);
                            }
                        }
                    });
                    keFuTireListDialog.show(getActivity().getSupportFragmentManager());
                }
            }

            @Override
            public void onRobotButtonClick(KeFuMessage keFuMessage) {
                RobotButton button = JSON.parseObject(KeFuUtils.getStringAttribute(keFuMessage, "robotButton"), RobotButton.class);
                if (button != null) {
                    String orgMessageType  = KeFuUtils.getStringAttribute(keFuMessage, "orgMessageType");

                    toOpenDynamicListUrl(button.getSceneType(), button.getTabType(), false, orgMessageType);
                }
            }

            @Override
            public void onSendTextCard(String content) {
                sendTextMessage(content);
            }

            @Override
            public void onSendText(String content) {
                sendTextMessage(content);
            }

            @Override
            public boolean onMessageAction(KeFuMessage message) {
                return false;
            }

            @Override
            public void onMessageOutOfWindow(KeFuMessage message) {
                // No action on purpose: the tree gives the page nothing to do when a robot-button
                // row scrolls out of view (the row itself keeps the once-per-message flag).
            }

            @Override
            public void onSelfHelpClick(SelfHelpMenuBean info, KeFuMessage keFuMessage) {
                KeFuTracker.getInstance().trackMenuClick(getContext(), -1, KeFuTracker.MENU_TYPE, info.getName(), "", keFuMessage);
                if (TextUtils.equals(info.getActionType(), "OPEN_URL")) {

                    if (TextUtils.equals("robotMenu/orderList", info.getJumpUrl())) {

                        String orgMessageType = keFuMessage != null ? KeFuUtils.getStringAttribute(keFuMessage, "orgMessageType")
                                : "";

                        toOpenDynamicListUrl(info.getType(), "", true, orgMessageType);

                    } else if (!TextUtils.isEmpty(info.getJumpUrl())) {
                        KeFuManager.getInstance().handleMessageUrl(keFuMessage, info.getName(), info.getJumpUrl(), getActivity());
                    }

                } else if (!TextUtils.isEmpty(info.getMessage())) {
                    HashMap<String, Object> menuMap = new HashMap<>();
                    if (keFuMessage != null && !TextUtils.isEmpty(KeFuUtils.getStringAttribute(keFuMessage, "orgMessageType"))) {
                        menuMap.put("orgMessageType", KeFuUtils.getStringAttribute(keFuMessage, "orgMessageType"));
                    }
                    //点一级的message
                    sendTextMessage(info.getMessage(), menuMap);
                }
            }

            @Override
            public void onCommodityClick(CommodityInfoBean commodityCardBean) {
                HashMap<String, Object> menuMap = new HashMap<>();
                menuMap.put("commodityCard", GsonUtils2.toJson(commodityCardBean));
                sendTextMessage(commodityCardBean.getUrl(), menuMap);
                sendTextMessage("");
            }

            @Override
            public void onSendTextWithMap(KeFuMessage message,int mark, String key, Map<String, Object> sendMap) {
                sendTextMessage(key, sendMap);
            }

            @Override
            public void onExtraAction() {
            }

            @Override
            public void onProductClick(String productId, String messageMap, boolean isProduct) {
                //本地处理，切链接
                if (isProduct) {
                    params.setChatinfoType("product");
                    params.setChatinfoId(productId);
                    reGetKeFuInfo();
                } else {
                    HashMap<String, Object> menuMap = new HashMap<>();
                    if (!TextUtils.isEmpty(messageMap)) {
                        menuMap.put("messageMap", messageMap);
                    }
                    sendTextMessage("", menuMap);
                }
            }

            @Override
            public void onTireBtnClick(DynamicBtnBean btn, TireProductItemBean tireProductItemBean) {
                tireListBtnClick(btn, tireProductItemBean);
            }

            @Override
            public void onTireActivityClick(KeFuMessage keFuMessage, TireActivityCard tireActivityCard) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("pid", tireActivityCard.getPid());
                bundle.putString("activityId", tireActivityCard.getActivityId());
                KeFuTirePurchaseDialog keFuTirePurchaseDialog = KeFuTirePurchaseDialog.newInstance(bundle);
                keFuTirePurchaseDialog.show(getActivity().getSupportFragmentManager()
                    , new KeFuBaseDialogFragment.DiaLogListener() {
                        @Override
                        public void onDiaLogShow() {
                            KeFuManager.getInstance().setReady(true);
                            messageList.refreshSelectLast();
                        }
                    });
            }

            @Override
            public void onTopNClick(TopNInfoBean item) {
                if (item == null) {
                    return;
                }
                params.setSkillsGroupId(item.getBusinessLineNo());
                if (!TextUtils.isEmpty(item.getExtendParam())) {
                    params.setExtendParam(item.getExtendParam());
                }
                if (!TextUtils.isEmpty(item.getOrderId())) {
                    params.setChatinfoType("order");
                    params.setChatinfoId(item.getOrderId());
                } else if (!TextUtils.isEmpty(item.getPid())) {
                    params.setChatinfoType("product");
                    params.setChatinfoId(item.getPid());
                }
                if (item.isSendMessage()) {
                    Map<String, Object> menuMap = new HashMap<>();
                    menuMap.put("extendParam", item.getExtendParam());
                    params.setExtendParam(item.getExtendParam());
                    sendTextMessage(item.getTopNContent(), menuMap);
                } else {
                    reGetKeFuInfo();
                }
            }

            @Override
            public void onMenuItemClick(int mark, RobotMenuBean menu, int processOrGuess, String firstName, KeFuMessage keFuMessage) {
                if (processOrGuess == 1) {
                    KeFuTracker.getInstance().trackMenuClick(getContext(), mark, KeFuTracker.PROCESS_TYPE, menu.getOperationContent(), firstName, keFuMessage);
                } else {
                    KeFuTracker.getInstance().trackMenuClick(getContext(), mark, KeFuTracker.GUESS_TYPE, menu.getOperationContent(), firstName, keFuMessage);
                }
                HashMap<String, Object> cmdData = new HashMap<>();

                if (TextUtils.equals(menu.getOperationType(), "OPEN_URL")) {

                    cmdData.put("cmd", "userMenuAction");
                    cmdData.put("menuAction", JSON.toJSONString(menu));
                    sendCmdMessage(cmdData);

                    KeFuManager.getInstance().handleUrl(menu.getOperationUrl(), getActivity());

                } else if (!TextUtils.isEmpty(menu.getOperationContent())) {
                    if (keFuMessage != null && !TextUtils.isEmpty(KeFuUtils.getStringAttribute(keFuMessage, "orgMessageType"))) {
                        cmdData.put("orgMessageType", KeFuUtils.getStringAttribute(keFuMessage, "orgMessageType"));
                    }
                    cmdData.put("menuId", menu.getMenuId());
                    sendTextMessage(menu.getOperationContent(), cmdData);
                }
            }

            @Override
            public void onLatestIntentClick(LatestIntentBean latestIntentBean) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("latestIntentBean", latestIntentBean);
                KeFuLatestIntentDialogFragment keFuLatestIntentDialogFragment = KeFuLatestIntentDialogFragment
                    .newInstance(bundle);
                keFuLatestIntentDialogFragment.setOnOrderItemClickListener(new OnItemClickListener<OrderDetailBean>() {
                    @Override
                    public void onItemClick(OrderDetailBean item) {
                        keFuLatestIntentDialogFragment.dismissAllowingStateLoss();
                        if (item == null) {
                            return;
                        }
                        params.setChatinfoType("order");
                        params.setChatinfoId(item.getOrderId());
                        if (!TextUtils.isEmpty(item.getExtendParam())) {
                            params.setExtendParam(item.getExtendParam());
                        }
                        reGetKeFuInfo();
                    }
                });
                keFuLatestIntentDialogFragment.setOnProductItemClickListener(new OnItemClickListener<ProductDetailBean>() {
                    @Override
                    public void onItemClick(ProductDetailBean item) {
                        keFuLatestIntentDialogFragment.dismissAllowingStateLoss();
                        if (item == null) {
                            return;
                        }
                        params.setChatinfoType("product");
                        params.setChatinfoId(item.getPid());
                        if (!TextUtils.isEmpty(item.getExtendParam())) {
                            params.setExtendParam(item.getExtendParam());
                        }
                        reGetKeFuInfo();
                    }
                });
                keFuLatestIntentDialogFragment.show(getActivity().getSupportFragmentManager()
                    , new KeFuBaseDialogFragment.DiaLogListener() {
                        @Override
                        public void onDiaLogShow() {
                            KeFuManager.getInstance().setReady(true);
                            messageList.refreshSelectLast();
                        }
                    });
            }
        });
    }

    /**
     * Switches the screen to "no agent": the hint is kept for the no-agent row (only when
     * non-empty), and the title, avatar, tag, input bar and quick menu are cleared or hidden. The
     * lazy state is left and force-login is turned off.
     */
    private void showNoKeFuHint(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            mNoKeFuHint = hint;
        }
        setBackgroundImage();
        tvTitle.setText("");
        ivAvatar.setVisibility(View.GONE);
        ivServiceTag.setVisibility(View.GONE);
        tvOfflineHint.setGravity(Gravity.LEFT);
        tvOfflineHint.setVisibility(View.GONE);
        inputMenu.setVisibility(View.GONE);
        quickMenuView.setVisibility(View.GONE);
        isLazyStatus = false;
        KeFuManager.getInstance().setForceLogin(false);
    }

    /**
     * The long-press menu handles only COPY, which puts the stored row's content on the clipboard
     * as plain text. Other actions do nothing here.
     */
    private void showMenuDialog() {
        LongClickMenuDialogFragment.newInstance().setMenuActionListener(new LongClickMenuDialogFragment.OnMenuActionListener() {
            @Override
            public void onMenuAction(LongClickMenuDialogFragment.MenuAction action) {
                if (action == LongClickMenuDialogFragment.MenuAction.COPY) {
                    if (contextMenuMessage == null) {
                        return;
                    }
                    //复制
                    String content = contextMenuMessage.getContent();
                    ClipData clip = ClipData.newPlainText(null, content);
                    clipboard.setPrimaryClip(clip);
                }
            }
        }).show(getFragmentManager());
    }

    /**
     * 初始化swipeRefreshLayout的监听
     */
    private void setRefreshLayoutListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                String msgId = "";
                if (messages.size() > 0) {
                    msgId = messages.get(0).getMsgId();
                }
                getHistoryMessages(msgId, params.getSkillsGroupId(), true, !startChatSessionIsEnd, true);
            }
        });
    }

    /**
     * 发送消息
     */
    private void sendMessage(KeFuMessage message) {
        if (message == null) {
            return;
        }
        if (!startChatSessionIsEnd && !isLazyStatus) {
            return;
        }
        if (isLazyStatus) {
            //更新消息
            lazyMessage = message;
            if (params != null) {
                // The agent request is given a summary of the first message: the type name for
                // image, video or voice, the text itself for text.
                switch (lazyMessage.getType()) {
                    case IMAGE:
                        params.setTopNContent("IMAGE");
                        break;
                    case VIDEO:
                        params.setTopNContent("VIDEO");
                        break;
                    case VOICE:
                        params.setTopNContent("VOICE");
                        break;
                    default:
                        params.setTopNContent(message.getContent());
                }
            }

            // With a marketing card, the keyboard is closed and a wait toast shown for 1500 ms.
            // After 2000 ms a single recommended product is chosen directly; several products open
            // a picker whose close or choice both lead to the agent request.
            if (params != null
                && mktCardInfo != null) {
                //关闭键盘、显示toast、等待2秒后弹出
                if (getActivity() != null) {
                    //关闭键盘
                    View view = getActivity().getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(
                            view.getWindowToken(), 0);
                    }
                }
                CenterToast.showCenterToast(getActivity(), "小虎为您服务，请稍后", 1500);
                // A parked message that already carries a messageMap is discarded, and only the
                // card's product can contribute one.
                if (lazyMessage != null && lazyMessage.getAttribute("messageMap") != null) {
                    lazyMessage = null;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mktCardInfo != null
                            && mktCardInfo.getRecommend() != null
                            && mktCardInfo.getRecommend().getProductList() != null
                            && mktCardInfo.getRecommend().getProductList().size() > 0) {
                            if (mktCardInfo.getRecommend().getProductList()
                                .size() == 1) {
                                params.setChatinfoType("product");
                                params.setChatinfoId(
                                    mktCardInfo.getRecommend().getProductList()
                                        .get(0).getPid());
                                if (mktCardInfo.getRecommend().getProductList()
                                        .get(0).getChatBtn() != null && !TextUtils.isEmpty(
                                        mktCardInfo.getRecommend().getProductList()
                                            .get(0).getChatBtn().getMessageMapStr())) {
                                    lazyMessage.setAttribute("messageMap",
                                            mktCardInfo.getRecommend().getProductList()
                                                    .get(0).getChatBtn().getMessageMapStr());
                                }
                                reGetKeFuInfo();

                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("mktCardInfo", mktCardInfo);
                                KeFuMktProductListDialog fragment = KeFuMktProductListDialog
                                    .newInstance(bundle);
                                fragment.setClickListener(new KeFuMktProductListDialog.ProductSelectListener() {
                                    @Override
                                    public void onClose() {
                                        reGetKeFuInfo();
                                    }

                                    @Override
                                    public void onProductSelected(String pid) {
                                        params.setChatinfoType("product");
                                        params.setChatinfoId(pid);
                                        reGetKeFuInfo();
                                    }
                                });
                                fragment
                                    .show(getActivity().getSupportFragmentManager());
                            }
                        } else {
                            reGetKeFuInfo();
                        }
                    }
                }, 2000);
            } else {
                reGetKeFuInfo();
            }
            return;
        }
        // Normal send: common attributes are added before the message enters the list, so the row
        // and the sent copy match.
        message = KeFuManager.getInstance().addCommonAttributes(message);
        messages.add(message);
        KeFuManager.getInstance().setReady(false);
        KeFuManager.getInstance().sendRawMessage(message);
        // Before onConversationInit the row is only appended, and the list shows it on the next
        // rebind.
        if (isMessageListInited) {
            refreshSelectLastAndCheckDsLoading();
        }
        // The session is rebuilt from this outgoing message, so the session list reflects the
        // latest message.
        keFuSession = MessageConverter.toSession(message);
        KeFuManager.getInstance().updateSession(true, false, keFuSession);
    }

    /**
     * Requests an agent with no cache, not as a switch, and with a history reload afterwards.
     */
    private void reGetKeFuInfo() {
        //重新请求客服
        getKeFuInfo(false, false, true);
    }

    /**
     * 显示满意度调查，from 为 1 时关闭后退出页面，为 2 时已评价不再提示
     */
    private void showScoreDialog(final int from) {
        if (isHaveScore) {
            if (from != 2) {
                showToast("您已提交过满意度调查");
            }
            return;
        }
        SatisfactionSurveyDialogFragment fragment = SatisfactionSurveyDialogFragment.newInstance();
        fragment.setSatisfactionSurveyOnClick(
                new SatisfactionSurveyDialogFragment.SatisfactionSurveyCallback() {

                    @Override
                    public void onSubmitSuccess() {
                        isHaveScore = true;
                        backIsNeedShowScore = false;
                        if (from == 1) {
                            closeActivity();
                        }
                    }

                    @Override
                    public void close() {
                        if (from == 1) {
                            closeActivity();
                        }
                    }


                }).show(getFragmentManager());
        uploadSurveyDialogShow();
    }


    /**
     * Maps extend-menu item IDs to actions. Media items go through requestPermission, which opens
     * the picker at once when access is already granted. The comment item prefers the agent's
     * appraisal URL over the in-app survey.
     */
    public class ExtendMenuClickListener implements KeFuChatExtendMenu.ExtendMenuCallback {

        @Override
        public void onMenuItemSelected(int itemId, View view) {
            switch (itemId) {
                case ITEM_PICTURE:
                    requestPermission(REQUEST_CODE_LOCAL);
                    break;
                case ITEM_TAKE_PICTURE:
                    requestPermission(REQUEST_CODE_CAMERA);
                    break;
                case ITEM_VIDEO:
                    requestPermission(REQUEST_CODE_VIDEO);
                    break;
                case ITEM_COMMENT:
                    // Opening the appraisal URL counts as scored, so backIsNeedShowScore is
                    // cleared; the in-app survey clears it only on submit.
                    if (TextUtils.equals("serviceAppraise", keFuInfo.getAdvancedUrlType())
                            && !TextUtils.isEmpty(keFuInfo.getAdvancedUrl())) {
                        KeFuManager.getInstance().handleUrl(keFuInfo.getAdvancedUrl(), getActivity());
                        backIsNeedShowScore = false;
                    } else {
                        showScoreDialog(0);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The text row picked by long-press, read by the copy action in showMenuDialog.
     */
    private KeFuMessage contextMenuMessage;

    /**
     * Finishes the host activity unless it is already gone or finishing, so repeated calls are
     * harmless.
     */
    private void closeActivity() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * The message typed before an agent was assigned; sendLazyMsg sends it after the conversation
     * starts.
     */
    private KeFuMessage lazyMessage;

    /**
     * 用咨询发送消息
     */
    private void sendLazyMsg() {
        if (lazyMessage != null) {
            switch (lazyMessage.getType()) {
                case IMAGE:
                    if (!TextUtils.isEmpty(lazyMessage.getLocalUrl())) {
                        sendImageMessage(lazyMessage.getLocalUrl(), false);
                    }
                    break;

                case VIDEO:
                    if (!TextUtils.isEmpty(lazyMessage.getLocalUrl())) {
                        sendVideoMessage(lazyMessage.getLocalUrl(), "", 1);
                    }
                    break;

                case VOICE:
                    if (!TextUtils.isEmpty(lazyMessage.getLocalUrl())) {
                        sendVoiceMessage(lazyMessage.getLocalUrl(), 1);
                    }
                    break;
                case TXT:
                    sendTextMessage(lazyMessage.getContent());
                    break;
                default:
                    break;
            }
            lazyMessage = null;
        }
        if (params != null) {
            params.setTopNContent("");
        }
    }

    /**
     * 释放聊天资源并结束会话
     */
    private void destroy() {
        if (isDestroyed) {
            return;
        }
        KeFuManager.getInstance().releaseListeners();
        KeFuManager.getInstance().clearHostMessageHandler();
        handler.removeCallbacksAndMessages(null);
        VoicePlayer.getInstance(getContext()).release();
        if (startChatSessionIsEnd) {
            if (isNeedEndChatConnection) {
                KeFuClient.getInstance().transferToService(ApiEndpoints.TRANSFER, toChatUsername, skillsGroupId);
            } else {
                KeFuClient.getInstance().transferToService(ApiEndpoints.END, toChatUsername, skillsGroupId);
            }
        }
        KeFuManager.getInstance().resetChat();
        isDestroyed = true;
    }

    @Override
    public void onCmdMessageReceived(List<KeFuMessage> msgs) {
        for (final KeFuMessage keFuMessage : msgs) {
            if (keFuMessage == null) {
                continue;
            }
            if (TextUtils.isEmpty(keFuMessage.getFrom())
                || !keFuMessage.getFrom().equalsIgnoreCase(toChatUsername)) {
                continue;
            }
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        parsingCmd(keFuMessage);
                    }
                });
            } else {
                break;
            }
        }
    }

    @Override
    public void onTipMessageReceived(List<KeFuMessage> msgs) {
        if (keFuInfo == null) {
            return;
        }
        if (!keFuInfo.isInputEffectSwitch()) {
            //不需要提示
            return;
        }
        for (final KeFuMessage keFuMessage : msgs) {
            if (keFuMessage == null) {
                continue;
            }
            if (TextUtils.isEmpty(keFuMessage.getFrom())
                || !keFuMessage.getFrom().equalsIgnoreCase(toChatUsername)) {
                continue;
            }
            if (!(getActivity() != null && !getActivity().isFinishing())) {
                continue;
            }
            if (TextUtils.isEmpty(keFuMessage.getCmdAction())) {
                continue;
            }
            CmdBaseBean cmdBean = GsonUtils2.fromJsonSafe(keFuMessage.getCmdAction(), CmdBaseBean.class);
            if (cmdBean == null) {
                continue;
            }
            //是否过期
            long timespan = keFuMessage.getMsgTime();
            long lifeTime = cmdBean.getTtl() * 1000L;
            if (lifeTime + timespan <= System.currentTimeMillis()) {
                //过期了。。。
                continue;
            }
            //展示输入提示,输入结束隐藏
            if (cmdBean.getInputType() > 0) {
                changeTipCount(1);
            } else {
                changeTipCount(-1);
            }
        }
    }

    /**
     * Validates a command (action present, JSON parses, TTL not passed, ID not seen before),
     * records its ID and dispatches on the cmd field. The ID is stored before dispatch, so a
     * repeat is ignored even if the handler returned early.
     */
    private void parsingCmd(KeFuMessage keFuMessage) {
        if (TextUtils.isEmpty(keFuMessage.getCmdAction())) {
            return;
        }
        CmdBaseBean cmdBean = GsonUtils2.fromJsonSafe(keFuMessage.getCmdAction(), CmdBaseBean.class);
        if (cmdBean == null) {
            return;
        }
        long timespan = keFuMessage.getMsgTime();
        long lifeTime = cmdBean.getTtl() * 1000L;
        if (lifeTime + timespan <= System.currentTimeMillis()) {
            //过期了。。。
            return;
        }
        // An empty message ID fails this check, so commands without an ID are never handled.
        if (!preCheckCmdId(keFuMessage.getMsgId())) {
            return;
        }
        cmdMessageIds.add(keFuMessage.getMsgId());
        if (TextUtils.equals(cmdBean.getCmd(), "toChangeGroup")) {
            // toChangeGroup moves the chat to another agent or group; most other branches open a
            // dialog or update rows in `messages`.
            toChangeGroup(keFuMessage.getCmdAction());
        } else if (TextUtils.equals(cmdBean.getCmd(), "aiGenerateTips")) {
            // aiGenerateTips 指令不处理
        } else if (TextUtils.equals(cmdBean.getCmd(), "aiTips")) {
            processAiTip(keFuMessage);
        } else if (TextUtils.equals(cmdBean.getCmd(), "chooseCard")) {
            showTireCountDialog(keFuMessage);
        } else if (TextUtils.equals(cmdBean.getCmd(), "chooseLtSizeCard")) {
            showPeltaVikDialog(keFuMessage);
        } else if (TextUtils.equals(cmdBean.getCmd(), "RobotSlidingBubbleButton")) {
            showShortcutMenu(keFuMessage, 1);
        } else if (TextUtils.equals(cmdBean.getCmd(), "RobotBubbleButton")) {
            showShortcutMenu(keFuMessage, 2);
        } else if (TextUtils.equals(cmdBean.getCmd(), "toShowScore")) {
            toShowScore();
        } else if (TextUtils.equals(cmdBean.getCmd(), "toRevokeMsg")) {
            toRevokeMsg(keFuMessage.getCmdAction());
        } else if (TextUtils.equals(cmdBean.getCmd(), "toOpenUrl")) {
            toOpenUrl(keFuMessage.getCmdAction());
        } else if (TextUtils.equals(cmdBean.getCmd(), "toOpenDynamicListUrl")) {
            // The server-driven chooser opens without a tab and not in self-help mode.
            String orgMessageType = cmdBean.getOrgMessageType();
            toOpenDynamicListUrl(cmdBean.getSceneType(), "", false, orgMessageType);
        } else if (TextUtils.equals(cmdBean.getCmd(), "chatSession")) {
            toSaveChatSessionId(keFuMessage.getCmdAction());
        } else if (TextUtils.equals(cmdBean.getCmd(), "showMessageToCustomer")) {
            if (!TextUtils.isEmpty(cmdBean.getMessageText())) {
                addCommentSuccessMsg(cmdBean.getMessageText());
            }
        } else if (TextUtils.equals(cmdBean.getCmd(), "showUnUsefulReason")) {
            processUnUsefulReason(keFuMessage, cmdBean);
        } else if (TextUtils.equals(cmdBean.getCmd(), "aiStreamStart")) {
            processAIStream(keFuMessage);
        } else if (TextUtils.equals(cmdBean.getCmd(), "sendUploadCardTextMsg")) {
            sendUploadCardTextMsg(keFuMessage);
        }
    }

    /**
     * Rejects empty IDs and IDs already in cmdMessageIds with a linear scan; the empty list
     * accepts everything.
     */
    private boolean preCheckCmdId(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return false;
        }
        if (cmdMessageIds == null || cmdMessageIds.isEmpty()) {
            return true;
        }
        for (String id : cmdMessageIds) {
            if (msgId.equals(id)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onMessageReceived(List<KeFuMessage> list) {
        for (KeFuMessage message : list) {
            if (message == null) {
                continue;
            }
            // Only a Boolean true silenceFlag hides the message; a string "true" or any other
            // value does not.
            if (message.getExt() != null && message.getExt().containsKey("silenceFlag") && message.getExt().get("silenceFlag") != null && message.getExt().get("silenceFlag") instanceof Boolean && (boolean) message.getExt().get("silenceFlag")) {
                //静默消息不展示
                continue;
            }
            if (TextUtils.isEmpty(message.getFrom()) || !message.getFrom()
                .equalsIgnoreCase(toChatUsername)) {
                continue;
            }
            if (message.getType() == KeFuMessage.Type.CMD) {
                parsingCmd(message);
                continue;
            }
            if (!perCheck(message)) {
                continue;
            }
            // Stream-output messages with the second attribute present render as Markdown.
            if (TextUtils.equals("true", KeFuUtils.getStringAttribute(message, "streamOutput"))
                && !TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, ""))) {
                message.setMarkDown(true);
            }
            // Messages produced by a generation model report receipt latency: the time since the
            // asking message's msgTime, found by the ID carried on the message or in its
            // properties JSON.
            if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "deepseekGenerateModel"))) {
                PerformanceMonitorBean monitorBean = new PerformanceMonitorBean();
                monitorBean.setStep("receivedAiStreamSocketMsg");
                monitorBean.setContent("" + message.getContent());
                if (!TextUtils.isEmpty(message.getContent())) {
                    monitorBean.setContentLength(message.getContent().length());
                }
                String dataSource = KeFuUtils.getStringAttribute(message, "");
                if (TextUtils.isEmpty(dataSource) && !TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "properties"))) {
                    Map<String, Object> map = JSON.parseObject(KeFuUtils.getStringAttribute(message, "properties"));
                    if (map != null && map.containsKey("")) {
                        dataSource = (String) map.get("");
                    }
                }
                KeFuMessage askingMsg = KeFuUtils.findMessageById(dataSource, messages);
                if (askingMsg != null) {
                    monitorBean.setDataSource(dataSource + "_" + askingMsg.getContent());
                    monitorBean.setDuration(System.currentTimeMillis() - askingMsg.getMsgTime());
                }
                monitorBean.setScene(KeFuUtils.getStringAttribute(message, "deepseekGenerateModel"));
                PerformanceMonitorReporter.reportPerformance(monitorBean);
            }
            // While a stream is active, incoming messages are parked in aiSocketMessageManager
            // with flag false and not shown. onIdsReceived later places them into the list.
            if (aiStreamMessageManager != null && aiStreamMessageManager.isStreaming()) {
                //聚合socket
                aiSocketMessageManager.addMessage(message, false);
                continue;
            } else if (aiStreamMessageManager != null
                && TextUtils.equals("true", KeFuUtils.getStringAttribute(message, "streamOutput"))
                && !TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, ""))) {
                //聚合socket
                aiSocketMessageManager.addMessage(message, true);
                boolean merge = aiSocketMessageManager.mergeMessage(message, this.messages);
                if (merge) {
                    refreshList();
                    continue;
                }
            }
            KeFuManager.getInstance().setReady(false);
            this.messages.add(message);
            refreshSelectLastAndCheckDsLoading();
            if (!isBackground) {
                KeFuManager.getInstance().sendMessage(message);
            }
        }
    }

    /**
     * Used for its addMessage, mergeMessage, getPendingMap and cancelStream calls on parked stream
     * messages.
     */
    private PriviRaConverter aiSocketMessageManager = new PriviRaConverter();
    /**
     * Created on the first aiStreamStart command in processAIStream. Until then, the streaming
     * checks in this class treat it as absent.
     */
    private OrderConfirmContract aiStreamMessageManager;

    /**
     * Duplicate check by msgId. An empty list or a message without an ID is always accepted, and
     * rows without IDs are ignored. The scan is linear, so each history page costs rows × list
     * size comparisons.
     */
    private boolean perCheck(KeFuMessage message) {
        if (this.messages.isEmpty()) {
            return true;
        }
        if (message == null || TextUtils.isEmpty(message.getMsgId())) {
            return true;
        }
        for (KeFuMessage mm : this.messages) {
            if (mm == null || TextUtils.isEmpty(mm.getMsgId())) {
                continue;
            }
            if (message.getMsgId().equals(mm.getMsgId())) {
                //重复消息
                return false;
            }
        }
        return true;
    }

    @Override
    public void onMessageRecall(TTMessage ttMessage) {
        if (ttMessage == null) {
            return;
        }
        TTMsgBody ttMsgBody = ttMessage.getMsgBody();
        if (ttMsgBody == null) {
            return;
        }
        String ttMsgId = ttMsgBody.getMsgId();
        if (TextUtils.isEmpty(ttMsgId)) {
            return;
        }
        for (int i = 0; i < messages.size(); i++) {
            KeFuMessage message = messages.get(i);
            if (message == null) {
                continue;
            }
            if (message.getTtMessage() == null) {
                continue;
            }
            if (TextUtils.equals(ttMsgId, message.getTtMessage().getMsgId())) {
                message.setAttribute("message_recall", true);
                break;
            }
        }
        messageList.refresh();
    }

    @Override
    public void onMessageChanged(KeFuMessage message, Object change) {
        if (message == null) {
            return;
        }
        if (!isMessageListInited) {
            return;
        }
        KeFuMessage keFuMessage = null;
        for (int i = 0; i < messages.size(); i++) {
            keFuMessage = messages.get(i);
            if (message.getTtMessage() != null
                && keFuMessage.getTtMessage() != null) {
                if (TextUtils.isEmpty(keFuMessage.getTtMessage().getClientMsgId())
                    || TextUtils.isEmpty(message.getTtMessage().getClientMsgId())) {
                    continue;
                }
                if (message.getTtMessage().getClientMsgId()
                    .equals(keFuMessage.getTtMessage().getClientMsgId())) {
                    KeFuMessage.Status status = message.getStatus();
                    if (status == KeFuMessage.Status.FAIL) {
                        keFuMessage.setStatus(KeFuMessage.Status.FAIL);
                        KeFuManager.getInstance().setReady(true);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                CenterToast.showCenterToast(getActivity(), ""
                                    , Toast.LENGTH_SHORT);
                            }
                        });
                    } else {
                        messages.set(i, message);
                    }
                }
            }
        }
        messageList.refresh();
    }

    /**
     * Rebinds the list from `messages`. When not in the background it first calls
     * KeFuManager.logout(). The offline hint is hidden once an agent is known and the list has
     * rows.
     */
    private void refreshList() {
        if (!isBackground) {
            KeFuManager.getInstance().logout();
        }
        messageList.setMessages(messages);
        messageList.notifyDataSetChanged();
        if (tvOfflineHint.getVisibility() == View.VISIBLE) {
            if (keFuInfo != null && messages.size() > 0) {
                tvOfflineHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Prefers the group from params and falls back to skillsGroupId. The stored session, if any,
     * gets zero unread and a fresh timestamp.
     */
    private void cleanSessionUnreadCount() {
        KeFuSession keFuSession = null;
        if (params != null && !TextUtils.isEmpty(params.getSkillsGroupId())) {
            keFuSession = KeFuSessionStore.getInstance().getSession(params.getSkillsGroupId());
        } else if (!TextUtils.isEmpty(skillsGroupId)) {
            keFuSession = KeFuSessionStore.getInstance().getSession(skillsGroupId);
        }
        if (keFuSession != null) {
            keFuSession.setUnreadCount(0);
            keFuSession.setTime(System.currentTimeMillis());
            KeFuManager.getInstance().updateSession(true, false, keFuSession);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.checkPermissionsWithRationale(getActivity(), permissions, new PermissionHelper.PermissionCallback() {
            @Override
            public void onAllGranted() {
                switch (requestCode) {
                    case REQUEST_CODE_VIDEO:
                        selectVideoFromCamera();
                        break;
                    case REQUEST_CODE_CAMERA:
                        selectPicFromCamera();
                        break;
                    case REQUEST_CODE_LOCAL:
                        selectPicFromLocal();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDenied(String... deniedList) {
                switch (requestCode) {
                    case REQUEST_CODE_CAMERA:
                    case REQUEST_CODE_VIDEO:
                        showToast("打开相机失败,请到设置里开启权限");
                        break;
                    case REQUEST_CODE_LOCAL:
                        showToast("打开相册失败,请到设置里开启权限");
                        break;
                    case REQUEST_CODE_RECORDING:
                        showToast("录音失败,请到设置里开启权限");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onShowRationale(String... deniedList) {
                switch (requestCode) {
                    case REQUEST_CODE_CAMERA:
                    case REQUEST_CODE_VIDEO:
                        showToast("打开相机失败,请到设置里开启权限");
                        break;
                    case REQUEST_CODE_LOCAL:
                        showToast("打开相册失败,请到设置里开启权限");
                        break;
                    case REQUEST_CODE_RECORDING:
                        showToast("录音失败,请到设置里开启权限");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Returns true only if the permissions were already held when called, because the GrantedCheck
     * runs synchronously. Otherwise the system request starts and the method returns false.
     */
    private boolean requestAudioPermission() {
        isHasAudioPermission = false;
        String[] perms = new String[] {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        };
        PermissionHelper.requestWithRationale(getActivity(), perms,
            "途虎养车需要访问您的相机和录音，以便您在更换头像、扫码、拍摄照片或视频进行信息发布或上传客服凭证时正常使用预览、扫码、上传等服务", REQUEST_CODE_RECORDING,
            new PermissionHelper.GrantedCheck() {
                @Override
                public boolean onAlreadyGranted() {
                    isHasAudioPermission = true;
                    return true;
                }
            });
        return isHasAudioPermission;
    }

    /**
     * Chooses permissions by request code: video needs camera, storage and audio; camera needs
     * only the camera; anything else needs storage. When already granted the picker opens
     * directly, and the false return is what the helper receives from GrantedCheck.
     */
    private void requestPermission(final int requestCode) {

        String[] perms = null;
        String rationale = "";
        if (requestCode == REQUEST_CODE_VIDEO) {
            perms = new String[] {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            };
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            perms = new String[] {
                Manifest.permission.CAMERA
            };
            rationale = "";
        } else {
            perms = new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }
        PermissionHelper.requestWithRationale(getActivity(), perms, rationale, requestCode,
            new PermissionHelper.GrantedCheck() {
                @Override
                public boolean onAlreadyGranted() {
                    if (requestCode == REQUEST_CODE_CAMERA) {
                        selectPicFromCamera();
                    } else if (requestCode == REQUEST_CODE_LOCAL) {
                        selectPicFromLocal();
                    } else if (requestCode == REQUEST_CODE_VIDEO) {
                        selectVideoFromCamera();
                    }
                    return false;
                }
            });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {
            //多选
            if (data == null) {
                return;
            }
            if (requestCode == REQUEST_CODE_CAMERA || requestCode == REQUEST_CODE_LOCAL) {
                ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(
                    "extra_result_items");
                if (items != null && items.size() > 0) {
                    // Sends one image per 100 ms tick, and take(n) stops after n ticks. For
                    // example, 3 items are sent at about 100, 200 and 300 ms as indices 0, 1 and
                    // 2, instead of all at once.
                    Observable.interval(100, TimeUnit.MILLISECONDS, RxSchedulers.computation())
                        .take(items.size()).subscribeOn(RxSchedulers.io())
                        .observeOn(MainScheduler.mainThread()).subscribe(
                        new Observer<Long>() {
                            @Override
                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull Long aLong) {
                                if (isContextDestroyed()) {
                                    return;
                                }
                                ImageItem imageItem = items.get(aLong.intValue());
                                String picturePath = imageItem.path;
                                if (TextUtils.isEmpty(picturePath)) {
                                    return;
                                }
                                sendImageMessage(picturePath, false);
                            }

                            @Override
                            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片
                // The photo is read from the cameraFile prepared by selectPicFromCamera, since the
                // camera returns no path in data.
                if (cameraFile != null && cameraFile.exists()) {
                    sendImageMessage(cameraFile.getAbsolutePath(), false);
                }
            } else if (requestCode == REQUEST_CODE_LOCAL) { // 发送本地图片
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        sendImageOrVideoByUri(selectedImage);
                    }
                }
            }
        }
    }

    /**
     * 根据 Uri 发送图片或视频
     *
     * @param selectedImage content path of the image
     */
    private void sendImageOrVideoByUri(Uri selectedImage) {
        if (isContextDestroyed()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        String filePath = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        Cursor cursor = getActivity().getContentResolver()
            .query(selectedImage, filePathColumn, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (columnIndex == -1) {
                    showToast("");
                    return;
                }
                filePath = cursor.getString(columnIndex);
            } else {
                filePath = "";
            }
            cursor.close();
        } else {
            filePath = selectedImage.getPath();
        }
        // Some providers report the path as the literal text "null", so it is rejected along with
        // a real null.
        if (filePath == null || filePath.equals("null")) {
            showToast("");
            return;
        }
        if (!AdFileUtils.fileExists(filePath)) {
            showToast("");
            return;
        }
        if (filePath.endsWith("")) {
            int duration = KeFuUtils.getVideoDuration(filePath);
            // On the video branch, the duration from KeFuUtils.getVideoDuration must be strictly
            // between 0 and 30; 30 itself is rejected.
            if (duration > 0 && duration < 30) {
                sendVideoMessage(filePath, "", duration);
            } else {
                showToast("视频文件长度过短或过长");
            }
        } else {
            sendImageMessage(filePath, false);
        }
    }

    /**
     * capture new image
     */
    private void selectPicFromCamera() {
        if (!KeFuUtils.isExternalStorageMounted()) {
            showToast("SD卡不存在，不能拍照");
            return;
        }
        String fileName = KeFuManager.getInstance().getSessionToken() + System.currentTimeMillis() + ".jpg";
        cameraFile = new File(RouterSchemeUtil.getInstance().getPhotoDir(), fileName);
        if (cameraFile.getParentFile() == null) {
            showToast("SD卡不存在，不能拍照");
            return;
        }
        cameraFile.getParentFile().mkdirs();
        CameraScreenHelper.openCamera(this, cameraFile, REQUEST_CODE_CAMERA);
    }

    /**
     * select local image
     */
    private void selectPicFromLocal() {
        // Starts the system picker on external images; a missing picker activity is caught and
        // only logged.
        try {
            Intent intent;
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_LOCAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recording is capped by withRecordMaxTime(15) and saved next to the router's output file.
     */
    private void selectVideoFromCamera() {
        VideoConfigV2.Builder builder = new VideoConfigV2.Builder()
            .withRecordMaxTime(15)
            .withFilePathFolder(RouterSchemeUtil.getInstance().getOutputFile().getParent());
        VideoRecordActivity.goVideoRecorder(getActivity(), REQUEST_CODE_VIDEO, builder.build());
    }

    /**
     * The one-argument form refuses null or whitespace-only text. Use the map overload for
     * attribute-only sends.
     */
    private void sendTextMessage(String content) {
        if (content == null || TextUtils.isEmpty(content.trim())) {
            return;
        }
        sendTextMessage(content, null);
    }

    /**
     * Copies every map entry onto the message as an attribute, then sends. It does not check
     * content, so empty text with attributes, such as the human-agent request, still goes out.
     */
    private void sendTextMessage(String content, Map<String, Object> map) {
        KeFuMessage message = KeFuManager.getInstance()
                .createTextMessage(toChatUsername, content);
        if (message == null) {
            return;
        }
        if (map != null && !map.isEmpty()) {
            for (String key : map.keySet()) {
                message.setAttribute(key, map.get(key));
            }
        }
        sendMessage(message);
    }

    /**
     * send image
     *
     * @param imagePath
     */
    private void sendImageMessage(String imagePath, boolean isOrigin) {
        sendMessage(
            KeFuManager.getInstance()
                .createImageMessage(toChatUsername, imagePath, isOrigin));
    }

    /**
     * send video
     */
    public void sendVideoMessage(String videoCacheLocalPath, String thumbnailPath,
        int videoLength) {
        sendMessage(KeFuManager.getInstance()
            .createVideoMessage(toChatUsername, videoCacheLocalPath, thumbnailPath,
                videoLength));
    }

    /**
     * send voice
     *
     * @param filePath
     * @param length
     */
    private void sendVoiceMessage(String filePath, int length) {
        KeFuMessage message = KeFuManager.getInstance()
            .createVoiceMessage(toChatUsername, filePath, length);
        sendMessage(message);
    }

    /**
     * select last
     */
    private void selectLast() {
        if (messages != null && messages.size() > 0) {
            setMessagesSelection(messages.size() - 1);
            listView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    View v = listView.getChildAt(listView.getChildCount() - 1);
                    if (v != null) {
                        listView.scrollListBy(v.getHeight());
                    }
                }
            }, 50);
        }

    }

    /**
     * Run by handler message 2: rebinds from `messages` and then selects the requested index.
     */
    private void selectToPosition(int index) {
        messageList.setMessages(messages);
        messageList.notifyDataSetChanged();
        setMessagesSelection(index);
    }

    /**
     * Posted so the selection applies after the adapter change has been laid out.
     */
    private void setMessagesSelection(final int index) {
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(index);
            }
        });
    }

    /**
     * Shows the centred offline hint only when the list has at most one row, e.g. just the loading
     * placeholder.
     */
    private void setNoMsgHint(String message) {
        if (messages.size() <= 1) {
            tvOfflineHint.setVisibility(View.VISIBLE);
            tvOfflineHint.setGravity(Gravity.CENTER);
            tvOfflineHint.setText(message);
        }
    }

    /**
     * Command messages get the common attributes and are sent raw; unlike sendMessage they never
     * enter `messages`, so they are not shown.
     */
    private void sendCmdMessage(Map<String, Object> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        KeFuMessage keFuMessage = KeFuManager.getInstance().createCmdMessage(toChatUsername, data);
        if (keFuMessage == null) {
            return;
        }
        keFuMessage = KeFuManager.getInstance().addCommonAttributes(keFuMessage);
        KeFuManager.getInstance().sendRawMessage(keFuMessage);
    }

    /**
     * Only sets the IM app key to the current agent name.
     */
    private void sendStartChatCmdMessage() {
        KeFuManager.getInstance().setImAppKey(toChatUsername);
    }

    /**
     * Public so other components can scroll to the newest message; safe before initView because of
     * the null check.
     */
    public void scrollToLast() {
        if (messageList != null) {
            messageList.refreshSelectLast();
        }
    }

    /**
     * Set once the no-agent row has been appended, so repeated history loads do not add it again.
     */
    public boolean hasAddNoKeFuTip = false;
    private KeFuTopTipBar keFuTopTipBar;
    private ImageView ivServiceTag;
    private ImageView ivAvatar;
    private TextView tvOfflineHint;
    /**
     * Hint text for the no-agent row, set only from a non-empty message in showNoKeFuHint.
     */
    private String mNoKeFuHint;

    /**
     * 添加无客服提示语
     */
    private KeFuMessage getNoKeFuMsg(String message) {
        KeFuMessage keFuMessage = new KeFuMessage();
        keFuMessage.setContent(message);
        keFuMessage.setType(KeFuMessage.Type.NOKEFU);
        keFuMessage.setStatus(KeFuMessage.Status.SUCCESS);
        return keFuMessage;
    }

    /**
     * 列表中还没有历史提示时返回一条新的提示消息
     */
    private KeFuMessage getHistoryTipMsg() {
        for (KeFuMessage keFuMessage : messages) {
            if (keFuMessage != null && keFuMessage.getType() == KeFuMessage.Type.TIP) {
                return null;
            }
        }
        KeFuMessage tipMessage = new KeFuMessage();
        tipMessage.setType(KeFuMessage.Type.TIP);
        tipMessage.setStatus(KeFuMessage.Status.SUCCESS);
        return tipMessage;
    }

    /**
     * An empty or null result dismisses the popup. Otherwise up to three matches are shown (5
     * results → the first 3). A pick sends the tip text with a selectedTypeahead JSON holding the
     * tip and the typed text, clears the input and records the click. The popup opens only while
     * the fragment is added and visible.
     */
    private void showInputTipsContentPop(String key, List<InputTipsBean> list) {
        if (list == null || list.isEmpty()) {
            if (popWindow != null && popWindow.isShowing()) {
                popWindow.dismiss();
            }
            return;
        }
        if (isContextDestroyed()) {
            return;
        }
        if (popWindow == null) {
            popWindow = new KeFuInputTipsPopWindow(getActivity());
        }
        List<InputTipsBean> tmp = list;
        if (list.size() > 3) {
            tmp = list.subList(0, 3);
        }
        popWindow.setUpData(key, tmp,
            new AdapterView.OnItemClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                    InputTipsBean inputTipsBean = (InputTipsBean) parent.getItemAtPosition(
                        position);
                    if (inputTipsBean == null) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;

                    }
                    HashMap<String, Object> menuMap = new HashMap<>();
                    JsonObject selectedMap = new JsonObject();
                    selectedMap.addProperty("typeahead",
                        inputTipsBean.getContent());
                    selectedMap.addProperty("matchKey", inputMenu.getPrimaryMenu().getEditText().getText()
                        .toString());
                    menuMap.put("selectedTypeahead", selectedMap.toString());
                    sendTextMessage(inputTipsBean.getContent(), menuMap);
                    popWindow.dismiss();
                    inputMenu.getPrimaryMenu().getEditText().setText("");
                    KeFuTracker.getInstance().trackInputClick(getActivity(), inputTipsBean.getContent());
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });
        if (!popWindow.isShowing()) {
            if (isAdded() && isVisible()) {
                popWindow.setAnchorView(inputMenu.getPrimaryMenu());
                popWindow.show();
            }
        }
    }

    /**
     * Hides the button on the matching service-case card, then sends the command's text. It does
     * nothing without text.
     */
    private void sendUploadCardTextMsg(KeFuMessage keFuMessage) {
        if (keFuMessage == null || TextUtils.isEmpty(keFuMessage.getCmdAction())) {
            return;
        }
        SendUploadCardTextMsgCmdInfo bean = GsonUtils2.fromJsonSafe(keFuMessage.getCmdAction(), SendUploadCardTextMsgCmdInfo.class);
        if (bean == null || TextUtils.isEmpty(bean.getText())) {
            return;
        }
        processBtnVisibility(bean.getCardId());
        sendTextMessage(bean.getText());
    }

    /**
     * Finds the first row whose serviceCaseCard attribute parses to the given card ID and hides
     * its button; later rows with the same ID are left alone.
     */
    private void processBtnVisibility(String cardId) {
        if (TextUtils.isEmpty(cardId)) {
            return;
        }
        for (KeFuMessage message : messages) {
            if (message == null || TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "serviceCaseCard"))) {
                continue;
            }
            TireAfterSalesCardBean serviceCaseBean = GsonUtils2.fromJsonSafe(KeFuUtils.getStringAttribute(message, "serviceCaseCard"), TireAfterSalesCardBean.class);
            if (serviceCaseBean != null && !TextUtils.isEmpty(serviceCaseBean.getCardId()) && TextUtils.equals(serviceCaseBean.getCardId(), cardId)) {
                message.setHidBtnForAfterTireSale(true);
                return;
            }
        }
    }

    /**
     * A failed request or a result without a show type falls back to requesting an agent.
     * Otherwise a marketing (MKT) or intent (INTENT) row is appended, the title and input controls
     * are set from the result, and the screen enters the lazy state, waiting for the first
     * message.
     */
    private void getLatestIntent() {
        KeFuClient.getInstance().getLatestIntent(
                new ApiCallback<ApiResponseBean<LatestIntentBean>>() {
                    @Override
                    public void onFailure(Exception e) {
                        getKeFuInfo(false, false, true);
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(ApiResponseBean<LatestIntentBean> bean) {
                        if (isContextDestroyed()) {
                            return;
                        }
                        if (bean == null || !bean.isSuccess() || bean.getResult() == null
                                || TextUtils.isEmpty(bean.getResult().getShowType())) {
                            getKeFuInfo(false, false, true);
                        } else {
                            KeFuMessage keFuMessage = new KeFuMessage();
                            // A marketing card row is marked as history, and its card info is kept
                            // for sendMessage's product-choice step.
                            if ("marketCardInfo".equals(bean.getResult().getShowType())) {
                                keFuMessage.setType(KeFuMessage.Type.MKT);
                                keFuMessage.setStatus(KeFuMessage.Status.SUCCESS);
                                keFuMessage.setLatestIntentBean(bean.getResult());
                                keFuMessage.setHistory(true);
                                messages.add(keFuMessage);
                                messageList.setMessages(messages);
                                messageList.notifyDataSetChanged();
                                //滚动到底部
                                messageList.refreshSelectLast();
                                mktCardInfo = bean.getResult().getMktCardInfo();
                            } else {
                                keFuMessage.setType(KeFuMessage.Type.INTENT);
                                keFuMessage.setStatus(KeFuMessage.Status.SUCCESS);
                                keFuMessage.setLatestIntentBean(bean.getResult());
                                messages.add(keFuMessage);
                                messageList.setMessages(messages);
                                messageList.notifyDataSetChanged();
                                //滚动到底部
                                messageList.refreshSelectLast();
                            }

                            // The timestamp is set after the row is already in the list; the same
                            // object is shown, so the row carries this time.
                            keFuMessage.setMsgTime(System.currentTimeMillis());
                            //更新状态
                            params.setLazyGetKeFu(true);
                            String bLName = "";
                            // The launch parameters' business-line name wins over the intent's
                            // show name; the result also becomes headerTitle for the typing
                            // indicator.
                            if (!TextUtils.isEmpty(params.getBusinessLineName())) {
                                bLName = params.getBusinessLineName();
                            } else if (!TextUtils.isEmpty(bean.getResult().getShowName())) {
                                bLName = bean.getResult().getShowName();
                            }
                            tvTitle.setText(bLName);
                            headerTitle = bLName;
                            tvOfflineHint.setVisibility(View.GONE);
                            //是否显示输入框
                            inputMenu.setVisibility(bean.getResult().isShowInput() ? View.VISIBLE : View.GONE);
                            if (bean.getResult().isShowIconButton()) {
                                inputMenu.setChatEmojiVisibility(View.VISIBLE);
                            } else {
                                inputMenu.setChatEmojiVisibility(View.GONE);
                            }
                            if (bean.getResult().isShowAddButton()) {
                                inputMenu.setAddBtnVisibility(View.VISIBLE);
                            } else {
                                inputMenu.setAddBtnVisibility(View.GONE);
                            }
                            quickMenuView.setVisibility(View.GONE);
                        }
                        // Set on every success path, including the one that has already asked for
                        // an agent. setUpData or showNoKeFuHint clears it again when that request
                        // answers.
                        isLazyStatus = true;
                        KeFuManager.getInstance().setForceLogin(true);
                    }
                });
    }

    /**
     * The form's text is sent, or its title when the text is empty, with the whole form serialized
     * under "dynamicForm"; it goes through sendMessage's normal gating.
     */
    private void sendDynamicFromMessage(DynamicForm dynamicForm) {
        if (dynamicForm == null) {
            return;
        }
        KeFuMessage keFuMessage = KeFuManager.getInstance().createTextMessage(toChatUsername,
            TextUtils.isEmpty(dynamicForm.getText()) ? dynamicForm.getTitle()
                : dynamicForm.getText());
        if (keFuMessage == null) {
            return;
        }
        keFuMessage.setAttribute("dynamicForm", GsonUtils2.toJson(dynamicForm));
        sendMessage(keFuMessage);
    }

    /**
     * 获取客服信息
     */
    private void getKeFuInfo(boolean needCache, boolean isSwitch, boolean isAutoGetQuestion) {
        //避免重复请求
        if (gettingKeFuInfo) {
            return;
        }
        gettingKeFuInfo = true;
        // The request targets the current agent's group when one is known, overriding the group
        // already in params.
        if (keFuInfo != null) {
            params.setSkillsGroupId(keFuInfo.getGroupId());
        }
        KeFuClient.getInstance().requestKeFuSessionWithOptions(params, KeFuManager.getInstance().getSessionToken(),
                needCache, new ApiCallback<ApiResponseBean<KeFuInfo>>() {
                    @Override
                    public void onSuccess(ApiResponseBean<KeFuInfo> result) {
                        gettingKeFuInfo = false;
                        if (isContextDestroyed()) {
                            return;
                        }
                        dismissProgressDialog();
                        if (!isSwitch && result != null && result.getResult() != null
                                && !TextUtils.isEmpty(result.getResult().getNotification())) {
                            showTopTipBar(result.getResult().getNotification());
                        }
                        if (result != null && result.isSuccess() && result.getResult() != null
                                && !TextUtils.isEmpty(result.getResult().getImUsername())) {
                            transferKeFu(result.getResult(), isSwitch);
                            if (!result.getResult().getNewSession()) {
                                if (!TextUtils.isEmpty(result.getResult().getToastMessage())) {
                                    KeFuUtils.showToast(getActivity(),
                                            result.getResult().getToastMessage());
                                }
                            }
                            if (!isSwitch) {
                                if (result.getResult().getWelcomeMsg() != null) {
                                    InitMessageCache.getInstance().setWelcomeMsg(result.getResult().getWelcomeMsg());
                                }
                                if (result.getResult().getGuessInfo() != null) {
                                    InitMessageCache.getInstance().setGuessInfo(result.getResult()
                                            .getGuessInfo());
                                }
                                if (result.getResult().getMenuInfos() != null
                                        && !result.getResult().getMenuInfos().isEmpty()) {
                                    InitMessageCache.getInstance().setSelfHelpMenus(result.getResult()
                                            .getMenuInfos());
                                }
                                if (result.getResult().getProductCarInfo() != null) {
                                    InitMessageCache.getInstance().setProductCarInfo(result.getResult().getProductCarInfo());
                                }
                                if (result.getResult().getOrderCarInfo() != null) {
                                    InitMessageCache.getInstance().setOrderInfo(result.getResult().getOrderCarInfo());
                                }
                            }
                            // A positive server timeout in seconds replaces the placeholder
                            // timeout, e.g. 30 becomes 30000 ms.
                            if (result.getResult().getDsAiTipTimeout() > 0) {
                                DS_OT_TIME = result.getResult().getDsAiTipTimeout() * 1000L;
                            }
                            if (!TextUtils.isEmpty(result.getResult().getDsAiTipAEUrl())) {
                                // Replaces a static field in KeFuConstants, so the new URL applies
                                // beyond this fragment.
                                KeFuConstants.IMG_ZIP_URL = result.getResult().getDsAiTipAEUrl();
                            }
                        } else if (result != null && result.getError() != null) {
                            //失败
                            showNoKeFuHint(result.getError().getMessage());

                        } else {
                            //无客服提示信息
                            showNoKeFuHint("");
                        }
                        // Clearing the list before the reload removes the lazy-state rows; the
                        // non-lazy reload then fills the cached welcome and menu messages.
                        if (isAutoGetQuestion) {
                            messages.clear();
                            messageList.notifyDataSetChanged();
                            getHistoryMessages("", params.getSkillsGroupId(), false, false, false);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        gettingKeFuInfo = false;
                        e.printStackTrace();
                        if (isContextDestroyed()) {
                            return;
                        }
                        dismissProgressDialog();
                        showNoKeFuHint("");
                        if (isAutoGetQuestion) {
                            messages.clear();
                            messageList.notifyDataSetChanged();
                            getHistoryMessages("", params.getSkillsGroupId(), false, false, false);
                        }
                    }
                });
    }

    /**
     * Sends a bare command whose cmd value is the host-set label; onResume uses it once per label.
     */
    private void sendOnBackCmd(String label) {
        HashMap<String, Object> cmdData = SingleEntryMapFactory.create("cmd", label);
        sendCmdMessage(cmdData);
    }

    /**
     * Shows the dismissible bar only for a non-empty hint; its close button hides it.
     */
    private void showTopTipBar(String hint) {
        if (keFuTopTipBar != null && !TextUtils.isEmpty(hint)) {
            keFuTopTipBar.setVisibility(View.VISIBLE);
            keFuTopTipBar.setHintContent(hint);
        }

    }

    private ToastLoadingDialog loadingDialog;

    /**
     * 获取ProgressDialog 实例
     *
     * @return
     */
    private ToastLoadingDialog getProgressDialog(@NonNull Activity activity) {
        if (loadingDialog == null) {
            loadingDialog = new ToastLoadingDialog(activity);
        }
        return loadingDialog;
    }


    /**
     * Dismisses the loading dialog only if one exists and is showing; the agent callbacks call
     * this on every answer.
     */
    private void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // 隐藏dialog
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(@io.reactivex.annotations.NonNull Configuration newConfig) {
        if (messageList != null) {
            messageList.reset();
        }
        super.onConfigurationChanged(newConfig);
    }

    private ImageView ivOption1;
    private ImageView ivOption2;
    private TextView tvOption1;
    private TextView tvOption2;
    private ViewGroup llOption1;
    private ViewGroup llOption2;
    /**
     * Marketing card info from the latest-intent result. When set, the first message in the lazy
     * state leads to a product choice before the agent request.
     */
    private MktCardInfo mktCardInfo;

    /**
     * Applies the current keFuInfo to the screen: it caches the info, sets the target user and
     * group, title, bottom tip, background, avatar, tag and up to two quick-jump buttons. It then
     * leaves the lazy state and shows the input bar in chat mode. With an IM user name it starts
     * the conversation.
     */
    private void setUpData() {
        KeFuCacheManager.getInstance().putInfo(keFuInfo.getImUsername(), keFuInfo);
        toChatUsername = keFuInfo.getImUsername();
        skillsGroupId = keFuInfo.getGroupId();
        tvTitle.setText(keFuInfo.getServiceName());
        headerTitle = keFuInfo.getServiceName();
        if (keFuInfo.isHitNewAiTips()) {
             tvBottomAiTip.setVisibility(View.VISIBLE);
             tvBottomAiTip.setText(keFuInfo.getNewAipTips());
        } else {
            tvBottomAiTip.setVisibility(View.INVISIBLE);
        }
        setBackgroundImage();
        if (!TextUtils.isEmpty(keFuInfo.getAvatarUrl())) {
            ivAvatar.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundImageSimple(getContext(), ivAvatar, keFuInfo.getAvatarUrl(), 14.0F);
        } else {
            ivAvatar.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(keFuInfo.getServiceExtTagUrl())) {
            ivServiceTag.setVisibility(View.VISIBLE);
            GlideUtils.loadImageSimple(getContext(), ivServiceTag, keFuInfo.getServiceExtTagUrl());
        } else {
            ivServiceTag.setVisibility(View.GONE);
        }
        QuickJumpButton button1 = null;
        QuickJumpButton button2 = null;
        List<QuickJumpButton> list = keFuInfo.getQuickJumpButtonList();
        // A single button goes to the second slot, and two or more fill both slots in order; extra
        // buttons are ignored. For example, [A] leaves slot 1 hidden and puts A in slot 2.
        if (list != null && !list.isEmpty()) {
            if (list.size() == 1) {
                button2 = list.get(0);
            }
            if (list.size() > 1) {
                button1 = list.get(0);
                button2 = list.get(1);
            }
        }
        if (button1 == null) {
            llOption1.setVisibility(View.GONE);
        } else {
            //数据设置
            llOption1.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(button1.getButtonIcon())) {
                GlideUtils.loadImageSimple(getContext(), ivOption1, button1.getButtonIcon());
            }
            if (!TextUtils.isEmpty(button1.getButtonName())) {
                tvOption1.setText(button1.getButtonName());
            }
            if (!TextUtils.isEmpty(button1.getAppLink())) {
                final QuickJumpButton finalButton = button1;
                llOption1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // ClickThrottle drops rapid repeat taps so a link opens once; the tap is
                        // still tracked.
                        if (ClickThrottle.isFastClick()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        KeFuManager.getInstance().handleUrl(finalButton.getAppLink(), getActivity());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
        if (button2 == null) {
            llOption2.setVisibility(View.GONE);
        } else {
            //数据设置
            llOption2.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(button2.getButtonIcon())) {
                GlideUtils.loadImageSimple(getContext(), ivOption2, button2.getButtonIcon());
            }
            if (!TextUtils.isEmpty(button2.getButtonName())) {
                tvOption2.setText(button2.getButtonName());
            }
            if (!TextUtils.isEmpty(button2.getAppLink())) {
                final QuickJumpButton finalButton2 = button2;
                llOption2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (ClickThrottle.isFastClick()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        KeFuManager.getInstance().handleUrl(finalButton2.getAppLink(), getActivity());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

        tvOfflineHint.setVisibility(View.GONE);
        isLazyStatus = false;
        KeFuManager.getInstance().setForceLogin(false);
        //处理输入
        inputMenu.setVisibility(View.VISIBLE);
        inputMenu.getPrimaryMenu().setChatMode();

        if (!TextUtils.isEmpty(toChatUsername)) {
            //建立聊天
            onConversationInit();
        }
    }

    /**
     * Shows a background scaled to screen width; without agent info it is hidden. One particular
     * group ID gets the tire artwork at 309/375 of the width, e.g. 1080 px → 889 px high. Every
     * other group gets 355/360, e.g. 1080 → 1065 (integer division).
     */
    public void setBackgroundImage() {
        if (keFuInfo != null) {
            iv_bg.setVisibility(View.VISIBLE);
            if ("".equals(keFuInfo.getGroupId())) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
                layoutParams.width = CameraScreenHelper.getScreenWidth(getContext());
                layoutParams.height = layoutParams.width * 309 / 375;
                iv_bg.setImageResource(R.drawable.kefu_chat_bg_tire);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
                layoutParams.width = CameraScreenHelper.getScreenWidth(getContext());
                layoutParams.height = layoutParams.width * 355 / 360;
                iv_bg.setImageResource(R.drawable.kefu_chat_bg);
            }
        } else {
            iv_bg.setVisibility(View.GONE);
        }
    }

    /**
     * Hides old AI tip and progress rows and resets the progress step. A command naming an agent
     * transfers directly; one naming only a group requests an agent as a switch without reloading
     * history. A command with neither does nothing else.
     */
    private void toChangeGroup(String cmdAction) {
        KeFuInfo keFuInfo = GsonUtils2.fromJsonSafe(cmdAction, KeFuInfo.class);
        if (keFuInfo == null) {
            return;
        }
        //隐藏旧的消息
        hiddenMsg(KeFuMessage.Type.AI_AE);
        hiddenMsg(KeFuMessage.Type.DS_AE);
        curStep = 0;
        if (!TextUtils.isEmpty(keFuInfo.getImUsername())) {
            //直接转给指定客服
            transferKeFu(keFuInfo, true);
        } else if (!TextUtils.isEmpty(keFuInfo.getGroupId())) {
            getKeFuInfo(false, true, false);
        }

    }

    /**
     * 切换到新的客服并重新建立聊天
     */
    private void transferKeFu(KeFuInfo keFuInfo, boolean isSwitch) {
        if (keFuInfo == null || TextUtils.isEmpty(keFuInfo.getGroupId())) {
            return;
        }
        KeFuManager.getInstance().setInputEffectSwitch(keFuInfo.isInputEffectSwitch());
        changeTipCount(0);
        if (inputMenu != null) {
            if (keFuInfo.isRobot()) {
                inputMenu.setChatEmojiVisibility(View.GONE);
            } else {
                inputMenu.setChatEmojiVisibility(View.VISIBLE);
            }
            inputMenu.setAddBtnVisibility(View.VISIBLE);
        }
        if (isSwitch && !TextUtils.isEmpty(keFuInfo.getShowMessage())) {
            KeFuMessage keFuMessage = KeFuManager.getInstance().createTextMessage(toChatUsername, keFuInfo.getShowMessage());
            keFuMessage.setAttribute("change_group_hint", true);
            keFuMessage.setStatus(KeFuMessage.Status.SUCCESS);
            keFuMessage.setDirect(KeFuMessage.Direct.RECEIVE);
            messages.add(keFuMessage);
            refreshList();
        }
        this.keFuInfo = keFuInfo;
        // These old values must be written before setUpData changes toChatUsername and
        // skillsGroupId; onConversationInit reads them for the transfer call.
        params.setOldKefuUserName(toChatUsername);
        params.setOldSkillsGroupId(skillsGroupId);
        params.setSkillsGroupId(keFuInfo.getGroupId());
        if (isSwitch) {
            this.isSwitch = true;
        }
        chatStartTime = System.currentTimeMillis();
        setUpData();
    }


    /**
     * Server-triggered scoring. It marks scoring as handled and opens the appraisal URL when
     * configured, or otherwise the survey in silent mode (from 2).
     */
    private void toShowScore() {
        hideSoftKeyboard();
        backIsNeedShowScore = false;
        if (TextUtils.equals("serviceAppraise", keFuInfo.getAdvancedUrlType())
            && !TextUtils.isEmpty(keFuInfo.getAdvancedUrl())) {
            KeFuManager.getInstance().handleUrl(keFuInfo.getAdvancedUrl(), getActivity());
        } else {
            showScoreDialog(2);
        }
    }

    /**
     * Needs an action with an ask message ID. The stream manager and its callback are created on
     * first use and reused. The command message is tagged with the ask ID and passed to start. A
     * latency sample relative to the asking message is reported.
     */
    private void processAIStream(KeFuMessage keFuMessage) {
        if (keFuMessage == null || TextUtils.isEmpty(keFuMessage.getCmdAction())) {
            return;
        }
        DsStreamCmdInfo cmdInfo = GsonUtils2.fromJsonSafe(keFuMessage.getCmdAction(), DsStreamCmdInfo.class);
        if (cmdInfo == null || TextUtils.isEmpty(cmdInfo.getAskMsgId())) {
            return;
        }
        if (aiStreamMessageManager == null) {
            aiStreamMessageManager = new OrderConfirmContract(new AiStreamCallback() {
                @Override
                public void onIdsReceived(List<String> ids) {
                    boolean needUpdate = false;
                    Map<KeFuMessage, Boolean> map = aiSocketMessageManager.getPendingMap();
                    if (map != null && !map.isEmpty()) {
                        for (Map.Entry<KeFuMessage, Boolean> entry : map.entrySet()) {
                            KeFuMessage keFuMessage = entry.getKey();
                            if (keFuMessage == null || entry.getValue()) {
                                continue;
                            }
                            boolean aIntoStream = false;
                            for (String stId : ids) {
                                if (TextUtils.equals(stId, KeFuUtils.getStringAttribute(keFuMessage, ""))) {
                                    for (int i = messages.size() - 1; i >= 0; i--) {
                                        KeFuMessage m = messages.get(i);
                                        if (m != null) {
                                            if (TextUtils.equals(stId, KeFuUtils.getStringAttribute(m, ""))) {
                                                entry.setValue(true);
                                                messages.set(i, keFuMessage);
                                                break;
                                            }
                                        }
                                    }
                                    aIntoStream = true;
                                    break;
                                }
                            }
                            if (!aIntoStream) {
                                entry.setValue(true);
                                messages.add(keFuMessage);
                            }
                            if (!isBackground) {
                                KeFuManager.getInstance().sendMessage(keFuMessage);
                            }
                            needUpdate = true;
                        }
                    }
                    if (needUpdate) {
                        KeFuManager.getInstance().setReady(false);
                        refreshSelectLastAndCheckDsLoading();
                    }
                }

                @Override
                public void onStreamMessage(KeFuMessage message) {
                    if (message == null || message.getAttribute("aiStream") == null) {
                        return;
                    }
                    List<AiStreamInfoBean> list = (List<AiStreamInfoBean>) message.getAttribute("aiStream");
                    if (list.isEmpty()) {
                        return;
                    }
                    AiStreamInfoBean lastInfo = list.get(list.size() - 1);
                    if (TextUtils.isEmpty(message.getContent())) {
                        message.setContent("" + lastInfo.getContent());
                    } else if (!TextUtils.isEmpty(lastInfo.getContent())) {
                        message.setContent(message.getContent() + lastInfo.getContent());
                    }
                    if (lastInfo.isStartFlag()) {
                        message.setMarkDown(true);
                        messages.add(message);
                    } else {
                        int index;
                        for (index = messages.size() - 1; index >= 0; index--) {
                            KeFuMessage m = messages.get(index);
                            if (m != null) {
                                if (TextUtils.equals(message.getMsgId(), m.getMsgId())) {
                                    messages.set(index, message);
                                }
                            }
                        }
                    }
                    refreshList();
                }

                @Override
                public boolean cancelStream(String askMsgId) {
                    boolean result = aiSocketMessageManager.cancelStream(askMsgId);
                    if (result) {
                        hiddenMsg(KeFuMessage.Type.DS_AE);
                        curStep = 0;
                    }
                    return result;
                }
            });
        }
        keFuMessage.setAttribute("", cmdInfo.getAskMsgId());
        aiStreamMessageManager.start(keFuMessage);
        PerformanceMonitorBean monitorBean = new PerformanceMonitorBean();
        monitorBean.setStep("receivedAiStreamCmd");
        KeFuMessage askingMsg = KeFuUtils.findMessageById(cmdInfo.getAskMsgId(), messages);
        if (askingMsg != null) {
            monitorBean.setDuration(System.currentTimeMillis() - askingMsg.getMsgTime());
            monitorBean.setDataSource(cmdInfo.getAskMsgId() + "_" + askingMsg.getContent());
        }
        PerformanceMonitorReporter.reportPerformance(monitorBean);
    }

    /**
     * Opens the tire-count chooser from the command's card. A SEND_TXT choice with content is sent
     * with the command's extendParam, if any.
     */
    private void showTireCountDialog(KeFuMessage keFuMessage) {
        if (keFuMessage == null || TextUtils.isEmpty(keFuMessage.getCmdAction())) {
            return;
        }
        TireChooseCountDialogBean chooseCountDialogBean = GsonUtils2.fromJsonSafe(keFuMessage.getCmdAction(), TireChooseCountDialogBean.class);
        if (chooseCountDialogBean == null || chooseCountDialogBean.getChooseCard() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("tire_count_bean", chooseCountDialogBean.getChooseCard());
        KeFuTireCountDialog keFuTireCountDialog = KeFuTireCountDialog.newInstance(bundle);
        keFuTireCountDialog.setChooseCallback(new KeFuTireCountDialog.TireCountCallback() {
            @Override
            public void onCountSelected(final TireChooseCountListBean item) {
                if (item != null && "SEND_TXT".equals(
                                        item.getOperationType()) && !TextUtils.isEmpty(item.getOperationContent())) {
                    HashMap<String, Object> menuMap = new HashMap<>();
                    if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(keFuMessage, "extendParam"))) {
                        menuMap.put("extendParam", KeFuUtils.getStringAttribute(keFuMessage, "extendParam"));
                    }
                    sendTextMessage(item.getOperationContent(), menuMap);
                }
            }
        });
        if (getActivity() != null) {
            keFuTireCountDialog.show(getActivity().getSupportFragmentManager()
                                     , new KeFuBaseDialogFragment.DiaLogListener() {
                                         @Override
                                         public void onDiaLogShow() {
                                             KeFuManager.getInstance().setReady(true);
                                             messageList.refreshSelectLast();
                                         }
                                     });
        }

    }

    /**
     * Opens the size chooser from the command's card. A choice that asks to send its text goes out
     * with the command's extendParam, and every outcome records a close event.
     */
    private void showPeltaVikDialog(KeFuMessage keFuMessage) {
        if (keFuMessage == null || TextUtils.isEmpty(keFuMessage.getCmdAction())) {
            return;
        }
        PeltaVikMsgBean peltaVikMsgBean = GsonUtils2.fromJsonSafe(keFuMessage.getCmdAction(), PeltaVikMsgBean.class);
        if (peltaVikMsgBean == null || peltaVikMsgBean.getChooseCard() == null) {
            return;
        }
        KeFuManager.getInstance().showPeltaVik(getActivity(), peltaVikMsgBean.getChooseCard(), new KeFuTireCallback() {
            @Override
            public void onPeltaVikSelected(boolean needSend, DynamicBtnBean btn) {
                if (needSend && btn != null && !TextUtils.isEmpty(btn.getSendTxt())) {
                    HashMap<String, Object> menuMap = new HashMap<>();
                    if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(keFuMessage, "extendParam"))) {
                        menuMap.put("extendParam", KeFuUtils.getStringAttribute(keFuMessage, "extendParam"));
                    }
                    sendTextMessage(btn.getSendTxt(), menuMap);
                }
                KeFuTracker.getInstance().trackCloseOptionBarWithType(getContext(), "peltavik", null);
            }
        });
        KeFuManager.getInstance().setReady(true);
        messageList.refreshSelectLast();
    }

    @Override
    public void setMessageByHost(String action, String payload) {
        if (TextUtils.equals("selectOrders", action)) {
            DynamicForm dynamicForm = GsonUtils2.fromJsonSafe(payload, DynamicForm.class);
            if (dynamicForm == null) {
                return;
            }
            //发送消息
            KeFuMessage keFuMessage = KeFuManager.getInstance().createTextMessage(toChatUsername,
                TextUtils.isEmpty(dynamicForm.getText()) ? dynamicForm.getTitle()
                    : dynamicForm.getText());
            if (keFuMessage == null) {
                return;
            }
            keFuMessage.setAttribute("dynamicForm", payload);
            sendMessage(keFuMessage);
        }
    }

    /**
     * Time the current conversation started, set in onConversationInit and transferKeFu.
     */
    private long chatStartTime;

    /**
     * 传递评价数据给后台
     *
     * @param needEndSession 是否结束会话
     */
    private void submitEvaluation(boolean needEndSession, String entryCode, ImBackInfo data) {
        CommentDialogCommitData commitData = new CommentDialogCommitData();
        commitData.setCustomerUserName(data.getCustomerUserName());
        commitData.setServiceUserName(data.getServiceUserName());
        commitData.setChatSessionId(data.getChatSessionId());
        commitData.setSatisfactionStatus(false);
        commitData.setNeedEndSession(needEndSession);
        commitData.setAbandonEntrance(StringUtils.nullToEmpty(entryCode));
        //满意度评价
        KeFuClient.getInstance().submitComment(commitData);
    }

    /**
     * 弹出评价弹框
     */
    private void showCommentDialogFragment(@NonNull ImBackInfo data, boolean isEndSession) {
        if (data.isNewVersion() && !TextUtils.isEmpty(data.getRouterUrl())) {
            KeFuManager.getInstance().handleUrl(data.getRouterUrl(), getActivity());
        } else {
            if (llCommentDialogView == null) {
                return;
            }
            llCommentDialogView.removeAllViews();
            KeFuCommentDialogView dialogView = new KeFuCommentDialogView(getActivity(),
                    data, keFuInfo.isRobot() ? "" : "", isEndSession);
            dialogView.setSatisfactionOnClick(new KeFuCommentDialogView.SatisfactionCloseListener() {
                @Override
                public void close() {
                    llCommentDialogView.setVisibility(View.GONE);
                    closeActivity();
                }
            });
            llCommentDialogView.addView(dialogView);
            llCommentDialogView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * While a progress placeholder is active (curStep > 0) and the newest row is not a DS_AE, the
     * visible placeholder is moved to the bottom: it is hidden, and a copy with the same tips info
     * is appended with its own timeout. For example, [… DS_AE, TXT] becomes [… hidden DS_AE, TXT,
     * DS_AE]. The list then scrolls to the end.
     */
    public void refreshSelectLastAndCheckDsLoading() {
        //非流式展示,检查loading,如果有最后一步是loading，需要再次弹出一条
        if (curStep > 0 && messages.size() > 0 && getLastMsg() != null) {
            KeFuMessage.Type type = getLastMsg().getType();
            if (!type.equals(KeFuMessage.Type.DS_AE)) {
                //是否有AE动态
                final KeFuMessage targetMsg = getLastShowingDsMsg();
                if (targetMsg != null) {
                    targetMsg.setHidden(true);
                    final KeFuMessage placeholder = new KeFuMessage();
                    placeholder.setType(KeFuMessage.Type.DS_AE);
                    // The current time in milliseconds gives the copy an ID distinct from the
                    // hidden original.
                    placeholder.setMsgId("" + System.currentTimeMillis());
                    placeholder.setDsTipsInfo(targetMsg.getDsTipsInfo());
                    placeholder.setStatus(KeFuMessage.Status.SUCCESS);
                    placeholder.setHidden(false);
                    //超时后自动隐藏
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The timeout hides the copy only if nothing else has
                                        // already hidden it, then resets the step.
                                        if (!placeholder.isHidden()) {
                                            placeholder.setHidden(true);
                                            curStep = 0;
                                            messageList.refreshSelectLast();
                                        }
                                    }
                                });
                            }
                        }
                    }, DS_OT_TIME);
                    messages.add(placeholder);
                }
            }
        }
        messageList.refreshSelectLast();
    }

    /**
     * Hides, without removing, every row of the given type, so list indices stay stable for other
     * handlers.
     */
    private void hiddenMsg(KeFuMessage.Type type) {
        for (KeFuMessage keFuMessage : messages) {
            if (keFuMessage != null && keFuMessage.getType() == type) {
                keFuMessage.setHidden(true);
            }
        }
    }

    /**
     * Returns the newest row, or null for an empty list.
     */
    private KeFuMessage getLastMsg() {
        if (messages != null && !messages.isEmpty()) {
            return messages.get(messages.size() - 1);
        }
        return null;
    }

    /**
     * Scans from the newest row for a DS_AE that is not hidden; returns null when there is none.
     */
    private KeFuMessage getLastShowingDsMsg() {
        if (messages != null && !messages.isEmpty()) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                KeFuMessage m = messages.get(i);
                if (m != null && m.getType().equals(KeFuMessage.Type.DS_AE) && !m.isHidden()) {
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * Needs both a last message ID and a tips URL, and shows the optional toast first. One type
     * value hides older AI tip rows and appends this command as a new AI_AE row. Any other type
     * updates the tips info on existing AI_AE rows that carry an action.
     */
    private void processAiTip(KeFuMessage keFuMessage) {
        if (keFuMessage == null || TextUtils.isEmpty(keFuMessage.getCmdAction())) {
            return;
        }
        AiTipsInfo aiTipsInfo = GsonUtils2.fromJsonSafe(keFuMessage.getCmdAction(), AiTipsInfo.class);
        if (aiTipsInfo == null || TextUtils.isEmpty(aiTipsInfo.getLastMsgId()) ||
                TextUtils.isEmpty(aiTipsInfo.getTipsUrl())) {
            return;
        }
        if (!TextUtils.isEmpty(aiTipsInfo.getToast())) {
            CenterToast.showCenterToast(getActivity(), aiTipsInfo.getToast(), Toast.LENGTH_SHORT);
        }
        aiTipsInfo.setReceiveTime(System.currentTimeMillis());
        if ("".equals(aiTipsInfo.getType())) {
            hiddenMsg(KeFuMessage.Type.AI_AE);
            keFuMessage.setType(KeFuMessage.Type.AI_AE);
            keFuMessage.setStatus(KeFuMessage.Status.SUCCESS);
            keFuMessage.setAiTipsInfo(aiTipsInfo);
            messages.add(keFuMessage);
        } else {
            for (KeFuMessage keFuMessage1 : messages) {
                if (keFuMessage1 != null && keFuMessage1.getType() == KeFuMessage.Type.AI_AE && !TextUtils.isEmpty(keFuMessage1.getCmdAction())) {
                    keFuMessage1.setAiTipsInfo(aiTipsInfo);
                }
            }
        }
        messageList.refreshSelectLast();
    }

    /**
     * 处理 AI 生成进度提示，超时后自动隐藏
     */
    private void processDsTip(KeFuMessage keFuMessage) {
        if (keFuMessage == null || TextUtils.isEmpty(keFuMessage.getCmdAction())) {
            return;
        }
        DsTipsInfo dsTipsInfo = GsonUtils2.fromJsonSafe(keFuMessage.getCmdAction(), DsTipsInfo.class);
        if (dsTipsInfo == null) {
            return;
        }
        PerformanceMonitorBean monitorBean = new PerformanceMonitorBean();
        monitorBean.setStep("receivedAiGenerateTipsCmd");
        String stepContent = "step=" + dsTipsInfo.getStep() + "";
        monitorBean.setContent(dsTipsInfo.isEndTips() ? stepContent + ""
                : stepContent + dsTipsInfo.getTipStr());
        PerformanceMonitorReporter.reportPerformance(monitorBean);
        if (aiStreamMessageManager != null && aiStreamMessageManager.isStreaming()) {
            return;
        }
        dsTipsInfo.setReceiveTime(System.currentTimeMillis());
        if (aiStreamMessageManager != null && dsTipsInfo.getStep() == 3) {
            return;
        }
        if (dsTipsInfo.isEndTips()) {
            hiddenMsg(KeFuMessage.Type.DS_AE);
            curStep = 0;
        } else if (dsTipsInfo.getStep() > curStep) {
            KeFuMessage lastMsg = getLastMsg();
            if (lastMsg != null && lastMsg.getType() == KeFuMessage.Type.DS_AE && !lastMsg.isHidden()) {
                lastMsg.setDsTipsInfo(dsTipsInfo);
                curStep = dsTipsInfo.getStep();
            } else {
                hiddenMsg(KeFuMessage.Type.DS_AE);
                keFuMessage.setType(KeFuMessage.Type.DS_AE);
                keFuMessage.setStatus(KeFuMessage.Status.SUCCESS);
                keFuMessage.setDsTipsInfo(dsTipsInfo);
                keFuMessage.setHidden(false);
                messages.add(keFuMessage);
                curStep = dsTipsInfo.getStep();
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!keFuMessage.isHidden()) {
                                        keFuMessage.setHidden(true);
                                        curStep = 0;
                                        messageList.refreshSelectLast();
                                    }
                                }
                            });
                        }
                    }
                }, DS_OT_TIME);
            }
            messageList.refreshSelectLast();
        }
    }

    /**
     * Needs properties that parse to a reason and an answerMsgId in the command's ext. A
     * COMMENT_QUESTION row is inserted directly after that answer, and the rest of the list shifts
     * down by one.
     */
    private void processUnUsefulReason(KeFuMessage keFuMessage, CmdBaseBean cmdBean) {
        if (keFuMessage == null || cmdBean == null
                || TextUtils.isEmpty(cmdBean.getProperties())) {
            return;
        }
        UnusefulReason unusefulReason = GsonUtils2.fromJsonSafe(cmdBean.getProperties(), UnusefulReason.class);
        if (unusefulReason == null) {
            return;
        }
        String msgId = (String) cmdBean.getExt().get("answerMsgId");
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        if (messages != null && !messages.isEmpty()) {
            for (int j = 0; j < messages.size(); j++) {
                if (TextUtils.equals(msgId, messages.get(j).getMsgId())) {
                    KeFuMessage message = new KeFuMessage();
                    message.setType(KeFuMessage.Type.COMMENT_QUESTION);
                    message.setStatus(KeFuMessage.Status.SUCCESS);
                    message.setAttribute("triggerMenuImMsgId", cmdBean.getExt().get("triggerMenuImMsgId"));
                    message.setUnusefulReason(unusefulReason);
                    this.messages.add(j + 1, message);
                    messageList.refresh();
                    break;
                }
            }
        }
    }

    /**
     * An empty key dismisses the popup. Otherwise the local tips table is searched on the IO
     * scheduler with LIKE "%key%", e.g. "tire" matches "change tire". The subscription ends with
     * the fragment's view, and results are shown on the main thread.
     */
    private void searchInputTips(String key) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            if (popWindow != null && popWindow.isShowing()) {
                popWindow.dismiss();
            }
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<InputTipsBean>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<InputTipsBean>> emitter)
                throws Exception {
                emitter.onNext(InputTipsDao.getInstance().getDao()
                    .queryBuilder().where()
                    .like("content", "%" + key + "%")
                    .query());
                emitter.onComplete();
            }
        }).subscribeOn(RxSchedulers.io()).compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .observeOn(MainScheduler.mainThread()).subscribe(new Observer<List<InputTipsBean>>() {
                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                }

                @Override
                public void onNext(@io.reactivex.annotations.NonNull List<InputTipsBean> list) {
                    if (isContextDestroyed()) {
                        return;
                    }
                    showInputTipsContentPop(key, list);
                }

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });

    }

    /**
     * Reports the survey display for this customer and agent pair.
     */
    private void uploadSurveyDialogShow() {
        KeFuClient.getInstance().uploadSurveyShow(KeFuManager.getInstance().getSessionToken(), toChatUsername);
    }

    /**
     * Stores a non-empty chat session ID from the command in the tracker, so later events carry
     * it.
     */
    private void toSaveChatSessionId(String cmdAction) {
        KeFuInfo keFuInfo = GsonUtils2.fromJsonSafe(cmdAction, KeFuInfo.class);
        if (keFuInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(keFuInfo.getChatSessionId())) {
            KeFuTracker.getInstance().setChatSessionId(keFuInfo.getChatSessionId());
        }
    }

    /**
     * Opens the order/product chooser with the scene, tab, current params and self-help flag. A
     * SEND_TXT button sends its text with scene, order ID, product ID, original message type and
     * button type as attributes, then closes the chooser. An OPEN_URL button opens its link and
     * leaves the chooser open.
     */
    private void toOpenDynamicListUrl(String sceneType, String tabType, boolean isZhineng, String orgMsgType) {
        if (getActivity() == null) {
            return;
        }
        Bundle bundle = BundleFactory.create("sceneType", sceneType, "tabType", tabType);
        bundle.putSerializable("keFuParams", params);
        bundle.putBoolean("isSelfHelp", isZhineng);
        KeFuOrderChooseDialogFragment fragment = KeFuOrderChooseDialogFragment.newInstance(bundle);
        fragment.show(getActivity().getSupportFragmentManager(), new KeFuBaseDialogFragment.DiaLogListener() {
            @Override
            public void onDiaLogShow() {
                KeFuManager.getInstance().setReady(true);
                messageList.refreshSelectLast();
            }
        });
        fragment.setChooseCallback(new KeFuOrderChooseDialogFragment.ChooseCallback() {
            @Override
            public void onChoose(String chosenSceneType, String orderId, String pid, DynamicBtnBean btn) {
                if (TextUtils.equals("SEND_TXT", btn.getOperationType())) {
                    HashMap<String, Object> menuMap = new HashMap<>();
                    menuMap.put("sceneType", TextUtils.isEmpty(chosenSceneType) ? "" : chosenSceneType);
                    if (!TextUtils.isEmpty(orderId)) {
                        menuMap.put("orderId", TextUtils.isEmpty(orderId) ? "" : orderId);
                    }
                    if (!TextUtils.isEmpty(pid)) {
                        menuMap.put("pid", TextUtils.isEmpty(pid) ? "" : pid);
                    }
                    if (!TextUtils.isEmpty(orgMsgType)) {
                        menuMap.put("orgMessageType", orgMsgType);
                    }
                    menuMap.put("btnType", TextUtils.isEmpty(btn.getBtnType()) ? "" : btn.getBtnType());
                    sendTextMessage(btn.getOperationContent(), menuMap);
                    fragment.dismiss();
                } else if (TextUtils.equals("OPEN_URL", btn.getOperationType())) {
                    KeFuManager.getInstance().handleUrl(btn.getOperationUrl(), getActivity());
                }
            }
        });
    }

    /**
     * SEND_TXT sends the button text with its messageMap, GO_SHOPPING opens the purchase dialog
     * with the item's product, activity and a positive quantity, and OPEN_URL opens the button
     * link. Other types are ignored.
     */
    private void tireListBtnClick(DynamicBtnBean btn, TireProductItemBean tireProductItemBean) {
        if (btn == null || TextUtils.isEmpty(btn.getOperationType())) {
            return;
        }
        switch (btn.getOperationType()) {
            case "SEND_TXT":
                if (!TextUtils.isEmpty(btn.getOperationContent())) {
                    HashMap<String, Object> menuMap = new HashMap<>();
                    menuMap.put("messageMap", btn.getMessageMapStr());
                    sendTextMessage(btn.getOperationContent(), menuMap);
                }
                break;

            case "GO_SHOPPING":
                if (getActivity() == null || getActivity().isFinishing()
                        || tireProductItemBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("pid", tireProductItemBean.getPid());
                if (tireProductItemBean.getPriceInfo() != null) {
                    if (!TextUtils.isEmpty(tireProductItemBean.getPriceInfo().getActivityId())) {
                        bundle.putString("activityId", tireProductItemBean.getPriceInfo().getActivityId());
                    }
                    if (tireProductItemBean.getPriceInfo().getQuantity() > 0) {
                        bundle.putInt("count", tireProductItemBean.getPriceInfo().getQuantity());
                    }
                }
                KeFuTirePurchaseDialog keFuTirePurchaseDialog = KeFuTirePurchaseDialog.newInstance(bundle);
                keFuTirePurchaseDialog.show(getActivity().getSupportFragmentManager()
                                 , new KeFuBaseDialogFragment.DiaLogListener() {
                                     @Override
                                     public void onDiaLogShow() {
                                         KeFuManager.getInstance().setReady(true);
                                         messageList.refreshSelectLast();
                                     }
                                 });
                break;

            case "OPEN_URL":
                if (!TextUtils.isEmpty(btn.getOperationUrl())) {
                    KeFuManager.getInstance().handleUrl(btn.getOperationUrl(), getActivity());
                }
                break;

            default:
                break;
        }
    }

    /**
     * 撤回消息指令
     */
    private void toRevokeMsg(String cmdAction) {
        if (messages == null || messages.size() == 0) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(cmdAction);
        if (jsonObject == null) {
            return;
        }
        String msgId = jsonObject.getString("msgid");
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        for (int i = 0; i < messages.size(); i++) {
            KeFuMessage keFuMessage = messages.get(i);
            if (TextUtils.equals(keFuMessage.getMsgId(), msgId)) {
                keFuMessage.setAttribute("message_recall", true);
                break;
            }
        }
        messageList.refresh();
    }

    /**
     * 打开指定url
     */
    private void toOpenUrl(String cmdAction) {
        JSONObject jsonObject = JSON.parseObject(cmdAction);
        if (jsonObject == null) {
            return;
        }
        String url = jsonObject.getString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        KeFuManager.getInstance().handleUrl(url, getActivity());
    }

    /**
     * Empty text shows no toast, so callers can pass an optional message without checking it.
     */
    private void showToast(String string) {
        if (!TextUtils.isEmpty(string)) {
            KeFuUtils.showToast(getActivity(), string);
        }
    }

    /**
     * Shows the error's message when it has one; otherwise the empty fallback shows nothing.
     */
    private void showFailure(ErrorBean errorBean) {
        showToast(errorBean != null && !TextUtils.isEmpty(errorBean.getMessage()) ? errorBean.getMessage()
            : "");
    }

    /**
     * Turns off the loading animation on every INIT_ANI row, scrolling to the end for each one
     * found.
     */
    private void stopInitWaiteAni() {
        for (KeFuMessage keFuMessage : messages) {
            if (keFuMessage != null && keFuMessage.getType() == KeFuMessage.Type.INIT_ANI) {
                keFuMessage.setShowInitWaiteAni(false);
                messageList.refreshSelectLast();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLogOut) {
            showLogOutHint();
            return;
        }
        if (isMessageListInited) {
            messageList.refresh();
        }
        isBackground = false;
        KeFuManager.getInstance().setKeepOpen(true);
        if (!TextUtils.isEmpty(KeFuManager.getInstance().getCustomLabel())) {
            sendOnBackCmd(KeFuManager.getInstance().getCustomLabel());
            KeFuManager.getInstance().setCustomLabel("");
        }
    }

    /**
     * Set when a remote logout arrives while in the background; onResume shows the dialog instead
     * of the normal resume.
     */
    private boolean isLogOut;
    /**
     * 账号在其他设备登录时提示，页面在后台时等回到前台再提示
     */
    private final KeFuAbstractConnectionListener connectionListener = new KeFuAbstractConnectionListener() {
        @Override
        public void onLogOut() {
            if (isContextDestroyed()) {
                return;
            }
            if (isBackground) {
                isLogOut = true;
            } else {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLogOutHint();
                        }
                    });
                }
            }
        }
    };

    /**
     * Non-cancelable, so its only button, which finishes the activity, is the only way to dismiss
     * it.
     */
    private void showLogOutHint() {
        new AlertDialog.Builder(getActivity()).setTitle("您已在另外一台设备上登录").setCancelable(false)
            .setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    closeActivity();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            }).create().show();
    }

    @Override
    public void onDestroy() {
        if(sensorLogLifeCycle != null){
            sensorLogLifeCycle.onDestroy();
        }
        destroy();
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (tipHandler != null) {
            tipHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        isBackground = true;
    }

    private boolean isBackground;
    /**
     * Set by transferKeFu for a group change and reset at the end of onConversationInit. While
     * true, refreshSelectLast skips auto-send and getKeFuInfo skips caching init data.
     */
    private boolean isSwitch;
    /**
     * Guard that makes destroy() run once even though onPause and onDestroy both call it.
     */
    private boolean isDestroyed = false;

    @Override
    public void onPause() {
        super.onPause();
        KeFuManager.getInstance().setKeepOpen(false);
        if(getActivity() != null && getActivity().isFinishing()){
            destroy();
        }
    }

}

/*
 * Shows one answer with its paged comment thread and lets the user comment on it, reply to
 * comments, vote on the answer, and, if they wrote it, share, edit or delete it. getTopData reads
 * the answer id and question type from the Intent, and onResume loads pages through
 * AnswerUpdateTask into AnswerDetailAdapter. Paging shares page, isLoad, TotalPage and loadSeq
 * between getData, paseData, pull-to-refresh and load-more. The composer's target is held in
 * checkid and ParentId, and unsent drafts are kept in replyDraft and replyMap. null_foundBean
 * carries profile and ids into every send and vote request, and Send works only after a first page
 * has set PKId.
 */
package cn.DorteMex.Activity.NewFound.Found;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.PersonalPage.helper.PersonalPageHelper;
import cn.DorteMex.Activity.Found.domain.Replay;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.NewFound.Domain.AnswerDetail;
import cn.DorteMex.Activity.NewFound.Domain.FoundBean;
import cn.DorteMex.Activity.NewFound.Util.CurrentUserChecker;
import cn.DorteMex.Activity.NewFound.Util.DialogUtil;
import cn.DorteMex.Activity.NewFound.Util.PointsToast;
import cn.DorteMex.Activity.NewFound.adapter.AnswerDetailAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.data.task.AnswerUpdateTask;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ShareUtil;
import cn.DorteMex.util.SpUtils;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.keyboard.KeyboardUtil;
import cn.DorteMex.util.layout.SoftKeyboardListener;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import top.goluck.swipeback.SwipeBackActivityUtil;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.utils.UploadUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the vote and share controls, as the adapter's reply and vote
 * callback, as the list's load-more listener, and as the upload listener for a pending avatar
 * upload.
 */
public class DiscoveryCommentResListAtivity extends BaseActivity implements View.OnClickListener,
        AnswerDetailAdapter.OnAnswerActionListener, LoadMoreListener,
        UploadUtil.OnUploadProcessListener {
    /**
     * Created lazily in getData, so it exists once any load has started; Send can only reach it
     * after a loaded first page has set PKId.
     */
    private AnswerUpdateTask mCommentDao;
    /**
     * One reusable request payload for comments and votes: foundId is the answerId, PKID comes
     * from the first page, and the profile fields are refreshed from stored preferences on every
     * onResume.
     */
    private FoundBean null_foundBean;
    private Dialog dialog;
    private XRecyclerView commentreslist_recycler1;
    private Button commentreslist_send;
    private RelativeLayout commentreslist_ll_edit;
    private Button commentreslist_send2;
    private EditText commentreslist_edit;
    private int questionType;
    private int answerId;
    private int questionId;
    private AnswerDetailAdapter mAdapter;
    /**
     * Number of the last page requested, where 0 means the next getData is a refresh; it is
     * incremented before each request and decremented again when that request fails.
     */
    private int page = 0;
    /**
     * Id the next comment is attached to; it starts as answerId, becomes the loaded answer's ID,
     * is set to a comment's id while replying, and CloseJP resets it to answerId.
     */
    private int ParentId = -1;
    private int TopId = -1;
    /**
     * Stays -1 until the first page is parsed, and Send refuses to post while it is -1.
     */
    private int PKId = -1;
    /**
     * User id read from preferences in onResume; null or empty means nobody is logged in.
     */
    private String UserID;
    private boolean isOpen = false;
    /**
     * Set while a page request is in flight so that load-more calls do not overlap; a page-0
     * refresh ignores it.
     */
    private boolean isLoad = false;
    /**
     * Page count reported by the server, or -1 while unknown or after a refresh starts.
     */
    private int TotalPage = -1;
    private LinearLayout discover_ll;
    /**
     * Unsent text for a top-level comment (checkid -1); reply drafts live in replyMap instead.
     */
    private Replay replyDraft;
    private View view_jp;
    private ImageView manyanswer_share_img, anser_listitem_img1, anser_listitem_img2;
    private InputMethodManager imm;
    private PopupWindow popupWindow;
    private TextView answers_title, anser_listitem_text1, anser_listitem_text2;
    private LinearLayout anser_listitem_ll1, anser_listitem_ll3, anser_listitem_ll4;
    private UploadUtil uploadUtil = UploadUtil.getInstance();
    /**
     * Receives the upload result messages that onUploadDone posts.
     */
    private Handler conmmentHandler = PersonalPageHelper.createUploadHandler(this, PreviousClassName,
            "DiscoveryCommentResListAtivity");

    /**
     * Drafts for replies, keyed as "checkid" plus the comment id, so switching between reply
     * targets restores each one's unsent text.
     */
    private Map<String, Replay> replyMap = new HashMap<String, Replay>();
    /**
     * Current reply target; -1 means the composer comments on the answer itself.
     */
    private int checkid = -1;
    private String checkname;
    /**
     * Mirror of the composer text, kept in step by the TextWatcher and reloaded from drafts by
     * OpenJP and goHuiFu.
     */
    private String hfmsg = "";
    private String QuestionContent;
    /**
     * Question title; paseData turns it into the share title with the author suffix added.
     */
    private String Question;
    /**
     * Set by eidt so that the next onResume reloads the thread from page 0 after the edit screen
     * returns.
     */
    private boolean update = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_commentreslist);
        super.onCreate(savedInstanceState);
        // getTopData must run before initView because the adapter is built with questionType, and
        // answerId must be parsed before it is logged below.
        getTopData();
        initHead();
        initView();
        AddOnGlobal();
        TuHuLog.getInstance().logEvent(this, PreviousClassName, "DiscoveryCommentResListAtivity", answerId + "",
                "find_answer_detail");
    }

    // 顶部传进来的数据
    private void getTopData() {
        // Integer extras are read first and non-blank String extras then override them, so a
        // caller may pass either form; for example a String questionType of " 4 " gives 4.
        questionType = getIntent().getIntExtra("questionType", 3);
        answerId = getIntent().getIntExtra("answerId", 0);

        if (getIntent().getStringExtra("questionType") != null
                && !getIntent().getStringExtra("questionType").trim().equals("")) {
            questionType = Integer.valueOf(getIntent().getStringExtra("questionType").trim());
        }
        if (getIntent().getStringExtra("answerId") != null
                && !getIntent().getStringExtra("answerId").trim().equals("")) {
            answerId = Integer.valueOf(getIntent().getStringExtra("answerId").trim());
        }
        // Both ids start at answerId until paseData replaces them with the loaded answer's ID.
        ParentId = answerId;
        TopId = answerId;
        null_foundBean = new FoundBean();
        null_foundBean.setFoundId(answerId);
    }

    private void initValue() {
        // Re-read on each resume so that a login finished in LoginActivity shows up in the next
        // request.
        null_foundBean.setUserId(SpUtils.getString(this, "userid", null, "tuhu_table"));
        null_foundBean.setUserHead(SpUtils.getString(this, "HeadImg", null, "tuhu_table"));

        null_foundBean.setUserGrade(SpUtils.getString(this, "userlevel", null, "tuhu_table"));
        null_foundBean.setRealName(SpUtils.getString(this,"RealName",null,"tuhu_table"));
        null_foundBean.setUserName(SpUtils.getString(this, "username", null, "tuhu_table"));
        null_foundBean.setSex(SpUtils.getString(this, "sex", null, "tuhu_table"));
        FinalDb db = FinalDb.create(this);
        // The vehicle is filled from the stored default car only when one exists; otherwise the
        // bean keeps any value it had before.
        PriviRaDetailModel priviRaDetailModel = db.findByWhere(PriviRaDetailModel.class, "IsDefaultCar", "1",
                "", "");
        if (priviRaDetailModel != null) {
            String vehiclestr = CarNameUtil.getCarName(priviRaDetailModel);
            null_foundBean.setVehicle(vehiclestr);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initValue();
        // A pending avatar upload flagged in ScreenUtil is started here: this activity is
        // registered as listener if none is set, the loading dialog is dismissed, the flag is
        // cleared and the keyboard is hidden.
        if (ScreenUtil.uploadHeadPending) {
            if (uploadUtil.getOnUploadProcessListener() == null) {
                uploadUtil.setOnUploadProcessListener(this);
            }
            PersonalPageHelper.startUpload(this, uploadUtil);
            dialog.dismiss();
            ScreenUtil.uploadHeadPending = false;
            commentreslist_edit.clearFocus();
            CloseFocusable();
        }
        // Returning from the edit screen reloads from page 0 after a 500 ms delay instead of
        // running the login check below.
        if (update) {
            update = false;
            page = 0;
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    getData();
                }
            }, 500);
        } else {
            // Despite its name, this becomes true when a user id was already known before this
            // resume.
            boolean unlogined = false;
            if (UserID != null && UserID.length() > 0) {
                unlogined = true;
            }
            UserID = SpUtils.getString(this, "userid", null, "tuhu_table");

            // A logged-in user gets the composer; otherwise only the button that opens the login
            // screen is shown.
            if (UserID != null && UserID.trim().length() != 0) {
                commentreslist_ll_edit.setVisibility(View.VISIBLE);
                commentreslist_send2.setVisibility(View.GONE);
            } else {
                null_foundBean.setUserId(UserID);
                commentreslist_ll_edit.setVisibility(View.GONE);
                commentreslist_send2.setVisibility(View.VISIBLE);
            }

            // 如果未登录状态下状态被更改且此时已登陆，则重新加载
            if (!isLoad && (!unlogined && UserID != null && UserID.length() > 0 || mAdapter.getData().size() < 2)) {
                page = 0;
                getData();
            }
        }
    }

    // 顶部标题栏
    private void initHead() {
        // The base header is turned off; this screen uses its own back button, title and share
        // control.
        setNeedHead(false);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CloseFocusable();
                onBackPressed();
            }
        });
        answers_title = (TextView) findViewById(R.id.answers_title);
        findViewById(R.id.manyanswer_share).setOnClickListener(this);

    }

    private void initView() {
        setSwipeBackEnable(true);
        // Finishing by swipe-back hides the keyboard first, as the back button does.
        setmCF(new SwipeBackActivityUtil.IonFinish() {

            @Override
            public void a() {
                CloseFocusable();
            }
        });
        // The loading dialog is dismissed by onResume and also handed to the tip dialog after a
        // successful comment.
        dialog = createLoadingDialog(this, "正在加载");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 顶部点赞反对
        anser_listitem_ll1 = (LinearLayout) findViewById(R.id.anser_listitem_ll1);
        // The vote panel stays hidden until the adapter calls onDZ().
        anser_listitem_ll1.setVisibility(View.GONE);
        anser_listitem_ll3 = (LinearLayout) findViewById(R.id.anser_listitem_ll3);
        anser_listitem_ll4 = (LinearLayout) findViewById(R.id.anser_listitem_ll4);
        anser_listitem_ll3.setOnClickListener(this);
        anser_listitem_ll4.setOnClickListener(this);
        anser_listitem_img1 = (ImageView) findViewById(R.id.anser_listitem_img1);
        anser_listitem_img2 = (ImageView) findViewById(R.id.anser_listitem_img2);
        manyanswer_share_img = (ImageView) findViewById(R.id.manyanswer_share_img);
        anser_listitem_text1 = (TextView) findViewById(R.id.anser_listitem_text1);
        anser_listitem_text2 = (TextView) findViewById(R.id.anser_listitem_text2);
        view_jp = findViewById(R.id.view_jp);
        // Tapping the overlay closes the vote panel when it is open; otherwise it hides the
        // keyboard, which in turn resets the composer through CloseJP.
        view_jp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (anser_listitem_ll1.getVisibility() == View.VISIBLE) {
                    anser_listitem_ll1.setVisibility(View.GONE);
                    view_jp.setVisibility(View.GONE);
                } else {

                    CloseFocusable();
                }
            }
        });

        // 输入框相关
        commentreslist_send = (Button) findViewById(R.id.commentreslist_send);
        // 未登陆状态下的回答提交
        commentreslist_send2 = (Button) findViewById(R.id.commentreslist_send2);
        commentreslist_edit = (EditText) findViewById(R.id.commentreslist_edit);
        commentreslist_ll_edit = (RelativeLayout) findViewById(R.id.commentreslist_ll_edit);
        commentreslist_recycler1 = (XRecyclerView) findViewById(R.id.commentreslist_recycler1);
        mAdapter = new AnswerDetailAdapter(PreviousClassName, DiscoveryCommentResListAtivity.this,
                DiscoveryCommentResListAtivity.this, this, questionType);
        commentreslist_recycler1.init(mAdapter, this);
        commentreslist_send2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(DiscoveryCommentResListAtivity.this, LoginActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        commentreslist_send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String sendmsg = commentreslist_edit.getText().toString().trim();
                // The stored user id is read again at click time instead of using the UserID
                // field, so a login made elsewhere counts right away.
                String userid = SpUtils.getString(DiscoveryCommentResListAtivity.this, "userid", null,
                        "tuhu_table");
                if (userid != null && userid.length() > 0) {
                    if (sendmsg.length() > 0) {
                        TuHuLog.getInstance().logEvent(DiscoveryCommentResListAtivity.this, PreviousClassName,
                                "DiscoveryCommentResListAtivity", "发表", "find_adetail_click");
                        Send(sendmsg);
                    } else {
                        showAppMsg("你还没有输入评论内容！");
                    }
                } else {
                    startActivity(new Intent(DiscoveryCommentResListAtivity.this, LoginActivity.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        });
        // Every edit is copied into hfmsg and saved as the draft of the current target. Empty text
        // disables sending, and it overwrites a draft only while the keyboard is open, so the
        // setText("") in CloseJP, which runs after isOpen turns false, leaves the saved draft
        // intact.
        commentreslist_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hfmsg = commentreslist_edit.getText().toString();
                if (hfmsg.length() == 0) {
                    commentreslist_send.setEnabled(false);
                    if (isOpen) {
                        if (checkid == -1) {
                            replyDraft = new Replay(checkid, "", "");
                        } else {
                            replyMap.put("checkid" + checkid, new Replay(checkid, "", checkname));
                        }
                    }
                } else {
                    if (checkid == -1) {
                        replyDraft = new Replay(checkid, hfmsg, "");
                    } else {
                        replyMap.put("checkid" + checkid, new Replay(checkid, hfmsg, checkname));
                    }
                    commentreslist_send.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 刷新相关
        swipeRefreshLayout = (PullRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setRefreshStyle(4);
        // A refresh sets page back to 0, which lets getData run even while a page load is in
        // flight.
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 0;
                mAdapter.setFootType(17);
                getData();
            }
        });
    }

    private void AddOnGlobal() {
        discover_ll = (LinearLayout) findViewById(R.id.discover_ll);
        // isOpen is set before OpenJP or CloseJP runs so that the TextWatcher sees the new
        // keyboard state when those methods change the text.
        cn.DorteMex.util.layout.KeyboardUtil.addKeyboardListener(this, new SoftKeyboardListener() {

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    isOpen = true;
                    OpenJP();
                } else {
                    isOpen = false;
                    CloseJP();
                }
            }
        });
    }

    /**
     * When the keyboard appears, the draft for the current target is put back into the box with
     * the cursor at its end. Top-level comments read replyDraft; replies read replyMap, which also
     * restores checkname for the hint.
     */
    private void OpenJP() {
        if (view_jp != null) {
            view_jp.setVisibility(View.VISIBLE);
        }
        if (checkid == -1) {
            if (replyDraft != null) {
                hfmsg = replyDraft.getMsg();
            }
            commentreslist_edit.setText(hfmsg);
            commentreslist_edit.setSelection(hfmsg.length());
            commentreslist_edit.setHint("追问或者评论");
        } else {
            Replay CR = replyMap.get("checkid" + checkid);
            String hinttext = "";
            if (CR != null) {
                hfmsg = CR.getMsg();
                checkname = CR.getName();
                hinttext = "回复" + checkname + ":";
            } else {
                hfmsg = "";
                hinttext = "回复" + checkname + ":";
            }

            commentreslist_edit.setText(hfmsg);
            commentreslist_edit.setSelection(hfmsg.length());
            commentreslist_edit.setHint(hinttext);
        }
        if (commentreslist_send != null) {
            commentreslist_send.setVisibility(View.VISIBLE);
        }
        commentreslist_edit.setMaxLines(3);
    }

    /**
     * When the keyboard hides, the composer goes back to commenting on the answer and the box is
     * emptied; drafts already saved are kept (see the TextWatcher).
     */
    private void CloseJP() {
        if (view_jp != null) {
            view_jp.setVisibility(View.GONE);
        }
        checkid = -1;
        checkname = "";
        ParentId = answerId;
        if (commentreslist_send != null) {
            commentreslist_send.setVisibility(View.GONE);
        }
        commentreslist_edit.setMaxLines(1);
        commentreslist_edit.setText("");
        commentreslist_edit.setHint("追问或者评论");
    }

    /**
     * Snapshot of checkid taken at send time, so the success callback clears the draft of the
     * target that was actually sent even if the user has since switched targets.
     */
    int sendcheckid = -1;

    private void Send(String content) {
        // PKId comes from the first parsed page, so sending is blocked until the answer has
        // loaded.
        if (PKId == -1) {
            ToastUtil.showToast(this, "问答数据获取成功后再试", false);
            return;
        }
        null_foundBean.setContentText(content);
        sendcheckid = checkid;
        // The comment goes to ParentId (the answer, or the comment being replied to) under TopId.
        mCommentDao.sendComment(null_foundBean, ParentId, TopId, questionType, new ResponseCallback() {

            @Override
            public void onResponse(Response result) {
                if (result.isSuccess()) {
                    hfmsg = "";
                    if (replyMap != null) {
                        replyMap.remove("checkid" + sendcheckid);
                    }
                    if (sendcheckid == -1) {
                        replyDraft = null;
                    }
                    checkid = -1;
                    commentreslist_edit.setText("");
                    commentreslist_edit.setHint("追问或者评论");
                    CloseFocusable();
                    ParentId = answerId;
                    // isLoad is cleared and page set to 0 so that the reload after a successful
                    // post cannot be blocked.
                    isLoad = false;
                    page = 0;
                    getData();
                    int IsShowSettingDialog = result.optInt("IsShowSettingDialog", 0);
                    // The tip dialog appears only when the server returns IsShowSettingDialog as 1
                    // and system notifications are off for the app.
                    if (IsShowSettingDialog == 1
                            ) {
                        if (!NotifyMsgHelper.areNotificationsEnabled(DiscoveryCommentResListAtivity.this)) {
                            PersonalPageHelper.showTipDialog(DiscoveryCommentResListAtivity.this, dialog,
                                    PreviousClassName, "DiscoveryCommentResListAtivity", "评论答案成功");
                        }
                    }
                } else {
                    // A non-success result takes the same path as a network failure.
                    onFailure();
                }
            }

            @Override
            public void onFailure() {
                showAppMsg("评论发送失败");
            }
        });
    }

    private AnswerDetail answerDetail;
    private PullRefreshLayout swipeRefreshLayout;
    /**
     * Incremented for each request; a callback whose number no longer matches is dropped, so a
     * refresh started during a page load wins.
     */
    private int loadSeq = 0;

    private void getData() {
        // A load in flight blocks load-more, but a page-0 refresh still goes through.
        if (isLoad && page != 0) {
            return;
        } else {
            isLoad = true;
        }
        // Stops once the last page is loaded; for example, with TotalPage 3 and page 3 the footer
        // is switched and no request is sent.
        if (page >= TotalPage && page != 0 && TotalPage != -1) {
            mAdapter.setFootType(51);
            isLoad = false;
            return;
        }
        if (mCommentDao == null) {
            mCommentDao = new AnswerUpdateTask(this);
        }
        // A refresh forgets the old page count and shows the pull-refresh spinner.
        if (page == 0) {
            TotalPage = -1;
            swipeRefreshLayout.setRefreshing(true);
        }
        // page is incremented before the call, so it holds the page number being requested; the
        // first request asks for "1".
        page++;
        final int seq = ++loadSeq;
        mCommentDao.getAnswerDetail(answerId, UserID, questionType, page + "", new ResponseCallback() {

            @Override
            public void onResponse(Response result) {
                if (seq != loadSeq) {
                    return;
                }
                if (result.isSuccess()) {
                    if (!isFinishing()) {
                        // Parsing and UI updates are skipped once the activity is finishing, but
                        // isLoad is still cleared.
                        paseData(result);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    isLoad = false;
                } else {
                    onFailure();
                }
            }

            @Override
            public void onFailure() {
                if (seq != loadSeq) {
                    return;
                }
                if (!isFinishing()) {
                    swipeRefreshLayout.setRefreshing(false);
                    mAdapter.setFootType(68);
                }
                // The failed page number is rolled back so the next load-more asks for the same
                // page again.
                page -= 1;
                isLoad = false;
            }
        });

    }

    private void paseData(Response result) {
        // TotalPage falls back to -1 when the response has no such field.
        List<AnswerDetail> dataList = result.getList("AnswerDetail", new AnswerDetail());
        TotalPage = result.optInt("TotalPage", -1);
        if (dataList != null && dataList.size() != 0) {
            // The first page resets the list and takes its first item as the answer header,
            // supplying ids, PKId, the owner, the title, the vote state and the comment count.
            // That item is still added to the adapter with the rest.
            if (page == 1) {
                mAdapter.clear();
                answerDetail = dataList.get(0);
                TopId = answerDetail.getID();
                ParentId = answerDetail.getID();
                PKId = answerDetail.getPKID();
                userId = answerDetail.getUserID();
                questionId = answerDetail.getQuestionId();
                QuestionContent = answerDetail.getCommentContent() + "";
                Question = answerDetail.getQuestion() + "";
                Question = Question.trim();
                null_foundBean.setPKID(PKId);
                initAgreeOrOpposition(answerDetail.getOperation());
                answers_title.setText(Question);

                // 分享标题连同来源后缀不超过32个字符
                String temp3 = "（来自" + answerDetail.getUserName() + "的回答）";
                int titleLen = temp3.length() + "…".length();
                if (32 - titleLen < Question.length()) {
                    Question = Question.substring(0, Math.max(0, 32 - titleLen)) + "…" + temp3;
                } else {
                    Question = Question + temp3;
                }
                int questionCount = answerDetail.getCommentTimes();
                mAdapter.setCommentCount(true, questionCount);
                mAdapter.setFootType(34);
                // The owner gets the more-actions icon and owner mode in the adapter; anyone else
                // gets a plain share icon.
                isCurrentUser = CurrentUserChecker.getInstance()
                        .isCurrentUser(this, userId);
                if (isCurrentUser) {
                    mAdapter.setIsOwner(true);
                    manyanswer_share_img.setImageResource(R.drawable.icon_fx_question_more);
                } else {
                    mAdapter.setIsOwner(false);
                    manyanswer_share_img.setImageResource(R.drawable.share_gray);
                }
            }
            mAdapter.addData(dataList);
            // Marks the end of the list as soon as the page just added is the last one.
            if (page >= TotalPage && page != 0 && TotalPage != -1) {
                mAdapter.setFootType(51);
            }
        } else {
            mAdapter.setFootType(51);
            // An empty first page means the answer no longer exists, so the user is told and the
            // screen closes.
            if (page == 1) {
                showAppMsg("您来迟了一步，它已被回答人删除 ");
                answers_title.setText("您来迟了一步，它已被回答人删除 ");
                ToastUtil.showToast(this, "您来迟了一步，它已被回答人删除 ", true);
                onBackPressed();
            }
        }
    }

    private String userId;
    boolean isDZ = false;

    /**
     * Called by the adapter when a comment's reply action is used; login is judged by the UserID
     * read in the last onResume.
     */
    @Override
    public void onHf(int ParentId, String checkname) {

        if (UserID != null && UserID.length() > 0) {
            goHuiFu(ParentId, checkname);
        } else {
            startActivity(new Intent(DiscoveryCommentResListAtivity.this, LoginActivity.class));
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    @Override
    public void onDZ() {
        view_jp.setVisibility(View.VISIBLE);
        anser_listitem_ll1.setVisibility(View.VISIBLE);
    }

    private void onDZ(boolean isSupport) {
        // Voting needs a login and runs one request at a time; isDZ is cleared in both callbacks,
        // so a failed request does not block later votes.
        if (!CurrentUserChecker.getInstance()
                .checkLogin(this)) {
            return;
        }
        if (isDZ) {
            return;
        } else {
            isDZ = true;
        }
        null_foundBean.setIsSupported(isSupport);
        mCommentDao.supportAnswer(null_foundBean, userId, new ResponseCallback() {

            @Override
            public void onResponse(Response result) {
                if (result.isSuccess()) {
                    // The returned State updates both the adapter and the header, and
                    // initAgreeOrOpposition also closes the panel; without a State the panel stays
                    // open.
                    if (result.has("State")) {
                        int tag_state = result.getInt("State");
                        if (!isFinishing()) {
                            mAdapter.setOperationState(tag_state);
                            initAgreeOrOpposition(tag_state);
                        }
                    }
                }
                isDZ = false;
            }

            @Override
            public void onFailure() {
                isDZ = false;
            }
        });
    }

    /**
     * Points the composer at a comment: ParentId and checkid become that comment's id, and its
     * saved draft and a reply hint are loaded before the keyboard is shown, which then runs OpenJP
     * for the same target.
     */
    private void goHuiFu(int checkid, String checkname) {
        ParentId = checkid;
        this.checkid = checkid;
        this.checkname = checkname;
        Replay CR = replyMap.get("checkid" + this.checkid);
        String hinttext = "";
        if (CR != null) {
            hfmsg = CR.getMsg();
            hinttext = "回复" + this.checkname + ":";
        } else {
            hfmsg = "";
            hinttext = "回复" + this.checkname + ":";
        }

        commentreslist_edit.setText(hfmsg);
        commentreslist_edit.setSelection(hfmsg.length());
        commentreslist_edit.setHint(hinttext);
        Focusable();

    }

    private void Focusable() {
        KeyboardUtil.showKeyboard(commentreslist_edit);
    }

    /**
     * Hiding the keyboard fires the listener in AddOnGlobal, which runs CloseJP and resets the
     * reply target.
     */
    private void CloseFocusable() {
        KeyboardUtil.hideKeyboard(commentreslist_edit);
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    protected void onDestroy() {
        replyMap.clear();
        replyMap = null;
        replyDraft = null;
        // The upload helper is a shared instance, so this activity is removed as its listener
        // before it goes away.
        uploadUtil.setOnUploadProcessListener(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The two vote controls send agree (true) and oppose (false). Share needs a loaded answer:
        // its owner gets a menu with share, edit and delete, and everyone else shares directly.
        switch (v.getId()) {
        case R.id.anser_listitem_ll3:
            TuHuLog.getInstance().logClick(context, PreviousClassName, "DiscoveryCommentResListAtivity",
                    "find_adetail_click", "赞同");
            onDZ(true);
            break;
        case R.id.anser_listitem_ll4:
            TuHuLog.getInstance().logClick(context, PreviousClassName, "DiscoveryCommentResListAtivity",
                    "find_adetail_click", "反对");
            onDZ(false);
            break;
        case R.id.manyanswer_share:
            if (answerDetail != null) {
                TuHuLog.getInstance().logClick(context, PreviousClassName, "DiscoveryCommentResListAtivity",
                        "find_adetail_click", "更多");
                if (isCurrentUser) {
                    showPopupWindow();
                } else {
                    shared();
                }
            } else {
                showAppMsg("回答未加载成功");
            }
            break;
        default:
            break;
        }

    }

    /**
     * State 1 marks agreed and -1 marks opposed; any other value shows neither. The vote panel and
     * overlay are hidden in every case.
     */
    private void initAgreeOrOpposition(int tag_state) {
        anser_listitem_img1.setImageResource(tag_state == 1 ? R.drawable.icon_fx_zan_red
                : R.drawable.icon_fx_zan_big);
        anser_listitem_text1.setText(tag_state == 1 ? "已赞同" : "赞同");

        anser_listitem_img2.setImageResource(tag_state == -1 ? R.drawable.icon_fx_fandui
                : R.drawable.icon_fx_fandui_);
        anser_listitem_text2.setText(tag_state == -1 ? "已反对" : "反对");

        view_jp.setVisibility(View.GONE);
        anser_listitem_ll1.setVisibility(View.GONE);
    }

    private boolean isCurrentUser = false;

    private void showPopupWindow() {
        // Any menu still showing is dismissed before a new one is built.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.pop_manyanswers, null);
        popupWindow = new PopupWindow(contentView);
        popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        TextView text1 = (TextView) contentView.findViewById(R.id.pop_manyanswers_text1);
        TextView text2 = (TextView) contentView.findViewById(R.id.pop_manyanswers_text2);
        TextView text3 = (TextView) contentView.findViewById(R.id.pop_manyanswers_text3);
        text2.setText("编辑回答");
        text3.setText("删除回答");
        // Tapping the full-screen background outside the menu items dismisses the menu.
        contentView.findViewById(R.id.context)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
        text1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                TuHuLog.getInstance().logClick(DiscoveryCommentResListAtivity.this, PreviousClassName,
                        "DiscoveryCommentResListAtivity", "find_adetail_click", "分享");
                shared();
            }
        });
        text2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                TuHuLog.getInstance().logClick(DiscoveryCommentResListAtivity.this, PreviousClassName,
                        "DiscoveryCommentResListAtivity", "find_adetail_click", "编辑");
                eidt();
            }
        });
        text3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                TuHuLog.getInstance().logClick(DiscoveryCommentResListAtivity.this, PreviousClassName,
                        "DiscoveryCommentResListAtivity", "find_adetail_click", "删除");
                delete();
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // focusable popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(findViewById(R.id.manyanswer_share_img), 0, 0);
    }

    private void shared() {
        // Sharing waits until questionId has been loaded from the first page; QueryType is 1 when
        // questionType is 4 and 2 otherwise.
        if (questionId != 0) {
            int QueryType = questionType == 4 ? 1 : 2;
            String url = "http://share.example/ActivityHtml/FAQShare/FAQDetail.html?id=" + answerId + "&pkid="
                    + questionId + "&QueryType=" + QueryType;
            ShareUtil.share(this, Question, QuestionContent, R.drawable.sharefoundimg, url, 5);
        }
    }

    private void eidt() {
        // Passes the answer's id, text and image to the edit screen and sets update so that
        // onResume reloads the thread afterwards.
        if (answerDetail != null) {
            Intent intent = new Intent(this, EditProblemOrAnswerActivity.class);
            intent.putExtra("id", answerDetail.getID());
            intent.putExtra("isproblem", false);
            intent.putExtra("context", answerDetail.getCommentContent());
            intent.putExtra("url", answerDetail.getCommentImage());
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            update = true;
        } else {
            showAppMsg("回答数据异常");
        }
    }

    private void delete() {
        // Deletes only after confirmation; on success a points toast is shown and the screen
        // closes.
        DialogUtil.showDialog(DiscoveryCommentResListAtivity.this, "温馨提示", "真的要删除这条回答么？", "删除",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnswerUpdateTask mCommentDao = new AnswerUpdateTask(DiscoveryCommentResListAtivity.this);
                        mCommentDao.deleteAnswer(questionId + "", answerId, new ResponseCallback() {

                            @Override
                            public void onResponse(Response result) {
                                if (result.isSuccess()) {
                                    PointsToast.make(getApplicationContext(), 1000)
                                            .show();
                                    onBackPressed();
                                } else {
                                    onFailure();
                                }
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                    }
                }, "不删除", null);
    }

    @Override
    public void onUploadDone(int responseCode, String message) {
        // A reply whose Code is "1" is forwarded to the handler with the response code and the
        // parsed object. Any other Code sends nothing, unparsable JSON sends message 100, and a
        // null reply shows a toast.
        if (message != null) {
            try {
                JSONObject object = new JSONObject(message);
                if (object != null && object.getString("Code")
                        .equals("1")) {
                    Message message2 = Message.obtain();
                    message2.what = 119;
                    message2.arg1 = responseCode;
                    message2.obj = object;
                    conmmentHandler.sendMessage(message2);

                }
            } catch (JSONException e) {
                Message message2 = Message.obtain();
                message2.what = 100;
                conmmentHandler.sendMessage(message2);
            }
        } else {
            Toast.makeText(DiscoveryCommentResListAtivity.this, "头像获取失败", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onUploadProcess(int uploadSize) {
    }

    @Override
    public void initUpload(int fileSize) {
    }

}

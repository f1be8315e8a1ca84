/*
 * Shows the comment thread of one article, keyed by PKID. Hot comments are drawn into a list
 * header and paged ordinary comments are fed to an adapter, and a logged-in user can post a
 * comment, reply to a comment or toggle praise. onCreate reads the intent extras and wires the
 * views, then initData builds the adapter. Every load goes through getData, which increments page
 * and, on page 1, resets the header and adapter; pull-to-refresh, scrolling to the bottom,
 * onResume and a successful Send all call it. checkid and checkname pick the reply target, and
 * draftReplay and replyDrafts hold unsent text per target so the keyboard listener can restore it
 * in OpenJP.
 */
package cn.DorteMex.Activity.Found;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiUrls;
import cn.DorteMex.Activity.Adapter.DiscoveryH5Adapter;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.View.MaxTextViewLayout2;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseSwipeBackActivity;
import cn.DorteMex.Activity.Found.dao.CommentNewDao;
import cn.DorteMex.Activity.Found.domain.Replay;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CommentNew;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.keyboard.IPanelHeightTarget;
import cn.DorteMex.util.keyboard.KeyboardUtil;
import cn.DorteMex.view.XGGListView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.bean.Response;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;

import top.goluck.swipeback.SwipeBackActivityUtil;

/**
 * DiscoveryH5Activity (发现模块专题评论)
 */
@Router(value = "/explore/article/comment",transfer = "id=>PKID")
public class DiscoveryH5Activity extends BaseSwipeBackActivity
        implements AbsListView.OnScrollListener, DiscoveryH5Adapter.IDH5 {

    /**
     * List whose header holds the hot comments and whose footer is shown only while a further page
     * loads.
     */
    private XGGListView discover_h5_list;
    private View head;
    private CommentNewDao commentNewDao;
    /**
     * Holds only the page most recently returned, not the whole thread; the adapter keeps the rest
     * through addList.
     */
    private List<CommentNew> mComentNews;
    private DiscoveryH5Adapter mDiscoveryH5Adapter;
    private RelativeLayout discover_h5_ll_edit;
    private EditText discover_h5_edit;
    private Button discover_h5_send;
    private Button discover_h5_send2;
    private SmartRefreshLayout swipeRefreshLayout;
    /**
     * Read in initData and re-read on every onResume. When it is null or empty, praise and reply
     * taps open LoginActivity instead of acting.
     */
    private String UserID;
    /**
     * Article key sent with every request; initIntent turns it into a string whether the caller
     * passed a string or an int extra.
     */
    private String PKID;

    /**
     * A value ending in "0" asks initData to open the keyboard on entry for a logged-in user.
     */
    private String keyboard = "0";
    private Animation animation;
    /**
     * Mirrors the keyboard state reported to AddOnGlobal; the text watcher stores empty drafts
     * only while this is true.
     */
    boolean isOpen = false;
    boolean isAddClick = false;//进入评论之后阅读数是否+1
    boolean isLoad = false;// 表示是否正在加载
    boolean isLoadMore = true;// 是否还有更多
    private TextView head_h5_text1, head_h5_text2;
    private LinearLayout head_h5_ll1, mCiRelativeLayout;
    /**
     * Number of the page last requested; 0 means nothing requested yet. getData increments it
     * before the request, so the first request asks for page 1.
     */
    private int page = 0;
    private LinearLayout discover_h5_nodata;
    /**
     * Hot comments of page 1, in the same order as the children of head_h5_ll1, so one index in
     * onDz reaches both the model and its row view.
     */
    private List<CommentNew> mHotComments;
    private String Category;
    private View view_jp;
    private String Title;
    /**
     * Unsent reply text per target, keyed as "checkid" plus the comment id, e.g. "checkid42". The
     * top-level draft lives in draftReplay instead.
     */
    private Map<String, Replay> replyDrafts = new HashMap<String, Replay>();
    private Replay draftReplay;
    /**
     * -1 means a top-level comment; any other value is the id of the comment being replied to and
     * is sent as ParentID.
     */
    private int checkid = -1;
    private String checkname;
    /**
     * Copy of the edit text kept in step by the text watcher and restored from drafts when the
     * keyboard opens.
     */
    private String hfmsg = "";
    private RelativeLayout rl_title;
    private TextView tv_title, tv_go;
    /**
     * Detail link taken from the last response; tv_go opens it only when it is not empty.
     */
    private String title_url = null;
    /**
     * checkid captured when Send starts, so the callback removes the draft of the target that was
     * actually sent even if checkid changed meanwhile.
     */
    int sendcheckid = -1;
    private Dialog dialog;
    boolean isshow = true;
    private boolean isNew;
    /**
     * True while a vote request is pending; onDz ignores further taps until the request ends
     * either way.
     */
    boolean isDZ = false;

    /**
     * Each keyboard open or close flips isOpen and runs OpenJP or CloseJP. Those therefore also
     * run when goHuiFu or a successful send shows or hides the keyboard.
     */
    private void AddOnGlobal() {
        mCiRelativeLayout = (LinearLayout) findViewById(R.id.discover_ll);
        // 监听软键盘的弹出和收起
        KeyboardUtil.attach(DiscoveryH5Activity.this, new IPanelHeightTarget() {
            @Override
            public void onPanelHeightChanged(boolean isOpened) {
                if (isOpened) {
                    isOpen = true;
                    OpenJP();
                } else {
                    isOpen = false;
                    CloseJP();
                }
            }
        });
    }

    private void CloseFocusable() {
        KeyboardUtil.hideKeyboard(discover_h5_edit);
    }

    /**
     * Resets the box to a top-level comment when the keyboard closes. Clearing the text fires the
     * text watcher, but isOpen is already false by then, so the drafts typed earlier are not
     * overwritten with empty ones.
     */
    private void CloseJP() {
        if (view_jp != null) view_jp.setVisibility(View.GONE);
        checkid = -1;
        checkname = "";
        discover_h5_edit.setMaxLines(1);
        discover_h5_edit.setText("");
        discover_h5_edit.setHint("发表评论...");
    }

    private void Focusable() {
        KeyboardUtil.showKeyboard(discover_h5_edit);
    }

    /**
     * Undoes the page++ of getData so the next attempt asks for the same page: if page 3 fails,
     * page returns to 2 and the next scroll asks for 3 again.
     */
    private void onLoadFailed() {
        page--;
        ViewOk();
    }

    private void finishLoad() {
        ViewOk();
    }

    /**
     * Restores the draft of the current target when the keyboard opens. For checkid -1 the
     * top-level draftReplay is used, falling back to the current hfmsg. Otherwise the local
     * draftReplay below is the per-target entry from replyDrafts, and it also supplies the name
     * for the reply hint.
     */
    private void OpenJP() {
        if (view_jp != null) view_jp.setVisibility(View.VISIBLE);
        if (checkid == -1) {
            if (draftReplay != null) hfmsg = draftReplay.getMsg();
            // Setting the text fires the watcher, which writes the same text back as the draft for
            // this target.
            discover_h5_edit.setText(hfmsg);
            discover_h5_edit.setSelection(hfmsg.length());
            discover_h5_edit.setHint("发表评论...");
        } else {
            Replay draftReplay = replyDrafts.get("checkid" + checkid);
            String hint = "";
            if (draftReplay != null) {
                hfmsg = draftReplay.getMsg();
                checkname = draftReplay.getName();
                hint = "回复" + checkname + ":";
            } else {
                hfmsg = "";
                hint = "回复" + checkname + ":";
            }
            discover_h5_edit.setText(hfmsg);
            discover_h5_edit.setSelection(hfmsg.length());
            discover_h5_edit.setHint(hint);
        }
        // Lets the box grow to three lines while open; CloseJP shrinks it back to one.
        discover_h5_edit.setMaxLines(3);
    }

    /**
     * Posts the comment or reply for the logged-in user id passed in, to the endpoint chosen by
     * isNew. The avatar comes from the HeadImg preference and falls back to userAvatar when that
     * is empty. On success the draft of the target that was sent is dropped, the box goes back to
     * a top-level comment and the thread reloads from page 1. A null response shows the failure
     * notice.
     */
    private void Send(final String msg, final String id) {
        XGGnetTask task = new XGGnetTask(DiscoveryH5Activity.this);
        AjaxParams params = new AjaxParams();
        params.put("PKID", PKID);
        params.put("UserID", id);
        params.put("Category", Category);
        String userAvatar = UserUtil.getInstance().getString(DiscoveryH5Activity.this, "userAvatar");
        String userHead = UserUtil.getInstance().getPreferenceOrDefault(DiscoveryH5Activity.this, "HeadImg", userAvatar);
        if ("".equals(userHead) || userHead == null) {
            userHead = userAvatar;
        }
        params.put("UserHead", userHead);
        params.put("PhoneNum", UserUtil.getInstance().getPhoneNum(DiscoveryH5Activity.this));
        params.put("UserName", UserUtil.getInstance().getPreferenceOrDefault(DiscoveryH5Activity.this, "username", ""));
        params.put("Title", Title);
        params.put("CommentContent", msg);
        params.put("RealName", UserUtil.getInstance().getPreferenceOrDefault(DiscoveryH5Activity.this, "RealName", ""));
        params.put("Sex", UserUtil.getInstance().getPreferenceOrDefault(DiscoveryH5Activity.this, "sex", ""));
        // ParentID is sent only for replies; a top-level comment has none.
        if (checkid != -1) {
            params.put("ParentID", checkid + "");
        }
        task.setUseFullUrl(true);
        task.setUsePost(true);
        task.setNotifyMessage(true);
        task.setParamsAndPath(params, ApiUrls.faxianBaseUrl + (isNew ? "/Article/AddNewComment" : "/Advertise/AddComment.html"));
        sendcheckid = checkid;
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        hfmsg = "";
                        replyDrafts.remove("checkid" + sendcheckid);
                        // The top-level draft is kept outside replyDrafts, so it has to be cleared
                        // separately when a top-level comment was sent.
                        if (sendcheckid == -1) {
                            draftReplay = null;
                        }
                        checkid = -1;
                        discover_h5_edit.setText("");
                        discover_h5_edit.setHint("发表评论...");
                        KeyboardUtil.hideKeyboard(discover_h5_edit);
                        // After half a second page is set to 0, so getData asks for page 1 and
                        // rebuilds the header and list, which shows the new comment.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                page = 0;
                                getData();
                            }
                        }, 500);
                    }
                } else {
                    NotifyMsgHelper.show(DiscoveryH5Activity.this, "评论失败！", false);
                }
            }
        });
        task.setShowLoading(Boolean.valueOf(true));
        task.getDefaultData();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, hides the soft keyboard only when the window has no discover_ll view and
        // isShouldHideInput agrees for the focused view; either way the event is passed on to
        // super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (getWindow().getDecorView().findViewById(R.id.discover_ll) == null && isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && v != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_h5);
        initIntent();
        initHead();
        initView();
        initData();
    }

    private void initIntent() {
        // PKID falls back to the int extra: with no string extra and an int extra of 57 it becomes
        // "57", and with neither it becomes "-1".
        PKID = getIntent().getStringExtra("PKID") == null ? "" : getIntent().getStringExtra("PKID");
        if (TextUtils.isEmpty(PKID)) {
            PKID = "" + getIntent().getIntExtra("PKID", -1);
        }
        isNew = getIntent().getBooleanExtra("isNew", false);
        Category = getIntent().getStringExtra("Category");
        Title = getIntent().getStringExtra("Title");
        // keyboard falls back to the int extra with default 1, giving "1". An int extra of 0 or 10
        // gives a value ending in "0", which opens the keyboard in initData.
        keyboard = getIntent().getStringExtra("keyboard");
        if (TextUtils.isEmpty(keyboard)) {
            keyboard = "" + getIntent().getIntExtra("keyboard", 1);
        }
        isAddClick = getIntent().getBooleanExtra("AddClick", false);
    }

    /**
     * Builds the DAO and adapter and registers this activity as the adapter callback, so adapter
     * praise and reply taps reach onDz and onHf. The read count is increased only when the
     * AddClick extra was true. The 300 ms delay gives the layout time before the keyboard is
     * shown.
     */
    private void initData() {
        commentNewDao = new CommentNewDao(DiscoveryH5Activity.this);
        if (isAddClick) {
            String pkId = PKID;
            addReadNum(pkId);
        }
        mDiscoveryH5Adapter = new DiscoveryH5Adapter(this);
        discover_h5_list.setAdapter(mDiscoveryH5Adapter);
        mDiscoveryH5Adapter.setmIDH5(this);
        UserID = UserUtil.getInstance().getUserId(DiscoveryH5Activity.this);
        if (UserID != null && UserID.trim().length() > 0) {
            if (keyboard != null && keyboard.endsWith("0")) {
                LogUtil.log("打开键盘........");
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        KeyboardUtil.showKeyboard(discover_h5_edit);
                    }
                }, 300);
            }
        }
        // The title bar with the article link appears only when the previous screen was the
        // message detail activity.
        if (TextUtils.equals(PreviousClassName, "cn.DorteMex.Activity.MessageManage.MessageDetailActivity")) {
            rl_title.setVisibility(View.VISIBLE);
            tv_title.setText(Title);
        } else rl_title.setVisibility(View.GONE);
    }

    private void addReadNum(String pkID) {
        commentNewDao.addReadNum(pkID);
    }

    /**
     * The back button hides the keyboard before finishing, so the input method does not stay on
     * screen.
     */
    private void initHead() {
        top_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(discover_h5_edit);
                finish();
            }
        });
        top_center_text.setText("评论");
    }

    /**
     * Finds and wires the views: edit box, send buttons, refresh layout, list header and footer,
     * the keyboard listener and the title-bar link. The refresh listener and onScroll are the two
     * user triggers of getData.
     */
    private void initView() {

        mSwipeBackActivityUtil.a(new SwipeBackActivityUtil.IonFinish() {
            @Override
            public void a() {
                KeyboardUtil.hideKeyboard(discover_h5_edit);
            }
        });
        // Overlay shown while the keyboard is open; tapping it hides the keyboard, which in turn
        // runs CloseJP.
        view_jp = findViewById(R.id.view_jp);
        view_jp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                KeyboardUtil.hideKeyboard(discover_h5_edit);
            }
        });
        discover_h5_edit = (EditText) findViewById(R.id.discover_h5_edit);
        discover_h5_send = (Button) findViewById(R.id.discover_h5_send);
        discover_h5_send2 = (Button) findViewById(R.id.discover_h5_send2);
        discover_h5_ll_edit = (RelativeLayout) findViewById(R.id.discover_h5_ll_edit);
        // Checks login with getLoginUserId rather than the cached UserID. Empty text only shows a
        // message; with no login id, LoginActivity opens instead of sending.
        discover_h5_send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String msg = discover_h5_edit.getText() + "";
                String id = UserUtil.getInstance().getLoginUserId(DiscoveryH5Activity.this);
                if (id != null && id.length() > 0) {
                    if (msg.length() > 0) {
                        Send(msg, id);
                    } else {
                        showAppMsg("你还没有输入评论内容！");
                    }
                } else {
                    startActivity(new Intent(DiscoveryH5Activity.this, LoginActivity.class));
                    overridePendingTransition(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT);
                }
            }
        });
        // This button is visible only while logged out (see onResume) and always leads to login.
        discover_h5_send2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(android.view.View view) {
                startActivity(new Intent(DiscoveryH5Activity.this, LoginActivity.class));
                overridePendingTransition(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT);
            }

        });
        // Keeps hfmsg and the draft of the current target in step with every edit, and disables
        // sending while the box is empty. For example, typing "ok" while replying to comment 42
        // stores replyDrafts["checkid42"] as a Replay of 42, "ok" and checkname.
        discover_h5_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hfmsg = discover_h5_edit.getText().toString();
                if (hfmsg.length() == 0) {
                    discover_h5_send.setEnabled(false);
                    // An emptied box is saved as an empty draft only while the keyboard is open,
                    // so the text clearing done by CloseJP does not erase saved drafts.
                    if (isOpen) {
                        if (checkid == -1) {
                            draftReplay = new Replay(checkid, "", "");
                        } else {
                            replyDrafts.put("checkid" + checkid, new Replay(checkid, "", checkname));
                        }
                    }
                } else {
                    if (checkid == -1) {
                        draftReplay = new Replay(checkid, hfmsg, "");
                    } else {
                        replyDrafts.put("checkid" + checkid, new Replay(checkid, hfmsg, checkname));
                    }
                    discover_h5_send.setEnabled(true);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        swipeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull during a running load is ignored, so two requests never advance page at
                // once.
                if (isLoad) {
                    return;
                }
                page = 0;
                getData();
            }
        });
        discover_h5_list = (XGGListView) findViewById(R.id.discover_h5_list);
        // Starts the refresh indicator at creation. The listener it fires starts no request while
        // a load is already running.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.autoRefresh();
        }
        // The footer text is set and then the footer removed, so it stays hidden until onScroll
        // adds it for a further page.
        discover_h5_list.setIsAddFoot(true);
        discover_h5_list.initView();
        // Header inflated once and reused; getData empties head_h5_ll1 and hides both section
        // labels on every page-1 load.
        head = LinearLayout.inflate(DiscoveryH5Activity.this, R.layout.head_discoveryh5, null);
        head_h5_text1 = head.findViewById(R.id.head_h5_text1);
        head_h5_text2 = head.findViewById(R.id.head_h5_text2);
        head_h5_ll1 = head.findViewById(R.id.head_h5_ll1);
        discover_h5_list.addHeaderView(head);
        discover_h5_list.setFooterText(R.string.loading);
        discover_h5_list.removeFooter();
        discover_h5_list.setOnScrollListener(this);
        discover_h5_nodata = (LinearLayout) findViewById(R.id.discover_h5_nodata);
        discover_h5_nodata.setVisibility(View.GONE);
        // One animation shared by every "+1" view that onDz shows.
        animation = AnimationUtils.loadAnimation(DiscoveryH5Activity.this, R.anim.applaud_animation);
        AddOnGlobal();
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_go = (TextView) findViewById(R.id.tv_go);
        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!TextUtils.isEmpty(title_url)) {
                    startActivity(new Intent(DiscoveryH5Activity.this, AutomotiveProductsWebViewUI.class).putExtra("Url", title_url));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 判断是否滚到底部
        if (isLoadMore && view.getLastVisiblePosition() == totalItemCount - 1 && !isLoad && page != 0) {
            if (discover_h5_list != null) {
                discover_h5_list.setFooterText(R.string.loadingmore);
                discover_h5_list.addFooter();
            }
            getData();
        }
        // At the end of the last page, isshow is cleared only once more than one page has been
        // loaded.
        if (!isLoadMore && view.getLastVisiblePosition() == totalItemCount - 1 && !isLoad) {
            if (page != 0 && mComentNews != null && mComentNews.size() > 0 && isshow) {
                if (page > 1) {
                    isshow = false;
                }
            } else {
                return;
            }
        }
    }

    @Override
    public synchronized void onDz(final String id, final boolean isHead, final int positon, final int isTrue, final String user_id) {
        String vid = UserID;
        if (vid != null && vid.length() > 0) {
            if (isDZ) {
                return;
            }
            isDZ = true;
            CommentNewDao dao = new CommentNewDao(DiscoveryH5Activity.this);
            dao.voteComment(id, isTrue, PKID, new Iresponse() {

                @Override
                public void error() {
                    isDZ = false;
                }

                @Override
                public void getRes(Response rps) {
                    if (rps.isSuccess() && rps.hasKey("VoteState")) {
                        boolean zan = rps.getBoolean("VoteState");
                        int isZan = zan ? 1 : 0;
                        if (isHead) {
                            // The index is checked against mHotComments because a page-1 reload
                            // may have replaced the hot list while the vote was pending.
                            if (mHotComments != null && mHotComments.size() > 0 && positon < mHotComments.size() && positon >= 0) {
                                mHotComments.get(positon).setIsPraise(isZan);
                                int praiseNum = mHotComments.get(positon).getPraiseNum();
                                // Count moves by one in the reported direction: 7 praises with
                                // VoteState true become 8, and false brings them back to 7.
                                mHotComments.get(positon).setPraiseNum(praiseNum + (isZan == 1 ? 1 : -1));
                                View view = head_h5_ll1.getChildAt(positon);
                                ImageView item_h5_img_text4 = (ImageView) view.findViewById(R.id.item_h5_img_text4);
                                item_h5_img_text4.setImageResource(isZan == 1 ? R.drawable.ico_zan_true : R.drawable.ico_zan_false);
                                RelativeLayout item_h5_rl1 = (RelativeLayout) view.findViewById(R.id.item_h5_rl1);
                                // The listener is rebuilt because Clickable_DZ keeps its state
                                // from bind time; isZan ^ 1 makes the next tap ask for the
                                // opposite, 1 giving 0.
                                item_h5_rl1.setOnClickListener(new Clickable_DZ(mHotComments.get(positon).getID() + "", true, positon, isZan ^ 1, mHotComments.get(positon).getUserID()));
                                TextView item_h5_text4 = (TextView) view.findViewById(R.id.item_h5_text4);
                                item_h5_text4.setText(mHotComments.get(positon).getPraiseNum() + "");
                                final TextView tv_one = (TextView) view.findViewById(R.id.tv_one);
                                // State 1 marks praised and 2 not praised; only state 1 plays the
                                // "+1" effect.
                                mHotComments.get(positon).setState(isZan == 1 ? 1 : 2);
                                if (mHotComments.get(positon).getState() == 1) {
                                    tv_one.setText("+1");
                                    tv_one.setVisibility(View.VISIBLE);
                                    tv_one.startAnimation(animation);
                                    Handler handler = new Handler();
                                    // Hides the "+1" again after one second.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            tv_one.setVisibility(View.GONE);
                                        }
                                    }, 1000);
                                }
                            }
                        } else {
                            mDiscoveryH5Adapter.setpositionlist(positon, zan);
                        }
                    }
                    // Cleared after every response, successful or not, so praise can be tapped
                    // again.
                    isDZ = false;
                }
            }, user_id, isNew);
        } else {
            startActivity(new Intent(DiscoveryH5Activity.this, LoginActivity.class));
            overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
        }
    }

    /**
     * Ends any load: removes the footer, stops the refresh spinner and clears isLoad. Success and
     * failure paths both reach it.
     */
    private void ViewOk() {
        discover_h5_list.removeFooter();
        swipeRefreshLayout.finishRefresh();
        isLoad = false;
    }

    /**
     * Requests page page+1 with the current UserID and appends the result to the adapter. On page
     * 1 the spinner is started if idle, and the adapter, hot comments and header rows are cleared
     * before the request. isLoad stays true until ViewOk.
     */
    private void getData() {
        isLoad = true;
        page++;
        if (page == 1) {
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.autoRefresh();
            }
            mDiscoveryH5Adapter.clear();
            mHotComments = null;
            head_h5_ll1.removeAllViews();
            head_h5_text1.setVisibility(View.GONE);
            head_h5_text2.setVisibility(View.GONE);
        }

        CommentNewDao dao = new CommentNewDao(DiscoveryH5Activity.this);
        dao.getComments(UserID, PKID, page, isNew, new Iresponse() {

            @Override
            public void error() {
                onLoadFailed();
            }

            @Override
            public void getRes(Response rps) {
                int i = rps.getInt("CommentsPage");
                // CommentsPage is the total number of pages. With 3 pages, page 2 leaves
                // isLoadMore true and page 3 sets it false.
                if (i > page) {
                    isLoadMore = true;
                } else {
                    isLoadMore = false;
                    isshow = true;
                }
                if (rps.hasKey("ArticleTitle")) {
                    Title = rps.getString("ArticleTitle");
                    tv_title.setText(Title);
                }
                if (rps.hasKey("ArticleDetailUrl")) {
                    title_url = rps.getString("ArticleDetailUrl");
                }
                // A reply without CommentNew counts as a failed load, so page is rolled back.
                if (!rps.hasKey("CommentNew")) {

                    onLoadFailed();

                    return;
                }
                mComentNews = rps.getItemList("CommentNew", new CommentNew());
                if (page == 1) {
                    // Hot comments are read only from page 1. Each row is built by initHead with
                    // its index, which onDz later uses to find the row.
                    if (rps.hasKey("HotComment")) {
                        mHotComments = rps.getItemList("HotComment", new CommentNew());
                        if (mHotComments != null && mHotComments.size() > 0) {
                            head_h5_ll1.setVisibility(View.VISIBLE);
                            head_h5_text1.setVisibility(View.VISIBLE);
                            int her = 0;
                            for (CommentNew cn : mHotComments) {
                                View view = initHead(cn, her);
                                head_h5_ll1.addView(view);
                                her += 1;
                            }
                        } else {
                            head_h5_ll1.setVisibility(View.GONE);
                            head_h5_text1.setVisibility(View.GONE);
                        }
                    }
                    // An empty first page shows the no-data view and hides the label above the
                    // ordinary comments.
                    if (mComentNews != null && mComentNews.size() > 0) {
                        head_h5_text2.setVisibility(View.VISIBLE);
                        discover_h5_nodata.setVisibility(View.GONE);
                    } else {
                        discover_h5_nodata.setVisibility(View.VISIBLE);
                        head_h5_text2.setVisibility(View.GONE);
                    }

                }
                // Appends, so later pages extend the list; page-1 loads cleared the adapter first.
                mDiscoveryH5Adapter.addList(mComentNews);
                mDiscoveryH5Adapter.notifyDataSetChanged();
                ViewOk();
            }
        });
    }

    /**
     * Builds one hot-comment row from the same layout ids that onDz looks up later. A reply gets a
     * grey reply prefix with the parent name before its text. The row's praise area gets a
     * Clickable_DZ with the opposite of the current praise state, its text starts a reply, and the
     * avatar and name open the author's personal center.
     */
    private View initHead(final CommentNew cn, final int pos) {
        ViewHolder holder = new ViewHolder();
        LayoutInflater inflater = LayoutInflater.from(this);
        View convertView = inflater.inflate(R.layout.item_discoveryh5, null);

        holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_h5_rl);
        holder.nameView = (TextView) convertView.findViewById(R.id.item_h5_text1);
        holder.timeView = (TextView) convertView.findViewById(R.id.item_h5_text2);
        holder.contentView = (MaxTextViewLayout2) convertView.findViewById(R.id.item_h5_text3);
        holder.praiseCountView = (TextView) convertView.findViewById(R.id.item_h5_text4);
        holder.avatarView = (ImageView) convertView.findViewById(R.id.item_h5_img);
        holder.praiseIconView = (ImageView) convertView.findViewById(R.id.item_h5_img_text4);
        holder.praiseLayout = (RelativeLayout) convertView.findViewById(R.id.item_h5_rl1);
        holder.extraView = (TextView) convertView.findViewById(R.id.tv_one);

        holder.nameView.setText(cn.getUserName());
        holder.timeView.setText(cn.getCommentTime());
        String ParentName = cn.getParentName();
        if ("".equals(ParentName)) {
            holder.contentView.SetTextString(cn.getCommentContent());
        } else {
            holder.contentView.SetTextString("<font color='#666666'>回复" + ParentName + ":</font>" + cn.getCommentContent());
        }
        holder.contentView.setTextonClick();
        holder.contentView.setMAX(5);
        holder.praiseCountView.setText(cn.getPraiseNum() + "");
        // Any value other than 1 counts as not praised.
        int isZan = cn.getIsPraise() == 1 ? 1 : 0;
        holder.praiseIconView.setImageResource(isZan == 1 ? R.drawable.ico_zan_true : R.drawable.ico_zan_false);
        ImageLoaderUtil.with(this).displayImage(cn.getUserHead(), (holder.avatarView));
        holder.praiseLayout.setOnClickListener(new Clickable_DZ(cn.getID() + "", true, pos, isZan ^ 1, cn.getUserID()));
        holder.contentView.setOnClickListener(new Clickable_Hf(cn.getID(), cn.getUserName()));
        holder.avatarView.setOnClickListener(view -> {
            BBSTools.openPersonalCenter((Context) DiscoveryH5Activity.this, cn.getUserID() + "", null);
        });
        holder.nameView.setOnClickListener(view -> {
            BBSTools.openPersonalCenter((Context) DiscoveryH5Activity.this, cn.getUserID() + "", null);
        });
        return convertView;
    }

    /**
     * Groups one row's views while initHead binds them; the holder is not stored on the view
     * afterwards.
     */
    class ViewHolder {
        RelativeLayout itemLayout;
        TextView nameView;
        TextView timeView;
        MaxTextViewLayout2 contentView;
        TextView praiseCountView;
        ImageView avatarView;
        ImageView praiseIconView;
        RelativeLayout praiseLayout;
        TextView extraView;
    }

    /**
     * Click listener that keeps the vote arguments fixed at bind time and passes them to onDz.
     */
    class Clickable_DZ implements View.OnClickListener {

        private String commentId;
        private boolean praise;
        private int position;
        private int newState;
        private String userId;

        public Clickable_DZ(String commentId, boolean praise, int position, int newState, String userId) {
            super();
            this.commentId = commentId;
            this.praise = praise;
            this.position = position;
            this.newState = newState;
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            onDz(commentId, praise, position, newState, userId);
        }

    }

    /**
     * Click listener that passes the comment id and author name to onHf to start a reply.
     */
    class Clickable_Hf implements View.OnClickListener {

        private int commentId;
        private String userName;

        public Clickable_Hf(int commentId, String userName) {
            super();
            this.commentId = commentId;
            this.userName = userName;
        }

        @Override
        public void onClick(View v) {
            onHf(commentId, userName);
        }

    }

    @Override
    public void onHf(int checkid, String checkname) {
        String uid = UserID;
        if (uid != null && uid.length() > 0) {
            goHuiFu(checkid, checkname);
        } else {
            startActivity(new Intent(DiscoveryH5Activity.this, LoginActivity.class));
            overridePendingTransition(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT);
        }
    }

    /**
     * Makes the given comment the reply target, loads its saved draft and reply hint, then shows
     * the keyboard. Opening the keyboard runs OpenJP, which reads the same draft again by checkid.
     */
    private void goHuiFu(int id, final String name) {
        checkid = id;
        checkname = name;
        Replay draftReplay = replyDrafts.get("checkid" + checkid);
        String hint = "";
        if (draftReplay != null) {
            hfmsg = draftReplay.getMsg();
            hint = "回复" + checkname + ":";
        } else {
            hfmsg = "";
            hint = "回复" + checkname + ":";
        }
        discover_h5_edit.setText(hfmsg);
        discover_h5_edit.setSelection(hfmsg.length());
        discover_h5_edit.setHint(hint);
        Focusable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String userID = this.UserID;
        // u records whether a user was logged in before UserID is re-read, so a return from
        // LoginActivity with a new login can be told apart.
        boolean u;
        if (userID != null && userID.length() > 0) {
            u = true;
        } else {
            u = false;
        }
        UserID = UserUtil.getInstance().getUserId(DiscoveryH5Activity.this);
        if (UserID != null && UserID.trim().length() != 0) {
            discover_h5_ll_edit.setVisibility(View.VISIBLE);
            discover_h5_send2.setVisibility(View.GONE);
        } else {
            discover_h5_ll_edit.setVisibility(View.GONE);
            discover_h5_send2.setVisibility(View.VISIBLE);
        }
        if (!isLoad) {
            if (!u && UserID != null && UserID.length() > 0) {
                page = 0;
                getData();
            } else if (mComentNews == null || mComentNews.size() == 0) {
                page = 0;
                getData();
            }
        }
    }
}

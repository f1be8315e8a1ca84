/*
 * Shows one question with its paged answer list and lets the viewer act on it. The question id and
 * query type come from the launching Intent, and the signed-in user's id, name and avatar come
 * from the "tuhu_table" preferences. getData requests one page through AnswerRequest, with
 * mPageUtil tracking the page number. paseData reads the question detail on page 1 and appends
 * each page's answers to AnswerListAdapter. onResume reloads from page 1 whenever isBackorisLoad
 * or the static isAnswerBack is set. The question owner gets a share/edit/delete menu and may pick
 * a best answer, while other users can only share.
 */
package cn.DorteMex.Activity.NewFound.Found;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.PersonalPage.helper.PersonalPageHelper;
import cn.DorteMex.Activity.NewFound.Domain.FoundBean;
import cn.DorteMex.Activity.NewFound.Special.SpecialActivity;
import cn.DorteMex.Activity.NewFound.Util.CurrentUserChecker;
import cn.DorteMex.Activity.NewFound.Util.DialogUtil;
import cn.DorteMex.Activity.NewFound.Util.PageUtil;
import cn.DorteMex.Activity.NewFound.Util.PointsToast;
import cn.DorteMex.Activity.NewFound.adapter.AnswerListAdapter;
import cn.DorteMex.Activity.NewFound.listener.AnswerItemClickListener;
import cn.DorteMex.Activity.NewFound.request.AnswerRequest;
import cn.DorteMex.android.R;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.data.task.ProblemUpdateTask;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.SpUtils;
import cn.DorteMex.util.ToastUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.ShareUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.utils.UploadUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the answer adapter's callback, the list's load-more listener and the upload
 * singleton's progress listener.
 */
public class ManyAnswersActivity extends BaseActivity implements View.OnClickListener,
        AnswerListAdapter.AnswerAdapterCallback, LoadMoreListener, UploadUtil.OnUploadProcessListener {

    private AnswerListAdapter answersAdapter;// 回答list
    private XRecyclerView answerlist;// 回答list
    private int questionId;// 问题ID

    /**
     * Taken from the question detail on page 1 and sent to SpecialActivity as the articleId extra.
     */
    private int pkid;// 文章pkid
    /**
     * answers_title and top_answerssnum are both found by R.id.answers_title, so they refer to the
     * same TextView.
     */
    private TextView answers_title;// 标题栏回答number
    private TextView top_answerssnum;

    private LinearLayout jumpback;// 返回键
    /**
     * Answer count read on page 1; 0 selects the plain "回答" title instead of a count.
     */
    private int count;
    /**
     * Copied from the "whetherShow" extra; 1 makes initData offer the question-posted tip.
     */
    private int isShow = 0;
    private String userId;// 问题发布者
    /**
     * Compared with userId through TextUtils.equals to decide whether the viewer may adopt an
     * answer and which empty-list tip is shown.
     */
    private String localUserId;
    private String localUserHead;
    private String localUserName;
    private Dialog dialog;
    private ImageView manyanswer_share_img;
    private int type;
    /**
     * True at creation so the first onResume loads page 1; eidt and a failed request set it again
     * so the next onResume reloads.
     */
    private Boolean isBackorisLoad = true;
    private LinearLayout manyanswer_share;
    private PullRefreshLayout answer_list_layout;
    private boolean isShowAdaopt = false;//是否显示采纳
    /**
     * When true, paseData marks every answer it loads with setRemove(true), including pages loaded
     * after a successful adoption.
     */
    private boolean isAlreadySetBest = false;//是否已经采纳
    /**
     * Obtained through getInstance; onDestroy clears the listener this activity registers on it.
     */
    private UploadUtil uploadUtil = UploadUtil.getInstance();
    /**
     * Static, so it is shared by every instance and outlives this activity; set through
     * setWhetherShow and read in onResume.
     */
    private static int whetherShow = 0;
    /**
     * Static; onResume clears it together with isBackorisLoad before reloading.
     */
    private static boolean isAnswerBack = false;// 是否从回答返回，是否需要刷新
    private PageUtil mPageUtil;
    /**
     * Null until page 1 is parsed; onClick checks it before sharing or opening the menu, and eidt
     * checks it before editing.
     */
    private FoundBean foundBeanQ;// 问题信息
    /*Popup window*/
    private PopupWindow popupWindow;//用于更多权限弹框
    /**
     * Set through CurrentUserChecker on page 1; chooses between the owner menu and direct sharing.
     */
    private boolean isCurrentUser = false;

    public static void setWhetherShow(int whetherShow) {
        ManyAnswersActivity.whetherShow = whetherShow;
    }

    public static void setIsAnswerBack(boolean isAnswerBack) {
        ManyAnswersActivity.isAnswerBack = isAnswerBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps after this must keep their order: initView builds the adapter with the type
        // read in getTopData, and initData logs the questionId read there.
        setContentView(R.layout.activity_manyanswers);
        super.onCreate(savedInstanceState);
        // 记录页面访问行为
        TuHuLog.getInstance().logPage(this, PreviousClassName, "ManyAnswersActivity", "问答页面", "find_questionanswer");
        getTopData();
        initView();
        initData();

    }

    /**
     * Integer extras are read first, and a non-blank String extra under the same key then replaces
     * them after trimming. For example, a "questionId" String of " 42 " gives 42 even if the int
     * extra is absent (default 0). type defaults to 1.
     */
    private void getTopData() {
        questionId = getIntent().getIntExtra("questionId", 0);
        type = getIntent().getIntExtra("type", 1);
        isShow = getIntent().getIntExtra("whetherShow", 0);

        if (getIntent().getStringExtra("questionId") != null
                && !getIntent().getStringExtra("questionId").trim().equals("")) {
            questionId = Integer.valueOf(getIntent()
                    .getStringExtra("questionId").trim());
        }
        if (getIntent().getStringExtra("type") != null
                && !getIntent().getStringExtra("type").trim().equals("")) {
            type = Integer.valueOf(getIntent().getStringExtra("type")
                    .trim());
        }

        // Absent preference values stay null.
        localUserName = SpUtils.getString(this, "username", null,
                "tuhu_table");
        localUserHead = SpUtils.getString(this, "userHead", null,
                "tuhu_table");
        localUserId = SpUtils.getString(this, "userid", null, "tuhu_table");
    }

    private void initView() {
        setNeedHead(false);
        setSwipeBackEnable(true);

        // This loading dialog is only handed to the tip dialogs and dismissed in onResume.
        dialog = createLoadingDialog(ManyAnswersActivity.this, "正在加载");
        // Registered so upload results reach onUploadDone; onResume registers it again if the
        // listener was cleared.
        uploadUtil.setOnUploadProcessListener(this);
        if (mPageUtil == null) {
            mPageUtil = new PageUtil();
        }
        top_answerssnum = (TextView) findViewById(R.id.answers_title);
        manyanswer_share_img = (ImageView) findViewById(R.id.manyanswer_share_img);
        manyanswer_share = (LinearLayout) findViewById(R.id.manyanswer_share);
        manyanswer_share.setOnClickListener(this);
        answers_title = (TextView) findViewById(R.id.answers_title);
        jumpback = (LinearLayout) findViewById(R.id.back);
        jumpback.setOnClickListener(this);
        answer_list_layout = (PullRefreshLayout) findViewById(R.id.answer_list_layout);
        answer_list_layout.setRefreshStyle(4);// 设置下拉刷新滑动距离
        answer_list_layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉重新刷新数据
                mPageUtil.reset();
                getData();
            }
        });

        answerlist = (XRecyclerView) findViewById(R.id.answer_list);
        answersAdapter = new AnswerListAdapter(this, this, type, this);
        // The list calls this activity's onLoadMore when it needs the next page.
        answerlist.init(answersAdapter, this);
        isAlreadySetBest = false;

        answersAdapter.setOnAdoptListener(new AnswerItemClickListener() {
            @Override
            public void onAdopt(FoundBean foundBean, final int position) {
                // The adopted item is drawn as adopted and moved to the top only after the server
                // confirms it.
                new AnswerRequest(ManyAnswersActivity.this).setBestAnswer(localUserName, localUserHead,
                        foundBean.getFoundId() + "", foundBean.getUserId(), questionId + "",
                        new ResponseCallback() {
                    @Override
                    public void onResponse(Response result) {
                        // A failed transport and a reply without success are both reported through
                        // onFailure.
                        if (!result.isSuccess()) {
                            onFailure();
                            return;
                        }
                        // A successful reply with any code other than 1 changes nothing and shows
                        // no message.
                        if (!isFinishing())
                            if (result.getCode() == 1) {// 置顶成功
                                // The row at the given position is marked as adopted, and the next
                                // index is passed as the top position; adopting position 3 sets
                                // adopt 3 and top 4.
                                answersAdapter.setAdoptPosition(position);
                                answersAdapter.setTopPosition(position + 1);
                                // 采纳回答
                                answersAdapter.refreshAdopt();
                                // 刷新置顶数据
                                showAppMsg("已设为最佳回答");
                                // From here on, every answer page paseData loads is marked with
                                // setRemove(true).
                                isAlreadySetBest = true;
                            }
                    }

                    @Override
                    public void onFailure() {
                        showAppMsg("设置失败，请重试");
                    }
                });

            }
        });
    }

    private void initData() {
        // 跳转页面弹窗提示提问邀请回答
        if (isShow == 1) {
            if (!NotifyMsgHelper.areNotificationsEnabled(this)) {
                PersonalPageHelper.showTipDialog(this, dialog, PreviousClassName, "ManyAnswersActivity","提问成功");
            }
        }
        TuHuLog.getInstance().logPage(this, PreviousClassName, "ManyAnswers", questionId + "", "find_question_detail");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are cleared before the delayed load, so a later resume does not reload again
        // unless something sets them.
        if (isBackorisLoad || isAnswerBack) {
            isBackorisLoad = false;
            isAnswerBack = false;
            mPageUtil.reset();
            // The Handler is created on the main thread in onResume, so getData runs there 500 ms
            // later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData();
                }
            }, 500);

        }
        // 跳转页面弹窗提示回答成功
        if (whetherShow == 1) {
            if (!NotifyMsgHelper.areNotificationsEnabled(this)) {
                PersonalPageHelper.showTipDialog(this, dialog, PreviousClassName, "ManyAnswersActivity", "回答成功");
                whetherShow = 0;
            }
        }


        // A pending avatar upload flagged in ScreenUtil is started once here; the flag is cleared
        // afterwards so the next resume does not start it again.
        if (ScreenUtil.uploadHeadPending) {
            if (uploadUtil.getOnUploadProcessListener() == null) {
                uploadUtil.setOnUploadProcessListener(this);
            }
            PersonalPageHelper.startUpload(this, uploadUtil);
            dialog.dismiss();
            // 重新设置false
            ScreenUtil.uploadHeadPending = false;
        }

    }

    @Override
    protected void onDestroy() {
        // Clears the listener on the shared UploadUtil so it no longer refers to this activity.
        uploadUtil.setOnUploadProcessListener(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;

            // 分享功能
            case R.id.manyanswer_share:
                // The question detail arrives with page 1; until then neither sharing nor the menu
                // is offered.
                if (foundBeanQ != null) {
                    TuHuLog.getInstance().logClick(context, PreviousClassName, "ManyAnswersActivity", "find_questionanswer_click", "更多");
                    // Owners get the share/edit/delete menu, and everyone else shares directly.
                    if (isCurrentUser) {
                        showPopupWindow();
                    } else {
                        shared();
                    }
                } else {
                    showAppMsg("问题未加载成功");
                }
                break;

            case R.id.notetext:
                Intent notetextintent = new Intent(ManyAnswersActivity.this,
                        SpecialActivity.class);
                // pkid is sent as a String extra.
                notetextintent.putExtra("articleId", pkid + "");// 文章id
                startActivity(notetextintent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;

        }
    }

    private void showPopupWindow() {
        // An open menu is dismissed before a new one replaces popupWindow.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        View view = LayoutInflater.from(ManyAnswersActivity.this).inflate(R.layout.pop_manyanswers, null);
        popupWindow = new PopupWindow(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        TextView pop_manyanswers_text1 = (TextView) view.findViewById(R.id.pop_manyanswers_text1);
        TextView pop_manyanswers_text2 = (TextView) view.findViewById(R.id.pop_manyanswers_text2);
        TextView pop_manyanswers_text3 = (TextView) view.findViewById(R.id.pop_manyanswers_text3);
        // Tapping the full-screen background view dismisses the menu.
        view.findViewById(R.id.context).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        pop_manyanswers_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                TuHuLog.getInstance().logClick(context, PreviousClassName, "ManyAnswersActivity", "find_questionanswer_click", "分享");
                shared();

            }
        });
        pop_manyanswers_text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                TuHuLog.getInstance().logClick(context, PreviousClassName, "ManyAnswersActivity", "find_questionanswer_click", "编辑");
                eidt();

            }
        });
        pop_manyanswers_text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                TuHuLog.getInstance().logClick(context, PreviousClassName, "ManyAnswersActivity", "find_questionanswer_click", "删除");
                delete();
            }
        });
        // Outside touch, focus and a background drawable are set before showing, and the menu is
        // anchored below the share icon.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(findViewById(R.id.manyanswer_share_img), 0, 0);
    }

    private void shared() {
        // The share link carries questionId and type as query parameters.
        String url = "http://share.example/ActivityHtml/FAQShare/FAQList.html?pkid=" + questionId + "&QueryType="
                + type;
        String s = foundBeanQ.getContentText() + "";
        s = s.trim();


        // more_40 holds the counts: 3 answers and 5 followers give "(3个回答5个关注)", 10 characters.
        String more_40 = "(" + foundBeanQ.getAnswerNum() + "个回答" + foundBeanQ.getPraise_int() + "个关注)";
        String from = "…(来自" + more_40 + "的回答";

        // 分享标题最多32个字符，超出部分截断
        int rest = 32 - from.length();
        if (rest < s.length()) {
            s = s.substring(0, rest) + "…" + more_40;
        } else {
            s = s + more_40;
        }
        if (foundBeanQ != null) {
            // Only the WEIXIN_CIRCLE entry uses the shortened s, while the direct arguments to
            // ShareUtil.share carry the full question text.
            Map map = new HashMap<>();
            map.clear();
            map.put(SHARE_MEDIA.WEIXIN_CIRCLE, ShareUtil.buildShareContent(ManyAnswersActivity.this, s,
                    foundBeanQ.getAnswerNum() + "个回答" + foundBeanQ.getPraise_int() + "个关注", R.drawable.sharefoundimg, url,
                    4));
            ShareUtil.share(this, foundBeanQ.getContentText(), foundBeanQ.getAnswerNum() + "个回答"
                            + foundBeanQ.getPraise_int() + "个关注", R.drawable.sharefoundimg, url, 4,
                    map);
        }
    }

    /**
     * Passes the question's id, text, picture and type to the editor. It sets isBackorisLoad so
     * that returning here reloads page 1 in onResume.
     */
    private void eidt() {
        if (foundBeanQ != null) {
            Intent intent = new Intent(this, EditProblemOrAnswerActivity.class);
            intent.putExtra("id", foundBeanQ.getPKID());
            intent.putExtra("isproblem", true);
            intent.putExtra("context", foundBeanQ.getContentText());
            intent.putExtra("url", foundBeanQ.getContentPic());
            intent.putExtra("questionType",foundBeanQ.getQuestionType());
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            isBackorisLoad = true;
        } else {
            showAppMsg("问题数据异常");
        }
    }

    private void delete() {
        // Deletion runs only after the user confirms, and the "不删除" button has no listener.
        DialogUtil.showDialog(this, "温馨提示", "真的要删除这条问题么？", "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new ProblemUpdateTask(ManyAnswersActivity.this).deleteQuestion(questionId,foundBeanQ.getQuestionType(), new ResponseCallback() {
                    @Override
                    public void onResponse(Response result) {
                        // On success a points toast appears and the page closes; any failure shows
                        // the retry message.
                        if (result.isSuccess()) {
                            PointsToast.make(getApplicationContext(), 1000).show();
                            onBackPressed();
                        } else {
                            onFailure();
                        }
                    }

                    @Override
                    public void onFailure() {
                        showAppMsg("删除失败，请重试");
                    }
                });
            }
        }, "不删除", null);

    }

    /**
     * A request is sent only when mPageUtil.loadPage(answersAdapter) returns false; page 1 also
     * turns on the refresh spinner.
     */
    private void getData() {
        if (mPageUtil == null) {
            mPageUtil = new PageUtil();
        }
        if (!mPageUtil.loadPage(answersAdapter)) {
            if (mPageUtil.getCurrentPage() == 1) {
                // 显示
                answer_list_layout.setRefreshing(true);
            }
            // The request carries the current page, question id, type and stored user id.
            new AnswerRequest(ManyAnswersActivity.this).getAnswers(mPageUtil.getCurrentPage(), questionId, type,
                    SpUtils.getString(this, "userid", null, "tuhu_table"),
                    new ResponseCallback() {
                        @Override
                        public void onResponse(Response result) {
                            if (!result.isSuccess()) {
                                onFailure();
                                return;
                            }
                            // Results arriving after the activity began finishing are dropped, and
                            // the loading state is left as it was.
                            if (!isFinishing()) {
                                paseData(result);
                                mPageUtil.finishLoading();
                                answer_list_layout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onFailure() {
                            if (!isFinishing()) {
                                answer_list_layout.setRefreshing(false);
                                // 正常加载数据失败
                                if (mPageUtil.getCurrentPage() != 1) {
                                    answersAdapter.setFootType(68);
                                }
                                // previousPage steps the counter back so the failed page can be
                                // requested again.
                                mPageUtil.previousPage();
                            }
                            // Set even while finishing, so the next onResume reloads from page 1.
                            isBackorisLoad = true;
                        }
                    });
        }
    }

    private void paseData(Response result) {
        // Data holds the paging info and the answer list, while QuestionDetail sits beside it in
        // the reply.
        Response Data = result.getObject("Data");
        // Page 1 rebuilds everything: the list and footer are cleared and the question header is
        // refreshed. Later pages only append.
        if (mPageUtil.getCurrentPage() == 1) {
            //清楚当前的list数据
            answersAdapter.clear();
            answersAdapter.resetFooter();

            foundBeanQ = result.getObject("QuestionDetail", new FoundBean());
            // A null question detail means the question is gone; the notice is shown and the page
            // closes without reading answers.
            if (foundBeanQ == null) {
                showAppMsg("您来迟了一步，它已被提问人删除 ");
                answers_title.setText("您来迟了一步，它已被提问人删除 ");
                ToastUtil.show(this, "您来迟了一步，它已被提问人删除", true);
                onBackPressed();
                return;
            } else {
                count = foundBeanQ.getAnswerNum();
                userId = foundBeanQ.getUserId();
                isCurrentUser = CurrentUserChecker.getInstance().isCurrentUser(this, userId);
                if (isCurrentUser) {
                    manyanswer_share_img.setImageResource(R.drawable.icon_fx_question_more);
                } else {
                    manyanswer_share_img.setImageResource(R.drawable.share_gray);
                }
                int isHasBestAnswer = foundBeanQ.getIsHasBestAnswer();//0没有最佳回答， 1有最佳回答
                // Adoption is offered only when the stored user id equals the question's user id
                // and no best answer exists yet; in every other case isAlreadySetBest is true.
                if (TextUtils.equals(localUserId, userId) && (isHasBestAnswer != 1)) {//用户编号相同
                    isShowAdaopt = true;
                    isAlreadySetBest = false;//没有设置最佳
                } else {
                    isShowAdaopt = false;
                    isAlreadySetBest = true;//已设置为最佳
                }
                pkid = foundBeanQ.getPKID();
                // Both texts go to the same TextView; 4 answers show "4个回答".
                if (count == 0) {
                    answers_title.setText("回答");
                } else {
                    top_answerssnum.setText(count + "个回答");
                }
                answersAdapter.setQuestion(userId, foundBeanQ, questionId, PreviousClassName, pkid,
                        isShowAdaopt);
                if (Data != null) {
                    // TotalPage is read only on page 1 and tells mPageUtil where paging stops.
                    int totalPage = Data.getInt("TotalPage");//总页数
                    mPageUtil.setLastPage (totalPage,answersAdapter);

                }
            }
        }

        if (Data != null) {
            List<FoundBean> answerBeen = Data.getList("Source", new FoundBean());
            if (answerBeen != null && answerBeen.size() > 0) {
                if (isAlreadySetBest) {// 已经设为最佳
                    for (int i = 0; i < answerBeen.size(); i++) {
                        answerBeen.get (i).setRemove (true);
                    }
                }
                answersAdapter.resetFooter();
                answersAdapter.addData(answerBeen);
            } else {
                // An empty page shows the adapter's bottom tip, with a flag telling whether the
                // viewer owns the question.
                answersAdapter.showEmptyTip(TextUtils.equals(localUserId, userId));// 底部提示
            }
        }

    }


    @Override
    public void onLoadMore() {
        // Later pages go through the same getData path as a refresh, continuing from mPageUtil's
        // current page.
        getData();
    }

    @Override
    public void start() {

    }

    @Override
    public void onUploadDone(int responseCode, String message) {
        // A null reply only shows a toast and sends nothing to manyHandler.
        if (message != null) {
            try {
                JSONObject object = new JSONObject(message);
                // Only a JSON reply whose Code is "1" is passed on as message 119; any other code
                // is reported as message 100.
                if (object != null && object.getString("Code").equals("1")) {
                    Message msg = Message.obtain();
                    msg.what = 119;
                    msg.arg1 = responseCode;
                    msg.obj = object;
                    manyHandler.sendMessage(msg);
                } else {
                    Message msg = Message.obtain();
                    msg.what = 100;
                    manyHandler.sendMessage(msg);
                }
            } catch (JSONException e) {
                // Unparsable JSON or an absent Code key is treated like any other failure, as
                // message 100.
                Message msg = Message.obtain();
                msg.what = 100;
                manyHandler.sendMessage(msg);
            }
        } else {
            Toast.makeText(this, "头像获取失败", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onUploadProcess(int uploadSize) {

    }

    @Override
    public void initUpload(int fileSize) {

    }

    /**
     * Field initialisers run when the activity object is built, so the handler exists before any
     * upload result arrives.
     */
    private Handler manyHandler = PersonalPageHelper.createUploadHandler(this, PreviousClassName, "ManyAnswersActivity");
}

/*
 * Shows a person's profile page: header info, a follow button with counts, and a paged list of
 * their answers. onCreate sends a viewer with no stored user id to the login screen. Otherwise it
 * wires the views, asks the dao for header data and starts the first page request. Page results
 * arrive in onTaskFinish, which fills the counts, the follow state and the answers adapter. Touch
 * moves near the bottom of the PullPushLayout request later pages, and the pull or push offset
 * fades the title bar in, while isloading and isDZing keep page loads and follow requests from
 * overlapping.
 */
package cn.DorteMex.Activity.Found.PersonalPage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.PersonalPage.Beans.FoundPersonalBean;
import cn.DorteMex.Activity.Found.PersonalPage.Beans.MyAnswersBean;
import cn.DorteMex.Activity.Found.PersonalPage.adapter.MyAnswersListAdapter;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.NewFound.Found.PreviewImageActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.PullPushLayout;
import cn.DorteMex.widget.CircularImage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

public class EngineerUI extends BaseActivity implements View.OnClickListener,
        XGGnetTask.OnTaskFinishListener {

    private RelativeLayout engineer_sec_head;
    private FoundPersonalBean bean;
    private View head_line;
    private TextView found_title, name, job_level, goodAts, engi_is_null_text,
            ans_nums, ans_ques_num, concern_engi_nums, thanks_num,
            concern_engi;
    private EngiListView lable_recycler;
    private ProgressBar circle_engi;
    private FinalBitmap fb;
    private PullPushLayout layout;
    private LinearLayout engi_concern_layout, engi_is_null;
    private CircularImage engi_user_headPic;
    private RelativeLayout found_one_head, engi_rel;
    private Button found_jumpback_img;
    private MyAnswersListAdapter adapter;
    private List<MyAnswersBean> list;
    /**
     * page is the index of the last page requested, 0 before any request. pagerecord is the
     * TotalPage value from the server, and more pages load only while pagerecord > page.
     */
    private int page = 0, pagerecord, concenr_angi_num, answers_num, engi_garate_num;
    private PersonalPageDao dao;
    private String userId, local_userId, headUrl;
    private Boolean isBack = false, isloading = false, isDZing = false,
            isSPPrepared;
    /**
     * isConcerned holds the action value sent on the next follow click, the inverse of what is
     * shown: setConcernColor stores 0 after showing the followed state and 1 otherwise. identity
     * comes from the intent and defaults to 1.
     */
    private int isConcerned, identity = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.engineer_info);
        setNeedHead(false);
        isSPPrepared = true;
        fb = FinalBitmap.create(this);
        // The stored id is the viewer and userId from the intent is the profile being viewed; both
        // go into the page request.
        local_userId = PreferenceUtil.getString(this, "userid", null, "tuhu_table");
        userId = getIntent().getStringExtra("userId");
        identity = getIntent().getIntExtra("identity", 1);
        // A null, empty or whitespace-only stored id counts as logged out. dao then stays null,
        // and getHeadData and submitConcern both check dao before using it.
        if (local_userId == null || TextUtils.isEmpty(local_userId.trim())) {
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            finish();
        } else {
            dao = new PersonalPageDao(this);
            // initHead and initView must run before getHeadData and initListAdapter, because the
            // callbacks those start write straight into the views found here.
            initHead();
            initView();
            getHeadData();
            initListAdapter();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getHeadData() {
        // Skipped while finishing or when no target userId was passed; the header fields then keep
        // their layout defaults.
        if (!isFinishing() && dao != null && userId != null && !"".equals(userId)) {
            dao.getEngineerInfo(userId, identity + "", new ResponseCallback() {

                @Override
                public void onResponse(Response taskResult) {
                    if (taskResult != null && taskResult.isSuccess()) {
                        Response data = taskResult.getObject("Data");
                        if (data != null) {
                            headUrl = data.getString("UserHead");
                            // The literal text "null" is treated like a missing URL and shows the
                            // default drawable.
                            if (headUrl == null || "".equals(headUrl)
                                    || "null".equals(headUrl)) {
                                engi_user_headPic.setImageResource(R.drawable.engi_config);
                            } else {
                                fb.display(engi_user_headPic, headUrl);
                            }
                            name.setText(data.getString("UserName"));
                            // Brands are hidden when null, blank after trimming, or the text
                            // "null"; otherwise they are shown after a prefix.
                            if (data.getString("Brands") == null || "".equals(data.getString("Brands").trim())
                                    || "null".equals(data.getString("Brands"))) {

                                goodAts.setVisibility(View.GONE);
                            } else {
                                goodAts.setVisibility(View.VISIBLE);
                                goodAts.setText("擅长品牌：" + data.getString("Brands"));
                            }
                            // job_level is only ever made visible here; with an empty identity
                            // name it keeps its layout visibility.
                            if (!TextUtils.isEmpty(data.getString("UserIdentityName"))) {
                                job_level.setVisibility(View.VISIBLE);
                                job_level.setText(data.getString("UserIdentityName"));
                            }
                        }
                    }
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    private void initHead() {
        View view = findViewById(R.id.engineer_head);
        engineer_sec_head = (RelativeLayout) view
                .findViewById(R.id.engineer_sec_head);
        // From KitKat on, the status bar turns translucent and fitsSystemWindows pads the header
        // below it; older versions get neither.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //将主内容区，设置上边距为系统的状态栏高度
            view.setFitsSystemWindows(true);
        }
    }

    private void initView() {
        head_line = findViewById(R.id.head_line);
        this.found_one_head = (RelativeLayout) findViewById(R.id.engineer_head);
        found_one_head.setBackgroundColor(getResources().getColor(R.color.white));
        // The white header starts fully transparent. mutate keeps this alpha change from reaching
        // other users of the same drawable.
        found_one_head.getBackground().mutate().setAlpha(0);

        found_jumpback_img = (Button) findViewById(R.id.found_jumpback_img);
        findViewById(R.id.found_jumpback).setOnClickListener(this);

        found_title = (TextView) findViewById(R.id.found_ano_title);

        layout = (PullPushLayout) findViewById(R.id.layout);
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // load the next page once the bottom of the content is reached
                    case MotionEvent.ACTION_MOVE:
                        // Only one load runs at a time: isloading is set in getData and cleared in
                        // onTaskFinish, and no request goes out once page reaches pagerecord.
                        if (!isFinishing()
                                && pagerecord > page && !isloading) {
                            try {
                                int scrollY = v.getScrollY();
                                int height = v.getHeight();
                                int scrollViewMeasuredHeight = layout
                                        .getChildAt(0).getMeasuredHeight();
                                // Example: with scrollY 800 and height 1200, a child measured at
                                // 2000 or less triggers the next page.
                                if ((scrollY + height) >= scrollViewMeasuredHeight) {
                                    lable_recycler.addFooter();
                                    lable_recycler
                                            .setFooterText(R.string.loadingmore);
                                    lable_recycler.changeFooter(true);
                                    getData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the layout's own touch handling, so
                // scrolling and pulling continue.
                return false;
            }
        });
        layout.setOnTouchEventMoveListenre(
                new PullPushLayout.TouchMoveListener() {
                    @Override
                    public void onRelease(int delY) {
                    }
                    @Override
                    public void onPush(int delY, int top) {
                        followTitleChange(delY, top);
                    }
                    @Override
                    public void onPull(int delY, int top) {
                        followTitleChange(delY, top);
                    }
                });

        engi_user_headPic = (CircularImage) findViewById(R.id.engi_user_headPic);
        engi_user_headPic.setOnClickListener(this);
        name = (TextView) findViewById(R.id.name);
        job_level = (TextView) findViewById(R.id.job_level);
        goodAts = (TextView) findViewById(R.id.goodAts);
        engi_is_null_text = (TextView) findViewById(R.id.engi_is_null_text);
        ans_nums = (TextView) findViewById(R.id.ans_nums);
        ans_ques_num = (TextView) findViewById(R.id.ans_ques_num);
        concern_engi_nums = (TextView) findViewById(R.id.concern_engi_nums);
        thanks_num = (TextView) findViewById(R.id.thanks_num);

        lable_recycler = (EngiListView) findViewById(R.id.lable_recycler);
        lable_recycler.setIsAddFoot(true);
        lable_recycler.initView();
        engi_concern_layout = (LinearLayout) findViewById(R.id.engi_concern_layout);
        engi_is_null = (LinearLayout) findViewById(R.id.engi_is_null);

        engi_rel = (RelativeLayout) findViewById(R.id.engi_rel);
        engi_rel.setOnClickListener(this);
        concern_engi = (TextView) findViewById(R.id.concern_engi);
        circle_engi = (ProgressBar) findViewById(R.id.circle_engi);
        circle_engi.setVisibility(View.GONE);
        findViewById(R.id.engi_ans).setOnClickListener(this);
        findViewById(R.id.man_concerning_engi).setOnClickListener(this);
        findViewById(R.id.grate_engi_received).setOnClickListener(this);
    }
    /**
     * 如果用户滑动滚动条  根据偏移量设置title和button
     */

    private void followTitleChange(int endY, int startY) {
        // Example: delY 150 and top 30 give offY 120, so the header gets alpha 120 with a white
        // title. From offY 200 on it is fully opaque, with a dark title and back icon, and the
        // divider line shows.
        int offY = Math.abs(endY - startY);
        if (offY >= 200) {
            found_title.setTextColor(Color.parseColor("#333333"));
            found_jumpback_img.setBackgroundResource(R.drawable.ico_back);
            found_one_head.getBackground().mutate().setAlpha(255);
            head_line.setVisibility(View.VISIBLE);
        } else {
            found_title.setTextColor(getResources().getColor(R.color.white));
            found_jumpback_img.setBackgroundResource(R.drawable.click_left_btn);
            found_one_head.getBackground().mutate().setAlpha(offY);
            head_line.setVisibility(View.GONE);
        }

    }

    private void initListAdapter() {
        // isSPPrepared is set true in onCreate before this runs.
        if (isSPPrepared) {
            adapter = new MyAnswersListAdapter(this, "Engineer");
            if (lable_recycler != null) {
                lable_recycler.setAdapter(adapter);
            }
            if (adapter != null) {
                adapter.clear();
            }
            resetData();
        }
    }

    private void resetData() {
        // Zeroing page and pagerecord makes the next getData request page 1, which onTaskFinish
        // treats as a fresh start and clears the adapter.
        pagerecord = 0;
        page = 0;
        adapter.clear();
        getData();
    }

    private void setConcernColor(int result) {
        engi_concern_layout.setVisibility(View.VISIBLE);
        circle_engi.setVisibility(View.GONE);
        engi_rel.setVisibility(View.VISIBLE);
        concern_engi.setVisibility(View.VISIBLE);
        //result 1:关注报名成功 0:取消关注成功
        if (result == 1) {
            concern_engi.setText("取消关注");
            concern_engi.setTextColor(getResources().getColor(R.color.white));
            engi_rel.setBackgroundResource(R.drawable.shape_special_qxgz);
            concern_engi.setPadding(0, 0, 0, 0);
            isConcerned = 0;
        } else {
            concern_engi.setText("+ 关注");
            concern_engi.setTextColor(getResources().getColor(R.color.head_colors));
            engi_rel.setBackgroundResource(R.drawable.red_stroke_white_solid_drawable);
            StringUtil.setTextSizeSpan(DensityUtil2.dp2px(context, 16.0F), concern_engi.getText().toString(), 0, 1, concern_engi);
            concern_engi.setPadding(0, 0, 0, DensityUtil2.dp2px(context, 3.0F));
            isConcerned = 1;
        }
    }

    private void getData() {
        isloading = true;
        // page is incremented before the request, so the first call sends pageIndex 1 and page
        // always names the page in flight.
        page++;
        XGGnetTask task = new XGGnetTask(this);
        task.request(setParams(), "/Discovery/SelectMyHomePageForDiscovery");
        task.setShowLoading(false);
        task.setCancelable(true);
        // The response comes back to this activity through onTaskFinish.
        task.setOnTaskFinishListener(this);
        task.execute();
    }

    private AjaxParams setParams() {
        AjaxParams params = new AjaxParams();
        params.put("userId", local_userId);
        params.put("userIdentity", identity + "");
        params.put("pageIndex", page + "");
        // Ten answers are requested per page.
        params.put("pageSize", "10");
        params.put("targetUserId", userId);
        return params;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.found_jumpback:
                finish();
                break;
            case R.id.engi_user_headPic:
                // The preview opens only when the header response gave a non-empty URL; before
                // that response arrives, the click does nothing.
                if (headUrl != null && !"".equals(headUrl)) {
                    Intent intent = new Intent(this, PreviewImageActivity.class).putExtra("url", headUrl);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                break;
            case R.id.engi_ans:
                EventTracker.trackClick(this,
                        "engi_answers",
                        userId,
                        5);
                isSPPrepared = true;
                break;
            case R.id.man_concerning_engi:
                EventTracker.trackClick(this,
                        "man_concerning_engi",
                        userId,
                        null,
                        null,
                        0,
                        4);
                isSPPrepared = true;

                break;
            case R.id.grate_engi_received:
                EventTracker.trackClick(this,
                        "grate_engi_received",
                        userId,
                        null,
                        null,
                        0,
                        5);
                isSPPrepared = true;

                break;
            case R.id.engi_rel:
                JSONObject jsonObject =  new JSONObject();
                jsonObject.put("userid", userId);
                // The logged label names the action about to be sent: isConcerned 1 means a
                // follow.
                jsonObject.put("click", isConcerned == 1 ? "关注" : "取消关注");
                TuHuLog.getInstance().logEvent(context, PreviousClassName,
                        "EngineerUI", JSON.toJSONString(jsonObject),
                        "find_engineer_homepage_click");
                // The spinner replaces the button text until the response or failure callback
                // restores it.
                circle_engi.setVisibility(View.VISIBLE);
                concern_engi.setVisibility(View.GONE);
                submitConcern();
                break;
            default:
                break;
        }
    }

    /**
     * isDZing blocks repeat submissions. It is reset when the request completes or fails, so
     * further clicks are accepted again.
     */
    private void submitConcern() {
        if (!isDZing) {
            isDZing = true;
            if (dao != null) {
                // isConcerned is sent as it stands. On success, State drives setConcernColor,
                // which flips isConcerned for the next click, and the follower count is refreshed
                // from AttentionToMeUserCount.
                dao.concernEngineer(local_userId, userId, isConcerned, identity + "", new ResponseCallback() {

                    @Override
                    public void onResponse(Response result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                setConcernColor(result.getInt("State", 0));
                                concenr_angi_num = result
                                        .getInt("AttentionToMeUserCount");
                                concern_engi_nums.setText(concenr_angi_num + "");
                            }
                        }
                        // These run whether or not the response succeeded, so the button does not
                        // stay hidden behind the spinner.
                        concern_engi.setVisibility(View.VISIBLE);
                        circle_engi.setVisibility(View.GONE);
                        isDZing = false;
                    }

                    @Override
                    public void onFailure() {
                        concern_engi.setVisibility(View.VISIBLE);
                        circle_engi.setVisibility(View.GONE);
                        isDZing = false;
                    }
                });
            }
        }
    }


    /**
     * 处理初始化数据和加载更多的数据
     */
    private void initList(List<MyAnswersBean> list) {
        // Null or empty pages leave the adapter untouched.
        if (list != null && !list.isEmpty() && list.size() > 0) {
            adapter.setData(false, list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTaskFinish(Response result) {
        // Results that arrive after the activity started finishing are dropped without touching
        // any view.
        if (isFinishing()) {
            return;
        }
        if (result != null && result.isSuccess()) {
            // Besides isSuccess, the response must carry Data and code 1; any other outcome only
            // removes the footer and clears isloading.
            if (result.hasKey("Data") && result.getCode() == 1) {
                bean = result.getObject("Data",
                        new FoundPersonalBean());
                // Counts and follow state update only when TotalPage is present, and each page
                // response rewrites them.
                if (result.hasKey("TotalPage")) {
                    pagerecord = result.getInt("TotalPage");
                    if (bean != null) {
                        isConcerned = bean.getIsAttention();
                        setConcernColor(isConcerned);
                        answers_num = bean.getMy_answer_num();
                        ans_nums.setText(answers_num + "");
                        ans_ques_num.setText(answers_num + "");

                        engi_garate_num = bean.getReceive_grate_num();
                        thanks_num.setText(engi_garate_num + "");

                        concenr_angi_num = bean.getConcern_me_num();
                        concern_engi_nums.setText(concenr_angi_num + "");
                    }
                }
                if (bean != null) {
                    // pagerecord 0 means there are no answers at all, so the empty notice shows
                    // instead of the list.
                    if (pagerecord > 0) {
                        // Page 1 replaces any previous rows; later pages are added to them.
                        if (page == 1) {
                            adapter.clear();
                        }
                        list = bean.getAnswers();
                        initList(list);
                        isloading = true;
                    } else {
                        engi_is_null.setVisibility(View.VISIBLE);
                        engi_is_null_text.setText("还没有回答过问题");
                    }
                }

                // isloading is cleared here after the temporary true above, so the next scroll to
                // the bottom can request another page.
                lable_recycler.removeFooter();
                isloading = false;
            } else {
                lable_recycler.removeFooter();
                isloading = false;
            }

        } else {
            lable_recycler.removeFooter();
            isloading = false;
        }
    }
}

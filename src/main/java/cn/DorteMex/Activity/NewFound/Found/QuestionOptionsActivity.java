/*
 * Offers a choice between asking an expert and consulting customer service, with a cancel text
 * that goes back. onCreate reads the intotype and PKID extras and makes sure
 * ScreenUtil.screenWidth is set before initView sizes the two option areas from it. Asking opens
 * Answer with the incoming extras, consulting starts KeFuHelper with entry type "1", and the page
 * view and each choice are logged through TuHuLog.
 */
package cn.DorteMex.Activity.NewFound.Found;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.Answer;
import cn.DorteMex.android.R;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.TuHuLog;

@Deprecated
public class QuestionOptionsActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout qst_ops_layout2;
    private RelativeLayout qst_ops_layout3;

    /**
     * Both are copied from the starting intent in onCreate and stay null when the extra is
     * missing.
     */
    private String intotype = null, PKID = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNeedHead(false);

        setSwipeBackEnable(true);

        setContentView(R.layout.activity_question_options);

        intotype = getIntent().getStringExtra("intotype");
        PKID = getIntent().getStringExtra("PKID");

        // 屏幕宽度未初始化时取默认显示的宽度
        if (ScreenUtil.screenWidth <= 0)
            ScreenUtil.screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        initView();

        // Logged once per creation, tagged with the PreviousClassName that BaseActivity provides.
        TuHuLog.getInstance().logAction(context, PreviousClassName, "QuestionOptionsActivity",
                "提问页面", "find_question");
    }

    private void initView() {

        qst_ops_layout2 = (LinearLayout) findViewById(R.id.qst_ops_layout2);

        qst_ops_layout2.setOnClickListener(this);

        // 布局高度等于屏幕宽度
        android.widget.LinearLayout.LayoutParams linearParams2 = (android.widget.LinearLayout.LayoutParams) qst_ops_layout2
                .getLayoutParams();
        linearParams2.height = ScreenUtil.screenWidth - 0;

        qst_ops_layout3 = (RelativeLayout) findViewById(R.id.qst_ops_layout3);

        qst_ops_layout3.setOnClickListener(this);

        // 布局高度为屏幕宽度的五分之一
        android.widget.LinearLayout.LayoutParams linearParams3 = (android.widget.LinearLayout.LayoutParams) qst_ops_layout3
                .getLayoutParams();
        linearParams3.height = ScreenUtil.screenWidth / 5;

        findViewById(R.id.qst_ops_text1).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // 点击事件
        switch (v.getId()) {
            case R.id.qst_ops_text1: // 取消
                onBackPressed();
                break;
            case R.id.qst_ops_layout2: // 问养车达人
                TuHuLog.getInstance().logAction(
                        context,
                        PreviousClassName,
                        "QuestionOptionsActivity",
                        "问养车达人",
                        "find_question_click");
                // PKID is passed on only when it is non-empty; intotype is always passed, even
                // when null.
                if (TextUtils.isEmpty(PKID))
                    startActivity(new Intent(this, Answer.class).putExtra(
                            "intotype", intotype));
                else
                    startActivity(new Intent(this, Answer.class).putExtra(
                            "intotype", intotype).putExtra("PKID", PKID));
                break;

            // The application context is handed to KeFuHelper rather than this activity.
            case R.id.qst_ops_layout3:
                TuHuLog.getInstance()
                        .logAction(context,
                                PreviousClassName,
                                "QuestionOptionsActivity",
                                "咨询客服",
                                "find_question_click");
                // 咨询客服
                KeFuHelper.getInstance().setEntryType("1")
                        .start(getApplicationContext());

                break;
        }
    }
}

/*
 * Shows a static rules screen with a white, light-style status bar and a title header. The
 * header's back icon runs the normal back behaviour, and each of two text links passes its own
 * fixed route string to RouterUtil.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.router.RouterUtil;
import statusbar.StatusBarHelper;

/**
 * 会员中心--升级规则
 */
public class GradeRuleActivity extends BaseActivity {
    /**
     * Both views are looked up in initView, so they stay null until onCreate has set the content
     * view.
     */
    private TextView tvJumpShop,tvJumpSuperMember;

    /*link*/
    private String linkShop = "carapp:///enhancedWebView?url=carSticker&fullScreen=1&navHidden=1";
    /**
     * These strings go unchanged to RouterUtil.navigate when the matching text is tapped. Only the
     * second carries an extra channel parameter.
     */
    private String linkSuperMember = "carapp:///enhancedWebView?url=superMember&fullScreen=1&navHidden=1&technicianChannel=Spm_Online_member_rule";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_rule);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarHelper.applyLightStatusBar(this);
        // The title and back icon come from a header layout resource, while the two link views
        // come from the screen's own layout.
        TextView tvTitle = findViewById(cn.dortemex.kf.R.id.auto_top_center);
        tvTitle.setTextSize(17);
        tvTitle.setText("等级规则说明");
        tvTitle.setVisibility(View.VISIBLE);
        ImageView ivBack = findViewById(cn.dortemex.kf.R.id.btn_top_left);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // initView has to run after setContentView because it finds its views in that layout.
        initView();
    }

    private void initView() {
        tvJumpShop = findViewById(R.id.tv_jump_shop);
        tvJumpSuperMember = findViewById(R.id.tv_jump_super_member);
        tvJumpShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterUtil.navigate(context, linkShop);
            }
        });
        tvJumpSuperMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterUtil.navigate(context, linkSuperMember);
            }
        });
    }
}

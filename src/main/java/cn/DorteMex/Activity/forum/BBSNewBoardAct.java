/*
 * Shows one forum board: onCreate reads the "id" and "boardName" extras, then initView wires the
 * back and retry buttons, and initData sets the title and hosts a BBSHomeFM in fragment_container.
 * initView must run before initData, because initData writes to tv_category_name. The board id and
 * name held in fields feed the tracking call made from onResume.
 */
package cn.DorteMex.Activity.forum;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.Activity.forum.newBBS.BBSHomeFM;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.FragmentUtils;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;

/**
 * @Title: {车友圈板块页}
 */
@Router(value = {"/bbs/board"},intParams = {"id"})
public class BBSNewBoardAct extends BaseActivity implements View.OnClickListener {

    public int forumId = 0;
    // The extra is concatenated with "", so a missing "boardName" becomes the text "null" rather
    // than a null reference.
    public String forumName = "";
    public TextView tv_category_name;
    // initData clears this during onCreate, which runs before onResume, so the tracking check in
    // onResume passes on every resume, the first one included.
    boolean firstIn=true;
    private BBSEventBusInfo bbsBoardConfigs;
    private Fragment mFragment;

    private void initData() {
        bbsBoardConfigs = new BBSEventBusInfo(forumId,forumName);
        tv_category_name.setText(forumName);

        // The fragment is created and added on first creation; after a configuration change the
        // restored one is reused.
        mFragment= getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A fragment restored into the container is reused rather than added a second time; the
        // argument 1 is passed as it stands.
        if (mFragment == null) {
            mFragment= BBSHomeFM.newInstance(1);
            FragmentUtils.add(getSupportFragmentManager(), mFragment, R.id.fragment_container);
        }
        FragmentUtils.show(mFragment);
        firstIn=false;

    }

    private void initView() {
        ImageView tv_back=findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);
        tv_category_name = findViewById(R.id.tv_category_name);
        findViewById(R.id.click_to_refresh).setOnClickListener(this);
        tv_back.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

        // The shared animation pair is set to left-in/left-out before either branch runs.
        ActivityAnimUtil.first= BaseActivity.ANIMATION_LEFT_IN;
        ActivityAnimUtil.second=BaseActivity.ANIMATION_LEFT_OUT;
        switch (view.getId()) {
            case R.id.click_to_refresh:
                //重试逻辑
                FragmentUtils.showHide(mFragment);
                break;
            case R.id.tv_back:
                BBSNewBoardAct.this.onBackPressed();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_s_new_bbs);
        setNeedHead(false);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarLightMode(this);
        // A missing "id" extra leaves forumId at 0.
        forumId=getIntent().getIntExtra("id",0);
        forumName=getIntent().getStringExtra("boardName")+"";
        initView();
        initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if(!firstIn) {
            BBSTools.trackBoardView(forumId,forumName,"",1);
        }
    }

}

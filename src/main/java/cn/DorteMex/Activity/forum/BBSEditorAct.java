/*
 * Opens the post editor: onCreate reads the topic type, product fields, topic id and source type
 * from the intent, then initData places one editor fragment in the container. Type 2, which is
 * also used when the extra is missing, and type 8 get the question editor, the latter with product
 * name, image link and a fixed source; any other type gets the article editor. The back key is
 * always consumed here and handed to the fragment, so leaving the page depends on that fragment.
 */
package cn.DorteMex.Activity.forum;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.fragment.BaseBBSViewPagerFM;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.StatusBarUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 发帖页
 *
 */
public class BBSEditorAct extends BaseRxActivity implements View.OnClickListener {
    /**
     * 发布内容事件
     */
    private BBSEventBusInfo bbsEventBusInfo;
    /**
     * 当前Fragment
     */
    private Fragment mFragment;
    /**
     * pid  产品id
     * pName 产品名称
     * pUrl  产品图片链接
     */
    private String pid;
    private String pName;
    private String pUrl;
    private String topicId;
    private String source;
    /**
     * 发帖类型
     * 2. 用户提问（默认）
     * 8. 商品相关提问
     * 其余为文章发帖
     */
    private int topicType;
    private int sourceType;

    private void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // Only type 8 passes the product name, image link and source; type 2 passes just pid and
        // topicId, with empty strings for the rest.
        if (2 == topicType) {
            /**
             * 默认用户提问样式
             */
            mFragment = TopicQAEditorFM.newInstance(bbsEventBusInfo, pid, "", "", topicId, "", sourceType);
        } else if (8 == topicType) {
            /*商品相关提问*/
            source = "TOPIC_ON_PRODUCT";
            mFragment = TopicQAEditorFM.newInstance(bbsEventBusInfo, pid, pName, pUrl, topicId, source, sourceType);
        } else
            mFragment = TopicArticleEditorFragment.newInstance(bbsEventBusInfo, "", "", "", topicId, sourceType);

        // replace drops any fragment already in the container, so the activity keeps exactly the
        // fragment stored in mFragment.
        fragmentTransaction.replace(R.id.fragment_container, mFragment);
        fragmentTransaction.commit();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The left-in/left-out animation is set before the back press so it applies to this page's
        // exit.
        ActivityAnimUtil.setActivityAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
        if (v.getId() == R.id.tv_back) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bbs_editor);
        setNeedHead(false);
        setStatusBar(getResources().getColor(com.dortemex.ui.R.color.white));
        StatusBarUtil.setLightStatusBar(this);
        // The layout and status bar are set up before this check, so a missing intent closes an
        // already built page without creating a fragment.
        if (getIntent() == null) {
            finish();
            return;
        }
        bbsEventBusInfo = (BBSEventBusInfo) getIntent().getSerializableExtra("BBSEventBusInfo");
        topicType = getIntent().getIntExtra("type", 2);
        sourceType = getIntent().getIntExtra("sourceType", 1);
        pid = getIntent().getStringExtra("pid");
        pName = getIntent().getStringExtra("pName");
        pUrl = getIntent().getStringExtra("pUrl");
        topicId = getIntent().getStringExtra("topicId");
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key event returns true, so the default back handling never runs; only the
        // first ACTION_DOWN, not repeats or the release, reaches the fragment's onBackPressed(1),
        // and only when the fragment is a BaseBBSViewPagerFM.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                if (mFragment instanceof BaseBBSViewPagerFM
                ) {
                    ((BaseBBSViewPagerFM) mFragment).onBackPressed(1);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows a user's forum points, level badge and medal grid. onCreate reads userId, bbsPoints and an
 * optional Medals object from the intent. initData then sets the titles and either draws at once
 * or first fetches the personal info through BBSDao, whose callback stores medals and points and
 * calls refreshView. refreshView is the only drawing path: it derives the level icon and upgrade
 * hint from bbsPoints, then shows either the empty layout or a four-column medal grid. The two tip
 * links read their addresses from the same medals field, so they act only once medals is set.
 */
package cn.DorteMex.Activity.forum.PersonalPage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.forum.dao.BBSDao;
import cn.DorteMex.Activity.forum.model.BBSLevelBean;
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo;
import cn.DorteMex.Activity.forum.model.Medals;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 勋章列表
 */
@Router({"/bbs/user/medal"})
public class BBSMedalAct extends BaseActivity {

    // Created in onCreate; getUserInfo also creates it if it is still null.
    BBSDao mForumDao;
    @BindView(R.id.back_close)
    ImageView backClose;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.v_null)
    View vNull;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.more_view)
    LinearLayout moreView;
    @BindView(R.id.tv_user_points)
    TextView tvUserPoints;
    @BindView(R.id.tv_points_tip)
    TextView tvPointsTip;
    @BindView(R.id.v_line_points)
    View vLinePoints;
    @BindView(R.id.img_medal)
    ImageView imgMedal;
    @BindView(R.id.tv_to_upgrade)
    TextView tvToUpgrade;
    @BindView(R.id.tv_upgrade_tip)
    TextView tvUpgradeTip;
    @BindView(R.id.rl_user_points)
    RelativeLayout rlUserPoints;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_user_madel)
    TextView tvUserMadel;
    @BindView(R.id.tv_madel_tip)
    TextView tvMadelTip;
    @BindView(R.id.rv_medal)
    XRecyclerView rvMedal;
    @BindView(R.id.ll_no_madel)
    LinearLayout llNoMadel;
    BBSLevelBean bbsLevel;
    // Starts from the "bbsPoints" extra (0 when absent) and is replaced by the server contribution
    // once getUserInfo succeeds.
    int bbsPoints;
    String img_level;
    BaseFootViewAdapter<Medals.Medal> mBaseApter;
    private Context context;
    String userId;
    // Null until passed in the intent or loaded by getUserInfo; refreshView and both tip links
    // check it for null before use.
    Medals medals;

    private void getUserInfo() {
        if (mForumDao == null)
            mForumDao = new BBSDao(this);

        mForumDao.getPersonalInfo(userId, "", false, 0, new Iresponse() {
            @Override
            public void getRes(Response response) {
                // A failed response goes to the error() below, which changes nothing, so the
                // screen keeps what initData already showed.
                if (!response.isSuccessful()) {
                    error();
                    return;
                }
                // The reply can arrive after the user has left, so drawing into a finishing
                // activity is skipped.
                if (weatherToFinish()) {
                    return;
                }
                BBSPersonalInfo personalInfo = response.getObject("data", new BBSPersonalInfo());
                if (personalInfo != null) {
                    // A response without medals keeps the current value instead of overwriting it
                    // with null.
                    if (personalInfo.getMedals() != null)
                        medals = personalInfo.getMedals();
                    bbsPoints = personalInfo.getContribution();
                    refreshView();
                }
            }

            @Override
            public void error() {

            }
        });
    }


    private void initData() {
        moreView.setVisibility(View.GONE);
        // The user's own page is detected by comparing the intent's userId with the logged-in id;
        // a null on either side gives the other-user titles.
        if (userId != null && MyCenterUtil.getUserId(this) != null && MyCenterUtil.getUserId(this).equals(userId)) {
            title.setText("我的勋章");
            tvUserMadel.setText("我的勋章");
        } else {
            title.setText("TA的勋章");
            tvUserMadel.setText("TA的勋章");
        }
        // When the caller already passed medals, nothing is fetched and the intent's points are
        // drawn; otherwise drawing waits for the network reply.
        if (medals == null)
            getUserInfo();
        else {
            refreshView();
        }
    }

    private void refreshView() {
        // The icon and the level bean below are both derived from the same bbsPoints that is shown
        // as the number.
        img_level = BBSTools.getLevelIcon(context, bbsPoints, false, 3);
        ImageLoaderUtil.getInstance(BBSMedalAct.this).loadImage(img_level, imgMedal);
        tvUserPoints.setText(bbsPoints + "");
        bbsLevel = BBSTools.getLevelBean(context, bbsPoints);
        if (bbsLevel != null) {
            StringBuilder sbIsLevel = new StringBuilder();
            sbIsLevel.append("还需 <font color='#df3348'>");
            // Points still needed are the level's max plus one minus the current points: with max
            // 499 and 420 points the hint shows 80.
            sbIsLevel.append(bbsLevel.getMax() - bbsPoints + 1);
            sbIsLevel.append("</font> 可升级到");
            // When the bean has no next-level description, its own description is shown instead.
            sbIsLevel.append(bbsLevel.getDescOfNext() == null ? bbsLevel.getDesc() : bbsLevel.getDescOfNext());
            tvToUpgrade.setText(Html.fromHtml(sbIsLevel.toString()));
        }

        // Null medals, a null list or an empty list all show the no-medal layout and hide the
        // grid.
        if (medals == null || medals.getList() == null || medals.getList().size() <= 0) {
            llNoMadel.setVisibility(View.VISIBLE);
            rvMedal.setVisibility(View.GONE);
        } else {
            llNoMadel.setVisibility(View.GONE);
            rvMedal.setVisibility(View.VISIBLE);
            // A fresh adapter is built each time refreshView reaches this branch; its rows come
            // from setData below.
            mBaseApter = new BaseFootViewAdapter<Medals.Medal>(this, null) {

                @Override
                public int getNewItemViewType(int viewType) {
                    // All cells use one layout, so a single view type is enough.
                    return 0;
                }

                @Override
                public int getNewItemCount() {
                    return data.size();
                }

                @Override
                public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
                    return new ItemViewHolder(LayoutInflater.from(BBSMedalAct.this).inflate(R.layout.bbs_plate_list_head_item, parent, false));
                }

                @Override
                public void onNewBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
                    ((ItemViewHolder) mHolder).bindMedal(data.get(position));
                }
            };
            mBaseApter.setData(medals.getList());
            // The footer is turned off and grid mode with four columns set before init attaches
            // the adapter, with null passed in place of a loader.
            mBaseApter.setEnabledFoot(false);
            rvMedal.setGridEnabled(true);

            rvMedal.setSpanCount(4);
            rvMedal.init(mBaseApter, null);
        }

    }

    // One grid cell built from the bbs_plate_list_head_item layout: an image and a name for each
    // medal.
    class ItemViewHolder extends BaseViewHolder {
        private ImageView plateHeadImage;
        private TextView plateHeadName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            plateHeadImage = (ImageView) findView(R.id.plate_head_item);
            plateHeadName = (TextView) findView(R.id.plate_head_name_item);
            setViewSize(plateHeadImage, 66, 44);
        }

        public void bindMedal(Medals.Medal medal) {
            // The medal's getImgx2() image is loaded with R.drawable.default_plate passed along as
            // the default.
            ImageLoaderUtil.getInstance(BBSMedalAct.this).loadImageWithDefault(R.drawable.default_plate, medal.getImgx2(), plateHeadImage);
            plateHeadName.setText(medal.getName());
        }
    }


    private void initView() {

    }

    private boolean weatherToFinish() {
        return isFinishing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and both bind and the context field must
        // come before initData, which uses the bound views and refreshView's context.
        setContentView(R.layout.act_bbs_medal);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarLightMode(this);
        context = this;
        ButterKnife.bind(this);
        mForumDao = new BBSDao(this);
        // All three extras are optional: a missing userId gives the other-user titles, missing
        // points read as 0, and missing medals trigger a fetch.
        userId = getIntent().getStringExtra("userId");
        bbsPoints = getIntent().getIntExtra("bbsPoints", 0);
        medals = (Medals) getIntent().getSerializableExtra("medals");
        initData();

    }

    @OnClick({R.id.back_close, R.id.tv_upgrade_tip,
            R.id.tv_madel_tip})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_close:
                finish();
                break;
            case R.id.tv_upgrade_tip:
                // Does nothing until medals holds a non-empty upgrade URL; the URL goes to the web
                // view under the "Url" key.
                if (medals == null || TextUtils.isEmpty(medals.getUpgradeUrl())) break;
                Intent intent = new Intent(this, AutomotiveProductsWebViewUI.class);
                intent.putExtra("Url", "" + medals.getUpgradeUrl());
                startActivity(intent);
                break;
            case R.id.tv_madel_tip:
                // The intro address is sent to TopicDetailsAct under the "topicId" key, again only
                // when medals has a non-empty value.
                if (medals == null || TextUtils.isEmpty(medals.getIntroUrl())) break;
                Intent intent1 = new Intent(this, TopicDetailsAct.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("topicId", "" + medals.getIntroUrl());
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
        }
        // Reached after every case, including those that broke out early, so each tap is reported
        // to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

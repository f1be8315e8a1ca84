/*
 * Shows the user's growth-task list and a progress bar toward the next membership grade. onCreate
 * sets the layout, looks up views, then requests VIP info and the task list, while onResume
 * fetches user info again on every return to the screen. getUserData redraws the grade icons and
 * restarts the bar animation only when the floored integral differs from the one already drawn.
 * The animation runs on a background thread that posts progress values to mHandler on the main
 * thread, and barGeneration is bumped for each new animation so older threads stop and their
 * queued messages are ignored. Task rows are not shown in a ListView: getViewFromAdapter asks
 * StrategyAdapter for each row and adds it straight into a LinearLayout.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyHome.HomeEventLogger;
import cn.DorteMex.Activity.MyHome.homeModel.entity.AdvertiseFloor;
import cn.DorteMex.Activity.MyPersonCenter.domain.Strategies;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserData;
import cn.DorteMex.android.R;
import cn.DorteMex.api.ArticleApi;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/**
 * @类说明 成长任务（UpgradeStrategy）
 *
 **/
public class UpgradeStrategy extends BaseCenterActivity {

    /**
     * Task list from the last successful task-list response; stays null until one arrives, and
     * getViewFromAdapter needs it non-null.
     */
    private List<Strategies> datas;
    private StrategyAdapter adapter;
    private LinearLayout layout;
    private ProgressBar bar;
    private ImageView mycenter_currentlevel, mycenter_highestlevel;
    private TextView max_num;
    private LinearLayout huiyuan_upgrade;
    /**
     * Integral from the latest user-info response, floored to an int.
     */
    private int CurrentIntegeral;
    private Intent intent;
    private TextView current_grownum;
    /**
     * Integral currently drawn; -1 means nothing is drawn yet, so the first response with any
     * other value redraws the header and bar.
     */
    private int shownIntegral = -1;
    /**
     * Identifies the latest bar animation; older animation threads stop and their messages are
     * ignored.
     */
    private volatile int barGeneration;
    /**
     * Created during activity construction, so messages are handled on the main thread, where
     * ProgressBar may be touched; arg1 carries the animation generation that sent the message.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Drops messages from a thread whose animation has been replaced, so two
                    // threads never fight over the bar.
                    if (msg.arg1 == barGeneration) {
                        bar.setProgress((Integer) msg.obj);
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_upgrade_strategy);
        super.onCreate(savedInstanceState);
        initView();
        getUserVipInfo();
        getListDatas();

    }

    protected void onResume() {
        super.onResume();
        // Runs on every resume; the shownIntegral check in the callback keeps the bar from
        // re-animating when the value has not changed.
        getUserData();
    }

    private void initView() {
        top_center_text.setText("成长任务");
        huiyuan_upgrade = (LinearLayout) findViewById(R.id.huiyuan_upgrade);
        huiyuan_upgrade.setVisibility(View.GONE);
        TextView myvip_all_textmore = (TextView) findViewById(R.id.myvip_all_textmore);
        myvip_all_textmore.setVisibility(View.INVISIBLE);
        bar = (ProgressBar) findViewById(R.id.level_bar);
        max_num = (TextView) findViewById(R.id.max_num);
        current_grownum = (TextView) findViewById(R.id.current_grownum);
        mycenter_currentlevel = (ImageView) findViewById(R.id.mycenter_curlevel_img);
        mycenter_highestlevel = (ImageView) findViewById(R.id.mycenter_highestlevel);
        layout = (LinearLayout) findViewById(R.id.upgrade_layout);
        adapter = new StrategyAdapter();
    }

    private void getUserData() {
        ArticleApi.getUserInfo(this, new ResponseCallback() {
            @Override
            public void onResponse(Response result) {
                if (result != null && result.isSuccess()) {
                    UserData data = result.getObject("UserInfo", new UserData());
                    if (data != null) {
                        String levelnamestr = ArticleApi.getLevelName(UpgradeStrategy.this);
                        // When the grade name from the server differs from the stored one, the new
                        // user data is saved and the inherited header is refreshed.
                        if (data.getLevelNameByGrade() != null && !data.getLevelNameByGrade().equalsIgnoreCase(levelnamestr)) {
                            ArticleApi.saveUserData(UpgradeStrategy.this, data);
                            setPersonalData();
                        }
                        // The integral arrives as text and may carry a fraction, for example
                        // "1234.7" becomes 1234; text that is not a number makes Double.valueOf
                        // throw.
                        CurrentIntegeral = (int) Math.floor(Double.valueOf(data.getUserIntegral()));
                        if (shownIntegral != CurrentIntegeral) {
                            // Level 4, the inherited level value, is the top grade and shows a
                            // fixed label instead of the number.
                            if (level == 4) {
                                growthNum_tv.setText("已达最高等级");
                            } else {
                                growthNum_tv.setText("当前成长值： " + CurrentIntegeral);
                            }
                            shownIntegral = CurrentIntegeral;
                            starBar(data);// 设置进度条
                        }
                    }
                }

            }

            @Override
            public void onFailure() {
            }
        });


    }

    /**
     * 用户成长值进条
     */
    private void starBar(UserData data) {
        mycenter_highestlevel.setVisibility(View.VISIBLE);
        // Each level shows its own icon and the next grade's icon; level 4 hides the next icon,
        // and any value outside 0 to 4 leaves both icons as they were.
        switch (level) {
            case 0:
                mycenter_currentlevel.setImageResource(R.drawable.vo);
                mycenter_highestlevel.setImageResource(R.drawable.v1);
                break;
            case 1:
                mycenter_currentlevel.setImageResource(R.drawable.v1);
                mycenter_highestlevel.setImageResource(R.drawable.v2);
                break;
            case 2:
                mycenter_currentlevel.setImageResource(R.drawable.v2);
                mycenter_highestlevel.setImageResource(R.drawable.v3);
                break;
            case 3:
                mycenter_currentlevel.setImageResource(R.drawable.v3);
                mycenter_highestlevel.setImageResource(R.drawable.v4);
                break;
            case 4:
                mycenter_currentlevel.setImageResource(R.drawable.v4);
                mycenter_highestlevel.setVisibility(View.INVISIBLE);
                break;
        }
        // The next grade's requirement becomes the bar maximum, so progress is drawn as a fraction
        // of it.
        int nextScore = data.getNextGradeIntegral();// 下级等级所需的成长值
        bar.setMax(nextScore);
        // Incrementing here makes any running animation thread fail its loop check and makes its
        // pending messages fail the handler check.
        final int generation = ++barGeneration;
        // Captured so the thread is not affected if shownIntegral changes while it runs.
        final int target = shownIntegral;
        if (level == 4) {
            current_grownum.setText("");
            findViewById(R.id.divide).setVisibility(View.GONE);
            max_num.setText("已达最高等级");
            // At the top grade the bar is filled at once with no animation.
            bar.setProgress(nextScore);
        } else {
            current_grownum.setText(shownIntegral + "");
            findViewById(R.id.divide).setVisibility(View.VISIBLE);
            max_num.setText(nextScore + "");
            new Thread() {
                public void run() {
                    super.run();
                    // The step is 1 when the target is at most 5, otherwise 2, plus 4 more above
                    // 1000; with a 10 ms pause per step a target of 100 takes 50 steps, about half
                    // a second. The last value can pass the target: a target of 7 posts 2, 4, 6
                    // and then 8.
                    for (int progress = 0; progress < target && generation == barGeneration; ) {
                        if (target <= 5) {
                            progress++;
                        } else {
                            progress = progress + 2;
                        }
                        if (target > 1000) {
                            progress = progress + 4;
                        }
                        doWork();
                        Message msg = mHandler.obtainMessage();
                        // The handler draws msg.obj and drops messages from an earlier animation.
                        msg.obj = progress;
                        msg.arg1 = generation;
                        msg.what = 1;
                        // Each step is posted rather than drawn here because views may only be
                        // changed on the main thread.
                        mHandler.sendMessage(msg);
                    }
                }
            }.start();
        }
    }

    /**
     * 进度动画每一步的间隔
     */
    private void doWork() {
        try {
            // Sets the animation speed; an interrupt is only logged and the loop goes on.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取vip信息
     */
    private void getUserVipInfo() {
        ArticleApi.getVipInfo(this, new ResponseCallback() {


            @Override
            public void onResponse(Response result) {
                // Stores the VIP flag in the shared static ScreenUtil.isVip, then redraws the VIP
                // badge and nickname from it.
                ScreenUtil.isVip = result.getBoolean("IsVip");
                UserInfoHelper.showVipInfo(UpgradeStrategy.this, imgVip, person_nick);
            }

            @Override
            public void onFailure() {

            }
        });


    }

    /**
     * Used only as a row factory for the LinearLayout; each instance opens its own FinalDb for the
     * default-car lookup on click.
     */
    class StrategyAdapter extends BaseAdapter {
        private List<Strategies> strategies = new ArrayList<Strategies>();
        private FinalDb db = FinalDb.create(UpgradeStrategy.this);

        public StrategyAdapter() {

        }

        /**
         * Keeps the caller's list itself rather than a copy.
         */
        public void setStrategies(List<Strategies> strategies) {
            this.strategies = strategies;
            this.notifyDataSetChanged();

        }

        public int getCount() {
            return strategies.size();
        }

        public Object getItem(int position) {
            return strategies.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final Strategies strategy = strategies.get(position);
            StrategyViewHolder holder;
            // A holder is reused when a recycled view is passed; getViewFromAdapter always passes
            // null, so each row is inflated new.
            if (convertView == null) {
                holder = new StrategyViewHolder();
                convertView = LayoutInflater.from(UpgradeStrategy.this).inflate(R.layout.upgrade_stategy_item, parent, false);
                holder.taskName = (TextView) convertView.findViewById(R.id.tv1);
                holder.description = (TextView) convertView.findViewById(R.id.tv11);
                holder.layout = (RelativeLayout) convertView.findViewById(R.id.rlayout1);
                convertView.setTag(holder);
            } else {
                holder = (StrategyViewHolder) convertView.getTag();
            }
            holder.taskName.setText(strategy.getTaskName());
            holder.description.setText(strategy.getDescription());
            // The listener is set on every bind so that a reused row opens the task now shown in
            // it.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Sets a shared static flag before leaving for the task's target screen.
                    ScreenUtil.taskClicked = true;
                    // The task's handler and content are turned into a floor model that openFloor
                    // uses to choose where to go.
                    AdvertiseFloor model = HomeEventLogger.getInstance().createFloor(strategy.getAppHandler(), strategy.getAppContent());
                    PriviRaDetailModel _Car = null;
                    try {
                        // Looks up the car marked as default; a failed query is logged and leaves
                        // the car null, and the floor still opens.
                        _Car = db.findByWhere(PriviRaDetailModel.class, "IsDefaultCar", "1", "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    HomeEventLogger.getInstance().openFloor(UpgradeStrategy.this, model, _Car, false);
                    // Logs the click with the previous screen's name and the task name.
                    TuHuLog.getInstance().logEvent(UpgradeStrategy.this, BaseActivity.PreviousClassName, "UpgradeStrategy", "membership_upgrade_click", strategy.getTaskName());

                }
            });

            return convertView;
        }


    }


    class StrategyViewHolder {
        TextView taskName;
        TextView description;
        RelativeLayout layout;
    }

    /**
     * 网络请求成长任务列表
     */
    private void getListDatas() {
        XGGnetTask task = new XGGnetTask(UpgradeStrategy.this);
        AjaxParams params = new AjaxParams();
        params.put("apptype", "1");
        // Requests the task list for app type 1 from this endpoint.
        task.setParams(params, "/User/SelectUserTaskList");
        task.setShowLoading(false);
        // No loading indicator, and a cached response may be delivered.
        task.setUseCache(true);
        task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
            @Override
            public void onTaskFinish(Response result) {
                if (result != null && result.isSuccess()) {
                    JSONObject json = result.getJSONObject("Data");
                    // Rows are read from "TaskList" inside the "Data" object; if parsing yields
                    // null, the rows on screen stay as they were.
                    datas = JsonHelper.parseList(json, "TaskList", new Strategies());
                    if (datas != null) {
                        getViewFromAdapter();
                    }
                }
            }
        });
        task.execute();
    }


    private void getViewFromAdapter() {
        // Clearing first makes a later response replace the rows instead of adding to them.
        layout.removeAllViews();
        adapter.setStrategies(datas);
        for (int j = 0; j < datas.size(); j++) {
            View view = adapter.getView(j, null, layout);
            layout.addView(view);
        }
    }

}

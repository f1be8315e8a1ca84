/*
 * Shows a recommended member task card in the personal center list. Each bind applies the module's
 * top spacing and asks MyCenterDao for the task. The response callback either fills the image,
 * status text, progress bar and "current/count" label and makes the holder visible, or hides the
 * card when the data is missing or the request fails. A loading flag drops a request made while
 * another is still outstanding. Tapping the card opens MemberTaskActivity with a slide animation
 * and sends a tracking event carrying the progress label as shown.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.DorteMex.Dao.Base.Iresponse;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterModule;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.MemberTaskActivity;
import cn.DorteMex.Activity.MyPersonCenter.dao.MyCenterDao;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TrackerManager;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.baseutility.util.JsonWrapper;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONObject;

/**
 * Purpose:个人中心推荐任务VH
 */

public class MyCenterRecommendTaskViewHolder extends PersonCenterViewHolder {

    @BindView(R.id.img_task_recommend)
    ImageView imgRecommendTask; //推荐任务图片
    @BindView(R.id.progress_bar_recommend)
    ProgressBar progressBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_click_complete)
    TextView tvToComplete;
    @BindView(R.id.layout_recommend_task)
    LinearLayout layoutRecommendTask;

    /**
     * The DAO is built with the holder's context. While loading is true a request is outstanding,
     * and only the two callbacks below reset it.
     */
    private MyCenterDao presenter;
    private boolean loading = false;

    public MyCenterRecommendTaskViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        presenter = new MyCenterDao(context);
        // The holder starts hidden, and only a usable task in getRes makes it visible.
        setVisible(false);
    }

    private void loadRecommendTask() {
        // A bind that arrives during an outstanding request starts nothing new, so the pending
        // response decides what is shown.
        if (loading) {
            return;
        }
        loading = true;
        presenter.loadRecommendTask(new Iresponse() {
            @Override
            public void getRes(Response res) {
                loading = false;
                // The old image is cleared before either outcome.
                imgRecommendTask.setImageDrawable(null);
                if (res.containsKey("RecommendTask")) {
                    JSONObject object = res.getJsonObject("RecommendTask");
                    // A present key with a null object is handled the same way as a missing key.
                    if (object == null) {
                        error();
                        return;
                    }
                    JsonWrapper jsonWrapper = new JsonWrapper(object);
                    int currentCount = jsonWrapper.getInt("CurrentCount");
                    int count = jsonWrapper.getInt("Count");
                    String recommendImg = jsonWrapper.getString("RecommendImg");
                    String taskStatusName = jsonWrapper.getString("TaskStatusName");
                    // Negative counts are clamped to 0, so CurrentCount -1 with Count 5 shows
                    // "0/5". A current count above the total is not clamped: 7 of 5 fills the bar
                    // but the label reads "7/5".
                    currentCount = currentCount < 0 ? 0 : currentCount;
                    count = count < 0 ? 0 : count;

                    imageLoader.loadImage(recommendImg, imgRecommendTask);
                    tvToComplete.setText(taskStatusName);
                    // The max is set before the progress because ProgressBar clamps progress to
                    // the current max, and a smaller old max would cut it short.
                    progressBar.setMax(count);
                    progressBar.setProgress(currentCount);
                    tvProgress.setText(currentCount + "/" + count);
                    layoutRecommendTask.setVisibility(View.VISIBLE);
                    setVisible(true);
                } else {
                    error();
                }
            }

            @Override
            public void error() {
                // Failure resets the flag so a later bind can retry. It hides both the inner
                // layout and the holder.
                loading = false;
                layoutRecommendTask.setVisibility(View.GONE);
                setVisible(false);
            }
        });
    }


    @Override
    public void bindData(PersonCenterModule personCenterModule, String logIndex, boolean needRefresh) {
        // Every bind reloads the task over the network.
        setSpaceHeight(personCenterModule.getMarginTop());
        loadRecommendTask();
    }

    /**
     * Clicks reach this method through the binding class's debounced listener.
     */
    @OnClick(R.id.layout_recommend_task)
    @SensorsDataInstrumented
    public void onClick(View view) {
        Intent intent = new Intent(context, MemberTaskActivity.class);
        context.startActivity(intent);
        // The transition is overridden right after startActivity so that it applies to this
        // launch.
        getActivity().overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        // The event records the label text, for example {"taskProgress":"3/5"}, which is whatever
        // the last successful load displayed.
        object.put("taskProgress", "" + tvProgress.getText().toString());
        TrackerManager.getInstance().trackEvent(context, BaseActivity.PreviousClassName, "MyCenterUI", "my_membertask_module_click", JSON.toJSONString(object));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}

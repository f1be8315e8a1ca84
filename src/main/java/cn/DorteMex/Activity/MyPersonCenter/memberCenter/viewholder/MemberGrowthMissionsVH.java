/*
 * Shows a short list of upgrade tasks in the member centre. The constructor sets the title,
 * attaches a task adapter to the list and starts hidden. setMissionData then flattens the tasks of
 * every mission group and keeps only those that carry a growth award and are not push messages. It
 * passes at most three of them to the adapter and shows the item only when at least one is left.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.GrowthValueTaskAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;
import cn.DorteMex.widget.ScrollListView;

import java.util.ArrayList;
import java.util.List;

public class MemberGrowthMissionsVH extends BaseViewHolder {

    private GrowthValueTaskAdapter taskAdapter;

    private GrowthValueTaskAdapter.OnButtonClickListener taskClickListener;

    @BindView(R.id.lv_mission)
    ScrollListView lvMission;
    @BindView(R.id.mission_container)
    ViewGroup missionContainer;
    @BindView(cn.dortemex.kf.R.id.tv_title)
    TextView    tvPermissionTitle;

    /**
     * The click listener is only stored here and is handed to the adapter on each setMissionData
     * call.
     */
    public MemberGrowthMissionsVH(GrowthValueTaskAdapter.OnButtonClickListener taskClickListener, View view) {
        super(view);
        this.taskClickListener = taskClickListener;

        ButterKnife.bind(this, view);

        tvPermissionTitle.setText("升级任务");
        taskAdapter = new GrowthValueTaskAdapter(context);
        lvMission.setAdapter(taskAdapter);
        setVisible(false);
    }


    /**
     * Null or empty input hides the item but leaves the adapter's previous rows untouched. The
     * filtered-out case below clears them.
     */
    public void setMissionData(List<MemberTaskData> missions) {

        if (missions == null || missions.isEmpty()) {
            setVisible(false);
            return;
        }

        int missionLimit = 3;
        List<MemberTask> contents = new ArrayList<>();

        for(int i=0;i<missions.size();i++){

            if(missions.get(i)==null || missions.get(i).getTasks()==null || missions.get(i).getTasks().isEmpty()){
                continue;
            }

            List<MemberTask> tasks = missions.get(i).getTasks();

            for(MemberTask memberTask:tasks){

                // Tasks keep the order of their groups. With three qualifying tasks in the first
                // group, none from later groups are shown.
                if(memberTask!=null
                        && memberTask.withGrowthAward()
                        && !memberTask.isPushMessage()){

                    contents.add(memberTask);
                }

            }
        }

        List<MemberTask> datas = new ArrayList<>();
        // Takes the first missionLimit tasks. With five qualifying tasks, min(5, 3) = 3 rows are
        // shown. With two, both are shown.
        for (int i = 0, isShow = Math.min(contents.size(), missionLimit); i < isShow; i++) {
            datas.add(contents.get(i));
        }

        if (taskAdapter == null) {
            taskAdapter = new GrowthValueTaskAdapter(context);
        }
        if (taskClickListener != null) {
            taskAdapter.setOnButtonClick(taskClickListener);
        }

        // Every mission can be non-empty yet contain no qualifying task. This branch clears the
        // adapter and hides the item for that case.
        if (datas.size() > 0) {
            taskAdapter.setData(datas);

            setVisible(true);
        }else{
            taskAdapter.clear();
            setVisible(false);
        }

    }

}

/*
 * Fills list rows from the base adapter's ShoppingTask data, reusing each row view through a
 * holder stored as a view tag. Each row shows the task's icon resource, title, detail and button
 * text, and its prize area is always hidden. Clicking the button opens a route chosen by the row's
 * position, not by any field of the task. The order of the list must therefore match the five
 * cases of the switch, and rows past index 4 only record the click.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.util.router.RouterUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * @description 成长值专区-购物成长值buttonClick
 */
public class GrowthValueShoppingtaskAdapter extends MyBaseAdapter<ShoppingTask> {

    public GrowthValueShoppingtaskAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_growth_value_list, parent, false);
            holder = new ViewHolder(convertView);
            // The holder is stored under this tag id and read back with the same id in the else
            // branch. Changing one without the other breaks recycling.
            convertView.setTag(cn.dortemex.kf.R.id.image_tag_id, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(cn.dortemex.kf.R.id.image_tag_id);
        }
        ShoppingTask task = data.get(position);
        holder.imgTask.setImageResource(task.getIcon());
        holder.tvClickComplete.setText(task.getTaskStatusName());
        // 按位置跳转对应页面
        holder.tvClickComplete.setOnClickListener(v -> {
            switch (position) {
                case 0:
                    //轮胎
                    RouterUtil.navigate((Activity) mContext, RouterUtil.buildUrlWithParams(null, "/tire"));
                    break;
                case 1:
                    //养修
                    RouterUtil.navigate((Activity) mContext, RouterUtil.buildUrlWithParams(null, "/maintenance"));
                    break;
                case 2:
                    //车品
                    RouterUtil.navigate((Activity) mContext, RouterUtil.buildUrlWithParams(null, "/webView?url=https%3A%2F%2Fwx.shop.example%2Fvue%2Fwx%2Fpages%2Fchepinchannel%2Findex%20&navHidden=1"));
                    break;
                case 3:
                    //洗车
                    RouterUtil.navigate((Activity) mContext, RouterUtil.buildUrlWithParams(null, "/enhancedWebView?url=wash"));
                    break;
                case 4:
                    //打开h5
                    RouterUtil.navigate((Activity) mContext, RouterUtil.buildUrlWithParams(null, "/webView?url=http%3A%2F%2Fwx.shop.example%2Factivity%2Fcarrefit%2F&requireCarLevel5=1"));
                    break;
                default:
                    break;
            }
            // The click is recorded for analytics for every position, including unmatched ones,
            // after any navigation.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.tvTaskTitle.setText(task.getName());
        holder.tvTaskDesc.setText(task.getTaskDetail());
        //隐藏奖励
        holder.layoutTaskPrize.setVisibility(View.GONE);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.img_task)
        ImageView imgTask;
        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;
        @BindView(R.id.tv_task_desc)
        TextView tvTaskDesc;
        @BindView(R.id.tv_click_complete)
        TextView tvClickComplete;
        @BindView(R.id.layout_task_prize)
        LinearLayout layoutTaskPrize;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

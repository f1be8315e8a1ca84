/*
 * Renders a "view all" footer row. `type` 1 chooses the review label and any other value chooses
 * the reply label. The total appears in parentheses unless it is empty or "0". Clicking opens the
 * technician detail screen, but only for type 1 with a non-empty id; every click is reported to
 * analytics.
 */
package cn.DorteMex.Activity.forum.PersonalPage.adapter.viewHolder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.stores.technician.TechnicianDetailActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ViewAllViewHolder extends BaseViewHolder {

    private TextView checkText;

    private TextView numText;

    public ViewAllViewHolder(View view) {
        super(view);

        checkText = getView(R.id.tv_check);
        numText = getView(R.id.tv_num);
    }

    public void bind(String technicianId, String total, int type) {
        if (type == 1) {
            checkText.setText("查看全部评价");
        } else {
            checkText.setText("查看全部回帖");
        }
        // Null, empty or exactly "0" hides the count. "12" shows as "(12)".
        if (CarTextUtils.isEmptyOrNull(total) || "0".equals(total)) {
            numText.setVisibility(View.GONE);
        } else {
            numText.setText("(" + total + ")");
            numText.setVisibility(View.VISIBLE);
        }

        // Replaced on each bind; the lambda captures this bind's id and type.
        itemView.setOnClickListener(v -> onItemClick(technicianId, type, v));
    }

    @SensorsDataInstrumented
    private void onItemClick(String userId, int type, View view) {
        // An empty id, or any type other than 1, starts nothing, though the click is still
        // tracked.
        if (!TextUtils.isEmpty(userId)) {
            if(type == 1) {
                Intent intent = new Intent(getActivity(), TechnicianDetailActivity.class);
                // The id is sent as the `userId` String extra.
                intent.putExtra("userId", userId + "");
                getActivity().startActivity(intent);
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

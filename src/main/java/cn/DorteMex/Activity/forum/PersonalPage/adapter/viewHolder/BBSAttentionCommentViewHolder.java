/*
 * Renders a fixed entry row that invites the user to follow more content. The row's position picks
 * one of two layouts and one of two destinations. In `bind`, position 0 shows the car image and
 * all-tag text and hides the topic label. Any other position shows the topic label and hides both
 * car views. A click listener set in the same call sends position 0 to the vehicle plate screen
 * through `ForumShareUtil` and any other position to `BBSSubjectListAct`.
 */
package cn.DorteMex.Activity.forum.PersonalPage.adapter.viewHolder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.BBSSubjectListAct;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BBSAttentionCommentViewHolder extends BaseViewHolder {

    private ImageView carImage;
    private TextView allTagText;
    private TextView topicText;
    private RelativeLayout lytLike;
    private LinearLayout catLayout;
    private TextView hintText;

    public BBSAttentionCommentViewHolder(View view) {
        super(view);
        lytLike = view.findViewById(R.id.lyt_like);
        catLayout = view.findViewById(R.id.lyt_cat);
        hintText = view.findViewById(R.id.txt_hint);
        topicText = view.findViewById(R.id.txt_topic);
        carImage = view.findViewById(R.id.img_car1);
        allTagText = view.findViewById(R.id.tv_all_car_tag);
    }

    /**
     * `isPersonStory` is not read here. Only position 0 versus non-zero matters, so positions 1
     * and 5 render and behave identically.
     */
    public void bind(boolean isPersonStory, final int position) {
        // title type
        if (position == 0) {
            hintText.setText("关注更多车友圈");
            topicText.setVisibility(View.GONE);
            carImage.setVisibility(View.VISIBLE);
            allTagText.setVisibility(View.VISIBLE);
        } else {
            hintText.setText("关注更多话题");
            topicText.setText("全部话题");
            topicText.setVisibility(View.VISIBLE);
            carImage.setVisibility(View.GONE);
            allTagText.setVisibility(View.GONE);
        }

        // item click listener
        catLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (position == 0) {
                    ForumShareUtil.openVehiclePlateActivity(getActivity(),false);
                } else {
                    Intent param = new Intent(getActivity(), BBSSubjectListAct.class);
                    // `intoType` 0 is passed to `BBSSubjectListAct` as an int extra.
                    param.putExtra("intoType", 0);
                    getActivity().startActivity(param);
                }
                // Reports the click to Sensors Data auto-tracking after the navigation has
                // started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}

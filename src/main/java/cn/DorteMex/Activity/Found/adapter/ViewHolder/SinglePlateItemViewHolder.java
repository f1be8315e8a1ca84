/*
 * Binds one category row: image, name, follower count and a follow toggle. A tap on the toggle
 * either restores the toggle when login is needed, or asks the IgetFiveInt listener to flip
 * attention for this item. A tap elsewhere on the row opens LabelDetailActivity for the label id
 * and logs the click. pageName is stored on each bindData call and read when the row is clicked,
 * so bindData must run before clicks are handled.
 */
package cn.DorteMex.Activity.Found.adapter.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.DorteMex.Activity.Found.LabelDetailActivity;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.domain.CategoryList;
import cn.DorteMex.Activity.Found.impl.IgetFiveInt;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.TuHuLog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class SinglePlateItemViewHolder extends BaseViewHolder {

    private TextView nameText;
    private TextView attentionText;
    private ToggleButton attentionToggle;
    private ImageView image;

    private ImageLoaderUtil imageLoader;
    private String pageName;

    public SinglePlateItemViewHolder(View itemView) {
        super(itemView);
        nameText = (TextView) getView(R.id.item_plateritem1_text1);
        attentionText = (TextView) getView(R.id.item_plateritem1_text2);
        attentionToggle = (ToggleButton) getView(R.id.item_plateritem1_text3);
        setViewSize(attentionToggle, 50, 16);
        image = (ImageView) getView(R.id.item_plateritem1_img1);
        setViewSize(image, 54, 54);
        imageLoader = ImageLoaderUtil.getInstance(getContext());
    }

    public void bindData(int position, IgetFiveInt listener, final CategoryList item, String pageName) {
        this.pageName = pageName;
        imageLoader.displayImage(R.drawable.lable_zhanwei,
                R.drawable.lable_zhanwei, item.getImage(), image);
        nameText.setText(item.getName());
        attentionText.setText(item.getAttentionCount() + "人关注");
        // Checked for any non-zero IsAttention, so 0 shows unchecked and 1 checked.
        attentionToggle.setChecked(!(item.getIsAttention() == 0));
        attentionToggle.setTag(item.getIsAttention() == 0);
        // Final copies for capture by the click listener below.
        final int finalPosition = position;
        final IgetFiveInt finalListener = listener;
        attentionToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // ToggleButton flips itself before this listener runs, so when login is needed the
                // toggle is set back to the item's stored state and no request is made.
                boolean isLogin = UserUtil.getInstance().needLogin(getContext());
                if (isLogin) {
                    attentionToggle.setChecked(item.getIsAttention() == 0 ? false : true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (finalListener != null) {
                    // Asks for the opposite of the stored state: 0 becomes 1 and any non-zero
                    // value becomes 0; the item itself is not changed here.
                    int isAttention = item.getIsAttention() == 0 ? 1 : 0;
                    // Parent id is always -1 here, the key under which the activity caches the
                    // shown list.
                    finalListener.getFiveInt(finalPosition, -1,
                            item.getId(), isAttention, item.getType());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        itemView.setOnClickListener(createItemClickListener(item.getId(),
                item.getName(), "推荐", position));


    }

    private View.OnClickListener createItemClickListener(
            final int lableId, final String title, final String type,
            final int p) {
        return new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                Map<String, String> hashMap = new HashMap<>();
                // The label id goes to the detail screen as text under "lableId".
                hashMap.put("lableId", "" + lableId);
                startActivityWithExtras(hashMap, LabelDetailActivity.class);
                // The click detail joins type, title and position with full-width commas, so the
                // row at position 3 titled Oil gives "推荐，Oil，3".
                TuHuLog.getInstance().logClick(
                        getContext(),
                        pageName,
                        "NewDiscoveryActivity",
                        type + "，" + title + "，" + p,
                        "find_section_click");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
    }

}

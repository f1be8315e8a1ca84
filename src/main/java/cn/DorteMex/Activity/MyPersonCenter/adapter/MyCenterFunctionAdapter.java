/*
 * Feeds a grid of personal-center function entries, built on MyBaseAdapter's data list and
 * mContext. The constructor seeds data with one empty PersonCenterFunction for each default icon,
 * so the slots exist before real entries arrive. getView then shows the entry's icon URL, falls
 * back to the default icon for that position, and styles the tip text according to the entry's
 * highlight flag.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterFunction;
import cn.DorteMex.Activity.MyPersonCenter.GradeUtils;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;

public class MyCenterFunctionAdapter extends MyBaseAdapter<PersonCenterFunction> {
    /**
     * The index matches the adapter position. getView uses these icons for the first eight
     * positions whenever an entry has no icon URL.
     */
    private int[] defaultImgIds = {R.drawable.mycenter_tuijian, R.drawable.jifenzhongxin,
        R.drawable.mycenter_hyshangcheng, R.drawable.ic_baoyangnianka, R.drawable.mycenter_jaldatia,
        R.drawable.mycenter_zhuanqu, R.drawable.faxian, R.drawable.activity_my_center_advice };

    /**
     * Eight labels in the same order as defaultImgIds.
     */
    private String[] defaultName = {"推荐有礼", "积分中心", "会员商城", "保养年卡", "爱车档案", "兑换专区", "我的发现", "意见反馈"};

    public MyCenterFunctionAdapter(Activity activity) {
        super(activity);
        initDefaultFunctionList();
    }

    /**
     * Appends one empty entry for each default icon and refreshes the view. Calling it again
     * appends eight more entries and does not reset the list.
     */
    public void initDefaultFunctionList() {
        for (int i = 0; i < defaultImgIds.length; i++) {
            PersonCenterFunction function = new PersonCenterFunction();
            data.add(function);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FunctionViewHolder functionViewHolder;
        if (convertView == null) {
            functionViewHolder = new FunctionViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mcenter_function, parent, false);
            functionViewHolder.iconView = (ImageView) convertView.findViewById(R.id.img_my_center);
            functionViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name_my_center);
            functionViewHolder.tipView = (TextView) convertView.findViewById(R.id.tv_tip_my_center);
            convertView.setTag(functionViewHolder);
        } else {
            functionViewHolder = (FunctionViewHolder) convertView.getTag();
        }
        // Entries beyond the eight default icons that have no icon URL get their image cleared.
        // This stops a recycled view from keeping an icon from an earlier row.
        PersonCenterFunction function = data.get(position);
        // An empty icon URL skips loading and shows the default icon for the position, if any.
        if (!GradeUtils.isEmpty(function.getIcon())) {
            ImageLoader.fromActivity(mContext).loadImage(function.getIcon(), functionViewHolder.iconView);
        } else if (position < defaultImgIds.length) {
            functionViewHolder.iconView.setImageResource(defaultImgIds[position]);
        } else {
            functionViewHolder.iconView.setImageDrawable(null);
        }
        functionViewHolder.nameView.setText(function.getDisplayName());
        String title = function.getTitle();
        // Whitespace-only titles also hide the tip. For example, "  " is not empty, but it trims
        // to "" and the tip is set to GONE.
        if (TextUtils.isEmpty(title) || "".equals(title.trim())) {
            functionViewHolder.tipView.setVisibility(View.GONE);
        } else {
            functionViewHolder.tipView.setVisibility(View.VISIBLE);
            functionViewHolder.tipView.setText(title);
        }
        // A highlight of 1 gives a badge style: the wait_comment background, white 9sp text and a
        // 3dp top margin. A highlight of 0 gives plain grey 11sp text on white with a 2dp margin.
        // Any other value changes no styling, so a recycled view keeps the style it had last.
        int hightLight = function.getHightLight();
        if (hightLight == 1) {
            functionViewHolder.tipView.setBackgroundResource(R.drawable.wait_comment);
            functionViewHolder.tipView.setTextSize(9);
            functionViewHolder.tipView.setTextColor(Color.WHITE);
            ((RelativeLayout.LayoutParams)functionViewHolder.tipView.getLayoutParams())
                .setMargins(0, DensityUtil.dp2px(mContext, 3), 0, 0);
        } else if (hightLight == 0) {
            functionViewHolder.tipView.setBackgroundColor(Color.parseColor("#ffffff"));
            functionViewHolder.tipView.setTextSize(11);
            functionViewHolder.tipView.setTextColor(Color.parseColor("#999999"));
            ((RelativeLayout.LayoutParams)functionViewHolder.tipView.getLayoutParams())
                .setMargins(0, DensityUtil.dp2px(mContext, 2), 0, 0);
        }


        return convertView;
    }

    class FunctionViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView tipView;
    }

}

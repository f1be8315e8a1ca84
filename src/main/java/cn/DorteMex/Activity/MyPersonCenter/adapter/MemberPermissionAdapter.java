/*
 * Adapter for a row of member-grade rights cells. For each MemberGradeRightsBean it fills the
 * icon, title and footer text, and it shows a corner mark only for rights with status "1". Cells
 * are reused through a ViewHolder kept under a keyed tag, and ButterKnife fills the holder's
 * fields when the holder is built.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberGradeRightsBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;

public class MemberPermissionAdapter extends MyBaseAdapter<MemberGradeRightsBean> {

    private ImageLoader imageLoaderUtil;

    public MemberPermissionAdapter(Context context) {
        super(context);
        imageLoaderUtil = ImageLoader.getInstance(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_member_equities, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(cn.dortemex.kf.R.id.image_tag_id, holder);
            // New cells are 1/4.5 of the screen wide, so on a 1080 px screen 1080 / 4.5 = 240 px
            // and four and a half cells span the screen; recycled cells keep their earlier width.
            convertView.setLayoutParams(new ViewGroup.LayoutParams((int) (ScreenUtil.screenWidth / 4.5f), ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            holder = (ViewHolder) convertView.getTag(cn.dortemex.kf.R.id.image_tag_id);
        }
        // Positions past the adapter's count get no data. Position 3 in that case is narrowed to a
        // fifth of the screen (216 px on a 1080 px screen), and the view is returned as inflated
        // or reused.
        if (position >= getCount()) {
            if (position == 3) convertView.setLayoutParams(new ViewGroup.LayoutParams((int) (ScreenUtil.screenWidth * 0.2f), ViewGroup.LayoutParams.WRAP_CONTENT));
            return convertView;
        }
        MemberGradeRightsBean bean = getItem(position);
        imageLoaderUtil.loadImage(bean.getRightsImg(), holder.imgIcon);
        holder.tvTitle.setText(bean.getRightsName());
        holder.tvDescription.setText(bean.getFootTile());

        // Status "1" shows the mark with the bean's prompt tag, or "可领取" when that tag is empty;
        // any other status hides the mark, including one left over on a recycled cell.
        if (TextUtils.equals(bean.getRightsStatus(), "1")) {
            holder.tvTopRightMark.setText(TextUtils.isEmpty(bean.getPromptTag()) ? "可领取" : bean.getPromptTag());
            holder.tvTopRightMark.setVisibility(View.VISIBLE);
        } else {
            holder.tvTopRightMark.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The fields are package-visible so the generated binding class can assign them.
     */
    class ViewHolder {
        @BindView(cn.dortemex.kf.R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.tv_top_right_mark)
        TextView tvTopRightMark;
        @BindView(cn.dortemex.kf.R.id.tv_title)
        TextView tvTitle;
        @BindView(cn.dortemex.kf.R.id.tv_description)
        TextView tvDescription;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Turns a list of MemberGradeRightsBean into fixed-width cells for a horizontal strip of
 * membership rights. getView inflates item_member_equities_black_card and keeps a ViewHolder under
 * the image_tag_id tag. It fills the icon, title, description and corner mark from the bean.
 * Positions at or past getCount are accepted and returned as unfilled placeholder cells.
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

public class MemberPermissionBlackCardAdapter extends MyBaseAdapter<MemberGradeRightsBean> {

    private ImageLoader imageLoaderUtil;

    public MemberPermissionBlackCardAdapter(Context context) {
        super(context);
        imageLoaderUtil = ImageLoader.getInstance(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_member_equities_black_card, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(R.id.image_tag_id, holder);
            // New cells are screenWidth / 4.5 wide, so about four and a half fit across the
            // screen; at a width of 1080 a cell is 240 px.
            convertView.setLayoutParams(new ViewGroup.LayoutParams((int) (ScreenUtil.screenWidth / 4.5f), ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // A reused view must carry its holder under this same key; a convertView that lacks
            // the tag yields null here.
            holder = (ViewHolder) convertView.getTag(R.id.image_tag_id);
        }
        // Callers may ask for positions past the data, as the VH does to pad to four slots, so
        // getItem is only reached for real items.
        if (position < getCount()) {
            MemberGradeRightsBean info = getItem(position);
            imageLoaderUtil.loadImage(info.getRightsImg(), holder.imgIcon);
            holder.tvTitle.setText(info.getRightsName());
            holder.tvDescription.setText(info.getFootTile());
            String rightsStatus = info.getRightsStatus();
            // Only status "1" shows the mark, with the bean's prompt tag or 可领取 when the tag is
            // null or empty. Any other status, null included, hides the mark.
            if (TextUtils.equals(rightsStatus, "1")) {
                holder.tvTopRightMark.setText(TextUtils.isEmpty(info.getPromptTag()) ? "可领取" : info.getPromptTag());
                holder.tvTopRightMark.setVisibility(View.VISIBLE);
            } else {
                holder.tvTopRightMark.setVisibility(View.GONE);
            }
        } else {
            // Placeholder slot past the end of the data
            if (position == 3) {
                // Only slot 3 is narrowed, to 0.2 of the screen width: 216 px against 240 px at a
                // width of 1080.
                convertView.setLayoutParams(new ViewGroup.LayoutParams((int) (ScreenUtil.screenWidth * 0.2f), ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_top_right_mark)
        TextView tvTopRightMark;
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        /**
         * This id comes from cn.dortemex.thcrashreporter.R, and the binding class uses the same id.
         */
        @BindView(cn.dortemex.thcrashreporter.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_description)
        TextView tvDescription;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Binds one tag row: a left label and a right value, each with a rounded, stroked GradientDrawable
 * built from server colour strings. Whether the bean's listId is empty selects a second resource
 * colour for every ColorUtil.parseColor call, and it also sets the value text's bold state. The
 * isWide flag given at construction fixes the left column's width and margin. When the name or
 * value info is missing, those views are cleared. The arrow is shown only when the value carries a
 * router.
 */
package cn.DorteMex.Activity.TirChoose.viewHolder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireList.TagInfoBean;
import cn.DorteMex.domain.tireList.UnityTagBean;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.StringUtil;

public class TireTagViewHolder extends CommonViewHolder {
    private TextView tagView;
    private TextView contentView;
    private TextView arrowView;
    private Context context;
    /**
     * Read on every bind; it is fixed for the life of the holder.
     */
    private boolean wide;
    private LinearLayout leftLayout;

    /*
     * @Param  isWide:  是否为宽布局
     * */
    public TireTagViewHolder(View itemView, boolean isWide) {
        super(itemView);
        this.context = itemView.getContext();
        tagView = getView(R.id.tv_tag);
        contentView = getView(R.id.tv_content);
        arrowView = getView(R.id.tv_right_go);
        leftLayout = getView(R.id.ll_left);
        this.wide = isWide;
    }

    public void bindTags(UnityTagBean tagBean) {
        if (tagBean == null) {
            return;
        }
        // Casting to RelativeLayout.LayoutParams requires ll_left to sit directly inside a
        // RelativeLayout.
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
        // Wide rows get a 115 unit left column with a 4 unit gap; narrow rows get 90 and 8. The
        // params are reset on each bind, so a recycled holder cannot keep stale values.
        if (wide) {
            leftParams.width = DensityUtils.a(115);
            leftParams.rightMargin = DensityUtils.a(4);
        } else {
            leftParams.width = DensityUtils.a(90);
            leftParams.rightMargin = DensityUtils.a(8);
        }
        leftLayout.setLayoutParams(leftParams);
        TagInfoBean tagNameInfo = tagBean.getTagNameInfo();
        if (tagNameInfo != null) {
            GradientDrawable leftDrawable = new GradientDrawable();
            leftDrawable.setShape(GradientDrawable.RECTANGLE);
            leftDrawable.setCornerRadius(DensityUtils.a(2));
            // Every colour string is parsed with a resource colour as the second argument; a
            // non-empty listId picks one set of resources and an empty one picks another.
            if (!TextUtils.isEmpty(tagBean.getListId())) {
                leftDrawable.setColor(ColorUtil.parseColor(tagNameInfo.getBgColor(), context.getResources().getColor(R.color
                        .colorAC8B41)));
            } else {
                leftDrawable.setColor(ColorUtil.parseColor(tagNameInfo.getBgColor(), context.getResources().getColor(R.color
                        .colorDF3448)));
            }
            leftDrawable.setStroke(DensityUtils.a(0.5f), ColorUtil.parseColor(tagNameInfo.getBorderColor(), context
                    .getResources().getColor(R.color.white)));
            tagView.setBackground(leftDrawable);
            tagView.setText(StringUtil.emptyIfBlank(tagNameInfo.getContent()));
            if (!TextUtils.isEmpty(tagBean.getListId())) {
                tagView.setTextColor(ColorUtil.parseColor(tagNameInfo.getFontColor(), context.getResources().getColor(R
                        .color.color27AC8B41)));
            } else {
                tagView.setTextColor(ColorUtil.parseColor(tagNameInfo.getFontColor(), context.getResources().getColor(R
                        .color.color27DF3448)));
            }
            // Padding is set only here, so an emptied tag keeps whatever padding it had before.
            tagView.setPadding(DensityUtils.a(3), DensityUtils.a(1), DensityUtils.a(3), DensityUtils.a(1));
        } else {
            tagView.setText("");
            tagView.setBackground(null);
        }

        TagInfoBean tagValueInfo = tagBean.getTagValueInfo();
        // When either info is null its views are cleared so recycled rows never show a previous
        // bind's content.
        if (tagValueInfo != null) {
            GradientDrawable contentDrawable = new GradientDrawable();
            contentDrawable.setShape(GradientDrawable.RECTANGLE);
            contentDrawable.setCornerRadius(DensityUtils.a(2));
            contentDrawable.setColor(ColorUtil.parseColor(tagValueInfo.getBgColor(), context.getResources().getColor(R.color
                    .white)));
            contentDrawable.setStroke(DensityUtils.a(0.5f), ColorUtil.parseColor(tagValueInfo.getBorderColor(), context
                    .getResources().getColor(R.color.white)));
            contentView.setBackground(contentDrawable);

            contentView.setText(StringUtil.emptyIfBlank(tagValueInfo.getContent()));
            if (!TextUtils.isEmpty(tagBean.getListId())) {
                contentView.setTextColor(ColorUtil.parseColor(tagValueInfo.getFontColor(), context.getResources().getColor(R.color
                        .colorAC8B41)));
                // The paint is shared by the recycled view, so fake bold must be set both ways or
                // it would persist into later binds.
                contentView.getPaint().setFakeBoldText(true);
            } else {
                contentView.setTextColor(ColorUtil.parseColor(tagValueInfo.getFontColor(), context.getResources().getColor(com.dortemex.kefu.R.color
                        .gray66)));
                contentView.getPaint().setFakeBoldText(false);
            }
            String tagColor = tagValueInfo.getBgColor();
            // The comparison is exact and case-sensitive, so "#FFFFFF" and "#FFFFFFFF" lose
            // horizontal padding, but "#ffffff" or a null colour still gets 3 units on each side.
            if (TextUtils.equals(tagColor, "#FFFFFF")||TextUtils.equals(tagColor, "#FFFFFFFF")){
                contentView.setPadding(0, 0, 0, 0);

            }else {
                contentView.setPadding(DensityUtils.a(3), 0, DensityUtils.a(3), 0);
            }
            // The arrow signals that the value is navigable; its visibility depends only on
            // whether a router string is present.
            if (!TextUtils.isEmpty(tagValueInfo.getRouter())) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }
        } else {
            contentView.setText("");
            contentView.setBackground(null);
            arrowView.setVisibility(View.GONE);
        }

    }

}

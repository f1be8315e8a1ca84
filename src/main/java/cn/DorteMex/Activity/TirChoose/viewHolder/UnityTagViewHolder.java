/*
 * Binds a UnityTagBean into a tag row with a left block fixed at 115dp. The block holds a name
 * chip and a value chip, each painted with a rounded GradientDrawable. Each chip's colors are
 * parsed from its TagInfoBean strings, with resource colors passed alongside. Whether getListId is
 * empty chooses between two palettes: the AC8B41-based colors with bold value text, or the DF3448
 * and gray66 colors with plain text. The arrow view is shown only when the value info carries a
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

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireList.TagInfoBean;
import cn.DorteMex.domain.tireList.UnityTagBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil2;

/**
 * 通用标签
 */
public class UnityTagViewHolder extends CommonViewHolder {

    /**
     * Cached from getContext once so that resource colors can be looked up during each bind.
     */
    private Context context;
    private TextView tagTextView;
    private TextView contentTextView;
    private TextView rightGoTextView;
    private LinearLayout leftLayout;





    public UnityTagViewHolder(View itemView) {
        super(itemView);
        context = getContext();
        tagTextView = (TextView) getView(R.id.tv_tag);
        contentTextView = (TextView) getView(R.id.tv_content);
        rightGoTextView = (TextView) getView(R.id.tv_right_go);
        leftLayout = (LinearLayout) getView(R.id.ll_left);
    }
    /**
     * 绑定数据
     * */
    public void bindTag(UnityTagBean bean) {
        // A null bean leaves every view unchanged.
        if(bean!=null){
            // The cast requires ll_left to sit inside a RelativeLayout; any other parent's params
            // would throw a ClassCastException here.
            RelativeLayout.LayoutParams yindaoParams = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
            yindaoParams.width = DensityUtil2.dp2px(getContext(),115);
            yindaoParams.rightMargin = DensityUtil2.dp2px(getContext(),4);
            leftLayout.setLayoutParams(yindaoParams);
            TagInfoBean tagNameInfo = bean.getTagNameInfo();
            // If tagNameInfo is null, the name chip is neither cleared nor hidden, so it keeps its
            // earlier background, text and color.
            if(tagNameInfo!=null){
                GradientDrawable shape = StringUtils.newGradientDrawable(GradientDrawable.RECTANGLE);
                shape.setCornerRadius(DensityUtil2.dp2px(getContext(),2));
                // A non-empty list id picks the AC8B41 palette for the name chip, while an empty
                // or null id picks DF3448. The same test recurs for the font color and for the
                // value chip.
                if(!TextUtils.isEmpty(bean.getListId())){
                    shape.setColor(ColorUtil.parseColor(tagNameInfo.getBgColor(), context.getResources().getColor(R.color.colorAC8B41)));
                }else{
                    shape.setColor(ColorUtil.parseColor(tagNameInfo.getBgColor(), context.getResources().getColor(R.color.colorDF3448)));
                }

                // Draws a 0.5dp border; white is the resource color paired with the border string.
                shape.setStroke(DensityUtil2.dp2px(getContext(),0.5f),ColorUtil.parseColor(tagNameInfo.getBorderColor(),context.getResources().getColor(R.color.white)));
                tagTextView.setBackground(shape);
                tagTextView.setText(CarTextUtils.emptyIfBlank(tagNameInfo.getContent()));
                if(!TextUtils.isEmpty(bean.getListId())){
                    tagTextView.setTextColor(ColorUtil.parseColor(tagNameInfo.getFontColor(), context.getResources().getColor(R.color.color27AC8B41)));
                }else{
                    tagTextView.setTextColor(ColorUtil.parseColor(tagNameInfo.getFontColor(), context.getResources().getColor(R.color.color27DF3448)));
                }
                // Gives the name chip 3dp of horizontal padding and 1dp of vertical padding so the
                // text clears the rounded border.
                tagTextView.setPadding(DensityUtil2.dp2px(getContext(),3),DensityUtil2.dp2px(getContext(),1),DensityUtil2.dp2px(getContext(),3),DensityUtil2.dp2px(getContext(),1));
            }
            TagInfoBean tagValueInfo = bean.getTagValueInfo();
            if(tagValueInfo!=null){
                GradientDrawable shape = StringUtils.newGradientDrawable(GradientDrawable.RECTANGLE);
                shape.setCornerRadius(DensityUtil2.dp2px(getContext(),2));
                shape.setColor(ColorUtil.parseColor(tagValueInfo.getBgColor(),context.getResources().getColor(R.color.white)));
                shape.setStroke(DensityUtil2.dp2px(getContext(),0.5f),ColorUtil.parseColor(tagValueInfo.getBorderColor(),context.getResources().getColor(R.color.white)));
                contentTextView.setBackground(shape);
                contentTextView.setText(CarTextUtils.emptyIfBlank(tagValueInfo.getContent()));
                if(!TextUtils.isEmpty(bean.getListId())){
                    contentTextView.setTextColor(ColorUtil.parseColor(tagValueInfo.getFontColor(), context.getResources().getColor(R.color.colorAC8B41)));
                    // Bold is set in one branch and cleared in the other, so a reused view does
                    // not carry over the earlier state.
                    contentTextView.getPaint().setFakeBoldText(true);
                }else{
                    contentTextView.setTextColor(ColorUtil.parseColor(tagValueInfo.getFontColor(), context.getResources().getColor(R.color.gray66)));
                    contentTextView.getPaint().setFakeBoldText(false);
                }

                // This is an exact, case-sensitive string match: only "#FFFFFF" or "#FFFFFFFF"
                // removes the padding. Lowercase "#ffffff", null or any other value gets 3dp of
                // horizontal padding.
                if(TextUtils.equals(tagValueInfo.getBgColor(),"#FFFFFF")||TextUtils.equals(tagValueInfo.getBgColor(),"#FFFFFFFF")){
                    contentTextView.setPadding(0, 0, 0,0);
                }else{
                    contentTextView.setPadding(DensityUtil2.dp2px(getContext(),3), 0, DensityUtil2.dp2px(getContext(),3),0);
                }

                // Visibility is set both ways on every bind, so the arrow shows exactly when the
                // router string is non-empty.
                if(!TextUtils.isEmpty(tagValueInfo.getRouter())){
                    rightGoTextView.setVisibility(View.VISIBLE);
                }else{
                    rightGoTextView.setVisibility(View.GONE);
                }

            }
        }
    }
}

/*
 * Binds one PeltaVik size entry into a two-column grid cell. The cell width is half of
 * AppConfig.launchCount minus 48dp, and each cell gets an 8dp gap on its inner side and a 12dp top
 * margin. The label has any "轮胎规格:" prefix removed. The cell is drawn red when the label equals
 * currentSize and gray otherwise.
 */
package cn.DorteMex.Activity.TirChoose.viewHolder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.DensityUtil2;

public class PeltaVikViewHolder2 extends CommonViewHolder {


    private LinearLayout rootLayout;
    private TextView typeTextView;
    private TextView arrowTextView;

    public PeltaVikViewHolder2(View itemView) {
        super(itemView);
        rootLayout = (LinearLayout) getView(R.id.ll_root);
        typeTextView = (TextView) getView(R.id.type_text);
        arrowTextView = (TextView) getView(R.id.tv_arrow_right);
    }

    /**
     * Returns without touching any view when size is null or its name is empty, so the cell keeps
     * whatever text and colors it already had.
     */
    public void bindSize(PeltaVik size,int position,String currentSize){
        if(size!=null){
            String sizeName = size.getSize();
            if(TextUtils.isEmpty(sizeName)){
                return;
            }
            // Uses integer arithmetic: for example, with launchCount 1080 and 48dp equal to 144px,
            // the width is (1080-144)/2 = 468.
            int width = (AppConfig.launchCount-DensityUtil2.dp2px(getContext(),48))/2;

            LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.width = width;
            rootLayout.setLayoutParams(params);


            // Even positions get a right margin and odd positions a left margin, so the 8dp gap
            // sits between the two columns. The params are applied again below so these margins
            // take effect.
            if(position%2==0){
                params.rightMargin = DensityUtil2.dp2px(getContext(),8);
            }else{
                params.leftMargin = DensityUtil2.dp2px(getContext(),8);
            }
            params.topMargin = DensityUtil2.dp2px(getContext(),12);
            rootLayout.setLayoutParams(params);
            rootLayout.setGravity(Gravity.CENTER);
            if (sizeName.contains("轮胎规格:")) {
                // Keeps only the text after the first colon, trimmed, so "轮胎规格: 205/55R16" becomes
                // "205/55R16". The -1 limit keeps a trailing empty field, so the [1] index still
                // exists when nothing follows the colon.
                sizeName = sizeName.split(":", -1)[1].trim();
            }
            typeTextView.setText(sizeName);
            // The match is made against the stripped name, so currentSize must be given without
            // the prefix. A null or empty currentSize always gives the gray style.
            if(!TextUtils.isEmpty(currentSize)){
                if(currentSize.equals(sizeName)){
                    rootLayout.setBackgroundResource(R.drawable.tire_type_red_bg);
                    typeTextView.setTextColor(Color.parseColor("#DF3348"));
                    arrowTextView.setTextColor(Color.parseColor("#DF3348"));
                }else{
                    rootLayout.setBackgroundResource(R.drawable.tire_type_gray_bg);
                    typeTextView.setTextColor(Color.parseColor("#333333"));
                    arrowTextView.setTextColor(Color.parseColor("#333333"));
                }
            }else{
                rootLayout.setBackgroundResource(R.drawable.tire_type_gray_bg);
                typeTextView.setTextColor(Color.parseColor("#333333"));
                arrowTextView.setTextColor(Color.parseColor("#333333"));
            }



        }
    }
}

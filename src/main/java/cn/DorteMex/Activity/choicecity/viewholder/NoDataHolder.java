/*
 * Switches an empty-state row between two looks: image and message shown on a grey background, or
 * both hidden on a white one.
 */
package cn.DorteMex.Activity.choicecity.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.android.R;

public class NoDataHolder extends BaseViewHolder {
    private RelativeLayout container;
    private ImageView imageView;
    private TextView textView;

    public NoDataHolder(View itemView) {
        super(itemView);
        container= (RelativeLayout) getView(R.id.nodata_item);
        imageView= (ImageView) getView(R.id.choice_nodata_img);
        textView= (TextView) getView(R.id.choice_nodata_text);
    }

    /**
     * The background and both views change together. The hidden state uses GONE rather than
     * INVISIBLE, so the image and text then take no space in the RelativeLayout.
     */
    public void setNoDataVisible(boolean b) {
        if (b){
            container.setBackgroundColor(Color.parseColor("#EEEEEE"));
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
        }else{
            container.setBackgroundColor(Color.WHITE);
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
    }
}

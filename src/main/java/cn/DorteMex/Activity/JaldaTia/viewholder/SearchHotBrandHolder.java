/*
 * Holds the single brand text view of a hot-brand list row, looked up once when the holder is
 * built so binding code need not search the row again.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

public class SearchHotBrandHolder extends RecyclerView.ViewHolder{

    public TextView hotBrandText;

    public SearchHotBrandHolder(View itemView) {
        super(itemView);
        bindViews();
    }

    public void bindViews(){
        hotBrandText =(TextView) itemView.findViewById(R.id.hotBrand);
    }
}

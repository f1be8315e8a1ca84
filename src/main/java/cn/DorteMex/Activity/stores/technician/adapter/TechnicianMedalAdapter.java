/*
 * Shows a technician's medals as RecyclerView rows, each an icon above a bold name. setData copies
 * the given list, and getItemCount reports zero until it has been called. The adapter is not
 * notified there, so new rows appear on its next refresh. One image loader is created in the
 * constructor and reused for every bind.
 */
package cn.DorteMex.Activity.stores.technician.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.TechnicianMedal;
import cn.DorteMex.util.GlideImageLoader;

import java.util.ArrayList;

public class TechnicianMedalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    /**
     * Created once from the constructor's context and shared by all rows.
     */
    private GlideImageLoader mImageLoaderUtil;
    private ArrayList<TechnicianMedal> mMedalList;

    public TechnicianMedalAdapter(@NonNull Context mContext) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mImageLoaderUtil = GlideImageLoader.createForContext(mContext);
    }

    public void setData(@NonNull ArrayList<TechnicianMedal> mMedalList) {
        this.mMedalList = new ArrayList<>(mMedalList);
    }

    @Override
    public int getItemCount() {
        return mMedalList != null ? mMedalList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder  = (ViewHolder) holder;
        TechnicianMedal data = mMedalList.get(position);
        if ( data != null ) {
            // An empty frame URL skips loading and clears the icon a recycled holder may still show.
            if ( !TextUtils.isEmpty( data.getFrame() ) ) mImageLoaderUtil.loadSimple( data.getFrame(), viewHolder.ivMedals ); else viewHolder.ivMedals.setImageDrawable( null );
            // Appending "" converts the name to a String for setText.
            viewHolder.tvMedalType.setText( data.getName() +"" );
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder( mLayoutInflater.inflate( R.layout.item_technician_medals, parent, false ) );
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivMedals;
        public TextView tvMedalType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivMedals = itemView.findViewById( R.id.iv_item_technician_medals_icon );
            tvMedalType = itemView.findViewById( R.id.tv_item_technician_medals_type );
            // Fake bold thickens the medal name through its paint, so no bold typeface is needed.
            TextPaint tpMedalType = tvMedalType.getPaint();
            if ( tpMedalType != null ) tpMedalType.setFakeBoldText( true );
        }
    }

}

/*
 * Supplies super-member text banner pages. For each position, getView builds a new
 * SuperTextBannerViewHolder from the stored inflater, binds that position's SuperMemberBannerItem,
 * and returns the holder's view.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.SuperMemberBannerItem;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.SuperTextBannerViewHolder;

public class MyCenterSuperTextBannerAdaptor extends MyBaseAdapter<SuperMemberBannerItem> {

    private LayoutInflater mLayoutInflater;

    public MyCenterSuperTextBannerAdaptor(Context mContext) {
        super(mContext);
        this.mContext=mContext;
        mLayoutInflater=LayoutInflater.from(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call creates a new holder and view.
        SuperTextBannerViewHolder holder=new SuperTextBannerViewHolder(mLayoutInflater,mContext);
        // data.get(position) throws if the list is null or the position is past its end.
        holder.bind(data.get(position));
        return holder.view;
    }
}

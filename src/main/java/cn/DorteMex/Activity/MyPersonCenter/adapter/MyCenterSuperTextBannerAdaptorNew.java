/*
 * Supplies super-member text banner pages through SuperTextBannerViewHolderNew. For each position,
 * getView builds a new holder, binds that position's item together with a first-item flag, and
 * returns the holder's view.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.SuperMemberBannerItem;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.SuperTextBannerViewHolderNew;

public class MyCenterSuperTextBannerAdaptorNew extends MyBaseAdapter<SuperMemberBannerItem> {

    private LayoutInflater mLayoutInflater;

    public MyCenterSuperTextBannerAdaptorNew(Context mContext) {
        super(mContext);
        this.mContext=mContext;
        mLayoutInflater=LayoutInflater.from(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is created on every call, since convertView is never used.
        SuperTextBannerViewHolderNew holder=new SuperTextBannerViewHolderNew(mLayoutInflater,mContext);
        // position==0 is true only for the first item; for example, positions 1 and 2 bind with
        // false.
        holder.bind(data.get(position), position==0);
        return holder.view;
    }
}

/*
 * Shows ModuleItem rows through PersonCenterImageTextViewHolder, reusing row views. The holder is
 * kept in the view's tag under image_tag_id. Each bind receives the item, its position and the
 * current hasRefreshed flag, which setHasRefreshed changes.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.ModuleItem;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.PersonCenterImageTextViewHolder;
import cn.dortemex.kf.R;

public class MyCenterVerticalBannerAdapter extends MyBaseAdapter<ModuleItem> {

    /**
     * Starts false and is passed to every bind, so a change applies only to rows bound after it.
     */
    private boolean hasRefreshed = false;

    public MyCenterVerticalBannerAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonCenterImageTextViewHolder holder = null;
        // A new row builds its holder with the argument 2 and tags the holder onto its view. A
        // recycled row reads the holder back from the same tag key.
        if (convertView==null){
            holder=new PersonCenterImageTextViewHolder(mContext,2);
            convertView=holder.view;
            convertView.setTag(R.id.image_tag_id,holder);
        }else{
            holder= (PersonCenterImageTextViewHolder) convertView.getTag(R.id.image_tag_id);
        }
        // Binding runs for both new and recycled rows, so each row shows its current item and
        // flag.
        holder.bindData(data.get(position),position,hasRefreshed);
        return convertView;
    }

    /**
     * Changes only the stored flag; rows already on screen change only when they are bound again.
     */
    public void setHasRefreshed(boolean b) {
        hasRefreshed = b;
    }
}

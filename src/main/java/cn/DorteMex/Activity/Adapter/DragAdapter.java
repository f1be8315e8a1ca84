/*
 * Backs a drag-to-reorder grid of Category channels. A drag view reports moves, hidden cells and
 * removals through the DragListener methods; these edit channelList in place and redraw. getView
 * styles each cell from the drag mode, the hidden position and the checked position, and
 * isListChanged records that an add, move or removal happened. channelList is held by reference
 * from the constructor, so every edit also changes the caller's list.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.Category;
import cn.DorteMex.view.DragListener;

import java.util.List;

@Deprecated
public class DragAdapter extends BaseAdapter implements DragListener{

	private static final String TAG = "DragAdapter";
	/** 是否显示底部的ITEM */
	private boolean isItemShow = false;
	private Context context;
	/**
	 * Start position of the last reorderItems call; 0 until the first move.
	 */
	private int holdPosition;
	private boolean isChanged = false;
	private boolean isListChanged = false;
	boolean isVisible = true;
	public List<Category> channelList; 
	/** 要删除的position */
	public int remove_position = -1;
	private TextView item_text;
	/**
	 * Cell whose text is blanked during a drag; -1 matches no position.
	 */
	private int mHidePosition = -1;
	/**
	 * Highlighted cell; -1 selects none.
	 */
	private int mCheckPosition = -1;
	
	public void setmHidePosition(int mHidePosition) {
		this.mHidePosition = mHidePosition;
	}

	public void setmCheckPosition(int mCheckPosition){
		this.mCheckPosition = mCheckPosition;
	}
	
	private boolean isDrag = false;
	
	public void setIsDrag(boolean f){
		isDrag = f;
	}
	public boolean isDrag(){
		return isDrag;
	}

	public DragAdapter(Context context, List<Category> channelList){
		this.context = context;
		this.channelList = channelList;
	}
	
	@Override
	public int getCount() {
		return (null == channelList ? 0 : channelList.size());
	}

	@Override
	public Category getItem(int position) {
		if (null != channelList && channelList.size() != 0) {
			return channelList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
	    return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 // A fresh view is inflated on every call and convertView is ignored, so no cell keeps
		 // styling from another position.
		 View view = LayoutInflater.from(context).inflate(R.layout.channel_item, null);
		 item_text = (TextView) view.findViewById(R.id.text_item);
		 
        Category channel = getItem(position);
        item_text.setText(channel.getCategoryName());
               
        Resources res = context.getResources();
        item_text.clearFocus();
        item_text.setPressed(false);

        // In drag mode, the first two cells get the second background and text colours, with the
        // checked one recoloured, and are never blanked. The other cells get the normal style, and
        // the hidden cell shows empty, selected text.
        if(isDrag){
        	if (position == 0||position==1){
        		item_text.setBackgroundResource(R.drawable.subscribe_item_bg2);
        		item_text.setTextColor(res.getColorStateList(R.color.subscribe_item_text_color2));
                if(mCheckPosition==position){
                	item_text.setTextColor(res.getColor(R.color.check_found));
                }
        	}else{
        		item_text.setBackgroundResource(R.drawable.subscribe_item_bg);
        		item_text.setTextColor(res.getColorStateList(R.color.subscribe_item_text_color));
        		if (position == mHidePosition) {
        			item_text.setText("");
        			item_text.setSelected(true);
        			item_text.setEnabled(true);
        		}
        	}
        }else{
        	// Outside drag mode, every cell uses the second style and only the checked cell is
        	// selected.
        	item_text.setBackgroundResource(R.drawable.subscribe_item_bg2);
        	item_text.setTextColor(res.getColorStateList(R.color.subscribe_item_text_color2));
        	if (mCheckPosition == position) {
        		item_text.setSelected(true);
        	}else{
        		item_text.setSelected(false);
        	}
        }
        // isChanged is cleared once the moved cell at holdPosition is drawn while no drop item is
        // shown.
        if (isChanged && (position == holdPosition) && !isItemShow) {
        	isChanged = false;
        }
        return view;
    }

    /** 添加频道 */
	public void addItem(Category channel){
		channelList.add(channel);
		isListChanged = true;
		notifyDataSetChanged();
	}
    /** 获取频道列表 */
	public List<Category> getChannnelLst(){
		return channelList;
	}
    /** 设置删除的position */
	public void setRemove(int position){
		remove_position = position;
	    notifyDataSetChanged();
	}
	/** 设置频道列表 */
	public void setListDate(List<Category> list){
		// Replaces the list reference without redrawing or setting isListChanged.
		channelList = list;
	}
	/** 获取是否可见 */
	public boolean isVisible(){
		return isVisible;
	}

    /** 列表是否已改变 */
	public boolean isListChanged(){
		return isListChanged;
	}

	/** 设置是否可见 */
	public void setVisible(boolean visible) {
	    isVisible = visible;
	}
	
    /** 显示放下的ITEM */
	public void setShowDropItem(boolean show){
		isItemShow = show;
	}

	@Override
	public void reorderItems(int oldPosition, int newPosition) {  
	    holdPosition = oldPosition;
	    Category temChannel = getItem(oldPosition);
	    Log.d(TAG,"startPostion="+oldPosition+";endPosition="+newPosition);
	    // Trace moving 1 to 3 in [A,B,C,D]: B is added at index 4, giving [A,B,C,D,B], then index
	    // 1 is removed, giving [A,C,D,B]. Moving 3 to 1 adds D at index 1 and removes index 4,
	    // giving [A,D,B,C]. Because the insert comes first, the removal index shifts by one when
	    // moving backward.
	    if (oldPosition < newPosition) {
	        channelList.add(newPosition + 1, temChannel);
	        channelList.remove(oldPosition);
	    }else {  
	        channelList.add(newPosition, temChannel);  
	        channelList.remove(oldPosition + 1);  
	    }	    
	    isChanged = true;
	    isListChanged = true;
	    notifyDataSetChanged();
	}

	/**
	 * Returns the last drag start position, or the checked position when that start is 0, which
	 * includes the case before any drag.
	 */
	public int getCut() {
		if(holdPosition == 0)
			return mCheckPosition;
		else
			return holdPosition;
	}
	@Override
	public void setHideItem(int hidePosition) {
		this.mHidePosition = hidePosition;
		notifyDataSetChanged();
	}

	/** 删除 remove_position 处的频道 */
	@Override
	public void removeItem(int position) {
		// Removes remove_position set by setRemove, or the argument when none was set.
		channelList.remove(remove_position != -1 ? remove_position : position);
		// Reset so that the next removal uses its argument unless setRemove is called again.
		remove_position = -1;
		isListChanged = true;
		notifyDataSetChanged();
	}  
}

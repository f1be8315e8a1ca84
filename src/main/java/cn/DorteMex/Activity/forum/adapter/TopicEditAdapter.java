/*
 * Backs the topic editor's list of BodyOriginal blocks on top of BaseFootViewAdapter. The list
 * passed to setBodies is edited in place on add, delete, swipe and drag, so getBodies and the
 * caller see every change. Row 0 has view type 0 and every other row has type 1.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.listener.OnItemAddListener;
import cn.DorteMex.Activity.forum.adapter.listener.OnItemDelListener;
import cn.DorteMex.Activity.forum.adapter.rvHelper.DragTouchListener;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TEditVH;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.android.R;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 帖子编辑 Adapter
 */
public class TopicEditAdapter extends BaseFootViewAdapter<BodyOriginal> implements DragTouchListener ,OnItemAddListener, OnItemDelListener {


    /**
     * Passed into each empty block that onItemAdd creates.
     */
    String userId ;

    public TopicEditAdapter(Activity activity ,String mUserId) {
        super (activity, null);
        userId = mUserId;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new TEditVH(LayoutInflater.from(activity)
                .inflate(R.layout.view_edit_all, parent, false));
    }

    /**
     * Each row receives the whole list plus this adapter as its add and delete listener, and picks
     * its block by position.
     */
    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((TEditVH) holder).bind(position, data,this,this);
    }

    @Override
    public int getNewItemCount() {
        return data.size();
    }

    /**
     * Shows these blocks; the editor keeps the same list and adds uploaded images to it.
     */
    public void setBodies(List<BodyOriginal> bodies) {
        this.data = bodies;
        notifyDataSetChanged();
    }

    public List<BodyOriginal> getBodies() {
        return data;
    }

    /** Whether any block holds text or a picture (an added picture's url is its description). */
    public boolean hasContent() {
        for (BodyOriginal body : data) {
            if (!TextUtils.isEmpty(body.getContent()) || !TextUtils.isEmpty(body.getDescription())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every block whose content is empty, even one that has a description, and reports
     * whether any block is left. For example, [text "a", empty, empty] becomes [text "a"] and
     * returns true.
     */
    public boolean removeEmptyBodies(){

        List<BodyOriginal> allBodies = this.data;

        for (int i = 0 ; i< allBodies.size(); i++)
        {
            BodyOriginal data = allBodies.get(i);

            if (TextUtils.isEmpty(data.getContent())) {
                allBodies.remove(i);
                // Steps back so the block that shifted into index i is checked too.
                i--;
            }
        }

        return !allBodies.isEmpty();
    }

    @Override
    public void onItemSwiped(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onItemAdd(Object data, int nowEditPosition) {
        if (data instanceof BodyOriginal) {
            this.data.add((BodyOriginal) data);
        }
        this.data.add(new BodyOriginal(userId , "string" ,""));
        notifyItemInserted(nowEditPosition);
        notifyItemRangeChanged(nowEditPosition, getItemCount());
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Each drag step swaps two neighbouring blocks; an index error is logged instead of
        // thrown.
        try {
            Collections.swap(data, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        } catch (Exception e) {
            LogUtil.logError(">>> " + e.getMessage());
        }
    }

    @Override
    public void onItemDelete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getNewItemCount());
    }

    @Override
    public void onDragActiveChanged(boolean isPressed) {
        for (int i = 0; i <data.size(); i++) {
            data.get(i).setPressed(isPressed);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getNewItemViewType(int position) {
        // Position 0 is type 0 and every later row is type 1.
        if (position != 0) {
            return 1;
        }
        return 0;
    }

}

/*
 * Shows a list of circle tags in a RecyclerView, with every row drawn in one of two styles fixed
 * when the adapter is built. The constructor's item type is returned for every position, and
 * onCreateViewHolder uses it to choose the comment-tag layout or the default tag layout, so all
 * rows in one adapter share one holder class. setList swaps in the caller's list and refreshes,
 * and each holder then writes the tag name into its text view.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.model.BBSCircleTagData;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.util.DisplayUtil;

import com.dortemex.android.bbs.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BBSCircleTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so counting works before setList runs; setList replaces this reference with the
     * caller's own list rather than copying it.
     */
    private List<BBSCircleTagData> mList = new ArrayList<>();


    private OnBBSCircleTagClickListener mOnBBSCircleTagClickListener;

    private final int itemType;

    /**
     * The value should be one of ItemViewType's constants; any value other than TYPE_COMMENT falls
     * back to the default tag layout.
     */
    public BBSCircleTagAdapter(int itemType) {
        this.itemType = itemType;
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BBSDefaultTagViewHolder) {
            // Guards against a position past the end of the list; binding is skipped then, so the
            // recycled row keeps whatever text it had.
            if (mList != null && mList.size() > 0 && mList.size() > position) {
                ((BBSDefaultTagViewHolder) holder).bindData(position, mList.get(position));
            }
        } else if (holder instanceof BBSCommentTagViewHolder) {
            ((BBSCommentTagViewHolder) holder).bindData(position, mList.get(position));
        }
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        if (itemType == ItemViewType.TYPE_COMMENT) {
            return new BBSCircleTagAdapter.BBSCommentTagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bbs_comment_tag_layout, parent, false));
        } else {
            return new BBSCircleTagAdapter.BBSDefaultTagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bbs_topic_circle_layout, parent, false));
        }
    }

    public void setList(List<BBSCircleTagData> list) {
        // A null or empty list is ignored and the rows already shown stay, so setList cannot be
        // used to empty the adapter.
        if (list == null || list.size() <= 0) {
            return;
        }
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setOnBBSCircleTagClickListener(OnBBSCircleTagClickListener Listener) {
        mOnBBSCircleTagClickListener = Listener;
    }


    public class BBSDefaultTagViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public BBSDefaultTagViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_circle_name);
        }

        public void bindData(int pos, BBSCircleTagData data) {
            if (data == null){
                return;
            }
            // The cast requires the text view's parent to be a RelativeLayout; each bind sets an
            // 8dp right margin on the existing params object.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)textView.getLayoutParams();
            layoutParams.rightMargin = DisplayUtil.dpToPx(itemView.getContext(), 8f);
            textView.setText(TextUtil.nullToEmpty(data.getTagName()));
        }
    }

    public class BBSCommentTagViewHolder extends RecyclerView.ViewHolder {
        private THDesignTextView tv_tag_name;
        public BBSCommentTagViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_tag_name = itemView.findViewById(R.id.tv_tag_name);
        }

        public void bindData(int pos, BBSCircleTagData data) {
            if (data == null){
                return;
            }
            tv_tag_name.setText(TextUtil.nullToEmpty(data.getTagName()));
        }
    }

    public interface OnBBSCircleTagClickListener {
        void onTagClick(int pos, BBSCircleTagData data);
    }


    public interface ItemViewType {
        int TYPE_DEFAULT = 0; // 默认
        int TYPE_COMMENT = 1; // 点评
    }
}

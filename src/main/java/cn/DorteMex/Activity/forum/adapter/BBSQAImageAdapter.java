/*
 * Shows a list of question-and-answer images, each loaded from its URL into a recycled cell.
 * setData replaces the contents of the adapter's own list. Each holder records its adapter
 * position at bind time. A tap on a cell sends that position to the ItemActionListener through
 * onRangeChanged, but only if a listener has been set.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.listener.ItemActionListener;
import cn.DorteMex.Activity.forum.model.TopicImageData;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答类型适配器
 */
public class BBSQAImageAdapter extends RecyclerView.Adapter {

    private List<TopicImageData> items = new ArrayList<>();
    private Context context;
    private ItemActionListener listener;

    public BBSQAImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Works out the same as items.size(), which is zero when empty. items is never null
        // because setData only copies into it.
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            // The position is stored before bind so that the click listener reports this bind's
            // position, not one from a recycled binding.
            viewHolder.setPosition(position);
            viewHolder.bind(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_qa_image, parent, false));
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    //设置数据
    public void setData(List<TopicImageData> items) {
        // The adapter keeps its own list object and copies the entries into it. A null argument
        // would throw at addAll.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView contentImage;
        /**
         * The adapter position from the last bind, used only when reporting a click.
         */
        private int position;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            contentImage = itemView.findViewById(R.id.img_content);
        }

        public void bind(TopicImageData data) {
            // An empty URL clears whatever image the recycled view already holds.
            if (!TextUtils.isEmpty(data.getUrl())) {
                ImageLoader.with(itemView.getContext()).loadImage(data.getUrl(), contentImage);
            } else {
                contentImage.setImageDrawable(null);
            }
            // The listener is reattached on each bind. It reads the listener field when tapped, so
            // a listener set later still receives clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Sends the fixed value 4, the stored position, null and -1. Nothing is
                        // sent when no listener has been set.
                        listener.onRangeChanged(4, position, null, -1);
                    }
                }
            });
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }


}

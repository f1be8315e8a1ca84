package cn.DorteMex.Activity.NewFound.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.Category;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

/**
 * The hot tags of TagActivity: picture and name of each tag; the footer row is handled by
 * BaseFootViewAdapter.
 */
public class FoundTagAdapter extends BaseFootViewAdapter<Category> {

    public FoundTagAdapter(Activity activity, LoadMoreListener listener) {
        super(activity, listener);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(context).inflate(R.layout.item_found_tag, parent, false));
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TagViewHolder) {
            ((TagViewHolder) holder).bind(data.get(position));
        }
    }

    @Override
    public int getNewItemCount() {
        return data.size();
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView name;

        TagViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.found_tag_image);
            name = itemView.findViewById(R.id.found_tag_name);
        }

        void bind(Category category) {
            ImageLoaderUtil.getInstance(itemView.getContext()).displayImage(R.drawable.lable_zhanwei,
                    R.drawable.lable_zhanwei, category.getCategoryImage(), image);
            name.setText(category.getCategoryName());
        }
    }
}

package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.listener.ListDataSplitClickListener;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.DataLoaderInterface;
import cn.DorteMex.view.adapter.FootTypeInterface;

/**
 * Footer of the topic reply list: states 17 idle, 34 loading (spinner), 51 no more, 68 error. While
 * only the first replies of a batch are shown a tap expands the rest; afterwards a tap in state 17
 * or 68 loads the next page.
 */
public class FooterNewViewHolder extends BaseViewHolder {

    private LinearLayout layout;
    private TextView text;
    private ProgressBar progressBar;

    public FooterNewViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_footview, parent, false));
        layout = getView(R.id.layout_footer);
        text = getView(R.id.text_footer);
        progressBar = getView(R.id.pro_footer);
    }

    /**
     * @param hide      true hides the footer content
     * @param expanded  false while the batch is still folded to its first rows
     */
    public void bindFooter(final FootTypeInterface adapter, boolean hide, final DataLoaderInterface loader,
                           final int status, String footerText, boolean expanded,
                           final ListDataSplitClickListener splitListener) {
        layout.setVisibility(hide && expanded ? View.GONE : View.VISIBLE);
        layout.setOnClickListener(null);
        progressBar.setVisibility(status == 34 ? View.VISIBLE : View.GONE);
        text.setText(footerText);
        if (!expanded) {
            layout.setOnClickListener(v -> {
                if (splitListener != null) {
                    splitListener.onSplitClick();
                }
            });
        } else if (status == 17 || status == 68) {
            layout.setOnClickListener(v -> {
                if (loader != null) {
                    adapter.setFootType(34);
                    loader.onLoadMore();
                }
            });
        }
    }
}

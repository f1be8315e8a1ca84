/*
 * Adapts question-and-answer topics into one-line rows that show each topic's title and a type
 * icon loaded through GlideImageLoader. It recycles rows with a holder kept in the view tag. It
 * reuses the corner list's row layout, also looking up an answer icon view in it.
 */
package cn.DorteMex.Activity.cms.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.QaInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;

public class QACellBaseAdapter extends MyBaseAdapter<QaInfo.TopicsBean> {
    /**
     * Kept for GlideImageLoader.with when binding each row's icon.
     */
    private final Context mContext;

    public QACellBaseAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QaViewHolder viewHolder;
        View view = convertView;
        if (convertView == null) {
            viewHolder = new QaViewHolder();
            view = ViewInflateUtil
                    .inflateView(parent, R.layout.item_cell_text_verticl_scroll, parent, false);
            viewHolder.nameText = (TextView) view.findViewById(cn.dortemex.kf.R.id.tv_name);
            viewHolder.answerIcon = (ImageView) view.findViewById(R.id.iv_answer);
            view.setTag(viewHolder);
        } else {
            viewHolder = (QaViewHolder) view.getTag();
        }
        // Text styling is set on every bind, recycled rows included: one line ending in an
        // ellipsis, 14sp, grey #666666.
        viewHolder.nameText.setLines(1);
        viewHolder.nameText.setEllipsize(TextUtils.TruncateAt.END);
        viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        viewHolder.nameText.setTextColor(Color.parseColor("#666666"));

        QaInfo.TopicsBean answer = data.get(position);
        // A null topic skips the bind, so a recycled row keeps the title and icon it last showed.
        if (answer != null) {
            viewHolder.nameText.setText(answer.getTitle());
            GlideImageLoader.with(mContext).loadImage(answer.getTopicTypeImageUrl(), viewHolder.answerIcon);
        }
        return view;
    }

    public static class QaViewHolder {
        public TextView  nameText;
        public ImageView answerIcon;
    }
}

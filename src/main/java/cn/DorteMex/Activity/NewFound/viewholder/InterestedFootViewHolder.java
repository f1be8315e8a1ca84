package cn.DorteMex.Activity.NewFound.viewholder;

import android.view.View;

import cn.DorteMex.Activity.NewFound.listener.IntCallback;
import cn.DorteMex.Activity.NewFound.viewholder.base.ItemViewHolder;
import cn.DorteMex.android.R;

/**
 * The footer of InterestedLabelActivity (item_interestedfoot): "follow all" hands 1 to the
 * callback, going on to the discovery tab hands 2.
 */
public class InterestedFootViewHolder extends ItemViewHolder {

    private final View attention;
    private final View skip;

    public InterestedFootViewHolder(View itemView) {
        super(itemView);
        attention = itemView.findViewById(R.id.interestedfoot_attention);
        skip = itemView.findViewById(R.id.interestedfoot_skip);
    }

    public void bind(final IntCallback callback) {
        attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.getOneInt(1);
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.getOneInt(2);
            }
        });
    }
}

/*
 * Shows a fixed header image for a guess-you-like section: a FrameLayout that holds one full-width
 * ImageView, 42dp tall, built once in the constructor.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

public class RecyclerOrderGuessTitleView extends FrameLayout implements CellLifecycleListener {

    public RecyclerOrderGuessTitleView(@NonNull Context context) {
        super(context);

        //－－－－－－－－－－－ 猜您喜欢 －－－－－－－－－－－
        ImageView guessLike = new ImageView(context);
        guessLike.setImageResource(R.drawable.ic_head_guess_u_like);
        guessLike.setLayoutParams(
                new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        DensityUtil2.dpToPxSystem(42)));
        addView(guessLike);

    }


    /**
     * All three cell lifecycle callbacks do nothing, so the view keeps the image set in the
     * constructor whichever cell is bound.
     */
    @Override
    public void cellInitialized(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

}

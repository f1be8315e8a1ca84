/*
 * Configures ItemTouchHelper so rows can be reordered by long-press drag, with a short vibration
 * each time long-press drag is queried. Moves between rows of different view types are refused.
 * The callback keeps no list of its own: it only hands adapter positions to the listener and state
 * changes to the holders.
 */
package cn.DorteMex.Activity.forum.adapter.rvHelper;

import android.app.Service;
import android.os.Vibrator;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.ui.TuHuApplication;

/**
 * Forwards moves and swipes to the listener and drag start/end to DragStateViewHolder items;
 * direction picks the flags in getMovementFlags().
 */
public class DragTouchCallback extends ItemTouchHelper.Callback {
    /**
     * May be null; every forwarding call checks it first.
     */
    private DragTouchListener listener;
    // 拖拽方向标记
    private int direction;

    public DragTouchCallback(DragTouchListener listener, int direction) {
        // 设置方向
        this.direction = direction;
        this.listener = listener;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // With this false, ItemTouchHelper starts no swipe from touch gestures, even though
        // getMovementFlags sets swipe flags.
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Vibrates for 150 ms on every call and then returns the superclass default, so the buzz
        // accompanies each long-press drag check by the helper.
        Vibrator vibrator = (Vibrator) TuHuApplication.getInstance().getApplicationContext()
                .getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(150);
        return super.isLongPressDragEnabled();
    }

    /**
     * In ItemTouchHelper's flags, 12 is LEFT|RIGHT and 3 is UP|DOWN. So direction 0 drags
     * horizontally and any other value drags vertically, while the swipe flags are always
     * LEFT|RIGHT.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Rows of view type 0 always get makeMovementFlags(0, 0), whatever direction was given.
        if (viewHolder.getItemViewType() == 0) {
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
        }

        // 拖动标记由direction决定
        return ItemTouchHelper.Callback.makeMovementFlags(direction == 0 ? 12 : 3, 12);
    }

    /**
     * Returning true lets the helper treat the move as done, even with a null listener. The
     * adapter data is not reordered here; only the listener learns of the move.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // 不同类型不能交换
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        if (null != listener) {
            listener.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    /**
     * actionState 0 is ACTION_STATE_IDLE, so onDragSelected fires for both drag and swipe. On idle
     * the helper passes a null holder, which the instanceof check rejects.
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 不为空闲且实现DragStateViewHolder
        if (actionState != 0
                && viewHolder instanceof DragStateViewHolder) {
            ((DragStateViewHolder) viewHolder).onDragSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Only forwards the adapter position; nothing is removed here.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (null != listener) {
            listener.onItemSwiped(viewHolder.getAdapterPosition());
        }
    }

    /**
     * Runs when the interaction and its animation finish. onDragCleared goes first, then super
     * restores the view's default state.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof DragStateViewHolder) {
            ((DragStateViewHolder) viewHolder).onDragCleared();
        }
        super.clearView(recyclerView, viewHolder);
    }

}

/*
 * Makes the holder's gifts entry clickable again when a dialog closes, reading the holder's field
 * at dismiss time rather than when this listener is built.
 */
package cn.DorteMex.Activity.Hub.holder;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

public final class GiftsEntryDismissListener implements DialogInterface.OnDismissListener {
    public final HubFavorableHolder holder;

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        final HubFavorableHolder hubFavorableHolder = this.holder;
        final RelativeLayout mGiftsEntry = hubFavorableHolder.mGiftsEntry;
        // If the entry view is null, dismissing does nothing.
        if (mGiftsEntry != null) {
            mGiftsEntry.setClickable(true);
        }

    }

    public GiftsEntryDismissListener(final HubFavorableHolder holder) {
        this.holder = holder;
    }
}

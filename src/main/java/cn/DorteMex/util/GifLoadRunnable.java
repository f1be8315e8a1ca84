/*
 * Runnable built by GifRequestListener that, when run, tells the ImageLoader2's loadListener the
 * view has loaded, skipping the call if ImageLoader2.getLoadListener returns null at that moment.
 */
package cn.DorteMex.util;

public class GifLoadRunnable implements Runnable {
    public final GifRequestListener listener;

    public GifLoadRunnable(GifRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (ImageLoader2.getLoadListener(listener.imageLoader) != null) {
            listener.imageLoader.loadListener.onLoaded(listener.view);
        }
    }
}

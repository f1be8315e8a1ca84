/*
 * Plays frame-by-frame animations on an ImageView from an XML resource whose item elements name a
 * raw image and a duration. startFrameAnimation parses on a background thread, then shows one
 * frame at a time, decoding only the next frame ahead and recycling the previous bitmap.
 * playXmlAnimation parses and decodes every frame up front on the calling thread and steps through
 * them with timers alone. Both chains stop once another drawable replaces the shown one, and both
 * run onEnd after the last frame's duration.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MyAnimationDrawable {

    /**
     * Static, so it applies to every startFrameAnimation chain at once; true stops each chain
     * before its next frame, and startFrameAnimation resets it. playXmlAnimation never reads it.
     */
    public static boolean cancelled = false;

    private static void loadFrames(int resId, Context ctx, OnDrawableLoadedListener listener) {
        parseFrames(resId, ctx, listener);
    }

    private static void startAnimation(List<MyFrame> frames, ImageView imageView,
                                       Runnable onEnd) {
        showFrame(frames, imageView, onEnd, 0);
    }

    /**
     * One parsed item: the encoded image bytes, the display time in milliseconds, the decoded
     * drawable while in use, and a handshake flag set by whichever of timer or decoder finishes
     * first.
     */
    public static class MyFrame {
        byte[] data;
        int duration;
        boolean loaded = false;
        Drawable drawable;
    }

    /**
     * Returns at once; onStart runs on the main thread after parsing, just before frame 0 appears.
     */
    public static void startFrameAnimation(int resId, final ImageView imageView, final Runnable onStart, final Runnable onEnd) {
        cancelled = false;
        loadFrames(resId, imageView.getContext(), new OnDrawableLoadedListener() {
            @Override
            public void onFramesLoaded(List<MyFrame> frames) {
                if (onStart != null) {
                    onStart.run();
                }
                startAnimation(frames, imageView, onEnd);
            }
        });
    }

    /**
     * Shows frame index and moves to index + 1 only after its time has elapsed and the next frame
     * is decoded. Example: with 100 ms and a 150 ms decode, the timer sets loaded at 100 ms and
     * the decode callback shows the next frame at 150 ms; with a 40 ms decode the timer shows it
     * at 100 ms. Both halves run on the main looper, so the flag needs no lock.
     */
    private static void showFrame(List<MyFrame> frames, final ImageView imageView, final Runnable onEnd, final int index) {
        // Checked only here, so a cancel takes effect at the next frame change.
        if (cancelled) {
            return;
        }
        final MyFrame currentFrame = frames.get(index);
        // Frame 0 has no earlier step to prepare it, so it is decoded synchronously; later frames
        // come from the previous step's background thread.
        if (index == 0) {
            currentFrame.drawable = new BitmapDrawable(imageView.getContext().getResources(), BitmapFactory.decodeByteArray(currentFrame.data, 0, currentFrame.data.length));
        } else {
            // The previous frame is off screen, so its bitmap is recycled and released and its
            // flag reset.
            MyFrame lastFrame = frames.get(index - 1);
            ((BitmapDrawable) lastFrame.drawable).getBitmap().recycle();
            lastFrame.drawable = null;
            lastFrame.loaded = false;
        }
        imageView.setImageDrawable(currentFrame.drawable);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If another drawable was set on the view meanwhile, this timer does nothing, so
                // the next frame never gets its second signal and the chain ends.
                if (imageView.getDrawable() == currentFrame.drawable) {
                    if (index + 1 < frames.size()) {
                        MyFrame nextFrame = frames.get(index + 1);
                        if (nextFrame.loaded) {
                            showFrame(frames, imageView, onEnd, index + 1);
                        } else {
                            nextFrame.loaded = true;
                        }
                    } else {
                        if (onEnd != null) {
                            onEnd.run();
                        }
                    }
                }
            }
        }, currentFrame.duration);
        // Decodes the next frame off the main thread while the current one is on screen.
        if (index + 1 < frames.size()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final MyFrame nextFrame = frames.get(index + 1);
                    nextFrame.drawable = new BitmapDrawable(imageView.getContext().getResources(), BitmapFactory.decodeByteArray(nextFrame.data, 0, nextFrame.data.length));
                    // Posts back to the main looper so the loaded flag is only touched there.
                    new Handler(imageView.getContext().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (nextFrame.loaded) {
                                showFrame(frames, imageView, onEnd, index + 1);
                            } else {
                                nextFrame.loaded = true;
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Reads each item element into a list in document order on a new thread, then posts the list
     * to the listener on the main looper; after a parse or I/O error the frames already read are
     * still delivered.
     */
    private static void parseFrames(final int resId, final Context context, final OnDrawableLoadedListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<MyFrame> list = new ArrayList<MyFrame>();
                XmlResourceParser rp = context.getResources().getXml(resId);
                try {
                    int eventType = rp.getEventType();
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_DOCUMENT:
                                break;
                            case XmlPullParser.START_TAG:
                                if (rp.getName().equals("item")) {
                                    byte[] data = null;
                                    // Milliseconds used when the item has no duration attribute or
                                    // its value is not an integer.
                                    int duration = 1000;
                                    for (int i = 0; i < rp.getAttributeCount(); i++) {
                                        if (rp.getAttributeName(i).equals("drawable")) {
                                            // In compiled resource XML a reference reads as '@'
                                            // followed by the decimal resource id, so dropping the
                                            // first character gives the id of the image to open.
                                            int drawable = Integer.parseInt(rp.getAttributeValue(i).substring(1));
                                            InputStream in = context.getResources().openRawResource(drawable);
                                            try {
                                                data = IOUtils.toByteArray(in);
                                            } finally {
                                                in.close();
                                            }
                                        } else if (rp.getAttributeName(i).equals("duration")) {
                                            duration = rp.getAttributeIntValue(i, 1000);
                                        }
                                    }
                                    MyFrame frame = new MyFrame();
                                    frame.data = data;
                                    frame.duration = duration;
                                    list.add(frame);
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                break;
                            default:
                                break;
                        }
                        eventType = rp.next();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
                rp.close();
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFramesLoaded(list);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Synchronous variant. The calling thread needs a Looper, because the frame timers use new
     * Handler(). The duration parameter is the starting frame time, and every bitmap stays decoded
     * for the whole run.
     */
    public static void playXmlAnimation(int resId, ImageView imageView, Runnable onStart, final Runnable onEnd, int duration) throws IOException, XmlPullParserException {

        // Used only as an ordered store of frames and durations; it is never started as a
        // drawable.
        AnimationDrawable animation = new AnimationDrawable();
        Resources loadResoure = imageView.getContext().getResources();
        XmlResourceParser rp = loadResoure.getXml(resId);
        int eventType = rp.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    if (rp.getName().equals("item")) {
                        BitmapDrawable drawable = null;
                        for (int i = 0; i < rp.getAttributeCount(); i++) {
                            if (rp.getAttributeName(i).equals("drawable")) {
                                int drawableId = Integer.parseInt(rp.getAttributeValue(i).substring(1));
                                InputStream in = imageView.getContext().getResources().openRawResource(drawableId);
                                byte[] data;
                                try {
                                    data = IOUtils.toByteArray(in);
                                } finally {
                                    in.close();
                                }
                                drawable = new BitmapDrawable(imageView.getContext().getResources(), BitmapFactory.decodeByteArray(data, 0, data.length));
                            } else if (rp.getAttributeName(i).equals("duration")) {
                                // the last read duration carries over to following items
                                duration = rp.getAttributeIntValue(i, 66);
                            }
                        }
                        // Takes the duration in effect here. Example: called with 100 and items
                        // with durations 50, none and 80, the frames get 50, 50 and 80 ms.
                        animation.addFrame(drawable, duration);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
                default:
                    break;
            }
            eventType = rp.next();
        }
        rp.close();
        if (onStart != null) {
            onStart.run();
        }
        showAnimationFrame(animation, imageView, onEnd, 0);
    }

    /**
     * Timer-only stepping: after frame index's duration it advances if the view still shows that
     * frame, and after the last frame it runs onEnd.
     */
    private static void showAnimationFrame(final AnimationDrawable animation, final ImageView imageView, final Runnable onEnd, final int index) {
        final Drawable frame = animation.getFrame(index);
        imageView.setImageDrawable(frame);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imageView.getDrawable() == frame) {
                    if (index + 1 < animation.getNumberOfFrames()) {
                        showAnimationFrame(animation, imageView, onEnd, index + 1);
                    } else {
                        if (onEnd != null) {
                            onEnd.run();
                        }
                    }
                }
            }
        }, animation.getDuration(index));
    }

    public interface OnDrawableLoadedListener {
        void onFramesLoaded(List<MyFrame> frames);
    }
}

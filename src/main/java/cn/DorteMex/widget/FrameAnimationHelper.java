/*
 * Plays a frame-by-frame animation on an ImageView from an XML resource whose item tags give a
 * drawable and a duration, turning each drawable's raw bytes into a BitmapDrawable. playAnimation
 * decodes every frame first and then chains showFrame calls through Handler delays. startAnimation
 * instead reads only the encoded bytes on a worker thread. It then walks the list on the main
 * looper with showPreloadedFrame, which decodes each next frame on its own thread and recycles the
 * bitmap of the frame it replaces. The static cancelled flag is shared by every playback that uses
 * the preloaded path.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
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
import org.xmlpull.v1.XmlPullParserException;

public class FrameAnimationHelper {

    /**
     * Read only at the start of showPreloadedFrame, so setting it true stops a preloaded chain
     * before its next frame is shown; the frame already on screen stays. showFrame never reads it.
     */
    public static boolean cancelled;

    /**
     * Shows frame index, then after that frame's duration moves on to index + 1, or runs
     * onComplete after the last frame. The chain lives in the Handler's queue. A Handler built
     * with no Looper argument binds to the calling thread's looper, so the calling thread must
     * have one.
     */
    private static void showFrame(AnimationDrawable animA, final ImageView imgView, final Runnable onComplete, final int index) {

        final Handler handler = new Handler();
        Drawable frame = animA.getFrame(index);
        final Drawable oldDrawable = frame;
        imgView.setImageDrawable(frame);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Identity check: if anything has set a different drawable on the view in the
                // meantime, such as a newer animation, this chain stops silently and onComplete is
                // not run.
                if (imgView.getDrawable() == oldDrawable) {
                    if (index + 1 < animA.getNumberOfFrames()) {
                        showFrame(animA, imgView, onComplete, index + 1);
                    } else {
                        if (null != onComplete) {
                            onComplete.run();
                        }
                    }
                }
            }
        }, animA.getDuration(index));
    }

    /**
     * Parses the item tags in document order and decodes every frame on the calling thread before
     * anything is shown, then runs onInit and starts showFrame at frame 0. defaultDelay is the
     * duration for an item that has no duration attribute.
     */
    public static void playAnimation(int animatorXmlId, ImageView imgView, final Runnable onInit, Runnable onComplete, int defaultDelay) throws IOException, XmlPullParserException {
        AnimationDrawable animA = new AnimationDrawable();
        Drawable drawable;
        XmlResourceParser parser = imgView.getContext().getResources().getXml(animatorXmlId);
        int eventType = parser.getEventType();
        while (eventType != XmlResourceParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlResourceParser.START_DOCUMENT:
                case XmlResourceParser.END_DOCUMENT:
                    break;
                case XmlResourceParser.START_TAG:
                    String name = parser.getName();
                    if (name.equals("item")) {
                        // Reset for each item so a frame never reuses the previous item's bitmap.
                        drawable = null;
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            if (parser.getAttributeName(i).equals("drawable")) {
                                // Drops the first character of the attribute value and parses the
                                // rest as a decimal resource id; a value in any other form throws
                                // NumberFormatException.
                                int drawableId = Integer.parseInt(parser.getAttributeValue(i).substring(1));
                                InputStream rawStream = imgView.getContext().getResources().openRawResource(drawableId);
                                byte[] rawBytes;
                                try {
                                    // Reads the whole raw resource into memory; the finally closes
                                    // the stream even if the read throws.
                                    rawBytes = IOUtils.toByteArray(rawStream);
                                } finally {
                                    rawStream.close();
                                }

                                Bitmap bitmap = BitmapFactory.decodeByteArray(rawBytes, 0, rawBytes.length);
                                drawable = new BitmapDrawable(imgView.getContext().getResources(), bitmap);

                            } else if (parser.getAttributeName(i).equals("duration")) {
                                // the parsed duration also becomes the default for the following items
                                defaultDelay = parser.getAttributeIntValue(i, 22 * 3);
                            }
                        }

                        // Each item adds one frame with whatever defaultDelay holds at that point.
                        // Example: with defaultDelay 50 and items whose durations are absent, 120
                        // and absent, the frames last 50, 120 and 120 ms.
                        animA.addFrame(drawable, defaultDelay);

                    }
                    break;
                case XmlResourceParser.END_TAG:

                    break;
                case XmlResourceParser.TEXT:

                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }
        parser.close();
        if (null != onInit) {
            onInit.run();
        }
        showFrame(animA, imgView, onComplete, 0);
    }

    /**
     * One frame of the preloaded path. data is the encoded image read at load time, and drawable
     * is the decoded bitmap, null until decoded and again once the frame has been replaced.
     * duration is the delay in ms, and loaded is the flag the display timer and the background
     * decoder use to tell which of them arrives second.
     */
    public static class AnimationFrame {
        Drawable drawable;
        byte[] data;
        boolean loaded = false;
        int duration;

    }

    /**
     * Two events must both happen before frame index + 1 appears: this frame's duration runs out
     * and the next frame finishes decoding on a worker thread. Whichever comes first sets
     * nextFrame.loaded, and whichever comes second sees it set and calls this method for index +
     * 1. Example: with a 100 ms duration, a 40 ms decode switches at 100 ms and a 150 ms decode
     * switches at 150 ms. When this is called on the main thread, both sides touch loaded only
     * there.
     */
    private static void showPreloadedFrame(final List<AnimationFrame> frames, final ImageView imgView, final Runnable onComplete, final int index) {
        if (cancelled) return;

        final Handler handler = new Handler();
        final AnimationFrame frame = frames.get(index);

        // Only frame 0 is decoded here, synchronously; every later frame was already decoded by
        // the worker started one step earlier.
        if (index == 0) {
            byte[] rawBytes = frame.data;
            Bitmap bitmap = BitmapFactory.decodeByteArray(rawBytes, 0, rawBytes.length);
            frame.drawable = new BitmapDrawable(imgView.getContext().getResources(), bitmap);
        } else {
            // The replaced frame's bitmap is recycled and loaded is cleared, so the flag starts
            // out false again if the same list is walked a second time.
            AnimationFrame prevFrame = frames.get(index - 1);
            ((BitmapDrawable) prevFrame.drawable).getBitmap().recycle();
            prevFrame.drawable = null;
            prevFrame.loaded = false;
        }

        imgView.setImageDrawable(frame.drawable);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same identity check as in showFrame: if another drawable was set on the view,
                // the chain stops and onComplete is not run.
                if (imgView.getDrawable() == frame.drawable) {
                    if (index + 1 < frames.size()) {

                        final AnimationFrame nextFrame = frames.get(index + 1);
                        if (nextFrame.loaded) {
                            showPreloadedFrame(frames, imgView, onComplete, index + 1);
                        } else {
                            // Decoding is not finished yet; the decoder's posted runnable will
                            // find this flag set and advance.
                            nextFrame.loaded = true;
                        }
                    } else {
                        if (null != onComplete) {
                            onComplete.run();
                        }
                    }
                }
            }
        }, frame.duration);

        // No decoder is started for the last frame, so its timer alone leads to onComplete.
        if (index + 1 < frames.size()) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    final AnimationFrame nextFrame = frames.get(index + 1);
                    byte[] rawBytes = nextFrame.data;

                    Bitmap bitmap = BitmapFactory.decodeByteArray(rawBytes, 0, rawBytes.length);
                    nextFrame.drawable = new BitmapDrawable(imgView.getContext().getResources(), bitmap);
                    new Handler(imgView.getContext().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The timer has already fired, so this arrival is the second one and
                            // advances the animation.
                            if (nextFrame.loaded) {
                                showPreloadedFrame(frames, imgView, onComplete, index + 1);
                            } else {
                                nextFrame.loaded = true;
                            }
                        }
                    });
                }
            });
            thread.start();
        }
    }

    public interface FramesLoadedListener {
        void onFramesLoaded(List<AnimationFrame> animFrames);
    }

    /**
     * Clearing cancelled here re-enables playback after an earlier cancel. The frames are read
     * on a worker thread, and the listener is posted to the main looper, so onInit and playback
     * start in a later message.
     */
    public static void startAnimation(final int animatorXmlId, final ImageView imgView, final Runnable onInit, final Runnable onComplete) {
        cancelled = false;
        loadFrames(animatorXmlId, imgView.getContext(), new FramesLoadedListener() {
            @Override
            public void onFramesLoaded(List<AnimationFrame> animFrames) {
                if (null != onInit) {
                    onInit.run();
                }
                playFrames(animFrames, imgView, onComplete);
            }
        });
    }

    /**
     * The list must hold at least one frame, because showPreloadedFrame reads index 0 without a
     * check.
     */
    private static void playFrames(List<AnimationFrame> animFrames, ImageView imgView, Runnable onComplete) {
        showPreloadedFrame(animFrames, imgView, onComplete, 0);
    }

    /**
     * Parses the same item layout as playAnimation, but on a new thread, and keeps only the
     * encoded bytes and the duration, leaving decoding to playback. Unlike playAnimation, an item
     * without a duration gets 1000 ms; nothing carries over from the previous item.
     */
    private static void loadFramesAsync(final int animatorXmlId, final Context context, final FramesLoadedListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final List<AnimationFrame> animFrames = new ArrayList<>();

                XmlResourceParser parser = context.getResources().getXml(animatorXmlId);
                try {
                    int eventType = parser.getEventType();
                    while (eventType != XmlResourceParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlResourceParser.START_DOCUMENT:
                            case XmlResourceParser.END_DOCUMENT:
                                break;
                            case XmlResourceParser.START_TAG:
                                String name = parser.getName();
                                if (name.equals("item")) {
                                    // An item without a drawable attribute gives a frame whose
                                    // data is null.
                                    byte[] frameData = null;
                                    int duration = 1000;
                                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                                        if (parser.getAttributeName(i).equals("drawable")) {
                                            int drawableId = Integer.parseInt(parser.getAttributeValue(i).substring(1));
                                            InputStream rawStream = context.getResources().openRawResource(drawableId);
                                            try {
                                                frameData = IOUtils.toByteArray(rawStream);
                                            } finally {
                                                rawStream.close();
                                            }
                                        } else if (parser.getAttributeName(i).equals("duration")) {
                                            duration = parser.getAttributeIntValue(i, 1000);
                                        }
                                    }
                                    final AnimationFrame frame = new AnimationFrame();
                                    frame.data = frameData;
                                    frame.duration = duration;
                                    animFrames.add(frame);

                                }
                                break;
                            case XmlResourceParser.END_TAG:

                                break;
                            case XmlResourceParser.TEXT:

                                break;
                            default:
                                break;
                        }
                        eventType = parser.next();
                    }

                } catch (IOException e) {
                    // Parse errors are only printed; the frames collected before the failure are
                    // still passed to the listener.
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
                parser.close();
                //返回主线程更新UI
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFramesLoaded(animFrames);
                        }
                    }
                });
            }
        });
        thread.start();
    }

    private static void loadFrames(final int animatorXmlId, final Context context, final FramesLoadedListener listener) {
        loadFramesAsync(animatorXmlId, context, listener);
    }
}

package cn.DorteMex.ninepatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a NinePatchDrawable from a bitmap. A bitmap decoded from a compiled resource already
 * carries its chunk; a ".9.png" downloaded as a plain image still has the 1px marker border, which
 * is read here (top/left = stretch areas, bottom/right = padding) and cut off.
 */
public class NinePatchChunk {

    private static final int NO_COLOR = 0x00000001;
    private static final int MARKER = 0xFF000000;

    public static NinePatchDrawable create9PatchDrawable(Context context, Bitmap bitmap, String srcName) {
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            return new NinePatchDrawable(context.getResources(), bitmap, chunk, readPadding(chunk), srcName);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width < 3 || height < 3) {
            throw new IllegalArgumentException("bitmap too small for a nine-patch border");
        }
        int[] top = new int[width - 2];
        int[] bottom = new int[width - 2];
        int[] left = new int[height - 2];
        int[] right = new int[height - 2];
        bitmap.getPixels(top, 0, width - 2, 1, 0, width - 2, 1);
        bitmap.getPixels(bottom, 0, width - 2, 1, height - 1, width - 2, 1);
        bitmap.getPixels(left, 0, 1, 0, 1, 1, height - 2);
        bitmap.getPixels(right, 0, 1, width - 1, 1, 1, height - 2);

        int[] xDivs = readDivs(top);
        int[] yDivs = readDivs(left);
        if (xDivs.length == 0 || yDivs.length == 0) {
            throw new IllegalArgumentException("no nine-patch stretch markers in bitmap border");
        }
        Rect padding = new Rect();
        int[] horizontal = readRange(bottom);
        if (horizontal != null) {
            padding.left = horizontal[0];
            padding.right = bottom.length - horizontal[1];
        }
        int[] vertical = readRange(right);
        if (vertical != null) {
            padding.top = vertical[0];
            padding.bottom = right.length - vertical[1];
        }
        Bitmap content = Bitmap.createBitmap(bitmap, 1, 1, width - 2, height - 2);
        byte[] serialized = serialize(xDivs, yDivs, padding);
        return new NinePatchDrawable(context.getResources(), content, serialized, padding, srcName);
    }

    /** Start/end (end exclusive) pairs of the runs of marker pixels. */
    private static int[] readDivs(int[] pixels) {
        List<Integer> divs = new ArrayList<>();
        boolean inRun = false;
        for (int i = 0; i < pixels.length; i++) {
            boolean marked = pixels[i] == MARKER;
            if (marked != inRun) {
                divs.add(i);
                inRun = marked;
            }
        }
        if (inRun) {
            divs.add(pixels.length);
        }
        int[] result = new int[divs.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = divs.get(i);
        }
        return result;
    }

    /** First marker index and the index after the last one, or null without markers. */
    private static int[] readRange(int[] pixels) {
        int first = -1;
        int last = -1;
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == MARKER) {
                if (first < 0) {
                    first = i;
                }
                last = i;
            }
        }
        return first < 0 ? null : new int[]{first, last + 1};
    }

    /**
     * Res_png_9patch layout: 4 count bytes, two offsets, four paddings, the colour offset, then
     * the x divs, y divs and one colour per patch. The offsets are filled in by the framework.
     */
    private static byte[] serialize(int[] xDivs, int[] yDivs, Rect padding) {
        int colors = (xDivs.length + 1) * (yDivs.length + 1);
        ByteBuffer buffer = ByteBuffer.allocate(32 + (xDivs.length + yDivs.length + colors) * 4)
                .order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) xDivs.length);
        buffer.put((byte) yDivs.length);
        buffer.put((byte) colors);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(padding.left);
        buffer.putInt(padding.right);
        buffer.putInt(padding.top);
        buffer.putInt(padding.bottom);
        buffer.putInt(0);
        for (int x : xDivs) {
            buffer.putInt(x);
        }
        for (int y : yDivs) {
            buffer.putInt(y);
        }
        for (int i = 0; i < colors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }

    private static Rect readPadding(byte[] chunk) {
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        Rect padding = new Rect();
        if (chunk.length >= 28) {
            padding.left = buffer.getInt(12);
            padding.right = buffer.getInt(16);
            padding.top = buffer.getInt(20);
            padding.bottom = buffer.getInt(24);
        }
        return padding;
    }
}

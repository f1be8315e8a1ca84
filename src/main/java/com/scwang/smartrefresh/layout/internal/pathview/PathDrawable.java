/*
 * Draws a list of path-data strings as a Drawable, filling each path with its own color. setPaths
 * parses the strings, and updateBounds measures their combined box, keeping its top-left as an
 * offset and its size as the drawable's bounds. setBounds rescales the parsed originals whenever a
 * different size is requested. draw paints straight onto the canvas when the paint is opaque;
 * otherwise it renders once into a cached bitmap and draws that with the paint's alpha. Until
 * setPaths has run there are no paths, so nothing is drawn.
 */
package com.scwang.smartrefresh.layout.internal.pathview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class PathDrawable extends Drawable {

    protected Paint paint;
    /**
     * Paths actually drawn: the same list as originalPaths right after setPaths, replaced by a
     * scaled list after a resize.
     */
    protected List<Path> paths;
    protected List<String> pathData;
    /**
     * Unscaled parsed paths, handed with pathData to PathParser.transformScale on every resize.
     */
    protected List<Path> originalPaths;
    /**
     * Fill color by path index; paths past the end of this list keep whatever color the paint last
     * had.
     */
    protected List<Integer> colors;
    /**
     * Size and top-left of the union box of paths, in path coordinates, as found by updateBounds;
     * drawing translates by minus the offset so the box starts at the bounds' corner.
     */
    protected int width = 1, height = 1, offsetX = 0, offsetY = 0;
    /**
     * Size measured right after setPaths; zero means not yet measured, and it is the divisor of
     * every later scale factor.
     */
    protected int baseWidth, baseHeight;
    private Bitmap cacheBitmap;
    /**
     * Set when a new cache bitmap is allocated and cleared by markRendered; draw re-renders the
     * cache only while it is set.
     */
    private boolean cacheDirty;

    public PathDrawable() {
        paint = new Paint();
        paint.setColor(0xff11bbff);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    /**
     * Shifting by the negative offset puts the paths' top-left at the bitmap origin; no
     * save/restore is needed because the cache canvas is discarded afterwards.
     */
    private void drawPaths(Canvas canvas) {
        canvas.translate(-offsetX, -offsetY);
        if (paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                if (colors != null && i < colors.size()) {
                    paint.setColor(colors.get(i));
                }
                canvas.drawPath(paths.get(i), paint);
            }
        }
    }


    public boolean isCacheSize(int cacheWidth, int cacheHeight) {

        return cacheWidth == cacheBitmap.getWidth()
                && cacheHeight == cacheBitmap.getHeight();
    }

    public boolean isCacheReady() {
        return !cacheDirty;
    }

    /**
     * A new bitmap starts empty, so it is marked dirty to force one render; a same-size call keeps
     * the bitmap and its flag.
     */
    public void ensureCacheSize(int width, int height) {
        if (cacheBitmap == null || !isCacheSize(width, height)) {
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            cacheDirty = true;
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        Rect bounds = getBounds();
        int cacheWidth = bounds.width();
        int cacheHeight = bounds.height();

        // With translucent paint the paths are first combined in the cache and then faded
        // together, instead of each path being faded and blended on its own.
        if (paint.getAlpha() == 255) {
            canvas.save();
            canvas.translate(bounds.left - offsetX, bounds.top - offsetY);
            if (paths != null) {
                for (int i = 0; i < paths.size(); i++) {
                    if (colors != null && i < colors.size()) {
                        paint.setColor(colors.get(i));
                    }
                    canvas.drawPath(paths.get(i), paint);
                }
                // setColor above also replaced the alpha with each color's own, so it is forced
                // back to 255 for the next draw.
                paint.setAlpha(255);
            }
            canvas.restore();
        } else {
            ensureCacheSize(cacheWidth, cacheHeight);
            if (!isCacheReady()) {
                // Saved because setColor in renderCache overwrites the alpha that drawBitmap below
                // must apply.
                int alpha = paint.getAlpha();
                renderCache(cacheWidth, cacheHeight);
                markRendered();
                paint.setAlpha(alpha);
            }
            canvas.drawBitmap(cacheBitmap, bounds.left, bounds.top, paint);
        }
    }

    public Paint getPaint() {
        return paint;
    }

    public int getHeight() {
        return getBounds().height();
    }

    protected void updateBounds() {
        // Paths spanning (10,20)-(110,70) and (30,0)-(60,40) give offset (10,0), width 100, height
        // 70, all in whole pixels from Region bounds.
        Integer minTop = null, minLeft = null, maxRight = null, maxBottom = null;
        if (paths != null) {
            for (Path path : paths) {
                scratchRegion.setPath(path, unboundedRegion);
                Rect pathBounds = scratchRegion.getBounds();
                minTop = Math.min(minTop == null ? pathBounds.top : minTop, pathBounds.top);
                minLeft = Math.min(minLeft == null ? pathBounds.left : minLeft, pathBounds.left);
                maxRight = Math.max(maxRight == null ? pathBounds.right : maxRight, pathBounds.right);
                maxBottom = Math.max(maxBottom == null ? pathBounds.bottom : maxBottom, pathBounds.bottom);
            }
        }

        offsetX = minLeft == null ? 0 : minLeft;
        offsetY = minTop == null ? 0 : minTop;
        width = (maxRight == null ? 0 : maxRight - offsetX);
        height = (maxBottom == null ? 0 : maxBottom - offsetY);

        // Only the first measurement after setPaths sets the base, so scale factors stay relative
        // to the unscaled paths.
        if (baseWidth == 0) {
            baseWidth = width;
        }
        if (baseHeight == 0) {
            baseHeight = height;
        }

        Rect bounds = getBounds();
        // Calls the superclass because the override would see a size change and rescale again;
        // bounds at (5,5) with a 100x50 box become (5,5,105,55).
        super.setBounds(bounds.left, bounds.top, width + bounds.left, height + bounds.top);
    }

    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    public void setPaths(String... paths) {
        // Zeroed so the updateBounds call at the end records the new paths' size as the base.
        baseWidth = baseHeight = 0;
        pathData = new ArrayList<>();
        originalPaths = new ArrayList<>();
        this.paths = originalPaths;
        for (String path : paths) {
            pathData.add(path);
            originalPaths.add(PathParser.createPathFromPathData(path));
        }
        updateBounds();
    }

    public void scaleToHeight(int height) {
        Rect oldBounds = getBounds();

        // Scales all four edges, origin included: bounds (0,0,100,50) with height 100 give scale 2
        // and request (0,0,200,100), which setBounds turns into rescaled paths.
        float scale = 1f * height / oldBounds.height();
        setBounds((int) (oldBounds.left * scale), (int) (oldBounds.top * scale),
                (int) (oldBounds.right * scale), (int) (oldBounds.bottom * scale));
    }

    public void scaleToWidth(int width) {
        Rect oldBounds = getBounds();

        float scale = 1f * width / oldBounds.width();
        setBounds((int) (oldBounds.left * scale), (int) (oldBounds.top * scale),
                (int) (oldBounds.right * scale), (int) (oldBounds.bottom * scale));
    }

    public void markRendered() {
        cacheDirty = false;
    }


    public void renderCache(int width, int height) {

        // Clears the previous render first, since drawing paths only adds pixels.
        cacheBitmap.eraseColor(Color.TRANSPARENT);

        Canvas cacheCanvas = new Canvas(cacheBitmap);

        drawPaths(cacheCanvas);

    }

    public int getWidth() {
        return getBounds().width();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        int newWidth = right - left;
        int newHeight = bottom - top;
        // Rescales only on a real size change with paths present: base 100x50 and request 200x100
        // give factors 2 and 2. In this branch the passed left and top are not used; updateBounds
        // keeps the current corner.
        if (originalPaths != null && originalPaths.size() > 0
                && (newWidth != width || newHeight != height)) {
            paths = PathParser.transformScale(1f * newWidth / baseWidth, 1f * newHeight / baseHeight, originalPaths, pathData);
            updateBounds();
        } else {
            super.setBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public void setBounds(@NonNull Rect bounds) {
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    // Shared region used to measure path bounds, clipped by an unbounded region.
    protected static final Region scratchRegion = new Region();
    /**
     * Spans the whole int range, so Region.setPath never crops a path and its bounds are the
     * path's own.
     */
    protected static final Region unboundedRegion = new Region(Integer.MIN_VALUE, Integer.MIN_VALUE,
            Integer.MAX_VALUE, Integer.MAX_VALUE);

}

/*
 * Draws a string in an icon font as a Drawable, sized to the measured glyph bounds and colored
 * from a ColorStateList that follows the drawable's state. Instances come from inflate, which
 * expects an icon-font root tag and reads its attributes, or from the setters. The color list
 * starts out null, so readAttributes or a setTextColor call must come before isStateful,
 * getCurrentColor or any update. updateState is the one path that syncs paint color and size,
 * recomputes bounds and invalidates. restoreState holds that path back while it applies saved
 * values, and saveState packs the same five properties into a SavedState.
 */
package com.core.android.widget.iconfont;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.AbsSavedState;
import android.view.InflateException;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.core.android.R;

import java.io.IOException;
import java.lang.reflect.Method;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 可以渲染图标字体作为Android Drawables的类
 */
public class IconFontDrawable extends Drawable {
    private static final String TAG = IconFontDrawable.class.getSimpleName();

    private TextPaint paint;
    /**
     * Measured glyph bounds, grown to at least textSize on each side; the same Rect is passed to
     * setBounds and gives the intrinsic size and the draw offset.
     */
    private Rect bounds;
    private String text;

    /**
     * Stored and saved with the state, but shouldMirror reads only autoMirrored.
     */
    private boolean needMirroring;
    private boolean autoMirrored;

    private ColorStateList textColorList;
    private float textSize;
    /**
     * Set by onBoundsChange and cleared just before setBounds, so updateState sees whether that
     * call moved the bounds.
     */
    private boolean boundsChanged;

    /**
     * True while restoreState applies saved values, so each setter skips its own refresh.
     */
    private boolean updatingState;

    public IconFontDrawable() {
        this.text = "";
        this.paint = new TextPaint();
        this.bounds = new Rect();

        this.paint.setTypeface(IconFontTypefaceHolder.getTypeface());
        this.paint.setAntiAlias(true);
        this.paint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Grows rect around its center until each side is at least size, giving the odd pixel to right
     * or bottom. Example: width 10 and size 15 give diff 5, so left moves out by 2 and right by 3,
     * giving width 15. A side already at least size is left alone.
     */
    private static void expandRectToSize(Rect rect, int size) {
        int delta, diff;

        delta = rect.width();
        if (size > delta) {
            diff = size - delta;
            delta = diff / 2;

            rect.left -= delta;
            rect.right += (diff - delta);
        }

        delta = rect.height();
        if (size > delta) {
            diff = size - delta;
            delta = diff / 2;

            rect.top -= delta;
            rect.bottom += (diff - delta);
        }
    }

    /**
     * 构建IconFontDrawable以获得xml标签
     * @param context   Context
     * @param resId     XML resource id
     */
    public static IconFontDrawable create(Context context, @DrawableRes int resId) {
        return inflate(context, resId);
    }

    /**
     * Only the first start tag is read and it must be icon-font; any other tag throws
     * InflateException with that tag's name. Parse and IO errors are wrapped in InflateException,
     * as is a document with no start tag.
     */
    public static IconFontDrawable inflate(Context context, @DrawableRes int resId) {
        Resources resources = context.getResources();
        XmlResourceParser parser = resources.getXml(resId);
        if (parser == null)
            throw new InflateException();

        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                if (type != XmlPullParser.START_TAG)
                    continue;

                if ("icon-font".equals(name)) {
                    IconFontDrawable drawable = new IconFontDrawable();

                    AttributeSet attrs = Xml.asAttributeSet(parser);
                    drawable.readAttributes(context, attrs);

                    return drawable;
                } else {
                    throw new InflateException(name);
                }
            }
        } catch (XmlPullParserException e) {
            throw new InflateException(e);
        } catch (IOException e) {
            throw new InflateException(e);
        }

        throw new InflateException();
    }

    private void refresh() {
        this.updateState(false, false);
    }

    /**
     * Syncs the paint color from the current state, then the text size. Bounds are remeasured when
     * the size changed or updateBounds is set. Because boundsChanged is cleared first, it is true
     * afterwards only if setBounds saw different bounds. It invalidates when the color changed,
     * when asked to, or when the bounds moved.
     */
    private void updateState(boolean updateBounds, boolean invalidate) {
        // 首先更新初始化颜色
        boolean colorUpdated = this.updatePaintColor(this.getState());

        // 更新大小
        boolean textSizeUpdated = false;
        if (Float.compare(this.paint.getTextSize(), this.textSize) != 0) {
            this.paint.setTextSize(this.textSize);
            textSizeUpdated = true;
        }

        if (textSizeUpdated || updateBounds) {
            this.boundsChanged = false;
            this.paint.getTextBounds(this.text, 0, text.length(), this.bounds);

            // Example: textSize 24 and glyph bounds 20 wide and 18 high become 24 by 24 around the
            // same center.
            int minSize = (int) this.textSize;
            expandRectToSize(this.bounds, minSize);
            this.setBounds(this.bounds);
        }

        if (colorUpdated || invalidate || this.boundsChanged) {
            this.invalidateSelf();
        }
    }

    private boolean updatePaintColor(@NonNull int[] state) {
        boolean updated = false;
        int oldColor = this.paint.getColor();
        int newColor = this.textColorList.getColorForState(state, this.textColorList.getDefaultColor());
        if (oldColor != newColor) {
            this.paint.setColor(newColor);
            updated = true;
        }
        return updated;
    }

    public TextPaint getPaint() {
        return paint;
    }

    public String getText() {
        return this.text;
    }

    public @ColorInt
    int getCurrentColor() {
        return this.textColorList.getColorForState(this.getState(), this.textColorList.getDefaultColor());
    }

    //#region Drawable draw
    @Override
    public void draw(@NonNull Canvas canvas) {
        // The text is offset by -left and -top so the top-left of the measured bounds lands at the
        // canvas origin. When mirroring, the canvas is shifted right by the bounds width and
        // flipped horizontally, so the glyphs fill the same area reversed. save and restore keep
        // the flip out of later drawing.
        boolean mirror = this.shouldMirror();
        if (mirror) {
            canvas.save();
            canvas.translate(this.bounds.right - this.bounds.left, 0);
            canvas.scale(-1, 1);
        }
        canvas.drawText(this.text, -this.bounds.left, -this.bounds.top, this.paint);
        if (mirror) {
            canvas.restore();
        }
    }
    //#endregion

    @NonNull
    public ColorStateList getTextColor() {
        return this.textColorList;
    }

    public float getTextSize() {
        return this.textSize;
    }

    //#region Drawable getIntrinsicXXX
    @Override
    public int getIntrinsicHeight() {
        // Equal to the grown bounds, so at least textSize on each side once bounds have been
        // computed.
        return this.bounds.height();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.bounds.width();
    }
    //#endregion

    public void readAttributes(Context context, AttributeSet attrs) {
        // Missing text becomes empty, a missing color becomes a transparent list, and a missing
        // size becomes 9 pixels. After the array is recycled, a full update measures the bounds
        // and invalidates.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IconFontDrawable);
        if (array == null)
            return;

        try {
            this.text = array.getString(R.styleable.IconFontDrawable_iconFontText);
            if (this.text == null)
                this.text = "";

            this.textColorList = array.getColorStateList(R.styleable.IconFontDrawable_iconFontTextColor);
            if (this.textColorList == null)
                this.textColorList = ColorStateList.valueOf(Color.TRANSPARENT);

            this.textSize = array.getDimension(R.styleable.IconFontDrawable_iconFontTextSize, 9);

            this.autoMirrored = array.getBoolean(R.styleable.IconFontDrawable_autoMirrored, false);
            this.needMirroring = array.getBoolean(R.styleable.IconFontDrawable_needMirroring, false);
        } finally {
            array.recycle();
        }

        this.updateState(true, true);
    }

    @Deprecated
    public boolean isNeedMirroring() {
        return this.needMirroring;
    }

    //#region Drawable autoMirror
    @Override
    public boolean isAutoMirrored() {
        return this.autoMirrored;
    }
    //#endregion

    @Override
    public boolean isStateful() {
        // Stateful only when the list holds per-state colors, which is when the framework passes
        // state changes to onStateChange.
        return this.textColorList.isStateful();
    }

    protected boolean shouldMirror() {
        if (!isAutoMirrored())
            return false;
        int layoutDir = LayoutDirectionHelper.getLayoutDirection(this);
        return layoutDir == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Anything other than a SavedState is ignored. The flag is cleared in finally, then a single
     * update remeasures the bounds without forcing an invalidate.
     */
    public void restoreState(Parcelable parcelable) {
        if (parcelable instanceof SavedState) {
            SavedState savedState = (SavedState) parcelable;
            try {
                this.updatingState = true;
                this.setText(savedState.text);
                this.setTextColor(savedState.textColor);
                this.setTextSize(savedState.textSize);
                this.setAutoMirrored(savedState.autoMirrored);
                this.setNeedMirroring(savedState.needMirroring);
            } finally {
                this.updatingState = false;
            }

            this.updateState(true, false);
        }
    }

    public Parcelable saveState() {
        SavedState savedState = new SavedState(AbsSavedState.EMPTY_STATE);
        savedState.text = this.getText();
        savedState.textColor = this.getTextColor();
        savedState.textSize = this.getTextSize();
        savedState.autoMirrored = this.isAutoMirrored();
        savedState.needMirroring = this.isNeedMirroring();
        return savedState;
    }

    @Deprecated
    public void setNeedMirroring(boolean mirroring) {
        this.needMirroring = mirroring;
    }

    //#region Drawable setText(String)
    public void setText(String text) {
        // Changing the text always remeasures the bounds, because the glyph bounds depend on the
        // string.
        this.text = text != null ? text : "";
        if (!this.updatingState) {
            this.updateState(true, false);
        }
    }

    public void setTextColor(@ColorInt int color) {
        this.textColorList = ColorStateList.valueOf(color);
        if (!this.updatingState) {
            this.refresh();
        }
    }
    //#endregion

    //#region Drawable onStateChange
    @Override
    protected void onBoundsChange(Rect bounds) {
        this.boundsChanged = true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Returns whether the color changed; Drawable.setState hands this back to its caller as
        // the sign that a redraw is needed.
        return this.updatePaintColor(state);
    }
    //#endregion

    //#region Drawable setTextColor(ColorStateList)
    public void setTextColor(@Nullable ColorStateList tintList) {
        // A null list becomes a transparent one, so color lookups after this call have a list to
        // read.
        this.textColorList = tintList;
        if (this.textColorList == null)
            this.textColorList = ColorStateList.valueOf(Color.TRANSPARENT);
        if (!this.updatingState) {
            this.refresh();
        }
    }
    //#endregion

    //#region Drawable setTextSize(float)
    public void setTextSize(@FloatRange(from = 0, to = Float.MAX_VALUE) float size) {
        // refresh passes updateBounds false; updateState still remeasures because it finds the
        // paint's size differs from the new one.
        this.textSize = size;
        if (!this.updatingState) {
            this.refresh();
        }
    }
    //#endregion

    //#region Drawable setAlpha
    @Override
    public void setAlpha(int alpha) {
        // A later color change in updatePaintColor replaces this alpha, since Paint.setColor sets
        // all four channels.
        this.paint.setAlpha(alpha);
        this.invalidateSelf();
    }
    //#endregion

    //#region Drawable setAutoMirrored
    @Override
    public void setAutoMirrored(boolean mirrored) {
        // Only stored: draw reads it through shouldMirror, and nothing is invalidated here.
        this.autoMirrored = mirrored;
    }
    //#endregion

    //#region Drawable colorFilter
    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }
    //#endregion

    //#region Drawable getOpacity
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
    //#endregion

    @TargetApi(Build.VERSION_CODES.KITKAT)
    static class LayoutDirectionHelper {

        /**
         * Looked up once; when it stays null, getLayoutDirection answers LTR.
         */
        static Method getLayoutDirectionMethod;

        static {
            try {
                getLayoutDirectionMethod = Drawable.class.getDeclaredMethod("getLayoutDirection");
            } catch (Throwable ignored) {
            }
        }

        static int getLayoutDirection(Drawable drawable) {
            if (getLayoutDirectionMethod != null) {
                try {
                    Object val = getLayoutDirectionMethod.invoke(drawable);
                    if (val instanceof Integer) {
                        return (int) val;
                    }
                } catch (Throwable e) {
                }
            }
            return View.LAYOUT_DIRECTION_LTR;
        }
    }

    static class SavedState extends View.BaseSavedState {
        String text;
        ColorStateList textColor;
        float textSize;
        boolean autoMirrored;
        boolean needMirroring;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            // The Parcel constructor reads the fields back in this same order, so the two must
            // change together.
            dest.writeString(this.text);
            dest.writeParcelable(this.textColor, flags);
            dest.writeFloat(this.textSize);
            dest.writeInt(this.autoMirrored ? 1 : 0);
            dest.writeInt(this.needMirroring ? 1 : 0);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        protected SavedState(Parcel source) {
            super(source);

            this.text = source.readString();
            // A null class loader means the default one, which can load framework classes such as
            // ColorStateList.
            this.textColor = source.readParcelable(null);
            this.textSize = source.readFloat();
            this.autoMirrored = source.readInt() == 1;
            this.needMirroring = source.readInt() == 1;
        }
    }
}

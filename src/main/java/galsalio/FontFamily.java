/*
 * Groups the typefaces for one named font family: the constructor sets only the name and regular
 * face, and the bold, italic and bold-italic faces stay null until their setters are called.
 * isBoldMissing and isItalicMissing report those nulls so callers can tell when a style variant
 * was never supplied, and toString returns the name.
 */
package galsalio;

import android.graphics.Typeface;

public class FontFamily {
    public Typeface regularFace;
    public Typeface boldFace;
    public Typeface italicFace;
    public Typeface boldItalicFace;
    public String name;

    public FontFamily(String name, Typeface base) {
        this.name = name;
        regularFace = base;
    }

    public Typeface getBoldItalicFace() {
        return boldItalicFace;
    }

    public Typeface getBoldFace() {
        return boldFace;
    }

    public Typeface getRegularFace() {
        return regularFace;
    }

    public Typeface getItalicFace() {
        return italicFace;
    }

    public String getName() {
        return name;
    }

    /**
     * True until setBoldFace receives a non-null typeface.
     */
    public boolean isBoldMissing() {
        return boldFace == null;
    }

    public boolean isItalicMissing() {
        return italicFace == null;
    }

    public void setBoldItalicFace(Typeface boldItalicFace) {
        this.boldItalicFace = boldItalicFace;
    }

    public void setBoldFace(Typeface boldFace) {
        this.boldFace = boldFace;
    }

    public void setRegularFace(Typeface regularFace) {
        this.regularFace = regularFace;
    }

    public void setItalicFace(Typeface italicFace) {
        this.italicFace = italicFace;
    }

    @Override
    public String toString() {
        return name;
    }
}

/*
 * Serves four generic font families backed by the platform Typeface constants and resolves CSS
 * font-family text to one of them. findFontFamily strips quotes from each piece, asks
 * findFamilyByName, and returns the first match; null, empty or unmatched text yields the default
 * family. Setters replace the default, serif and sans-serif families, while the monospace family
 * has no setter.
 */
package galsalio;

import android.graphics.Typeface;

public class DefaultFontFamilyProvider implements FontFamilyProvider {
    public FontFamily defaultFamily = new FontFamily("default", Typeface.DEFAULT);
    public FontFamily serifFamily = new FontFamily("serif", Typeface.SERIF);
    public FontFamily sansSerifFamily = new FontFamily("sans-serif", Typeface.SANS_SERIF);
    public FontFamily monospaceFamily = new FontFamily("monospace", Typeface.MONOSPACE);

    @Override
    public FontFamily getSerifFamily() {
        return serifFamily;
    }

    @Override
    public FontFamily getDefaultFamily() {
        return defaultFamily;
    }

    @Override
    public FontFamily getMonospaceFamily() {
        return monospaceFamily;
    }

    @Override
    public FontFamily getSansSerifFamily() {
        return sansSerifFamily;
    }

    @Override
    public FontFamily findFontFamily(String fontFamilyCSS) {
        if (fontFamilyCSS != null && fontFamilyCSS.length() > 0) {
            String[] parts = fontFamilyCSS.split("");
            for (String part : parts) {
                // Outer double quotes are removed first, then outer single quotes, e.g. a quoted
                // "serif" becomes serif before lookup.
                if (part.startsWith("\"") && part.endsWith("\"")) {
                    part = part.substring(1, part.length() - 1);
                }
                if (part.startsWith("'") && part.endsWith("'")) {
                    part = part.substring(1, part.length() - 1);
                }
                FontFamily ff = findFamilyByName(part);
                if (ff != null) {
                    return ff;
                }
            }
        }
        return getDefaultFamily();
    }

    public FontFamily findFamilyByName(String part) {
        // Matching ignores case, so SERIF and Serif both give the serif family; the name default
        // is not matched here and returns null, leaving findFontFamily to fall back to
        // getDefaultFamily.
        if (part.equalsIgnoreCase("serif")) {
            return getSerifFamily();
        } else if (part.equalsIgnoreCase("sans-serif")) {
            return getSansSerifFamily();
        } else if (part.equalsIgnoreCase("monospace")) {
            // Reads the field directly, the same object getMonospaceFamily returns.
            return monospaceFamily;
        }
        return null;
    }

    /**
     * Set the font family used as the "default" family.
     */
    public void setDefaultFamily(FontFamily typeface) {
        defaultFamily = typeface;
    }

    /**
     * Set the font family used for "sans-serif".
     */
    public void setSansSerifFamily(FontFamily typeface) {
        sansSerifFamily = typeface;
    }

    /**
     * Set the font family used for "serif".
     */
    public void setSerifFamily(FontFamily typeface) {
        serifFamily = typeface;
    }
}

/*
 * Resolves a font family either from CSS font-family text or directly by generic kind: default,
 * serif, sans-serif or monospace.
 */
package galsalio;

public interface FontFamilyProvider {
    FontFamily findFontFamily(String name);

    FontFamily getSerifFamily();

    FontFamily getDefaultFamily();

    FontFamily getMonospaceFamily();

    FontFamily getSansSerifFamily();
}

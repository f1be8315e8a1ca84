/*
 * Three request sources, each with a fixed lowercase string returned by getSource().
 */
package cn.DorteMex.prefetch;

public enum PreRequestSource {

    NATIVE("native"),
    QUICKJS("quickjs"),
    QUICKJS_WITH_BUNDLE("quickjs_with_bundle");

    private final String source;

    PreRequestSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

}

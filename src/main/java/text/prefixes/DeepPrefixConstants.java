/*
 * Holds one shared string prefix, implicitly public, static and final as an interface field.
 */
package text.prefixes;

public interface DeepPrefixConstants {
    String deepPrefix = "Deep-";
}

/*
 * Holds a single shared string constant, the "Deep-" prefix.
 */
package attribution;

public interface DeepLinkConstants {

    String PREFIX = "Deep-";

}

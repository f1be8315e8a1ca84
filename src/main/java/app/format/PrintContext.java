/*
 * Gives node renderers the shared writer, the pretty-mode flag, and a way to dispatch child nodes.
 */
package app.format;

import org.commonmark.node.Node;

public interface PrintContext {
    void visit(Node node);
    TextWriter writer();
    boolean isPretty();
}

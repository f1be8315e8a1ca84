/*
 * Builds a node renderer bound to one print context. Formatter calls it once for each rendering
 * session.
 */
package app.format;

import org.commonmark.renderer.NodeRenderer;

public interface PrinterFactory {
    NodeRenderer create(PrintContext context);
}

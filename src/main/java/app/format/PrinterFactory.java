package app.format;

import renderer.NodeRenderer;

/**
 * Builds a renderer bound to one format session's context.
 */
public interface PrinterFactory {
    NodeRenderer create(PrintContext context);
}

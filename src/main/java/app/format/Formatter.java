package app.format;

import node.Node;
import plugin.Plugin;
import registry.RendererRegistry;
import renderer.NodeRenderer;
import renderer.Renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a node tree to text through the builder's factories and a built-in NodePrinter.
 */
public class Formatter implements Renderer {
    public final boolean pretty;
    public final List<PrinterFactory> visitors;

    public Formatter(Builder builder) {
        this.pretty = builder.pretty;
        this.visitors = new ArrayList<PrinterFactory>(builder.visitors.size() + 1);
        this.visitors.addAll(builder.visitors);
        // The built-in printer always comes after every builder-supplied factory in the list.
        this.visitors.add(new PrinterFactory() {
            public NodeRenderer create(PrintContext context) {
                return new NodePrinter(context);
            }
        });
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Renders the specified node to a string.
     *
     * @param node node to render
     * @return rendered text
     */
    @Override
    public String render(Node node) {
        StringBuilder sb = new StringBuilder();
        render(node, sb);
        return sb.toString();
    }

    /**
     * Renders the specified node to the specified Appendable.
     *
     * @param node node to render
     * @param output the output Appendable, to which the text will be appended
     */
    @Override
    public void render(final Node node, final Appendable output) {
        // Each call builds a new session, so printers and their list state are never shared
        // between renders.
        new FormatSession(new TextWriter(output)).visit(node);
    }

    public interface Configurer extends Plugin {
        void configure(Builder builder);
    }

    public static class Builder {
        public boolean pretty = false;
        public List<PrinterFactory> visitors = new ArrayList<PrinterFactory>();

        /**
         * The formatter copies the factory list, so later changes to this builder do not affect
         * it.
         */
        public Formatter build() {
            return new Formatter(this);
        }

        /**
         * Only plugins implementing Configurer are applied, in iteration order; all others are
         * ignored.
         */
        public Builder applyPlugins(Iterable<? extends Plugin> plugins) {
            for (Plugin plugin : plugins) {
                if (plugin instanceof Configurer) {
                    ((Configurer) plugin).configure(this);
                }
            }
            return this;
        }

        public Builder addVisitor(PrinterFactory visitor) {
            visitors.add(visitor);
            return this;
        }

        /**
         * If pretty is set to true, whitespace runs are collapsed and blocks are
         * separated by spaces instead of newlines.
         *
         * @param pretty whether to format pretty
         * @return builder, can be used for chaining
         */
        public Builder setPretty(boolean pretty) {
            this.pretty = pretty;
            return this;
        }
    }

    /**
     * Inner class, so it reads the formatter's visitors and pretty flag directly.
     */
    public class FormatSession implements PrintContext {
        public final RendererRegistry collector = new RendererRegistry();
        public final TextWriter writer;

        public FormatSession(TextWriter writer) {
            this.writer = writer;
            // Added in reverse so that later factories take precedence
            for (int i = visitors.size() - 1; i >= 0; i--) {
                // Each factory creates a printer bound to this session.
                collector.add(visitors.get(i).create(this));
            }
        }

        public void visit(Node node) {
            collector.render(node);
        }

        public TextWriter writer() {
            return writer;
        }

        public boolean isPretty() {
            return pretty;
        }
    }
}

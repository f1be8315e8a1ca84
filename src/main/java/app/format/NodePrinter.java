/*
 * Walks a parsed document tree and writes a flattened plain-text form of it through the context's
 * TextWriter. Most block nodes end with emitSeparator, which adds a newline in normal mode or a
 * space in pretty mode, and only when a sibling follows. Children are dispatched through
 * context.visit rather than handled directly, so a renderer registered in the session for a
 * child's type gets that child instead of this class. Nested lists are tracked in currentBlock, a
 * chain of list holders. A list pushes a holder on entry and pops it on exit, and list items read
 * it to choose their marker, indent and counter.
 */
package app.format;

import lists.BulletListHolder;
import lists.ListHolder;
import lists.OrderedListHolder;
import node.AbstractVisitor;
import node.BlockQuote;
import node.BulletList;
import node.Code;
import node.Document;
import node.Emphasis;
import node.FencedCodeBlock;
import node.HardLineBreak;
import node.Heading;
import node.HtmlBlock;
import node.HtmlInline;
import node.Image;
import node.IndentedCodeBlock;
import node.Link;
import node.ListItem;
import node.Node;
import node.OrderedList;
import node.Paragraph;
import node.SoftLineBreak;
import node.StrongEmphasis;
import node.Text;
import node.ThematicBreak;
import renderer.NodeRenderer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class NodePrinter extends AbstractVisitor implements NodeRenderer {
    public final PrintContext context;
    public final TextWriter writer;

    // Innermost list being printed, or null outside of lists
    public ListHolder currentBlock;

    public NodePrinter(PrintContext context) {
        this.context = context;
        this.writer = context.writer();
    }

    /**
     * Pretty mode collapses every whitespace run in the literal to one space and adds a separator.
     * Normal mode writes the literal unchanged and adds no separator, so whatever follows starts
     * right after the literal's last character.
     */
    @Override
    public void visit(FencedCodeBlock codeBlock) {
        if (context.isPretty()) {
            writer.writeNormalized(codeBlock.getLiteral());
            emitSeparator(codeBlock, null);
        } else {
            writer.writeRaw(codeBlock.getLiteral());
        }
    }

    @Override
    public void visit(BlockQuote quote) {
        // Block quotes are wrapped in guillemets. The separator goes after the closing mark, so
        // the quote's inner blocks stay inside the marks.
        writer.writeRawChar('«');
        visitChildren(quote);
        writer.writeRawChar('»');
        emitSeparator(quote, null);
    }

    @Override
    public void visit(HardLineBreak lineBreak) {
        // A hard break produces only a separator. If it is the last child, nothing at all is
        // written.
        emitSeparator(lineBreak, null);
    }

    @Override
    public void visit(Code inlineCode) {
        // Inline code is always quoted and written raw, even in pretty mode, so its whitespace is
        // never collapsed.
        writer.writeRawChar('"');
        writer.writeRaw(inlineCode.getLiteral());
        writer.writeRawChar('"');
    }

    @Override
    public void visit(Paragraph paragraphNode) {
        // The children are written first so that the separator follows the paragraph's text.
        // Paragraphs nested in list items or quotes get no separator of their own and rely on the
        // enclosing block's separator.
        visitChildren(paragraphNode);

        // Only paragraphs without a parent or directly under the document get a separator
        if (paragraphNode.getParent() == null) {
            emitSeparator(paragraphNode, null);
        } else if (paragraphNode.getParent() instanceof Document) {
            emitSeparator(paragraphNode, null);
        }
    }

    @Override
    public Set<Class<? extends Node>> getNodeTypes() {
        // These are the node types this renderer claims. Each call builds a new set.
        return new HashSet<>(Arrays.asList(Document.class, Heading.class, Paragraph.class, BlockQuote.class,
                BulletList.class, FencedCodeBlock.class, HtmlBlock.class, ThematicBreak.class, IndentedCodeBlock.class, Link.class, ListItem.class,
                OrderedList.class, Image.class, Emphasis.class, StrongEmphasis.class, Text.class, Code.class, HtmlInline.class,
                SoftLineBreak.class, HardLineBreak.class));
    }

    @Override
    public void visitChildren(Node node) {
        // The next sibling is read before the child is visited, so a renderer that unlinks or
        // moves the child does not cut the walk short.
        Node child = node.getFirstChild();
        while (child != null) {
            Node next = child.getNext();
            context.visit(child);
            child = next;
        }
    }

    /**
     * In normal mode this starts a nested list on a fresh line after its parent item's text.
     * ensureNewline writes nothing when the last character is already a newline or when nothing
     * has been written yet.
     */
    public final void endBlock() {
        if (context.isPretty()) {
            writer.ensureSpace();
        } else {
            writer.ensureNewline();
        }
    }

    // Writes the optional character, then a space or newline if another node follows
    public final void emitSeparator(Node node, Character rawChar) {
        // In pretty mode rawChar is written even when the node is the last sibling. In normal mode
        // rawChar is dropped entirely. For example, a heading "Intro" followed by a paragraph
        // gives "Intro: " in pretty mode and "Intro\n" in normal mode.
        if (context.isPretty()) {
            if (rawChar != null) writer.writeRawChar(rawChar);
            if (node.getNext() != null) {
                writer.ensureSpace();
            }
        } else if (node.getNext() != null) {
            writer.ensureNewline();
        }
    }

    // Writes the quoted child text followed by the title and destination in parentheses
    public final void writeNameValue(Node node, String name, String value) {
        // With link text "docs", title "Guide" and destination "/x", the output is "docs" (Guide:
        // /x), with the text in double quotes. A title equal to the destination is treated as
        // absent, so the same string is not printed twice. An empty destination is treated as
        // absent too. With no children, neither the quotes nor the parentheses are written.
        boolean hasChildren = node.getFirstChild() != null;
        boolean hasName = name != null && !name.equals(value);
        boolean hasValue = value != null && !value.equals("");

        if (hasChildren) {
            writer.writeRawChar('"');
            visitChildren(node);
            writer.writeRawChar('"');
            if (hasName || hasValue) {
                writer.ensureSpace();
                writer.writeRawChar('(');
            }
        }
        if (hasName) {
            writer.writeRaw(name);
            if (hasValue) {
                // ensureColon skips the colon when the title already ends with one.
                writer.ensureColon();
                writer.ensureSpace();
            }
        }
        if (hasValue) {
            writer.writeRaw(value);
        }

        if (hasChildren && (hasName || hasValue)) writer.writeRawChar(')');
    }

    /**
     * Pretty mode collapses whitespace runs to single spaces. Normal mode writes the value exactly
     * as given.
     */
    public final void writeIdent(String value) {
        if (context.isPretty()) {
            writer.writeNormalized(value);
        } else {
            writer.writeRaw(value);
        }
    }

    @Override
    public void render(Node node) {
        // Double dispatch: accept calls back into the visit overload for the node's runtime type.
        node.accept(this);
    }

    @Override
    public void visit(BulletList blockQuote) {
        // A nested list first ends the parent item's line. The new holder records the enclosing
        // holder as its parent, forming the chain that is unwound below.
        if (currentBlock != null) endBlock();

        currentBlock = new BulletListHolder(currentBlock, blockQuote);
        visitChildren(blockQuote);
        emitSeparator(blockQuote, null);

        // Restores the enclosing list, or null at the outermost level, so the item's later
        // siblings use the right marker and counter.
        if (currentBlock.getParent() != null) {
            currentBlock = currentBlock.getParent();
        } else {
            currentBlock = null;
        }
    }

    @Override
    public void visit(Text code) {
        writeIdent(code.getLiteral());
    }

    @Override
    public void visit(Heading emphasis) {
        visitChildren(emphasis);
        // A heading becomes its text followed by a colon in pretty mode. In normal mode the colon
        // is not written and the heading ends with a newline when a sibling follows.
        emitSeparator(emphasis, ':');
    }

    @Override
    public void visit(Link entity) {
        writeNameValue(entity, entity.getTitle(), entity.getDestination());
    }

    @Override
    public void visit(Image event) {
        writeNameValue(event, event.getTitle(), event.getDestination());
    }

    @Override
    public void visit(HtmlBlock userName) {
        writeIdent(userName.getLiteral());
    }

    @Override
    public void visit(ThematicBreak link) {
        // In pretty mode a thematic break leaves only a space between its neighbours.
        if (!context.isPretty()) writer.writeRaw("***");
        emitSeparator(link, null);
    }

    @Override
    public void visit(IndentedCodeBlock listItem) {
        // Handled the same way as fenced code blocks.
        if (context.isPretty()) {
            writer.writeNormalized(listItem.getLiteral());
            emitSeparator(listItem, null);
        } else {
            writer.writeRaw(listItem.getLiteral());
        }
    }

    @Override
    public void visit(Document paragraph) {
        visitChildren(paragraph);
    }

    @Override
    public void visit(OrderedList page) {
        // Uses the same push, visit and pop steps as bullet lists, with a holder that also carries
        // a counter.
        if (currentBlock != null) endBlock();

        currentBlock = new OrderedListHolder(currentBlock, page);
        visitChildren(page);
        emitSeparator(page, null);

        if (currentBlock.getParent() != null) {
            currentBlock = currentBlock.getParent();
        } else {
            currentBlock = null;
        }
    }

    @Override
    public void visit(ListItem revision) {
        // The prefix is indent, counter, delimiter and a space. For example, indent "  ", counter
        // 3 and delimiter '.' give "  3. ". Pretty mode drops the indent but keeps the number. The
        // counter is advanced only after the item's children have been written.
        if (currentBlock instanceof OrderedListHolder) {
            OrderedListHolder cb = (OrderedListHolder) currentBlock;

            String pad = context.isPretty() ? "" : cb.getIndent();
            writer.writeRaw((
                    pad + cb.getCounter() + cb.getDelimiter() + " ").toString());

            visitChildren(revision);
            emitSeparator(revision, null);

            cb.increaseCounter();
        } else if (currentBlock instanceof BulletListHolder) {
            BulletListHolder mb = (BulletListHolder) currentBlock;
            // Pretty mode writes no bullet marker at all. An item with no enclosing list holder
            // writes nothing, not even its children.
            if (!context.isPretty()) writer.writeRaw(mb.getIndent() + mb.getMarker() + " ");

            visitChildren(revision);
            emitSeparator(revision, null);
        }
    }

    @Override
    public void visit(SoftLineBreak siteId) {
        // Handled exactly like a hard break.
        emitSeparator(siteId, null);
    }

    @Override
    public void visit(HtmlInline fragment) {
        writeIdent(fragment.getLiteral());
    }
}

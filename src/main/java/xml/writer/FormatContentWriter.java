/*
 * Declares one write method per JDOM node type: element, comment, CDATA, processing instruction,
 * document, text, entity reference and doctype. Each takes the target Writer and the Format that
 * controls layout. Every method can throw IOException from the Writer, so callers must handle
 * write failures. writeContent handles a mixed list of nodes.
 */
package xml.writer;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

import org.jdom2.CDATA;
import org.jdom2.Comment;
import org.jdom2.Content;
import org.jdom2.DocType;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.EntityRef;
import org.jdom2.ProcessingInstruction;
import org.jdom2.Text;
import org.jdom2.output.Format;

/**
 * 处理节点
 */
public interface FormatContentWriter {

    /**
     * An implementation normally also writes the element's attributes and children, for example
     * through writeContent.
     */
    void writeElement(Writer out, Format format, Element element) throws IOException;

    void writeComment(Writer out, Format format, Comment element) throws IOException;

    void writeCDATA(Writer out, Format format, CDATA element) throws IOException;

    void writeProcessingInstruction(Writer out, Format format, ProcessingInstruction element) throws IOException;

    void writeDocument(Writer out, Format format, Document element) throws IOException;

    void writeText(Writer out, Format format, Text text) throws IOException;

    /**
     * The list may hold any mix of node kinds, so an implementation has to dispatch each item to
     * the matching method above.
     */
    void writeContent(Writer out, Format format, List<? extends Content> list) throws IOException;

    void writeEntityRef(Writer out, Format format, EntityRef element) throws IOException;

    /**
     * The Document passed to writeDocument may carry a doctype, which would be written through
     * this method.
     */
    void writeDocType(Writer out, Format format, DocType element) throws IOException;
}

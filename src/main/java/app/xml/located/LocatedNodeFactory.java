/*
 * Builds JDOM nodes that remember where they were found in the source. Every override here creates
 * the Located subclass of the requested node type from the given strings, stores the supplied line
 * and column on it, and returns it under the plain JDOM type. A tree built with this factory
 * therefore holds nodes that can be cast back to their Located type to read their positions. Line
 * and column are copied as given, with no range check, and any method not overridden keeps the
 * behaviour of DefaultJDOMFactory.
 */
package app.xml.located;

import java.util.Map;

import org.jdom2.CDATA;
import org.jdom2.Comment;
import org.jdom2.DocType;
import org.jdom2.Element;
import org.jdom2.EntityRef;
import org.jdom2.Namespace;
import org.jdom2.ProcessingInstruction;
import org.jdom2.Text;
import org.jdom2.DefaultJDOMFactory;
import org.jdom2.located.LocatedCDATA;
import org.jdom2.located.LocatedComment;
import org.jdom2.located.LocatedDocType;
import org.jdom2.located.LocatedElement;
import org.jdom2.located.LocatedEntityRef;
import org.jdom2.located.LocatedProcessingInstruction;
import org.jdom2.located.LocatedText;

public class LocatedNodeFactory extends DefaultJDOMFactory {

    @Override
    public Element E(final int line, final int column, final String name, final Namespace namespace) {
        LocatedElement element = new LocatedElement(name, namespace);
        element.setLine(line);
        element.setColumn(column);
        return element;
    }

    @Override
    public EntityRef H(final int line, final int column, final String name) {
        LocatedEntityRef element = new LocatedEntityRef(name);
        element.setLine(line);
        element.setColumn(column);
        return element;
    }

    @Override
    public EntityRef K(final int line, final int column, final String name,
                       final String publicID) {
        LocatedEntityRef element = new LocatedEntityRef(name, publicID);
        element.setLine(line);
        element.setColumn(column);
        return element;
    }

    @Override
    public EntityRef b(final int line, final int column, final String name,
                       final String publicID, final String systemID) {
        LocatedEntityRef element = new LocatedEntityRef(name, publicID, systemID);
        element.setLine(line);
        element.setColumn(column);
        return element;
    }

    @Override
    public Comment c(final int line, final int column, final String text) {
        LocatedComment element = new LocatedComment(text);
        element.setLine(line);
        element.setColumn(column);
        return element;
    }

    @Override
    public DocType d(final int line, final int column, final String elementName,
                     final String publicID) {
        LocatedDocType element = new LocatedDocType(elementName, publicID);
        element.setLine(line);
        element.setColumn(column);
        return element;
    }

    @Override
    public DocType e(final int line, final int column, final String elementName,
                     final String publicID, final String systemID) {
        LocatedDocType element = new LocatedDocType(elementName, publicID, systemID);
        element.setLine(line);
        element.setColumn(column);
        return element;
    }

    @Override
    public ProcessingInstruction h(final int line, final int column,
                                   final String target, final String data) {
        LocatedProcessingInstruction element = new LocatedProcessingInstruction(target, data);
        element.setLine(line);
        element.setColumn(column);
        return element;
    }

    @Override
    public Element i(final int line, final int column, final String name, final String uri) {
        LocatedElement element = new LocatedElement(name, uri);
        element.setLine(line);
        element.setColumn(column);
        return element;
    }

    @Override
    public CDATA j(final int line, final int column, final String text) {
        LocatedCDATA element = new LocatedCDATA(text);
        element.setLine(line);
        element.setColumn(column);
        return element;
    }

    @Override
    public Element k(final int line, final int column, final String name,
                     final String prefix, final String uri) {
        LocatedElement element = new LocatedElement(name, prefix, uri);
        element.setLine(line);
        element.setColumn(column);
        return element;
    }

    @Override
    public DocType m(final int line, final int column, final String elementName) {
        LocatedDocType element = new LocatedDocType(elementName);
        element.setLine(line);
        element.setColumn(column);
        return element;
    }

    @Override
    public Element r(final int line, final int column, final String name) {
        LocatedElement element = new LocatedElement(name);
        element.setLine(line);
        element.setColumn(column);
        return element;
    }

    @Override
    public ProcessingInstruction s(final int line, final int column, final String target) {
        LocatedProcessingInstruction element = new LocatedProcessingInstruction(target);
        element.setLine(line);
        element.setColumn(column);
        return element;
    }

    @Override
    public ProcessingInstruction x(final int line, final int column,
                                   final String target, final Map<String, String> data) {
        LocatedProcessingInstruction element = new LocatedProcessingInstruction(target, data);
        element.setLine(line);
        element.setColumn(column);
        return element;
    }

    @Override
    public Text z(final int line, final int column, final String text) {
        LocatedText element = new LocatedText(text);
        element.setLine(line);
        element.setColumn(column);
        return element;
    }
}

/*
 * Supplies empty W3C DOM documents from a JAXP DocumentBuilder that is created lazily and cached
 * per thread.
 */
package dom.bridge;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jdom2.JDOMException;
import org.w3c.dom.Document;

public class DomDocumentFactory
  extends AbstractDocumentFactory {

  /**
   * DocumentBuilder is not guaranteed to be thread-safe, so each thread gets its own, created on
   * that thread's first call and kept for the thread's lifetime.
   */
  public static final ThreadLocal<DocumentBuilder> BUILDER_CACHE = new ThreadLocal<DocumentBuilder>();

  public DomDocumentFactory() {
  }

  @Override
  public Document createEmptyDocument()
      throws JDOMException {
    final ThreadLocal<DocumentBuilder> cache = BUILDER_CACHE;

    DocumentBuilder builder = cache.get();

    try {
      // The builder uses the platform's default factory settings, and a configuration failure is
      // rethrown as JDOMException.
      if (builder == null) {
        final DocumentBuilderFactory factory =
            DocumentBuilderFactory.newInstance();
        builder = factory.newDocumentBuilder();
        cache.set(builder);
      }

      return builder.newDocument();
    } catch (ParserConfigurationException e) {
      throw new JDOMException(
          "Unable to obtain a DOM parser. See cause:", e);
    }
  }

}

/*
 * Contract for producing W3C DOM documents, either empty or carrying a JDOM doctype, with failures
 * reported as JDOMException.
 */
package dom.bridge;

import org.jdom2.DocType;
import org.jdom2.JDOMException;
import org.w3c.dom.Document;

public interface DocumentFactory {
  Document createEmptyDocument() throws JDOMException;
  Document createDocumentWithDoctype(DocType docType) throws JDOMException;
}

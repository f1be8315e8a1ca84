/*
 * Builds W3C DOM documents that carry a DOCTYPE described by a JDOM DocType, leaving creation of
 * the empty document to subclasses. createDocumentWithDoctype uses createEmptyDocument only to
 * reach a DOMImplementation. It creates the DocumentType through that implementation, copies the
 * internal subset with applyInternalSubset, and builds the final document around the doctype.
 */
package dom.bridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jdom2.DocType;
import org.jdom2.JDOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;

public abstract class AbstractDocumentFactory implements DocumentFactory {

  @Override
  public Document createDocumentWithDoctype(DocType docType)
      throws JDOMException {

    // Without a doctype the caller gets a plain empty document.
    if (docType == null) {
      return createEmptyDocument();
    }

    Document emptyDocument = createEmptyDocument();

    DOMImplementation domImpl = emptyDocument.getImplementation();

    DocumentType documentType = domImpl.createDocumentType(
              docType.getElementName(),
              docType.getPublicID(),
              docType.getSystemID());
    applyInternalSubset(documentType, docType.getInternalSubset());

    // createDocument needs a root element, so a placeholder namespace and the doctype's element
    // name are used; that element is removed below, leaving a document that holds only the
    // doctype.
    Document documentWithDoctype = domImpl.createDocument(
        "http://temporary",
        docType.getElementName(), // will be removed afterwards
        documentType);

    Element documentElement = documentWithDoctype.getDocumentElement();
    if (documentElement != null)
      documentWithDoctype.removeChild(documentElement);

    return documentWithDoctype;
  }

  public void applyInternalSubset(DocumentType documentType, String internalSubset) {
    if (documentType != null && internalSubset != null) {
      try {
        // The standard DocumentType interface only reads the internal subset, so a public
        // setInternalSubset method is looked up on the concrete class. Where it is absent or
        // fails, the document keeps the doctype without its internal subset.
        final Class<? extends DocumentType> typeClass = documentType.getClass();
        final Method setInternalSubset = typeClass.getMethod(
            "setInternalSubset",
            String.class);
        setInternalSubset.invoke(documentType, internalSubset);
      } catch (InvocationTargetException e) {
        // do not fail in this case
      } catch (IllegalAccessException e) {
        // do not fail in this case
      } catch (SecurityException e) {
        // do not fail in this case
      } catch (NoSuchMethodException e) {
        // do not fail in this case
      }
    }
  }

}

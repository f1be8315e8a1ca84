/*
 * Declares the callbacks an audit run reports to: one when a session starts, then info, warning
 * and error reports, each marked final or not.
 */
package app.audit;

import loader.ImageLoader2;

import session.AuditSession;

import org.htmlcleaner.audit.ErrorType;

public interface AuditListener {

    void onAuditStarted(AuditSession session, ImageLoader2 imageLoader);

    void onInfoReported(boolean isFinal, ImageLoader2 imageLoader,
        ErrorType errorType);

    void onWarningReported(boolean isFinal, ImageLoader2 imageLoader,
        ErrorType errorType);

    void onErrorReported(boolean isFinal, ImageLoader2 imageLoader,
        ErrorType errorType);
}

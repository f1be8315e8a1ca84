/*
 * Creates a RequestHandler configured by the given HandlerOptions.
 */
package app.bridge;

public interface HandlerFactory {

    RequestHandler createHandler(HandlerOptions options);

}

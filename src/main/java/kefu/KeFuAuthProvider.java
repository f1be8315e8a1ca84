package kefu;

/**
 * Supplies the authorization header of the customer-service requests; read on every call, so a
 * login change applies without registering again.
 */
public interface KeFuAuthProvider {

    String getAuthorization();

    String getAuthType();
}

/*
 * Single-method callback that receives a file path string.
 */
package app.prefetch3;

public interface StringCallback {

    void onResult( final String filePath);

}

/*
 * Declares a callback that receives exactly one string value.
 */
package app.callback7;

public  interface  OneStringCallback {
    void getOneString(String Str);
}

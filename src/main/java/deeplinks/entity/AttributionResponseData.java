/*
 * Response data that also carries a deep link URI.
 */
package deeplinks.entity;

import android.net.Uri;

public class AttributionResponseData extends ResponseData {
    public Uri deeplink;
}

/*
 * Holds one string that serves as both getName and toString, so a plain string can be passed
 * wherever a Named is expected.
 */
package app.http;

import androidx.annotation.NonNull;

import com.dortemex.android.lib.tt.http.annotation.HttpIgnore;

public class NamedValue implements Named {

    @HttpIgnore
    public final String value;

    public NamedValue(String value) {
        this.value = value;
    }

    @Override
    @NonNull
    public String getName() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        return value;
    }
}

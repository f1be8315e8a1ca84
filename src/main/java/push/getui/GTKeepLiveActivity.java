package push.getui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Keep-alive page registered with the Getui SDK next to GTKeepLiveService. It shows nothing and
 * closes as soon as it is created.
 */
public class GTKeepLiveActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

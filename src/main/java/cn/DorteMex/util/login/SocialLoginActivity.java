/*
 * Runs a third-party auth flow inside its own activity, keyed by an int type. newInstance stores
 * the type in the launching intent, and onCreate reads it back and, only for type 932, calls
 * QQAuthManager.startAuth with this activity. Results for that type then reach
 * QQAuthManager.handleResult through onActivityResult or onNewIntent; any other type starts
 * nothing and forwards nothing. isNew is set in onCreate and cleared on the first onResume.
 */
package cn.DorteMex.util.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.auth.QQAuthManager;

public class SocialLoginActivity extends Activity {
    private static final String TYPE = "share_activity_type";

    private int mType;
    private boolean isNew;

    public static Intent newInstance(Context context,int type) {

        Intent intent = new Intent(context, SocialLoginActivity.class);
        // An Application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is needed to
        // start the activity from it.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TYPE,type);
        return intent;
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (mType == 932) {
            QQAuthManager.handleResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        isNew = true;
        // A missing extra yields 0, which matches no branch, so the activity then does nothing.
        mType = getIntent().getIntExtra(TYPE, 0);
        if (mType == 932) {
            QQAuthManager.startAuth(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (mType == 932) {
            // onNewIntent receives only the intent, so 0 is passed for both the request code and
            // the result code.
            QQAuthManager.handleResult(0, 0, intent);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if (isNew) {
            isNew = false;
        }
    }



    public interface ActionCallback {
        void onComplete();
    }
}

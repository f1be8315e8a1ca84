package forum;

import android.content.Context;

import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import io.reactivex.schedulers.Schedulers;

/**
 * Ends the forum session on the forum server. The callers clear the locally stored forum
 * session themselves; the request is fire-and-forget and its reply is not read.
 */
public class ForumLogoutHelper {

    private final Context context;

    public ForumLogoutHelper(Context context) {
        this.context = context;
    }

    public void logout() {
        RetrofitManager.getInstance(4)
                .createService(BBSService.class)
                .logoutBBS()
                .subscribeOn(Schedulers.io())
                .subscribe(body -> body.close(), Throwable::printStackTrace);
    }
}

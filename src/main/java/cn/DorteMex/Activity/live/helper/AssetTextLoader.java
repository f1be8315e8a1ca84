/*
 * Reads a text file from the app's assets after a one-second delay and delivers it to an observer
 * on the Android main thread; the lazily built shared loader stores the application context the
 * read needs.
 */
package cn.DorteMex.Activity.live.helper;

import android.content.Context;

import cn.DorteMex.ui.TuHuApplication;
import cn.dortemex.baseutility.util.AssetUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import net.tsz.afinal.common.observable.BaseObserver;

public class AssetTextLoader {
    private static AssetTextLoader instance;
    private static Context appContext;

    public AssetTextLoader() {
        appContext = TuHuApplication.getInstance().getApplicationContext();
    }

    public static AssetTextLoader getInstance() {
        synchronized (AssetTextLoader.class) {
            synchronized (AssetTextLoader.class) {
                if (instance == null) {
                    instance = new AssetTextLoader();
                }
            }
            return instance;
        }
    }

    public void loadAssetText(BaseObserver<String> baseObserver, String fileName) {
        // The timer fires once after one second; the first observeOn runs the read on the io
        // scheduler, and the second delivers the text or any read error on the main thread.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .map(new Function<Long, String>() {
                    @Override
                    public String apply(Long aLong) throws Exception {
                        return AssetUtil.readText(fileName, appContext.getAssets());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);

    }
}

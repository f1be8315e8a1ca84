/*
 * Keeps an ordered list of React packages to register with React Native, starting from a fixed set
 * of packages. Callers can append more packages through chained addReactPackage calls and read the
 * live list with getPackages. A lazily built shared instance is available through getInstance, and
 * destroy drops it so that the next call builds a fresh list.
 */
package com.dortemex.rn.packages;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.shell.MainReactPackage;
import com.BV.LinearGradient.LinearGradientPackage;
import org.reactnative.maskedview.RNCMaskedViewPackage;
import com.dortemex.rn.packages.ReactNestedScrollView.ReactNestedScrollViewPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.dortemex.rn.packages.baidumap.baidumap.BaiduMapPackage;
import com.dortemex.rn.packages.blurview.BlurViewPackage;
import com.dortemex.rn.packages.keyboard.THKeyboardNativePackage;
import com.airbnb.android.react.lottie.LottiePackage;
import dk.madslee.imageCapInsets.RCTImageCapInsetPackage;
import com.dortemex.rn.packages.nestedscroll.NestedParentScrollViewPackage;
import com.github.amarcruz.rntextsize.RNTextSizePackage;
import com.dortemex.rn.packages.search.SearchBindScrollViewPackage;
import com.reactnativecommunity.slider.ReactSliderPackage;
import com.dortemex.rn.packages.video.react.ReactVideoPackage;

import java.util.ArrayList;

public class ReactPackageList {
    private final Application mApplication;
    private final MainPackageConfig mConfig;
    private ArrayList<ReactPackage> mPackageList;
    /**
     * Volatile so that the double-checked lock in getInstance never exposes a partly built
     * instance to another thread.
     */
    private static volatile ReactPackageList mInstance;

    public ReactPackageList(Application application) {
        this(application,null);
    }

    /**
     * Only the first call's application is used; later calls return the existing instance and
     * ignore their argument. The shared instance is built with a null config.
     */
    public static ReactPackageList getInstance(Application application){
        if(mInstance==null){
            synchronized (ReactPackageList.class){
                if(mInstance==null){
                    mInstance=new ReactPackageList(application);
                }
            }
        }
        return mInstance;
    }

    public ReactPackageList(Application application, MainPackageConfig config) {
        mApplication = application;
        mConfig = config;
        mPackageList =new ArrayList<>();
        // MainReactPackage goes first and receives the config, which is null when the one-argument
        // constructor is used; the other packages follow in this order.
        addReactPackage(new MainReactPackage(config))
                .addReactPackage(new LinearGradientPackage())
                .addReactPackage(new LottiePackage())
                .addReactPackage(new ReactNestedScrollViewPackage())
                .addReactPackage(new RNCMaskedViewPackage())
                .addReactPackage(new SearchBindScrollViewPackage())
                .addReactPackage(new RNTextSizePackage())
                .addReactPackage(new ReactVideoPackage())
                .addReactPackage(new NestedParentScrollViewPackage())
                .addReactPackage(new THKeyboardNativePackage())
                .addReactPackage(new BaiduMapPackage())
                .addReactPackage(new BlurViewPackage())
                .addReactPackage(new AsyncStoragePackage())
                .addReactPackage(new ReactSliderPackage())
                .addReactPackage(new RCTImageCapInsetPackage());
    }

    /**
     * Appends to the end without checking for duplicates and returns this object so that calls can
     * be chained.
     */
    public ReactPackageList addReactPackage(ReactPackage reactPackage){
        mPackageList.add(reactPackage);
        return this;
    }

    public void destroy(){
        // Only clears the shared reference. The old instance and its packages stay usable by any
        // code still holding them.
        mInstance=null;
    }

    public ArrayList<ReactPackage> getPackages() {
        // Returns the internal list itself, so any change the caller makes alters this object's
        // packages.
        return mPackageList;
    }
}

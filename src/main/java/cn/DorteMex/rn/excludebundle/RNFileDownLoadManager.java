/*
 * Chooses, on each call, between two download-and-unzip implementations for a React Native
 * package.
 */
package cn.DorteMex.rn.excludebundle;

import cn.DorteMex.util.SpUtil;

import com.dortemex.rn.model.PackageItemBean;

import app.zalnevik.DownloadCallback;

public class RNFileDownLoadManager {

    public static boolean downLoadAB = true;


    public static void downLoadAndUnzipFile(PackageItemBean packageItemBean, DownloadCallback callback){
        // The switch is reread from SpUtil on every call and overwrites the public field, so its
        // initial true never decides a download. A true setting routes to RNFileLoaderNew and
        // false to RNFileLoader.
        downLoadAB =  SpUtil.getBoolean("rnFileDownLoadSwitch");

        if(downLoadAB){
            RNFileLoaderNew.downLoadAndUnzipFile(packageItemBean,callback);
        }else {
            RNFileLoader.downLoadAndUnzipFile(packageItemBean,callback);
        }

    }

}

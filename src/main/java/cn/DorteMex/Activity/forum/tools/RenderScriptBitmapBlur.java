/*
 * Blurs a Bitmap in place with RenderScript's intrinsic blur, using one RenderScript context made
 * per instance. blur copies the bitmap into an input Allocation, blurs into a second Allocation of
 * the same type, copies the result back into the same bitmap and returns it. If any exception is
 * thrown, it calls LogUtil.b and returns src.
 */
package cn.DorteMex.Activity.forum.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import cn.DorteMex.util.LogUtil;

public class RenderScriptBitmapBlur {

    private RenderScript renderScript;

    public RenderScriptBitmapBlur(@NonNull Context context){
        this.renderScript = RenderScript.create(context);
    }

    public Bitmap blur(@IntRange(from = 1, to =  25) int bulrRadius,Bitmap src){
        try{
            Bitmap  bkg = src;
            bkg.setConfig(bkg.getConfig()!=null?bkg.getConfig():Bitmap.Config.ARGB_8888);
            Allocation overlayAlloc = Allocation.createFromBitmap(renderScript, bkg);
            Allocation out = Allocation.createTyped(renderScript, overlayAlloc.getType());
            ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            // ScriptIntrinsicBlur accepts radii above 0 up to 25, matching the IntRange
            // annotation; outside that setRadius throws and the catch returns src.
            intrinsicBlur.setRadius(bulrRadius);
            intrinsicBlur.setInput(overlayAlloc);
            intrinsicBlur.forEach(out);
            out.copyTo(bkg);
            intrinsicBlur.destroy();
            overlayAlloc.destroy();
            out.destroy();
            return bkg;
        }catch(Exception e){
            LogUtil.b("getBlurBitmap error");
            return src;
        }
    }
}

/*
 * Holds a single LottieComposition, which is null after the empty constructor and stays null until
 * setAdInfoComposition stores one.
 */
package cn.DorteMex.domain.popup;

import com.airbnb.lottie.LottieComposition;

import java.io.Serializable;

public class AdLottieCachedData implements Serializable {


    private LottieComposition adInfoComposition;

    public AdLottieCachedData() {

    }

    public LottieComposition getAdInfoComposition() {
        return adInfoComposition;
    }

    public void setAdInfoComposition(LottieComposition adInfoComposition) {
        this.adInfoComposition = adInfoComposition;
    }
}

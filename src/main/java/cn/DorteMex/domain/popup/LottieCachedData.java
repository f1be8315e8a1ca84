/*
 * Groups three LottieComposition slots, for the popup info, the action and the action front. Each
 * is null after the empty constructor. The setters and getters only store and return references,
 * so a slot that has not been set yet reads back as null.
 */
package cn.DorteMex.domain.popup;

import com.airbnb.lottie.LottieComposition;

import java.io.Serializable;

public class LottieCachedData implements Serializable {


    private LottieComposition  popupActionComposition;

    private LottieComposition  popupInfoComposition;

    public LottieCachedData() {

    }

    public LottieComposition getPopupActionComposition() {
        return popupActionComposition;
    }

    public LottieComposition getPopupInfoComposition() {
        return popupInfoComposition;
    }

    public void setPopupActionComposition(LottieComposition popupActionComposition) {
        this.popupActionComposition = popupActionComposition;
    }

    public void setPopupInfoComposition(LottieComposition popupInfoComposition) {
        this.popupInfoComposition = popupInfoComposition;
    }

    private LottieComposition popupActionFrontComposition;

    public LottieComposition getPopupActionFrontComposition() {
        return popupActionFrontComposition;
    }

    public void setPopupActionFrontComposition(LottieComposition popupActionFrontComposition) {
        this.popupActionFrontComposition = popupActionFrontComposition;
    }
}

package cn.DorteMex.ui;

/**
 * Process-wide flags of the home car header (like AppGlobals / HomeState): whether the car
 * image animation may still play, and the energy type of the shown car (3 = electric, which the
 * title view draws in the EV blue). The home cells read them; the tree gives no other writer.
 */
public class CarAnimFlags {

    /**
     * True until the car animation has been played once; HomeCmsEvCarImgCell clears it before
     * playing.
     */
    public static boolean showCarAnim = true;

    /**
     * Energy type of the current car; 0 when not known.
     */
    public static int carEnergyType;

    private CarAnimFlags() {
    }
}

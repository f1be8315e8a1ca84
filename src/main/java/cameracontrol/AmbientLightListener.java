package cameracontrol;

/**
 * Told by the light sensor to turn the front light (torch) on in the dark and off in bright light.
 */
public interface AmbientLightListener {
    void setFrontLight(boolean on);
}

/*
 * Copies the position, size, duration and blending flags of one WebpFrame into final fields,
 * together with the frame's index, so they can be read without going back to the frame object.
 */
package webp.glide;

import com.bumptech.glide.integration.webp.WebpFrame;

public class FrameInfo {

  public final int frameNumber;
  public final int xOffset;
  public final int yOffset;
  public final int width;
  public final int height;
  public final int durationMs;

  public final boolean blendPreviousFrame;
  public final boolean disposeBackgroundColor;

  public FrameInfo(int frameNumber, WebpFrame frame) {
    this.frameNumber = frameNumber;
    this.xOffset = frame.getXOffest();
    this.yOffset = frame.getYOffest();
    this.width = frame.getWidth();
    this.height = frame.getHeight();
    this.durationMs = frame.getDurationMs();

    this.blendPreviousFrame = frame.isBlendWithPreviousFrame();
    this.disposeBackgroundColor = frame.shouldDisposeToBackgroundColor();
  }

  @Override
  public String toString() {
    // Lists every field on one line, with durationMs printed under the key duration.
    return "frameNumber=" + frameNumber + ", xOffset=" + xOffset + ", yOffset=" + yOffset + ", width=" + width
        + ", height=" + height + ", duration=" + durationMs + ", blendPreviousFrame=" + blendPreviousFrame
        + ", disposeBackgroundColor=" + disposeBackgroundColor;
  }
}

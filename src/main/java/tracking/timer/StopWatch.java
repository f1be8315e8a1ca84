/*
 * Times one interval with System.nanoTime between start and stop, and reports it as a double in
 * milliseconds or microseconds.
 */
package tracking.timer;

import java.util.concurrent.TimeUnit;

public class StopWatch {

  /**
   * 用毫秒作为单位
   */
  public static int MODE_MICROS = 1;

  private long startTime;
  private long endTime;
  private long elapsed;

  private void reset() {
	this.startTime = 0;
	this.endTime = 0;
	this.elapsed = 0;
  }

  /**
   * Mode 1 returns milliseconds; any other value returns microseconds.
   */
  public double getElapsed(int mode) {
	if (mode == 1) {
	  return getElapsedMillis();
	} else {
	  return getElapsedMicros();
	}
  }

  /**
   * Nanoseconds divided by 1000: 2,500,000 ns gives 2500.0.
   */
  public double getElapsedMicros() {
	double d = 0;
	// Returns 0 until stop follows a start.
	if (elapsed != 0) {
	  d = (endTime - startTime) / 1000D;
	}

	return d;
  }

  public double getElapsedMillis() {
	double d = 0;
	if (elapsed != 0) {
	  // Cuts down to whole microseconds first: 2,500,700 ns becomes 2500 µs, then 2.5 ms.
	  d = TimeUnit.NANOSECONDS.toMicros(endTime - startTime) / 1000D;
	}

	return d;
  }

  public void start() {
	reset();
	startTime = System.nanoTime();
  }

  public void stop() {
	// A stop without a start resets all fields instead of recording anything.
	if (startTime != 0) {
	  endTime = System.nanoTime();
	  elapsed = endTime - startTime;
	} else {
	  reset();
	}
  }
}

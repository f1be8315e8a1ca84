package com.vivo.push;

/**
 * Stand-in for vivo push SDK's IPushActionListener: no push service here: registration never succeeds and no message arrives.
 */
public interface IPushActionListener {
    void onStateChanged(int state);
}

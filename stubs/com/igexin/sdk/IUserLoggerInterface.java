package com.igexin.sdk;

/**
 * Stand-in for Getui push SDK's IUserLoggerInterface: no push service here: registration never succeeds and no message arrives.
 */
public interface IUserLoggerInterface {
    void log(String message);
}

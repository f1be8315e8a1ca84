package com.android.tuhukefu.bean;

import java.io.Serializable;

/**
 * "Not useful" feedback options parsed from a command message's properties and kept on the
 * message; no field of it is read by the client code.
 */
public class UnusefulReason implements Serializable {
}

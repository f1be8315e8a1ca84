package com.android.tuhukefu.bean;

import java.io.Serializable;

/**
 * Shortcut menu of the chat page, answered by the shortcut-menu request; no field of it is read by
 * the client code.
 */
public class ShortcutMenuBean implements Serializable {
}

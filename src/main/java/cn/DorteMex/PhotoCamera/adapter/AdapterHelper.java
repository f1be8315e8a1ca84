/*
 * Declares an empty final class with no members in the adapter package.
 */
package cn.DorteMex.PhotoCamera.adapter;

public final class AdapterHelper {}

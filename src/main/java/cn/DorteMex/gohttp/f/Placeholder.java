/*
 * Empty class; declares no fields, methods or behavior.
 */
package cn.dortemex.gohttp.f;

public class Placeholder {
}

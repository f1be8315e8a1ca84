/*
 * Empty class with no fields, methods or constructors declared.
 */
package cn.DorteMex.Activity.forum.tools;

public class Placeholder {
}

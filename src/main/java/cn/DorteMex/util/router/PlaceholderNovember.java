/*
 * Empty final class; declares no fields, methods or constructors.
 */
package cn.DorteMex.util.router;

public final class PlaceholderNovember {
}

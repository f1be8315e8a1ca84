package cn.DorteMex.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks classes and methods (event-bus subscribers and the like) that obfuscation must keep by
 * name; read by the keep rules from the class files, not at run time.
 */
@Retention(RetentionPolicy.CLASS)
public @interface KeepNotProguard {
}

/*
 * Holds one process-wide set of settings: an int style, a text label and a flag for the bot check.
 * Any code that reaches getInstance reads and writes the same values, and nothing resets them
 * except the setters. The fields are not volatile, so writes from one thread are not guaranteed to
 * be seen by another.
 */
package cn.DorteMex.Activity.login.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OneLoginHolder {

    /**
     * Volatile, so that the double-checked lock in getInstance never hands out a reference to a
     * half-built object.
     */
    private static volatile OneLoginHolder instance;

    /**
     * Starts at 2, and setStyle accepts any int without checking it.
     */
    private @OneLoginStyle
    int style = 2;

    private String text = "注册";

    private boolean senseBotEnabled = false;

    private OneLoginHolder() {
    }

    public static OneLoginHolder getInstance() {
        // The first check avoids taking the lock once the instance exists. The second check, under
        // the lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (OneLoginHolder.class) {
                if (instance == null) {
                    instance = new OneLoginHolder();
                }
            }
        }
        return instance;
    }

    public int getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public boolean isSenseBotEnabled() {
        return senseBotEnabled;
    }

    public void setSenseBotEnabled(boolean senseBotEnabled) {
        this.senseBotEnabled = senseBotEnabled;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Has SOURCE retention and no members, so it only marks the style field and leaves nothing at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OneLoginStyle {
    }
}

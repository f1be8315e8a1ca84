/*
 * Markwon plugin that carries one movement method, possibly null, and installs it on each TextView
 * just before Markwon sets rendered markdown on it. The factories only choose that method:
 * createLegacy and createDefault both use the shared LinkMovementMethod instance, createWith takes
 * the caller's, and createNone passes null, so the view's movement method is cleared.
 */
package app.links;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.MarkwonPlugin;

public class LinkMovementPlugin extends io.noties.markwon.AbstractMarkwonPlugin {
    @Nullable
    public final MovementMethod movementMethod;

    public LinkMovementPlugin(@Nullable MovementMethod movementMethod) {
        this.movementMethod = movementMethod;
    }

    @Deprecated
    @NonNull
    public static LinkMovementPlugin createLegacy() {
        return new LinkMovementPlugin(LinkMovementMethod.getInstance());
    }

    @NonNull
    public static LinkMovementPlugin createWith(@NonNull MovementMethod movementMethod) {
        return new LinkMovementPlugin(movementMethod);
    }

    @NonNull
    public static LinkMovementPlugin createDefault() {
        return new LinkMovementPlugin(LinkMovementMethod.getInstance());
    }

    @NonNull
    public static LinkMovementPlugin createNone() {
        return new LinkMovementPlugin(null);
    }

    @Override
    public void configure(@NonNull MarkwonPlugin.Registry builder) {
        // Requires CorePlugin and flags on it that the movement method is handled explicitly,
        // which is done in beforeSetText here.
        builder.require(io.noties.markwon.core.CorePlugin.class).hasExplicitMovementMethod(true);
    }

    @Override
    public void beforeSetText(@NonNull TextView textView, @NonNull Spanned markdown) {
        final MovementMethod target = movementMethod;
        // This is a reference comparison, so the setter runs only when the view holds a different
        // instance.
        if (textView.getMovementMethod() != target) {
            textView.setMovementMethod(target);
        }
    }
}

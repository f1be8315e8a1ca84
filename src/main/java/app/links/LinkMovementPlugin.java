package app.links;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d10.i_2;

/**
 * Plugin that holds the movement method to install on each TextView it renders into. A null method
 * means links get no movement handling.
 */
public class LinkMovementPlugin extends d10.a_2 {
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
        // Null is applied as is, so rendering clears any movement method already on the TextView.
        return new LinkMovementPlugin(null);
    }

    @Override
    public void h(@NonNull i_2.b_2 builder) {
        builder.a(io.noties.markwon.core.a_2.class).x(true);
    }

    @Override
    public void i(@NonNull TextView textView, @NonNull Spanned markdown) {
        final MovementMethod target = movementMethod;
        // Only reassign when it differs. setMovementMethod also resets the view's focusable and
        // clickable settings, so repeated renders would undo changes made after the first one.
        if (textView.getMovementMethod() != target) {
            textView.setMovementMethod(target);
        }
    }
}

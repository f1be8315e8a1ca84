/*
 * Shows text as a run of one repeated mask character, the first character of the constructor
 * string, with one mask per real character. getTransformation wraps the source in a read-only
 * view, and slices of that view are wrapped again so they stay masked.
 */
package cn.DorteMex.Activity.JaldaTia.widget;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MaskPasswordTransformationMethod extends PasswordTransformationMethod {

    String password;

    public MaskPasswordTransformationMethod(String password){
        this.password=password;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(source);
    }

    private class MaskedCharSequence implements CharSequence {
        private CharSequence source;

        public MaskedCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public char charAt(int index) {
            // The index is ignored, so source "abc" with mask string "*" shows "***"; the mask
            // string must be non-empty or this throws.
            return password.charAt(0);
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // subSequence stays masked, like charAt.
            return new MaskedCharSequence(source.subSequence(start, end));
        }
    }
}

package com.android.tuhukefu.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The text emoticons ("[):]", "[:D]", …) that chat text turns into images: each EmojiconBean pairs
 * an emoticon text with the drawable (codePoint) that EmojiSpanHelper draws for it.
 * The emoticon drawables are not among the app's resources, so the list is empty for now and chat
 * text keeps its emoticon codes as typed; add a bean here for each drawable that gets added.
 */
public final class EmojiconRepository {

    private static final List<EmojiconBean> EMOJIS = new ArrayList<>();

    private EmojiconRepository() {
    }

    public static List<EmojiconBean> getEmojis() {
        return Collections.unmodifiableList(EMOJIS);
    }
}

package com.hyphenate.easeui.widget.presenter;

/**
 * Stand-in for EaseUI / Hyphenate chat (old EaseUI 3.x API, missing from the served ease-im-kit 3.9.2)'s EaseChatRowPresenter: no IM chat UI here: the widgets lay out nothing but their own empty views and hold no messages. Only used as a type (the project returns null).
 */
public class EaseChatRowPresenter {

}

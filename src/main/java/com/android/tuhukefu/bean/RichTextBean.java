package com.android.tuhukefu.bean;

/**
 * One markdown-style link found in a message text: the whole match, the link markup, the text to
 * click, the link target and the text shown in place of the match.
 */
public class RichTextBean {
    public String originText;
    public String rulesText;
    public String clickText;
    public String link;
    public String showText;
}

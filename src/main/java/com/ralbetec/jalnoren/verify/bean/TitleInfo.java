/*
 * Immutable value built by the question repository. The four texts are CharSequence so that styled
 * spans survive, and any of them may be null, since the constructor stores whatever it is given.
 */
package com.ralbetec.jalnoren.verify.bean;

/**
 * The texts of a gate's title: the full title, a short one for narrow screens, the question text
 * and a smaller sub text.
 */
public class TitleInfo {
    private final CharSequence title;
    private final CharSequence shortTitle;
    private final CharSequence text;
    private final CharSequence subText;

    public TitleInfo(CharSequence title, CharSequence shortTitle, CharSequence text, CharSequence subText) {
        this.title = title;
        this.shortTitle = shortTitle;
        this.text = text;
        this.subText = subText;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getShortTitle() {
        return shortTitle;
    }

    public CharSequence getText() {
        return text;
    }

    public CharSequence getSubText() {
        return subText;
    }
}

/*
 * Collects appended text in one SpannableStringBuilder, lets ranges of the text gathered so far
 * carry a ClickableSpan, and on build sets the result into the TextView. Span positions index the
 * text already appended, so append first and then mark ranges.
 */
package com.ralbetec.jalnoren.autolayout.extensions.spannablestring;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Builds styled text for a TextView: append text, then mark ranges of it as clickable.
 */
public class BBSpannableStringHelp {
    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    private BBSpannableStringHelp(TextView textView) {
        this.textView = textView;
    }

    public static BBSpannableStringHelp create(TextView textView) {
        return new BBSpannableStringHelp(textView);
    }

    public BBSpannableStringHelp append(CharSequence text) {
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    /**
     * Makes the characters from start (inclusive) to end (exclusive) clickable, in the colour
     * resource given (0 keeps the text colour), underlined or not.
     */
    public BBSpannableStringHelp setClickSpan(final View.OnClickListener listener, final boolean underline,
                                              final int colorRes, int start, int end) {
        // Both ends are clamped to the current text. With 10 characters, start -2 and end 15 give
        // 0 to 10, and start 8 with end 3 gives the empty range 8 to 8.
        int from = Math.max(0, Math.min(start, builder.length()));
        int to = Math.max(from, Math.min(end, builder.length()));
        // A colorRes of 0 skips the resource lookup; the stored 0 then tells updateDrawState to
        // leave the paint colour as it is.
        final int color = colorRes == 0 ? 0 : ContextCompat.getColor(textView.getContext(), colorRes);
        // The exclusive-exclusive flag means text later inserted at either edge of the range does
        // not become clickable.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                if (color != 0) {
                    ds.setColor(color);
                }
                ds.setUnderlineText(underline);
            }
        }, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Puts the text into the view; with clickable, taps on the clickable ranges are handled.
     */
    public SpannableStringBuilder build(boolean clickable) {
        textView.setText(builder);
        if (clickable) {
            // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans. A
            // highlight colour of 0 keeps the tapped range from being tinted.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(0);
        }
        return builder;
    }
}

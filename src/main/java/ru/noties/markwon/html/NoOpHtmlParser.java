/*
 * A parser that keeps nothing: processFragment ignores its input, and each flush method calls the
 * action once with an empty list, so the caller's callback still runs but receives no tags.
 */
package ru.noties.markwon.html;

import androidx.annotation.NonNull;

import java.util.Collections;

class NoOpHtmlParser extends MarkwonHtmlParser {

    @Override
    public <T extends Appendable & CharSequence> void processFragment(
            @NonNull T out,
            @NonNull String fragment
    ) {

    }

    @Override
    public void flushInlineTags(int sourceIndex, @NonNull FlushAction<HtmlTag.Inline> action) {
        action.apply(Collections.<HtmlTag.Inline>emptyList());
    }

    @Override
    public void flushBlockTags(int sourceIndex, @NonNull FlushAction<HtmlTag.Block> action) {
        action.apply(Collections.<HtmlTag.Block>emptyList());
    }

    @Override
    public void reset() {

    }
}

/*
 * Renders no tags: render only resets the parser, and tagHandler returns null for every name.
 */
package ru.noties.markwon.html;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.noties.markwon.MarkwonVisitor;

class NoOpHtmlRenderer extends MarkwonHtmlRenderer {

    @Override
    public void render(@NonNull MarkwonVisitor visitor, @NonNull MarkwonHtmlParser htmlParser) {
        htmlParser.reset();
    }

    @Nullable
    @Override
    public TagHandler tagHandler(@NonNull String tag) {
        return null;
    }
}

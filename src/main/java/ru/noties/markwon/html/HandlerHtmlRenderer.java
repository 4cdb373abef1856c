/*
 * Renders the HTML tags collected by a MarkwonHtmlParser by handing each closed tag to the
 * TagHandler registered for its name. render flushes inline tags first and block tags second, both
 * from the same start index. It then resets the parser, so the next call begins with no pending
 * tags. The nested builder collects handlers in a mutable map. It produces this renderer, or a
 * NoOpHtmlRenderer when no handler was registered.
 */
package ru.noties.markwon.html;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.noties.markwon.MarkwonVisitor;

class HandlerHtmlRenderer extends MarkwonHtmlRenderer {

    private final boolean allowNonClosed;
    private final Map<String, TagHandler> handlers;

    HandlerHtmlRenderer(boolean allowNonClosed, @NonNull Map<String, TagHandler> handlers) {
        this.allowNonClosed = allowNonClosed;
        this.handlers = handlers;
    }

    @Override
    public void render(
            @NonNull final MarkwonVisitor visitor,
            @NonNull MarkwonHtmlParser htmlParser
    ) {

        // When non-closed tags are not allowed, -1 is passed to both flushes. Otherwise the
        // visitor's current output length is passed, so the parser receives the position of the
        // output at render time.
        final int from;
        if (!allowNonClosed) {
            from = -1;
        } else {
            from = visitor.length();
        }

        // obtained inline tags, process them
        htmlParser.flushInlineTags(from, new MarkwonHtmlParser.FlushAction<HtmlTag.Inline>() {
            @Override
            public void apply(@NonNull List<HtmlTag.Inline> tags) {
                for (HtmlTag tag : tags) {
                    // Unclosed inline tags are dropped even when allowNonClosed is true; the flag
                    // only changes the index handed to the parser.
                    if (!tag.isClosed()) {
                        // non-closed tags are skipped

                    } else {

                        // obtain handler for the tag and apply it
                        final TagHandler handler = tagHandler(tag.name());
                        if (handler != null) {
                            handler.handle(visitor, HandlerHtmlRenderer.this, tag);
                        }
                    }
                }
            }
        });

        htmlParser.flushBlockTags(from, new MarkwonHtmlParser.FlushAction<HtmlTag.Block>() {
            @Override
            public void apply(@NonNull List<HtmlTag.Block> tags) {
                // A closed block with a handler is handled as a whole, and its children are not
                // visited here. A closed block without a handler has its children fed back into
                // this same apply, so handled tags nested inside unhandled ones are still reached.
                for (HtmlTag.Block tag : tags) {

                    if (tag.isClosed()) {
                        final TagHandler handler = tagHandler(tag.name());
                        if (handler != null) {
                            handler.handle(visitor, HandlerHtmlRenderer.this, tag);
                        } else {
                            // process children as we are not rendering this block-level tag
                            apply(tag.children());
                        }
                    } else {
                        // non-closed tags are skipped
                    }
                }
            }
        });

        // reset parser
        htmlParser.reset();
    }

    @Nullable
    @Override
    public TagHandler tagHandler(@NonNull String tag) {
        // Lookup is an exact key match on the tag name; an unregistered name yields null, and the
        // tag is then skipped (inline) or only its children are processed (block).
        return handlers.get(tag);
    }

    static class HandlerRendererBuilder implements MarkwonHtmlRenderer.Builder {

        private final Map<String, TagHandler> handlers;
        private boolean allowNonClosed;

        HandlerRendererBuilder() {
            this.handlers = new HashMap<>(2);
        }

        @NonNull
        @Override
        public MarkwonHtmlRenderer.Builder allowNonClosedTags(boolean allowNonClosed) {
            this.allowNonClosed = allowNonClosed;
            return this;
        }

        @NonNull
        @Override
        public MarkwonHtmlRenderer build() {

            final MarkwonHtmlRenderer renderer;
            // The unmodifiable map is a read-only view over the builder's map, not a copy.
            if (handlers.size() > 0) {
                renderer = new HandlerHtmlRenderer(
                        allowNonClosed,
                        Collections.unmodifiableMap(handlers)
                );
            } else {
                renderer = new NoOpHtmlRenderer();
            }

            return renderer;
        }

        @Nullable
        @Override
        public TagHandler getHandler(@NonNull String tag) {
            return handlers.get(tag);
        }

        @NonNull
        @Override
        public MarkwonHtmlRenderer.Builder setHandler(@NonNull String tag, @Nullable TagHandler handler) {
            // A null handler removes the tag's mapping; a non-null one replaces any handler
            // already set for that tag.
            if (handler == null) {
                handlers.remove(tag);
            } else {
                handlers.put(tag, handler);
            }
            return this;
        }

        @NonNull
        @Override
        public MarkwonHtmlRenderer.Builder setHandler(@NonNull Collection<String> tags, @Nullable TagHandler handler) {
            // Applies the same remove-or-replace rule to each name in turn, so one handler
            // instance can serve several tags.
            if (handler == null) {
                for (String tag : tags) {
                    handlers.remove(tag);
                }
            } else {
                for (String tag : tags) {
                    handlers.put(tag, handler);
                }
            }
            return this;
        }
    }
}

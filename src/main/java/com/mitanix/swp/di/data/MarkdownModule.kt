/*
 * Provides one shared Markwon renderer built from the Android context, with a plugin that adjusts
 * heading sizes and spacing and leaves the HTML renderer as it is.
 */
package com.mitanix.swp.di.data

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

import ru.noties.markwon.AbstractMarkwonPlugin
import ru.noties.markwon.Markwon
import ru.noties.markwon.core.MarkwonTheme
import ru.noties.markwon.html.MarkwonHtmlRenderer

val markdownModule = module {
    single {
        Markwon.builder(androidContext())
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    // There is one multiplier per heading level from 1 to 6, so only level-one
                    // headings are enlarged, by about 15%. A break height of 0 draws no separator
                    // under headings.
                    builder.headingTextSizeMultipliers(floatArrayOf(1.1538f, 1f, 1f, 1f, 1f, 1f))
                        .headingBreakHeight(0)
                }

                // The empty override adds nothing to the HTML renderer builder.
                override fun configureHtmlRenderer(builder: MarkwonHtmlRenderer.Builder) {
                    // do nothing
                }
            })
            .build()
    }
}

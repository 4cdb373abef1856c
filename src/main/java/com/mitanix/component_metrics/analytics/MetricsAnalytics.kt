/*
 * Holds constant string keys for metrics analytics: one event, context, screen and action name,
 * grouped into nested objects.
 */
package com.mitanix.component_metrics.analytics

object MetricsAnalytics {

    object Event {
        const val METRICS_CONTENT = "ContentMetrics"
    }

    object Context {
        const val CONTEXT_METRICS = "metrics"
    }

    object Screen {
        const val SCREEN_METRICS = "Metrics"
    }

    object Action {
        const val ACTION_OPEN_WEB = "OpenOnWeb"
    }
}

/*
 * Two constants: SINGLE has ordinal 0 and MULTIPLE has ordinal 1, and neither carries any data.
 */
package com.mitanix.component_poll.domain.entity

/**
 * How many answers a poll takes, read from the poll's "options" case-insensitively: one answer
 * (SINGLE, the fallback) or several (MULTIPLE).
 */
enum class PollAnswerType {
    SINGLE,
    MULTIPLE
}

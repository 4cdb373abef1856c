/*
 * Sorts pairs by their Widget's order, highest first. With orders 1 and 3, compare(1, 3) is
 * positive, so 3 sorts ahead of 1.
 */
package com.mitanix.feature_dashboard.data.repository

import com.mitanix.feature_dashboard.domain.entity.Widget

class WidgetOrderDescendingComparator<T> : Comparator<Pair<Widget, *>> {
    override fun compare(a: Pair<Widget, *>, b: Pair<Widget, *>): Int = compareValues(b.first.order, a.first.order)
}

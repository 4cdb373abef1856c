package com.mitanix.feature_dashboard.ui.viewholder

import com.mitanix.feature_dashboard.domain.entity.WidgetContent

/**
 * The access card widget's content (the list of card types the pager shows), as the card pager
 * holders name it.
 */
typealias AccessCard = WidgetContent.AccessItem

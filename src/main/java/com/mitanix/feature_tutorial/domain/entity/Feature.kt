/*
 * Pairs a string resource id for a feature's name with its type.
 */
package com.mitanix.feature_tutorial.domain.entity

import androidx.annotation.StringRes

data class Feature(@StringRes val featureNameResId: Int, val featureType: FeatureType)

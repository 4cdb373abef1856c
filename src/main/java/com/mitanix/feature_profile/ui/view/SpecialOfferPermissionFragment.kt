/*
 * Binds special_offer_permission_fragment to SpecialOfferPermissionViewModel and takes all its
 * behaviour from BaseSwpFragment. The fragment itself only supplies the analytics screen name.
 */
package com.mitanix.feature_profile.ui.view

import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.databinding.SpecialOfferPermissionFragmentBinding
import com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel

class SpecialOfferPermissionFragment : BaseSwpFragment<SpecialOfferPermissionFragmentBinding, SpecialOfferPermissionViewModel>(
    SpecialOfferPermissionViewModel::class,
    R.layout.special_offer_permission_fragment
) {
    /* -------------------------------------------------------------------------------------------*
     | ANALYTICS
     * -------------------------------------------------------------------------------------------*/
    override val analyticsScreenName: String? get() = screenName
    /**
     * Returned by analyticsScreenName; it starts as null.
     */
    private var screenName: String? = null
}

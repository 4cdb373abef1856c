/*
 * Hosts the access card view and routes its two click callbacks: one opens the generated-card
 * dialog and the other the issue-card dialog. The custom view is torn down explicitly when the
 * fragment's view is destroyed.
 */
package com.mitanix.component_access.ui.view

import android.os.Bundle
import android.view.View

import com.mitanix.base.ui.view.BaseFragment
import com.mitanix.component_access.R
import com.mitanix.component_access.databinding.AccessCardFragmentBinding
import com.mitanix.component_access.ui.viewmodel.AccessCardViewModel

class AccessCardFragment :
    BaseFragment<AccessCardFragmentBinding, AccessCardViewModel>(
        AccessCardViewModel::class,
        R.layout.access_card_fragment
    ) {

    override fun onDestroyView() {
        binding.accessCardView.destroyView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dialogs go on the child fragment manager, so they belong to this fragment and are
        // removed along with it.
        binding.accessCardView.onGeneratedCardClicked = {
            AccessCardDialogFragment.showDialogFragment(childFragmentManager)
        }

        binding.accessCardView.onIssueCardClicked = {
            IssueCardDialogFragment.showDialogFragment(childFragmentManager)
        }
    }
}

/*
 * Builds an about screen that shows the app version with its build date and the developer's name
 * and logo. It also offers a website link, a feedback email, the third-party license list and a
 * font license dialog. The base class supplies binding and viewModel. onViewCreated first fills
 * the version text, then attaches click handlers, then subscribes to view model data. The
 * developer name arrives through an observer tied to viewLifecycleOwner, so the content text can
 * be set after the view first appears.
 */
package com.mitanix.feature_about.ui.view

import android.animation.LayoutTransition
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.device.extension.getFormattedDate
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.view.fragment.BaseSwpToolbarFragment
import com.mitanix.baseapp.ui.view.view.createDialog
import com.mitanix.feature_about.R
import com.mitanix.feature_about.databinding.AboutAppFragmentBinding
import com.mitanix.feature_about.ui.viewmodel.AboutAppViewModel

import org.jetbrains.anko.browse

/**
 * The view model type and layout id are handed to the base class, which is where binding and
 * viewModel come from.
 */
class AboutAppFragment : BaseSwpToolbarFragment<AboutAppFragmentBinding, AboutAppViewModel>(
    classType = AboutAppViewModel::class,
    layoutId = R.layout.about_app_fragment
) {
    override val analyticsScreenName: String = "About_App"
    override val toolbarTitleResId: Int = R.string.about_app_label_about

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before any view exists, so it cannot touch binding.
        setupTransitionAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupVersionInfo()
        setupListeners()
        setupObservers()
    }

    /**
     * The two license cards are found through the root view rather than binding, and both ids must
     * resolve to MaterialCardView in the inflated layout.
     */
    private fun setupListeners() {
        binding.imgDralaniaLogo.setOnClickListener { openWebsite(it) }
        binding.btnSendFeedback.setOnClickListener { sendFeedbackEmail(it) }
        (view?.findViewById<View>(R.id.txtLibrariesLicences) as MaterialCardView)
            .setOnClickListener { openThirdPartyLicenses(it) }
        (view?.findViewById<View>(R.id.txtFontLicence) as MaterialCardView)
            .setOnClickListener { showFontLicence(it) }
    }

    private fun openWebsite(view: View) {
        binding.imgDralaniaLogo.context.browse(BuildingConfig.dralaniaWebUrl)
    }

    private fun sendFeedbackEmail(view: View) {
        // The analytics event is recorded before the email intent is built.
        viewModel.sendAnalytics("FeedbackTap")
        requireActivity().runOnUiThread {
            // The subject fills its format placeholder with the building name, and the intent is
            // launched on the UI thread.
            binding.btnSendFeedback.context.sendEmailIntent(
                getString(R.string.about_app_feedback_mail),
                getString(
                    R.string.access_card_detail_report_issue_mail_subject,
                    BuildingConfig.buildingName
                )
            )
        }
    }

    private fun openThirdPartyLicenses(view: View) {
        // The title is set statically, so it must come before startActivity for the launched
        // activity to show it.
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.about_app_action_thirdPartyLicenses))
        startActivity(Intent(requireContext(), OssLicensesMenuActivity::class.java))
    }

    private fun showFontLicence(view: View) {
        // The whole raw license file is read and decoded as UTF-8 on every tap.
        val inputStream = resources.openRawResource(R.raw.font_licence_lato)
        val fontLicenseText = inputStream.readBytes().toString(Charsets.UTF_8)
        // If the fragment is detached, activity is null and the safe calls show no dialog.
        activity?.createDialog(
            title = context?.getString(R.string.about_app_action_fontLicense),
            message = fontLicenseText,
            cancelable = true,
            positiveButton = Triple(getString(R.string.global_action_ok), R.drawable.ic_done) { dialog ->
                dialog?.dismiss()
            }
        )?.show()
    }

    private fun setupObservers() {
        viewModel.run {
            developerName.observe(viewLifecycleOwner) {
                setContentText(it)
            }
            // The logo is loaded once during setup and is not reloaded by the name observer.
            binding.imgDeveloperLogo.loadImage(
                thumbnailPattern = developerImageUrl,
                placeholder = ImagePlaceholderType.OTHER to binding.imgPhotoPlaceholder
            )
        }
    }

    /**
     * A null name is passed straight into the format string.
     */
    private fun setContentText(developerName: String?) {
        binding.txtContent.text = getString(R.string.about_app_label_content, developerName)
    }

    private fun setupVersionInfo() {
        // CHANGING animates size changes of children, such as txtContent growing when the
        // developer name arrives.
        binding.contentLayout.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }
        // The version name and the formatted build date fill the two arguments of the version
        // string.
        binding.txtVersion.text = getString(
            R.string.about_app_label_version,
            BuildingConfig.appVersionName,
            BuildingConfig.appBuildDate.getFormattedDate()
        )
    }
}

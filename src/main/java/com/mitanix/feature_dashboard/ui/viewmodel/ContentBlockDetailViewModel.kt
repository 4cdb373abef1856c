/*
 * Backs the detail screen for one content block. It reads the block id and dashboard type from the
 * arguments and injects a repository built for that pair. Every exposed value is mapped from the
 * repository's entity: images, the rendered body, and visibility flags for call, web, Facebook and
 * email. Each of these recomputes when the entity changes. Resuming the screen asks the repository
 * to auto-refresh, and analytics calls are tagged with the block id.
 */
package com.mitanix.feature_dashboard.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.feature_dashboard.data.repository.ContentBlockRepository
import com.mitanix.feature_dashboard.domain.entity.ContentBlock
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ContentBlockDetailViewModel(override val arguments: Bundle?) : BaseSwpFragmentViewModel() {
  private val analyticsName = "ContentContentBlock"

  /**
   * A missing key gives the Bundle default of 0, and null arguments also give 0.
   */
  private var contentBlockId = arguments?.getLong("contentBlockId") ?: 0L

  /**
   * Falls back to MAINBOARD when the value is absent or not a DashboardType.
   */
  private val dashboardType = arguments?.getSerializable("dashboardType") as? DashboardType
    ?: DashboardType.MAINBOARD

  /**
   * The lazy injection first runs when fetching is initialised below. That is why the id and type
   * must be declared above it.
   */
  private val contentBlockRepository: ContentBlockRepository by inject {
    parametersOf(
      dashboardType,
      contentBlockId
    )
  }
  val fetching = contentBlockRepository.fetching
  val contentBlock: LiveData<ContentBlock?> = contentBlockRepository.entity

  val images = contentBlock.map(this::extractPhotos)
  val contentBlockDetailContent = contentBlock.map(this::renderBody)

  val callVisible: LiveData<Boolean> = contentBlock.map(this::hasPhoneNumber)
  val webVisible: LiveData<Boolean> = contentBlock.map(this::hasWebsite)
  val facebookVisible: LiveData<Boolean> = contentBlock.map(this::hasFacebook)
  val emailVisible: LiveData<Boolean> = contentBlock.map(this::hasEmail)

  override val analyticsEventName: String get() = analyticsName

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
    contentBlockRepository.autoRefresh()
  }

  /**
   * Null and whitespace-only values both count as absent, so " " hides the action.
   */
  private fun hasPhoneNumber(contentBlock: ContentBlock?): Boolean =
    !contentBlock?.phoneNumber.isNullOrBlank()

  private fun hasFacebook(contentBlock: ContentBlock?): Boolean =
    !contentBlock?.facebook.isNullOrBlank()

  private fun hasWebsite(contentBlock: ContentBlock?): Boolean =
    !contentBlock?.website.isNullOrBlank()

  private fun hasEmail(contentBlock: ContentBlock?): Boolean =
    !contentBlock?.email.isNullOrBlank()

  /**
   * Yields null when there is no block or no body.
   */
  private fun renderBody(contentBlock: ContentBlock?) =
    contentBlock?.body?.let { markdown.toMarkdown(it) }

  private fun extractPhotos(contentBlock: ContentBlock?) = contentBlock?.photos

  fun sendDetailAnalytics(action: String) {
    // The id is sent as text, e.g. 42 becomes "42".
    sendAnalytics(itemId = contentBlockId.toString(), actionName = action, actionContextName = "contentBlock")
  }
}

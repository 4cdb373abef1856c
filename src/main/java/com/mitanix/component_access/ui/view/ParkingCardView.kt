/*
 * Shows a single parking card in a FrameLayout: either a card with the user's license plate or a
 * grey prompt to issue one, chosen from the plate list in the injected ParkingViewModel. The
 * observer registered in init re-renders on every plate-list emission by clearing the children and
 * inflating one of two data-binding layouts. Colours and texts are applied in a runnable posted
 * from the inflated root after it is added. Taps on either card are passed on through the two
 * public callback properties, which the host assigns.
 */
package com.mitanix.component_access.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setGone
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_access.R
import com.mitanix.component_access.databinding.ItemAccessCardCreatedBinding
import com.mitanix.component_access.databinding.ItemAccessCardRequestBinding
import com.mitanix.component_access.domain.entity.LicensePlate
import com.mitanix.component_access.ui.viewmodel.ParkingViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import splitties.resources.color

@SuppressLint("InlinedApi")
class ParkingCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Resolved through Koin with an empty bundle as its parameter; because init reads it, the lazy
     * delegate resolves during construction.
     */
    private val viewModel by inject<ParkingViewModel> { parametersOf(bundleOf()) }

    @ColorRes
    private val textColor: Int = R.color.color_white

    /**
     * Lazy so the white colour is looked up once, on first use, and the same tint list is reused
     * for both icons.
     */
    private val imageColorTint by lazy {
        ColorStateList.valueOf(context.getColorCompat(textColor))
    }

    /**
     * Invoked by the request card's issue button; while null, the tap does nothing.
     */
    var onIssueCardClicked: (() -> Unit)? = null

    /**
     * Invoked when the plate card itself is tapped; while null, the tap does nothing.
     */
    var onGeneratedCardClicked: (() -> Unit)? = null

    init {
        // Registered without a lifecycle owner, so each emitted value, null included, triggers a
        // full re-render regardless of screen state.
        viewModel.licensePlateList.observeForever {
            renderLicensePlates(context, it)
        }
    }

    private fun renderLicensePlates(context: Context, licensePlates: List<LicensePlate>?) {
        // Clearing first keeps exactly one card as this layout's child after each emission.
        removeAllViews()
        // Plates not explicitly marked as non-default are preferred
        licensePlates?.minByOrNull {
            // Example: for defaults [false, null, true] the keys are [1, 0, 0], so the
            // null-default plate wins as the first lowest key. A null or empty list, or a chosen
            // entry whose licensePlate is null, falls through to the request card.
            if (it.default == false) {
                1
            } else {
                0
            }
        }?.licensePlate?.let { licensePlate ->
            (DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                R.layout.item_access_card_created,
                this,
                false
            ) as ItemAccessCardCreatedBinding).apply {
                addView(this.root)
                // Styling is posted so it runs on a later UI-thread pass, after the root has been
                // added to this layout.
                root.post { setupDataOnCard(licensePlate) }
            }
        } ?: (DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.item_access_card_request,
            this,
            false
        ) as ItemAccessCardRequestBinding).apply {
            addView(this.root)
            root.post { setupNoDataOnCard() }
        }
    }

    private fun ItemAccessCardCreatedBinding.setupDataOnCard(licensePlate: String) {
        (root as MaterialCardView).let { cardView ->
            cardView.setCardBackgroundColor(context.getColorCompat(R.color.color_parking_blue))
            // The title reuses the same string resource as the request card.
            txtMobileAccess.apply {
                setTextColor(color(textColor))
                setText(R.string.parking_card_detail_title)
            }
            txtCardDescription.apply {
                setTextColor(color(textColor))
            }
            imgCardProviderLogo.imageTintList = imageColorTint
            imgWireless.imageTintList = imageColorTint
            // Render card with obtained data
            layoutAccessCardName.let { layout ->
                layout.findViewById<TextView>(R.id.txtUsername).apply {
                    setTextColor(color(textColor))
                }
                layout.findViewById<TextView>(R.id.txtCardId).apply {
                    setTextAppearance(R.style.TextAppearance_Swp_Subtitle1)
                    setTextColor(color(textColor))
                    text = licensePlate
                }
                // The user-photo slot shows the parking drawable instead of a photo.
                layout.findViewById<ImageView>(R.id.imgUserPhoto).setImageResource(R.drawable.bg_parking)
            }
            // These views are tinted above and then hidden, so only their visibility is seen on
            // this card.
            listOf(
                imgWireless,
                imgCardProviderLogo,
                txtCardDescription
            ).forEach {
                it.setGone()
            }
            imgBuildingIcon.loadImage(BuildingConfig.getBuildingImageUrl(BuildingConfig.BuildingImageType.BUILDING_LOGO_ABOUT)) {}

            // The name field always receives the fixed car-owner label; the signed-in user's value
            // is not used for the text.
            viewModel.signedInUser.value.let {
                layoutAccessCardName.findViewById<TextView>(R.id.txtUsername).apply {
                    setText(R.string.parking_card_car_owner)
                }
            }

            // The listener goes on the card root, so a tap anywhere on the card fires
            // onGeneratedCardClicked.
            setOnClickListener(::onGeneratedCardClick)
        }
    }

    private fun onGeneratedCardClick(view: View) {
        onGeneratedCardClicked?.invoke()
    }

    private fun onIssueCardClick(view: View) {
        onIssueCardClicked?.invoke()
    }

    private fun ItemAccessCardRequestBinding.setupNoDataOnCard() {
        layoutCardCreated.setBackgroundResource(R.color.color_parking_grey)
        txtMobileAccess.apply {
            setTextColor(color(textColor))
            setText(R.string.parking_card_detail_title)
        }
        imgThumbUp.setGone()
        txtMobileAccessContent.apply {
            setTextColor(color(textColor))
            setText(R.string.parking_card_widget_no_license_plate_title)
        }
        btnIssueNow.apply {
            setTextColor(color(R.color.color_parking_blue))
            setText(R.string.parking_card_widget_no_license_plate_action)
            // Only the button responds to taps here; the rest of the request card has no listener.
            setOnClickListener(::onIssueCardClick)
        }
    }
}

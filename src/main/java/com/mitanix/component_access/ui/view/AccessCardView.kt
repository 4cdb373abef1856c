/*
 * Shows an access-card widget whose content follows the card state in AccessCardViewModel: a
 * loading animation, a request or issue-card panel, a not-granted panel, an error panel, or the
 * created card with a swipe-to-open slider. Construction reads the is_card_generated attribute,
 * asks the view model to check the card and load card counts, and registers forever observers.
 * onCardStateChanged then drops the earlier state's card-count and error observers, clears the
 * children and picks one layout. For created and error states, onAccessErrorsChanged decides
 * between the error card and the created card, and the host must call destroyView to remove every
 * forever observer.
 */
package com.mitanix.component_access.ui.view

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.nfc.NfcAdapter
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.core.content.ContextCompat
import com.devs.vectorchildfinder.VectorChildFinder
import com.devs.vectorchildfinder.VectorDrawableCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.device.extension.isDeviceConnected
import com.mitanix.base.device.extension.uiWork
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.base.ui.view.BaseActivity
import com.mitanix.baseapp.domain.entity.VirtualCardRequestStatus
import com.mitanix.baseapp.domain.utils.ImageCropModes
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.view.view.createDialog
import com.mitanix.baseapp.ui.view.view.materialdialog.DialogInterface
import com.mitanix.component_access.R
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.domain.entity.AvailableCards
import com.mitanix.component_access.domain.entity.Message
import com.mitanix.component_access.domain.entity.MessageAction
import com.mitanix.component_access.ui.viewmodel.AccessCardViewModel
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.AccessActions
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.CardState
import eu.dralania.sharryaccess.domain.entity.UserMessage
import java.util.Timer
import java.util.TimerTask
import org.jetbrains.anko.find
import org.jetbrains.anko.findOptional
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import splitties.resources.color

@SuppressLint("InlinedApi")
class AccessCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Set by the host and called when the request card's main layout or the created card's
     * layoutCardCreated is tapped; while null, those taps do nothing.
     */
    var onGeneratedCardClicked: (() -> Unit)? = null
    /**
     * Called from issueCard before the ISSUE_CARD action is sent to DralaniaAccess.
     */
    var onIssueCardClicked: (() -> Unit)? = null
    /**
     * Read once from the is_card_generated XML attribute. When true, each state change that passes
     * the dedupe shows the created layout, using a Generated state built from the signed-in user's
     * id if the live state is not Generated.
     */
    private var cardGenerated: Boolean = false
    /**
     * Koin's inject is lazy, so the view model is resolved on first use, which is in init.
     */
    private val viewModel: AccessCardViewModel by inject()

    /**
     * One listener instance shared by every card content layout, so onCardClicked receives
     * whichever content view was tapped.
     */
    private val cardClickListener = OnClickListener { onCardClicked(view = it) }

    /**
     * Last state that was acted on; onCardStateChanged compares its class with the incoming state
     * to skip repeats.
     */
    private var cardState: CardState? = null

    // Held so destroyView can remove them; the error list and Bluetooth observers are those of the
    // current card only.
    private val cardStateObserver = Observer<CardState>(::onCardStateChanged)
    private val userMessageObserver = Observer<UserMessage>(::onUserMessage)
    private val openingEventObserver = Observer<Boolean>(::onOpeningEvent)
    private val availableCardsObserver = Observer<AvailableCards>(::onAvailableCardsChanged)
    /**
     * Set by showCardCreatedLayout and swapped on each state change; null until a created or error
     * state has been shown.
     */
    private var accessErrorsObserver: Observer<List<Message>>? = null
    /**
     * Set whenever the swipe layout is shown; it brings back the name layout once Bluetooth
     * reports OFF.
     */
    private var bluetoothStateObserver: Observer<AccessMessageRepository.IndicatorState?>? = null

    /**
     * The attribute must be read before setupObservers: LiveData delivers any current value at
     * once to a new forever observer, so onCardStateChanged, which reads cardGenerated, can run
     * inside this block.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AccessCardView)
        cardGenerated = typedArray.getBoolean(R.styleable.AccessCardView_is_card_generated, false)
        // The typed array is recycled as soon as the single boolean has been copied out.
        typedArray.recycle()
        // Both requests answer through LiveData that this view observes, not through return
        // values.
        viewModel.checkCard()
        viewModel.loadAvailableCards()
        setupObservers()
    }

    /**
     * Tints first and then binds the provider logo, card texts and user data; used both for a
     * freshly inflated created card and for one already on screen.
     */
    private fun refreshCreatedCard(view: View) {
        tintCardViewsWhite(view)
        bindCardViews(view)
    }

    /**
     * Adds the loading layout next to whatever children remain; every caller has just cleared
     * them.
     */
    private fun showCardLoadingLayout() {
        val cardLoadingLayout =
            LayoutInflater.from(context).inflate(R.layout.item_access_card_loading, this, false)
                .apply {
                    addView(this)
                }

        // Simulates a progress animation by recoloring the vector paths "path1" to "path8"
        // one after another every 150 milliseconds.
        var indexOfPathName = 1
        // The timer is cancelled, ending its thread, on the first tick after the layout has been
        // removed from this view.
        Timer()
            .apply {
                // Runs on the timer's own thread with no initial delay and then every 150 ms, so
                // all view work is sent to the UI thread.
                schedule(object : TimerTask() {
                    override fun run() {
                        try {
                            context.runOnUiThread {
                                cardLoadingLayout.takeIf { it.parent != null }?.findOptional<ImageView>(R.id.imgProgress)
                                    ?.let { imageView ->
                                        val vector: VectorChildFinder =
                                            VectorChildFinder(
                                                imageView.context,
                                                R.drawable.ic_progress,
                                                imageView
                                            )

                                        val path: VectorDrawableCompat.VFullPath =
                                            vector.findPathByName("path$indexOfPathName")
                                        path.setFillColor(color(R.color.color_second_3_dark_mode_input))
                                        imageView.invalidate()
                                        // The index runs 1, 2, …, 8 and then wraps back to 1, so
                                        // the paths are recolored in the same order again.
                                        indexOfPathName = if (indexOfPathName == 8) 1 else indexOfPathName + 1
                                    } ?: this@apply.cancel()
                            }
                        } catch (ex: Exception) {
                            // Any exception from the lookup or recoloring is printed, and the
                            // timer keeps its schedule.
                            ex.printStackTrace()
                        }
                    }
                }, 0L, 150L)
            }
    }

    /**
     * Replaces the card content with the name layout, showing card number, activation date and
     * user data in white; used when Bluetooth turns OFF or when the slider is tapped away.
     */
    private fun showAccessCardNameLayout(accessCardContent: LinearLayout) {
        accessCardContent.removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.layout_access_card_name, accessCardContent)
            .also { view ->
                updateAccessCardSdkData(view)
                updateUserDataOnCard(view)
                tintCardViewsWhite(view)
            }
    }

    /**
     * Replaces the card content with the swipe layout; the slider listener is bound in a post so
     * it runs after the inflated view is in the hierarchy.
     */
    private fun showSwipeLayout(accessCardContent: LinearLayout) {
        accessCardContent.removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.layout_access_card_swipe, accessCardContent)
            .also { swipeLayoutView ->
                swipeLayoutView.post {
                    showOpeningSlider()
                }
            }
    }

    /**
     * Searches this whole view for the slider and binds nothing if it is absent. A finished slide
     * sends OPEN_DOOR for the current provider and shows the connecting text; onOpeningEvent later
     * completes the slider.
     */
    private fun showOpeningSlider() {
        findOptional<SlideToUnlockView>(R.id.slideToUnlock)
            ?.setOnDoorOpeningListener {
                DralaniaAccess.performAccessAction(viewModel.accessCardProvider, AccessActions.OPEN_DOOR)
                showSaltoDescription(true)
            }
    }

    /**
     * LiveData ignores a second forever add of the same observer instance, so repeated calls do
     * not stack; onCardStateChanged removes it on the next state.
     */
    private fun observeAvailableCards() {
        viewModel
            .availableCards
            .observeForever(availableCardsObserver)
    }

    /**
     * Rebuilds the request card from the counts. Example: availableVirtual 2 gives canGetNewCard
     * true (thumb icon, issue text, button possibly visible); 0 or a null value gives false
     * (mobile-access title, no-cards text, button gone).
     */
    private fun onAvailableCardsChanged(availableCards: AvailableCards?) {
        removeAllViews()
        val canGetNewCard = availableCards != null && availableCards.availableVirtual > 0
        LayoutInflater.from(context).inflate(R.layout.item_access_card_request, this, false)
            .also { requestCardView ->
                addView(requestCardView)
                // Binding is posted so it runs once the added view is attached.
                post { showRequestAccessCardLayout(requestCardView, canGetNewCard) }
            }
    }

    private fun showRequestAccessCardLayout(requestCardView: View, canGetNewCard: Boolean) {
        tintCardViewsWhite(requestCardView)
        requestCardView.findOptional<MaterialCardView>(R.id.requestingMainLayout)
            ?.onClick {
                onGeneratedCardClicked?.invoke()
            }
        // The title and the thumb icon depend on the same flag with opposite values, so exactly
        // one of them is shown.
        requestCardView.findOptional<TextView>(R.id.txtMobileAccess)?.setVisibleOrGone(!canGetNewCard)
        requestCardView.findOptional<ImageView>(R.id.imgThumbUp)?.setVisibleOrGone(canGetNewCard)
        requestCardView.findOptional<TextView>(R.id.txtMobileAccessContent)
            ?.let { textView ->
                val descriptionText =
                    if (canGetNewCard) Pair<Int, Int>(
                        R.string.access_card_info_issue_description_bold,
                        R.string.access_card_info_issue_description
                    ) else Pair<Int, Int>(
                        R.string.access_card_info_no_cards_bold,
                        R.string.access_card_info_no_cards
                    )
                val boldText = textView.context.getString(descriptionText.first)
                val text = textView.context.getString(descriptionText.second)
                // The bold and plain strings are joined with a space, and the bold span covers
                // indices 0 until boldText.length; for a 5-character bold string, only characters
                // 0 to 4 are bold.
                textView.text =
                    SpannableString("$boldText $text").apply {
                        setSpan(StyleSpan(Typeface.BOLD), 0, boldText.length, 0)
                    }
            }

        // Unlike the findOptional lookups above, find fails when the button is missing from the
        // layout.
        val btnIssue = requestCardView.find<MaterialButton>(R.id.btnIssueNow)
        // The button is shown only when a new card may be issued and either NFC is supported or
        // the view model reports that BLE location permission is required.
        if ((viewModel.isNfcSupported.value == true
                    || viewModel.isBleLocationPermissionRequired())
            && canGetNewCard
        ) {
            btnIssue.visibility = View.VISIBLE
            btnIssue.isClickable = true
            btnIssue.isFocusable = true
            // On tap, issuing goes ahead only when no issue is in progress and the device has a
            // Bluetooth or an NFC adapter; without a network connection, a toast is shown instead.
            btnIssue.onClick { view ->
                if (viewModel.accessCardState.value != CardState.Issuing
                    && (BluetoothAdapter.getDefaultAdapter() != null
                            || NfcAdapter.getDefaultAdapter(btnIssue.context) != null)
                ) {
                    if (isDeviceConnected()) {
                        issueCard(view)
                    } else {
                        Toast.makeText(
                            btnIssue.context,
                            btnIssue.context.getString(R.string.global_error_noNetwork),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // Reached when a card is already issuing or when neither adapter exists; the
                    // branches are tested in order, so an ongoing issue is reported before a
                    // missing adapter.
                    when {
                        viewModel.accessCardState.value == CardState.Issuing ->
                            Toast.makeText(
                                btnIssue.context,
                                btnIssue.context.getString(R.string.access_label_issuingCard),
                                Toast.LENGTH_SHORT
                            ).show()
                        BluetoothAdapter.getDefaultAdapter() == null ->
                            Toast.makeText(
                                btnIssue.context,
                                btnIssue.context.getString(R.string.access_card_label_bluetoothDisabled),
                                Toast.LENGTH_SHORT
                            ).show()
                        NfcAdapter.getDefaultAdapter(btnIssue.context) == null ->
                            Toast.makeText(
                                btnIssue.context,
                                btnIssue.context.getString(R.string.access_card_label_nfcOff),
                                Toast.LENGTH_SHORT
                            ).show()
                    }
                }
            }
        } else {
            btnIssue.visibility = View.GONE
        }
    }

    /**
     * Sets the provider logo. For CardProvider.SALTO and BIOSTAR it also shows the swipe layout
     * when Bluetooth is ON and makes the content toggle between swipe and name layouts on tap.
     * Every provider gets the layoutCardCreated tap callback.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun updateAccessCardInnerLayout(cardView: View) {
        when (viewModel.accessCardProvider) {
            CardProvider.HID -> {
                cardView.findOptional<ImageView>(R.id.imgCardProviderLogo)
                    ?.setImageResource(R.drawable.ic_hid_access_card_provider_logo)
            }
            CardProvider.SALTO,
            CardProvider.BIOSTAR -> {
                cardView.findOptional<ImageView>(R.id.imgCardProviderLogo)?.setImageResource(
                    if (viewModel.accessCardProvider == CardProvider.SALTO) R.drawable.ic_salto_access_card_provider_logo
                    else R.drawable.ic_biostar_access_card_provider_logo
                )

                val accessCardContent = cardView.findOptional<LinearLayout>(R.id.layoutAccessCardContent)
                if (accessCardContent != null) {
                    // A local function, so the observer captures this accessCardContent; it acts
                    // only on OFF, and any other value leaves the content as it is.
                    fun onBluetoothStateForCardContent(bluetoothState: AccessMessageRepository.IndicatorState?) {
                        if (bluetoothState == AccessMessageRepository.IndicatorState.OFF) {
                            showAccessCardNameLayout(accessCardContent)
                        }
                    }
                    // If Bluetooth is OFF or has no value at bind time, the content keeps the
                    // layout the card was inflated with.
                    if (viewModel.bluetoothState.value == AccessMessageRepository.IndicatorState.ON) {
                        showSwipeLayout(accessCardContent)
                        // Replaces the observer of an earlier bind, so observers do not stack.
                        bluetoothStateObserver?.let(viewModel.bluetoothState::removeObserver)
                        bluetoothStateObserver = Observer(::onBluetoothStateForCardContent).also(viewModel.bluetoothState::observeForever)
                    }
                }
                // The shared click listener is attached whatever the Bluetooth state, so a tap can
                // still show the swipe layout later.
                cardView.findOptional<LinearLayout>(R.id.layoutAccessCardContent)
                    ?.setOnClickListener(cardClickListener)
            }
            else -> Unit
        }
        cardView.findOptional<ConstraintLayout>(R.id.layoutCardCreated)
            ?.onClick {
                onGeneratedCardClicked?.invoke()
            }
    }

    /**
     * Fills the card number, description and building logo from the current card state. The number
     * prefers the API card's virtual number over the SDK card number; with neither, or with no
     * state, the text is set to null.
     */
    private fun updateAccessCardSdkData(cardView: View) {
        cardView.findOptional<TextView>(R.id.txtCardId)
            ?.let { textView ->
                textView.text = viewModel.accessCardState.value?.let { cardState ->
                    (cardState.apiCard?.virtualCardNumber ?: cardState.sdkCard?.cardNumber)?.let { number ->
                        context.getString(R.string.access_label_card, number)
                    }
                }
            }
        cardView.findOptional<TextView>(R.id.txtCardDescription)
            ?.let { textView ->
                textView.text = if (viewModel.accessCardState.value in listOf(
                        CardState.DifferentUser,
                        CardState.DifferentDevice,
                        CardState.Revoked
                    )
                ) {
                    viewModel.accessCardState.value!!::class.java.simpleName
                } else {
                    // The date falls back from the API card's createdAt to the SDK card's
                    // beginDate and then to now, so a state without card data shows the current
                    // date.
                    val activationDate = viewModel.accessCardState.value?.let { state ->
                        state.apiCard?.createdAt ?: state.sdkCard?.beginDate?.let { DateTime(it) } ?: DateTime()
                    } ?: DateTime()

                    context.getString(
                        R.string.access_card_activation_date,
                        DateTimeFormat.shortDate().print(activationDate)
                    )
                }
            }

        cardView.findOptional<ImageView>(R.id.imgBuildingIcon)
            ?.let { imageView ->
                imageView.loadImage(BuildingConfig.getBuildingImageUrl(BuildingConfig.BuildingImageType.BUILDING_LOGO_ABOUT)) {}
            }
    }

    /**
     * The caller is expected to tint first, as refreshCreatedCard does; this binds the provider
     * content, then the SDK texts, then the user data.
     */
    private fun bindCardViews(cardView: View) {
        updateAccessCardInnerLayout(cardView)
        updateAccessCardSdkData(cardView)
        updateUserDataOnCard(cardView)
    }

    /**
     * Applied to the request, name and created layouts alike; findOptional skips any id that a
     * given layout lacks.
     */
    private fun tintCardViewsWhite(requestCardView: View) {
        listOf(
            R.id.txtMobileAccessContent,
            R.id.txtMobileAccess,
            R.id.txtCardDescription,
            R.id.txtUsername,
            R.id.txtCardId
        )
            .forEach { txtViewIdRes ->
                requestCardView.findOptional<TextView>(txtViewIdRes)
                    ?.let { txtView ->
                        txtView.setTextColor(txtView.context.color(R.color.color_white))
                    }
            }

        requestCardView.findOptional<ImageView>(R.id.imgCardProviderLogo)
            ?.imageTintList = ColorStateList.valueOf(context.getColorCompat(R.color.color_white))
        // The wireless icon shows success only for a Generated state; every other state, including
        // null, gets the error icon.
        when (viewModel.accessCardState.value) {
            is CardState.Generated -> requestCardView.findOptional<ImageView>(R.id.imgWireless)
                ?.setImageResource(R.drawable.ic_access_card_success_state)
            else -> requestCardView.findOptional<ImageView>(R.id.imgWireless)
                ?.setImageResource(R.drawable.ic_access_card_error_state)
        }
    }

    /**
     * The texts come from the signed-in user's current value, and a missing user sets them to
     * null. The photo URL arrives through a callback and is applied inside uiWork.
     */
    private fun updateUserDataOnCard(cardView: View) {
        val signedInUser = viewModel.signedInUser.value

        cardView.findOptional<TextView>(R.id.txtBuilding)
            ?.let { it.text = signedInUser?.company?.location }
        cardView.findOptional<TextView>(R.id.txtCompany)
            ?.let { it.text = signedInUser?.company?.name }
        cardView.findOptional<TextView>(R.id.txtUsername)
            ?.let { it.text = signedInUser?.formattedUserTitle }

        // The callback's pair is destructured, and only its first part is used, as the photo URL.
        viewModel.loadUserPhotoUrl { (userPhotoUrl, _) ->
            uiWork {
                cardView.findOptional<ImageView>(R.id.imgUserPhoto)
                    ?.loadImage(
                        userPhotoUrl,
                        ImageCropModes.RESIZE,
                        2f,
                        2f,
                        ImagePlaceholderType.USER to cardView.findOptional<ImageView>(R.id.imgPhotoPlaceholder)
                    )
            }
        }
    }

    /**
     * Binds one MessageAction to a button: its text, an optional icon, visibility and tap action.
     * The icon goes at the start or end by iconGravity; with a null or any other gravity, no icon
     * shows even when iconDrawableRes is set.
     */
    private fun bindActionButton(
        button: TextView,
        messageAction: MessageAction
    ) {
        button.setText(messageAction.actionMessageResId)
        messageAction.iconDrawableRes?.let { iconDrawableRes ->
            val iconDrawable = ContextCompat.getDrawable(button.context, iconDrawableRes)
            button.setCompoundDrawablesRelativeWithIntrinsicBounds(
                iconDrawable.takeIf {
                    messageAction.iconGravity != null && messageAction.iconGravity == Gravity.START
                },
                null,
                iconDrawable.takeIf {
                    messageAction.iconGravity != null && messageAction.iconGravity == Gravity.END
                },
                null
            )
        }
        // Buttons stay hidden until an action is bound, so a message with one action leaves the
        // second button as the layout defines it.
        button.setVisible()
        button.onClick {
            messageAction.action.invoke()
        }
    }

    /**
     * true shows the connecting text right after a slide; false restores the stand-nearby text
     * once the opening result arrives.
     */
    private fun showSaltoDescription(unlocking: Boolean) {
        findOptional<TextView>(R.id.txtSaltoMessage)
            ?.setText(
                if (unlocking) R.string.salto_access_description_connecting
                else R.string.salto_access_description_stand_nearby
            )
    }

    /**
     * Toggles a Generated card's content: with the slider present it switches to the name layout,
     * otherwise to the swipe layout, but only when Bluetooth is ON. The listed error and
     * not-yet-issued states ignore taps.
     */
    private fun onCardClicked(view: View) {
        when (viewModel.accessCardState.value) {
            CardState.DifferentUser,
            CardState.DifferentDevice,
            CardState.Revoked,
            CardState.ReadyToGenerate,
            CardState.IssuingFailed -> return
            is CardState.Generated -> findOptional<LinearLayout>(R.id.layoutAccessCardContent)?.let { accessCardContent ->
                if (findOptional<SlideToUnlockView>(R.id.slideToUnlock) != null) {
                    showAccessCardNameLayout(accessCardContent)
                } else if (viewModel.bluetoothState.value == AccessMessageRepository.IndicatorState.ON) {
                    showSwipeLayout(accessCardContent)

                    fun onBluetoothStateForCardContent(bluetoothState: AccessMessageRepository.IndicatorState?) {
                        if (bluetoothState == AccessMessageRepository.IndicatorState.OFF) {
                            showAccessCardNameLayout(accessCardContent)
                        }
                    }
                    // Replaces the observer of an earlier click or bind, so observers do not stack.
                    bluetoothStateObserver?.let(viewModel.bluetoothState::removeObserver)
                    bluetoothStateObserver = Observer(::onBluetoothStateForCardContent).also(viewModel.bluetoothState::observeForever)
                }
            }
            else -> Unit
        }
    }

    /**
     * The host callback runs before the SDK action. Clearing the tapped view's listener keeps the
     * same button from issuing a second time.
     */
    internal fun issueCard(view: View?) {
        onIssueCardClicked?.invoke()
        DralaniaAccess.performAccessAction(viewModel.accessCardProvider, AccessActions.ISSUE_CARD)
        view?.setOnClickListener(null)
    }

    // Removes every forever observer this view added; removing the views stops the loading timer.
    private fun releaseResources() {
        viewModel.accessCardState.removeObserver(cardStateObserver)
        viewModel.userMessage.removeObserver(userMessageObserver)
        viewModel.openingEvent.removeObserver(openingEventObserver)
        viewModel.availableCards.removeObserver(availableCardsObserver)
        accessErrorsObserver?.let(viewModel.accessErrorState::removeObserver)
        bluetoothStateObserver?.let(viewModel.bluetoothState::removeObserver)
        removeAllViews()
    }

    /**
     * Card-count and error observers are not added here; onCardStateChanged and
     * showCardCreatedLayout add them for the state they belong to.
     */
    private fun setupObservers() {
        viewModel
            .accessCardState
            .observeForever(cardStateObserver)
        viewModel
            .userMessage
            .observeForever(userMessageObserver)
        viewModel
            .openingEvent
            .observeForever(openingEventObserver)
    }

    /**
     * Dedupes by class: two Generated values with different data count as the same state, and the
     * second is ignored, so changed card data alone does not rebuild the layout. The first state
     * always passes because cardState starts null.
     */
    private fun onCardStateChanged(state: CardState?) {
        val previousState = cardState
        if (previousState != null && previousState.javaClass == state!!.javaClass) return
        cardState = state
        // The layout of the earlier state stops following the card counts and the error list.
        viewModel.availableCards.removeObserver(availableCardsObserver)
        accessErrorsObserver?.let(viewModel.accessErrorState::removeObserver)
        removeAllViews()
        // Branch order sets priority: the forced-generated attribute, then missing permission,
        // then a revocation in progress, then the state itself. Any state not matched leaves the
        // view empty.
        if (cardGenerated) {
            showCardCreatedLayout(
                state as? CardState.Generated ?: CardState.Generated(viewModel.signedInUser.value?.id)
            )
        } else if (!viewModel.isAccessCardPermissionGranted) {
            showAccessCardNotGrantedLayout()
        } else if (DralaniaAccess.isCardRevoking.value == true) {
            showCardLoadingLayout()
        } else if (state == CardState.ReadyToGenerate || state == CardState.IssuingFailed || state == CardState.WaitingForRetryIssuing) {
            // These states show the request card, which is built once the card counts arrive.
            observeAvailableCards()
        } else if (state == CardState.Unknown || state == CardState.Issuing) {
            showCardLoadingLayout()
        } else if (state in listOf(
                CardState.DifferentUser,
                CardState.DifferentDevice,
                CardState.Revoked
            ) || (state is CardState.Generated)
        ) {
            // Nothing is added here until the error list emits; LiveData delivers any current list
            // at once, and onAccessErrorsChanged then picks the error card or the created card.
            showCardCreatedLayout(state!!)
        }
    }

    /**
     * Handles only unlock results and two error kinds. Dialogs are shown only when the context is
     * a BaseActivity; otherwise those messages produce nothing.
     */
    private fun onUserMessage(message: UserMessage?) {
        when (message) {
            UserMessage.Unlocked -> Toast.makeText(context, R.string.access_label_unlocking, Toast.LENGTH_SHORT).show()
            UserMessage.FailedToUnlock -> Toast.makeText(context, R.string.access_label_locked, Toast.LENGTH_SHORT).show()
            is UserMessage.ApiErrorUserMessage -> (context as? BaseActivity)
                ?.createDialog(
                    title = context?.getString(R.string.global_label_warning),
                    message = message.message.user_message,
                    negativeButton = Triple(context.getString(R.string.global_action_ok), R.drawable.ic_done) { dialog: DialogInterface? ->
                        dialog?.dismiss()
                    }
                )?.show()
            is UserMessage.IssuingCardFailed -> (context as? BaseActivity)
                ?.createDialog(
                    title = context?.getString(R.string.global_label_error),
                    message = context?.getString(R.string.access_generating_error_failed),
                    negativeButton = Triple(context.getString(R.string.global_action_ok), R.drawable.ic_done) { dialog: DialogInterface? ->
                        dialog?.dismiss()
                    }
                )?.show()
            else -> return
        }
    }

    /**
     * Completes the slider with the opening result and restores the description text; the text is
     * restored even when no slider is shown.
     */
    private fun onOpeningEvent(result: Boolean?) {
        findOptional<SlideToUnlockView>(R.id.slideToUnlock)
            ?.let { slideToUnlockView ->
                slideToUnlockView.finishCursorAnimation()
                slideToUnlockView.completeSlider(result!!)
            }
        showSaltoDescription(false)
    }

    /**
     * Picks the note by the user's request status, with null treated as not sent. Tapping send
     * hides the button and shows progress, and the request callback hides both and shows the sent
     * note; APPROVED leaves the inflated layout unchanged.
     */
    private fun showAccessCardNotGrantedLayout() {
        LayoutInflater.from(context).inflate(R.layout.item_access_card_not_granted, this, false)
            .also { cardNotGranterView ->
                when (viewModel.signedInUser.value?.virtualCardRequestStatus) {
                    null,
                    VirtualCardRequestStatus.NOT_SEND -> cardNotGranterView.find<TextView>(R.id.txtSendRequest)
                        .let { txtSend ->
                            txtSend.setVisible()
                            txtSend.onClick {
                                cardNotGranterView.find<View>(R.id.txtSendRequest).setInvisible()
                                cardNotGranterView.find<View>(R.id.progressBar).setVisible()
                                viewModel.sendAccessPermissionRequest {
                                    cardNotGranterView.find<View>(R.id.txtSendRequest).setGone()
                                    cardNotGranterView.find<View>(R.id.progressBar).setGone()
                                    cardNotGranterView.find<TextView>(R.id.txtCardNotGrantedNote)
                                        .setText(R.string.access_card_label_request_sent)
                                }
                            }
                        }
                    VirtualCardRequestStatus.SEND -> cardNotGranterView
                        .find<TextView>(R.id.txtCardNotGrantedNote)
                        .setText(R.string.access_card_label_request_sent)
                    VirtualCardRequestStatus.APPROVED -> {
                    }
                    VirtualCardRequestStatus.REJECTED_BY_APPROVER -> cardNotGranterView
                        .find<TextView>(R.id.txtCardNotGrantedNote)
                        .setText(R.string.access_card_label_request_rejected)
                }
                // The layout is added only after its texts and listeners are set.
                addView(cardNotGranterView)
            }
    }

    private fun showCardCreatedLayout(state: CardState) {
        // onCardStateChanged has removed the earlier state's observer, so only this state reacts
        // to later error lists.
        accessErrorsObserver = Observer<List<Message>> { errors ->
            onAccessErrorsChanged(state, errors)
        }.also(viewModel.accessErrorState::observeForever)
    }

    /**
     * Shows the error card when the list holds an ERROR message or the state is not Generated;
     * otherwise it refreshes or inflates the created card. Example: Generated with an ERROR
     * message second in the list shows the error card built from that message.
     */
    private fun onAccessErrorsChanged(
        state: CardState,
        errors: List<Message>
    ) {
        val errorMessage = errors.firstOrNull { it.state == AccessMessageRepository.ActionMessageState.ERROR }

        if (errorMessage != null || state !is CardState.Generated) {
            removeAllViews()
            LayoutInflater.from(context).inflate(R.layout.item_access_card_error_message, this, false).also { cardErrorView ->
                addView(cardErrorView)
                // DifferentUser and DifferentDevice use fixed messages whatever the list holds,
                // and only DifferentDevice offers an action, which calls revokeCard. Other states
                // use the first ERROR message, which can be null, for example Revoked with no
                // errors, leaving the card without text or actions.
                val message = when {
                    state == CardState.DifferentUser -> {
                        Message(
                            10L,
                            AccessMessageRepository.ActionMessageState.ERROR,
                            R.string.access_card_error_other_user,
                            null
                        )
                    }
                    state == CardState.DifferentDevice -> {
                        Message(
                            11L,
                            AccessMessageRepository.ActionMessageState.ERROR,
                            R.string.access_card_error_other_device,
                            listOf(MessageAction(R.string.access_action_reissueOnDevice, R.drawable.ic_arrow_right, Gravity.END) { viewModel.revokeCard() })
                        )
                    }
                    else -> errors.firstOrNull { it.state == AccessMessageRepository.ActionMessageState.ERROR }
                }

                // Posted so the buttons are bound after the error view is attached.
                post {
                    bindErrorMessageActions(cardErrorView, message)
                }

            }
        } else {
            // A created card already on screen is rebound in place rather than inflated again for
            // each new error list.
            findOptional<MaterialCardView>(R.id.cardCreated)
                ?.let {
                    // We have created card, and we want to refresh its layout
                    refreshCreatedCard(it)
                }
                ?: run {
                    removeAllViews()
                    LayoutInflater.from(context).inflate(R.layout.item_access_card_created, this, false)
                        .also { cardCreatedView ->
                            addView(cardCreatedView)
                            post {
                                refreshCreatedCard(cardCreatedView)
                            }
                        }
                }
        }
    }

    /**
     * Binds at most two actions, one per button; any third or later action is not bound. The root
     * view is cast to MaterialCardView so a tap anywhere on the card also runs the first action.
     */
    private fun bindErrorMessageActions(cardErrorView: View, message: Message?) {
        cardErrorView
            .findOptional<TextView>(R.id.btnAction)
            ?.let { button ->
                message?.actions?.firstOrNull()
                    ?.let { firstAction ->
                        bindActionButton(button, firstAction)
                    }
            }
        cardErrorView
            .findOptional<TextView>(R.id.btnSecondAction)
            ?.let { button ->
                message?.actions?.getOrNull(1)
                    ?.let { secondAction ->
                        bindActionButton(button, secondAction)
                    }
            }

        message?.actions?.firstOrNull()?.let { safeAction ->
            (cardErrorView as MaterialCardView).onClick { safeAction.action.invoke() }
        }

        message?.messageResId?.let {
            // find fails if the message text view is missing; a null message or message id leaves
            // the text as inflated.
            cardErrorView.find<TextView>(R.id.txtMessage).setText(it)
        }
    }

    /**
     * The host must call this when the view is discarded; until then, the view model's LiveData
     * keeps the forever observers, and through them this view, referenced.
     */
    fun destroyView() {
        releaseResources()
    }
}

/*
 * Shows a canteen's lunch menu inside a card, along with up to two action buttons for ordering
 * online, ordering by phone or booking a table. A host must call init first. It inflates the
 * layout, attaches a LunchMenuAdapter carrying the click callbacks and, if the view's XML
 * attribute asks for it, starts a skeleton placeholder. Later calls go through the same adapter.
 * updateData hides the skeleton and passes the menu on, uploadingImages forwards photo URIs, and
 * updateCanteenActionButtons decides which buttons show and what a tap does.
 */
package com.mitanix.component_canteen.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.data.extension.makeCallIntent
import com.mitanix.base.device.extension.validateUrl
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.component_canteen.R
import com.mitanix.component_canteen.domain.entity.LunchMenu
import com.mitanix.component_canteen.ui.adapter.LunchMenuAdapter
import org.jetbrains.anko.browse
import org.jetbrains.anko.setTextResource

/**
 * The attrs are kept as a property because init reads the enable_skeleton styleable attribute
 * after construction, not in the constructor.
 */
class LunchMenuLayout @JvmOverloads constructor(
        context: Context,
        private val attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * These views are looked up on first access, so they should only be touched after init has
     * inflated the layout that contains them.
     */
    private val lunchMenuRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.lunchMenuRecyclerView) }
    private val imgBackgroundIcon: ImageView by lazy { findViewById<ImageView>(R.id.imgBackgroundIcon) }
    private val btnCanteenActionPrimary: Button by lazy { findViewById<Button>(R.id.btnCanteenActionPrimary) }
    private val btnCanteenActionSecondary: Button by lazy { findViewById<Button>(R.id.btnCanteenActionSecondary) }
    private val txtZeroState: TextView by lazy { findViewById<TextView>(R.id.txtZeroState) }

    /**
     * Online ordering takes priority over phone ordering for the primary button, and table booking
     * always goes on the secondary button. For example, a blank order link with a phone number and
     * a reservation link gives a phone-order primary button and a book-table secondary button. Any
     * blank or null value counts as absent.
     */
    fun updateCanteenActionButtons(linkOrders: String?, linkTableReservation: String?, phone: String?) {
        if (!linkOrders.isNullOrBlank() && !linkTableReservation.isNullOrBlank()) {
            setupActionButton(
                    btnCanteenActionPrimary,
                    R.string.canteens_action_order_online,
                    linkOrders,
                    null,
            )
            setupActionButton(
                    btnCanteenActionSecondary,
                    R.string.canteens_action_bookTable,
                    linkTableReservation,
                    null,
            )
        } else if (!linkOrders.isNullOrBlank()) {
            setupActionButton(
                    btnCanteenActionPrimary,
                    R.string.canteens_action_order_online,
                    linkOrders,
                    null,
            )
            btnCanteenActionSecondary.setGone()
        } else if (!phone.isNullOrBlank() && !linkTableReservation.isNullOrBlank()) {
            setupActionButton(
                    btnCanteenActionPrimary,
                    R.string.canteens_action_order_phone,
                    null,
                    phone,
            )
            setupActionButton(
                    btnCanteenActionSecondary,
                    R.string.canteens_action_bookTable,
                    linkTableReservation,
                    null,
            )
        } else if (!phone.isNullOrBlank()) {
            setupActionButton(
                    btnCanteenActionPrimary,
                    R.string.canteens_action_order_phone,
                    null,
                    phone,
            )
            btnCanteenActionSecondary.setGone()
        } else if (!linkTableReservation.isNullOrBlank()) {
            // With only a reservation link, the primary button is hidden and booking stays on the
            // secondary button rather than moving up.
            btnCanteenActionPrimary.setGone()
            setupActionButton(
                    btnCanteenActionSecondary,
                    R.string.canteens_action_bookTable,
                    linkTableReservation,
                    null,
            )
        } else {
            btnCanteenActionPrimary.setGone()
            btnCanteenActionSecondary.setGone()
        }
    }

    /**
     * Every caller passes exactly one of linkUrl or phone as non-null, and the click listener
     * captures that choice.
     */
    private fun setupActionButton(button: Button, @StringRes buttonStringRes: Int, linkUrl: String?, phone: String?) {
        button.setVisible()
        button.setTextResource(buttonStringRes)
        button.setOnClickListener { v -> handleActionClick(linkUrl, phone, button, v) }
    }

    // Opens the link if there is one, otherwise starts a call to the phone number.
    private fun handleActionClick(linkUrl: String?, phone: String?, button: Button, v: View?) {
        // opened stays null only when there is no link. Anko's browse returns a non-null Boolean,
        // so once a link was tried, the phone call is skipped even if browsing failed.
        var opened: Boolean? = null;
        linkUrl?.let {
            opened = button.context.browse(it.validateUrl(), false)
        }
        opened ?: phone?.run {
            button.context.makeCallIntent(phone)
        }
    }

    /**
     * Non-null only when init enabled the skeleton through the XML attribute.
     */
    private var skeletonScreen: SkeletonScreen? = null

    /**
     * Pushed to the adapter on every assignment. The adapter exists only after init, so values set
     * before init stay in the field and are not forwarded.
     */
    var uploadingImages: Map<Long, List<String>> = mapOf()
        set(value) {
            field = value
            (lunchMenuRecyclerView.adapter as? LunchMenuAdapter)?.uploadingPhotoUri = value
        }

    private fun setLoading(show: Boolean) {
        if (show) {
            imgBackgroundIcon.setGone()
            skeletonScreen?.show()
        } else {
            // The background icon is never re-shown for the SL Green app family.
            if (!BuildingConfig.isSlGreenAppFamily()) {
                imgBackgroundIcon.setVisible()
            }
            skeletonScreen?.hide()
        }
    }

    /**
     * The selected item id is passed to the adapter unchanged. Null or empty data shows the
     * zero-state text and leaves the adapter's previous contents as they are.
     */
    fun updateData(lunchMenuData: List<LunchMenu>?, selectedLunchMenuItem: Long) {
        setLoading(false)

        if (lunchMenuData.isNullOrEmpty()) {
            txtZeroState.setVisible()
        } else {
            txtZeroState.setInvisible()
            // With fewer than three items, the background icon's height is scaled to the rows. Two
            // items give a height of 2 × getPx(50), anchored at the bottom-end corner, with the
            // current width kept.
            if (lunchMenuData.size < 3 && !BuildingConfig.isSlGreenAppFamily()) {
                val params = FrameLayout.LayoutParams(
                    imgBackgroundIcon.width,
                    lunchMenuData.size * LunchMenuAdapter.getPx(50),
                    Gravity.BOTTOM or Gravity.END
                )

                imgBackgroundIcon.layoutParams = params
            }
            (lunchMenuRecyclerView.adapter as? LunchMenuAdapter)?.updateData(lunchMenuData, selectedLunchMenuItem)
            txtZeroState.setGone()
        }
    }

    fun init(
            onClickShowMoreListener: (mealTime: Long) -> Unit,
            onClickPhotoListener: (lunchMenu: LunchMenu, image: Image) -> Unit,
            onClickAddPhotoListener: (lunchMenu: LunchMenu) -> Unit,
            onClickRedirectToCanteenDetail: () -> Unit,
            listItemLimit: Int? = null
    ) {
        View.inflate(context, R.layout.canteen_lunch_menu_view, this)

        // The adapter must be set before the skeleton is bound, because the skeleton builder takes
        // this same adapter to restore once it is hidden.
        lunchMenuRecyclerView.adapter = LunchMenuAdapter(onClickShowMoreListener, onClickPhotoListener, onClickAddPhotoListener, onClickRedirectToCanteenDetail, listItemLimit)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LunchMenuLayout)

        if (typedArray.getBoolean(R.styleable.LunchMenuLayout_enable_skeleton, false)) {
            // The skeleton shows one placeholder row straight away and stays until updateData
            // calls setLoading(false).
            skeletonScreen = Skeleton
                    .bind(lunchMenuRecyclerView)
                    .adapter(lunchMenuRecyclerView.adapter)
                    .load(R.layout.canteen_lunch_menu_view_skeleton)
                    .count(1)
                    .color(R.color.color_skeleton)
                    .show()
        }

        // The TypedArray is recycled once the flag has been read. Reading from it afterwards is
        // not allowed.
        typedArray.recycle()
    }
}

/*
 * Supplies rows for a home-screen collection widget from the intent that started it. That intent
 * carries a canteen id and an array of JSON lunch menus; onDataSetChanged parses the menus with
 * Moshi. getViewAt then renders each menu as a row with a name, an optional description and a
 * local-currency price. Until onDataSetChanged runs, and after onDestroy, the list is null and
 * getCount reports 0.
 */
package com.mitanix.feature_canteen.data

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.os.bundleOf
import com.mitanix.baseapp.domain.utils.getLocalCurrencyNumberFormat
import com.mitanix.component_canteen.domain.entity.LunchMenu
import com.mitanix.feature_canteen.R
import com.squareup.moshi.Moshi
import java.text.NumberFormat

class ListRemoteViewsFactory(val context: Context, private val intent: Intent?) : RemoteViewsService.RemoteViewsFactory {

    private var lunchMenus: List<LunchMenu>? = null
    /**
     * Falls back to 0 when there is no intent or no extra.
     */
    private val canteenId by lazy { intent?.getLongExtra("extra_canteen_key", 0L) ?: 0L }
    private val canteenLunchMenus by lazy { intent?.getStringArrayExtra("extra_canteen_lunch_menus_key") }
    private val priceFormat: NumberFormat = getLocalCurrencyNumberFormat()

    override fun onCreate() {
    }

    override fun onDataSetChanged() {
        // Each entry of the extra is a lunch menu serialized as JSON
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(LunchMenu::class.java)
        // Menus that parse to null are dropped, and a missing extra gives an empty list rather
        // than null.
        lunchMenus = canteenLunchMenus?.mapNotNull { jsonAdapter.fromJson(it) } ?: emptyList()
    }

    override fun onDestroy() {
        lunchMenus = null
    }

    override fun getCount(): Int {
        return lunchMenus?.size ?: 0
    }

    override fun getViewAt(position: Int): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.lunch_menu_widget_item_layout)

        // An index past the list's end throws; a null list gives a null menu, so every text is
        // left blank.
        val lunchMenu = lunchMenus?.get(position)

        remoteViews.run {
            setTextViewText(R.id.txtLunchMenuName, lunchMenu?.name)
            setTextViewText(R.id.txtLunchMenuDescription, lunchMenu?.annotation)
            // A missing price shows as empty text rather than a formatted zero.
            val price = lunchMenu?.price?.let { priceFormat.format(it.toDouble()) } ?: ""
            setTextViewText(R.id.txtLunchMenuPrice, price)
            // The description view is removed from the layout when there is no annotation, so the
            // row closes up.
            setViewVisibility(R.id.txtLunchMenuDescription, if (lunchMenu?.annotation != null) View.VISIBLE else View.GONE)

            val fillInIntent = Intent()
            // Every row carries the same canteen id under "canteenItemId", so a tap on any menu
            // gives the same extra.
            val extras = bundleOf(Pair("canteenItemId", canteenId))
            fillInIntent.putExtras(extras)
            // The fill-in intent is set on the row layout and on each text view, so a tap anywhere
            // on the row fires it.
            setOnClickFillInIntent(R.id.layoutLunchMenu, fillInIntent)
            setOnClickFillInIntent(R.id.txtLunchMenuName, fillInIntent)
            setOnClickFillInIntent(R.id.txtLunchMenuDescription, fillInIntent)
            setOnClickFillInIntent(R.id.txtLunchMenuPrice, fillInIntent)
        }
        return remoteViews
    }

    override fun getLoadingView(): RemoteViews? {
        // Null lets the widget host show its default loading view.
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        // Returns 0 before the list is loaded; the stable ids claimed below depend on each menu's
        // own id.
        return lunchMenus?.get(position)?.id ?: 0
    }

    override fun hasStableIds(): Boolean {
        return true
    }
}

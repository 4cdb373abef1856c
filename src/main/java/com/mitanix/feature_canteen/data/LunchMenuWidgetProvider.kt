/*
 * Drives a home-screen widget that shows one canteen's lunch menu and lets the user page between
 * canteens with arrow buttons. onUpdate renders each widget through updateWidget. When the
 * `canteens` field is null or empty, updateWidget starts loadCanteenDetail, which fetches canteens
 * in the background, orders them, stores them and calls updateWidget again. Arrow taps come back
 * to onReceive as ACTION_SELECT_CANTEEN_ID broadcasts and re-render the widget for the chosen
 * canteen id. Menu items are serialised to JSON strings for ListWidgetService, and taps on list
 * rows arrive as ACTION_REDIRECT_CANTEEN_DETAIL and are passed on to the app's action service.
 */
package com.mitanix.feature_canteen.data

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.device.BaseApp
import com.mitanix.base.device.extension.bgWork
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_canteen.data.api.CanteenApi
import com.mitanix.component_canteen.data.mapper.CanteenMapper
import com.mitanix.component_canteen.domain.entity.Canteen
import com.mitanix.component_canteen.domain.entity.LunchMenu
import com.mitanix.feature_canteen.R
import com.squareup.moshi.Moshi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LunchMenuWidgetProvider : AppWidgetProvider(), KoinComponent {

    companion object {
        const val EXTRA_CANTEEN_KEY = "extra_canteen_key"
        const val EXTRA_CANTEEN_LUNCH_MENUS_KEY = "extra_canteen_lunch_menus_key"
        const val ACTION_REDIRECT_CANTEEN_DETAIL = "action_redirect_canteen_detail"
        const val EXTRA_APP_WIDGET_ID_KEY = "extra_app_widget_id_key"
        const val EXTRA_SELECTED_CANTEEN_ID = "extra_selected_canteen_id"
        const val ACTION_SELECT_CANTEEN_ID = "action_select_canteen_id"
    }

    /**
     * Ordered list that the arrows page through; null or empty tells updateWidget to fetch instead
     * of render.
     */
    internal var canteens: List<Canteen>? = null
    private val canteenApiLazy: Lazy<CanteenApi> = inject()

    private fun getCanteenApi(): CanteenApi = canteenApiLazy.value

    /**
     * Every arrow uses request code 0, so only the data URI set below keeps the PendingIntents for
     * different target canteens apart.
     */
    private fun createSelectCanteenIntent(
        context: Context,
        appWidgetId: Int,
        selectedCanteenId: Long
    ): PendingIntent {
        val selectCanteenIntent = Intent(context, LunchMenuWidgetProvider::class.java).apply {
            action = ACTION_SELECT_CANTEEN_ID
            putExtra(EXTRA_APP_WIDGET_ID_KEY, appWidgetId)
            putExtra(EXTRA_SELECTED_CANTEEN_ID, selectedCanteenId)
            // The extras as the data make each arrow's intent distinct (filterEquals ignores extras),
            // so each gets its own PendingIntent, not an earlier one pointing at another canteen.
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
        return PendingIntent.getBroadcast(context, 0, selectCanteenIntent, 0)
    }

    private fun createCanteenDetailIntent(context: Context?, canteenId: Long?): PendingIntent {
        // The millisecond clock truncated to Int gives calls made at different moments different
        // request codes, so one detail PendingIntent does not simply reuse another's extras.
        val requestCode = System.currentTimeMillis().toInt()
        val detailIntent = Intent(context, BaseApp.instance.actionServiceClass).apply {
            putExtra("canteenItemId", canteenId)
        }
        return PendingIntent.getService(context, requestCode, detailIntent, 0)
    }

    private fun loadCanteenDetail(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        selectedCanteenId: Long?
    ) {
        // Runs inside bgWork and renders only from the fetch callback, so the network call does
        // not block the broadcast thread.
        bgWork {
            getCanteenApi().getCanteenList(limit = 30).fetch { response ->
                val mappedData = response.canteens.map { CanteenMapper.fromJson(it) }
                // Canteens with today's menu come first, then those with only a permanent menu,
                // then those with neither; for example B(today [y]), A(today [], permanent [x]),
                // C(both empty) gives B, A, C. A canteen whose todayLunchMenus is null, or whose
                // today list is empty and permanentMenus null, matches no filter and is left out.
                val mappedCanteenWithTodayMenu =
                    mappedData.filter { !it.todayLunchMenus.isNullOrEmpty() }
                val mappedCanteenWithPermanentMenu =
                    mappedData
                        .filter { it.todayLunchMenus?.isEmpty() == true && !it.permanentMenus.isNullOrEmpty() }
                val mappedCanteenWithNoMenu =
                    mappedData
                        .filter { it.todayLunchMenus?.isEmpty() == true && it.permanentMenus?.isEmpty() == true }

                canteens =
                    mappedCanteenWithTodayMenu + mappedCanteenWithPermanentMenu + mappedCanteenWithNoMenu

                // Re-rendering only with data avoids a loop, because updateWidget with an empty
                // list would call back into this method.
                if (!canteens.isNullOrEmpty()) {
                    updateWidget(context, appWidgetManager, appWidgetId, selectedCanteenId)
                }
            }
        }
    }

    private fun selectDifferentCanteen(context: Context?, intent: Intent) {
        safeLet(
            context,
            intent.getIntExtra(
                EXTRA_APP_WIDGET_ID_KEY,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        ) { safeContext, appWidgetId ->
            val selectedCanteenId =
                if (intent.getLongExtra(EXTRA_SELECTED_CANTEEN_ID, -1L) > 0) {
                    intent.getLongExtra(EXTRA_SELECTED_CANTEEN_ID, -1L)
                } else {
                    null
                }
            val appWidgetManager = AppWidgetManager.getInstance(context)
            updateWidget(safeContext, appWidgetManager, appWidgetId, selectedCanteenId)
        }
    }

    internal fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        selectedCanteenId: Long? = null
    ) {
        val widgetLayoutName = R.layout.lunch_menu_widget_provider_layout
        val remoteViews = RemoteViews(context.packageName, widgetLayoutName)

        if (!canteens.isNullOrEmpty()) {
            // Falls back to the first canteen when no id was given or the id is no longer in the
            // list.
            val canteen = selectedCanteenId?.let { selectedId ->
                canteens?.firstOrNull { it.id == selectedId }
            } ?: canteens?.firstOrNull()

            val isFirstCanteen = canteens?.firstOrNull() == canteen
            remoteViews.setViewVisibility(
                R.id.imgCanteenLeftArrow,
                if (isFirstCanteen) View.INVISIBLE else View.VISIBLE
            )

            val isLastCanteen = canteens?.lastOrNull() == canteen
            remoteViews.setViewVisibility(
                R.id.imgCanteenRightArrow,
                if (isLastCanteen) View.INVISIBLE else View.VISIBLE
            )

            // Neighbour ids come from the current index; for ids [5, 9, 12] with 9 selected, left
            // is 5 and right is 12. At either end, getOrNull misses and the id falls back to the
            // current canteen, whose arrow is hidden anyway.
            val leftCanteenId =
                canteens?.getOrNull(canteens?.indexOf(canteen)?.minus(1) ?: 0)?.id ?: canteen?.id ?: 0L
            val rightCanteenId =
                canteens?.getOrNull(canteens?.indexOf(canteen)?.plus(1) ?: 0)?.id ?: canteen?.id ?: 0L
            remoteViews.setOnClickPendingIntent(
                R.id.imgCanteenLeftArrow,
                createSelectCanteenIntent(context, appWidgetId, leftCanteenId)
            )
            remoteViews.setOnClickPendingIntent(
                R.id.imgCanteenRightArrow,
                createSelectCanteenIntent(context, appWidgetId, rightCanteenId)
            )
            remoteViews.setTextViewText(R.id.txtWidgetTitle, canteen?.name)
            val moshi = Moshi.Builder().build()
            val lunchMenuJsonAdapter = moshi.adapter(LunchMenu::class.java)

            // Today's menu wins; the permanent menu is used only when today's is empty. If both
            // are empty, lunchMenuList is null and the list shows the empty view.
            val menus = canteen?.todayLunchMenus?.takeIf { it.isNotEmpty() }
                ?: canteen?.permanentMenus?.takeIf { it.isNotEmpty() }
            val lunchMenuList = menus?.map { lunchMenu ->
                lunchMenuJsonAdapter.toJson(lunchMenu)
            }

            val shopList = R.id.lunchMenuListView
            // Widget id, canteen id and menu JSON travel to ListWidgetService in this intent. The
            // data URI makes intents for different widgets or canteens compare unequal, so their
            // list adapters are not mixed up.
            val remoteAdapterIntent = Intent(context, ListWidgetService::class.java).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                putExtra(EXTRA_CANTEEN_KEY, canteen?.id)
                putExtra(EXTRA_CANTEEN_LUNCH_MENUS_KEY, lunchMenuList?.toTypedArray())
                data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
            }
            remoteViews.setRemoteAdapter(R.id.lunchMenuListView, remoteAdapterIntent)
            remoteViews.setOnClickPendingIntent(
                R.id.layoutWidget,
                createCanteenDetailIntent(context, canteen?.id)
            )
            // Template for list-row clicks; each row's fill-in intent adds its own extras such as
            // canteenItemId. FLAG_UPDATE_CURRENT refreshes the shared request-code-0 broadcast.
            val templateIntent = Intent(context, LunchMenuWidgetProvider::class.java).apply {
                action = ACTION_REDIRECT_CANTEEN_DETAIL
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
            }
            val templatePendingIntent =
                PendingIntent.getBroadcast(context, 0, templateIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            remoteViews.setPendingIntentTemplate(shopList, templatePendingIntent)
        } else {
            // The layout below is still pushed while the fetch runs, so the widget shows its
            // message view until data arrives.
            loadCanteenDetail(context, appWidgetManager, appWidgetId, selectedCanteenId)
        }

        remoteViews.setEmptyView(R.id.lunchMenuListView, R.id.txtWidgetMessage)

        // Pushes the views for this single widget id and replaces whatever it showed before.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The superclass dispatches standard widget broadcasts such as updates to onUpdate before
        // the custom actions are checked.
        super.onReceive(context, intent)
        val action = intent?.action

        if (intent == null || action == null) return

        when (action) {
            ACTION_REDIRECT_CANTEEN_DETAIL -> {
                // A row click without canteenItemId sends id 0 on to the action service.
                createCanteenDetailIntent(context, intent.getLongExtra("canteenItemId", 0L)).send()
            }
            ACTION_SELECT_CANTEEN_ID -> {
                selectDifferentCanteen(context, intent)
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // While `canteens` is empty, each widget id starts its own fetch.
        appWidgetIds.forEach { appWidgetId ->
            updateWidget(context, appWidgetManager, appWidgetId)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

}

/*
 * A widget service that gives each request's intent to a new ListRemoteViewsFactory.
 */
package com.mitanix.feature_canteen.data

import android.content.Intent
import android.widget.RemoteViewsService

class ListWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return ListRemoteViewsFactory(applicationContext, intent)
    }

}

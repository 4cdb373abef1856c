/*
 * Handles intents delivered to this IntentService by forwarding an open-door request to
 * DralaniaAccess for the HID card provider.
 */
package eu.dralania.sharryaccess.manager

import android.app.IntentService
import android.content.Intent
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.AccessActions
import eu.dralania.sharryaccess.domain.entity.CardProvider

class HidAccessActionService : IntentService(HidAccessActionService::class.simpleName) {
    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }

        // Only the presence of the OPEN_DOOR extra is checked, not its value; any other intent is
        // ignored.
        if (intent.hasExtra(AccessActions.OPEN_DOOR.name)) {
            DralaniaAccess.performAccessAction(CardProvider.HID, AccessActions.OPEN_DOOR)
        }
    }
}

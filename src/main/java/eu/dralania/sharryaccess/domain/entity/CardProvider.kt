/*
 * Maps each card provider to the AccessManager object that handles its cards, so callers choose a
 * manager by reading accessManager from the enum constant.
 */
package eu.dralania.sharryaccess.domain.entity

import eu.dralania.sharryaccess.manager.AccessManager
import eu.dralania.sharryaccess.manager.biostar.BiostarAccessManager
import eu.dralania.sharryaccess.manager.hid.HidAccessManager
import eu.dralania.sharryaccess.manager.salto.SaltoAccessManager
import eu.dralania.sharryaccess.manager.stid.StidAccessManager

enum class CardProvider(
    val accessManager: AccessManager
) {
    HID(HidAccessManager),
    SALTO(SaltoAccessManager),
    BIOSTAR(BiostarAccessManager),
    STID(StidAccessManager),
}

package eu.dralania.sharryaccess.domain.entity

/**
 * Holds access configurations
 */
class AccessConfig(
    var cardProviders: List<CardProvider>,
    var isBluetoothAccessEnabled: Boolean,
    var accessLockServiceCodes: List<Int>,
    var buildingName: String,
    var versionName: String,
    var versionCode: Int
)

/*
 * Declares top-level string constants naming SDK operations, grouped by endpoint lifecycle,
 * startup, hardware scanning, virtual card handling and binary keys; as const values, they are
 * inlined wherever referenced.
 */
package eu.dralania.sharryaccess

// LOGS
const val ENDPOINT_SETUP_SDK = "Endpoint setup SDK"
const val ENDPOINT_UPDATE_SDK = "Endpoint update SDK"
const val UNREGISTER_ENDPOINT = "Unregister endpoint"

const val APPLICATION_STARTUP_SDK = "Application startup SDK"

const val START_HARDWARE_SCANNING = "Start hardware scanning"
const val STOP_HARDWARE_SCANNING = "Stop hardware scanning"
const val GET_VIRTUAL_CARD_NUMBER = "Get virtual card number"

/**
 * This text is a prefix of the detail label below, so a prefix or substring match on it also
 * matches that label.
 */
const val CHECK_VIRTUAL_CARD = "Check virtual card"
const val CHECK_VIRTUAL_CARD_DETAIL = "Check virtual card detail"
const val ISSUE_VIRTUAL_CARD = "Issue virtual card"
const val ACTIVATE_VIRTUAL_CARD = "Activate virtual card"
const val REVOKE_VIRTUAL_CARD = "Revoke virtual card"
const val CANCEL_VIRTUAL_CARD = "Cancel virtual card"

const val GENERATE_BINARY_KEY = "Generate binary key"
const val GET_BINARY_KEY = "Get binary key"

const val CANCEL_CARD_ATTEMPT = "Cancel card attempt"

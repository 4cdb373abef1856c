package app.access.mobile.core.util;

/**
 * The server-corrected clock under this package's name; it is app.access.sdk.core.util.Clock.
 */
public class Clock extends app.access.sdk.core.util.Clock {
}

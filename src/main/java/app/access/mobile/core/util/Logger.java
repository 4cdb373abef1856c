package app.access.mobile.core.util;

/**
 * The access SDK's log helpers under this package's name; they are app.mitavik.core.util.Logger's.
 */
public class Logger extends app.mitavik.core.util.Logger {
}

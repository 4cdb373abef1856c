package app.access.mobile.core.util;

/**
 * The access SDK's string helpers under this package's name; they are
 * app.mitavik.core.util.StringUtils'.
 */
public class StringUtils extends app.mitavik.core.util.StringUtils {
}

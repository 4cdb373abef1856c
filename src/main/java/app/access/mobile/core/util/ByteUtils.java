package app.access.mobile.core.util;

/**
 * The access SDK's byte helpers under this package's name; they are app.mitavik.core.util.ByteUtils'.
 */
public class ByteUtils extends app.mitavik.core.util.ByteUtils {
}

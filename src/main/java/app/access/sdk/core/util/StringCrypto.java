package app.access.sdk.core.util;

/**
 * The stored-text encryption under this package's name; it is app.mitavik.core.util.StringCrypto.
 */
public class StringCrypto extends app.mitavik.core.util.StringCrypto {
}

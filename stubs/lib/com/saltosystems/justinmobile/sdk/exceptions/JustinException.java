// Stand-in for com.saltosystems.justinmobile.sdk.exceptions.JustinException of the Salto JustIN
// Mobile SDK (not served by any registry): the SDK's checked failure, carrying its message.
package com.saltosystems.justinmobile.sdk.exceptions;

public class JustinException extends Exception {
    public JustinException(String message) {
        super(message);
    }
}

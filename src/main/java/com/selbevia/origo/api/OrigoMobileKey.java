/*
 * An immutable value for a single mobile key: its card number, an activation flag and a validity
 * window bounded by two dates.
 */
package com.selbevia.origo.api;

import java.util.Date;

/**
 * A mobile key held on this device, as the endpoint server issued it.
 */
public final class OrigoMobileKey {
    private final String cardNumber;
    private final boolean activated;
    private final Date beginDate;
    /**
     * Either date is null when the key's JSON gave none; both are stored and returned as the same
     * Date references handed to the constructor.
     */
    private final Date endDate;

    public OrigoMobileKey(String cardNumber, boolean activated, Date beginDate, Date endDate) {
        this.cardNumber = cardNumber;
        this.activated = activated;
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public boolean isActivated() {
        return activated;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }
}

/*
 * Immutable name and address of a reader. It is Serializable so it can travel as an extra in the
 * reader session broadcasts.
 */
package com.selbevia.origo.api.ble;

import java.io.Serializable;

/**
 * A door reader seen while scanning.
 */
public final class OrigoReader implements Serializable {
    private final String name;
    private final String address;

    public OrigoReader(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}

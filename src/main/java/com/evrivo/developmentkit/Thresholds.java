/*
 * A mutable holder of ten integer levels, one for each pairing of the two reader kinds with the
 * five distances. It has no logic: each value is written through its setter and read back through
 * the matching getter. Nothing checks that the levels are ordered by distance or lie in any range.
 * The class and its accessors are package-private, so only code in this package fills or reads it.
 */
package com.evrivo.developmentkit;

/**
 * Signal levels (RSSI) at which ARCS and ARC1S readers count as 10, 20, 30, 50 and 100 cm away.
 */
final class Thresholds {
    /**
     * Every field starts at 0 and keeps that value until its setter is called, so a getter read
     * before the levels are filled returns 0 rather than a set level.
     */
    private int ARCS_10cm;
    private int ARC1S_10cm;
    private int ARCS_20cm;
    private int ARC1S_20cm;
    private int ARCS_30cm;
    private int ARC1S_30cm;
    private int ARCS_50cm;
    private int ARC1S_50cm;
    private int ARCS_100cm;
    private int ARC1S_100cm;

    /**
     * Getters and setters come in pairs named after their field, one pair per reader kind and
     * distance; each pair touches only its own field.
     */
    int getARCS_10cm() {
        return ARCS_10cm;
    }

    void setARCS_10cm(int value) {
        this.ARCS_10cm = value;
    }

    int getARC1S_10cm() {
        return ARC1S_10cm;
    }

    void setARC1S_10cm(int value) {
        this.ARC1S_10cm = value;
    }

    int getARCS_20cm() {
        return ARCS_20cm;
    }

    void setARCS_20cm(int value) {
        this.ARCS_20cm = value;
    }

    int getARC1S_20cm() {
        return ARC1S_20cm;
    }

    void setARC1S_20cm(int value) {
        this.ARC1S_20cm = value;
    }

    int getARCS_30cm() {
        return ARCS_30cm;
    }

    void setARCS_30cm(int value) {
        this.ARCS_30cm = value;
    }

    int getARC1S_30cm() {
        return ARC1S_30cm;
    }

    void setARC1S_30cm(int value) {
        this.ARC1S_30cm = value;
    }

    int getARCS_50cm() {
        return ARCS_50cm;
    }

    void setARCS_50cm(int value) {
        this.ARCS_50cm = value;
    }

    int getARC1S_50cm() {
        return ARC1S_50cm;
    }

    void setARC1S_50cm(int value) {
        this.ARC1S_50cm = value;
    }

    int getARCS_100cm() {
        return ARCS_100cm;
    }

    void setARCS_100cm(int value) {
        this.ARCS_100cm = value;
    }

    int getARC1S_100cm() {
        return ARC1S_100cm;
    }

    void setARC1S_100cm(int value) {
        this.ARC1S_100cm = value;
    }
}

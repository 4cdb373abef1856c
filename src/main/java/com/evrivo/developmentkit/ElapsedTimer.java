package com.evrivo.developmentkit;

final class ElapsedTimer {
    private long startTime = 0;

    private int hoursPart() {
        long elapsed = System.currentTimeMillis() - this.startTime;
        // Hours wrap modulo 9, so 10 hours of elapsed time shows as 01.
        return (int) ((elapsed / 1000) / 60 / 60 % 9);
    }

    private int minutesPart() {
        long elapsed = System.currentTimeMillis() - this.startTime;
        return (int) ((elapsed / 1000) / 60 % 60);
    }

    private int secondsPart() {
        long elapsed = System.currentTimeMillis() - this.startTime;
        return (int) ((elapsed / 1000) % 60);
    }

    int millisElapsed() {
        // This is the total elapsed milliseconds, not the part below one second, and it overflows
        // int after about 24.8 days.
        return (int) (System.currentTimeMillis() - this.startTime);
    }

    void start() {
        this.startTime = System.currentTimeMillis();
    }

    void stop() {
    }

    @Override
    public String toString() {
        int hours = hoursPart();
        int minutes = minutesPart();
        int seconds = secondsPart();
        int millis = millisElapsed() % 1000;
        StringBuilder sb = new StringBuilder();
        sb.append(hours < 10 ? "0" : "");
        sb.append(hours);
        String sb2 = sb.toString();
        StringBuilder sb3 = new StringBuilder();
        sb3.append(minutes < 10 ? "0" : "");
        sb3.append(minutes);
        String sb4 = sb3.toString();
        StringBuilder sb5 = new StringBuilder();
        sb5.append(seconds < 10 ? "0" : "");
        sb5.append(seconds);
        String sb6 = sb5.toString();
        StringBuilder sb7 = new StringBuilder();
        sb7.append(sb2);
        sb7.append(":");
        sb7.append(sb4);
        sb7.append(":");
        sb7.append(sb6);
        sb7.append(".");
        // Only values below 10 get a leading zero.
        sb7.append(millis < 10 ? "0" + millis : Integer.valueOf(millis));
        return sb7.toString();
    }
}

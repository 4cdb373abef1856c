/*
 * Measures wall-clock time from the last start call and formats it as hours, minutes, seconds and
 * milliseconds. Each part reads System.currentTimeMillis on its own, so toString samples the clock
 * four times. start must run first, because startTime otherwise stays 0 and the elapsed value
 * becomes the full epoch time.
 */
package com.evrivo.developmentkit;

final class ElapsedTimer {
    private long startTime = 0;

    private int hoursPart() {
        long elapsed = System.currentTimeMillis() - this.startTime;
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

    /**
     * The long difference is cast to int, and toString keeps only its remainder modulo 1000.
     */
    int millisElapsed() {
        return (int) (System.currentTimeMillis() - this.startTime);
    }

    void start() {
        this.startTime = System.currentTimeMillis();
    }

    void stop() {
    }

    @Override
    public String toString() {
        // Example: 3725042 ms elapsed is 3725 s, giving hours 1, minutes 62 % 60 = 2, seconds 3725
        // % 60 = 5 and millis 42, printed as 01:02:05.42.
        int hours = hoursPart();
        int minutes = minutesPart();
        int seconds = secondsPart();
        int millis = millisElapsed() % 1000;
        StringBuilder hoursBuilder = new StringBuilder();
        hoursBuilder.append(hours < 10 ? "0" : "");
        hoursBuilder.append(hours);
        String hoursText = hoursBuilder.toString();
        StringBuilder minutesBuilder = new StringBuilder();
        minutesBuilder.append(minutes < 10 ? "0" : "");
        minutesBuilder.append(minutes);
        String minutesText = minutesBuilder.toString();
        StringBuilder secondsBuilder = new StringBuilder();
        secondsBuilder.append(seconds < 10 ? "0" : "");
        secondsBuilder.append(seconds);
        String secondsText = secondsBuilder.toString();
        StringBuilder text = new StringBuilder();
        text.append(hoursText);
        text.append(":");
        text.append(minutesText);
        text.append(":");
        text.append(secondsText);
        text.append(".");
        // Milliseconds get a leading zero only below 10, so 7 prints as 07 while 420 prints as
        // 420.
        text.append(millis < 10 ? "0" + millis : Integer.valueOf(millis));
        return text.toString();
    }
}

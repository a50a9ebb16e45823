package com.ixdavia.app.hourmanager.models;

/**
 * A duration split into days, hours, minutes and seconds, as Utility.getDifferenceDates builds it.
 * The no-argument form is all zero.
 */
public class DurationFormatModel {
    private long days;
    private long hours;
    private long minutes;
    private long seconds;

    public DurationFormatModel() {
    }

    public DurationFormatModel(long days, long hours, long minutes, long seconds) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    public long getDays() {
        return days;
    }

    public long getHours() {
        return hours;
    }

    public long getMinutes() {
        return minutes;
    }

    public long getSeconds() {
        return seconds;
    }
}

package com.hp.systinet.repository.sdm.propertytypes;

/**
 * A part of a day: the day name and the times it runs from and to.
 */
public class DailyInterval extends AbstractSinglePropertyValue {
    private String dayName;
    private String from;
    private String to;

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}

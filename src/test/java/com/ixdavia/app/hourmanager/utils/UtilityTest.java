/*
 * Checks Utility's split of a duration into parts and its quote-rejecting input filter.
 */
package com.ixdavia.app.hourmanager.utils;

import com.ixdavia.app.hourmanager.models.DurationFormatModel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class UtilityTest {

    private static String parts(DurationFormatModel duration) {
        return duration.getDays() + " " + duration.getHours() + " " + duration.getMinutes() + " " + duration.getSeconds();
    }

    @Test
    public void differenceSplitsIntoDaysHoursMinutesSeconds() {
        // 90061000 ms is 90061 s: 86400 s make one day, leaving 3661 s, which is 1 h, 1 min and 1
        // s.
        assertEquals("1 1 1 1", parts(Utility.getDifferenceDates(90061000L)));
        assertEquals("1 2 30 15", parts(Utility.getDifferenceDates("2026-01-01 10:00:00", "2026-01-02 12:30:15", Utility.DATE_FORMAT)));
    }

    @Test
    public void filterDropsAChunkWithAQuoteAndKeepsOthers() {
        // An empty result drops the typed chunk; null keeps it as typed.
        assertEquals("", Utility.filter.filter("say \"hi\"", 0, 8, null, 0, 0).toString());
        assertNull(Utility.filter.filter("plain", 0, 5, null, 0, 0));
    }
}

package com.garvinex.deer.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class DateFormatterTest {

    @Test
    public void formatsMillisAndDates() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2016, Calendar.MARCH, 5, 14, 7, 30);
        long ms = c.getTimeInMillis();

        assertEquals("2016年03月05日", DateFormatter.format("yyyy年MM月dd日", c.getTime()));
        assertEquals("2016-03-05 14:07", DateFormatter.format(ms));
        assertEquals("2016-03-05", DateFormatter.formatDate(c.getTime()));
        assertEquals("2016-03-05", DateFormatter.formatDate(ms));
        assertEquals("14:07", DateFormatter.formatTime(ms));
    }
}

/*
 * Checks the date rules that Taghvim's month views and moves rely on. DateConverter turns
 * Gregorian dates into Persian ones, CalendarMath gives Persian and Gregorian month lengths, and
 * CalendarMath maps days of Persian year 1387 to Hijri dates from a table. Both helpers format a
 * ConvertedDate as year/month/day, so a failed check shows the whole date.
 */
import static org.junit.Assert.*;

import java.util.Calendar;

import org.junit.Test;

/**
 * The date rules that the month views and moves rest on.
 */
public final class CalendarRulesTest
{
    private static String persian(int year, int month, int day)
    {
        // Gregorian months go in as java.util.Calendar constants, which count from 0, so MARCH is
        // 2.
        ConvertedDate d = DateConverter.convertDate(year, month, day);
        return d.getYear() + "/" + d.getMonth() + "/" + d.getDay();
    }

    private static String hijri(int persianMonth, int persianDay)
    {
        ConvertedDate d = CalendarMath.toHijri(persianMonth, persianDay);
        return d.getYear() + "/" + d.getMonth() + "/" + d.getDay();
    }

    @Test
    public void persianYearsPast1399()
    {
        assertEquals("1387/1/1", persian(2008, Calendar.MARCH, 20));
        assertEquals("1399/12/30", persian(2021, Calendar.MARCH, 20));
        assertEquals("1400/1/1", persian(2021, Calendar.MARCH, 21));
        assertEquals("1400/3/11", persian(2021, Calendar.JUNE, 1));
        assertEquals("1405/9/20", persian(2026, Calendar.DECEMBER, 11));
        assertEquals("1405/10/11", persian(2027, Calendar.JANUARY, 1));
    }

    @Test
    public void persianDatesAroundNowruzAndMonthEnds()
    {
        assertEquals("1386/12/29", persian(2008, Calendar.MARCH, 19));
        assertEquals("1387/1/31", persian(2008, Calendar.APRIL, 19));
        assertEquals("1387/2/1", persian(2008, Calendar.APRIL, 20));
        assertEquals("1387/6/31", persian(2008, Calendar.SEPTEMBER, 21));
        assertEquals("1387/7/1", persian(2008, Calendar.SEPTEMBER, 22));
        assertEquals("1387/10/12", persian(2009, Calendar.JANUARY, 1));
        assertEquals("1387/12/30", persian(2009, Calendar.MARCH, 20));
        assertEquals("1388/1/1", persian(2009, Calendar.MARCH, 21));
    }

    @Test
    public void persianMonthLengths()
    {
        assertEquals(31, CalendarMath.persianMonthLength(1387, 6));
        assertEquals(30, CalendarMath.persianMonthLength(1387, 7));
        // 1387 % 4 is 3, so Esfand 1387 has 30 days; 1388 % 4 is 0, giving 29.
        assertEquals(30, CalendarMath.persianMonthLength(1387, 12));
        assertEquals(29, CalendarMath.persianMonthLength(1388, 12));
        assertEquals(29, CalendarMath.gregorianMonthLength(2008, Calendar.FEBRUARY));
        assertEquals(28, CalendarMath.gregorianMonthLength(2009, Calendar.FEBRUARY));
    }

    @Test
    public void hijriMonthsOf1387AtTheirEdges()
    {
        assertEquals("1429/3/12", hijri(1, 1));
        assertEquals("1429/3/30", hijri(1, 19));
        // 1 Farvardin starts at day 12 of Rabi' al-Awwal. 20 Farvardin gives 20 + 11 = 31, which
        // is over that month's 30 days, so it rolls to day 1 of month 4.
        assertEquals("1429/4/1", hijri(1, 20));
        // 10/8 gives 8 + 11 + 6*31 + 3*30 = 295 days. Months 3 to 11 of 1429 take 266 of them,
        // leaving 29, exactly the length of month 12, so there is no roll; one more day crosses
        // into 1430.
        assertEquals("1429/12/29", hijri(10, 8));
        assertEquals("1430/1/1", hijri(10, 9));
        assertEquals("1430/3/21", hijri(12, 29));
        assertEquals("1430/3/22", hijri(12, 30));
        // Weekdays run from 1 (Saturday) to 7 (Friday). Month 3 gives 1 % 7 + 1 = 2, a Sunday.
        // Month 1 adds the 295 days of months 3 to 12, and 296 % 7 + 1 = 3, a Monday.
        assertEquals(2, CalendarMath.monthCode(3));
        assertEquals(3, CalendarMath.monthCode(1));
        assertEquals(29, CalendarMath.altMonthLength(1429, 12));
        // With no year given, months 1 and 2 are read from 1430, so month 1 reads table slot 10.
        assertEquals(30, CalendarMath.altMonthLength(1));
    }
}

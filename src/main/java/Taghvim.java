/*
 * Runs a calendar MIDlet around one live Calendar for the viewed Gregorian date. refresh derives
 * from it the matching Persian and alternate dates, month lengths and first weekdays that the
 * canvas reads through the getters. The constructor counts launches in a record store to choose a
 * promo, first-run or calendar screen, and startApp shows that screen after checking the splash
 * image resources. The navigation methods move the date by day, week, month or year using
 * monthLength and persianYear cached by the last refresh, and these stay stale until refresh runs
 * again. A fixed holiday table can be searched by a date in any of the three calendars.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Taghvim extends MIDlet
{

    /**
     * The date being viewed; navigation methods and addDays change this instance, and refresh
     * reads it to recompute every derived field below.
     */
    private Calendar calendar;
    /**
     * Snapshot fields written only when refresh is called with backup true; restoreDate copies
     * savedYear, savedMonth and savedDay back into calendar.
     */
    private int savedPersianYear, savedPersianMonth;
    private int savedYear, savedMonth, savedDay;
    private int savedAltYear, savedAltMonth;
    private int savedPersianDay, initialDay, savedAltDay;
    /**
     * Values derived by the last refresh call; nextDay, nextWeek and addDays read monthLength, and
     * nextYear and previousYear read persianYear, so calling them twice without a refresh in
     * between uses the old values.
     */
    private int persianMonthLength, monthLength, monthCode,
            persianYear, persianMonth,
            persianDay, currentYear, currentMonth, currentDay,
            altYear,
            altMonth,
            altDay,
            firstWeekday, gregFirstWeekday, altMonthLength;
    /**
     * Only the value 0 changes behaviour in this class: it enables the one-day correction in
     * nextYear and previousYear when synch is true.
     */
    private int calendarType;   //filter calendar days
    /**
     * Set by the constructor from the launch counter; startApp checks promoActive before firstRun,
     * so a promo launch hides the first-run screen.
     */
    public boolean firstRun=false,promoActive=false;

    public Display display;
    /**
     * Filled by loadHolidays during construction; the find methods index into it, so they depend
     * on that call having run.
     */
    public Holiday[] holidays;
    private CalendarCanvas calendarCanvas;
    SplashCanvas firstMenu, helpMenu, promoMenu;

    public Taghvim()
    {

        // If opening fails, store stays null; both record blocks then throw at their first store
        // call, their catches swallow it, and neither flag gets set.
        RecordStore store = null;
        try
        {
            store = RecordStore.openRecordStore("rs", true);
        }
        catch (RecordStoreException rsex)
        {
            rsex.printStackTrace();
        }

        int promoCounter=0;
        try
        {
            // Every record is copied into the same 100-byte buffer, and bais.reset() rewinds to
            // the buffer start, where the mark sits by default, so each readInt reads the first
            // four bytes of the newly copied record. After the loop promoCounter holds the value
            // from the highest record ID; the loop assumes IDs run from 1 up to getNumRecords.
            byte[] buf = new byte[100];
            ByteArrayInputStream bais = new ByteArrayInputStream(buf);
            DataInputStream dis = new DataInputStream(bais);
            for (int i = 1; i <= store.getNumRecords(); i++)
            {
                store.getRecord(i, buf, 0);
                promoCounter = dis.readInt();
                bais.reset();
            }

            bais.close();
            dis.close();
            // The flags below are decided from the counter as read, before it is reset or
            // incremented.
            Calendar c = Calendar.getInstance();
            int year=c.get(Calendar.YEAR);
            int month=c.get(Calendar.MONTH);
            int day=c.get(Calendar.DATE);

            // The promo needs a hard-coded range of days and a counter that is a multiple of 3.
            // With the cycle below, the stored value is 0 on a first launch and otherwise runs 1
            // to 5, so only a stored 0 or 3 qualifies.
            if (year==2008 && month==Calendar.MARCH && day>=17 && day<=20 && promoCounter%3==0)
                promoActive=true;
            // A stored 0 means no record was read. Reaching 5 also re-shows the first-run screen
            // and restarts the cycle: 5 becomes 0 here and is written back as 1, so the screen
            // returns on every fifth launch.
            if(promoCounter==0)
                firstRun=true;
            if (promoCounter>=5)
            {
                firstRun=true;
                promoCounter=0;
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }


        try
        {
            // A new record is appended on every launch rather than overwritten, holding the
            // incremented count; for example, reading 3 writes 4. The read loop relies on this
            // newest record having the highest ID.
            promoCounter++;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeInt(promoCounter);
            dos.flush();
            byte[] p = baos.toByteArray();
            store.addRecord(p, 0, p.length);
            baos.reset();
            baos.close();
            dos.close();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // display must exist before startApp uses it, and calendar must be set before refresh
        // reads it. refresh runs with backup true so the saved fields start as the current date,
        // and the holiday table is built afterwards.
        display = Display.getDisplay(this);
        calendarCanvas = new CalendarCanvas(this);
        calendar = Calendar.getInstance();
        refresh(true);
        loadHolidays();
        setCalendarType(0);

    } //end of constructor

    /**
     * Reads year, month and day from calendar and recomputes the Persian date, the alternate date,
     * the month lengths, the month code and both first-weekday values. With backup true it also
     * copies the dates into the saved fields.
     */
    public final void refresh(boolean backup)
    {

        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (currentDay <= 0)
            calendar.set(Calendar.DAY_OF_MONTH, (currentDay + CalendarMath.monthLengths[currentMonth]));
        // The platform weekday is passed through DateConverter.shiftWeekday, and gregFirstWeekday
        // below uses the same numbering.
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        weekday =
                DateConverter.shiftWeekday(weekday);

        // The Persian date comes from the Gregorian one, and the alternate date comes from the
        // Persian month and day, so the order of these two conversions matters.
        ConvertedDate persianDate = DateConverter.convertDate(currentYear, currentMonth,
                currentDay
                                                    );
        persianYear = persianDate.getYear();
        persianMonth = persianDate.getMonth();
        persianDay = persianDate.getDay();

        ConvertedDate altDate = CalendarMath.toHijri(persianMonth, persianDay);
        altYear = altDate.getYear();
        altMonth = altDate.getMonth();
        altDay = altDate.getDay();

        persianMonthLength = CalendarMath.persianMonthLength(persianYear,
                persianMonth);

        monthLength = CalendarMath.gregorianMonthLength(currentYear,
                currentMonth);
        monthCode = CalendarMath.monthCode(altMonth);

        // Steps back from today's weekday to the weekday of Persian day 1 using persianDay mod 7.
        // For example, persianDay 10 on weekday 5 gives 10 % 7 = 3 and 5 - 3 + 1 = 3; the result
        // then goes through CalendarMath.normalizeWeekday, which can bring a value below the range
        // back into it.
        firstWeekday = persianDay % 7;
        firstWeekday = weekday - firstWeekday + 1;
        firstWeekday = CalendarMath.normalizeWeekday(firstWeekday);
        altMonthLength = CalendarMath.altMonthLength(altYear, altMonth);

        // A copy is moved to day 1 so that calendar keeps its own day; the copy's shifted weekday
        // is that of the first day of the Gregorian month.
        Calendar greg = Calendar.getInstance();
        greg.setTime(calendar.getTime());
        greg.set(Calendar.DAY_OF_MONTH, 1);
        gregFirstWeekday = DateConverter.shiftWeekday(
                greg.get(Calendar.DAY_OF_WEEK));

        //backup
        if (backup)
        {
            savedYear = currentYear;
            savedMonth = currentMonth;
            savedDay = currentDay;
            // initialDay is written only here, so it always equals savedDay.
            initialDay = currentDay;

            savedPersianYear = persianYear;
            savedPersianMonth = persianMonth;
            savedPersianDay = persianDay;

            savedAltYear = altYear;
            savedAltMonth = altMonth;
            savedAltDay = altDay;
        }
    } //end of refresh

    protected void startApp()
    {
        //check the splash images' sizes and leading bytes
        String imgPath1 = "/menu/first.png";
        String imgPath2 = "/menu/first_s.png";
        InputStream is = this.getClass().getResourceAsStream(imgPath1);
        InputStream is_s = this.getClass().getResourceAsStream(imgPath2);
        int i, j, h,h2;

        try
        {
            h = is.available();
            h2 = is_s.available();
            i = 0;
            j = 0;
            // Each of the five passes reads one byte of the first image and two of the second, so
            // the sums cover the first 5 and 10 bytes respectively.
            for (int k = 0; k < 5; k++)
            {
                j += is_s.read();
                i += is.read();
                j += is_s.read();
            }
            // If a byte sum or an available() count differs from the expected constants, where an
            // available() of 0 is also accepted, a splash built with an empty path is shown. The
            // method then returns before the help, promo and calendar screens are chosen.
            if (!(i == 379 && j == 425 && (h == 3149 || h == 0) && (h2 ==
                    4434 || h2 == 0)))
            {
                firstMenu = new SplashCanvas(this, "", 0, 0x61aedf, false);
                display.setCurrent(firstMenu);
                return;
            }
            firstMenu = new SplashCanvas(this, "/menu/first", 0, 0x61aedf, false);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }

        helpMenu = new SplashCanvas(this, "/menu/help", 0, 0x61aedf, false);
        promoMenu = new SplashCanvas(this, "/menu/tahvil", 0, 0x61aedf, false);

        // Precedence is promo, then first run, then the calendar itself.
        if (promoActive) // promotion period
        {
            display.setCurrent(promoMenu);

        }
        else if (firstRun) // first run
        {
            display.setCurrent(firstMenu);

        }
        else
            display.setCurrent(calendarCanvas); //Calendar canvas (after first-run)
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
    }

    ////////////////////////////////////////////////////////////////////////////

    /**
     * Destroys the MIDlet and notifies the platform.
     */
    public final void exit()
    {
        // destroyApp is empty here, so exit in effect only tells the platform the MIDlet has
        // ended.
        destroyApp(true);
        notifyDestroyed();
    }

    /**
     * Advances c by one day, treating monthLength from the last refresh as the month's end. For
     * example, day 31 with monthLength 31 becomes day 1, and nextMonth then moves the month on the
     * calendar field rather than on c.
     */
    public final void nextDay(Calendar c)
    {
        int temp;
        temp = c.get(Calendar.DAY_OF_MONTH);
        if (temp == monthLength)
        {
            c.set(Calendar.DATE, 1);
            nextMonth(c);
        }
        else
            c.set(Calendar.DATE, ++temp);
    }

    public final void previousDay(Calendar c)
    {
        int temp;
        temp = c.get(Calendar.DAY_OF_MONTH);
        if (temp == 1)
        {
            int tempMonth, tempYear;
            // Month and year are read from the calendar field before previousMonth changes it. The
            // day given to c is then the length of the month before; for a read month of January
            // in year Y, that is December of Y - 1.
            tempMonth = calendar.get(Calendar.MONTH);
            tempYear = calendar.get(Calendar.YEAR);
            previousMonth(c);
            if (tempMonth == Calendar.JANUARY)
                c.set(Calendar.DAY_OF_MONTH, CalendarMath.gregorianMonthLength(
                        tempYear - 1, Calendar.DECEMBER));
            else
                c.set(Calendar.DAY_OF_MONTH, CalendarMath.gregorianMonthLength(
                        tempYear, tempMonth - 1));
        }
        else
            c.set(Calendar.DATE, --temp);
    }

    public final void nextWeek(Calendar c)
    {
        int temp;
        temp = c.get(Calendar.DAY_OF_MONTH);
        // Crosses into the next month when fewer than 7 days remain. For example, monthLength 30
        // and day 27 give 30 - 27 = 3, so the day becomes 7 - 3 = 4 and nextMonth advances the
        // month.
        if ((monthLength - temp) < 7)
        {
            c.set(Calendar.DATE, 7 - (monthLength - temp));
            nextMonth(c);
        }
        else
            c.set(Calendar.DATE, 7 + temp);
    }

    public final void previousWeek(Calendar c)
    {
        int temp;
        temp = c.get(Calendar.DAY_OF_MONTH);
        // Within the first week, the day becomes the previous month's length - 7 + day. For
        // example, day 3 with a 28-day previous month gives 28 - 7 + 3 = 24.
        if (temp <= 7)
        {
            int tempMonth, tempYear;
            tempMonth = calendar.get(Calendar.MONTH);
            tempYear = calendar.get(Calendar.YEAR);
            previousMonth(c);
            if (tempMonth == Calendar.JANUARY)
                c.set(Calendar.DAY_OF_MONTH,
                      (CalendarMath.gregorianMonthLength(tempYear - 1, Calendar.DECEMBER) - 7 +
                       temp));
            else
                c.set(Calendar.DAY_OF_MONTH,
                      (CalendarMath.gregorianMonthLength(tempYear,
                                                         tempMonth - 1) - 7 +
                       temp));
        }
        else
            c.set(Calendar.DAY_OF_MONTH, (temp - 7));
    }

    /**
     * Changes only the month of the calendar field and leaves its day as it is. December wraps to
     * January and calls nextYear with synch false, so no day correction happens; c is only passed
     * along.
     */
    public final void nextMonth(Calendar c)
    {
        int temp;
        temp = calendar.get(Calendar.MONTH);

        if (temp == Calendar.DECEMBER)
        {
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            nextYear(c, false);
        }
        else
            calendar.set(Calendar.MONTH, (temp + 1));
    } //end of next month

    public final void previousMonth(Calendar c)
    {
        int temp;
        temp = calendar.get(Calendar.MONTH);

        // January wraps to December and calls previousYear with synch false, so crossing a year by
        // month never applies the day correction.
        if (temp == Calendar.JANUARY)
        {
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
            previousYear(c, false);

        }
        else
            calendar.set(Calendar.MONTH, (temp - 1));
    } //end of previous month

    public final void nextYear(Calendar c, boolean synch)
    {
        // With synch on and type 0, the cached persianYear chooses a one-day step before the
        // Gregorian year is raised: remainder 2 steps back, remainder 3 steps forward, and 0 or 1
        // leave the day alone. The step goes through previousDay or nextDay, which can also change
        // the month.
        if (synch && calendarType == 0)
        {
            if (persianYear % 4 == 2)
                previousDay(c);
            if (persianYear % 4 == 3)
                nextDay(c);
        }
        int temp;
        temp = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, temp + 1);
    } //end of next year

    public final void previousYear(Calendar c, boolean synch)
    {
        // Mirrors nextYear with different remainders: 0 steps back a day, 3 steps forward, and 1
        // or 2 leave the day before the year is lowered.
        if (synch && calendarType == 0)
        {
            if (persianYear % 4 == 0)
                previousDay(c);
            if (persianYear % 4 == 3)
                nextDay(c);
        }
        int temp;
        temp = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, temp - 1);
    } //end of previous year

    /**
     * Moves the calendar field by del days, handling at most one month boundary and using
     * monthLength from the last refresh for the current month. c is only passed on to the year
     * methods.
     */
    public final void addDays(Calendar c, int del)
    {
        int cy = calendar.get(Calendar.YEAR);
        int cm = calendar.get(Calendar.MONTH);
        int cd = calendar.get(Calendar.DAY_OF_MONTH);

        if (del > 0)
        {
            // For example, with monthLength 31, day 20 plus 5 gives 25 in the same month, and day
            // 28 plus 5 gives 33 - 31 = 2 in the next month.
            if (cd + del < monthLength)
            {
                calendar.set(Calendar.DAY_OF_MONTH, cd + del);
            }
            else
            {
                calendar.set(Calendar.DAY_OF_MONTH, cd + del - monthLength);
                if (cm == Calendar.DECEMBER)
                {
                    calendar.set(Calendar.MONTH, Calendar.JANUARY);
                    nextYear(c, false);
                }
                else
                {
                    calendar.set(Calendar.MONTH, cm + 1);
                }
            }
        }
        else if (del >= 0)
        {
        }
        else //del<0
        {
            // For example, day 10 with del -4 gives day 6 in the same month.
            if (cd - Math.abs(del) > 0)
            {
                calendar.set(Calendar.DAY_OF_MONTH, cd - Math.abs(del));
            }
            else //cd - |del| <= 0
            {
                if (cm == Calendar.JANUARY)
                {
                    // The December length comes from the fixed CalendarMath.monthLengths table.
                    // For example, day 3 with del -5 gives that length + 3 - 5, which is 29 if the
                    // length is 31; the year is then lowered without the day correction.
                    calendar.set(Calendar.DAY_OF_MONTH,
                                 (CalendarMath.monthLengths[Calendar.DECEMBER] + cd -
                                  Math.abs(del)));
                    calendar.set(Calendar.MONTH, Calendar.DECEMBER);
                    previousYear(c, false);
                }
                else
                {
                    // The month is set before the day so the new day applies to the previous
                    // month. For example, day 2 with del -4 gives gregorianMonthLength(cy, cm - 1)
                    // - (4 - 2), which is 26 for a 28-day month.
                    calendar.set(Calendar.MONTH, cm - 1);
                    calendar.set(Calendar.DAY_OF_MONTH,
                                 (CalendarMath.gregorianMonthLength(cy,
                            cm - 1) - (Math.abs(del) - cd)));
                }
            }
        }
    } //end of addDays

    public final void restoreDate()
    {
        // Puts back the date saved by the last refresh(true) and requests a repaint. It does not
        // call refresh itself, so the derived fields keep their values until refresh runs.
        calendar.set(Calendar.YEAR, savedYear);
        calendar.set(Calendar.MONTH, savedMonth);
        calendar.set(Calendar.DAY_OF_MONTH, savedDay);
        calendarCanvas.repaint();

    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////

    public final int getSavedPersianYear()
    {
        return savedPersianYear;
    }

    public final int getSavedPersianMonth()
    {
        return savedPersianMonth;
    }

    public final int getPersianYear()
    {
        return persianYear;
    }

    public final int getPersianMonth()
    {
        return persianMonth;
    }

    public final int getPersianDay()
    {
        return persianDay;
    }

    public final int getPersianMonthLength()
    {
        return persianMonthLength;
    }

    public final int getMonthLength()
    {
        return monthLength;
    }

    public final int getSavedPersianDay()
    {
        return savedPersianDay;
    }

    public final int getFirstWeekday()
    {
        return firstWeekday;
    }

    public final Calendar getCalendar()
    {
        // Returns the live instance, so a caller that changes it moves the viewed date just as the
        // navigation methods do.
        return calendar;
    }

    public final int getSavedYear()
    {
        return savedYear;
    }

    public final int getSavedMonth()
    {
        return savedMonth;
    }

    public final int getCalendarType()
    {
        return calendarType;
    }

    public final void setCalendarType(int x)
    {
        // The value is stored without a range check.
        calendarType = x;
    }

    public final int getGregFirstWeekday()
    {
        return gregFirstWeekday;
    }

    public final int getCurrentYear()
    {
        return currentYear;
    }

    public final int getCurrentMonth()
    {
        return currentMonth;
    }

    public final int getCurrentDay()
    {
        return currentDay;
    }

    public final int getInitialDay()
    {
        return initialDay;
    }

    public final int getSavedAltYear()
    {
        return savedAltYear;
    }

    public final int getSavedAltMonth()
    {
        return savedAltMonth;
    }

    public final int getSavedAltDay()
    {
        return savedAltDay;
    }

    public final int getMonthCode()
    {
        return monthCode;
    }

    public final int getAltYear()
    {
        return altYear;
    }

    public final int getAltMonth()
    {
        return altMonth;
    }

    public final int getAltDay()
    {
        return altDay;
    }

    public final int getAltMonthLength()
    {
        return altMonthLength;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final void showCalendar()
    {
        // Only switches the screen; the viewed date and derived fields are left as they are.
        display.setCurrent(calendarCanvas);

    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final int findPersianHoliday(int py, int pm, int pd)
    {
        // Linear scan that returns the index of the first entry matching all three Persian parts,
        // or -1. The holiday flag is not checked, so entries marked false match too.
        for (int i = 0; i < holidays.length; i++)
            if (py == holidays[i].persianYear && pm == holidays[i].persianMonth &&
                pd == holidays[i].persianDay)
                return i;
        return -1;
    }

    public final int findGregorianHoliday(int gy, int gm, int gd)
    {
        // Same scan on the Gregorian fields; entries that share a date resolve to the lowest
        // index.
        for (int i = 0; i < holidays.length; i++)
            if (gy == holidays[i].year && gm == holidays[i].month &&
                gd == holidays[i].day)
                return i;
        return -1;
    }

    public final int findAltHoliday(int altY, int altM, int altD)
    {
        // Same scan on the alternate-calendar fields computed when each entry was built.
        for (int i = 0; i < holidays.length; i++)
            if (altY == holidays[i].altYear && altM == holidays[i].altMonth &&
                altD == holidays[i].altDay)
                return i;
        return -1;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    private void loadHolidays()
    {
        // The array size must equal the number of assignments below, because any slot left null
        // would make the find methods throw when they reach it. Each constructor call converts its
        // date once, so lookups compare stored fields only.
        holidays = new Holiday[113];
        holidays[0] = new Holiday(2008, Calendar.MARCH, 20, true);
        holidays[1] = new Holiday(2008, Calendar.MARCH, 21, true);
        holidays[2] = new Holiday(2008, Calendar.MARCH, 22, true);
        holidays[3] = new Holiday(2008, Calendar.MARCH, 23, true);
        holidays[4] = new Holiday(2008, Calendar.MARCH, 25, true);
        holidays[5] = new Holiday(2008, Calendar.MARCH, 31, true);
        holidays[6] = new Holiday(2008, Calendar.APRIL, 1, true);
        holidays[7] = new Holiday(2008, Calendar.APRIL, 6, false);
        holidays[8] = new Holiday(2008, Calendar.APRIL, 7, false);
        holidays[9] = new Holiday(2008, Calendar.APRIL, 8, false);
        holidays[10] = new Holiday(2008, Calendar.APRIL, 9, false);
        holidays[11] = new Holiday(2008, Calendar.APRIL, 13, false);
        holidays[12] = new Holiday(2008, Calendar.APRIL, 15, false);
        holidays[13] = new Holiday(2008, Calendar.APRIL, 17, false);
        holidays[14] = new Holiday(2008, Calendar.APRIL, 20, false);
        holidays[15] = new Holiday(2008, Calendar.APRIL, 21, false);
        holidays[16] = new Holiday(2008, Calendar.APRIL, 22, false);
        holidays[17] = new Holiday(2008, Calendar.APRIL, 24, false);
        holidays[18] = new Holiday(2008, Calendar.APRIL, 28, false);
        holidays[19] = new Holiday(2008, Calendar.APRIL, 29, false);
        holidays[20] = new Holiday(2008, Calendar.MAY, 1, false);
        holidays[21] = new Holiday(2008, Calendar.MAY, 5, false);
        holidays[22] = new Holiday(2008, Calendar.MAY, 6, false);
        holidays[23] = new Holiday(2008, Calendar.MAY, 8, false);
        holidays[24] = new Holiday(2008, Calendar.MAY, 11, false);
        holidays[25] = new Holiday(2008, Calendar.MAY, 13, false);
        holidays[26] = new Holiday(2008, Calendar.MAY, 14, false);
        holidays[27] = new Holiday(2008, Calendar.MAY, 16, false);
        holidays[28] = new Holiday(2008, Calendar.MAY, 17, false);
        holidays[29] = new Holiday(2008, Calendar.MAY, 18, false);
        holidays[30] = new Holiday(2008, Calendar.MAY, 19, false);
        holidays[31] = new Holiday(2008, Calendar.MAY, 21, false);
        holidays[32] = new Holiday(2008, Calendar.MAY, 23, false);
        holidays[33] = new Holiday(2008, Calendar.MAY, 27, false);
        holidays[34] = new Holiday(2008, Calendar.MAY, 31, false);
        holidays[35] = new Holiday(2008, Calendar.JUNE, 3, true);
        holidays[36] = new Holiday(2008, Calendar.JUNE, 4, true);
        holidays[37] = new Holiday(2008, Calendar.JUNE, 5, false);
        holidays[38] = new Holiday(2008, Calendar.JUNE, 7, true);
        holidays[39] = new Holiday(2008, Calendar.JUNE, 10, false);
        holidays[40] = new Holiday(2008, Calendar.JUNE, 14, false);
        holidays[41] = new Holiday(2008, Calendar.JUNE, 16, false);
        holidays[42] = new Holiday(2008, Calendar.JUNE, 17, false);
        holidays[43] = new Holiday(2008, Calendar.JUNE, 18, false);
        holidays[44] = new Holiday(2008, Calendar.JUNE, 19, false);
        holidays[45] = new Holiday(2008, Calendar.JUNE, 20, false);
        holidays[46] = new Holiday(2008, Calendar.JUNE, 24, false);
        holidays[47] = new Holiday(2008, Calendar.JUNE, 26, false);
        holidays[48] = new Holiday(2008, Calendar.JUNE, 27, false);
        holidays[49] = new Holiday(2008, Calendar.JULY, 2, false);
        holidays[50] = new Holiday(2008, Calendar.JULY, 4, false);
        holidays[51] = new Holiday(2008, Calendar.JULY, 6, false);
        holidays[52] = new Holiday(2008, Calendar.JULY, 13, false);
        holidays[53] = new Holiday(2008, Calendar.JULY, 15, false);
        holidays[54] = new Holiday(2008, Calendar.JULY, 16, true);
        holidays[55] = new Holiday(2008, Calendar.JULY, 17, false);
        holidays[56] = new Holiday(2008, Calendar.JULY, 18, false);
        holidays[57] = new Holiday(2008, Calendar.JULY, 28, false);
        holidays[58] = new Holiday(2008, Calendar.JULY, 30, true);
        holidays[59] = new Holiday(2008, Calendar.AUGUST, 5, false);
        // Same date as the entry above, so findGregorianHoliday returns the index of the entry
        // above.
        holidays[60] = new Holiday(2008, Calendar.AUGUST, 5, false);
        holidays[61] = new Holiday(2008, Calendar.AUGUST, 7, false);
        holidays[62] = new Holiday(2008, Calendar.AUGUST, 17, true);
        holidays[63] = new Holiday(2008, Calendar.AUGUST, 22, false);
        holidays[64] = new Holiday(2008, Calendar.AUGUST, 29, false);
        holidays[65] = new Holiday(2008, Calendar.SEPTEMBER, 7, false);
        holidays[66] = new Holiday(2008, Calendar.SEPTEMBER, 16, false);
        holidays[67] = new Holiday(2008, Calendar.SEPTEMBER, 20, false);
        holidays[68] = new Holiday(2008, Calendar.SEPTEMBER, 21, false);
        holidays[69] = new Holiday(2008, Calendar.SEPTEMBER, 22, true);
        holidays[70] = new Holiday(2008, Calendar.SEPTEMBER, 23, false);
        holidays[71] = new Holiday(2008, Calendar.SEPTEMBER, 26, false);
        holidays[72] = new Holiday(2008, Calendar.SEPTEMBER, 29, false);
        holidays[73] = new Holiday(2008, Calendar.OCTOBER, 1, true);
        holidays[74] = new Holiday(2008, Calendar.OCTOBER, 8, false);
        holidays[75] = new Holiday(2008, Calendar.OCTOBER, 9, false);
        holidays[76] = new Holiday(2008, Calendar.OCTOBER, 25, true);
        holidays[77] = new Holiday(2008, Calendar.OCTOBER, 31, false);
        holidays[78] = new Holiday(2008, Calendar.NOVEMBER, 3, false);
        holidays[79] = new Holiday(2008, Calendar.NOVEMBER, 10, false);
        holidays[80] = new Holiday(2008, Calendar.NOVEMBER, 28, false);
        holidays[81] = new Holiday(2008, Calendar.NOVEMBER, 30, false);
        holidays[82] = new Holiday(2008, Calendar.DECEMBER, 1, false);
        holidays[83] = new Holiday(2008, Calendar.DECEMBER, 6, false);
        holidays[84] = new Holiday(2008, Calendar.DECEMBER, 8, false);
        holidays[85] = new Holiday(2008, Calendar.DECEMBER, 9, true);
        holidays[86] = new Holiday(2008, Calendar.DECEMBER, 14, false);
        holidays[87] = new Holiday(2008, Calendar.DECEMBER, 17, true);
        holidays[88] = new Holiday(2008, Calendar.DECEMBER, 24, false);
        holidays[89] = new Holiday(2008, Calendar.DECEMBER, 29, false);
        holidays[90] = new Holiday(2009, Calendar.JANUARY, 1, false);
        holidays[91] = new Holiday(2009, Calendar.JANUARY, 6, true);
        holidays[92] = new Holiday(2009, Calendar.JANUARY, 7, true);
        holidays[93] = new Holiday(2009, Calendar.JANUARY, 9, false);
        holidays[94] = new Holiday(2009, Calendar.JANUARY, 15, false);
        holidays[95] = new Holiday(2009, Calendar.JANUARY, 22, false);
        holidays[96] = new Holiday(2009, Calendar.JANUARY, 31, false);
        // Same date as the entry above; lookups by any calendar stop at the lower index.
        holidays[97] = new Holiday(2009, Calendar.JANUARY, 31, false);
        holidays[98] = new Holiday(2009, Calendar.FEBRUARY, 3, false);
        holidays[99] = new Holiday(2009, Calendar.FEBRUARY, 10, true);
        holidays[100] = new Holiday(2009, Calendar.FEBRUARY, 16, true);
        holidays[101] = new Holiday(2009, Calendar.FEBRUARY, 24, true);
        holidays[102] = new Holiday(2009, Calendar.FEBRUARY, 26, true);
        holidays[103] = new Holiday(2009, Calendar.MARCH, 5, false);
        holidays[104] = new Holiday(2009, Calendar.MARCH, 6, false);
        holidays[105] = new Holiday(2009, Calendar.MARCH, 10, false);
        holidays[106] = new Holiday(2009, Calendar.MARCH, 15, true);
        holidays[107] = new Holiday(2009, Calendar.MARCH, 19, true);

        // These five entries are appended after the main run and come earlier in date, so the
        // table is not ordered by date. The linear scans do not depend on its order.
        holidays[108] = new Holiday(2008, Calendar.FEBRUARY, 28, true);
        holidays[109] = new Holiday(2008, Calendar.MARCH, 7, true);
        holidays[110] = new Holiday(2008, Calendar.MARCH, 8, true);
        holidays[111] = new Holiday(2008, Calendar.MARCH, 16, false);
        holidays[112] = new Holiday(2008, Calendar.MARCH, 19, true);
    }
}

/*
 * Runs the Taghvim MIDlet in MicroEmulator's headless host before each test and drives it as a
 * user would, by key codes and command labels. It then checks the MIDlet's Calendar, calendar
 * type, holiday lookups and painted pixels. Every key or command is followed by sync, which waits
 * on the host's event queue, so later reads see the handled state. paint renders the current
 * screen into a 176 by 176 image, and cell and redNumber find week-grid cells in it, with Saturday
 * on the right.
 */
import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * The jobs of Taghvim, with the MIDlet running in MicroEmulator's headless host.
 */
public final class TaghvimTest
{
    /**
     * Expected 24-bit colours of painted pixels; paint drops the alpha byte so that pixels compare
     * to these directly.
     */
    private static final int GREEN = 0x64ff64, FRAME = 0xff6464;
    private static final int MONTH = 0x3366cc, DIGIT = 0x996633, EVENT = 0xff8800, SPLASH = 0xf0e68c;

    private Taghvim midlet;
    private DisplayAccess display;

    @Before
    public void start() throws Exception
    {
        // Starts the headless host with the system class loader and the Taghvim MIDlet class, then
        // takes that instance and its display from MIDletBridge.
        Headless.main(new String[] {"--usesystemclassloader", "Taghvim"});
        midlet = (Taghvim) MIDletBridge.getCurrentMIDlet();
        display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        sync();
    }

    // Waits until the host has handled the events given to it so far and those they gave it, or has ended the MIDlet
    private void sync() throws InterruptedException
    {
        // One 10 second limit covers both rounds. A host that never runs the marker fails the
        // assertTrue instead of hanging the test.
        long end = System.currentTimeMillis() + 10000;
        // A marker queued with callSerially runs only after the events queued before it. The
        // second round also covers events that those handlers queued in turn.
        for (int round = 0; round < 2; round++)
        {
            final CountDownLatch done = new CountDownLatch(1);
            midlet.display.callSerially(new Runnable()
            {
                public void run()
                {
                    done.countDown();
                }
            });
            // Polls every 10 ms and gives up once the MIDlet has ended, because its queue may then
            // never run the marker.
            while (!done.await(10, TimeUnit.MILLISECONDS) && running())
                assertTrue(System.currentTimeMillis() < end);
            if (!running())
                return;
            // Flushes pending repaints before the next round or the return.
            display.serviceRepaints();
        }
    }

    // Shows the calendar on a date made "today"
    private void calendarOn(int year, int month, int day) throws InterruptedException
    {
        // Shows the calendar and syncs before setting the date; the month is 0-based, as in
        // java.util.Calendar. No sync follows refresh, because every caller's next key or command
        // syncs.
        midlet.showCalendar();
        sync();
        midlet.getCalendar().set(year, month, day);
        midlet.refresh(true);
    }

    private void key(int code) throws InterruptedException
    {
        display.keyPressed(code);
        sync();
    }

    private void command(String label) throws InterruptedException
    {
        // Finds the command by its label among those of the current screen and fires it on the
        // current displayable. The first match wins, and a label the screen lacks fails the test.
        Vector commands = display.getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++)
        {
            Command c = ((CommandUI) commands.elementAt(i)).getCommand();
            if (c.getLabel().equals(label))
            {
                display.commandAction(c, display.getCurrent());
                sync();
                return;
            }
        }
        fail("no command " + label);
    }

    private int[] paint()
    {
        // Pixel positions in these tests, such as the centre 88,88 and the corner 175,175, are
        // positions in this 176 by 176 image.
        Image image = Image.createImage(176, 176);
        display.paint(image.getGraphics());
        int[] pixels = new int[176 * 176];
        image.getRGB(pixels, 0, 176, 0, 0, 176, 176);
        // getRGB returns ARGB; masking keeps 0xRRGGBB, so pixels can equal the colour constants.
        for (int i = 0; i < pixels.length; i++)
            pixels[i] &= 0xffffff;
        return pixels;
    }

    private static int at(int[] pixels, int x, int y)
    {
        return pixels[y * 176 + x];
    }

    // Grid cell of row i (1 the first week) and column j (1 Saturday, rightmost)
    private static int cell(int[] pixels, int i, int j, int dx, int dy)
    {
        // Columns run right to left, 24 pixels wide, and rows are 19 pixels high from y = 15. Row
        // 1, column 6 is x = 3 + 24 = 27, y = 34, before the dx and dy offsets.
        return at(pixels, 3 + (7 - j) * 24 + dx, 15 + i * 19 + dy);
    }

    private static boolean redNumber(int[] pixels, int i, int j)
    {
        // Scans offsets 3 to 20 across and 3 to 16 down within the cell for any pixel whose red
        // exceeds both green and blue by more than 100.
        for (int y = 3; y < 17; y++)
            for (int x = 3; x < 21; x++)
            {
                int p = cell(pixels, i, j, x, y), r = p >> 16, g = p >> 8 & 0xff, b = p & 0xff;
                if (r - g > 100 && r - b > 100)
                    return true;
            }
        return false;
    }

    private void assertDate(int year, int month, int day)
    {
        // Compares the dates as one string with the month shifted to 1-based, so a failure shows
        // the whole date.
        Calendar c = midlet.getCalendar();
        assertEquals(year + "-" + (month + 1) + "-" + day,
                c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
    }

    private boolean running()
    {
        // Turns false once the host has ended this MIDlet, for example after Exit or a key on a
        // closing splash.
        return MIDletBridge.getCurrentMIDlet() == midlet;
    }

    @Test
    public void startCountsRunsAndKeepsTheSplashCheck() throws Exception
    {
        // Right after start, the test expects firstRun set, one record in store "rs" with byte 3
        // equal to 1, and the calendar on the system clock's day.
        assertTrue(midlet.firstRun);
        assertFalse(midlet.promoActive);
        RecordStore store = RecordStore.openRecordStore("rs", false);
        assertEquals(1, store.getNumRecords());
        assertEquals(1, store.getRecord(1)[3]);
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.DAY_OF_YEAR), midlet.getCalendar().get(Calendar.DAY_OF_YEAR));
        assertEquals(113, midlet.holidays.length);

        // placeholder art fails the check: "Hacking attempt !", not the About picture
        assertTrue(display.getCurrent() instanceof SplashCanvas);
        assertEquals(0x61aedf, at(paint(), 88, 88));
        // Key 5 on this start splash ends the MIDlet.
        key(Canvas.KEY_NUM5);
        assertFalse(running());
    }

    @Test
    public void everySixthRunIsAFirstRunAgain() throws Exception
    {
        final boolean[] firstRuns = new boolean[5];
        Thread runs = new Thread(new Runnable()
        {
            public void run()
            {
                for (int i = 0; i < firstRuns.length; i++)
                    firstRuns[i] = new Taghvim().firstRun;
            }
        });
        runs.start();
        runs.join();
        // start() already made run 1, so these five constructions are runs 2 to 6. Only the sixth
        // sees firstRun again, and it leaves byte 3 of the last record at 1.
        assertArrayEquals(new boolean[] {false, false, false, false, true}, firstRuns);
        RecordStore store = RecordStore.openRecordStore("rs", false);
        assertEquals(1, store.getRecord(store.getNumRecords())[3]);
    }

    @Test
    public void persianMonthView() throws Exception
    {
        calendarOn(2008, Calendar.MARCH, 20);
        // Key 4 moves one day ahead, so 1 Farvardin stays today while 2 Farvardin is selected.
        key(Canvas.KEY_NUM4);
        int[] screen = paint();
        // The Persian view puts the month name at the right edge and the year digits 48 pixels to
        // its left.
        assertEquals(MONTH, at(screen, 175, 5));
        assertEquals(DIGIT, at(screen, 175 - 48, 5));
        // 1 Farvardin 1387, a Thursday, is today; 2 Farvardin, a Friday, is selected
        assertEquals(GREEN, cell(screen, 1, 6, 4, 15));
        assertEquals(FRAME, cell(screen, 1, 7, 1, 1));
        assertEquals(0xffffff, cell(screen, 1, 5, 4, 15));
        // Row 2 starts with 3 Farvardin on Saturday. Its column 4 is 6 Farvardin, drawn red, and
        // column 3 is 5 Farvardin, not red.
        assertTrue(redNumber(screen, 1, 6));
        assertTrue(redNumber(screen, 1, 7));
        assertTrue(redNumber(screen, 2, 4));
        assertFalse(redNumber(screen, 2, 3));
    }

    @Test
    public void gregorianMonthView() throws Exception
    {
        calendarOn(2008, Calendar.MARCH, 20);
        command("English");
        // Each calendar command sets the type at once: Farsi gives 0, English 1 and Arabic 2. Key
        // 0 steps to the next type, here from 0 to 1.
        assertEquals(1, midlet.getCalendarType());
        command("Farsi");
        key(Canvas.KEY_NUM0);
        assertEquals(1, midlet.getCalendarType());
        int[] screen = paint();
        // The Gregorian view mirrors the layout: the name is at the left edge and the digits 48
        // pixels to its right.
        assertEquals(MONTH, at(screen, 0, 5));
        assertEquals(DIGIT, at(screen, 48, 5));
        // 1 March 2008 is a Saturday; the 8th is a holiday, the 20th today
        assertTrue(redNumber(screen, 2, 1));
        assertFalse(redNumber(screen, 2, 2));
        assertEquals(GREEN, cell(screen, 3, 6, 4, 15));
        assertEquals(FRAME, cell(screen, 3, 6, 1, 1));
    }

    @Test
    public void lunarMonthViewOnlyIn1387() throws Exception
    {
        calendarOn(2008, Calendar.MARCH, 20);
        command("Arabic");
        assertEquals(2, midlet.getCalendarType());
        int[] screen = paint();
        assertEquals(MONTH, at(screen, 175, 5));
        // Rabi' al-Awwal 1429 begins on a Sunday; the 12th is today, the 17th a holiday
        assertEquals(0xffffff, cell(screen, 1, 1, 4, 15));
        assertEquals(GREEN, cell(screen, 2, 6, 4, 15));
        assertTrue(redNumber(screen, 3, 4));
        assertFalse(redNumber(screen, 3, 3));
        command("English");
        // From English, key 0 reaches the lunar type because the date lies in 1387.
        key(Canvas.KEY_NUM0);
        assertEquals(2, midlet.getCalendarType());

        calendarOn(2026, Calendar.DECEMBER, 11);
        command("Farsi");
        command("Arabic");
        // 11 December 2026 is in Persian year 1405, so Arabic is refused. Key 0 then cycles from 0
        // to 1 and back to 0, skipping type 2.
        assertEquals(0, midlet.getCalendarType());
        key(Canvas.KEY_NUM0);
        key(Canvas.KEY_NUM0);
        assertEquals(0, midlet.getCalendarType());
    }

    @Test
    public void dayAndWeekMoves() throws Exception
    {
        calendarOn(2008, Calendar.DECEMBER, 31);
        key(Canvas.KEY_NUM4);
        // Key 4 is one day ahead and raw code -4 one day back. Key 8 is a week ahead across the
        // leap day (28 February plus 7 days is 6 March), and -1 is a week back.
        assertDate(2009, Calendar.JANUARY, 1);
        key(-4);
        assertDate(2008, Calendar.DECEMBER, 31);
        calendarOn(2008, Calendar.FEBRUARY, 28);
        key(Canvas.KEY_NUM8);
        assertDate(2008, Calendar.MARCH, 6);
        key(-1);
        assertDate(2008, Calendar.FEBRUARY, 28);
    }

    @Test
    public void previousDayAndWeekFromTheFirstDaysOfAMonth() throws Exception
    {
        // Each row is the start year, month and day, then the expected ones, with months 0-based.
        // Key 6 steps one day back across the end of a year, of January, of leap-year February and
        // of March.
        int[][] moves = {{2008, 0, 1, 2007, 11, 31}, {2008, 1, 1, 2008, 0, 31}, {2008, 2, 1, 2008, 1, 29}, {2008, 3, 1, 2008, 2, 31}};
        for (int i = 0; i < moves.length; i++)
        {
            calendarOn(moves[i][0], moves[i][1], moves[i][2]);
            key(Canvas.KEY_NUM6);
            assertDate(moves[i][3], moves[i][4], moves[i][5]);
        }
        calendarOn(2008, Calendar.APRIL, 7);
        // Key 2 is a week back: 7 April becomes 31 March.
        key(Canvas.KEY_NUM2);
        assertDate(2008, Calendar.MARCH, 31);
    }

    @Test
    public void lunarViewStopsAtTheEndsOf1387() throws Exception
    {
        calendarOn(2008, Calendar.MARCH, 20);
        command("Arabic");
        // In the lunar view, keys 6, 2 and # (previous day, week and month) all leave 20 March
        // 2008 unchanged.
        key(Canvas.KEY_NUM6);
        key(Canvas.KEY_NUM2);
        key(Canvas.KEY_POUND);
        assertDate(2008, Calendar.MARCH, 20);

        calendarOn(2009, Calendar.MARCH, 19);
        // Keys 4, 8 and * (next day, week and month) leave 19 March 2009 unchanged as well.
        key(Canvas.KEY_NUM4);
        key(Canvas.KEY_NUM8);
        key(Canvas.KEY_STAR);
        assertDate(2009, Calendar.MARCH, 19);
    }

    @Test
    public void monthMoves() throws Exception
    {
        calendarOn(2008, Calendar.DECEMBER, 15);
        command("English");
        // In the Gregorian view, * is the next month and # the previous one, and both keep the day
        // of the month.
        key(Canvas.KEY_STAR);
        assertDate(2009, Calendar.JANUARY, 15);
        key(Canvas.KEY_POUND);
        assertDate(2008, Calendar.DECEMBER, 15);

        // Persian view: 1 Farvardin 1387 to 1 Ordibehesht, and back over Nowruz to 1 Esfand 1386
        calendarOn(2008, Calendar.MARCH, 20);
        key(Canvas.KEY_STAR);
        assertDate(2008, Calendar.APRIL, 20);
        key(Canvas.KEY_POUND);
        key(Canvas.KEY_POUND);
        assertDate(2008, Calendar.FEBRUARY, 20);

        // lunar view: 13 Rabi' al-Thani (29 days) to 13 Jumada al-Ula, and back
        calendarOn(2008, Calendar.APRIL, 20);
        command("Arabic");
        // 20 April is 13 Rabi' al-Thani. The lunar month move adds that month's 29 days, giving 19
        // May, still the 13th but of month 5.
        key(Canvas.KEY_STAR);
        assertDate(2008, Calendar.MAY, 19);
        assertEquals(5, midlet.getAltMonth());
        assertEquals(13, midlet.getAltDay());
        key(Canvas.KEY_POUND);
        assertDate(2008, Calendar.APRIL, 20);
    }

    @Test
    public void yearMovesKeepThePersianDate() throws Exception
    {
        // 12 Bahman 1386 is 1 February 2008, 12 Bahman 1387 is 31 January 2009
        calendarOn(2008, Calendar.FEBRUARY, 1);
        command("Next Year");
        assertDate(2009, Calendar.JANUARY, 31);
        command("Previous Year");
        assertDate(2008, Calendar.FEBRUARY, 1);

        calendarOn(2008, Calendar.MARCH, 20);
        // 1 Farvardin 1387 moved back one year is 1 Farvardin 1386, 21 March 2007. Two years ahead
        // is 1 Farvardin 1388, 21 March 2009.
        command("Previous Year");
        assertDate(2007, Calendar.MARCH, 21);
        command("Next Year");
        command("Next Year");
        assertDate(2009, Calendar.MARCH, 21);
        assertEquals(1388, midlet.getPersianYear());

        calendarOn(2008, Calendar.MARCH, 20);
        command("English");
        // In the Gregorian view, a year move keeps the Gregorian date. A year back and a year
        // forward after Arabic also end on 20 March 2009.
        command("Next Year");
        assertDate(2009, Calendar.MARCH, 20);
        command("Arabic");
        command("Previous Year");
        command("Next Year");
        assertDate(2009, Calendar.MARCH, 20);
    }

    @Test
    public void todayReturnsToTheSavedDate() throws Exception
    {
        calendarOn(2008, Calendar.MARCH, 20);
        key(Canvas.KEY_NUM8);
        key(Canvas.KEY_STAR);
        command("Next Year");
        // After week, month and year moves, Today returns to the date set by calendarOn rather
        // than to the system clock.
        command("Today");
        assertDate(2008, Calendar.MARCH, 20);
    }

    @Test
    public void holidaysByTheirThreeDatesAndTheirPictures() throws Exception
    {
        // 26 Tir 1387 = 16 July 2008 = 13 Rajab 1429
        assertEquals(54, midlet.findPersianHoliday(1387, 4, 26));
        // Index 54 is the same day in each calendar's lookup, and -1 means no holiday.
        assertEquals(54, midlet.findGregorianHoliday(2008, Calendar.JULY, 16));
        assertEquals(54, midlet.findAltHoliday(1429, 7, 13));
        assertEquals(73, midlet.findAltHoliday(1429, 10, 1));
        assertEquals(92, midlet.findAltHoliday(1430, 1, 10));
        assertEquals(106, midlet.findAltHoliday(1430, 3, 17));
        assertEquals(-1, midlet.findGregorianHoliday(2008, Calendar.JULY, 19));

        calendarOn(2008, Calendar.JULY, 16);
        command("English");
        int[] screen = paint();
        // A holiday on the selected day paints the event colour in the bottom-right corner. July
        // 2008 begins on a Tuesday, so Friday 18 July is row 3, column 7.
        assertEquals(EVENT, at(screen, 175, 175));
        assertTrue(redNumber(screen, 3, 7));
        key(Canvas.KEY_NUM4);
        key(Canvas.KEY_NUM4);
        key(Canvas.KEY_NUM4);
        // Three days ahead is 19 July, which has no holiday, so the corner paints white.
        assertEquals(0xffffff, at(paint(), 175, 175));
    }

    @Test
    public void helpAndAboutSplashes() throws Exception
    {
        calendarOn(2008, Calendar.MARCH, 20);
        command("Help");
        assertTrue(display.getCurrent() instanceof SplashCanvas);
        assertEquals(SPLASH, at(paint(), 88, 88));
        // Key 5 on the Help splash returns to the calendar, unlike on the start splash.
        key(Canvas.KEY_NUM5);
        assertTrue(display.getCurrent() instanceof CalendarCanvas);

        // a splash with no picture and alignment flags paints its background
        midlet.display.setCurrent(new SplashCanvas(midlet, "", Graphics.HCENTER | Graphics.VCENTER, 0x61aedf, false));
        sync();
        assertEquals(0x61aedf, at(paint(), 88, 88));
        midlet.showCalendar();
        sync();

        // the About splash is the first one, which has no picture under placeholder art
        command("About");
        // This is the same background colour as the start splash, and key 5 again ends the MIDlet.
        assertEquals(0x61aedf, at(paint(), 88, 88));
        key(Canvas.KEY_NUM5);
        assertFalse(running());
    }

    @Test
    public void exitDestroysTheMidlet() throws Exception
    {
        calendarOn(2008, Calendar.MARCH, 20);
        command("Exit");
        assertFalse(running());
    }
}

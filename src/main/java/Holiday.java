/**
 * Stores one table date: the Gregorian year, month and day with its holiday flag, plus a Persian
 * date from DateConverter.convertDate and a third date from CalendarMath.toHijri. The
 * four-argument constructor derives both once; the empty constructor leaves every field zero or
 * false.
 */
public final class Holiday
{
    public int year, month, day;
    public int persianYear, persianMonth, persianDay;
    public int altYear, altMonth, altDay;

    public boolean holiday;

    public Holiday()
    {
    }

    public Holiday(int y, int m, int d, boolean hol)
    {
        holiday = hol;

        year = y;
        month = m;
        day = d;

        ConvertedDate persianDate = DateConverter.convertDate(year, month, day);
        persianYear = persianDate.getYear();
        persianMonth = persianDate.getMonth();
        persianDay = persianDate.getDay();

        ConvertedDate altDate = CalendarMath.toHijri(persianMonth, persianDay);
        altYear = altDate.getYear();
        altMonth = altDate.getMonth();
        altDay = altDate.getDay();

    } //end of constructor
}

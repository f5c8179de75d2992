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

        ConvertedDate cd = DateConverter.convertDate(year, month, day);
        persianYear = cd.getYear();
        persianMonth = cd.getMonth();
        persianDay = cd.getDay();

        ConvertedDate cd2 = CalendarMath.toHijri(persianMonth, persianDay);
        altYear = cd2.getYear();
        altMonth = cd2.getMonth();
        altDay = cd2.getDay();

    } //end of constructor
}

/**
 * Month lengths, weekday names and the lunar (Hijri) months of Persian year 1387.
 */
public final class CalendarMath
{
	// Gregorian month lengths, January is 0
	public static final int[] monthLengths = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

	// Weekday picture names, Saturday first
	public static final String[] englishWeekdays = {"saturday", "sunday", "monday", "tuesday", "wednesday", "thursday", "friday"};
	public static final String[] persianWeekdays = {"shanbe", "yekshanbe", "doshanbe", "seshanbe", "chaharshanbe", "panjshanbe", "jome"};

	public static int gregorianMonthLength(int year, int month)
	{
		// month counts from 0, so 1 is February and gets 29 days in Gregorian leap years; a month
		// outside 0..11 throws.
		if(month == 1 && (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)) return 29;
		return monthLengths[month];
	}

	public static int persianMonthLength(int persianYear, int persianMonth)
	{
		if(persianMonth <= 6) return 31;
		if(persianMonth <= 11) return 30;
		// Esfand has 30 days when the year leaves 3 modulo 4 (1387), otherwise 29 (1388).
		return persianYear % 4 == 3 ? 30 : 29;
	}

	// Brings a weekday number into 1 (Saturday) .. 7 (Friday)
	public static int normalizeWeekday(int w)
	{
		while(w < 1) w += 7;
		while(w > 7) w -= 7;
		return w;
	}

	// The Hijri date of a day of Persian year 1387
	public static ConvertedDate toHijri(int persianMonth, int persianDay)
	{
		// 1 Farvardin 1387 was 12 Rabi' al-Awwal 1429
		int day = persianDay + 11;
		// Days from 1 Rabi' al-Awwal 1429. For 30 Esfand this is 30 + 11 + 336 = 377.
		for(int m = 1; m < persianMonth; m++) day += persianMonthLength(1387, m);

		int year = 1429, month = 3;
		// The table spans 385 days, so any day of 1387 (at most 377) stays inside it.
		while(day > altMonthLength(year, month))
		{
			day -= altMonthLength(year, month);
			if(++month > 12)
			{
				month = 1;
				year++;
			}
		}
		return new ConvertedDate(year, month, day);
	}

	// Weekday number of the first day of a Hijri month of Persian year 1387
	public static int monthCode(int hijriMonth)
	{
		// 1 Rabi' al-Awwal 1429 (9 March 2008) was a Sunday
		int days = 1;
		// hijriMonth must be 1..12; the walk wraps from 12 to 1, and month 3 means 1429, not 1430.
		for(int m = 3; m != hijriMonth; m = m % 12 + 1) days += altMonthLength(m);
		return days % 7 + 1;
	}

	// Hijri months from Rabi' al-Awwal 1429 to Rabi' al-Awwal 1430, as observed in Iran
	public static int altMonthLength(int hijriYear, int hijriMonth)
	{
		int[] lengths = {30, 29, 29, 29, 30, 30, 29, 30, 30, 29, 30, 30, 30};
		// Index 0 is Rabi' al-Awwal 1429 and 12 is Rabi' al-Awwal 1430; any month outside that
		// span throws.
		return lengths[(hijriYear - 1429) * 12 + hijriMonth - 3];
	}

	public static int altMonthLength(int hijriMonth)
	{
		return altMonthLength(hijriMonth < 3 ? 1430 : 1429, hijriMonth);
	}
}

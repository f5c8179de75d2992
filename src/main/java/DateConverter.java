/**
 * This static class converts to Persian date from Gregorian.
 */
public final class DateConverter
{
	/**
	 * Takes a zero-based Gregorian month. For example, 2023, 0, 1 gives Gy 23, dayShift 10, Pyear
	 * 1, Pmonth 10 and Pday 11, with year 2023 - 622 + 0 = 1401: 1401/10/11.
	 */
	public static ConvertedDate convertDate(int Gyear, int Gmonth, int Gday)
	{
		int Pyear  = 0;
		int Pmonth = 0;
		int Pday   = 0;
		int dayShift = 0;
		int esfandLength;

		Gmonth++;  // Fix Gregorian month count. January is 0

		// Days between the start of the Gregorian month and the Shamsi month
		if(Gmonth == 1 || Gmonth == 5 || Gmonth == 6) dayShift = 10;
		if(Gmonth == 2 || Gmonth == 4) dayShift = 11;
		if(Gmonth == 3 || Gmonth == 7 || Gmonth == 8 || Gmonth == 9 || Gmonth == 11 || Gmonth == 12) dayShift = 9;
		if(Gmonth == 10) dayShift = 8;

		int Gy = Gyear % 100;

		// If it is a Gregorian leap year past February add a day
		if(Gy % 4 == 0 && Gmonth > 2) dayShift++;

		// If it is Shamsi leap year then add a day to Esfand
		if((Gy - 1) % 4 == 0)
		{
			esfandLength = 30;
			if(Gmonth <= 3) dayShift++;
		}
		else esfandLength = 29;

		// Shift to Shamsi year and month count
		if((Pyear = Gy - 22) < 0) Pyear += 100;  // Positive residual
		if((Pmonth = Gmonth + 9) > 12)
		{
			Pmonth -= 12;
			Pyear++;
		}

		Pday = Gday + dayShift;

		// Calculate the day number
		int monthLength;
		if(Pmonth <= 6)       monthLength = 31;
		else if(Pmonth > 6 && Pmonth < 12) monthLength = 30;
		else                  monthLength = esfandLength;

		// Gday of at most 31 plus a dayShift of at most 12 is at most 43, so one subtraction of a
		// length of at least 29 suffices.
		if(Pday > monthLength)
		{
			Pday -= monthLength;
			Pmonth++;
		}

		if(Pmonth > 12)
		{
			Pmonth -= 12;
			Pyear++;
		}

		// The % 100 cancels the +100 wrap above, leaving 0, or 1 when a month rollover moved Pyear
		// on.
		int PyearFull = Gyear - 622 + (Pyear + 22 - Gy) % 100;

		return new ConvertedDate(PyearFull, Pmonth, Pday);
	}

	// Rotates a code in 1..7 forward by one, 7 wrapping to 1; anything else gives -1
	public static int shiftWeekday(int gregorianWeekday)
	{
		if(gregorianWeekday == 1) return 2;
		if(gregorianWeekday == 2) return 3;
		if(gregorianWeekday == 3) return 4;
		if(gregorianWeekday == 4) return 5;
		if(gregorianWeekday == 5) return 6;
		if(gregorianWeekday == 6) return 7;
		if(gregorianWeekday == 7) return 1;

		return -1;
	}
}

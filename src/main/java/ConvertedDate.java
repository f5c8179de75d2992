/**
 * A date as year, month and day, as DateConverter and CalendarMath give it.
 */
public final class ConvertedDate
{
	private int year, month, day;

	public ConvertedDate(int year, int month, int day)
	{
		this.year  = year;
		this.month = month;
		this.day   = day;
	}

	public final int getYear()
	{
		return year;
	}

	public final int getMonth()
	{
		return month;
	}

	public final int getDay()
	{
		return day;
	}
}

/*
 * Draws a month grid for one of three modes chosen by calendar.getCalendarType(): 0 reads the
 * Persian date, 1 the Gregorian date and 2 the date from the getAlt* methods. Each paint first
 * calls calendar.refresh(false). drawCalendar then lays out the grid, weekday header, day numbers
 * and a note image for the selected Persian day, and paint adds the month name and four year
 * digits as images along the top edge. Commands and key presses only change state held in the
 * Taghvim object and then request a repaint, so this canvas keeps no date of its own and reads it
 * fresh on each paint.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CalendarCanvas extends Canvas implements CommandListener
{
	private Command exitCommand;
	private Command todayCommand;
	private Command farsiCommand;
	private Command englishCommand;
	private Command arabicCommand;
	private Command nextYearCommand;
	private Command previousYearCommand;
	private Command helpCommand;
	private Command aboutCommand;

	/**
	 * Every date read and navigation step below goes through this object; it also holds the
	 * display, the holidays array and the other canvases used by the commands.
	 */
	private Taghvim calendar;

	/**
	 * Reloaded on every paint for the current mode and kept in these fields until the next paint.
	 */
	private Image monthImage; 
	private Image digit1Image;
	private Image digit2Image;
	private Image digit3Image;
	private Image digit4Image;

	/**
	 * All nine commands share priority 1; registering this canvas as its own listener routes each
	 * of them to commandAction.
	 */
	public CalendarCanvas(Taghvim calendar)
	{
		this.calendar = calendar;
		this.exitCommand         = new Command("Exit", Command.EXIT, 1);
		this.todayCommand        = new Command("Today", Command.ITEM, 1);
		this.englishCommand      = new Command("English", Command.ITEM, 1);
		this.farsiCommand        = new Command("Farsi", Command.ITEM, 1);
		this.arabicCommand       = new Command("Arabic", Command.ITEM, 1);
		this.nextYearCommand     = new Command("Next Year", Command.ITEM, 1);
		this.previousYearCommand = new Command("Previous Year", Command.ITEM, 1);
		this.helpCommand         = new Command("Help", Command.ITEM, 1);
		this.aboutCommand        = new Command("About", Command.ITEM, 1);

		this.addCommand(this.todayCommand);
		this.addCommand(this.exitCommand);
		this.addCommand(this.englishCommand);
		this.addCommand(this.farsiCommand);
		this.addCommand(this.arabicCommand);
		this.addCommand(this.nextYearCommand);
		this.addCommand(this.previousYearCommand);
		this.addCommand(this.helpCommand);
		this.addCommand(this.aboutCommand);
		this.setCommandListener(this);
	}

	protected final void paint(Graphics g)
	{
		// Runs before any drawing so the getters used below return values for the current date
		// state.
		this.calendar.refresh(false);

		// Draw white background
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());

		// Draw borders
		g.setColor(0, 0, 0);
		// The grid goes first; the month and year images are then drawn at y = 0, in the 15 pixel
		// strip drawCalendar leaves above the grid.
		drawCalendar(g, calendar.getCalendarType());

		if(this.calendar.getCalendarType() == 1)
		{
			String imgPath = "en";

			try
			{
				// The month image is named by the month number, e.g. /en/mo/3.png for month 3, and
				// each digit maps to /en/fig/<digit>.png; the year string needs at least four
				// characters or charAt throws.
				this.monthImage = Image.createImage("/" + imgPath + "/mo/" + this.calendar.getCurrentMonth() + ".png");
				String year = Integer.toString(this.calendar.getCurrentYear());
				this.digit1Image = Image.createImage("/" + imgPath + "/fig/" + year.charAt(0) + ".png");
				this.digit2Image = Image.createImage("/" + imgPath + "/fig/" + year.charAt(1) + ".png");
				this.digit3Image = Image.createImage("/" + imgPath + "/fig/" + year.charAt(2) + ".png");
				this.digit4Image = Image.createImage("/" + imgPath + "/fig/" + year.charAt(3) + ".png");
			}
			catch(final IOException e) { e.printStackTrace(); }

			g.drawImage(monthImage, 0, 0, 0);
			// The Gregorian header runs left to right from x = 0: month image, then the digits in
			// year order, each offset by a multiple of the first digit image's width.
			g.drawImage(digit1Image, this.monthImage.getWidth(), 0, 0);
			g.drawImage(digit2Image, this.monthImage.getWidth()+this.digit1Image.getWidth(), 0, 0);
			g.drawImage(digit3Image, this.monthImage.getWidth()+2*this.digit1Image.getWidth(), 0, 0);
			g.drawImage(digit4Image, this.monthImage.getWidth()+3*this.digit1Image.getWidth(), 0, 0);
		}
		else if(this.calendar.getCalendarType() == 0)
		{
			String imgPath = "fa";

			try
			{
				this.monthImage = Image.createImage("/" + imgPath + "/mo/" + this.calendar.getPersianMonth() + ".png");
				String year = Integer.toString(this.calendar.getPersianYear());
				// Digits are taken last to first because they are placed right to left below, so
				// the year still reads in normal order; for year 1402, digit1 is '2' beside the
				// month image and digit4 is '1' at the far left.
				this.digit1Image = Image.createImage("/" + imgPath + "/fig/" + year.charAt(3) + ".png");
				this.digit2Image = Image.createImage("/" + imgPath + "/fig/" + year.charAt(2) + ".png");
				this.digit3Image = Image.createImage("/" + imgPath + "/fig/" + year.charAt(1) + ".png");
				this.digit4Image = Image.createImage("/" + imgPath + "/fig/" + year.charAt(0) + ".png");
			}
			catch(final IOException e) { e.printStackTrace(); }

			// The Persian header is right-aligned: the month image touches the right edge and each
			// digit sits left of the running sum of the widths already placed.
			g.drawImage(monthImage, this.getWidth() - this.monthImage.getWidth(), 0, 0);
			g.drawImage(digit1Image, this.getWidth() - (this.monthImage.getWidth()+this.digit1Image.getWidth()), 0, 0);
			g.drawImage(digit2Image, this.getWidth() - (this.monthImage.getWidth()+this.digit1Image.getWidth()+this.digit2Image.getWidth()), 0, 0);
			g.drawImage(digit3Image, this.getWidth() - (this.monthImage.getWidth()+this.digit1Image.getWidth()+this.digit2Image.getWidth()+this.digit3Image.getWidth()), 0, 0);
			g.drawImage(digit4Image, this.getWidth() - (this.monthImage.getWidth()+this.digit1Image.getWidth()+this.digit2Image.getWidth()+this.digit3Image.getWidth()+this.digit4Image.getWidth()), 0, 0);
		}
		else if(this.calendar.getCalendarType() == 2)
		{
			String imgPath = "ar";

			try
			{
				this.monthImage = Image.createImage("/" + imgPath + "/mo/" + this.calendar.getAltMonth() + ".png");
				String year = Integer.toString(this.calendar.getAltYear());
				// Mode 2 takes its month image from /ar but reuses the Persian digit images.
				this.digit1Image = Image.createImage("/fa/fig/" + year.charAt(3) + ".png");
				this.digit2Image = Image.createImage("/fa/fig/" + year.charAt(2) + ".png");
				this.digit3Image = Image.createImage("/fa/fig/" + year.charAt(1) + ".png");
				this.digit4Image = Image.createImage("/fa/fig/" + year.charAt(0) + ".png");
			}
			catch(final IOException e) { e.printStackTrace(); }

			g.drawImage(monthImage, this.getWidth() - this.monthImage.getWidth(), 0, 0);
			g.drawImage(digit1Image, this.getWidth() - (this.monthImage.getWidth()+this.digit1Image.getWidth()), 0, 0);
			g.drawImage(digit2Image, this.getWidth() - (this.monthImage.getWidth()+this.digit1Image.getWidth()+this.digit2Image.getWidth()), 0, 0);
			g.drawImage(digit3Image, this.getWidth() - (this.monthImage.getWidth()+this.digit1Image.getWidth()+this.digit2Image.getWidth()+this.digit3Image.getWidth()), 0, 0);
			g.drawImage(digit4Image, this.getWidth() - (this.monthImage.getWidth()+this.digit1Image.getWidth()+this.digit2Image.getWidth()+this.digit3Image.getWidth()+this.digit4Image.getWidth()), 0, 0);
		}
	}

	/**
	 * Builds a 7 by 7 grid, one weekday header row over six bordered day rows, and fills it from
	 * the getters of the mode given by which. Today is filled, the selected day is outlined, and
	 * the leftmost column and holidays are drawn in red. Afterwards the selected Persian day is
	 * looked up among the holidays and, when found, that entry's image is drawn in the
	 * bottom-right corner.
	 */
	private void drawCalendar(Graphics g, int which)
	{
		// Worked example on a 240 by 320 canvas: availableWidth = 237, cell height = (320 - 38) /
		// 7 = 40, cell width = 237 / 7 = 33, so the box is 231 by 280 and the integer divisions
		// leave the remainder as margin.
		int availableWidth  = this.getWidth()*99/100;
		int availableHeight = this.getHeight();
		// 15 pixels are left above the grid and 23 below it
		int g2cHeight = (availableHeight-15-23)/7;
		int g2cWidth  = availableWidth/7;
		int g2cBoxHeight = g2cHeight*7;
		int g2cBoxWidth  = g2cWidth *7;

		// Centres the box inside the 99 percent width; with the numbers above, xCord = (237 - 231)
		// / 2 = 3.
		int xCord = (availableWidth - g2cBoxWidth)/2;

		// Draw odd rows background
		g.setColor(220, 220, 220);
		// Shades rows 2, 4 and 6, counting the header as row 0; with 40 pixel cells they start at
		// y = 95, 175 and 255.
		for(int i = 1; i < 4; i++) g.fillRect(xCord, 15 + 2*i*g2cHeight, g2cBoxWidth, g2cHeight);

		g.setColor(0, 0, 0);
		// Eight vertical lines here and eight horizontal ones below bound seven columns and seven
		// rows.
		for(int i = 0; i < 8; i++) g.drawLine(xCord + i*g2cWidth, 15, xCord + i*g2cWidth, 15 + g2cBoxHeight);
		for(int i = 0; i < 8; i++)
		{
			if(i == 0)
			{
				for(int j = 0; j < 7; j++)
				{
					try
					{
						Image tempImage = null;

						// Column j takes weekday entry 6 - j, so entry 6 sits in the leftmost
						// column and entry 0 in the rightmost, matching the right-to-left layout
						// of the days; mode 2 reuses the Persian weekday images.
						if(this.calendar.getCalendarType() == 1 /* Gregorian */) tempImage = Image.createImage("/en/we/" + CalendarMath.englishWeekdays[6 - j] + ".jpg");
						else if(this.calendar.getCalendarType() == 0 /* Persian */) tempImage = Image.createImage("/fa/we/" + CalendarMath.persianWeekdays[6 - j] + ".jpg");
						else if(this.calendar.getCalendarType() == 2 /* Alternative */) tempImage = Image.createImage("/fa/we/" + CalendarMath.persianWeekdays[6 - j] + ".jpg");

						// Centres the image in its cell; an image larger than the cell gets a
						// negative offset and spreads over the grid lines.
						if(tempImage != null)
							g.drawImage(tempImage,
							xCord + j*g2cWidth + (g2cWidth-tempImage.getWidth())/2,
							15 + i*g2cHeight + (g2cHeight-tempImage.getHeight())/2, 0);
					}
					catch(final IOException e) {  e.printStackTrace(); }
				}
			}

			g.drawLine(xCord, 15 + i*g2cHeight, xCord + g2cBoxWidth, 15 + i*g2cHeight);
		}

		// The three branches differ only in the getters they read: start column, month length,
		// today, selected day and holiday lookup.
		if(which == 0)
		{
			int dayNo = 1;

			// Draw days of the month
			for(int i = 1; i <= 8; i++)
			{
				for(int j = 1; j <= 7; j++)
				{
					// Cells before the first weekday stay empty; when getFirstWeekday() returns 3,
					// columns j = 1 and 2 are skipped and day 1 lands in the third column from the
					// right.
					if(i == 1 && j < this.calendar.getFirstWeekday()) continue;
					// Once the month is used up, dayNo stops increasing, so every later cell is
					// skipped as well.
					if(dayNo > this.calendar.getPersianMonthLength()) continue;

					// Highlight today
					if(dayNo == this.calendar.getSavedPersianDay() && this.calendar.getPersianMonth() == this.calendar.getSavedPersianMonth()
						&& this.calendar.getPersianYear() == this.calendar.getSavedPersianYear())
					{
						// Column j is drawn at xCord + (7 - j) * cellWidth, so j = 1 is the
						// rightmost column; the fill starts one pixel inside the top and left grid
						// lines.
						g.setColor(100, 255, 100);
						g.fillRect(xCord + (7-j)*g2cWidth + 1, 15 + i*g2cHeight + 1,
							g2cWidth - 1, g2cHeight - 1);
						g.setColor(0, 0, 0);
					}

					// The selected day gets two nested rectangles, a two pixel border inside the
					// cell, drawn over any fill for today.
					if(dayNo == this.calendar.getPersianDay())
					{
						// Highlight selected day
						g.setColor(255, 100, 100);
						g.drawRect(xCord + (7-j)*g2cWidth + 1, 15 + i*g2cHeight + 1,
							g2cWidth - 2, g2cHeight - 2);
						g.drawRect(xCord + (7-j)*g2cWidth + 2, 15 + i*g2cHeight + 2,
							g2cWidth - 4, g2cHeight - 4);
						g.setColor(0, 0, 0);
					}

					// Column j = 7 is the leftmost one; its numbers are always red.
					if(j == 7) g.setColor(255, 0, 0);

					// Are any holidays/events on this day?
					Font f = g.getFont();
					// The find methods return an index into calendar.holidays or -1.
					int holidayNo = this.calendar.findPersianHoliday(this.calendar.getPersianYear(), this.calendar.getPersianMonth(), dayNo);

					if(holidayNo != -1)
					{
						Holiday tempHoliday = this.calendar.holidays[holidayNo];

						// Only entries whose holiday flag is set turn the number red. The number
						// is centred at xCord + (8 - j) * w - w / 2, the middle of column 7 - j,
						// with its bottom three pixels below the row's vertical centre.
						if(tempHoliday.holiday) g.setColor(255, 0, 0);
					}

					// Draw day number
					g.drawString(Integer.toString(dayNo++), xCord + (8-j)*g2cWidth - g2cWidth/2,
						15 + g2cHeight + i*g2cHeight - g2cHeight/2 + 3,
						Graphics.HCENTER|Graphics.BOTTOM);
					// Resetting after each day keeps the red of column 7 or of a holiday from
					// carrying into the next cell.
					g.setColor(0, 0, 0);
					g.setFont(f);
				}
			}
		}
		else if(which == 1)
		{
			int dayNo = 1;

			// Draw days of the month
			for(int i = 1; i <= 8; i++)
			{
				for(int j = 1; j <= 7; j++)
				{
					// Gregorian mode takes its start column from getGregFirstWeekday and compares
					// today against getInitialDay with the saved month and year.
					if(i == 1 && j < this.calendar.getGregFirstWeekday()) continue;
					if(dayNo > this.calendar.getMonthLength()) continue;

					// Highlight today
					if(dayNo == this.calendar.getInitialDay() && this.calendar.getCurrentMonth() ==
						this.calendar.getSavedMonth() && this.calendar.getCurrentYear() == this.calendar.getSavedYear())
					{
						g.setColor(100, 255, 100);
						g.fillRect(xCord + (7-j)*g2cWidth + 1, 15 + i*g2cHeight + 1,
							g2cWidth - 1, g2cHeight - 1);
						g.setColor(0, 0, 0);
					}

					if(dayNo == this.calendar.getCurrentDay())
					{
						// Highlight selected day
						g.setColor(255, 100, 100);
						g.drawRect(xCord + (7-j)*g2cWidth + 1, 15 + i*g2cHeight + 1,
							g2cWidth - 2, g2cHeight - 2);
						g.drawRect(xCord + (7-j)*g2cWidth + 2, 15 + i*g2cHeight + 2,
							g2cWidth - 4, g2cHeight - 4);
						g.setColor(0, 0, 0);
					}

					if(j == 7) g.setColor(255, 0, 0);

					// Are any holidays/events on this day?
					Font f = g.getFont();
					int holidayNo = this.calendar.findGregorianHoliday(this.calendar.getCurrentYear(), this.calendar.getCurrentMonth(), dayNo);

					if(holidayNo != -1)
					{
						Holiday tempHoliday = this.calendar.holidays[holidayNo];

						if(tempHoliday.holiday) g.setColor(255, 0, 0);
					}

					// Draw day number
					g.drawString(Integer.toString(dayNo++), xCord + (8-j)*g2cWidth - g2cWidth/2,
						15 + g2cHeight + i*g2cHeight - g2cHeight/2 + 3,
						Graphics.HCENTER|Graphics.BOTTOM);
					g.setColor(0, 0, 0);
					g.setFont(f);
				}
			}
		}
		else if(which == 2)
		{
			int dayNo = 1;

			// Draw days of the month
			for(int i = 1; i <= 8; i++)
			{
				for(int j = 1; j <= 7; j++)
				{
					// Mode 2 takes its start column from getMonthCode and its length and dates
					// from the getAlt* getters.
					if(i == 1 && j < this.calendar.getMonthCode()) continue;
					if(dayNo > this.calendar.getAltMonthLength()) continue;

					// Highlight today
					if(dayNo == this.calendar.getSavedAltDay() && this.calendar.getAltMonth() ==
						this.calendar.getSavedAltMonth() && this.calendar.getAltYear() == this.calendar.getSavedAltYear())
					{
						g.setColor(100, 255, 100);
						g.fillRect(xCord + (7-j)*g2cWidth + 1, 15 + i*g2cHeight + 1,
							g2cWidth - 1, g2cHeight - 1);
						g.setColor(0, 0, 0);
					}

					if(dayNo == this.calendar.getAltDay())
					{
						// Highlight selected day
						g.setColor(255, 100, 100);
						g.drawRect(xCord + (7-j)*g2cWidth + 1, 15 + i*g2cHeight + 1,
							g2cWidth - 2, g2cHeight - 2);
						g.drawRect(xCord + (7-j)*g2cWidth + 2, 15 + i*g2cHeight + 2,
							g2cWidth - 4, g2cHeight - 4);
						g.setColor(0, 0, 0);
					}

					if(j == 7) g.setColor(255, 0, 0);

					// Are any holidays/events on this day?
					Font f = g.getFont();
					int holidayNo = this.calendar.findAltHoliday(this.calendar.getAltYear(), this.calendar.getAltMonth(), dayNo);

					if(holidayNo != -1)
					{
						Holiday tempHoliday = this.calendar.holidays[holidayNo];

						if(tempHoliday.holiday) g.setColor(255, 0, 0);
					}

					// Draw day number
					g.drawString(Integer.toString(dayNo++), xCord + (8-j)*g2cWidth - g2cWidth/2,
						15 + g2cHeight + i*g2cHeight - g2cHeight/2 + 3,
						Graphics.HCENTER|Graphics.BOTTOM);
					g.setColor(0, 0, 0);
					g.setFont(f);
				}
			}
		}

		// Runs in every mode but always looks up the selected Persian date, so the image shown
		// depends only on the Persian day.
		int holidayNo = this.calendar.findPersianHoliday(this.calendar.getPersianYear(), this.calendar.getPersianMonth(), this.calendar.getPersianDay());

		if(holidayNo != -1)
		{
			try
			{
				// Named by holiday index, e.g. /mon/5.png for index 5; the top-left corner is
				// placed so the image ends at the canvas's bottom-right corner.
				Image tempImage = Image.createImage("/mon/" + holidayNo + ".png");
				g.drawImage(tempImage, this.getWidth() - tempImage.getWidth(), this.getHeight() - tempImage.getHeight(),
					Graphics.TOP|Graphics.LEFT);
			}
			catch(final IOException e) {  e.printStackTrace(); }
		}
	}

	/**
	 * The checks are separate ifs, not else branches; only the two year commands return early.
	 */
	public final void commandAction(Command command, Displayable displayable)
	{
		if(command == this.exitCommand) this.calendar.exit();

		if(command == this.todayCommand)
		{
			this.calendar.restoreDate();
			this.repaint();
		}
		if(command == this.englishCommand)
		{
			this.calendar.setCalendarType(1);
			this.repaint();
		}
		if(command == this.arabicCommand)
		{
			// Mode 2 can be entered only while getPersianYear() returns 1387; otherwise nothing
			// changes and no repaint is requested.
			if(this.calendar.getPersianYear() == 1387)
			{
				this.calendar.setCalendarType(2);
				this.repaint();
			}
		}
		if(command == this.farsiCommand)
		{
			this.calendar.setCalendarType(0);
			this.repaint();
		}
		if(command == this.previousYearCommand)
		{
			// Year stepping is ignored in mode 2, with no repaint.
			if(this.calendar.getCalendarType() == 2) return;

			this.calendar.previousYear(this.calendar.getCalendar(), true);
			this.repaint();
		}
		if(command == this.nextYearCommand)
		{
			if(this.calendar.getCalendarType() == 2) return;

			this.calendar.nextYear(this.calendar.getCalendar(), true);
			this.repaint();
		}
		if(command == this.helpCommand)
		{
			// A new canvas is built each time from the /menu/help image and made current; its key
			// handler calls showCalendar.
			this.calendar.helpMenu = new SplashCanvas(this.calendar, "/menu/help", 0, 0x61AEDF, false);

			this.calendar.display.setCurrent(this.calendar.helpMenu);
		}
		if(command == this.aboutCommand)
		{
			// The existing firstMenu canvas is reused: it is repainted and then made current.
			this.calendar.firstMenu.repaint();

			this.calendar.display.setCurrent(this.calendar.firstMenu);
		}
	}

	// Navigate the calendar with the keypad; the grid runs right to left
	public final void keyPressed(int keyCode)
	{
		// Every handled key ends at the single repaint below; the mode 2 early returns and the
		// default case skip it.
		switch(keyCode)
		{
			// Cycles the mode: 0 goes to 1; 1 goes to 2 when getPersianYear() returns 1387 and to
			// 0 otherwise; 2 goes back to 0.
			case KEY_NUM0:
			{
				if(this.calendar.getCalendarType() == 0)
				{
					this.calendar.setCalendarType(1);
				}
				else if(this.calendar.getCalendarType() == 1)
				{
					if(this.calendar.getPersianYear() == 1387) this.calendar.setCalendarType(2);
					else this.calendar.setCalendarType(0);
				}
				else this.calendar.setCalendarType(0);

				break;
			}
			case KEY_POUND:
			{
				// Mode 2 navigation is bounded by the Persian month and day even though the
				// alternative date is shown; here month 1 blocks stepping back.
				if(this.calendar.getCalendarType() == 2 && this.calendar.getPersianMonth() == 1) return;

				if(this.calendar.getCalendarType() == 1) this.calendar.previousMonth(this.calendar.getCalendar());
				else if(this.calendar.getCalendarType() == 0)
				{
					if(this.calendar.getPersianMonth() == 1)
					{
						// Steps back by the length of the previous Persian month, using month 12
						// of the previous year when in month 1; from month 2 it subtracts the
						// length of month 1.
						this.calendar.addDays(this.calendar.getCalendar(), -CalendarMath.persianMonthLength(this.calendar.getPersianYear() - 1, 12));
					}
					else this.calendar.addDays(this.calendar.getCalendar(), -CalendarMath.persianMonthLength(this.calendar.getPersianYear(),
						this.calendar.getPersianMonth() - 1));
				}
				else if(this.calendar.getCalendarType() == 0)
				{
					if(this.calendar.getPersianMonth() == 1)
					{
						this.calendar.addDays(this.calendar.getCalendar(), -CalendarMath.persianMonthLength(this.calendar.getPersianYear() - 1, 12));
					}
					else this.calendar.addDays(this.calendar.getCalendar(), -CalendarMath.persianMonthLength(this.calendar.getPersianYear(),
						this.calendar.getPersianMonth() - 1));
				}
				else if(this.calendar.getCalendarType() == 2)
				{
					// Mode 2 steps back by altMonthLength of the previous alternative month,
					// wrapping month 1 to 12.
					if(this.calendar.getAltMonth() == 1) this.calendar.addDays(this.calendar.getCalendar(), -CalendarMath.altMonthLength(12));
					else this.calendar.addDays(this.calendar.getCalendar(), -CalendarMath.altMonthLength(this.calendar.getAltMonth() - 1));
				}

				break;
			}
			case KEY_STAR:
			{
				// Forward month steps are refused in mode 2 while the Persian month is 12.
				if(this.calendar.getCalendarType() == 2 && this.calendar.getPersianMonth() == 12) return;

				if(this.calendar.getCalendarType() == 1) this.calendar.nextMonth(this.calendar.getCalendar());
				else if(this.calendar.getCalendarType() == 0)
				{
					// Moves forward by the current month's length in days.
					this.calendar.addDays(this.calendar.getCalendar(), this.calendar.getPersianMonthLength());
				}
				else if(this.calendar.getCalendarType() == 2)
				{
					this.calendar.addDays(this.calendar.getCalendar(), this.calendar.getAltMonthLength());
				}

				break;
			}
			case KEY_NUM4:
			case LEFT:
			case -3:
			{
				// In mode 2 the selection cannot pass Persian month 12 day 29 going forward or,
				// below, month 1 day 1 going back.
				if(this.calendar.getCalendarType() == 2 &&
					this.calendar.getPersianMonth() == 12 && this.calendar.getPersianDay() == 29) return;

				// Because column j sits at xCord + (7 - j) * width, the cell to the left holds the
				// next day, so the left key calls nextDay and the right key previousDay.
				this.calendar.nextDay(this.calendar.getCalendar());

				break;
			}
			case KEY_NUM6:
			case RIGHT:
			case -4:
			{
				if(this.calendar.getCalendarType() == 2 &&
					this.calendar.getPersianMonth() == 1 && this.calendar.getPersianDay() == 1) return;

				this.calendar.previousDay(this.calendar.getCalendar());

				break;
			}
			case KEY_NUM8:
			case DOWN:
			case -2:
			{
				// Week steps in mode 2 are refused from day 23 of Persian month 12 onward and,
				// below, in the first seven days of month 1.
				if(this.calendar.getCalendarType() == 2 &&
					this.calendar.getPersianMonth() == 12 && this.calendar.getPersianDay() > 22) return;

				this.calendar.nextWeek(this.calendar.getCalendar());

				break;
			}
			case KEY_NUM2:
			case UP:
			case -1:
			{
				if(this.calendar.getCalendarType() == 2 &&
					this.calendar.getPersianMonth() == 1 && this.calendar.getPersianDay() < 8) return;

				this.calendar.previousWeek(this.calendar.getCalendar());

				break;
			}
			default:
				// Unhandled keys return without repainting.
				return;
		}

		this.repaint();
	}

	protected final void pointerDragged(int px, int py) { }

	protected final void pointerPressed(int px, int py) { }
}

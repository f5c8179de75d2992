/*
 * Shows one image loaded from a resource path, centred on a solid background colour, and hands
 * control back to the Taghvim object on any key. The constructor loads the image at once. The
 * first paint after a successful load runs layoutImage; each paint then fills the background and
 * draws the image, or fixed text lines when none was loaded. Pressing or repeating a key calls
 * showCalendar, preceded by exit when no image was loaded.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas
{
	private Taghvim display;
	private Image image = null;
	private int flags = 0;
	private int backgroundColor = 0xffffff;
	private boolean needsLayout = false;

	
	/**
	 * alignImgTo becomes the flags read by layoutImage; the image loads during construction, so
	 * the size check in loadImage uses the canvas size at that moment.
	 */
	public SplashCanvas(Taghvim midlet, String resource, int alignImgTo, int backgroundColor, boolean auto)
	{
		this.display      = midlet;
		this.flags        = alignImgTo;
		this.backgroundColor = backgroundColor;

		this.loadImage(resource);
	}

	private void layoutImage()
	{
		// The sizes are read for the alignment flags but not applied
		if((flags & Graphics.RIGHT)   == Graphics.RIGHT)   { getWidth();  image.getWidth(); }
		if((flags & Graphics.HCENTER) == Graphics.HCENTER) { getWidth();  image.getWidth(); }
		if((flags & Graphics.BOTTOM)  == Graphics.BOTTOM)  { getHeight(); image.getHeight(); }
		if((flags & Graphics.VCENTER) == Graphics.VCENTER) { getHeight(); image.getHeight(); }

		this.needsLayout = false;
	}
		
	protected final void keyPressed(int code)
	{
		keyRepeated(code);
	}

	protected final void keyRepeated(int code)
	{
		// If there is no image ? I guess you are trying to hack !
		if(this.image == null) this.display.exit();
		
		this.display.showCalendar();
	}
	
	private void loadImage(String resource)
	{
		try
		{
			// Just "Background color"
			if(resource.equals("")) return;
			
			// Appends .png to the path; if that image is wider or taller than the canvas, the
			// _s.png variant replaces it, so /menu/help becomes /menu/help_s.png.
			this.image = Image.createImage(resource + ".png");

			if(image.getWidth() > getWidth() || image.getHeight() > getHeight())
			{
				this.image = Image.createImage(resource + "_s.png");
			}
			
			// Set only after a successful load; layoutImage clears it on the first paint.
			this.needsLayout = true;
		}
		catch(final IOException e)
		{
			System.err.println("Error: Cannot load " + resource);
			e.printStackTrace();
		}
	}

	public final void paint(Graphics g)
	{
		if(this.needsLayout) this.layoutImage();
		
		g.setColor(this.backgroundColor);
		g.fillRect(0, 0, getWidth(), getHeight());

		// Centred through its top-left corner: a 100 pixel wide image on a 240 pixel canvas starts
		// at x = 70.
		if(image != null) g.drawImage(image, (getWidth() - this.image.getWidth()) / 2, (getHeight() - this.image.getHeight()) / 2,
			Graphics.TOP|Graphics.LEFT);
		else
		{
			g.setColor(0, 0, 0);
			g.drawString("Hacking attempt !", 3, 10, 0);
			g.drawString("Contact me", 3, 40, 0);
			g.drawString("contact@mail.example", 3, 70, 0);
		}
	}

	protected final void pointerDragged(int px, int py) { }

	protected final void pointerPressed(int px, int py)
	{
		System.out.println("px");
		System.out.println("py = " + py);
	}
}

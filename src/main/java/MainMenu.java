/*
 * A full-screen canvas that shows a centred logo and a pop-up menu of four entries. With the menu
 * closed, key code -6 opens it and -7 exits the application. With it open, up and down move a
 * 20-pixel highlight bar, wrapping from one end of the list to the other. Fire, 5 or -6 hands the
 * display to the chosen screen, and -7 closes the menu again. A background thread repaints every
 * 800 ms and stops once this canvas is no longer the current displayable.
 */
import com.obmerel.extras.FConstants;
import com.obmerel.extras.GUITasks;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Base implements Runnable {
	private LCalc midlet;
	private int animTick;
	private Image logoImage;
	public int FU = 30;
	public int FL;
	public int FY;
	private boolean menuOpen;
	private int highlightY;
	private int bottomHighlightY;
	private int topHighlightY;
	/**
	 * Holds one of FConstants.START to ABOUT (1 to 4). keyPressed depends on these values being
	 * consecutive, so that a ±1 step in the selection matches a ±20 pixel step in highlightY.
	 */
	private int selectedItem = FConstants.START;

	public MainMenu(LCalc midlet) {
		super("Love Meter v 3.0");
		try {
			this.midlet = midlet;
			// The bar starts on the Start row at height - 100, and bottomHighlightY is the About
			// row, three 20-pixel steps lower. With height 320 the rows sit at 220, 240, 260 and
			// 280.
			this.highlightY = height - 100;
			this.topHighlightY = this.highlightY;
			this.bottomHighlightY = height - 20 - 20;
			this.animTick = 0;
			this.logoImage = Image.createImage("/media/dp.png");
			this.menuOpen = false;
			this.FL = height - 50;
			this.FY = this.FU;
			// The thread is started inside the try, after the logo load, so an exception while
			// loading the image means no repaint thread is started.
			this.startThread();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void paint(Graphics g) {
		super.paint(g);

		Font f = GUITasks.getFont("p.b.s");
		g.setFont(f);
		g.drawImage(this.logoImage,
				(width - this.logoImage.getWidth()) / 2,
				(height - this.logoImage.getHeight()) / 2, 0);
		// The closed state draws only the two soft-key labels over the logo and returns before any
		// menu drawing.
		if (!this.menuOpen) {
			g.drawString(
					FConstants.MM_Left,
					2,
					height - 18,
					0);
			g.drawString(
					FConstants.MM_Right,
					width - 2 - f.stringWidth(FConstants.MM_Right),
					height - 18,
					0);
			g.setColor(0x3181FF);
			f = GUITasks.getFont("p.p.s");
			g.setFont(f);
			return;
		}

		if (menuOpen) {
			int color = g.getColor();
			g.setColor(0xFFE8FD);
			// The pop-up box covers height - 100 to height - 20, which is room for exactly four
			// 20-pixel rows.
			g.fillRect(0, height - 100, this.width, 80);
			g.setColor(0x898989);
			g.drawRect(0, height - 100, this.width - 1, 79);

			// highlight bar behind the selected entry
			g.setColor(0xD62078);
			g.fillRect(0, highlightY, this.width, 20);
			g.setColor(0xBDBDBD);
			g.drawRect(0, highlightY, this.width - 1, 19);

			g.setColor(FConstants.BLACK);
			f = GUITasks.getFont("p.p.s");
			g.setFont(f);
			g.drawImage(FConstants.getIcon("soft"), 2, (height - 100 + 1),
					0);
			// The selected entry is drawn in white so it stands out against the pink highlight
			// bar. All other entries are black.
			g.setColor(this.selectedItem == FConstants.START ? FConstants.WHITE
					: FConstants.BLACK);
			g.drawString("Start", 18, height - 100, 0);

			g.drawImage(FConstants.getIcon("help"), 2, (height - 80 + 1),
					0);
			g.setColor(this.selectedItem == FConstants.HELP ? FConstants.WHITE
					: FConstants.BLACK);
			g.drawString("Help", 18, height - 80, 0);

			g.drawImage(FConstants.getIcon("info"), 2, (height - 60 + 1),
					0);
			g.setColor(this.selectedItem == FConstants.INFO ? FConstants.WHITE
					: FConstants.BLACK);
			g.drawString("Info", 18, height - 60, 0);

			g.drawImage(FConstants.getIcon("about"), 2, (height - 40 + 1),
					0);
			g.setColor(this.selectedItem == FConstants.ABOUT ? FConstants.WHITE
					: FConstants.BLACK);
			g.drawString("About..", 18, height - 40, 0);
			// Restores the colour saved before the pop-up was drawn, so the soft-key labels below
			// use the colour that was set when paint began.
			g.setColor(color);

			f = GUITasks.getFont("p.b.s");
			g.setFont(f);
			g.drawString(FConstants.back, width - 2 - f.stringWidth(FConstants.back), height - 18, 0);
			g.drawString(FConstants.sel, 2, height - 18, 0);
		}
	}

	public void startThread() {
		new Thread(this).start();
	}

	protected void keyPressed(int keyCode) {
		int gameAction = this.getGameAction(keyCode);

		if (menuOpen) {
			// Pressing up on Start wraps to About. Pressing down on About, further below, wraps
			// back to Start.
			if (keyCode == KEY_NUM2 || gameAction == UP) {
				if (this.selectedItem != FConstants.START) {
					highlightY -= 20;
					selectedItem -= 1;
				} else {
					highlightY = this.bottomHighlightY;
					selectedItem = FConstants.ABOUT;
				}
				repaint();
				return;
			} else if (keyCode == KEY_NUM8 || gameAction == DOWN) {
				if (this.selectedItem != FConstants.ABOUT) {
					highlightY += 20;
					selectedItem += 1;
				} else {
					highlightY = this.topHighlightY;
					selectedItem = FConstants.START;
				}
				repaint();
				return;
			}

			// Key code -6 here is the same key that opens the menu while it is closed, so pressing
			// it twice picks the highlighted entry.
			if (keyCode == KEY_NUM5 || gameAction == FIRE || keyCode == -6) {
				switch (selectedItem) {
				case FConstants.START:
					midlet.setDisplay(new Calc(midlet));
					return;
				case FConstants.HELP:
					midlet.setDisplay(new Help(midlet));
					return;
				case FConstants.INFO:
					midlet.setDisplay(new Info(midlet));
					return;
				case FConstants.ABOUT:
					midlet.setDisplay(new About(midlet));
					return;
				}
				return;
			}			
			// With the menu open, -7 only closes the pop-up. With it closed, the same key exits
			// the application.
			if (keyCode == -7) {
				menuOpen = false;
				repaint();
				return;
			}
			
		} else if (!menuOpen) {
			if (keyCode == -7) {
				// destroyApp runs first, then notifyDestroyed tells the platform that the MIDlet
				// has finished.
				midlet.destroyApp(true);
				midlet.notifyDestroyed();
				return;
			}

			if (keyCode == -6) {
				menuOpen = true;
				repaint();
				return;
			}
		}
	}

	protected void keyReleased(int keyCode) {
	}

	protected void keyRepeated(int keyCode) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		while (true) {
			repaint();
			synchronized (this) {
				try {
					this.wait(800L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Once setDisplay has switched to another screen, the loop breaks and the thread ends,
			// so each MainMenu repaints only while it is the screen being shown.
			if (midlet.getDisplay() == null || midlet.getDisplay().getCurrent() != this)
				break;
			// animTick runs 1, 2, 3, 4, then reaches 5 and is reset to -1 in the same pass, then
			// climbs again from 0.
			if (this.animTick < 5)
				this.animTick++;
			if (this.animTick == 5)
				this.animTick = -1;
		}
	}
}

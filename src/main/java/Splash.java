/*
 * A full-screen loading canvas that shows a logo, a progress bar and a "Loading" caption whose
 * dots cycle. Its thread advances the bar by one pixel every 20 ms. When the bar reaches the right
 * edge, the thread builds the MainMenu and makes it the current screen.
 */
import com.obmerel.extras.FConstants;
import com.obmerel.extras.GUITasks;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Splash extends Canvas implements Runnable {

	private LCalc midlet;
	private int screenWidth;

	private int screenHeight;

	private String loadingText = "Loading";
	private Image logoImage = null;
	private int progress = 0;
	
	public Splash(LCalc midlet) {
		this.midlet = midlet;
		this.setFullScreenMode(true);
		this.screenWidth = this.getWidth();
		this.screenHeight = this.getHeight();
		try {
			logoImage = Image.createImage("/media/logo.png");
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		new Thread(this).start();
	}
	
	/* (non-Javadoc)
	 * @see javax.microedition.lcdui.Canvas#paint(javax.microedition.lcdui.Graphics)
	 */
	public void paint(Graphics g) {
		g.setColor(0xFFE8FD);
		g.fillRect(0, 0, screenWidth, screenHeight);
		GUITasks.drawProgressBar(0xD62078, screenWidth, screenHeight, progress, g);
		Font font = GUITasks.getFont("m.p.s");
		
		g.setFont(font);
		// text turns white once the bar has reached it
		g.setColor(progress > (screenWidth - font.stringWidth("Loading"))/2 ? FConstants.WHITE : FConstants.BLACK);
		g.drawString(loadingText, (screenWidth - font.stringWidth("Loading"))/2 , (screenHeight/2) + 5, 0);
		g.drawImage(this.logoImage, (screenWidth - logoImage.getWidth())/2, 20, 0);
	}
	
	/* (non-Javadoc)
	 * @see javax.microedition.lcdui.Canvas#keyPressed(int)
	 */
	protected void keyPressed(int keyCode) {

	}

	/* (non-Javadoc)
	 * @see javax.microedition.lcdui.Canvas#keyReleased(int)
	 */
	protected void keyReleased(int keyCode) {

	}

	/* (non-Javadoc)
	 * @see javax.microedition.lcdui.Canvas#keyRepeated(int)
	 */
	protected void keyRepeated(int keyCode) {

	}



	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// The loop ends when progress reaches screenWidth - 23. For a width of 240 it stops at
		// 217: the fill is 215 pixels wide starting at x 13, so it ends at 228, just inside the
		// outline, which ends at 230.
		while(progress <= screenWidth - 24) {
			synchronized(this) {
				try {
					this.wait(20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}					
			}
			progress++;
			// Every 10 ticks adds a dot. When the fourth dot is added, the text resets to
			// "Loading" before the repaint, so at most three dots are ever shown.
			if(progress%10 == 0) {
				loadingText += ".";
				if(loadingText.endsWith("....")) {
					loadingText = "Loading";
				}
			}
			repaint();
		}
		// The menu is built on this worker thread, and only after the loop has finished.
		MainMenu menu = new MainMenu(midlet);
		midlet.setDisplay(menu);
	}

}

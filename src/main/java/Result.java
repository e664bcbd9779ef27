/*
 * A result screen that shows a score as a percentage drawn from bitmap digit glyphs. A thread
 * started in the constructor raises the displayed score by one every 30 ms until it reaches the
 * target, so the number visibly counts up. One set of keys returns to a new Calc screen, and -6
 * asks the platform to open a web address.
 */
import com.obmerel.extras.GUITasks;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Result extends Base implements Runnable {

	private LCalc midlet;
	private final long targetScore;
	private Font font;
	private Image[] digitImages;
	private boolean ready;
	private int score = 0;
	
	public Result(LCalc midlet, long score) {
		super("Result");
		// Eleven slots hold digits 0 to 9 and the percent sign at index 10. The source strip must
		// therefore be at least 220 pixels wide.
		digitImages = new Image[11];
		this.midlet = midlet;
		this.targetScore = score;
		
		this.ready = false;
		
		try {
			Image.createImage("/media/result.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
				
		// cut the strip into 20x20 glyphs: digits 0-9 followed by the percent sign
		try {
			Image numTemp = Image.createImage("/media/numeric_font.png");
			int startPoint = 0;
			for (int i = 0; i < digitImages.length; i++) {
				digitImages[i] = Image.createImage(numTemp, startPoint, 0, 20, 20, 0);
				startPoint += 20;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		new Thread(this).start();
	}
	
	public void paint(Graphics g) {
		super.paint(g);
		
		font = GUITasks.getFont("p.b.s");
		g.setFont(font);
		
		g.drawString("Facebook", 2, height - font.getHeight() - 1, 0);
		g.drawString("Done", width - font.stringWidth("Done") - 2, height - font.getHeight() - 1, 0);
		
		
		// xC centres a group of three 20-pixel glyphs, 60 pixels wide. The 100 case re-centres for
		// four glyphs, 80 pixels wide.
		int xC = (width - 60)/2;
		if(score < 10) {			
			// A single digit is padded with a leading zero, so a score of 7 shows as "07%".
			g.drawImage(digitImages[0], xC, (height - digitImages[10].getHeight())/2 - 10, 0);
			g.drawImage(digitImages[score], xC + 20, (height - digitImages[10].getHeight())/2 - 10, 0);
			g.drawImage(digitImages[10], xC + 40, (height - digitImages[10].getHeight())/2 - 10, 0);
			
		}
		else if(score >= 10 && score < 100) {
			// For 42, a2 = 42 % 10 = 2 and a1 = 42 / 10 = 4, which draws "42%".
			int a2 = score%10;
			int a1 = score/10;
			a1 = a1%10;
			g.drawImage(digitImages[a1], xC, (height - digitImages[10].getHeight())/2 -10, 0);
			g.drawImage(digitImages[a2], xC + 20, (height - digitImages[10].getHeight())/2 - 10, 0);
			g.drawImage(digitImages[10], xC + 40, (height - digitImages[10].getHeight())/2 - 10, 0);
			

		} else if(this.score == 100) {
			xC = (width - 80)/2;
			g.drawImage(digitImages[1], xC, (height - digitImages[10].getHeight())/2 - 10, 0);
			g.drawImage(digitImages[0], xC + 20, (height - digitImages[10].getHeight())/2  - 10, 0);
			g.drawImage(digitImages[0], xC + 40, (height - digitImages[10].getHeight())/2 - 10, 0);
			g.drawImage(digitImages[10], xC + 60, (height - digitImages[10].getHeight())/2 - 10, 0);
		}
	}

	protected void keyPressed(int keyCode) {
		// Key code -7, the pound key or -11 returns to a fresh Calc screen.
		if(keyCode == -7 || keyCode == KEY_POUND || keyCode == -11) {
			midlet.setDisplay(new Calc(midlet));
		} else if(keyCode == -6) {
			try {
				midlet.platformRequest("http://m.facebook.com/lovemeter.example");
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	protected void keyReleased(int keyCode) {

	}

	protected void keyRepeated(int keyCode) {

	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		while(true) {
			repaint();
			synchronized (this) {
				try {
					this.wait(30L);
				} catch (Exception e) {
				}				
			}
			// The count stops once score reaches targetScore. A target of zero or less ends the
			// loop after a single repaint.
			if(this.score < this.targetScore) {				
				this.score++;
			} else {
				break;
			}
		}
	}

}

/*
 * Shows an About screen inside the shared Base frame: a photo centred under the title bar, two
 * centred text lines and soft-key labels in the bottom corners. Key presses either put a new
 * MainMenu on the display or ask the platform to open a web page. run repaints once a second until
 * the display shows another screen.
 */
import com.obmerel.extras.FConstants;
import com.obmerel.extras.GUITasks;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class About extends Base implements Runnable {
    private LCalc midlet;
    private Image photo;
    private Font font;

    public About(LCalc ml) {
        super("About Me..", FConstants.getIcon("about"));
        midlet = ml;
        try {
            // If the resource cannot be read, only the stack trace is printed and photo is left
            // null.
            photo = Image.createImage("/media/Author.png");
        } catch (IOException e) {e.printStackTrace();}
    }

    protected void keyPressed(int code) {
        //Right soft key, # or -11 go back; left soft key opens the profile page
        if (code == -7 || code == KEY_POUND || code == -11) midlet.setDisplay(new MainMenu(midlet));
        else if (code == -6){
            try {
                // If the platform cannot handle the request, the exception is only printed and
                // this screen stays current.
                midlet.platformRequest("http://m.facebook.com/demo.author");
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void run() {
        // Each pass repaints and then waits up to one second on this object's monitor; the current
        // screen is checked after the wait, so the loop ends within about a second of leaving this
        // screen.
        while(true){
            repaint();
            synchronized(this){
                try {
                    wait(1000);
                } catch (InterruptedException e) {e.printStackTrace();}
            }
            if(midlet.getDisplay().getCurrent() != this) break;
        }
    }
    
    public void paint(Graphics g){
        super.paint(g);
        font = GUITasks.getFont("p.b.s");
        g.setFont(font);
        g.drawString("Facebook", 2, (height - font.getHeight() - 1), Graphics.LEFT | Graphics.TOP);
        g.drawString("Back", (width - font.stringWidth("Back") - 2), (height - font.getHeight() - 1), Graphics.LEFT | Graphics.TOP);

        // Centred horizontally: on a 240-pixel-wide screen with a 100-pixel photo, x = (240 - 100)
        // / 2 = 70; y = 30 clears the 20-pixel title bar.
        g.drawImage(photo, (width - photo.getWidth()) / 2, 30, Graphics.LEFT | Graphics.TOP);

        String name = "Sam Rivera        ";
        String contact = "Oakwood   RIVERTON";
        g.drawString(name, (width - font.stringWidth(name)) / 2, 145, Graphics.LEFT | Graphics.TOP);
        g.drawString(contact, (width - font.stringWidth(contact)) / 2, 145 + font.getHeight() + 1, Graphics.LEFT | Graphics.TOP);
    }
}

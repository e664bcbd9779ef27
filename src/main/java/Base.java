/*
 * Full-screen canvas that the other screens extend. It paints a pale background, 20-pixel gradient
 * bars at the top and bottom with separator lines, and the title with an optional icon. Subclasses
 * call super.paint first, draw between the bars, and override the empty key handlers they need.
 */
import com.obmerel.extras.FConstants;
import com.obmerel.extras.GUITasks;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Base extends Canvas {

    int width, height;
    private Image gradient;
    private int[] gradientColors = {0xffccfd, 0xffc9fd, 0xffc4fd, 0xffbffc, 0xffbafc, 0xffb5fc, 0xffaffc, 0xffaafc, 0xffa5fc, 0xffa0fb};
    private String title;
    private Image icon;
    
    public Base(){
        this("");
    }
    
    public Base(String frmName){
        this(frmName, null);
    }
    
    /**
     * width and height are read after switching to full-screen mode so they cover the whole
     * display; the gradient strip is built once at that width.
     */
    public Base(String frmName, Image icn){
        this.setFullScreenMode(true);
        width = this.getWidth();
        height = this.getHeight();
        gradient = GUITasks.createRectangularImage(gradientColors, width);
        title = frmName;
        if(icn != null) icon = icn;
    }

    public void paint(Graphics g) {
        g.setColor(0xffe8fd);
        g.fillRect(0, 0, width, height);

        // The top bar reuses the bottom strip rotated 180 degrees, so its gradient runs the
        // opposite way.
        g.drawImage(Image.createImage(gradient, 0, 0, width, 20, Sprite.TRANS_ROT180), 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(gradient, 0, height-20, Graphics.TOP | Graphics.LEFT);
        g.setColor(0xff8cfb);
        g.drawLine(0, height-20, width, height-20);
        g.drawLine(0, 19, width, 19);
        g.setFont(GUITasks.getFont("p.b.s"));
        g.setColor(FConstants.BLACK);
        if(icon != null){
            g.drawImage(icon, 0, 0, Graphics.LEFT | Graphics.TOP);
            // With an icon the title starts at x = 18 to leave room beside it; without one it
            // starts at x = 2.
            g.drawString(title, 18, 0, Graphics.LEFT | Graphics.TOP);
        } else g.drawString(title, 2, 0, Graphics.LEFT | Graphics.TOP);
    }

    protected void keyPressed(int keyCode) {}

    protected void keyReleased(int keyCode) {}

    protected void keyRepeated(int keyCode) {}

}

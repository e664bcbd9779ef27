/*
 * Scrollable help page. The constructor reads a text resource, splits it with ScreenTokenizer into
 * lines that fit the screen width, and stores them in lines. paint draws from line scroll onward
 * and sets some lines in bold according to how they begin. keyPressed moves one line per press and
 * keyRepeated two per repeat; the soft keys either return to a new MainMenu or ask the platform to
 * open a web page.
 */
import com.obmerel.extras.FConstants;
import com.obmerel.extras.FTasks;
import com.obmerel.extras.GUITasks;
import com.obmerel.extras.ScreenTokenizer;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Help extends Base {
    private LCalc midlet;
    private ScreenTokenizer tokenizer;
    private String[] lines;
    private Font font;
    private int linesPerPage, scroll;

    public Help(LCalc ml) {
        super("Help", FConstants.getIcon("help"));
        midlet = ml;
        try {
            String text = FTasks.readStreamToEnd(this.getClass().getResourceAsStream("props/help.af"));
            tokenizer = new ScreenTokenizer(width - 5, height, text, GUITasks.getFont("p.p.s"));
        } catch (IOException e) {e.printStackTrace();}
        
        // The line count is known only after tokenizing, so lines are gathered in a Vector first
        // and then copied into an array for indexed access in paint.
        Vector vecLines = new Vector();
        while(tokenizer.hasMoreLines()) vecLines.addElement(tokenizer.nextLine());

        lines = new String[vecLines.size()];
        vecLines.copyInto(lines);
        scroll = 0;
        int lineHeight = GUITasks.getFont("p.b.s").getHeight();
        // 40 pixels cover the two bars; with a 320-pixel screen and a 16-pixel bold font, (320 -
        // 40) / 16 - 2 = 15.
        linesPerPage = (height - 40) / lineHeight - 2;
    }

    protected void keyRepeated(int keyCode) {
        int gameAction = getGameAction(keyCode);
        if (keyCode == -7 || keyCode == KEY_POUND || keyCode == -11) midlet.setDisplay(new MainMenu(midlet));
        else if (keyCode == -6){
            try {
                midlet.platformRequest("http://www.facebook.com/sample.user   ");
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        } else if(keyCode == KEY_NUM8 || gameAction == DOWN){
            // A held key moves two lines per repeat event, but only while scroll is below
            // lines.length - 2.
            if(scroll < lines.length - 2) scroll += 2;
            repaint();
            // serviceRepaints makes the pending paint finish before returning, so the view keeps
            // up while the key is held.
            serviceRepaints();
        } else if(keyCode == KEY_NUM2 || gameAction == UP){
            if(scroll > 1) scroll -= 2;
            repaint();
            serviceRepaints();
        }
    }
    protected void keyPressed(int code) {
        int gameAction = getGameAction(code);
        if (code == -7) midlet.setDisplay(new MainMenu(midlet));
        else if (code == -6){
            try {
                midlet.platformRequest("http://m.facebook.com/sample.user   ");
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        } else if(code == KEY_NUM8 || gameAction == DOWN){
            // A single press moves one line; scroll can reach the last index, leaving only the
            // final line in view.
            if(scroll < lines.length - 1) scroll ++;
            repaint();
            serviceRepaints();
        } else if(code == KEY_NUM2 || gameAction == UP){
            if(scroll > 0) scroll --;
            repaint();
            serviceRepaints();
        }
    }
    
    public void paint(Graphics g){
        super.paint(g);
        font = GUITasks.getFont("p.b.s");
        g.setFont(font);
        g.drawString("Facebook", 2, (height - font.getHeight() - 1), Graphics.LEFT | Graphics.TOP);
        g.drawString("Back", (width - font.stringWidth("Back") - 2), (height - font.getHeight() - 1), Graphics.LEFT | Graphics.TOP);

        font = GUITasks.getFont("p.p.s");
        g.setFont(font);
        int y = 20;
        int lastLine = Math.min(scroll + linesPerPage, lines.length - 1);
        for(int counter = scroll; counter <= lastLine; counter ++){
            String lineStr = lines[counter];
            if(lineStr.startsWith("Love") || lineStr.startsWith("Any") ||
                    lineStr.startsWith("My") || lineStr.startsWith("Some") ||
                    lineStr.startsWith("Conta") || lineStr.startsWith("Ackno"))
                font = GUITasks.getFont("p.b.s");
            g.setFont(font);
            g.drawString(lineStr, 4, y, Graphics.LEFT | Graphics.TOP);
            // Each line advances y by the height of the font it was drawn in, so bold and plain
            // lines may differ in spacing.
            y += font.getHeight();
            font = GUITasks.getFont("p.p.s");
            g.setFont(font);
        }
    }
}

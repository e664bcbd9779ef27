/*
 * Scrollable information page with the same layout as Help, but its text comes from an FConstants
 * string split into lines at each '#'. keyPressed scrolls one line per press and keyRepeated two
 * per repeat; the soft keys either return to a new MainMenu or ask the platform to open a web
 * page.
 */
import com.obmerel.extras.FConstants;
import com.obmerel.extras.FStringTokenizer;
import com.obmerel.extras.GUITasks;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Info extends Base {
    private LCalc midlet;
    private String[] lines;
    private Font font;
    private FStringTokenizer tokenizer;
    private int linesPerPage, scroll;

    public Info(LCalc ml) {
        super("Info", FConstants.getIcon("info"));
        midlet = ml;
        tokenizer = new FStringTokenizer(FConstants.Info_txt, "#");
        // The array is sized from the tokenizer's reported count before any token is read, then
        // filled in order until hasMoreTokens returns false.
        lines = new String[tokenizer.getSize()];
        for(int counter = 0; tokenizer.hasMoreTokens(); counter ++) lines[counter] = tokenizer.nextToken();
        scroll = 0;
        int lineHeight = GUITasks.getFont("p.b.s").getHeight();
        // The two 20-pixel bars take 40 pixels; two further lines are kept free, so a 16-pixel
        // font on a 320-pixel screen gives 15 lines.
        linesPerPage = (height - 40) / lineHeight - 2;
    }

    protected void keyPressed(int code) {
        int gameAction = getGameAction(code);
        if (code == -7 || code == KEY_POUND || code == -11) midlet.setDisplay(new MainMenu(midlet));
        else if (code == -6){
            try {
                midlet.platformRequest("http://m.facebook.com/demo.author");
            } catch (ConnectionNotFoundException ex) {ex.printStackTrace();}
        }else if(code == KEY_NUM8 || gameAction == DOWN){
            // One line per press, up to the last index, so the final line can scroll to the top of
            // the view.
            if(scroll < lines.length - 1) scroll ++;
            repaint();
            serviceRepaints();
        } else if(code == KEY_NUM2 || gameAction == UP){
            if(scroll > 0) scroll --;
            repaint();
            serviceRepaints();
        }
    }

    protected void keyRepeated(int code) {
        int gameAction = getGameAction(code);
        if (code == -7) midlet.setDisplay(new MainMenu(midlet));
        else if (code == -6){
            try {
                midlet.platformRequest("http://devblog.example");
            } catch (ConnectionNotFoundException ex) {ex.printStackTrace();}
        }else if(code == KEY_NUM8 || gameAction == DOWN){
            // Held keys jump two lines per repeat event, within the same bounds tested here.
            if(scroll < lines.length - 2) scroll += 2;
            repaint();
            serviceRepaints();
        } else if(code == KEY_NUM2 || gameAction == UP){
            // Moving back by two applies only while scroll is above 1.
            if(scroll > 1) scroll -= 2;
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
        // lastLine stops drawing at the final line even when fewer than a full page of lines
        // remain.
        int lastLine = Math.min(scroll + linesPerPage, lines.length - 1);
        for(int counter = scroll; counter <= lastLine; counter ++){
            String lineStr = lines[counter];
            // Labels are matched exactly or by prefix and drawn in bold; the plain font is reset
            // after each line.
            if(lineStr.equals("Build :") || lineStr.startsWith("[Love")
                    || lineStr.startsWith("Copyr") || lineStr.equals("Contact:")
                    || lineStr.equals("E-Mail:") || lineStr.equals("[Phone Info]"))
                font = GUITasks.getFont("p.b.s");
            g.setFont(font);
            g.drawString(lineStr, 4, y, Graphics.LEFT | Graphics.TOP);
            y += font.getHeight();
            font = GUITasks.getFont("p.p.s");
            g.setFont(font);
        }
    }
}

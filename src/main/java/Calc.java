/*
 * Two-field name entry screen with multi-tap keypad input, plus the score computed from the two
 * names. keyPressed turns digit presses into letters, appending them to or cycling them in
 * name1Buffer or name2Buffer according to mode. It copies each buffer into the name1 or name2
 * string that paint draws. The left soft key passes both names to calculate and shows the number
 * on a new Result screen. calculate counts each distinct character of the upper-cased joined names
 * and folds the joined counts down to a value below 100.
 */
import com.obmerel.extras.FConstants;
import com.obmerel.extras.GUITasks;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Calc extends Base implements Runnable {
    private LCalc midlet;
    
    /**********************************************
     *                Variables
     */
    //Calculator specific variables
    private int mode = 0;
    /**
     * Time of the previous key press; a press less than 500 ms later counts as a quick successive
     * press.
     */
    private long lastKeyTime;
    
    //Character maps
    private char[] spaceChars = { ' ' };
    /**
     * Each table lists the characters one digit key cycles through, in order; key 1 gives symbols
     * and key 0 gives a space.
     */
    private char[] symbolChars = {'.',',','-','?','!','\'','@',':',';','/'}; 
    private char[] abcChars = {'A', 'B', 'C'};
    private char[] defChars = {'D', 'E', 'F'};
    private char[] ghiChars = {'G', 'H', 'I'};
    private char[] jklChars = {'J', 'K', 'L'};
    private char[] mnoChars = {'M', 'N', 'O'};
    private char[] pqrsChars = {'P', 'Q', 'R', 'S'};
    private char[] tuvChars = {'T', 'U', 'V'};
    private char[] wxyzChars = {'W', 'X', 'Y', 'Z'};
    
    //Input state
    private int lastKey = 0;
    /**
     * Highlight flags for the two fields; keyPressed keeps them matched to mode, where 0 is Name 1
     * and 1 is Name 2.
     */
    private boolean name1Selected;
    private boolean name2Selected;
    
    //Entered names
    private String name1 = "";
    /**
     * The buffers hold the text being edited; name1 and name2 are copies refreshed after every
     * edit, because paint draws the strings.
     */
    private StringBuffer name1Buffer;
    private StringBuffer name2Buffer;
    private String name2 = "";
    
    /**
     * Position in the current key's character table; reset to 0 after a slow press or a different
     * key.
     */
    private int charIndex = 0;
    /**
     * Distinct characters already counted by calculate; calculate allocates a fresh array of 50
     * slots on each call.
     */
    private char[] usedChars;
    
    //GUI Variables
    private Font font;
    private int[] selectorColors = {0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff,
                                    0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff};
    private Image selectorImage;


    public Calc(LCalc ml) {
        super("Calculator (#-Back)");
        midlet = ml;
        // White strip drawn behind each field, 20 pixels narrower than the screen, so it leaves a
        // 10-pixel margin on each side at x = 10.
        selectorImage = GUITasks.createRectangularImage(selectorColors, width - 20);
        name1Selected = true;
        name2Selected = false;
        name1Buffer = new StringBuffer();
        name2Buffer = new StringBuffer();
        usedChars = new char[50];
    }
    
    public void paint(Graphics g) {
        super.paint(g);
        //Updating Button Titles
        font = GUITasks.getFont("p.b.s");
        g.setFont(font);
        g.setColor(FConstants.BLACK);
        g.drawString("Calculate", 2, (height - font.getHeight() - 1), Graphics.LEFT | Graphics.TOP);
        g.drawString("Backspace", (width - font.stringWidth("Backspace") - 2), (height - font.getHeight() - 1), Graphics.LEFT | Graphics.TOP);

        drawField(g, name1Selected, 53);
        //Drawing Editable areas
        g.setColor(FConstants.BLACK);
        g.setFont(GUITasks.getFont("m.p.s"));
        g.drawString("Name 1 : ", 12, 33, Graphics.LEFT | Graphics.TOP);
        g.drawString("Name 2 : ", 12, 83, Graphics.LEFT | Graphics.TOP);
        g.setFont(GUITasks.getFont("p.b.s"));
        g.drawString(name1, 12, 54, Graphics.LEFT | Graphics.TOP);
        drawField(g, name2Selected, 103);
        g.setColor(FConstants.BLACK);
        g.drawString(name2, 12, 104, Graphics.LEFT | Graphics.TOP);
    }
    
    protected void keyPressed(int code) {
        int gameAction = getGameAction(code);
        int quickSuccessive = 0;
        long time = (System.currentTimeMillis() - lastKeyTime);
        // A slow press resets charIndex, so the next letter starts at the first entry of its
        // table.
        if (time < 500) quickSuccessive = 1;
        else charIndex = 0;
        lastKeyTime = System.currentTimeMillis();
        //Backspace: right soft key, -8 or *
        if(code == -7 || code == -8 || code == KEY_STAR){
            if(mode == 0){
                if(name1Buffer.length() > 0) {
                    name1Buffer.deleteCharAt(name1Buffer.length() - 1);
                    name1 = name1Buffer.toString();
                }
            } else if(mode == 1){
                if(name2Buffer.length() > 0) {
                    name2Buffer.deleteCharAt(name2Buffer.length() - 1);
                    name2 = name2Buffer.toString();
                }
            }
            repaint();
        }
        if (code == KEY_POUND || code == -11) midlet.setDisplay(new MainMenu(midlet));
        if (code == -6){
            try {
                // If calculate throws, for example when both names are empty, the exception is
                // printed and the calculator stays on screen.
                midlet.setDisplay(new Result(midlet, calculate(name1, name2)));
            } catch (NumberFormatException ex) {
                System.out.println(ex);
            }
        }

        // KEY_NUM0 to KEY_NUM9 are the consecutive character codes '0' to '9', so this range
        // covers exactly the keypad digits.
        if(code >= KEY_NUM0 && code <= KEY_NUM9){
            char[] selectedCharTable = null;
            switch(code){
                case KEY_NUM1:
                    selectedCharTable = symbolChars;
                    break;
                case KEY_NUM2:
                    selectedCharTable = abcChars;
                    break;
                case KEY_NUM3:
                    selectedCharTable = defChars;
                    break;
                case KEY_NUM4:
                    selectedCharTable = ghiChars;
                    break;
                case KEY_NUM5:
                    selectedCharTable = jklChars;
                    break;
                case KEY_NUM6:
                    selectedCharTable = mnoChars;
                    break;
                case KEY_NUM7:
                    selectedCharTable = pqrsChars;
                    break;
                case KEY_NUM8:
                    selectedCharTable = tuvChars;
                    break;
                case KEY_NUM9:
                    selectedCharTable = wxyzChars;
                    break;
                case KEY_NUM0:
                    selectedCharTable = spaceChars;
                    break;
            }
            // Multi-tap example: pressing 2 three times, each press within 500 ms, appends 'A',
            // then turns it into 'B', then 'C'; a fourth quick press wraps back to 'A'. Pressing 3
            // quickly after that appends a new 'D'.
            if(quickSuccessive == 1){
                if(code != lastKey){
                    //Another key pressed quickly: start a new character

                    charIndex = 0;
                    if(mode == 0) {
                        name1Buffer.append(selectedCharTable[charIndex]);
                        name1 = name1Buffer.toString();
                    } else if(mode == 1) {
                        name2Buffer.append(selectedCharTable[charIndex]);
                        name2 = name2Buffer.toString();
                    }

                }else if(code == lastKey){
                    //Same key pressed quickly: cycle the last character

                    if(charIndex < selectedCharTable.length - 1) charIndex ++;
                    else charIndex = 0;
                    if(mode == 0){
                        // Cycling replaces the character the previous press of this key appended,
                        // which is still the buffer's last character.
                        name1Buffer.setCharAt(name1Buffer.length() - 1, selectedCharTable[charIndex]);
                        name1 = name1Buffer.toString();
                    } else if(mode == 1){
                        name2Buffer.setCharAt(name2Buffer.length() - 1, selectedCharTable[charIndex]);
                        name2 = name2Buffer.toString();
                    }
                }
            }else { //a keyPress more than 500 ms after the previous one
                if (mode == 0) {
                    name1Buffer.append(selectedCharTable[charIndex]);
                    name1 = name1Buffer.toString();
                } else if(mode == 1) {
                    name2Buffer.append(selectedCharTable[charIndex]);
                    name2 = name2Buffer.toString();
                }

            }
            // The key is remembered so that the next quick press can choose between cycling and
            // appending.
            lastKey = code;
        }else{
            // Non-digit keys also overwrite lastKey, so pressing 2, DOWN, 2 within 500 ms types a
            // new 'A' in Name 2 instead of cycling.
            lastKey = code;
            // UP and DOWN keep mode within 0 and 1 and set the highlight flags to match; any other
            // non-digit key returns without the final repaint.
            if (gameAction == UP) {
                if(mode > 0) mode --;
                if(mode == 0){
                    name1Selected = true;
                    name2Selected = false;
                } else if(mode == 1){
                    name1Selected = false;
                    name2Selected = true;
                }
            } else if (gameAction == DOWN) {
                if(mode <= 0) mode ++;
                if(mode == 0){
                    name1Selected = true;
                    name2Selected = false;
                } else if(mode == 1){
                    name1Selected = false;
                    name2Selected = true;
                }
            } else return;
        }
        //Gui Refresh Command
        repaint();
    }

    /**
     * Repaints, waits up to one second on this object's monitor, then checks the display's current
     * screen to decide whether to stop.
     */
    public void run() {
        while(true){
            repaint();
            synchronized(this){
                try {
                    wait(1000);
                } catch (InterruptedException e) {e.printStackTrace();}
            }
            if(midlet.getDisplay().getCurrent() == this) break;
        }
    }
    
    //GUI Functions
    private void drawField(Graphics g, boolean isSelected, int y){
        // The border is pink for the active field and grey otherwise; the active field also gets a
        // second border one pixel outside the first.
        g.setColor((isSelected) ?0xff0783 :0xbdbdbd);
        g.drawImage(selectorImage, 10, y, Graphics.LEFT | Graphics.TOP);
        g.drawRect(10, y, width - 20, 20);
        if(isSelected) {
            g.setColor(0xff4fa7);
            g.drawRect(9 , y - 1, width - 18, 22);
        }
    }

    private boolean isUsed(char chr){
        // Scans all 50 slots, including those not yet filled.
        for(int counter = 0; counter < usedChars.length; counter ++) if(chr == usedChars[counter]) return true;
        return false;
    }

    public long calculate(String first, String second) {
        // A fresh array keeps characters seen in an earlier calculation from being skipped.
        usedChars = new char[50];
        // Upper-casing makes 'a' and 'A' count as the same character.
        String combined = first.toUpperCase() + second.toUpperCase();
        String digits = "";
        long count = 0;
        int usedCount = 0;
        //Join the occurrence counts of each distinct character into one digit string
        for (int pos = 0; pos < combined.length(); pos ++) {
            char chr = combined.charAt(pos);
            if (!isUsed(chr)) {
                usedChars[usedCount] = chr;
                usedCount ++;
                for (int other = 0; other < combined.length(); other ++) {
                    if (combined.charAt(other) == chr) count ++;
                }
                // Counts are joined as decimal text, so a character that occurs 12 times adds the
                // two digits "12".
                digits += count;
                count = 0;
            }
        }
        //Throws NumberFormatException when the digit string is empty or too long
        Long.parseLong(digits);
        String folded;
        long result;
        //Add the outer digits pairwise until the number is below 100
        do {
            folded = "";
            int left = 0;
            int right = digits.length() - 1;
            int step = 0;
            // Worked example: "Ann" and "Bob" give "ANNBOB", with counts A=1, N=2, B=2, O=1, so
            // digits = "1221". One pass adds 1+1=2 and 2+2=4, giving 24. Pairs move inward from
            // both ends, and the middle digit of an odd-length string is added alone.
            while (step < digits.length() / 2 + 1 && left <= right) {
                if (left == right) {
                    folded += digits.charAt(left) - '0';
                } else {
                    // A sum can reach 18 and then adds two digits: "98765" folds to "141414", then
                    // "555", then "105", then "60".
                    folded += digits.charAt(left) - '0' + digits.charAt(right) - '0';
                }
                step ++;
                left ++;
                right --;
            }
            digits = folded;
        } while ((result = Long.parseLong(folded)) >= 100);
        return result;
    }
}

/*
 * Drives the LCalc MIDlet in a headless emulator by calling keyPressed and keyRepeated directly on
 * whatever screen is current, then checks the screens' private state through reflection. Before
 * each test, start() launches a fresh emulator and keeps the running MIDlet in the midlet field,
 * which every helper reads. Tests reach a screen through the main menu's list and use polling
 * loops (up to 100 rounds) to wait for screen changes, so a screen must appear within about ten
 * seconds. Many assertions trace exact key sequences to exact field values.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;

public class LoveMeterTest {
    private LCalc midlet;

    @Before
    public void start() throws Exception {
        // Loading LCalc with the system class loader lets the casts to LCalc and to the screen
        // classes match the classes this test was compiled against.
        Headless.main(new String[]{"--usesystemclassloader", "LCalc"});
        midlet = (LCalc) MIDletBridge.getCurrentMIDlet();
    }

    private Displayable current() {
        return midlet.getDisplay().getCurrent();
    }

    private Displayable waitFor(Class type) throws InterruptedException {
        // Polls at most 100 times, 100 ms apart; the assertion then reports both the expected type
        // and what is actually shown.
        for (int i = 0; i < 100 && !type.isInstance(current()); i++) Thread.sleep(100);
        assertTrue(type.getName() + " expected, " + current() + " shown", type.isInstance(current()));
        return current();
    }

    /**
     * Only screens that extend Base can take key presses through this helper.
     */
    private void press(int code) {
        ((Base) current()).keyPressed(code);
    }

    /** Presses each digit's key (its code is the digit itself) at once; a space waits past the 500 ms of a key. */
    private void type(String keys) throws InterruptedException {
        for (int i = 0; i < keys.length(); i++) {
            // Any other character is sent as its char value, so '2' becomes key code 50, which
            // equals Canvas.KEY_NUM2.
            if (keys.charAt(i) == ' ') Thread.sleep(600);
            else press(keys.charAt(i));
        }
    }

    private int gameKey(int action) {
        // Asks the current canvas which key code maps to a game action, so the tests do not
        // hard-code a device's arrow or fire keys.
        return ((Canvas) current()).getKeyCode(action);
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static int intField(Object o, String name) throws Exception {
        return ((Integer) field(o, name)).intValue();
    }

    /** Opens the main menu's list, moves down from Start and selects with the given key. */
    private Displayable open(int downs, int selectKey) throws Exception {
        MainMenu menu = (MainMenu) waitFor(MainMenu.class);
        // Soft key -6 opens the menu list.
        press(-6);
        for (int i = 0; i < downs; i++) press(Canvas.KEY_NUM8);
        press(selectKey);
        // Returns whatever is current after waiting, which is still the menu if nothing replaced
        // it.
        for (int i = 0; i < 100 && current() == menu; i++) Thread.sleep(100);
        return current();
    }

    private void paint(Displayable screen) {
        Base base = (Base) screen;
        // Paints onto an off-screen mutable image of the screen's size, so the drawing code runs
        // without a visible display.
        base.paint(Image.createImage(base.getWidth(), base.getHeight()).getGraphics());
    }

    @Test
    public void splashGivesWayToMainMenu() throws Exception {
        assertTrue(waitFor(Splash.class) instanceof Splash);
        assertTrue(waitFor(MainMenu.class) instanceof MainMenu);
        paint(current());
    }

    @Test
    public void mainMenuOpensMovesWrapsAndCloses() throws Exception {
        MainMenu menu = (MainMenu) waitFor(MainMenu.class);
        press(-6);
        assertEquals(Boolean.TRUE, field(menu, "menuOpen"));
        paint(menu);
        // UP from the first item gives 4, and key 8 then gives 1.
        press(gameKey(Canvas.UP));
        assertEquals(4, intField(menu, "selectedItem"));
        press(Canvas.KEY_NUM8);
        assertEquals(1, intField(menu, "selectedItem"));
        // DOWN followed by key 2 leaves the selection unchanged at 1.
        press(gameKey(Canvas.DOWN));
        press(Canvas.KEY_NUM2);
        assertEquals(1, intField(menu, "selectedItem"));
        // Soft key -7 closes the list while the main menu stays on screen.
        press(-7);
        assertEquals(Boolean.FALSE, field(menu, "menuOpen"));
        assertSame(menu, current());
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        waitFor(MainMenu.class);
        // On the main menu with the list closed, -7 clears the display and returns the emulator to
        // its launcher.
        press(-7);
        assertNull(midlet.getDisplay());
        for (int i = 0; i < 100 && !(MIDletBridge.getCurrentMIDlet() instanceof Launcher); i++) Thread.sleep(100);
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }

    @Test
    public void typingNamesOnCalc() throws Exception {
        Calc calc = (Calc) open(0, -6);
        // Four quick presses of key 2 end on "A".
        type("2222");
        assertEquals("A", field(calc, "name1"));
        // After the pause, 2 adds a new "A", the different key 3 starts "D" at once, and 0 adds a
        // space, giving "AAD ".
        type(" 230");
        assertEquals("AAD ", field(calc, "name1"));
        press(gameKey(Canvas.DOWN));
        press(Canvas.KEY_NUM9);
        assertEquals("W", field(calc, "name2"));
        press(gameKey(Canvas.UP));
        // Key *, -8 and -7 together shorten name1 from four characters to one and leave name2
        // alone.
        press(Canvas.KEY_STAR);
        press(-8);
        press(-7);
        assertEquals("A", field(calc, "name1"));
        assertEquals("W", field(calc, "name2"));
        type("2*2");
        press(gameKey(Canvas.DOWN));
        type("2");
        assertEquals("a key after erasing or moving starts a new character", "AA", field(calc, "name1"));
        assertEquals("WA", field(calc, "name2"));
        press(Canvas.KEY_POUND);
        waitFor(MainMenu.class);
    }

    @Test
    public void calculateShowsTheResultCountingUpAndRejectsNoNames() throws Exception {
        MainMenu menu = (MainMenu) waitFor(MainMenu.class);
        Calc calc = (Calc) open(0, -6);
        // With both names empty, -6 does not leave Calc.
        press(-6);
        Thread.sleep(300);
        assertSame(calc, current());
        // Each letter is its key pressed as many times as the letter's place on that key: 5 once
        // is J, 6 three times is O, 4 twice is H, 6 twice is N.
        type("5 666 44 66");
        press(gameKey(Canvas.DOWN));
        type("5 2 66 33");
        assertEquals("JOHN", field(calc, "name1"));
        assertEquals("JANE", field(calc, "name2"));
        // The tick is recorded here so the test can later show that the menu's animation stopped
        // while Result is shown.
        int tick = intField(menu, "animTick");
        press(-6);
        Result result = (Result) waitFor(Result.class);
        // The score counts up; the extra 200 ms shows that it stays at 62.
        for (int i = 0; i < 100 && intField(result, "score") < 62; i++) Thread.sleep(50);
        Thread.sleep(200);
        assertEquals(62, intField(result, "score"));
        assertEquals("the menu left behind stops its thread", tick, intField(menu, "animTick"));
        // Scans the stack of every live thread for a frame in Result.run.
        for (java.util.Iterator i = Thread.getAllStackTraces().values().iterator(); i.hasNext();) {
            StackTraceElement[] trace = (StackTraceElement[]) i.next();
            for (int j = 0; j < trace.length; j++) assertFalse("Result's thread ends once counted", (trace[j].getClassName() + "." + trace[j].getMethodName()).equals("Result.run"));
        }
        paint(result);
        // Pound on Result opens a new Calc with empty names.
        press(Canvas.KEY_POUND);
        Calc fresh = (Calc) waitFor(Calc.class);
        assertNotSame(calc, fresh);
        assertEquals("", field(fresh, "name1"));
    }

    @Test
    public void rejectedCalculationDoesNotSpoilTheNext() throws Exception {
        Calc calc = (Calc) open(0, -6);
        try {
            // After the rejection, mixed-case names still score 62, the same as JOHN and JANE.
            calc.calculate("ABCDEFGHIJ", "KLMNOPQRST");
            fail("twenty distinct characters are rejected");
        } catch (NumberFormatException expected) {
        }
        assertEquals(62, calc.calculate("John", "Jane"));
    }

    @Test
    public void helpWrapsTheTextAndScrolls() throws Exception {
        // One step down from Start, then key 5, opens Help.
        Help help = (Help) open(1, Canvas.KEY_NUM5);
        String[] lines = (String[]) field(help, "lines");
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.length; i++) joined.append(lines[i]);
        String text = com.obmerel.extras.FTasks.readStreamToEnd(getClass().getResourceAsStream("/props/help.af"));
        // Joined lines equal the text minus its line breaks, so wrapping loses no characters, and
        // having more lines than the source proves that long lines were split.
        assertEquals(text.replace("\n", "").replace("\r", ""), joined.toString());
        assertTrue(lines.length > text.split("\n").length);
        paint(help);
        press(gameKey(Canvas.UP));
        // UP at the top keeps scroll at 0.
        assertEquals(0, intField(help, "scroll"));
        // A press of 8 followed by a repeated DOWN moves scroll from 0 to 3.
        press(Canvas.KEY_NUM8);
        help.keyRepeated(gameKey(Canvas.DOWN));
        assertEquals(3, intField(help, "scroll"));
        press(Canvas.KEY_NUM2);
        help.keyRepeated(Canvas.KEY_NUM2);
        assertEquals(0, intField(help, "scroll"));
        // Pressing past the end keeps scroll at lines.length - 1.
        for (int i = 0; i < lines.length + 2; i++) press(gameKey(Canvas.DOWN));
        help.keyRepeated(Canvas.KEY_NUM8);
        assertEquals(lines.length - 1, intField(help, "scroll"));
        press(-7);
        waitFor(MainMenu.class);
    }

    @Test
    public void infoShowsTheAppAndThePhoneAndScrolls() throws Exception {
        waitFor(MainMenu.class);
        // Two steps down and FIRE open Info.
        Info info = (Info) open(2, gameKey(Canvas.FIRE));
        String[] lines = (String[]) field(info, "lines");
        assertEquals("[Love Meter]", lines[0]);
        String[] phone = {"[Phone Info]", "Name : ", "CLDC : ", "MIDP : ", "Total RAM : ", "Free RAM : "};
        // The last six lines are the phone block, each line beginning with its label.
        for (int i = 0; i < phone.length; i++) assertTrue(lines[lines.length - phone.length + i].startsWith(phone[i]));
        paint(info);
        press(gameKey(Canvas.DOWN));
        info.keyRepeated(Canvas.KEY_NUM8);
        assertEquals(3, intField(info, "scroll"));
        // Two repeats upward take scroll from 3 to 1, and two presses of 2 then stop at 0.
        info.keyRepeated(gameKey(Canvas.UP));
        info.keyRepeated(Canvas.KEY_NUM2);
        assertEquals(1, intField(info, "scroll"));
        press(Canvas.KEY_NUM2);
        press(Canvas.KEY_NUM2);
        assertEquals(0, intField(info, "scroll"));
        press(Canvas.KEY_POUND);
        waitFor(MainMenu.class);
    }

    @Test
    public void aboutShowsThePhotoAndGoesBack() throws Exception {
        waitFor(MainMenu.class);
        press(-6);
        // UP from Start wraps to the last item, which FIRE opens as About.
        press(gameKey(Canvas.UP));
        press(gameKey(Canvas.FIRE));
        About about = (About) waitFor(About.class);
        assertNotNull(field(about, "photo"));
        paint(about);
        press(-7);
        waitFor(MainMenu.class);
    }
}

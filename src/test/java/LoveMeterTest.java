import static org.junit.Assert.*;

import javax.microedition.lcdui.Displayable;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class LoveMeterTest {
    private LCalc midlet;

    @Before
    public void start() throws Exception {
        Headless.main(new String[]{"--usesystemclassloader", "LCalc"});
        midlet = (LCalc) MIDletBridge.getCurrentMIDlet();
    }

    private Displayable waitFor(Class type) throws InterruptedException {
        for (int i = 0; i < 100 && !type.isInstance(midlet.getDisplay().getCurrent()); i++) Thread.sleep(100);
        return midlet.getDisplay().getCurrent();
    }

    @Test
    public void splashGivesWayToMainMenu() throws Exception {
        assertTrue(waitFor(Splash.class) instanceof Splash);
        assertTrue(waitFor(MainMenu.class) instanceof MainMenu);
    }
}

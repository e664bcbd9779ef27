/*
 * MIDlet entry point. It keeps the Display, and every screen switches the current screen through
 * setDisplay; the constructor starts by showing Splash.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class LCalc extends MIDlet {
    private Display display;

    public LCalc() {
        display = Display.getDisplay(this);
        setDisplay(new Splash(this));
    }
    
    public Display getDisplay(){
        return display;
    }
        
    public void setDisplay(Displayable dsp){
        display.setCurrent(dsp);
    }

    public void startApp() {}

    public void pauseApp() {}

    public void destroyApp(boolean unconditional) {
        display = null;
    }
    
}

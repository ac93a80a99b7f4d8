package mastermind;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts: it shows the logo screen and is left through quitApp.
 */
public class MasterMidlet extends MIDlet {
    static MasterMidlet instance;

    public MasterMidlet() {
        instance = this;
    }

    public void startApp() {
        Display.getDisplay(this).setCurrent(new GameLogoCanvas());
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    //退出游戏，回到手机的程序菜单
    public static void quitApp() {
        instance.destroyApp(true);
        instance.notifyDestroyed();
    }
}

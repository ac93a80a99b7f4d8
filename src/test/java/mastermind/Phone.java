/*
 * Starts MasterMidlet before each test through the emulator's windowless Headless launcher, with
 * an in-memory record store and the system class loader, and quits it afterwards if it is still
 * running. Tests send raw key codes with press, wait for a given screen with screen, and read
 * private fields by reflection with get. newGame and place are built on these, fixing the answer
 * and filling slots colour by colour.
 */
package mastermind;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.After;
import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts MasterMidlet in the emulator's windowless launcher and presses keys as its keypad does. */
public abstract class Phone {
    /**
     * Raw key codes the emulated keypad sends; launch checks that the canvas maps UP, FIRE and
     * RIGHT to these values.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    MasterMidlet midlet;

    @Before
    public void launch() throws Exception {
        System.setProperty("java.awt.headless", "true");
        // Cleared first so that midlet refers to the MIDlet just started, whose constructor sets
        // instance again.
        MasterMidlet.instance = null;
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "mastermind.MasterMidlet"});
        midlet = MasterMidlet.instance;
        Canvas c = screen(GameLogoCanvas.class);
        assertTrue(c.getKeyCode(Canvas.UP) == UP && c.getKeyCode(Canvas.FIRE) == FIRE && c.getKeyCode(Canvas.RIGHT) == RIGHT);
    }

    @After
    public void quit() {
        // Tests that quit the game themselves leave no context behind, so quitApp runs only while
        // the MIDlet is still alive.
        if (MIDletBridge.getMIDletContext(midlet) != null) {
            MasterMidlet.quitApp();
        }
    }

    Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Queues the keys on the emulator's event thread and waits until it has handled them. */
    void press(int... codes) throws InterruptedException {
        Display display = Display.getDisplay(midlet);
        for (int code : codes) {
            MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(code);
        }
        // callSerially runs after the events queued before it, so the latch counts down only once
        // the keys have been handled.
        final CountDownLatch done = new CountDownLatch(1);
        display.callSerially(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        long end = System.currentTimeMillis() + 10000;
        // Waits in 50 ms slices and stops early if the MIDlet has been destroyed, since its queue
        // may then never run the latch; after 10 seconds the test fails.
        while (!done.await(50, TimeUnit.MILLISECONDS) && MIDletBridge.getMIDletContext(midlet) != null) {
            assertTrue("event thread stuck", System.currentTimeMillis() < end);
        }
    }

    <T> T screen(Class<T> type) throws InterruptedException {
        // Screens change on other threads, so the current screen is polled up to 100 times at 50
        // ms, about 5 seconds.
        for (int i = 0; i < 100 && !type.isInstance(current()); i++) {
            Thread.sleep(50);
        }
        assertTrue("not on " + type.getSimpleName(), type.isInstance(current()));
        return type.cast(current());
    }

    /** From the logo screen to a new game whose answer is the given colours. */
    MasterGameCanvas newGame(int... answer) throws InterruptedException {
        press(FIRE);
        MasterGameCanvas game = screen(MasterGameCanvas.class);
        setAnswer(game, answer);
        return game;
    }

    static void setAnswer(MasterGameCanvas game, int... answer) {
        for (short i = 0; i < answer.length; i++) {
            Guess g = new Guess();
            g.color = (short) answer[i];
            game.answer.setAnswer(g, i);
        }
    }

    /** Picks each colour with RIGHT and places it with FIRE. */
    void place(int... colours) throws Exception {
        for (int colour : colours) {
            while (((Integer) get(MasterGameCanvas.class, "curChess")).intValue() != colour) {
                press(RIGHT);
            }
            press(FIRE);
        }
    }

    static Object get(Object owner, String name) throws Exception {
        // A Class argument means a static field, read with a null receiver; otherwise an instance
        // field of the object's own class, since getDeclaredField finds only fields declared in
        // that exact class.
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner instanceof Class ? null : owner);
    }
}

/*
 * Each test begins on the logo screen that Phone's launch brings up and drives the game only
 * through key presses, then checks the result by reading private fields of GameLogoCanvas,
 * InstructionCanvas and MasterGameCanvas with get. Helpers from Phone set a known answer (newGame)
 * and place balls by colour (place), so hint, win and lose cases are fixed rather than random.
 * Phone quits the MIDlet after each test unless the test has already done so.
 */
package mastermind;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** One test for each job of the game, through the MIDlet as the emulator runs it. */
public class JobsTest extends Phone {

    @Test
    public void startShowsLogoWithStartGameChosen() throws Exception {
        GameLogoCanvas logo = screen(GameLogoCanvas.class);
        assertNotNull(get(GameLogoCanvas.class, "start"));
        assertEquals(1, get(GameLogoCanvas.class, "choice"));
        // The logo screen paints on its own thread, so its painted flag is polled up to 40 times
        // at 50 ms, about 2 seconds, before the assertion.
        for (int i = 0; i < 40 && !(Boolean) get(logo, "painted"); i++) {
            Thread.sleep(50);
        }
        assertEquals(true, get(logo, "painted"));
    }

    @Test
    public void menuMovesAndWraps() throws Exception {
        // From the first entry, UP wraps to choice 3 and DOWN from 3 wraps back to 1.
        press(UP);
        assertEquals(3, get(GameLogoCanvas.class, "choice"));
        press(DOWN);
        assertEquals(1, get(GameLogoCanvas.class, "choice"));
        press(DOWN);
        assertEquals(2, get(GameLogoCanvas.class, "choice"));
    }

    @Test
    public void instructionsScrollWithinBoundsAndGoBack() throws Exception {
        // The logo's thread is taken before leaving the screen, so the test can check it ends once
        // the instructions replace it; join waits at most 2 seconds.
        Thread logoThread = (Thread) get(screen(GameLogoCanvas.class), "thread");
        press(DOWN, FIRE);
        InstructionCanvas help = screen(InstructionCanvas.class);
        logoThread.join(2000);
        assertFalse("the left logo screen stops repainting", logoThread.isAlive());
        press(UP);
        assertEquals(0, get(InstructionCanvas.class, "instStart"));
        // At the top, instStart 0, the sampled arrow pixel is white; after scrolling to the end it
        // is black.
        assertEquals(0xFFFFFF, arrowPixel(help));
        // 25 presses are more than the text allows, so instStart is expected to stop at 20.
        for (int i = 0; i < 25; i++) {
            press(DOWN);
        }
        assertEquals(20, get(InstructionCanvas.class, "instStart"));
        assertEquals(0, arrowPixel(help));
        press(RIGHT_SOFT);
        assertEquals(1, get(GameLogoCanvas.class, "choice"));
        screen(GameLogoCanvas.class);
    }

    /**
     * Paints the screen into a 176 by 208 off-screen image and reads the single pixel at (85,
     * 190), masking off the alpha byte so only the RGB value is compared.
     */
    private static int arrowPixel(InstructionCanvas help) {
        Image img = Image.createImage(176, 208);
        help.paint(img.getGraphics());
        int[] rgb = new int[1];
        img.getRGB(rgb, 0, 1, 85, 190, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void newGameHasRandomAnswerOfFourColours() throws Exception {
        press(FIRE);
        assertFourColours(screen(MasterGameCanvas.class).answer);
    }

    private static void assertFourColours(Answer answer) {
        assertEquals(4, answer.AnswerArr.length);
        for (Guess g : answer.AnswerArr) {
            assertTrue(g.color >= 1 && g.color <= 8);
        }
    }

    @Test
    public void paletteMovesAndWraps() throws Exception {
        newGame();
        // Moves left until colour 1 is chosen, so the next LEFT shows the wrap to 8 and RIGHT the
        // wrap back to 1.
        while ((Integer) get(MasterGameCanvas.class, "curChess") != 1) {
            press(LEFT);
        }
        press(LEFT);
        assertEquals(8, get(MasterGameCanvas.class, "curChess"));
        press(RIGHT);
        assertEquals(1, get(MasterGameCanvas.class, "curChess"));
    }

    @Test
    public void firePlacesBallInNextSlot() throws Exception {
        MasterGameCanvas game = newGame();
        // After two balls only the first two slots of row 0 are filled and the cursor sits on slot
        // 2.
        place(5, 7);
        assertArrayEquals(new short[] {5, 7, 0, 0}, game.ui.GameBoard[0]);
        assertEquals(2, game.ui.currentCol);
    }

    @Test
    public void fourthBallScoresRowAndMovesOn() throws Exception {
        MasterGameCanvas game = newGame(1, 2, 3, 4);
        place(2, 3, 5, 6);
        Hints h = game.ui.HintBoard[0];
        assertEquals(1, h.getGreen());
        assertEquals(0, h.getOrange());
        assertEquals(2, h.getRed());
        assertEquals(1, game.ui.currentRow);
        assertEquals(0, game.ui.currentCol);
    }

    @Test
    public void softKeyClearsCurrentRow() throws Exception {
        // Six balls fill row 0 and half of row 1; the soft key must empty row 1 only and leave the
        // scored row 0 alone.
        MasterGameCanvas game = newGame(1, 1, 1, 1);
        place(2, 2, 2, 2, 3, 4);
        press(LEFT_SOFT);
        assertArrayEquals(new short[4], game.ui.GameBoard[1]);
        assertArrayEquals(new short[] {2, 2, 2, 2}, game.ui.GameBoard[0]);
        place(5);
        assertArrayEquals(new short[] {5, 0, 0, 0}, game.ui.GameBoard[1]);
    }

    @Test
    public void boardScrollsWithinBoundsAndFollowsCurrentRow() throws Exception {
        MasterGameCanvas game = newGame(1, 1, 1, 1);
        // Ten presses each way push past both ends, so startRow is expected to stop at 8 going up
        // and at 0 going down.
        for (int i = 0; i < 10; i++) {
            press(UP);
        }
        assertEquals(8, UIMaster.startRow);
        for (int i = 0; i < 10; i++) {
            press(DOWN);
        }
        assertEquals(0, UIMaster.startRow);
        // 32 balls fill rows 0 to 7, leaving currentRow 8 with startRow 2, so the view has moved
        // to keep the current row on screen.
        for (int i = 0; i < 8 * 4; i++) {
            place(2);
        }
        assertEquals(8, game.ui.currentRow);
        assertEquals(2, UIMaster.startRow);
    }

    @Test
    public void winAndLoseEndTheGame() throws Exception {
        MasterGameCanvas game = newGame(3, 1, 4, 1);
        place(3, 1, 4, 1);
        assertEquals(true, get(game, "win"));
        press(FIRE);
        assertEquals(0, game.ui.currentRow);
        press(RIGHT_SOFT);
        screen(GameLogoCanvas.class);

        game = newGame(1, 1, 1, 1);
        // 14 × 4 + 3 = 59 balls leave the fifteenth row one ball short, so the game is not lost
        // yet; the 60th ball scores row 14 and loses.
        for (int i = 0; i < 14 * 4 + 3; i++) {
            place(2);
        }
        assertEquals(false, get(game, "lose"));
        place(2);
        assertEquals(true, get(game, "lose"));
        assertEquals(false, get(game, "win"));
        assertEquals(14, game.ui.currentRow);
        // Times a DOWN press after losing; if the press takes a second or more, the test fails.
        long start = System.currentTimeMillis();
        press(DOWN);
        assertTrue("no end sound on scrolling", System.currentTimeMillis() - start < 1000);
    }

    @Test
    public void replayClearsBoardAndDrawsNewAnswer() throws Exception {
        MasterGameCanvas game = newGame(2, 2, 2, 2);
        place(2, 2, 2, 2);
        assertEquals(true, get(game, "win"));
        // Zeroing the old answer means assertFourColours can pass afterwards only if replay stores
        // fresh colours, because 0 lies outside 1 to 8.
        for (Guess g : game.answer.AnswerArr) {
            g.color = 0;
        }
        press(LEFT_SOFT);
        assertEquals(false, get(game, "gameover"));
        assertEquals("the new board is drawn", true, get(game, "painted"));
        assertEquals(0, game.ui.currentRow);
        assertArrayEquals(new short[4], game.ui.GameBoard[0]);
        assertEquals(0, game.ui.HintBoard[0].getGreen() + game.ui.HintBoard[0].getRed());
        assertFourColours(game.answer);
    }

    @Test
    public void zeroOrRightSoftKeyLeavesGame() throws Exception {
        newGame();
        press('0');
        screen(GameLogoCanvas.class);
        newGame();
        press(RIGHT_SOFT);
        screen(GameLogoCanvas.class);
    }

    @Test
    public void quitDestroysMidlet() throws Exception {
        Thread logoThread = (Thread) get(screen(GameLogoCanvas.class), "thread");
        press('0');
        assertNull(MIDletBridge.getMIDletContext(midlet));
        logoThread.join(2000);
        assertFalse("the logo screen stops repainting", logoThread.isAlive());
        // launch starts a fresh MIDlet because the first has been destroyed; UP wraps to the third
        // entry and FIRE chooses it, which must also quit.
        launch();
        press(UP, FIRE);
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }
}

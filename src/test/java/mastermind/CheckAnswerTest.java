package mastermind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** checkAnswer's hint rules, on the worked examples in its comments, in a game the MIDlet started. */
public class CheckAnswerTest extends Phone {

    private MasterGameCanvas game;
    private boolean right;

    /** Scores the guess against the answer on a fresh hint row; returns green, orange, red. */
    private int[] score(int[] answer, int... colours) throws Exception {
        if (game == null) {
            game = newGame();
        }
        setAnswer(game, answer);
        Guess[] guess = new Guess[4];
        for (int i = 0; i < 4; i++) {
            guess[i] = new Guess();
            guess[i].color = (short) colours[i];
        }
        Hints h = game.ui.HintBoard[game.ui.currentRow] = new Hints();
        right = game.checkAnswer(guess);
        return new int[] {h.getGreen(), h.getOrange(), h.getRed()};
    }

    private static void assertHints(int green, int orange, int red, int[] hints) {
        assertEquals("green", green, hints[0]);
        assertEquals("orange", orange, hints[1]);
        assertEquals("red", red, hints[2]);
    }

    @Test
    public void pairsInOrderAreGreenReversedPairsOrangeColoursRed() throws Exception {
        int[] answer = {1, 2, 3, 4};
        assertHints(1, 0, 2, score(answer, 2, 3, 5, 6));
        assertHints(0, 1, 2, score(answer, 3, 2, 5, 6));
        assertHints(0, 0, 0, score(answer, 5, 6, 7, 8));
        // A reversed pair of one colour is no orange; one guess colour marks every answer slot of it.
        assertHints(1, 0, 2, score(new int[] {1, 1, 2, 3}, 1, 1, 5, 5));
        assertHints(0, 0, 2, score(new int[] {1, 1, 2, 3}, 1, 5, 5, 5));
        // An answer pair counts once, however often the guess repeats it.
        assertHints(1, 1, 2, score(new int[] {1, 2, 5, 6}, 1, 2, 1, 2));
        assertHints(1, 1, 2, score(new int[] {1, 2, 5, 6}, 2, 1, 2, 1));
        // One answer pair can score both a green and an orange.
        assertHints(2, 2, 3, score(new int[] {1, 2, 1, 4}, 1, 2, 1, 5));
    }

    @Test
    public void winOnlyWhenEverySlotMatches() throws Exception {
        int[] answer = {1, 2, 3, 4};
        assertHints(0, 3, 4, score(answer, 4, 3, 2, 1));
        assertFalse(right);
        assertHints(3, 0, 4, score(answer, 1, 2, 3, 4));
        assertTrue(right);
    }
}

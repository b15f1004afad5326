/*
 * Plays each of the four games from the app's start to its finish dialog, answering from what the
 * screen shows. Arithmetic and true/false answers are worked out with solve, Remember Number is
 * typed back on the pinpad, and Remember Images is matched by picture. Each test makes a known
 * number of answers wrong or late, then assertFinished checks the counts and the score that
 * ScoreCalculator gives for the saved play time. The game type under which the score is saved is
 * always the list row plus one.
 */
package com.obvevan.brain_training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.obvevan.score.ScoreRecord;

import org.junit.Test;

/**
 * Each game opened from the game list and played to its end.
 */
public class GamesTest extends AppTestBase {

    /** The value of "a + b", "a - b", "a x b" or "a / b". */
    static int solve(String a, String operator, String b) {
        int x = Integer.parseInt(a);
        int y = Integer.parseInt(b);
        switch (operator) {
            case "+": return x + y;
            case "-": return x - y;
            case "x": return x * y;
            // Any other operator, meant to be "/", lands here and uses integer division, so "7 /
            // 2" gives 3.
            default: return x / y;
        }
    }

    /** Checks the finish dialog's counts and score against the score saved for gameType. */
    ScoreRecord assertFinished(Dialog finish, int gameType, int questions, int correct, int scale) {
        assertEquals("Number Of Question : " + questions, text(finish, R.id.tvNumberQuestion));
        assertEquals("Correct : " + correct, text(finish, R.id.tvInfoCorrect));
        assertEquals("Incorrect : " + (questions - correct), text(finish, R.id.tvInfoWrong));
        ScoreRecord saved = record(gameType);
        // Play time is saved in milliseconds and passed as whole seconds, so 12500 ms counts as
        // 12.
        int score = ScoreCalculator.calculateScoreScaled(questions, correct, saved.getTimePlay() / 1000, scale);
        // The score must be positive; with a total play count of 1 this is the first play, so the
        // same score is also the saved best and the new-high-score label shows.
        assertTrue(score > 0);
        assertEquals("Your Score : " + score, text(finish, R.id.tvScore));
        assertEquals(score, saved.getHighScore());
        assertEquals(1, saved.getTotalPlay());
        assertEquals(View.VISIBLE, finish.findViewById(R.id.tvNewHighScore).getVisibility());
        return saved;
    }

    /** From the app's start: opens the list's row, picks the count and waits out the countdown. */
    View startGame(int row, int countButton) throws InterruptedException {
        startApp();
        View game = openGame(row);
        click(dialog(), countButton);
        // The countdown starts at "3" in the question field; 3100 ms run it out so that the first
        // question is on screen.
        assertEquals("3", text(game, R.id.tvArithmQuestion));
        idle(3100);
        return game;
    }

    /** Back to menu from the finish dialog: the list shows the saved high score in the row. */
    void backToListShows(Dialog finish, int row, ScoreRecord saved) {
        click(finish, R.id.btnBackToMenuSelect);
        assertListShows(row, saved);
    }

    /**
     * The question's clock shows its full seconds for a whole first second; once it runs out, a tap
     * in the feedback pause is not scored.
     */
    static void timeOutThenTap(View game, View button) {
        // 800 ms in, still within the first second, the clock must read the full 5.
        idle(800);
        assertEquals("5", text(game, R.id.tvTimeCount));
        // 4300 ms more makes 5100 ms, past the five seconds, so the question has timed out and the
        // tap lands in the feedback pause.
        idle(4300);
        click(button);
    }

    void assertListShows(int row, ScoreRecord saved) {
        assertFalse(fragment("fragment_playSelect").isHidden());
        // A freshly made row view reads the adapter's current data.
        View item = gameList().getAdapter().getView(row, null, gameList());
        assertEquals("High Score: " + saved.getHighScore(), text(item, R.id.tvBestScore));
    }

    @Test
    public void arithmeticCountsRightWrongAndTimedOutAnswersAndSavesANewBest() throws Exception {
        View game = startGame(0, R.id.btnN20);
        int[] choices = {R.id.btnChoice1, R.id.btnChoice2, R.id.btnChoice3, R.id.btnChoice4};
        // Question 10 is answered wrongly and questions 19 and 20 time out, so 17 of 20 are
        // correct.
        for (int question = 1; question <= 20; question++) {
            assertEquals(question + " of 20", text(game, R.id.tvNumberQuestion));
            String[] parts = text(game, R.id.tvArithmQuestion).split(" ");
            assertEquals("=", parts[3]);
            String answer = String.valueOf(solve(parts[0], parts[1], parts[2]));
            View right = null;
            View wrong = null;
            for (int id : choices) {
                // Every choice must be visible; the last choice that does not match the answer
                // becomes the wrong one.
                assertTrue(game.findViewById(id).isShown());
                if (text(game, id).equals(answer)) {
                    right = game.findViewById(id);
                } else {
                    wrong = game.findViewById(id);
                }
            }
            if (question == 19) {
                timeOutThenTap(game, right);
            } else if (question == 20) {
                // Left unanswered: 5600 ms let the last question time out and bring up the finish
                // dialog.
                idle(5600);
            } else {
                click(question == 10 ? wrong : right);
                // Together with the 400 ms in click, this gives each answer's feedback 600 ms
                // before the next question is read.
                idle(200);
            }
        }
        Dialog finish = dialog();
        ScoreRecord saved = assertFinished(finish, 1, 20, 17, 1);

        // Play Again closes the finish dialog and opens a new count dialog; quitting that game
        // with Back and OK must leave the list showing the first game's saved score.
        click(finish, R.id.btnPlayAgain);
        assertFalse(finish.isShowing());
        assertNotSame(finish, dialog());
        click(dialog(), R.id.btnN20);
        pressBack();
        click(dialog(), R.id.btnOK);
        assertListShows(0, saved);
    }

    @Test
    public void rememberNumberScoresThePinpadEntryAgainstTheShownDigits() throws Exception {
        View game = startGame(1, R.id.btnNumberCount10);
        for (int round = 1; round <= 10; round++) {
            assertEquals(round + " of 10", text(game, R.id.tvNumberQuestion));
            String shown = text(game, R.id.tvArithmQuestion);
            // Ten digits are shown as two groups of five joined by a dash.
            assertTrue(shown, shown.matches("\\d{5}-\\d{5}"));
            assertTrue(game.findViewById(R.id.tvRememberIn).isShown());
            if (round == 2) {
                // 700 ms into round 2 the clock still shows its full 5 seconds.
                idle(700);
                assertEquals("5", text(game, R.id.tvTimeCount));
            }
            assertFalse(game.findViewById(R.id.pinpad).isShown());
            // 5100 ms end the viewing time (5800 ms in all in round 2), which hides the digits and
            // shows the pinpad.
            idle(5100);
            assertFalse(game.findViewById(R.id.tvArithmQuestion).isShown());
            View pinpad = game.findViewById(R.id.pinpad);
            assertTrue(pinpad.isShown());

            String digits = shown.replace("-", "");
            if (round == 1) {
                // Round 1 types 7 and erases it with backspace, and round 2 types 12 and clears
                // it; both must leave the entry empty before the real digits go in.
                click(buttonLabelled(pinpad, "7"));
                click(game.findViewById(R.id.pinpad_btn_backspace));
            } else if (round == 2) {
                click(buttonLabelled(pinpad, "1"));
                click(buttonLabelled(pinpad, "2"));
                click(game.findViewById(R.id.buttonClear));
            } else if (round == 10) {
                // Round 10 raises the last digit by one, wrapping 9 to 0, so that entry is wrong
                // and 9 of 10 are correct.
                digits = digits.substring(0, 9) + (char) ('0' + (digits.charAt(9) - '0' + 1) % 10);
            }
            assertEquals("", text(game, R.id.pinpad_text));
            for (char digit : digits.toCharArray()) {
                click(buttonLabelled(pinpad, String.valueOf(digit)));
            }
            // The entry must hold exactly the ten digits, without the dash.
            assertEquals(digits, text(game, R.id.pinpad_text));
            click(game.findViewById(R.id.btnAccept));
            idle(200);
        }
        Dialog finish = dialog();
        backToListShows(finish, 1, assertFinished(finish, 2, 10, 9, 1));
    }

    @Test
    public void trueFalseScoresEachEquationByItsTruth() throws Exception {
        View game = startGame(2, R.id.btnN20);
        for (int question = 1; question <= 20; question++) {
            assertEquals(question + " of 20", text(game, R.id.tvNumberQuestion));
            String[] parts = text(game, R.id.tvArithmQuestion).split(" ");
            // The equation reads "a op b = c" and is true when solve gives c.
            boolean isTrue = solve(parts[0], parts[1], parts[2]) == Integer.parseInt(parts[4]);
            if (question == 5) {
                // Question 5 is answered the opposite way and question 19 times out, so 18 of 20
                // are correct.
                isTrue = !isTrue;
            }
            // btnChoice2 answers true and btnChoice1 answers false.
            View answer = game.findViewById(isTrue ? R.id.btnChoice2 : R.id.btnChoice1);
            if (question == 19) {
                timeOutThenTap(game, answer);
            } else {
                click(answer);
            }
            idle(200);
        }
        Dialog finish = dialog();
        backToListShows(finish, 2, assertFinished(finish, 3, 20, 18, 1));
    }

    @Test
    public void rememberImagesAsksEachPicturesNumberAndScalesTheScoreByTwo() throws Exception {
        startApp();
        View game = openGame(3);
        // One wrong answer out of five leaves 4 correct, scored with scale 2.
        Dialog finish = playRememberImages(game, 1);
        backToListShows(finish, 3, assertFinished(finish, 4, 5, 4, 2));
    }
}

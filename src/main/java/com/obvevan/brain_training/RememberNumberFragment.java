/*
 * Runs the remember-the-number game: a dialog picks digitCount, startGame resets the counters and
 * starts a countdown and the GameTickTask loop, and the loop then moves phase through countdown,
 * memorize, answer and pause until maxRounds rounds are done. State shared with the listener and
 * task classes lives in package-private fields: userInput and pinpadText are written by the pinpad
 * listeners, and phase and gameRunning are read by the tick loop. Answers are checked in
 * submitAnswer against expectedAnswer, and the finish dialog computes the score, records a best
 * score and reports it to resultHandler, which FragmentSetupTask connects after the view is
 * attached.
 */
package com.obvevan.brain_training;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obvevan.util.AppUtils;

// Memory training game: a sequence of random digits is shown for a short time, then
// hidden; the player must reproduce the sequence on a custom pinpad.
// Each round runs through phases driven by a tick loop, and the final score is computed
// from the number of rounds, the correct answers and the time taken.
public class RememberNumberFragment extends Fragment {

    /**
     * View references set once in bindViews; they stay null until onCreateView runs, so the tick
     * methods and listeners depend on the view having been created.
     */
    TextView numberQuestionView;
    TextView timeCountView;
    TextView totalCorrectView;
    TextView totalWrongView;
    TextView arithmQuestionView;
    TextView rememberInView;
    TextView pinpadText;
    ImageButton correctIndicator;
    Button acceptButton;
    RelativeLayout pinpadLayout;

    // How many digits the player is asked to memorize (user-selectable)
    int digitCount = 10;

    /**
     * Indexed by pickWrongMessage and pickCorrectMessage with fixed ranges 0..1 and 0..4, so those
     * ranges are tied to these array lengths.
     */
    String[] wrongMessages = {"Wrong!", "Incorrect!"};
    String[] correctMessages = {"Correct!", "Right!", "True!", "Valid!", "Awesome"};

    // Phase codes: 0 = countdown before the first question, 1 = number shown to memorize,
    // 2 = player answering, 3 = short pause before the next round
    int phase;
    // Seconds left in the current countdown
    int secondsLeft;
    /**
     * Seconds the number stays visible in phase 1 and the starting value of the counter in phase
     * 2; startCountdown uses its own argument instead.
     */
    final int initialSeconds = 5;
    final int phaseSeconds = 5;
    /**
     * 1-based round counter, shown as "n of maxRounds".
     */
    private int roundNumber = 0;
    // Total number of rounds per game
    private int maxRounds = 10;

    Handler handler = new Handler();
    /**
     * Set by ActivityAssignTask once the root view is attached; showFinishDialog uses it only when
     * a new best score is recorded, and the back-to-menu listener always uses it.
     */
    GameResultListener resultHandler;
    /**
     * Gates the phase dispatch in GameTickTask; set by startCountdown and cleared when the last
     * round ends or the fragment is hidden.
     */
    boolean gameRunning = false;
    // The answer the player must reproduce
    private String expectedAnswer;
    // Timestamps used to decide when a one-second countdown tick has elapsed
    long phaseStartMillis = 0;
    long lastTimestamp = 0;
    /**
     * Game start time; the elapsed time up to the finish dialog feeds both the score and the saved
     * best-score record.
     */
    long gameStartMillis = 0;
    // Digits entered so far on the pinpad
    String userInput = "";
    // Set once the player has submitted an answer for the current round
    boolean answerSubmitted;

    /**
     * Per-game counters, reset by startGame and again when the countdown reaches zero.
     */
    private int correctCount = 0;
    private int wrongCount = 0;

    // Groups a digit sequence with dashes (e.g. 10 digits -> 5-5, 12 -> 4-4-4)
    private String groupWithDashes(String digits) {
        // Only the listed lengths are grouped and any other length returns an empty string; a
        // 7-digit input splits 4-3, e.g. "1234567" becomes "1234-567".
        switch (digits.length()) {
            case 5: break;  // no grouping for 5 digits
            case 7: digits = digits.substring(0, 4) + "-" + digits.substring(4, 7); break;
            case 10: digits = digits.substring(0, 5) + "-" + digits.substring(5, 10); break;
            case 12: digits = digits.substring(0, 4) + "-" + digits.substring(4, 8) + "-" + digits.substring(8, 12); break;
            case 16: digits = digits.substring(0, 4) + "-" + digits.substring(4, 8) + "-" + digits.substring(8, 12) + "-" + digits.substring(12, 16); break;
            case 20: digits = digits.substring(0, 5) + "-" + digits.substring(5, 10) + "-" + digits.substring(10, 15) + "-" + digits.substring(15, 20); break;
            default: digits = ""; break;
        }
        return digits;
    }

    // Compares the entered digits with the generated number and updates the counters
    final void submitAnswer() {
        // Makes repeated Accept taps count only once per round; nextQuestion clears the flag for
        // the next round, and tickAnswerPhase watches it to leave the answer phase.
        if (answerSubmitted)
            return;
        answerSubmitted = true;
        arithmQuestionView.setVisibility(View.VISIBLE);

        // The comparison uses undashed digits: expectedAnswer is stored before groupWithDashes,
        // and pinpadText holds userInput exactly as typed, so the dashed display form is never
        // compared.
        if (expectedAnswer.equals(pinpadText.getText().toString())) {

            if (pinpadText.getText().toString().equals(expectedAnswer)) {
                correctCount++;
                showCorrectFeedback();
            } else {
                wrongCount++;
                showWrongFeedback();
            }
        } else {
            wrongCount++;
            showWrongFeedback();
        }

        totalCorrectView.setText(String.valueOf(correctCount));
        totalWrongView.setText(String.valueOf(wrongCount));
    }

    /**
     * Returns the result of ScoreRecorder.updateBestScore for this game's score and play time in
     * milliseconds; a true result makes showFinishDialog show the new-high-score label and report
     * the score.
     */
    private boolean saveHighScore(int score, double playTimeMillis) {
        ScoreRecorder scoreRecorder = new ScoreRecorder();
        return scoreRecorder.updateBestScore(getActivity(), 2, score, playTimeMillis);
    }

    /**
     * Called by the digit count listeners with the countdown length; it hides the answer views,
     * resets input, counters and round to 1, then startCountdown overrides phase to 0 so the game
     * begins with the countdown.
     */
    void startGame(int seconds) {
        arithmQuestionView.setVisibility(View.VISIBLE);
        rememberInView.setVisibility(View.INVISIBLE);
        timeCountView.setVisibility(View.INVISIBLE);
        pinpadText.setVisibility(View.INVISIBLE);
        acceptButton.setVisibility(View.INVISIBLE);
        pinpadLayout.setVisibility(View.INVISIBLE);

        // Taken before the countdown, so the measured play time includes the countdown seconds.
        gameStartMillis = System.currentTimeMillis();
        userInput = "";
        pinpadText.setText("" + userInput);
        correctCount = 0;
        wrongCount = 0;
        phase = 1;
        secondsLeft = initialSeconds;
        roundNumber = 1;

        totalCorrectView.setText(String.valueOf(correctCount));
        totalWrongView.setText(String.valueOf(wrongCount));
        numberQuestionView.setText(String.valueOf(roundNumber) + " of " + String.valueOf(maxRounds));

        startCountdown(seconds);
        correctIndicator.setVisibility(View.INVISIBLE);

        // Start the tick loop; it reposts itself every millisecond
        timerTask.run();
    }

    /**
     * Enters phase 0 with the given seconds shown in the question view, plays the first tick and
     * sets gameRunning so the tick loop starts dispatching to tickCountdown.
     */
    private void startCountdown(int seconds) {
        timeCountView.setText("::");
        phase = 0;
        secondsLeft = seconds;
        arithmQuestionView.setText("" + seconds);
        SoundManager.getInstance(getActivity()).playSound(R.raw.tick);
        phaseStartMillis = System.currentTimeMillis();
        gameRunning = true;
    }

    /**
     * Run on the UI thread through ShowQuestionTask; refreshes the seconds counter and round label
     * and shows the dashed number.
     */
    void showQuestion(String question) {
        timeCountView.setText(String.valueOf(secondsLeft));
        String roundText = String.valueOf(roundNumber) + " of " + String.valueOf(maxRounds);
        numberQuestionView.setText(roundText);
        arithmQuestionView.setText(question);
    }

    // Generates a random sequence of digits
    private String generateNumber(int numberCount) {
        String randomNumber = "";
        int remaining = numberCount;
        // One chunk from AppUtils.randomInRange(100, 999) is appended per three requested digits,
        // rounding up, and the text is then cut to numberCount characters; with three-character
        // chunks, 10 digits take four chunks (remaining 10, 7, 4, 1), giving 12 characters cut to
        // 10, and 5 digits take two chunks, 6 characters cut to 5.
        while (remaining > 0) {
            randomNumber = randomNumber + AppUtils.randomInRange(100, 999);
            remaining = remaining - 3;
        }
        randomNumber = randomNumber.substring(0, numberCount);
        return randomNumber;
    }

    /**
     * Shows the red indicator, puts a random wrong message in place of the question and plays the
     * wrong sound.
     */
    private void showWrongFeedback() {
        correctIndicator.setVisibility(View.VISIBLE);
        correctIndicator.setImageResource(R.drawable.wrong_red_64);
        arithmQuestionView.setText(pickWrongMessage());
        SoundManager.getInstance(getActivity()).playSound(R.raw.wrong);
    }

    // Countdown before the first question; then starts the game with fresh counters
    final void tickCountdown() {
        // A second has passed once at least 1000 ms separate this tick from phaseStartMillis; with
        // the loop running about every millisecond, each step lands just after the full second.
        if (System.currentTimeMillis() - phaseStartMillis >= 1000) {
            secondsLeft = secondsLeft - 1;
            arithmQuestionView.setText("" + secondsLeft);

            // No tick sound on reaching zero, so startGame(3) plays ticks on 3, 2 and 1 only.
            if (secondsLeft != 0)
                SoundManager.getInstance(getActivity()).playSound(R.raw.tick);

            phaseStartMillis = System.currentTimeMillis();
        }

        // At zero it resets the counters and round once more and calls nextQuestion, which
        // generates the first number that phase 1 then shows for initialSeconds seconds.
        if (secondsLeft == 0) {
            correctCount = 0;
            wrongCount = 0;
            phase = 1;
            secondsLeft = initialSeconds;
            roundNumber = 1;
            nextQuestion();
        }
    }

    /**
     * Phase 1 shows the number, its label and the seconds counter and hides the pinpad, phase 2
     * swaps them, and any other value changes nothing; the tick methods call it on every tick, so
     * the layout is reapplied about every millisecond.
     */
    private void setPhaseVisibility(int phaseVisibility) {
        if (phaseVisibility == 1) {
            arithmQuestionView.setVisibility(View.VISIBLE);
            rememberInView.setVisibility(View.VISIBLE);
            timeCountView.setVisibility(View.VISIBLE);

            pinpadText.setVisibility(View.INVISIBLE);
            acceptButton.setVisibility(View.INVISIBLE);
            pinpadLayout.setVisibility(View.INVISIBLE);
        } else if (phaseVisibility == 2) {
            arithmQuestionView.setVisibility(View.INVISIBLE);
            rememberInView.setVisibility(View.INVISIBLE);
            timeCountView.setVisibility(View.INVISIBLE);

            pinpadText.setVisibility(View.VISIBLE);
            acceptButton.setVisibility(View.VISIBLE);
            pinpadLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts secondsLeft down from initialSeconds once per second; at zero it switches to phase 2
     * with the counter reset, and the next tick hides the number and shows the pinpad.
     */
    final void tickMemorizePhase() {
        setPhaseVisibility(1);
        if (System.currentTimeMillis() - phaseStartMillis >= 1000) {
            secondsLeft = secondsLeft - 1;
            timeCountView.setText(String.valueOf(secondsLeft));

            phaseStartMillis = System.currentTimeMillis();
        }

        if (secondsLeft == 0) {
            phase = 2;
            secondsLeft = initialSeconds;
        }
    }

    // Answer phase: shows the pinpad and waits for the player to submit
    final void tickAnswerPhase() {
        setPhaseVisibility(2);
        if (System.currentTimeMillis() - phaseStartMillis >= 1000) {
            phaseStartMillis = System.currentTimeMillis();
            secondsLeft = secondsLeft - 1;
            timeCountView.setText(String.valueOf(secondsLeft));
        }

        // Only a submitted answer ends this phase; secondsLeft keeps decreasing but does not move
        // the phase on. On submission the phase 3 pause timer starts from now.
        if (answerSubmitted) {
            arithmQuestionView.setVisibility(View.VISIBLE);
            phase = 3;
            phaseStartMillis = System.currentTimeMillis();
            if (!answerSubmitted) {
                wrongCount = wrongCount + 1;
                totalWrongView.setText(String.valueOf(wrongCount));
                showWrongFeedback();
            }
        }
    }

    /**
     * After the pause the round advances: rounds up to maxRounds get a new number in phase 1, and
     * the round after the last one stops the dispatch and opens the finish dialog.
     */
    final void tickNextRound() {
        // Fixed 400 ms pause before the next round
        if (System.currentTimeMillis() - phaseStartMillis >= 400) {
            phase = 1;
            phaseStartMillis = System.currentTimeMillis();
            secondsLeft = initialSeconds;
            roundNumber = roundNumber + 1;

            if (roundNumber <= maxRounds) {
                nextQuestion();
            } else {
                // Clamp so the finish dialog and score use maxRounds, e.g. 10 instead of the
                // incremented 11.
                roundNumber = maxRounds;
                gameRunning = false;
                showFinishDialog();
            }
        }
    }

    /**
     * Starts a round: clears the indicator, the submit flag and the pinpad, stores the new digits
     * as expectedAnswer and shows their dashed form through ShowQuestionTask on the UI thread.
     */
    private void nextQuestion() {
        correctIndicator.setVisibility(View.INVISIBLE);
        answerSubmitted = false;
        userInput = "";
        pinpadText.setText("");

        String nextNumber = generateNumber(digitCount);
        expectedAnswer = nextNumber;
        AppUtils.log(roundNumber + "  :   " + nextNumber);
        String formattedNumber = groupWithDashes(nextNumber);
        getActivity().runOnUiThread(new ShowQuestionTask(this, formattedNumber));
    }

    private String pickWrongMessage() {
        int messageIndex = AppUtils.randomInRange(0, 1);
        return wrongMessages[messageIndex];
    }

    private String pickCorrectMessage() {
        int messageIndex = AppUtils.randomInRange(0, 4);
        return correctMessages[messageIndex];
    }

    // Dialog that lets the player choose how many digits to memorize
    final void showSelectCountDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_game2_select_number_count);
        // dialog_game2_select_number_count is the XML layout file name

        dialog.setCancelable(false);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

        // Height is the screen height minus 120 dp, e.g. 1920 px at density 3.0 gives 1920 - 360 =
        // 1560 px; the window is anchored to the top and moved down by
        // AppUtils.getFiftyDpPixels().
        int dialogHeight = AppUtils.screenHeight;
        dialogHeight -= (int) (120.0f * AppUtils.density);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);

        layoutParams.gravity = Gravity.TOP;
        layoutParams.y = AppUtils.getFiftyDpPixels();

        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

        // Looked up on the dialog after setContentView; an id missing from that layout would make
        // the later setOnClickListener call throw a NullPointerException.
        Button selectCount5 = (Button) dialog.findViewById(R.id.btnNumberCount5);
        Button selectCount7 = (Button) dialog.findViewById(R.id.btnNumberCount7);
        Button selectCount10 = (Button) dialog.findViewById(R.id.btnNumberCount10);
        Button selectCount12 = (Button) dialog.findViewById(R.id.btnNumberCount12);
        Button selectCount16 = (Button) dialog.findViewById(R.id.btnNumberCount16);
        Button selectCount20 = (Button) dialog.findViewById(R.id.btnNumberCount20);

        // The dialog is not cancelable, so the game waits for a count button; the 16 and 20
        // listeners, for instance, set digitCount, dismiss the dialog and call startGame(3).
        selectCount5.setOnClickListener(new SelectCount5Listener(this, dialog));
        selectCount7.setOnClickListener(new SelectCount7Listener(this, dialog));
        selectCount10.setOnClickListener(new SelectCount10Listener(this, dialog));
        selectCount12.setOnClickListener(new SelectCount12Listener(this, dialog));
        selectCount16.setOnClickListener(new SelectCount16Listener(this, dialog));
        selectCount20.setOnClickListener(new SelectCount20Listener(this, dialog));

    }

    private void showFinishDialog() {
        SoundManager.getInstance(getActivity()).playSound(R.raw.correct_sound);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_game1_finish);
        dialog.setCancelable(false);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        layoutParams.y = AppUtils.getFiftyDpPixels();
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

        TextView scoreView = (TextView) dialog.findViewById(R.id.tvScore);
        TextView scoreCountView = (TextView) dialog.findViewById(R.id.tvNumberQuestion);
        TextView scoreCorrectView = (TextView) dialog.findViewById(R.id.tvInfoCorrect);
        TextView scoreWrongView = (TextView) dialog.findViewById(R.id.tvInfoWrong);

        scoreCountView.setText("Number Of Question : " + String.valueOf(roundNumber));
        scoreCorrectView.setText("Correct : " + String.valueOf(correctCount));
        scoreWrongView.setText("Incorrect : " + String.valueOf(wrongCount));

        // Play time in ms since startGame; the score gets whole seconds via the int cast, e.g.
        // 83456 ms becomes 83.456 s and then 83, while saveHighScore gets the full milliseconds.
        double timeTakenMillis = System.currentTimeMillis() - gameStartMillis;
        double timeTakenSeconds = timeTakenMillis / 1000;
        int scoreResult = ScoreCalculator.calculateScore(roundNumber, correctCount, (int) timeTakenSeconds);

        scoreView.setText("Your Score : " + String.valueOf(scoreResult));

        boolean newHighScore = saveHighScore(scoreResult, timeTakenMillis);
        // Only when saveHighScore returns true is the label shown and the score reported to
        // resultHandler.
        if (newHighScore) {
            dialog.findViewById(R.id.tvNewHighScore).setVisibility(View.VISIBLE);
            resultHandler.onScoreReported(scoreResult);
        }
        Button playAgainButton = (Button) dialog.findViewById(R.id.btnPlayAgain);
        Button backToMenuButton = (Button) dialog.findViewById(R.id.btnBackToMenuSelect);

        // Play again reopens the digit count dialog; back to menu dismisses the dialog and reports
        // to resultHandler.
        playAgainButton.setOnClickListener(new RememberNumberPlayAgainListener(this, dialog));
        backToMenuButton.setOnClickListener(new RememberNumberBackToMenuListener(this, dialog));
    }

    /**
     * Caches the views, wires the Accept button and pinpad keys to the shared listeners, opens the
     * digit count dialog and posts FragmentSetupTask so resultHandler is set once the root view is
     * attached.
     */
    private void bindViews(View rootView) {
        numberQuestionView = (TextView) rootView.findViewById(R.id.tvNumberQuestion);
        timeCountView = (TextView) rootView.findViewById(R.id.tvTimeCount);
        totalCorrectView = (TextView) rootView.findViewById(R.id.tvTotalCorrect);
        totalWrongView = (TextView) rootView.findViewById(R.id.tvTotalWrong);
        arithmQuestionView = (TextView) rootView.findViewById(R.id.tvArithmQuestion);
        rememberInView = (TextView) rootView.findViewById(R.id.tvRememberIn);
        pinpadText = (TextView) rootView.findViewById(R.id.pinpad_text);
        correctIndicator = (ImageButton) rootView.findViewById(R.id.correctIndicator);
        correctIndicator.setVisibility(View.INVISIBLE);
        acceptButton = (Button) rootView.findViewById(R.id.btnAccept);
        pinpadLayout = (RelativeLayout) rootView.findViewById(R.id.pinpad);

        // actionListener and digitListener are field initializers, which run when the fragment is
        // constructed, so they are already set here although declared further down.
        acceptButton.setOnClickListener(actionListener);

        // Ask the player for the digit count before the game starts
        showSelectCountDialog();
        // Connects the hosting activity as result handler once the view is attached
        rootView.post(new FragmentSetupTask(this));

        bindPinpadButtons(rootView);
    }

    private void showCorrectFeedback() {
        correctIndicator.setVisibility(View.VISIBLE);
        correctIndicator.setImageResource(R.drawable.check_green_64);
        arithmQuestionView.setText(pickCorrectMessage());
        SoundManager.getInstance(getActivity()).playSound(R.raw.correct);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game2, container,
                false);

        bindViews(rootView);
        return rootView;
    }

    /**
     * All ten digit keys share one PinpadDigitListener; clear and backspace share
     * PinpadActionListener with Accept.
     */
    private void bindPinpadButtons(View parentView) {
        parentView.findViewById(R.id.pinpad_btn1).setOnClickListener(digitListener);
        parentView.findViewById(R.id.pinpad_btn2).setOnClickListener(digitListener);
        parentView.findViewById(R.id.pinpad_btn3).setOnClickListener(digitListener);
        parentView.findViewById(R.id.pinpad_btn4).setOnClickListener(digitListener);
        parentView.findViewById(R.id.pinpad_btn5).setOnClickListener(digitListener);
        parentView.findViewById(R.id.pinpad_btn6).setOnClickListener(digitListener);
        parentView.findViewById(R.id.pinpad_btn7).setOnClickListener(digitListener);
        parentView.findViewById(R.id.pinpad_btn8).setOnClickListener(digitListener);
        parentView.findViewById(R.id.pinpad_btn9).setOnClickListener(digitListener);
        parentView.findViewById(R.id.pinpad_btn0).setOnClickListener(digitListener);

        parentView.findViewById(R.id.buttonClear).setOnClickListener(actionListener);
        parentView.findViewById(R.id.pinpad_btn_backspace).setOnClickListener(actionListener);

    }

    View.OnClickListener digitListener = new PinpadDigitListener(this);

    View.OnClickListener actionListener = new PinpadActionListener(this);

    /**
     * The tick loop; startGame runs it once and each run reposts it to handler.
     */
    private Runnable timerTask = new GameTickTask(this);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding only clears gameRunning, so GameTickTask keeps reposting but skips the phase
        // ticks; showing again opens the digit count dialog, from which a new game starts through
        // startGame.
        if (hidden) {
            gameRunning = false;
        } else {
            showSelectCountDialog();
        }
    }
}

/*
 * Runs a timed multiple-choice arithmetic quiz inside a fragment. onCreateView binds the views and
 * opens the question-count dialog; a count button sets totalQuestions and calls startGame, which
 * resets the scores, begins the countdown and starts the tick loop. Each tick calls the method for
 * the current phase: tickCountdown leads to the first question, tickAnswer counts down the answer
 * time, and tickNext either generates the next question or ends with showFinishDialog.
 * generateQuestion picks an operator and operands from ranges that widen as questionNumber grows,
 * and showQuestion puts the answer on a random button among distractors.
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
import android.widget.TextView;

import com.obvevan.util.AppUtils;

/**
 * Arithmetic quiz. A start countdown is followed, for each question, by a 5-second answer phase
 * and a 500 ms feedback pause. ArithmeticTickRunnable drives it by polling every millisecond.
 */
public class ArithmeticFragment extends Fragment {
    /**
     * ArithmeticTickRunnable dispatches on these values.
     */
    final int phaseStartCountdown = 0;
    final int phaseQuestion = 1;
    final int phaseFeedback = 2;
    final int phaseUnused = 3;
    /**
     * 1-based number of the current question; it also selects the operand ranges and becomes the
     * question count reported at the end.
     */
    private int questionNumber = 0;
    /**
     * Index from 0 to 3 of the button holding the correct answer; showQuestion sets it and
     * checkAnswer compares taps against it.
     */
    private int correctChoice;
    private int correctAnswer;
    private int correctCount = 0;
    private int wrongCount = 0;
    /**
     * Starts at 10; a count listener replaces it before startGame.
     */
    int totalQuestions = 10;
    /**
     * Makes only the first tap per question count, and no tap after its timeout; generateQuestion
     * clears it.
     */
    boolean answered;
    /**
     * Counts down in both the start countdown and the answer phase; each new question resets it to
     * defaultSeconds.
     */
    int secondsLeft;
    private Runnable tickRunnable;
    /**
     * Holds one of the phase constants; only startGame, startCountdown and the tick methods change
     * it.
     */
    int phase;
    /**
     * Gates the tick dispatch only; the tick runnable keeps reposting while it is false, so
     * clearing it pauses the game.
     */
    boolean running = false;
    Handler handler = new Handler();
    /**
     * Time of the last one-second step, or of the start of the feedback pause; every tick method
     * measures elapsed time from it.
     */
    long lastTickTime = 0;
    TextView questionView;
    ImageButton correctIndicator;
    TextView questionNumberView;
    TextView timeView;
    TextView wrongView;
    TextView correctView;
    Button choiceButton1;
    Button choiceButton2;
    Button choiceButton3;
    Button choiceButton4;
    Button[] choiceButtons = new Button[4];
    final int defaultSeconds = 5;
    /**
     * Set by startGame, so the total play time measured at the end includes the start countdown.
     */
    long startTime = 0;
    String[] wrongMessages = new String[]{"Wrong!", "Incorrect!"};
    String[] correctMessages = new String[]{"Correct!", "Right!", "True!", "Valid!", "Awesome"};
    long previousTime = 0;
    View.OnClickListener choiceListener = new ArithmeticChoiceListener(this);

    /**
     * Null until the runnable posted in bindViews has run on the UI thread.
     */
    ArithmeticResultListener mainActivity;

    public ArithmeticFragment() {
        // One tick runnable per fragment; startGame reuses it.
        tickRunnable = new ArithmeticTickRunnable(this);
    }

    /**
     * answerId is a button index from ArithmeticChoiceListener. Only the first tap counts; the
     * flag it sets also makes tickAnswer move to the feedback phase on its next poll.
     */
    void checkAnswer(int answerId) {
        if (!answered) {
            answered = true;
            if (correctChoice == answerId) {
                correctCount++;
                showCorrectFeedback();
            } else {
                wrongCount++;
                showWrongFeedback();
            }
            correctView.setText(String.valueOf(correctCount));
            wrongView.setText(String.valueOf(wrongCount));
        }
    }

    /**
     * On each poll it decrements once a full second has passed: startGame(3) shows 3, then 2, 1, 0
     * about a second apart, ticking on every number except 0.
     */
    final void tickCountdown() {
        if (System.currentTimeMillis() - lastTickTime >= 1000) {
            secondsLeft--;
            questionView.setText(String.valueOf(secondsLeft));
            if (secondsLeft != 0) {
                SoundManager.getInstance(getActivity()).playSound(R.raw.tick);
            }
            lastTickTime = System.currentTimeMillis();
        }
        // At zero it switches to the question phase with fresh counters and reveals the buttons
        // that startGame hid.
        if (secondsLeft == 0) {
            correctCount = 0;
            wrongCount = 0;
            phase = phaseQuestion;
            secondsLeft = defaultSeconds;
            questionNumber = 1;
            generateQuestion();
            for (int i = 0; i < 4; i++) {
                choiceButtons[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs on the UI thread through ShowQuestionRunnable, after generateQuestion has set
     * correctAnswer.
     */
    void showQuestion(String question) {
        int i;
        int direction;
        int offset = 0, lastOffset = 0;

        correctIndicator.setVisibility(View.INVISIBLE);
        // secondsLeft was already reset to defaultSeconds by whichever tick method called
        // generateQuestion.
        timeView.setText(String.valueOf(secondsLeft));
        questionNumberView.setText(String.valueOf(questionNumber) + " of " + String.valueOf(totalQuestions));
        questionView.setText(question);
        // The correct answer goes on a random button, so its position carries no hint.
        correctChoice = AppUtils.randomInRange(0, 3);
        choiceButtons[correctChoice].setText(String.valueOf(correctAnswer));

        //If 0 and the answer is above 30, wrong choices step down from it by tens, otherwise they are random offsets
        direction = AppUtils.randomInRange(0, 1);

        // Fills the three other buttons with distractors.
        for (i = 0; i < 4; i++) {
            if (i != correctChoice) {
                if (direction == 0 && correctAnswer > 30) {
                    // The step depends on the button index: answer 56 on button 1 gives 46, 26 and
                    // 16 on buttons 0, 2 and 3.
                    choiceButtons[i].setText(String.valueOf(correctAnswer - (i + 1) * 10));
                } else {
                    // pick an offset that differs from the previous one
                    while (lastOffset == offset) {
                        // offset and lastOffset both start at 0, so the first wrong choice always
                        // draws an offset from 1 to 10.
                        offset = AppUtils.randomInRange(1, 10);
                    }
                    // The sign is random. Only neighbouring wrong choices are forced to different
                    // offsets, so the first and third may share one.
                    if (AppUtils.randomInRange(0, 1) == 0) {
                        choiceButtons[i].setText(String.valueOf(correctAnswer - offset));
                        lastOffset = offset;
                    } else {
                        choiceButtons[i].setText(String.valueOf(correctAnswer + offset));
                        lastOffset = offset;
                    }
                }
            }
        }
    }

    /**
     * Game type 1 goes to ScoreRecorder, which returns true only when this score beats the stored
     * high score.
     */
    private boolean recordScore(int score, double time) {
        ScoreRecorder scoreRecorder = new ScoreRecorder();
        return scoreRecorder.updateBestScore(getActivity(), 1, score, time);
    }

    private void bindViews(View view) {
        questionNumberView = (TextView) view.findViewById(R.id.tvNumberQuestion);
        timeView = (TextView) view.findViewById(R.id.tvTimeCount);
        correctView = (TextView) view.findViewById(R.id.tvTotalCorrect);
        wrongView = (TextView) view.findViewById(R.id.tvTotalWrong);
        questionView = (TextView) view.findViewById(R.id.tvArithmQuestion);
        choiceButton1 = (Button) view.findViewById(R.id.btnChoice1);
        choiceButton2 = (Button) view.findViewById(R.id.btnChoice2);
        choiceButton3 = (Button) view.findViewById(R.id.btnChoice3);
        choiceButton4 = (Button) view.findViewById(R.id.btnChoice4);
        correctIndicator = (ImageButton) view.findViewById(R.id.correctIndicator);
        // Hidden until the first feedback shows a check or a cross.
        correctIndicator.setVisibility(View.INVISIBLE);

        // choiceButtons order must match the indexes ArithmeticChoiceListener passes to checkAnswer.
        choiceButtons[0] = choiceButton1;
        choiceButtons[1] = choiceButton2;
        choiceButtons[2] = choiceButton3;
        choiceButtons[3] = choiceButton4;

        // A single listener serves all four buttons and tells them apart by view id.
        choiceButton1.setOnClickListener(choiceListener);
        choiceButton2.setOnClickListener(choiceListener);
        choiceButton3.setOnClickListener(choiceListener);
        choiceButton4.setOnClickListener(choiceListener);

        // Opened while the view is created, so no game starts until a question count is chosen.
        showQuestionCountDialog();

        // Posted so that it runs once the view is attached and getActivity is available.
        view.post(new ActivityBinderRunnable(this));
    }

    /**
     * Updates the timer on screen once per second while a question is open.
     */
    final void tickAnswer() {
        if (System.currentTimeMillis() - lastTickTime >= 1000) {
            lastTickTime = System.currentTimeMillis();
            secondsLeft--;
            timeView.setText(String.valueOf(secondsLeft));
        }
        // Leaves the question phase on a timeout or after a tap; resetting lastTickTime makes the
        // 500 ms feedback pause start here.
        if (secondsLeft == 0 || answered) {
            phase = phaseFeedback;
            lastTickTime = System.currentTimeMillis();
            // A timeout with no tap counts as wrong, and setting answered makes checkAnswer ignore
            // taps during the pause.
            if (!answered) {
                answered = true;
                wrongCount++;
                wrongView.setText(String.valueOf(wrongCount));
                showWrongFeedback();
            }
        }
    }

    /**
     * countdownSeconds is the length of the start countdown; the shown listeners pass 3.
     */
    final void startGame(int countdownSeconds) {
        startTime = System.currentTimeMillis();
        correctCount = 0;
        wrongCount = 0;
        // startCountdown below replaces phase and secondsLeft with countdown values; tickCountdown
        // restores these question values at zero.
        phase = phaseQuestion;
        secondsLeft = defaultSeconds;
        questionNumber = 1;
        correctView.setText(String.valueOf(correctCount));
        wrongView.setText(String.valueOf(wrongCount));
        questionNumberView.setText(String.valueOf(questionNumber) + " of " + String.valueOf(totalQuestions));

        startCountdown(countdownSeconds);
        // The answer buttons stay hidden until the countdown ends.
        for (int i = 0; i < 4; i++) {
            choiceButtons[i].setVisibility(View.INVISIBLE);
        }
        // The first run posts itself again on the handler, which starts the polling loop.
        tickRunnable.run();
    }

    /**
     * After 500 ms of feedback it opens the next question, or ends the game after the last one.
     */
    final void tickNext() {
        if (System.currentTimeMillis() - lastTickTime >= 500) {
            phase = phaseQuestion;
            lastTickTime = System.currentTimeMillis();
            secondsLeft = defaultSeconds;
            questionNumber++;
            // With 20 questions, finishing question 20 makes questionNumber 21, so it is set back
            // to 20, running stops and the finish dialog opens.
            if (questionNumber <= totalQuestions) {
                generateQuestion();
            } else {
                questionNumber = totalQuestions;
                running = false;
                for (int i = 0; i < 4; i++) {
                    choiceButtons[i].setVisibility(View.INVISIBLE);
                }
                showFinishDialog();
            }
        }
    }

    /**
     * Can be opened by bindViews, by Play again and when the fragment is shown again.
     */
    final void showQuestionCountDialog() {
        Window wo;
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_game1_select_number_question);

        // Cannot be cancelled, so the player must pick a count, and through it a game, to close
        // it.
        dialog.setCancelable(false);
        wo = dialog.getWindow();
        WindowManager.LayoutParams lp = wo.getAttributes();
        dialog.getWindow().setLayout(200, 450);
        // This layout takes the place of the fixed size set just above; the dialog then sits at
        // the top, offset by getFiftyDpPixels.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP;
        lp.y = AppUtils.getFiftyDpPixels();
        dialog.getWindow().setAttributes(lp);

        dialog.show();

        Button n20 = (Button) dialog.findViewById(R.id.btnN20);
        Button n30 = (Button) dialog.findViewById(R.id.btnN30);
        Button n50 = (Button) dialog.findViewById(R.id.btnN50);
        Button n100 = (Button) dialog.findViewById(R.id.btnN100);

        // Each listener keeps the dialog so it can dismiss it before starting the game.
        n20.setOnClickListener(new ArithmeticCount20Listener(this, dialog));
        n30.setOnClickListener(new ArithmeticCount30Listener(this, dialog));
        n50.setOnClickListener(new ArithmeticCount50Listener(this, dialog));
        n100.setOnClickListener(new ArithmeticCount100Listener(this, dialog));
    }

    /**
     * Sets up the countdown phase and the display; the tick loop does the counting.
     */
    private void startCountdown(int startCount) {
        correctIndicator.setVisibility(View.INVISIBLE);
        timeView.setText("::");


        phase = phaseStartCountdown;
        secondsLeft = startCount;
        questionView.setText(String.valueOf(startCount));
        // The first decrement waits a full second from here.
        lastTickTime = System.currentTimeMillis();
        // Enables the tick dispatch in ArithmeticTickRunnable.
        running = true;
        SoundManager.getInstance(getActivity()).playSound(R.raw.tick);

    }

    /**
     * Builds the text and correctAnswer for the current questionNumber, then hands display over to
     * the UI thread.
     */
    private void generateQuestion() {
        int firstOperand, secondOperand = 0;
        String questionText = "";
        // Cleared so that the new question accepts one tap.
        answered = false;

        // 0 to 3 selects addition, subtraction, multiplication or division.
        int operatorValue = AppUtils.randomInRange(0, 3);

        switch (operatorValue) {
            case 0:
                // Question 5 draws both operands from 7 to 20.
                firstOperand = AppUtils.randomInRange(getOperandMin(), getOperandMax());
                secondOperand = AppUtils.randomInRange(getOperandMin(), getOperandMax());
                correctAnswer = firstOperand + secondOperand;
                questionText = String.valueOf(firstOperand) + " + " + String.valueOf(secondOperand) + " =";
                break;

            case 1:
                firstOperand = AppUtils.randomInRange(getOperandMin(), getOperandMax());
                secondOperand = AppUtils.randomInRange(getOperandMin(), getOperandMax());
                // Can be negative when the second operand is larger, for example 3 - 8 = -5.
                correctAnswer = firstOperand - secondOperand;
                questionText = String.valueOf(firstOperand) + " - " + String.valueOf(secondOperand) + " =";
                break;

            case 2:
                firstOperand = AppUtils.randomInRange(getMultiplyMin(), getMultiplyMax());
                secondOperand = AppUtils.randomInRange(getMultiplyMin(), getMultiplyMax());
                correctAnswer = firstOperand * secondOperand;
                questionText = String.valueOf(firstOperand) + " x " + String.valueOf(secondOperand) + " =";
                break;

            case 3:
                int dividend;
                // Division is built from a product so the answer is whole: 3 and 4 give "12 / 3 ="
                // with answer 4.
                firstOperand = AppUtils.randomInRange(1, getDivideMax());
                secondOperand = AppUtils.randomInRange(1, getDivideMax());
                correctAnswer = secondOperand;
                dividend = firstOperand * secondOperand;


                questionText = String.valueOf(dividend) + " / " + String.valueOf(firstOperand) + " =";
                break;
        }
        AppUtils.log(questionNumber + "  :   " + questionText);
        // showQuestion touches views, so it runs on the UI thread.
        getActivity().runOnUiThread(new ShowQuestionRunnable(this, questionText));
    }

    /**
     * Addition and subtraction tiers by question number: questions 1–3 use 0–10, 4–7 use 7–20,
     * 8–11 use 10–30, 12–15 use 15–50, 16–19 use 20–60, and 20 onward use 25–100.
     */
    private int getOperandMin() {
        return questionNumber < 4 ? 0 : questionNumber < 8 ? 7 : questionNumber < 12 ? 10 : questionNumber < 16 ? 15 : questionNumber < 20 ? 20 : 25;
    }

    private int getOperandMax() {
        return questionNumber < 4 ? 10 : questionNumber < 8 ? 20 : questionNumber < 12 ? 30 : questionNumber < 16 ? 50 : questionNumber < 20 ? 60 : 100;
    }

    /**
     * Multiplication tiers follow the same bands, plus a split at 50: questions 20–49 use 12–20
     * and 50 onward use 18–30. For questions 8–11 the minimum and maximum are both 7.
     */
    private int getMultiplyMin() {
        return questionNumber < 4 ? 1 : questionNumber < 8 ? 5 : questionNumber < 12 ? 7 : questionNumber < 16 ? 8 : questionNumber < 20 ? 10 : questionNumber < 50 ? 12 : 18;
    }

    private int getMultiplyMax() {
        return questionNumber < 4 ? 4 : questionNumber < 8 ? 6 : questionNumber < 12 ? 7 : questionNumber < 16 ? 9 : questionNumber < 20 ? 10 : questionNumber < 50 ? 20 : 30;
    }

    /**
     * Divisor and quotient go up to 4, 6, 7 and 9 in the first four bands, and up to 10 from
     * question 16 on.
     */
    private int getDivideMax() {
        return questionNumber < 4 ? 4 : questionNumber < 8 ? 6 : questionNumber < 12 ? 7 : questionNumber < 16 ? 9 : 10;
    }

    /**
     * Shows a check, replaces the question text with a random praise message and plays the correct
     * sound.
     */
    private void showCorrectFeedback() {
        correctIndicator.setVisibility(View.VISIBLE);
        correctIndicator.setImageResource(R.drawable.check_green_64);
        questionView.setText(pickCorrectMessage());
        SoundManager.getInstance(getActivity()).playSound(R.raw.correct);
    }

    private void showWrongFeedback() {
        correctIndicator.setVisibility(View.VISIBLE);
        correctIndicator.setImageResource(R.drawable.wrong_red_64);
        questionView.setText(pickWrongMessage());
        SoundManager.getInstance(getActivity()).playSound(R.raw.wrong);
    }

    /**
     * The index range matches the two-entry array, and pickCorrectMessage's range matches the five
     * entries.
     */
    private String pickWrongMessage() {
        int index = AppUtils.randomInRange(0, 1);
        return wrongMessages[index];
    }

    private String pickCorrectMessage() {
        int index = AppUtils.randomInRange(0, 4);
        return correctMessages[index];
    }

    /**
     * Plays the finish sound, shows the totals and the score, stores it, and attaches the Play
     * again and Back buttons.
     */
    private void showFinishDialog() {
        double timePlay;
        int score;
        SoundManager.getInstance(getActivity()).playSound(R.raw.correct_sound);

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_game1_finish);
        dialog.setCancelable(false);

        Window wo = dialog.getWindow();
        WindowManager.LayoutParams lp = wo.getAttributes();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP;
        lp.y = AppUtils.getFiftyDpPixels();
        dialog.getWindow().setAttributes(lp);

        dialog.show();

        TextView finishScore = (TextView) dialog.findViewById(R.id.tvScore);
        TextView finishNumber = (TextView) dialog.findViewById(R.id.tvNumberQuestion);
        TextView finishCorrect = (TextView) dialog.findViewById(R.id.tvInfoCorrect);
        TextView finishWrong = (TextView) dialog.findViewById(R.id.tvInfoWrong);

        // After the clamp in tickNext, questionNumber equals totalQuestions here.
        finishNumber.setText("Number Of Question : " + String.valueOf(questionNumber));
        finishCorrect.setText("Correct : " + String.valueOf(correctCount));
        finishWrong.setText("Incorrect : " + String.valueOf(wrongCount));

        // Milliseconds since startGame; calculateScore gets whole seconds, while recordScore gets
        // milliseconds.
        timePlay = System.currentTimeMillis() - startTime;
        score = ScoreCalculator.calculateScore(questionNumber, correctCount, (int) (timePlay / 1000));
        finishScore.setText("Your Score : " + String.valueOf(score));

        // mainActivity hears about the score only when it is a new best.
        if (recordScore(score, timePlay)) {
            TextView newRecord = (TextView) dialog.findViewById(R.id.tvNewHighScore);
            newRecord.setVisibility(View.VISIBLE);
            mainActivity.onResult(score);
        }

        Button playAgain = (Button) dialog.findViewById(R.id.btnPlayAgain);
        Button backToMenu = (Button) dialog.findViewById(R.id.btnBackToMenuSelect);

        // Play again reopens the count dialog, and Back reports "Back" to the activity.
        playAgain.setOnClickListener(new ArithmeticPlayAgainListener(this, dialog));
        backToMenu.setOnClickListener(new ArithmeticBackToMenuListener(this, dialog));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_game1_arithmetic, container, false);
        bindViews(layout);
        return layout;
    }

    /**
     * Hiding pauses the game by clearing running; showing it again opens the count dialog for a
     * new game.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden)
            running = false;
        else
            showQuestionCountDialog();
    }
}

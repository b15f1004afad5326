/*
 * Runs a timed true-or-false arithmetic quiz: each question shows an equation whose result is
 * either true or a nearby wrong value, and the player judges it with one of two buttons. A dialog
 * sets the question count and calls startGame; GameTickRunnable then reposts itself every
 * millisecond and, by the shared phase field, steps through a pre-game countdown, a five-second
 * answer window and a half-second feedback pause. checkAnswer and the timeout share the answered
 * flag so each question scores once, and operand ranges widen as questionIndex rises. After the
 * last question a finish dialog shows the score and offers a replay.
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
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import com.obvevan.util.AppUtils;

public class TrueFalseFragment extends Fragment {

	TextView questionText;
	TextView timeText;
	TextView numberQuestionText;
	TextView correctText;
	TextView wrongText;

	ImageButton choice1Button, choice2Button;
	/**
	 * Holds the same two buttons as choice1Button and choice2Button, so the show and hide loops in
	 * startGame, updateCountdown and advanceQuestion can walk them by index.
	 */
	ImageButton[] choiceButtons = new ImageButton[2];

	/**
	 * Stays null until MainActivityAssigner runs from the task posted in bindViews;
	 * showFinishDialog uses it only when a new best score is set.
	 */
	GameEventListener gameListener;

	int phase; // phase = 0 countdown , phase = 1 answer question , phase = 2
				// wait for next question
	int countdown;
	int questionCount = 10; // default 10 question
	/**
	 * Number of the current question, starting at 1; it also selects the operand ranges in the
	 * bound methods.
	 */
	private int questionIndex = 0;
	private int correctCount = 0;
	private int wrongCount = 0;
	/**
	 * Either 0 or 1, drawn for each question; 1 means the equation shows the true result, and a
	 * tap is correct when its choice index equals this value.
	 */
	private int answerIndex;
	/**
	 * Queue that GameTickRunnable reposts itself on.
	 */
	Handler handler = new Handler();
	boolean running = false; // false is game doesn't start
	/**
	 * Time of the last one-second tick, reused as the start of the half-second feedback pause.
	 */
	long lastTickTime = 0;
	long lastStepTime = 0;
	/**
	 * Set in startGame; showFinishDialog subtracts it from the finish time, so the time used
	 * includes the pre-game countdown.
	 */
	long startTime = 0;
	/**
	 * Set by the first tap on a question, or by its timeout, and cleared by generateQuestion, so
	 * only one result per question is counted.
	 */
	boolean answered;

	/**
	 * Codes for the four operations; generateQuestion draws opType with randomInRange(0, 3) and
	 * switches on them.
	 */
	final int OP_ADD = 0;
	final int OP_SUBTRACT = 1;
	final int OP_MULTIPLY = 2;
	final int OP_DIVIDE = 3;

	/**
	 * Seconds allowed for each question.
	 */
	final int COUNTDOWN_START = 5;

	/**
	 * getWrongFeedback and getCorrectFeedback draw indexes with randomInRange(0, 1) and
	 * randomInRange(0, 4), matching these lengths, so adding a message needs the matching range
	 * changed.
	 */
	String[] wrongMessages = new String[] { "Wrong!", "Incorrect!" };
	String[] correctMessages = new String[] { "Correct!", "Right!", "True!",
			"Valid!", "Awesome" };

	View.OnClickListener choiceClickListener = new ChoiceClickListener(this);

	
	/**
	 * Created once per fragment; startGame calls its run to begin polling.
	 */
	private Runnable tickRunnable = new GameTickRunnable(this);

	private void showCorrectFeedback() {
		questionText.setText(getCorrectFeedback());
		SoundManager.getInstance(getActivity()).playSound(R.raw.correct);
	}

	/**
	 * Scores a tap once per question: the answered flag drops later taps, and updateAnswerTimer
	 * sees it set on its next poll and starts the feedback pause. For example, with answerIndex 1
	 * the equation is true, so choice 1 scores as correct and choice 0 as wrong.
	 */
	void checkAnswer(int choice) {
		if (answered == false) {
			answered = true;
			if (answerIndex == choice) {
				// Correct !
				correctCount++;
				showCorrectFeedback(); // Play Correct Sound Here !
			} else {
				// Wrong !
				wrongCount++;
				showWrongFeedback(); // Play Wrong Sound Here !
			}
			correctText.setText(String.valueOf(correctCount));
			wrongText.setText(String.valueOf(wrongCount));
		}
	}

	/**
	 * Called from onCreateView: wires both answer buttons to the shared listener, opens the
	 * question-count dialog so the player can start, and posts the task that sets gameListener.
	 */
	private void bindViews(View view) {

		numberQuestionText = (TextView) view
				.findViewById(R.id.tvNumberQuestion);
		timeText = (TextView) view.findViewById(R.id.tvTimeCount);
		correctText = (TextView) view.findViewById(R.id.tvTotalCorrect);
		wrongText = (TextView) view.findViewById(R.id.tvTotalWrong);

		questionText = (TextView) view.findViewById(R.id.tvArithmQuestion);
		choice1Button = (ImageButton) view.findViewById(R.id.btnChoice1);
		choice2Button = (ImageButton) view.findViewById(R.id.btnChoice2);

		choiceButtons[0] = choice1Button;
		choiceButtons[1] = choice2Button;

		choice1Button.setOnClickListener(choiceClickListener);
		choice2Button.setOnClickListener(choiceClickListener);

		showQuestionCountDialog();
		
		// Posting defers the activity cast until the view's queue runs the task; gameListener is
		// null until then.
		view.post(new ActivityBinderTask(this));

	}

	void showQuestion(String question) {
		timeText.setText(String.valueOf(countdown));
		numberQuestionText.setText(String.valueOf(questionIndex) + " of "
				+ String.valueOf(questionCount));
		questionText.setText(question);
	}

	private boolean checkHighScore(int score, double timeUsed) {

		ScoreRecorder scoreRecorder = new ScoreRecorder();
		return scoreRecorder.updateBestScore(getActivity(), 3, score,
				timeUsed);
	}

	private void showWrongFeedback() {
		questionText.setText(getWrongFeedback());
		SoundManager.getInstance(getActivity()).playSound(R.raw.wrong);
	}

	/**
	 * Resets the counters and starts a pre-game countdown of countdownSeconds. The buttons stay
	 * hidden so nothing can be tapped before question 1.
	 */
	final void startGame(int countdownSeconds) {

		startTime = System.currentTimeMillis();
		// Counters are cleared here and again in updateCountdown when the countdown reaches zero.
		correctCount = 0;
		wrongCount = 0;
		correctText.setText(String.valueOf(correctCount));
		wrongText.setText(String.valueOf(wrongCount));
		phase = 1;
		countdown = COUNTDOWN_START;
		questionIndex = 1;
		numberQuestionText.setText(String.valueOf(questionIndex) + " of "
				+ String.valueOf(questionCount));
		// startCountdown sets phase to 0 and running to true, so the first polls run the pre-game
		// countdown.
		startCountdown(countdownSeconds);

		for (int i = 0; i < 2; i++) {
			choiceButtons[i].setVisibility(View.INVISIBLE);
		}

		// Starts the self-reposting loop; this first pass runs right away on the calling thread.
		tickRunnable.run();
	}

	/**
	 * Called on every poll in phase 0: once at least 1000 ms have passed since lastTickTime it
	 * lowers countdown and plays a tick, silent on the last step. With startGame(3) the display
	 * reads 3, 2, 1, 0 over about three seconds, then the first question appears.
	 */
	final void updateCountdown() {
		long time = System.currentTimeMillis();
		long timeSinceTick = time - lastTickTime;
		if (timeSinceTick >= 1000) {
			countdown--;
			questionText.setText(String.valueOf(countdown));
			if (countdown != 0) {
				SoundManager.getInstance(getActivity())
						.playSound(R.raw.tick);
			}
			lastTickTime = System.currentTimeMillis();
		}

		// At zero it switches to phase 1 with a full answer window, draws question 1 and only now
		// shows the buttons.
		if (countdown == 0) {
			correctCount = 0;
			wrongCount = 0;
			phase = 1;
			countdown = COUNTDOWN_START;
			questionIndex = 1;
			generateQuestion();
			for (int i = 0; i < 2; i++) {
				choiceButtons[i].setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Shows "::" in place of the answer timer while the pre-game countdown runs; the first tick
	 * sounds here and lastTickTime marks the start of the first second.
	 */
	private void startCountdown(int countdownSeconds) {
		timeText.setText("::");
		phase = 0;
		countdown = countdownSeconds;
		questionText.setText(String.valueOf(countdown));
		SoundManager.getInstance(getActivity()).playSound(R.raw.tick);
		lastTickTime = System.currentTimeMillis();
		running = true;
	}

	/**
	 * Fills the slots of a four-slot array other than answerIndex with candidate wrong results,
	 * then returns one of them. When wrongPosition is 0 and the result exceeds 30, slots hold
	 * steps of ten below it: with result 45 and answerIndex 1, slots 0, 2 and 3 hold 35, 15 and 5.
	 * Otherwise each slot is the result plus or minus a distance from randomInRange(1, 10) that
	 * differs from the one before it.
	 */
	private int generateWrongAnswer(int correctAnswer) {

		int wrongAnswer = 0;
		int wrongPosition = AppUtils.randomInRange(0, 1);
		int distance = 0;
		int lastAnswerDistance = 0;
		int[] optionSet = new int[4];
		for (int i = 0; i < 4; i++) {
			// --------- Generate Wrong Answer ------
			if (i != answerIndex) {
				if (wrongPosition == 0 && correctAnswer > 30) {

					wrongAnswer = correctAnswer - ((i + 1) * 10);

				} else {
					// pick a distance different from the previous one
					while (lastAnswerDistance == distance) {
						distance = AppUtils.randomInRange(1, 10);
					}
					lastAnswerDistance = distance;

					if (AppUtils.randomInRange(0, 1) == 0) {
						wrongAnswer = correctAnswer - distance;
					} else {
						wrongAnswer = correctAnswer + distance;
					}
				}
				optionSet[i] = wrongAnswer;
			}
		}

		int rand = AppUtils.randomInRange(0, 2);
		// The slot at answerIndex holds no wrong answer, so it is stepped over.
		if (rand >= answerIndex) rand++;

		// With answerIndex 1, draws of 0, 1 and 2 read slots 0, 2 and 3, so the unfilled slot at
		// answerIndex is skipped.
		return optionSet[rand];
	}

	/**
	 * Polled in phase 1: lowers countdown each second and shows it, then moves to phase 2 once a
	 * tap has been scored or time runs out. After five seconds with no tap, countdown has gone
	 * from 5 to 0, answered is set so no late tap scores, and the question counts as wrong.
	 */
	final void updateAnswerTimer() {
		long time = System.currentTimeMillis();
		long timeSinceTick = time - lastTickTime;
		if (timeSinceTick >= 1000) {
			lastTickTime = System.currentTimeMillis();
			countdown--;
			timeText.setText(String.valueOf(countdown));
		}

		if (countdown == 0 || answered == true) {
			phase = 2;
			// Restarting lastTickTime here times the 500 ms feedback pause in advanceQuestion.
			lastTickTime = System.currentTimeMillis();
			if (answered == false) {
				answered = true;
				wrongCount++;
				wrongText.setText(String.valueOf(wrongCount));
				showWrongFeedback();
			}
			

		}
	}

	/**
	 * Polled in phase 2: after 500 ms it opens the next question with a fresh answer window, or
	 * ends the game once questionIndex passes questionCount. With 20 questions, leaving question
	 * 20 raises the index to 21, which is set back to 20 so the finish dialog reports 20.
	 */
	final void advanceQuestion() {
		long time = System.currentTimeMillis();
		long timeSinceTick = time - lastTickTime;
		if (timeSinceTick >= 500) { // wait for feed back 500 ms
			phase = 1;
			lastTickTime = System.currentTimeMillis();
			countdown = COUNTDOWN_START;
			questionIndex++;
			if (questionIndex <= questionCount) {
				generateQuestion();
			} else {
				questionIndex = questionCount;
				// Clearing running stops the phase dispatch in GameTickRunnable before the finish
				// dialog appears.
				running = false;
				for (int i = 0; i < 2; i++) {
					choiceButtons[i].setVisibility(View.INVISIBLE);
				}
				showFinishDialog();
			}
		}
	}

	/**
	 * Clears answered for the new question, picks an operation and answerIndex, and builds an
	 * equation that shows the true result when answerIndex is 1 and a value from
	 * generateWrongAnswer when it is 0.
	 */
	private void generateQuestion() {
		int opType;
		int op1 = 0;
		int op2 = 0;
		int result = 0;
		int wrongResult = 0;
		answered = false;
		String shownResult;

		// Generate Question
		opType = AppUtils.randomInRange(0, 3);

		String questionString = "";
		answerIndex = AppUtils.randomInRange(0, 1);

		switch (opType) {
		case OP_ADD:
			op1 = AppUtils.randomInRange(getLowerBound(), getUpperBound());
			op2 = AppUtils.randomInRange(getLowerBound(), getUpperBound());
			result = op1 + op2;
			wrongResult = generateWrongAnswer(result);

			if (answerIndex != 0) {
				shownResult = String.valueOf(result);
			} else {
				shownResult = String.valueOf(wrongResult);
			}

			questionString = String.valueOf(op1) + " + " + String.valueOf(op2)
					+ " = " + shownResult;
			break;
		case OP_SUBTRACT:
			op1 = AppUtils.randomInRange(getLowerBound(), getUpperBound());
			op2 = AppUtils.randomInRange(getLowerBound(), getUpperBound());
			// op2 can exceed op1, so results can be negative, for example 3 - 8 = -5.
			result = op1 - op2;
			wrongResult = generateWrongAnswer(result);

			if (answerIndex != 0) {
				shownResult = String.valueOf(result);
			} else {
				shownResult = String.valueOf(wrongResult);
			}

			questionString = String.valueOf(op1) + " - " + String.valueOf(op2)
					+ " = " + shownResult;
			break;
		case OP_MULTIPLY:

			op1 = AppUtils.randomInRange(getMultiplyLowerBound(),
					getMultiplyUpperBound());
			op2 = AppUtils.randomInRange(getMultiplyLowerBound(),
					getMultiplyUpperBound());
			result = op1 * op2;
			wrongResult = generateWrongAnswer(result);

			if (answerIndex != 0) {
				shownResult = String.valueOf(result);
			} else {
				shownResult = String.valueOf(wrongResult);
			}
			questionString = String.valueOf(op1) + " x " + String.valueOf(op2)
					+ " = " + shownResult;
			break;
		case OP_DIVIDE:

			// The dividend is built as a product so the quotient is exact: divisor 4 and quotient
			// 6 give "24 / 4 = 6", with op1 holding the divisor and op2 the dividend.
			int divisor = AppUtils.randomInRange(1, getDivideUpperBound());
			int quotient = AppUtils.randomInRange(1, getDivideUpperBound());
			result = divisor * quotient;
			op1 = divisor;
			op2 = result;
			result = op2 / op1;
			wrongResult = generateWrongAnswer(op2 / op1);

			if (answerIndex != 0) {
				shownResult = String.valueOf(result);
			} else {
				shownResult = String.valueOf(wrongResult);
			}
			questionString = String.valueOf(op2) + " / " + String.valueOf(op1)
					+ " = " + shownResult;
			break;
		}

		AppUtils.log(questionIndex + "  :   " + questionString);
		// Display goes through runOnUiThread with QuestionDisplayRunnable, which calls
		// showQuestion.
		getActivity().runOnUiThread(
				new QuestionDisplayRunnable(this, questionString));
	}

	/**
	 * Addition and subtraction operands range from this lower bound to getUpperBound's value,
	 * widening every four questions: question 5 draws from 7 to 20, and question 20 onward from 25
	 * to 100.
	 */
	private int getLowerBound() {
		if (questionIndex < 4) {
			return 0;
		} else if (questionIndex < 8) {
			return 7;
		} else if (questionIndex < 12) {
			return 10;
		} else if (questionIndex < 16) {
			return 15;
		} else if (questionIndex < 20) {
			return 20;
		} else {
			return 25;
		}
	}

	private int getUpperBound() {
		if (questionIndex < 4) {
			return 10;
		} else if (questionIndex < 8) {
			return 20;
		} else if (questionIndex < 12) {
			return 30;
		} else if (questionIndex < 16) {
			return 50;
		} else if (questionIndex < 20) {
			return 60;
		} else {
			return 100;
		}

	}

	/**
	 * Multiplication bounds follow the same four-question steps with extra steps at 20 and 50;
	 * question 1 multiplies numbers from 1 to 4, question 60 numbers from 18 to 30.
	 */
	private int getMultiplyLowerBound() {
		if (questionIndex < 4) {
			return 1;
		} else if (questionIndex < 8) {
			return 5;
		} else if (questionIndex < 12) {
			return 7;
		} else if (questionIndex < 16) {
			return 8;
		} else if (questionIndex < 20) {
			return 10;
		} else if (questionIndex < 50) {
			return 12;
		} else {
			return 18;
		}
	}

	private int getMultiplyUpperBound() {
		if (questionIndex < 4) {
			return 4;
		} else if (questionIndex < 8) {
			return 6;
		} else if (questionIndex < 12) {
			return 7;
		} else if (questionIndex < 16) {
			return 9;
		} else if (questionIndex < 20) {
			return 10;
		} else if (questionIndex < 50) {
			return 20;
		} else {
			return 30;
		}
	}

	/**
	 * Caps both divisor and quotient, which start at 1; from question 16 on the cap stays at 10.
	 */
	private int getDivideUpperBound() {
		if (questionIndex < 4) {
			return 4;
		} else if (questionIndex < 8) {
			return 6;
		} else if (questionIndex < 12) {
			return 7;
		} else if (questionIndex < 16) {
			return 9;
		} else {
			return 10;
		}

	}

	private String getWrongFeedback() {
		int n = AppUtils.randomInRange(0, 1);
		return wrongMessages[n];
	}

	private String getCorrectFeedback() {
		int n = AppUtils.randomInRange(0, 4);
		return correctMessages[n];
	}

	/**
	 * Opens a non-cancelable dialog near the top, offset down by AppUtils.getFiftyDpPixels();
	 * leaving it takes one of its four buttons, each of which sets questionCount and calls
	 * startGame. Called from bindViews, from PlayAgainListener and when the fragment is shown
	 * again.
	 */
	final void showQuestionCountDialog() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_game1_select_number_question);
		dialog.setCancelable(false);

		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		// The next setLayout call replaces this size, so the dialog spans the width and wraps its
		// content's height.
		dialog.getWindow().setLayout(200, 450);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		wmlp.gravity = Gravity.TOP;
		wmlp.y = AppUtils.getFiftyDpPixels();

		dialog.getWindow().setAttributes(wmlp);
		dialog.show();

		final Button btn1 = (Button) dialog.findViewById(R.id.btnN20);
		final Button btn2 = (Button) dialog.findViewById(R.id.btnN30);
		final Button btn3 = (Button) dialog.findViewById(R.id.btnN50);
		final Button btn4 = (Button) dialog.findViewById(R.id.btnN100);

		btn1.setOnClickListener(new TrueFalseCount20Listener(this,dialog));

		btn2.setOnClickListener(new TrueFalseCount30Listener(this,dialog));
		

		btn3.setOnClickListener(new TrueFalseCount50Listener(this,dialog));
		

		btn4.setOnClickListener(new TrueFalseCount100Listener(this,dialog));

	}

	/**
	 * Shows the results in a non-cancelable dialog: the score comes from ScoreCalculator using the
	 * questions played, the correct count and the whole seconds used, and a new best score also
	 * reveals the banner and goes to gameListener. Its buttons replay through the count dialog or
	 * go back to the menu.
	 */
	private void showFinishDialog() {

		SoundManager.getInstance(getActivity()).playSound(
				R.raw.correct_sound);

		int score = 0;

		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_game1_finish);
		dialog.setCancelable(false);

		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		dialog.getWindow().setLayout(200, 450);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		wmlp.gravity = Gravity.TOP;
		wmlp.y = AppUtils.getFiftyDpPixels();

		dialog.getWindow().setAttributes(wmlp);
		dialog.show();

		TextView tvScore = (TextView) dialog.findViewById(R.id.tvScore);

		TextView tvNumberQuestions = (TextView) dialog
				.findViewById(R.id.tvNumberQuestion);
		TextView tvCorrect = (TextView) dialog.findViewById(R.id.tvInfoCorrect);
		TextView tvWrong = (TextView) dialog.findViewById(R.id.tvInfoWrong);

		tvNumberQuestions.setText("Number Of Question : "
				+ String.valueOf(questionIndex));
		tvCorrect.setText("Correct : " + String.valueOf(correctCount));
		tvWrong.setText("Incorrect : " + String.valueOf(wrongCount));

		// Milliseconds since startTime; it is divided by 1000 and truncated for the score, so
		// 65,400 ms counts as 65 seconds, but it goes unchanged to checkHighScore.
		double timeUsed = System.currentTimeMillis() - startTime;
		score = ScoreCalculator.calculateScore(questionIndex, correctCount,
				(int) (timeUsed / 1000));
		tvScore.setText("Your Score : " + String.valueOf(score));

		boolean isNewScore = checkHighScore(score, timeUsed);

		if (isNewScore) {
			TextView tvNewHighScore = (TextView) dialog
					.findViewById(R.id.tvNewHighScore);
			tvNewHighScore.setVisibility(View.VISIBLE);
			gameListener.submitScore(score);
		}

		final Button btnPlayAgain = (Button) dialog
				.findViewById(R.id.btnPlayAgain);
		final Button btnBackToMenuSelect = (Button) dialog
				.findViewById(R.id.btnBackToMenuSelect);

		btnPlayAgain.setOnClickListener(new PlayAgainListener(this,dialog));

		btnBackToMenuSelect.setOnClickListener(new BackToMenuListener(this,dialog));
		
	}

	/**
	 * Inflates the layout and binds it; binding also opens the question-count dialog, so a game
	 * can be started as soon as the view exists.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_game3, container,
				false);
		bindViews(rootView);
		return rootView;
	}

	/**
	 * Hiding clears running, which GameTickRunnable checks before any phase work; showing the
	 * fragment again asks for a new question count instead of resuming the old game.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			// set running to false when move to another fragment

			running = false;

		} else {
			// show dialog select question number
			showQuestionCountDialog();
		}
	}
}

/*
 * Runs the image-memory game as a set of modes stepped by GameLoopRunnable. After the player picks
 * 5, 10 or 15 questions, a 3-second countdown builds fifteen shuffled number-picture pairs; the
 * memorize phase then shows the first questionCount pairs in list order with their numbers, each
 * for up to 60 seconds or until next is pressed. The answer phase shows the same pictures in
 * imageOrder order, the player picks a number from fifteen buttons, and mode 4 pauses between
 * questions. Each tick method steps its timer by comparing the clock with lastTickTime, and the
 * finish dialog scores the run.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvevan.util.AppUtils;

import java.util.ArrayList;

public class RememberImagesFragment extends Fragment {
	TextView numberQuestionText;
	TextView timeCountText;
	TextView totalCorrectText;
	TextView totalWrongText;
	TextView questionText;
	Button nextButton;
	ImageButton correctIndicator;
	LinearLayout answerLayout;
	LinearLayout buttonsLayout;
	ImageButton imageView;

	/**
	 * Set by a click to end the current slot; the tick methods clear it when they move on to a new
	 * question.
	 */
	boolean answered;
	int remainingSeconds;
	int mode;
	/**
	 * Number of pairs played, set by the Select listeners; it must not exceed 15, the length of
	 * imageOrder.
	 */
	int questionCount = 10;
	/**
	 * 1-based position in the current phase; questions and imageOrder are read at questionIndex -
	 * 1.
	 */
	private int questionIndex = 0;
	private int correctCount = 0;
	private int wrongCount = 0;

	/**
	 * Bound to the looper of the thread that constructs the fragment; the game loop re-posts
	 * itself here with a 1 ms delay.
	 */
	Handler handler = new Handler();
	/**
	 * While false the loop keeps re-posting itself but does no tick work.
	 */
	boolean running = false;
	long lastTickTime = 0;
	long unusedTime = 0;
	/**
	 * Set in startGame, so the finish dialog's time also counts the countdown and memorize phases.
	 */
	long startTime = 0;

	/**
	 * numberOrder becomes a shuffled permutation of picture indexes 0 to 14; the first
	 * questionCount entries of imageOrder become the shuffled answer-phase order.
	 */
	int[] numberOrder = new int[15];
	int[] imageOrder = new int[15];

	// images
	int[] pictureIds = { R.drawable.pics_1, R.drawable.pics_2,
			R.drawable.pics_3, R.drawable.pics_4, R.drawable.pics_5,
			R.drawable.pics_6, R.drawable.pics_7, R.drawable.pics_8,
			R.drawable.pics_9, R.drawable.pics_10, R.drawable.pics_11,
			R.drawable.pics_12, R.drawable.pics_13, R.drawable.pics_14,
			R.drawable.pics_15 };

	/**
	 * Position i here matches answerButtons[i], which is how ImageChoiceClickListener finds the
	 * pressed button's label.
	 */
	int[] buttonIds = { R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
			R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9,
			R.id.btn_10, R.id.btn_11, R.id.btn_12, R.id.btn_13,
			R.id.btn_14, R.id.btn_15, };

	Button answerButtons[] = new Button[15];
	ArrayList questions = new ArrayList();

	/**
	 * Assigned by SetActivityRunnable once the view is attached; a new best score and the
	 * back-to-menu button both go through it.
	 */
	ResultListener callback;

	/**
	 * Mode 4 has no named constant.
	 */
	final int modeCountdown = 0, modeShowImage = 1, modeAnswer = 2,
			modeNumberRound = 3;
	final int timeLimitSeconds = 60;

	String[] wrongMessages = { "Wrong!", "Incorrect!", };
	String[] correctMessages = { "Correct!", "Right!", "True!", "Valid!",
			"Awesome", };

	View.OnClickListener choiceClickListener = new ImageChoiceClickListener(
			this);

	private Runnable gameLoop = new GameLoopRunnable(this);

	private void showCorrectFeedback() {
		correctIndicator.setVisibility(View.VISIBLE);
		correctIndicator.setImageDrawable(getResources().getDrawable(
				R.drawable.check_green_64));

		questionText.setText("Correct");
		questionText.setTextColor(0xFF2ECC71);

		SoundManager.getInstance(getActivity()).playSound(R.raw.correct);
	}

	/**
	 * In the memorize or answer mode this ends the current slot by setting answered; in other
	 * modes it only plays the click sound.
	 */
	void onNextClicked(int i) {
		SoundManager.getInstance(getActivity()).playSound(
				R.raw.pocket_watch_click_open);
		if (mode == modeShowImage && !answered) {
			answered = true;
		} else if (mode == modeAnswer && !answered) {
			answered = true;
		}
	}

	/**
	 * The count dialog opens here, while callback is set later by the posted ViewPostRunnable.
	 */
	private void bindViews(View view) {
		numberQuestionText = (TextView) view
				.findViewById(R.id.tvNumberQuestion);
		timeCountText = (TextView) view.findViewById(R.id.tvTimeCount);
		totalCorrectText = (TextView) view.findViewById(R.id.tvTotalCorrect);
		totalWrongText = (TextView) view.findViewById(R.id.tvTotalWrong);
		questionText = (TextView) view.findViewById(R.id.tvArithmQuestion);
		nextButton = (Button) view.findViewById(R.id.btnChoice1);
		correctIndicator = (ImageButton) view
				.findViewById(R.id.correctIndicator);
		correctIndicator.setVisibility(View.INVISIBLE);
		answerLayout = (LinearLayout) view.findViewById(R.id.linearLayout2);
		buttonsLayout = (LinearLayout) view.findViewById(R.id.layoutButtons);
		imageView = (ImageButton) view.findViewById(R.id.imageButton);

		for (int i = 0; i < buttonIds.length; i++) {
			answerButtons[i] = (Button) view.findViewById(buttonIds[i]);
			answerButtons[i].setOnClickListener(choiceClickListener);
		}
		nextButton.setOnClickListener(choiceClickListener);
		showCountDialog();

		view.post(new ViewPostRunnable(this));

	}

	/**
	 * Compares the guess with the number of the question at imageOrder[questionIndex - 1], the
	 * picture on screen; e.g. if imageOrder starts 3, 0, the first answer must be 4, the number of
	 * questions.get(3).
	 */
	void checkAnswer(String userAnswer) {
		answerLayout.setVisibility(View.INVISIBLE);
		buttonsLayout.setVisibility(View.INVISIBLE);

		String actualAnswer = ((ImageQuestion) questions
				.get(imageOrder[questionIndex - 1])).number.toString();
		boolean correct = actualAnswer.equals(userAnswer);

		if (correct) {
			correctCount++;
			showCorrectFeedback();
		} else {
			wrongCount++;
			showWrongFeedback();
		}
	}

	/**
	 * usePicOrder true takes questions in list order and shows the number, for memorizing; false
	 * takes the imageOrder entry and leaves the number unshown, for answering.
	 */
	private void showImage(boolean usePicOrder) {
		ImageQuestion iq;
		if (usePicOrder) {
			iq = (ImageQuestion) questions.get(questionIndex - 1);
			AppUtils.log("Mode: " + String.valueOf(mode)
					+ " Display : " + iq.pictureIndex + "--" + iq.number);
			imageView.setImageDrawable(getResources().getDrawable(
					pictureIds[iq.pictureIndex]));
			questionText.setText("Number: " + iq.number);
		} else {
			iq = (ImageQuestion) questions.get(imageOrder[questionIndex - 1]);
			AppUtils.log("Mode: " + String.valueOf(mode)
					+ " Display : " + iq.pictureIndex + "--" + iq.number);
			imageView.setImageDrawable(getResources().getDrawable(
					pictureIds[iq.pictureIndex]));
		}

	}

	/**
	 * Passes the constant 4, the score and the elapsed milliseconds to ScoreRecorder; a true
	 * result shows the new-high-score label.
	 */
	private boolean saveScore(int score, double totalTime) {
		return new ScoreRecorder().updateBestScore(getActivity(),
				4, score, totalTime);
	}

	private void showWrongFeedback() {
		correctIndicator.setVisibility(View.VISIBLE);
		correctIndicator.setImageDrawable(getResources().getDrawable(
				R.drawable.wrong_red_64));

		questionText.setText("Wrong");
		questionText.setTextColor(0xFFE74C3C);

		SoundManager.getInstance(getActivity()).playSound(R.raw.wrong);
	}

	// ==============================================================================
	// Game Logic
	// ==============================================================================
	final void startGame(int delaySeconds) {
		startTime = System.currentTimeMillis();
		correctCount = 0;
		wrongCount = 0;
		mode = modeCountdown;
		remainingSeconds = delaySeconds;

		// reset game state
		questionIndex = 1;
		remainingSeconds = timeLimitSeconds;
		answered = false;
		totalCorrectText.setText(String.valueOf(correctCount));
		totalWrongText.setText(String.valueOf(wrongCount));
		String numberQ = String.valueOf(questionIndex) + " of "
				+ String.valueOf(questionCount);
		numberQuestionText.setText(numberQ);
		nextButton.setVisibility(View.INVISIBLE);
		answerLayout.setVisibility(View.INVISIBLE);
		buttonsLayout.setVisibility(View.INVISIBLE);
		questionText.setVisibility(View.VISIBLE);
		correctIndicator.setVisibility(View.INVISIBLE);

		questionText.setTextColor(0xFF000000);

		// Called last, beginCountdown sets remainingSeconds to delaySeconds, the value the
		// countdown starts from.
		beginCountdown(delaySeconds);
		// Running the loop directly does the first pass now and schedules the rest through the
		// handler.
		gameLoop.run();

	}

	/**
	 * With delaySeconds 3 the text reads 3, 2, 1 a second apart, then at 0 the memorize phase
	 * begins with question 1; no tick sound plays on the last step.
	 */
	final void tickCountdown() {
		if ((System.currentTimeMillis() - lastTickTime) >= 1000) {
			remainingSeconds--;
			questionText.setText(String.valueOf(remainingSeconds));
			if (remainingSeconds != 0) {
				SoundManager.getInstance(getActivity()).playSound(R.raw.tick);
			}
			lastTickTime = System.currentTimeMillis();
		}

		// if countdown is over, start image display mode
		if (remainingSeconds == 0) {
			correctCount = 0;
			wrongCount = 0;
			mode = modeShowImage;
			lastTickTime = System.currentTimeMillis();
			remainingSeconds = timeLimitSeconds;
			questionIndex = 1;
			nextButton.setVisibility(View.VISIBLE);
			answerLayout.setVisibility(View.VISIBLE);
			showImage(true);
		} else if (remainingSeconds == 1) {
			// This runs on every loop pass during the last second, rebuilding the pairs each time;
			// the build made just before 0 is what showImage(true) reads.
			shuffleQuestions();
		}
	}

	private void beginCountdown(int startSeconds) {
		// update indicator
		timeCountText.setText("::");
		mode = modeCountdown;
		remainingSeconds = startSeconds;
		questionText.setText(String.valueOf(startSeconds));

		// reset values
		lastTickTime = System.currentTimeMillis();
		SoundManager.getInstance(getActivity()).playSound(R.raw.tick);
		running = true;
	}

	/**
	 * Moves through the pairs in list order when a slot times out or next is pressed; after
	 * questionCount pairs it switches to modeNumberRound.
	 */
	final void tickImageMemorize() {
		if ((System.currentTimeMillis() - lastTickTime) >= 1000) {
			lastTickTime = System.currentTimeMillis();
			remainingSeconds--;
			timeCountText.setText(String.valueOf(remainingSeconds));
		}

		// if countdown is over
		if (remainingSeconds == 0 || answered) {
			if (questionIndex < questionCount) {
				questionIndex++;
				remainingSeconds = timeLimitSeconds;
				answered = false;
				showImage(true);
			} else {
				mode = modeNumberRound;
				questionText.setText("Answer : \nDefine Image's Number");
				lastTickTime = System.currentTimeMillis();
				nextButton.setVisibility(View.INVISIBLE);
				answerLayout.setVisibility(View.INVISIBLE);
				buttonsLayout.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * A slot ends by timeout or by an answer, and a timeout adds to neither counter. After the
	 * last question this shows the finish dialog; otherwise mode 4 pauses before the next
	 * question.
	 */
	final void tickAnswerRound() {
		if ((System.currentTimeMillis() - lastTickTime) >= 1000) {
			lastTickTime = System.currentTimeMillis();
			remainingSeconds--;
			timeCountText.setText(String.valueOf(remainingSeconds));
		}

		// if countdown is over
		if (remainingSeconds == 0 || answered) {

			if (questionIndex < questionCount) {
				lastTickTime = System.currentTimeMillis();
				mode = 4;
			} else {
				// game over
				showFinishDialog();
				// Clearing running keeps later loop passes from opening the finish dialog again.
				running = false;
			}
		}
	}

	/**
	 * Ends the 700 ms pause: it clears the feedback, shows the choices and advances questionIndex
	 * before showImage(false) reads the next imageOrder entry.
	 */
	final void tickRevealChoices() {
		if ((System.currentTimeMillis() - lastTickTime) >= 700) {
			lastTickTime = System.currentTimeMillis();
			correctIndicator.setVisibility(View.INVISIBLE);
			answerLayout.setVisibility(View.VISIBLE);
			buttonsLayout.setVisibility(View.VISIBLE);
			mode = modeAnswer;
			questionIndex++;
			remainingSeconds = timeLimitSeconds;
			answered = false;
			questionText.setText("What is my number ?");
			questionText.setTextColor(0xFF000000);
			showImage(false);
		}

	}

	/**
	 * About 900 ms after the memorize phase, this resets the counters and index, so only answers
	 * are scored, and shows the first answer-phase picture.
	 */
	final void tickNumberRound() {
		if ((System.currentTimeMillis() - lastTickTime) >= 900) {
			answerLayout.setVisibility(View.VISIBLE);
			buttonsLayout.setVisibility(View.VISIBLE);
			questionText.setText("What is my number ?");

			mode = modeAnswer;
			// reset prevous values
			correctIndicator.setVisibility(View.INVISIBLE);
			lastTickTime = System.currentTimeMillis();
			correctCount = 0;
			wrongCount = 0;
			remainingSeconds = timeLimitSeconds;
			questionIndex = 1;
			answered = false;
			showImage(false);
		}
	}

	/**
	 * Builds all fifteen pairs whatever questionCount is: both orders start as identity and get
	 * 1000 random swaps, and pair i gets number i + 1 with picture numberOrder[i]; if numberOrder
	 * becomes 7, 2, ... then number 1 shows pics_8 and number 2 shows pics_3.
	 */
	private void shuffleQuestions() {
		questions.clear();
		for (int i = 0; i < numberOrder.length; i++) {
			numberOrder[i] = i;
		}
		for (int i = 0; i < questionCount; i++) {
			imageOrder[i] = i;
		}
		for (int i = 0; i < 1000; i++) {
			int i1 = AppUtils.randomInRange(0, numberOrder.length - 1);
			int i2 = AppUtils.randomInRange(0, numberOrder.length - 1);
			int temp = numberOrder[i1];
			numberOrder[i1] = numberOrder[i2];
			numberOrder[i2] = temp;

			int q1 = AppUtils.randomInRange(0, questionCount - 1);
			int q2 = AppUtils.randomInRange(0, questionCount - 1);
			temp = imageOrder[q1];
			imageOrder[q1] = imageOrder[q2];
			imageOrder[q2] = temp;
		}

		for (int i = 0; i < numberOrder.length; i++) {
			ImageQuestion iq = new ImageQuestion(this);
			iq.pictureIndex = numberOrder[i];
			iq.number = i + 1;
			questions.add(iq);
		}
	}

	// ==================================================
	// Game Dialog
	// ==================================================
	final void showCountDialog() {
		// The dialog cannot be cancelled, so the player must pick 5, 10 or 15 questions to start a
		// game.
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_game4_select_number_images);
		dialog.setCancelable(false);

		WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
		dialog.getWindow().setLayout(200, 450);
		// This call replaces the 200 by 450 size set just before, so the dialog spans the width
		// and wraps its content.
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		wlp.gravity = Gravity.TOP;
		wlp.y = AppUtils.getFiftyDpPixels();
		dialog.getWindow().setAttributes(wlp);

		dialog.show();

		final Button N5Button = (Button) dialog.findViewById(R.id.btnN5);
		final Button N10Button = (Button) dialog.findViewById(R.id.btnN10);
		final Button N15Button = (Button) dialog.findViewById(R.id.btnN15);

		N5Button.setOnClickListener(new Select5ClickListener(this, dialog));
		N10Button.setOnClickListener(new Select10ClickListener(this, dialog));
		N15Button.setOnClickListener(new Select15ClickListener(this, dialog));
	}

	private void showFinishDialog() {
		SoundManager.getInstance(getActivity()).playSound(R.raw.correct_sound);
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_game1_finish);
		dialog.setCancelable(false);
		WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();

		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		wlp.gravity = Gravity.TOP;
		wlp.y = AppUtils.getFiftyDpPixels();
		dialog.getWindow().setAttributes(wlp);
		dialog.show();

		final TextView scoreText = (TextView) dialog.findViewById(R.id.tvScore);
		final TextView numberQuestionText = (TextView) dialog
				.findViewById(R.id.tvNumberQuestion);
		final TextView correctText = (TextView) dialog
				.findViewById(R.id.tvInfoCorrect);
		final TextView wrongText = (TextView) dialog
				.findViewById(R.id.tvInfoWrong);
		numberQuestionText.setText("Number Of Question : "
				+ String.valueOf(questionIndex));
		correctText.setText("Correct : " + String.valueOf(correctCount));
		wrongText.setText("Incorrect : " + String.valueOf(wrongCount));
		// The score uses questionIndex as the question count and whole seconds since startGame;
		// 95000 ms gives 95.
		double totalTime = System.currentTimeMillis() - startTime;
		int score = ScoreCalculator
				.calculateScoreScaled(questionIndex, correctCount,
						(int) (totalTime / 1000), 2);
		scoreText.setText("Your Score : " + String.valueOf(score));

		if (saveScore(score, totalTime)) {
			TextView newScore = (TextView) dialog
					.findViewById(R.id.tvNewHighScore);
			newScore.setVisibility(View.VISIBLE);
			callback.onScoreSaved(score);
		}

		final Button playAgainButton = (Button) dialog
				.findViewById(R.id.btnPlayAgain);
		final Button backToMenuButton = (Button) dialog
				.findViewById(R.id.btnBackToMenuSelect);
		playAgainButton.setOnClickListener(new PlayAgainClickListener(this, dialog));
		backToMenuButton.setOnClickListener(new BackToMenuClickListener(this, dialog));
	}

	// ==================================================
	// Lifecycle Methods
	// ==================================================

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_game4, parent, false);
		bindViews(rootView);
		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding stops the tick work; showing the fragment again asks for a question count, which
		// starts a new game.
		if (hidden) {
			running = false;
		} else {
			showCountDialog();
		}
	}
}

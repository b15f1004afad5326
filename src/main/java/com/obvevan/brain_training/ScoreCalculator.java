/*
 * Turns a game's question count, correct count and play time in seconds into a score; the scaled
 * form multiplies the result by scale.
 */
package com.obvevan.brain_training;

public class ScoreCalculator {

    public static int calculateScore(int totalQuestion, int correctAnswer, int playTime) {
        return calculateScoreScaled(totalQuestion, correctAnswer, playTime, 1);
    }

    public static int calculateScoreScaled(int totalQuestion, int correctAnswer, int playTime, int scale) {
        // A game with no correct answers scores 0, whatever the other inputs are.
        if (correctAnswer == 0)
            return 0;
        
        int wrongQuestion = totalQuestion - correctAnswer;
        // Integer division: 60 s gives 7200 / 60 = 120 points per question, and times under 3 s
        // count as 3, which gives 2400.
        float maxPointPerQuestion = 7200 / (playTime < 3 ? 3 : playTime);
        float maxPointGain = maxPointPerQuestion * correctAnswer;
        float maxPointLost = (maxPointPerQuestion / 4)*wrongQuestion;
        // totalQuestion / 40 is integer division, so the factor is 1 below 40 questions and 2 at
        // 40–79. For example, 20 questions, 15 correct and 60 s give 1800 - 150 = 1650.
        float finalScore = (maxPointGain - maxPointLost) * (1.0f + totalQuestion / 40);
        
        if (finalScore < 0)
            finalScore = 15;
        
        return (int) (finalScore*scale);
    }
}

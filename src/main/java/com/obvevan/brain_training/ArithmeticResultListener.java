package com.obvevan.brain_training;

// Callback contract with one overload for a text value and one for a number
public interface ArithmeticResultListener {
    /**
     * The overload is chosen at compile time by the argument's static type, String or Integer.
     */
    void onResult(String action);
    void onResult(Integer score);
}

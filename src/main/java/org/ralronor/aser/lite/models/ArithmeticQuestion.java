/*
 * In-memory arithmetic item with two operands, the right answer, the child's answer, recognition
 * flags and time taken. Unlike ArithmeticProblem it does not extend SugarRecord, so it is not
 * stored on its own. Every value is a string or a boolean with a plain getter and setter.
 */
package org.ralronor.aser.lite.models;

public class ArithmeticQuestion {

    /**
     * The operands are strings, so they are shown as given, and any arithmetic on them needs
     * parsing first.
     */
    private String firstNumber;

    private String secondNumber;

    private String rightAns;

    private String childAns;

    private boolean signRecognized;

    private boolean numberRecognized;

    private String timeTake;

    public ArithmeticQuestion() {

    }

    /**
     * Builds an unanswered item: childAns and timeTake stay null and both flags stay false until
     * they are set.
     */
    public ArithmeticQuestion(String firstNumber, String secondNumber, String rightAns) {
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.rightAns = rightAns;
    }

    /**
     * Builds an answered item in one step. The recognition flags still start false and need their
     * setters.
     */
    public ArithmeticQuestion(String firstNumber, String secondNumber, String rightAns, String childAns, String timeTake) {
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.rightAns = rightAns;
        this.childAns = childAns;
        this.timeTake = timeTake;
    }

    public String getChildAns() {
        return childAns;
    }

    public String getFirstNumber() {
        return firstNumber;
    }

    public String getRightAns() {
        return rightAns;
    }

    public String getSecondNumber() {
        return secondNumber;
    }

    public String getTimeTake() {
        return timeTake;
    }

    public boolean isNumberRecognized() {
        return numberRecognized;
    }

    public boolean isSignRecognized() {
        return signRecognized;
    }

    public void setChildAns(String childAns) {
        this.childAns = childAns;
    }

    public void setFirstNumber(String firstNumber) {
        this.firstNumber = firstNumber;
    }

    public void setNumberRecognized(boolean numberRecognized) {
        this.numberRecognized = numberRecognized;
    }

    public void setRightAns(String rightAns) {
        this.rightAns = rightAns;
    }

    public void setSecondNumber(String secondNumber) {
        this.secondNumber = secondNumber;
    }

    public void setSignRecognized(boolean signRecognized) {
        this.signRecognized = signRecognized;
    }

    public void setTimeTake(String timeTake) {
        this.timeTake = timeTake;
    }

}

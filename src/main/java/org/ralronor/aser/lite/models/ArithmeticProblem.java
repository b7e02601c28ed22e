/*
 * Stored record of one arithmetic item a student answered: question, result, right and child
 * answers, recognition flags, time taken and tool type. It links to its Student through a
 * reference field. Every other value is set one at a time through setters after construction.
 */
package org.ralronor.aser.lite.models;

import com.orm.SugarRecord;

public class ArithmeticProblem extends SugarRecord<ArithmeticProblem> {
    private String question;
    private String result;
    private String rightAnswer;
    private String childAnswer;
    /**
     * Only the one-argument constructor sets this, since there is no setter. The no-argument
     * constructor leaves it null.
     */
    private Student student;
    /**
     * The flags stay false until their setters are called.
     */
    private boolean signRecognized;
    private boolean numberRecognized;
    private boolean selectedByChild;
    /**
     * Time and answers are kept as strings, so any number formatting is up to the caller.
     */
    private String timeTaken;
    private String toolType;

    public ArithmeticProblem() {
    }

    public ArithmeticProblem(Student student) {
        this.student = student;
    }

    public String getChildAnswer() {
        return childAnswer;
    }

    public boolean getNumberRecognized() {
        return numberRecognized;
    }

    public String getQuestion() {
        return question;
    }

    public String getResult() {
        return result;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public boolean getSelectedByChild() {
        return selectedByChild;
    }

    public boolean getSignRecognized() {
        return signRecognized;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public String getToolType() {
        return toolType;
    }

    public void setChildAnswer(String childAnswer) {
        this.childAnswer = childAnswer;
    }

    public void setNumberRecognized(boolean numberRecognized) {
        this.numberRecognized = numberRecognized;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public void setSelectedByChild(boolean selectedByChild) {
        this.selectedByChild = selectedByChild;
    }

    public void setSignRecognized(boolean signRecognized) {
        this.signRecognized = signRecognized;
    }

    public void setTimeTaken(String timeTaken) {
        this.timeTaken = timeTaken;
    }

    public void setToolType(String toolType) {
        this.toolType = toolType;
    }
}

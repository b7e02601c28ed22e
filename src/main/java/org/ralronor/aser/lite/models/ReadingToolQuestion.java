/*
 * Stored record of one reading item a student attempted, holding the child's selection, an audio
 * file name, the mistakes, the tool type and the time taken, all as strings.
 */
package org.ralronor.aser.lite.models;

import com.orm.SugarRecord;

public class ReadingToolQuestion extends SugarRecord<ReadingToolQuestion> {
    /**
     * This is a string here, unlike the boolean field of the same name in ArithmeticProblem.
     */
    private String selectedByChild;
    private String audioFileName;
    /**
     * Only the one-argument constructor sets this, since there is no setter. The no-argument
     * constructor leaves it null.
     */
    private Student student;
    private String mistakes;
    private String toolType;
    private String timeTaken;

    public ReadingToolQuestion() {
    }

    public ReadingToolQuestion(Student student) {
        this.student = student;
    }

    public String getAudioFileName() {
        return audioFileName;
    }

    public String getMistakes() {
        return mistakes;
    }

    public String getSelectedByChild() {
        return selectedByChild;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public String getToolType() {
        return toolType;
    }

    public void setAudioFileName(String audioFileName) {
        this.audioFileName = audioFileName;
    }

    public void setMistakes(String mistakes) {
        this.mistakes = mistakes;
    }

    public void setSelectedByChild(String selectedByChild) {
        this.selectedByChild = selectedByChild;
    }

    public void setTimeTaken(String time) {
        this.timeTaken = time;
    }

    public void setToolType(String toolType) {
        this.toolType = toolType;
    }
}

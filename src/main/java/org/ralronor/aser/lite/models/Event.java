/*
 * Stored log entry that ties a page, a tag, a page number and a description to a student.
 */
package org.ralronor.aser.lite.models;

import com.orm.SugarRecord;

public class Event extends SugarRecord<Event> {
    /**
     * These fields are public, so callers can also write them directly.
     */
    public String page;
    public String tag;
    public String pageNumber;
    public String description;

    private Student student;

    public Event(){
    }

    /**
     * The parameter order differs from the field order: pageNumber comes second, before page and
     * tag, and callers must pass it in that position.
     */
    public Event(Student student, String pageNumber, String page, String tag, String description){
        this.student    = student;
        this.page       = page;
        this.tag        = tag;
        this.pageNumber = pageNumber;
        this.description= description;
    }


    public Student getStudent   (){
        return this.student;
    }

    public String getTag        (){
        return this.tag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStudent(Student student){
        this.student = student;
    }
}

/*
 * Selectable label with display content, an optional value and a selected flag. The shorter
 * constructors leave vaule null and selected false.
 */
package com.brinetra.all.model;

public class LabelTypeEntity {

    public boolean selected;
    public String content;
    public String vaule;

    public LabelTypeEntity(String content) {
        this.content = content;
    }

    public LabelTypeEntity(String content, String vaule) {
        this.vaule = vaule;
        this.content = content;
    }

    public LabelTypeEntity(String content, String vaule,boolean selected) {
        this.content = content;
        this.selected = selected;
        this.vaule = vaule;
    }

}

/*
 * Plain holder for one answer choice: a name, an id, a hint and a checked flag. getImageName
 * returns the same field as getName, and isCorrect the same flag as isChecked, so each pair always
 * gives the same value.
 */
package com.ralbetec.jalnoren.verify.hqy.bean;

public class AnswerItem {
    public String name;
    public boolean checked;
    public int id;
    public String hint;

    public AnswerItem(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getImageName() {
        return name;
    }

    public boolean isCorrect() {
        return checked;
    }
}

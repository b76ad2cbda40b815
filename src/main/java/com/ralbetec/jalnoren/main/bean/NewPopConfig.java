/*
 * Immutable wrapper around a subject list; the list reference is stored as given.
 */
package com.ralbetec.jalnoren.main.bean;

import java.util.List;

public final class NewPopConfig {

    private final List<Subject> subjectList;

    public NewPopConfig(List<Subject> subjectList) {
        this.subjectList = subjectList;
    }

    public final List<Subject> getSubjectList() {
        return subjectList;
    }
}

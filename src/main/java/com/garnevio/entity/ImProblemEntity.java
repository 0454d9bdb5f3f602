/*
 * Holds an id, a problem name and its content; id and name can be rewritten by setters, while
 * content is read-only.
 */
package com.garnevio.entity;

public class ImProblemEntity {

    private int id;
    private String problemName;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProblemName() {
        return problemName;
    }

    public void setProblemName(String problemName) {
        this.problemName = problemName;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Holds one community task row from the task list response. All four values are strings: taskType
 * selects the row's text and icon, and currentTask and taskUp are compared as text to decide
 * whether the task is done.
 */
package com.garnevio.ui.circle.commnuitytaskfragment.data;

public class CommnuityTaskBean {
    private String taskType,taskKfraction,currentTask,taskUp;

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(String currentTask) {
        this.currentTask = currentTask;
    }

    public String getTaskUp() {
        return taskUp;
    }

    public void setTaskUp(String taskUp) {
        this.taskUp = taskUp;
    }

    public String getTaskKfraction() {
        return taskKfraction;
    }

    public void setTaskKfraction(String taskKfraction) {
        this.taskKfraction = taskKfraction;
    }
}

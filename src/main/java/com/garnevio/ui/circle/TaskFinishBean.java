package com.garnevio.ui.circle;

/**
 * Posted when a circle task was reported done; taskType is the task.
 */
public class TaskFinishBean {

    private String taskType;

    public TaskFinishBean(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskType() {
        return taskType;
    }
}

/*
 * Groups Task items under one task type, given by taskTypeId and taskTypeName. The list is stored
 * and returned by reference and stays null until set. Nothing here checks that each Task's own
 * taskTypeName matches this one.
 */
package com.norletia.partner.bean.response;

import com.norletia.partner.base.BaseEntity;

import java.util.List;

public class TaskResponse extends BaseEntity {
    public List<Task> taskItemList;
    public int taskTypeId;
    public String taskTypeName;

    public List<Task> getTaskItemList() {
        return taskItemList;
    }

    public int getTaskTypeId() {
        return taskTypeId;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public void setTaskItemList(List<Task> taskItemList) {
        this.taskItemList = taskItemList;
    }

    public void setTaskTypeId(int taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }
}

/*
 * Holds appname, userUuid and a list of TaskList entries, each pairing a taskId with a multiple.
 * All of these are public fields with getters and setters.
 */
package com.norletia.partner.bean.request;

import com.norletia.partner.base.BaseEntity;

import java.util.List;

public class AppTaskRequest extends BaseEntity {

    /**
     * appname : string
     * userUuid : string
     * taskList : [{"multiple":0,"taskId":0}]
     */

    public String appname;
    public String userUuid;
    /**
     * Null until setTaskList runs or the field is assigned. setTaskList keeps the given list
     * reference, so later changes to that list show here.
     */
    public List<TaskList> taskList;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public List<TaskList> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskList> taskList) {
        this.taskList = taskList;
    }

    /**
     * Static and nested, so entries can be built without an enclosing AppTaskRequest.
     */
    public static class TaskList {
        /**
         * multiple : 0
         * taskId : 0
         */

        public int multiple;
        public int taskId;

        public TaskList() {
        }

        /**
         * Takes taskId before multiple, the reverse of the block comment's order: new TaskList(5,
         * 2) gives taskId 5 and multiple 2.
         */
        public TaskList(int taskId, int multiple) {
            this.taskId = taskId;
            this.multiple = multiple;
        }

        public int getMultiple() {
            return multiple;
        }

        public void setMultiple(int multiple) {
            this.multiple = multiple;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }
    }
}

/*
 * Describes one task entry: its id, name, type name, description, counts, coin reward, order, two
 * long timing values, action code, URLs and local image names. Every field is public and every
 * accessor only reads or assigns one field. Nothing here checks currentCount against taskMaxCount
 * or chooses between the local names and the URLs. TaskResponse groups these into lists under a
 * task type.
 */
package com.norletia.partner.bean.response;

import com.norletia.partner.base.BaseEntity;

public class Task extends BaseEntity{

    /**
     * No check keeps it at or below taskMaxCount; both start at 0.
     */
    public int currentCount;
    public String localBtName;       //按钮本地模板图片
    public String localIconName;     //图标本地图片
    /**
     * Defaults to false, which by its comment means network resources are preferred when nothing
     * sets it.
     */
    public boolean localResourceFirst;    // true  本地资源优先  false 网络资源优先
    /**
     * An int code stored as given; this class defines no constants for its values.
     */
    public int taskAction;
    public String taskBtDesc;
    public String taskBtUrl;
    public int taskCoin;
    /**
     * Kept as a long like taskPeriod. This class applies no unit or range to either value.
     */
    public long taskDelayIssuance;
    public String taskDesc;
    public String taskIconUrl;
    /**
     * Plain int; nothing here enforces uniqueness across tasks.
     */
    public int taskId;
    public int taskMaxCount;  //最大完成次数
    public String taskName;
    /**
     * Stored as given; no method here compares tasks by it.
     */
    public int taskOrder;
    public long taskPeriod;
    /**
     * TaskResponse also has a taskTypeName field. The two are separate and are not kept in sync
     * here.
     */
    public String taskTypeName;
    public String taskUrl;

    public int getCurrentCount() {
        return currentCount;
    }

    public String getLocalBtName() {
        return localBtName;
    }

    public String getLocalIconName() {
        return localIconName;
    }

    public int getTaskAction() {
        return taskAction;
    }

    public String getTaskBtDesc() {
        return taskBtDesc;
    }

    public String getTaskBtUrl() {
        return taskBtUrl;
    }

    public int getTaskCoin() {
        return taskCoin;
    }

    public long getTaskDelayIssuance() {
        return taskDelayIssuance;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public String getTaskIconUrl() {
        return taskIconUrl;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getTaskMaxCount() {
        return taskMaxCount;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTaskOrder() {
        return taskOrder;
    }

    public long getTaskPeriod() {
        return taskPeriod;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public boolean isLocalResourceFirst() {
        return localResourceFirst;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public void setLocalBtName(String localBtName) {
        this.localBtName = localBtName;
    }

    public void setLocalIconName(String localIconName) {
        this.localIconName = localIconName;
    }

    public void setLocalResourceFirst(boolean localResourceFirst) {
        this.localResourceFirst = localResourceFirst;
    }

    public void setTaskAction(int taskAction) {
        this.taskAction = taskAction;
    }

    public void setTaskBtDesc(String taskBtDesc) {
        this.taskBtDesc = taskBtDesc;
    }

    public void setTaskBtUrl(String taskBtUrl) {
        this.taskBtUrl = taskBtUrl;
    }

    public void setTaskCoin(int taskCoin) {
        this.taskCoin = taskCoin;
    }

    public void setTaskDelayIssuance(long taskDelayIssuance) {
        this.taskDelayIssuance = taskDelayIssuance;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTaskIconUrl(String taskIconUrl) {
        this.taskIconUrl = taskIconUrl;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskMaxCount(int taskMaxCount) {
        this.taskMaxCount = taskMaxCount;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskOrder(int taskOrder) {
        this.taskOrder = taskOrder;
    }

    public void setTaskPeriod(long taskPeriod) {
        this.taskPeriod = taskPeriod;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }

}

/*
 * Carries one user feedback entry: contact details, title, content and status, plus task type, id
 * and time. save inserts the entry through DataBaseUtil.insertFeedback and records the returned
 * row id as the bean id. delete later passes that id to DataBaseUtil.deleteTask, so save must
 * succeed before delete can reach the row. An inherited counter tracks bitmap downloads in
 * progress.
 */
package com.evlevik.widget.woshare.bean;

import android.content.Context;

import com.evlevik.widget.woshare.provider.DataBaseUtil;

/**
 * 用户反馈对象
 */
public class FeedbackBean extends AbstractBean {

    private String task_type;
    private String task_id;
    private long   task_time;
    private String feedback_status;
    private String feedback_content;
    private String feedback_title;
    private String feedback_email;
    private String feedback_username;
    private boolean feedback_sex;
    private String feedback_number;

    public FeedbackBean() {

    }

    /**
     * Sets only status and time; every other field stays null or false.
     */
    public FeedbackBean(String status, long time) {
        this.feedback_status = status;
        this.task_time = time;
    }

    /**
     * 反馈对象
     * @param status 状态
     * @param content 反馈内容
     * @param title 反馈标题
     * @param username 反馈人姓名
     * @param email 反馈人邮箱
     * @param sex 反馈人性别
     * @param number 反馈人联系方式
     */
    public FeedbackBean(String status, String content, String title, String username, String email, boolean sex,
            String number) {

        // Task type, id and time are left unset, so task_time stays 0 until setTask_time is
        // called.
        this.feedback_status = status;
        this.feedback_content = content;
        this.feedback_title = title;
        this.feedback_username = username;
        this.feedback_email = email;
        this.feedback_sex = sex;
        this.feedback_number = number;
    }

    @Override
    public boolean checkDataIntegrity() {
        // Reports incomplete whatever the fields hold.
        return false;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String mTask_type) {
        this.task_type = mTask_type;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String mTask_id) {
        this.task_id = mTask_id;
    }

    public long getTask_time() {
        return task_time;
    }

    public void setTask_time(long mTask_time) {
        this.task_time = mTask_time;
    }

    public String getFeedback_status() {
        return feedback_status;
    }

    public void setFeedback_status(String mFeedback_status) {
        this.feedback_status = mFeedback_status;
    }

    public String getFeedback_content() {
        return feedback_content;
    }

    public void setFeedback_content(String mFeedback_content) {
        this.feedback_content = mFeedback_content;
    }

    public String getFeedback_title() {
        return feedback_title;
    }

    public void setFeedback_title(String mfeedback_title) {
        this.feedback_title = mfeedback_title;
    }

    public String getFeedback_email() {
        return feedback_email;
    }

    public void setFeedback_email(String mfeedback_email) {
        this.feedback_email = mfeedback_email;
    }

    public String getFeedback_username() {
        return feedback_username;
    }

    public void setFeedback_username(String mfeedback_username) {
        this.feedback_username = mfeedback_username;
    }

    public boolean getFeedback_sex() {
        return feedback_sex;
    }

    public void setFeedback_sex(boolean mfeedback_sex) {
        this.feedback_sex = mfeedback_sex;
    }

    public String getFeedback_number() {
        return feedback_number;
    }

    public void setFeedback_number(String mfeedback_number) {
        this.feedback_number = mfeedback_number;
    }

    @Override
    public void setLocalPathByUrl(String bitmapUrl, String localPath) {

    }

    @Override
    public boolean delete(Context context) {
        boolean result = false;
        try {
            // Uses the id set by a successful save. The result is true whenever deleteTask returns
            // without throwing; any exception is printed and gives false.
            DataBaseUtil.deleteTask(beanId, context);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean save(Context context) {
        boolean result = false;
        try {
            // The returned id is narrowed to int, and only a positive value counts as success,
            // after which it becomes the bean id. Zero, a negative value or an exception leaves
            // the bean id unchanged and returns false.
            int taskId = (int) DataBaseUtil.insertFeedback(this, context);
            if (taskId > 0) {
                this.setBeanId(taskId);
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String[] getDownLoadUrl() {
        return null;
    }

    @Override
    public void downloadBitmapCount(boolean isFinish) {
        // The counter goes up when a download starts (false) and down when one finishes (true).
        // Two starts and one finish leave 1, so isDownloadBitmapFinish stays false until the
        // second finish brings it to 0.
        if (isFinish) {
            this.downloatBitmapCount--;
        } else {
            this.downloatBitmapCount++;
        }
    }

    @Override
    public boolean isDownloadBitmapFinish() {
        // Uses <= so a counter pushed below zero by extra finish calls still reads as done; a bean
        // with no downloads started counts as done at once.
        return this.downloatBitmapCount <= 0;
    }

    @Override
    public String toString() {
        return "FeedbackBean [task_type=" + task_type + ", task_id=" + task_id + ", task_time=" + task_time
                + ", feedback_status=" + feedback_status + ", feedback_content=" + feedback_content
                + ", feedback_title=" + feedback_title + ", feedback_email=" + feedback_email + ", feedback_username="
                + feedback_username + ", feedback_sex=" + feedback_sex + ", feedback_number=" + feedback_number + "]";
    }

}

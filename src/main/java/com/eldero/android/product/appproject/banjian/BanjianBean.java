/*
 * Holds one list row as Gson parses it from the reply's JSON. The field names keep the JSON keys'
 * spelling because the default Gson used by the presenter matches fields by name. @Keep stops code
 * shrinking from renaming or removing the fields. Every value, including the status code and the
 * timestamp, is a String.
 */
package com.eldero.android.product.appproject.banjian;

import android.support.annotation.Keep;

@Keep
public class BanjianBean {

    private String ApplyDate;
    private String ApplyerName;
    private String Status;
    private String TaskName;
    private String _timestamp_long_;

    public String getApplyDate() {
        return ApplyDate;
    }

    public void setApplyDate(String ApplyDate) {
        this.ApplyDate = ApplyDate;
    }

    public String getApplyerName() {
        return ApplyerName;
    }

    public void setApplyerName(String ApplyerName) {
        this.ApplyerName = ApplyerName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String TaskName) {
        this.TaskName = TaskName;
    }

    public String get_timestamp_long_() {
        return _timestamp_long_;
    }

    public void set_timestamp_long_(String _timestamp_long_) {
        this._timestamp_long_ = _timestamp_long_;
    }
}

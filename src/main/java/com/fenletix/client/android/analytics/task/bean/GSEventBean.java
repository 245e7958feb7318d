package com.fenletix.client.android.analytics.task.bean;

/**
 * 事件表的一行（supreme_analytics.db）：核心、非核心、实时事件各一张表
 */
public abstract class GSEventBean {

    private int _id;
    private String start_time;
    private String session_id;
    private String core_type;
    private String event;
    private String event_hash;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getCore_type() {
        return core_type;
    }

    public void setCore_type(String core_type) {
        this.core_type = core_type;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getEvent_hash() {
        return event_hash;
    }

    public void setEvent_hash(String event_hash) {
        this.event_hash = event_hash;
    }
}

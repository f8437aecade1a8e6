package com.cybevex.db.greendao.model;

/**
 * 用户行为日志
 */
public class BehaviorLog {
    private Long id;
    private long userId;
    private String deviceId;
    private int eventId;

    public BehaviorLog() {
    }

    public BehaviorLog(Long id, long userId, String deviceId, int eventId) {
        this.id = id;
        this.userId = userId;
        this.deviceId = deviceId;
        this.eventId = eventId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}

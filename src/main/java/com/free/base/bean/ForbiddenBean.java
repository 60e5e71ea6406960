/*
 * Holds a restriction status for the user: a start time, a remaining time, an update time and an
 * integer status. The fields are only stored and read.
 */
package com.free.base.bean;

public class ForbiddenBean {
    public long forbiddenStartTime;
    /**
     * Defaults to 24 * 60 * 60 * 1000 = 86,400,000, the number of milliseconds in 24 hours, until
     * a setter or the JSON replaces it.
     */
    public long forbiddenRemainTime = 24 * 60 * 60 * 1000;
    public long forbiddenUpdateTime;
    public int userStatus;

    public long getForbiddenRemainTime() {
        return forbiddenRemainTime;
    }

    public long getForbiddenStartTime() {
        return forbiddenStartTime;
    }

    public long getForbiddenUpdateTime() {
        return forbiddenUpdateTime;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setForbiddenRemainTime(long forbiddenRemainTime) {
        this.forbiddenRemainTime = forbiddenRemainTime;
    }

    public void setForbiddenStartTime(long forbiddenStartTime) {
        this.forbiddenStartTime = forbiddenStartTime;
    }

    public void setForbiddenUpdateTime(long forbiddenUpdateTime) {
        this.forbiddenUpdateTime = forbiddenUpdateTime;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}

/*
 * Groups the call-log rows for one phone number and travels as a Parcelable. Rows are added
 * unsorted. getCallLogs and getLatestCallLog sort the shared list in place, newest date first,
 * before reading it. Equality and hashing go by phone number, so infos for the same number
 * collapse in hash-based collections.
 */
package com.free.base.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.system.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CallLogInfo implements Parcelable {
    public String countryCode;
    public String phoneNumber;
    /**
     * Starts as an empty list, so addCallLogs works without setup. The Parcel constructor replaces
     * it with the list read from the parcel.
     */
    public List<CallLogBean> callLogs = new ArrayList<>();

    /**
     * Reads only phoneNumber and the typed list, in the order writeToParcel writes them.
     * countryCode is not part of the parcel, so it is null on the rebuilt object.
     */
    public CallLogInfo(Parcel in) {
        phoneNumber = in.readString();
        callLogs = in.createTypedArrayList(CallLogBean.CREATOR);
    }

    public CallLogInfo() {
    }

    /**
     * Orders descending by date: comparing d2 to d1 puts dates 200 and 100 in the order 200, 100.
     * The list itself is reordered.
     */
    private void sortCallLogs() {
        Collections.sort(callLogs, new Comparator<CallLogBean>() {
            @Override
            public int compare(CallLogBean o1, CallLogBean o2) {
                Date d1 = TimeUtils.toDate(o1.getDate());
                Date d2 = new Date(o2.getDate());
                return d2.compareTo(d1);
            }
        });
    }

    public void addCallLogs(CallLogBean callLogBean) {
        this.callLogs.add(callLogBean);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
        dest.writeTypedList(callLogs);
    }

    public static final Creator<CallLogInfo> CREATOR = new Creator<CallLogInfo>() {
        @Override
        public CallLogInfo createFromParcel(Parcel in) {
            return new CallLogInfo(in);
        }

        @Override
        public CallLogInfo[] newArray(int size) {
            return new CallLogInfo[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Two infos are equal when TextUtils.equals matches their phone numbers, which includes
        // both being null. Otherwise it falls back to identity.
        if (obj != null && obj instanceof CallLogInfo) {
            CallLogInfo callLogInfo = (CallLogInfo) obj;
            if (TextUtils.equals(phoneNumber, callLogInfo.getPhoneNumber())) {
                return true;
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Matches equals: infos with the same phone number hash alike.
        return phoneNumber != null ? phoneNumber.hashCode() : 0;
    }

    /**
     * Sorts on every call and returns the live list, so a caller's edits change this object's
     * rows.
     */
    public List<CallLogBean> getCallLogs() {
        sortCallLogs();
        return callLogs;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * An empty list returns null. Otherwise it sorts, and index 0 is the row with the largest
     * date.
     */
    public CallLogBean getLatestCallLog() {
        if (callLogs.isEmpty()){
            return null;
        }
        sortCallLogs();
        return callLogs.get(0);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}

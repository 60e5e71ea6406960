/*
 * Describes one call-log row and carries it between Android components as a Parcelable. It also
 * turns the stored number and name into display text through DialPlanLookup and libphonenumber.
 * getName may rewrite the name field itself. It loads and caches a dial plan in the shared
 * UserPrefs instance the first time it needs one, so later readers and the parcel see the
 * reformatted name.
 */
package com.free.base.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.Phonenumber;

import app.data.UserPrefs;
import app.util.AppUtils2;
import com.free.base.lookup.DialPlanLookup;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CallLogBean implements Parcelable {

    public long rawId;
    /**
     * When set, getFormatE164Number returns this cached form instead of formatting number again.
     */
    public String e164FormatNumber;
    public String number;
    public String name;
    public int rates;
    public long date;
    public int type;
    public long duration;
    public String countryCode;
    public String countryPrefix;
    public boolean internal;
    /**
     * Opaque long that is only stored and copied through the parcel. No shown method reads it for
     * any other purpose.
     */
    public long nativePtr;

    public CallLogBean() {
    }

    public CallLogBean(long rawId, String name, String number, int rates, long date, int type, long duration) {
        // Delegates to the full constructor with internal set to false.
        this(rawId, name, number, rates, date, type, duration, false);
    }

    public CallLogBean(long rawId, String name, String number, int rates, long date, int type, long duration,
                       boolean internal) {
        this.rawId = rawId;
        this.name = name;
        this.number = number;
        this.rates = rates;
        this.date = date;
        this.type = type;
        this.duration = duration;
        this.internal = internal;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one method must
     * be mirrored in the other or every later field is misread. The internal flag travels as a
     * byte, where any nonzero value means true.
     */
    public CallLogBean(Parcel in) {
        rawId = in.readLong();
        name = in.readString();
        number = in.readString();
        e164FormatNumber = in.readString();
        rates = in.readInt();
        countryCode = in.readString();
        countryPrefix = in.readString();
        date = in.readLong();
        type = in.readInt();
        duration = in.readLong();
        internal = in.readByte() != 0;
        nativePtr = in.readLong();
    }

    public static final Creator<CallLogBean> CREATOR = new Creator<CallLogBean>() {
        @Override
        public CallLogBean createFromParcel(Parcel in) {
            return new CallLogBean(in);
        }

        @Override
        public CallLogBean[] newArray(int size) {
            return new CallLogBean[size];
        }
    };

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryPrefix() {
        return countryPrefix;
    }

    public long getDate() {
        return date;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Treats duration as seconds and picks a format by size. For example, 3725 gives hours 1,
     * minutes 62 % 60 = 2 and seconds 5, so "01hours 02mins 05secs". 125 gives "02mins 05secs" and
     * 45 gives "45secs". Locale.US keeps the digits ASCII whatever the device locale is.
     */
    public String getFriendFormatDuraion() {

        if (duration >= 60 * 60) {// >=1 hour
            return String.format(Locale.US, "%02dhours %02dmins %02dsecs",
                                 TimeUnit.SECONDS.toHours(duration) % 99,
                                 TimeUnit.SECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1),
                                 duration % TimeUnit.MINUTES.toSeconds(1));
        } else if (duration >= 60) {// >=1 minute
            return String.format(Locale.US, "%02dmins %02dsecs", TimeUnit.SECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1),
                                 duration % TimeUnit.MINUTES.toSeconds(1));
        } else {
            return String.format(Locale.US, "%02dsecs", duration);
        }

    }

    public long getNativePtr() {
        return nativePtr;
    }

    public String getNumber() {
        return number;
    }

    public int getRates() {
        return rates;
    }

    public long getRawId() {
        return rawId;
    }

    public int getType() {
        return type;
    }

    public boolean isInternal() {
        return internal;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryPrefix(String countryPrefix) {
        this.countryPrefix = countryPrefix;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNativePtr(long nativePtr) {
        this.nativePtr = nativePtr;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRates(int rates) {
        this.rates = rates;
    }

    public void setRawId(long rawId) {
        this.rawId = rawId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the cached E.164 text when it is non-empty. Otherwise it formats number against the
     * default country code on every call, and the result is not stored back.
     */
    public String getFormatE164Number() {
        if (!TextUtils.isEmpty(e164FormatNumber)) {
            return e164FormatNumber;
        }
        return DialPlanLookup.formatNumber(number,
                                                 DialPlanLookup.getDefaultCountryCode(),
                                                 PhoneNumberFormat.E164);
    }

    /**
     * Always formats number afresh in INTERNATIONAL style for the default country code, with no
     * caching.
     */
    public String getFormatNumber() {
        return DialPlanLookup.formatNumber(number,
                                                 DialPlanLookup.getDefaultCountryCode(),
                                                 PhoneNumberFormat.INTERNATIONAL);
    }

    /**
     * An empty name falls through to getFormatNumber, so callers always get some display text. A
     * non-empty name is parsed as a phone number for the dial plan's country. If libphonenumber
     * calls it a possible number, the name field is overwritten with its international form. Any
     * other name, such as a contact name, is returned unchanged.
     */
    public String getName() {
        if (!TextUtils.isEmpty(name)) {
            // Reformat the name when it parses as a possible number for the current country's dial plan
            boolean possibleNumber = false;
            try {
                // Double-checked locking, so that concurrent first calls create only one UserPrefs
                // instance.
                if (UserPrefs.instance == null) {
                    synchronized (UserPrefs.class) {
                        if (UserPrefs.instance == null) {
                            UserPrefs.instance = new UserPrefs();
                        }
                    }
                }
                UserPrefs manager = UserPrefs.instance;
                // Scans the dial_plan_simple.json asset for the entry whose country code equals
                // the default one. When none matches, found stays null and dialPlan is left null,
                // so the asset is read and parsed again on the next call.
                if (manager.dialPlan == null) {
                    String defaultCountryCode = DialPlanLookup.getDefaultCountryCode();
                    DialPlan found = null;
                    for (DialPlan plan : JSON.parseArray(AppUtils2.readAssetFile("dial_plan_simple.json"), DialPlan.class)) {
                        if (TextUtils.equals(defaultCountryCode, plan.getCountryCode())) {
                            found = plan;
                            break;
                        }
                    }
                    manager.dialPlan = found;
                }
                DialPlan dialPlan = manager.dialPlan;
                if (dialPlan != null) {
                    // parse throws NumberParseException for text that is not a number. The catch
                    // below keeps possibleNumber false, and the name is left as is.
                    Phonenumber.PhoneNumber phoneNumber =
                            PhoneNumberUtil.getInstance().parse(name, dialPlan.getCountryCode());
                    if (phoneNumber != null) {
                        possibleNumber = PhoneNumberUtil.getInstance().isPossibleNumber(phoneNumber);
                    }
                }
            } catch (NumberParseException e) {
                possibleNumber = false;
            }
            if (possibleNumber) {
                // Assigns to the field, not a local, so the reformatted text persists for later
                // calls and for writeToParcel.
                name = DialPlanLookup.formatNumber(name,
                                                         DialPlanLookup.getDefaultCountryCode(),
                                                         PhoneNumberFormat.INTERNATIONAL);
            }
        } else {
            return getFormatNumber();
        }
        return name;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract read back by the Parcel constructor: rawId, name, number,
        // e164FormatNumber, rates, countryCode, countryPrefix, date, type, duration, internal,
        // nativePtr.
        dest.writeLong(rawId);
        dest.writeString(name);
        dest.writeString(number);
        dest.writeString(e164FormatNumber);
        dest.writeInt(rates);
        dest.writeString(countryCode);
        dest.writeString(countryPrefix);
        dest.writeLong(date);
        dest.writeInt(type);
        dest.writeLong(duration);
        dest.writeByte((byte) (internal ? 1 : 0));
        dest.writeLong(nativePtr);
    }

    @Override
    public String toString() {
        // Debug text only. It leaves out e164FormatNumber, countryCode, countryPrefix and
        // nativePtr.
        return "CallLogBean{" +
                "rawId='" + rawId + '\'' +
                ", name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", rates='" + rates + '\'' +
                ", date=" + date +
                ", type=" + type +
                ", duration=" + duration +
                ", internal=" + internal +
                '}';
    }
}

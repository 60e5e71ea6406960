/*
 * Holds one content ad entry: title, description, icon, big image and package name. fastjson fills
 * it from JSON, and it travels between Android components as a Parcelable.
 */
package com.free.ads.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class ContentAdsBean implements Parcelable {

    public String title;
    public String desc;
    public String icon;

    @JSONField(name = "big_image")
    public String bigImage;

    @JSONField(name = "package_name")
    public String packageName;

    public ContentAdsBean() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side
     * scrambles the fields.
     */
    public ContentAdsBean(Parcel in) {
        title = in.readString();
        desc = in.readString();
        icon = in.readString();
        bigImage = in.readString();
        packageName = in.readString();
    }

    /**
     * The Parcelable contract looks up this static CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<ContentAdsBean> CREATOR = new Creator<ContentAdsBean>() {
        @Override
        public ContentAdsBean createFromParcel(Parcel in) {
            return new ContentAdsBean(in);
        }

        @Override
        public ContentAdsBean[] newArray(int size) {
            return new ContentAdsBean[size];
        }
    };

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay in step with the Parcel constructor.
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(icon);
        dest.writeString(bigImage);
        dest.writeString(packageName);
    }

    @Override
    public String toString() {
        return "ContentAdsBean{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", icon='" + icon + '\'' +
                ", bigImage='" + bigImage + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}

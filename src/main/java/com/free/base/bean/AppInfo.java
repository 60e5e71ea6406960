/*
 * Mutable holder that pairs a Drawable icon with string id, label, channel and text values and an
 * integer index. It has only accessors and a debug toString, so callers fill and read the fields
 * directly or through the setters.
 */
package com.free.base.bean;

import android.graphics.drawable.Drawable;

public class AppInfo {
    public Drawable icon;
    public String id;
    public String label;
    public String channel;
    public String text;
    /**
     * Primitive int, so it reads 0 until setIndex or a direct assignment sets it.
     */
    public int index;

    public String getChannel() {
        return channel;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // Builds a debug string. The icon prints through Drawable's own toString, and null string
        // fields print as the text null.
        return "AppInfo{" +
                "icon=" + icon +
                ", id='" + id + '\'' +
                ", label='" + label + '\'' +
                ", channel='" + channel + '\'' +
                ", text='" + text + '\'' +
                ", index=" + index +
                '}';
    }
}

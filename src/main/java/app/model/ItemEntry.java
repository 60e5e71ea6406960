package app.model;

import app.tabs.callback.TabEntity;

/**
 * Tab entry whose width is handed out as the selected icon value and height as the unselected one.
 */
public class ItemEntry implements TabEntity{
    public int height;
    public int width;
    public String name;
    public ItemEntry(String name,int width,int height){
        this.name = name;
        this.width = width;
        this. height = height;
    }
    @Override
    public int getTabSelectedIcon() {
        return this.width;
    }

    @Override
    public String getTabTitle() {
        return this.name;
    }

    @Override
    public int getTabUnselectedIcon() {
        return this.height;
    }
}

package app.model;

import app.tabs.callback.TabEntity;

/**
 * Tab entry: a title and the icon ids for its selected and unselected states.
 */
public class ItemEntry implements TabEntity{
    public int unselectedIcon;
    public int selectedIcon;
    public String name;
    public ItemEntry(String name,int selectedIcon,int unselectedIcon){
        this.name = name;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }
    @Override
    public int getTabSelectedIcon() {
        return this.selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return this.name;
    }

    @Override
    public int getTabUnselectedIcon() {
        return this.unselectedIcon;
    }
}

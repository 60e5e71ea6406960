/*
 * Supplies a tab's title and its selected and unselected icon values.
 */
package app.tabs.callback;

public interface TabEntity {
    String getTabTitle();
    int getTabSelectedIcon();
    int getTabUnselectedIcon();
}

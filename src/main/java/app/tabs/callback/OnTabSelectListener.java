/*
 * Receives a tab index when it is newly selected or tapped again.
 */
package app.tabs.callback;

public interface OnTabSelectListener {
    void onTabSelect(int position);
    void onTabReselect(int position);
}

/*
 * Accepts a string on construction but keeps no state.
 */
package app.widget;

public class TextHolder {
    public TextHolder(String text) {
    }
}

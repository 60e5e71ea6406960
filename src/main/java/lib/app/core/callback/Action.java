/*
 * Has a single method, so a lambda can stand for it.
 */
package lib.app.core.callback;

/** What a confirmation runs once the user accepts. */
public interface Action {
    void onAction();
}

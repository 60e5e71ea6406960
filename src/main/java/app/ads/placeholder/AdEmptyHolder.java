package app.ads.placeholder;

/**
 * Has no members and holds no state or behaviour.
 */
public class AdEmptyHolder {
}

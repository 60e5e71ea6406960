package app.ads.placeholder;

/**
 * Posted on the EventBus once a newly fetched ads config is saved and loaded.
 */
public class AdsConfigUpdatedEvent {
}

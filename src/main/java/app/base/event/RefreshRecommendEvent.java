package app.base.event;

/**
 * Sticky EventBus signal that the recommendation lists should reload (posted when the product
 * detail page closes, e.g. after its cart or collect state changed).
 */
public class RefreshRecommendEvent {
}

package cn.DorteMex.eventdomain;

/**
 * EventBus event: the guess-you-like recommendations are out of date, so subscribers mark them for
 * reload; it carries no data.
 */
public class RecommendRefreshEvent {
}

package cn.DorteMex.Activity.Base;

/**
 * Base of the store-list and home screens: a {@link BaseRxActivity} with its lifecycle events,
 * page context and router fields.
 */
public class BaseSHActivity extends BaseRxActivity {
}

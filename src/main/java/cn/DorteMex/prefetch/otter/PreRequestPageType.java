package cn.DorteMex.prefetch.otter;

/**
 * Kind of page a pre-request script belongs to: an enhanced web view (EW) product or an RN bundle.
 */
public enum PreRequestPageType {
    EW,
    RN
}

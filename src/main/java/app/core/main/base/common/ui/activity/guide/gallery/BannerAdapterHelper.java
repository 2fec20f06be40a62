package app.core.main.base.common.ui.activity.guide.gallery;

/**
 * Kept by GuideBannerAdapter; the adapter sizes and spaces its cards itself, so nothing is
 * called on it.
 */
public class BannerAdapterHelper {
}

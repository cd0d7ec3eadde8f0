package co.jaldera.foundation.utils.common;

/**
 * Older name of ResourceHelper; its static methods are inherited.
 */
public class ResUtil extends ResourceHelper {
}

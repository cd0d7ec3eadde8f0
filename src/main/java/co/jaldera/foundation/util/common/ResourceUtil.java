package co.jaldera.foundation.util.common;

import co.jaldera.foundation.utils.common.ResourceHelper;

/**
 * Older name of ResourceHelper; its static methods are inherited.
 */
public class ResourceUtil extends ResourceHelper {
}

/*
 * Enum whose key is the lowercased name, e.g. AD_USER_DATA gives "ad_user_data", independent of
 * locale.
 */
package measurement;

/**
 * The consent types, keyed in bundles by their lower-case names.
 */
public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA;

    public final String key = name().toLowerCase(java.util.Locale.ROOT);
}

package measurement;

/**
 * Where the measurement config of the upload controller's apps comes from.
 */
public final class ConfigSource {
}

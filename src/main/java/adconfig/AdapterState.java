package adconfig;

/** The initialization state reported for an ads adapter. */
public final class AdapterState {
}

package inject;

/** A state captured at one moment. */
public final class Snapshot {
}

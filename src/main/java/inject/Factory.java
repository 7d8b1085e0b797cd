package inject;

/** A provider that builds its value. */
public interface Factory extends Provider {
}

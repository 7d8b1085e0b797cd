package compat;

/** The implementation used for API 29. */
public final class Api29Impl {
}

package compat;

/** The implementation used from API 30 on. */
public final class Api30Impl {
}

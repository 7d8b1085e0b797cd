/*
 * Ad format enum; only BANNER is defined here.
 */
package ads;

/** The format of an ad. */
public enum AdKind {
    BANNER
}

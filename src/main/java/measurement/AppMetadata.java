/*
 * Immutable value whose four fields are all set in the constructor and never change.
 */
package measurement;

/**
 * What the service is told about the app: its ids and the stored DMA consent.
 */
public final class AppMetadata {
    public final String appId;
    public final String gmpAppId;
    public final String dmaConsent;
    // True when sent because the app went to the background.
    public final boolean background;

    public AppMetadata(String appId, String gmpAppId, String dmaConsent, boolean background) {
        this.appId = appId;
        this.gmpAppId = gmpAppId;
        this.dmaConsent = dmaConsent;
        this.background = background;
    }
}

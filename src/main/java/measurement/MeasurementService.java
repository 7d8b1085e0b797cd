/*
 * Defines the calls the app makes on the measurement service. Each can throw RemoteException,
 * which callers such as MetadataTask catch and log.
 */
package measurement;

import android.os.RemoteException;

import java.util.List;

/**
 * The measurement service that the app's connector talks to.
 */
public interface MeasurementService {
    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;

    void sendAppMetadata(AppMetadata metadata) throws RemoteException;

    // The trigger URIs it holds, oldest first.
    List<TriggerUri> getTriggerUris() throws RemoteException;
}

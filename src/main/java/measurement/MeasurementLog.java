/*
 * Groups one LogChannel per level under the tag "FA"; callers pick a channel field, and its log
 * call filters by that channel's priority. notice shares the INFO priority with info, so the two
 * are filtered alike.
 */
package measurement;

import android.util.Log;

import base.Component;

/**
 * The measurement log, one channel per level, under the tag "FA".
 */
public final class MeasurementLog extends Component {
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel notice = new LogChannel(Log.INFO);
    public final LogChannel warning = new LogChannel(Log.WARN);
    public final LogChannel error = new LogChannel(Log.ERROR);

    public MeasurementLog(MeasurementApp app) {
        super(app);
    }
}

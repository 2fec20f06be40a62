package events;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the event bus that skin downloads report on.
 */
public final class DownloadManagerHolder {

    public static EventBus getInstance() {
        // Always the process-wide default bus, so posters and subscribers meet on it.
        return EventBus.getDefault();
    }
}

package shared.common.app.data.local.prefs;

/**
 * The app's log level, read where an error is only noted.
 */
public class LogConfig {
    /**
     * Zero until set; not final, so any code can change it.
     */
    public static int level;
}

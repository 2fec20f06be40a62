package core.config.remote.holder;

/**
 * Holds the remote config the app goes by. No remote config is fetched in this build, so it
 * holds an empty one (no id).
 */
public class ConfigHolder {
    /**
     * Never replaced, so every caller shares this one empty config.
     */
    private static final Config config = new Config();

    public static Config getConfig() {
        return config;
    }

    /** A remote config; reports name it by its id. */
    public static class Config {
        /**
         * Never assigned and has no setter, so getId() always returns null.
         */
        private String id;

        public String getId() {
            return id;
        }
    }
}

package dk.cyvaren.a17geoinfo.shared.webservice;

/**
 * The one place that says where the app's server and Pusher are. Each value can be overridden by a
 * system property (a test or the start command points them at the stand-in on this machine);
 * without one the production values apply.
 */
public final class ServerSettings {

    public static String baseUrl() {
        return System.getProperty("agenda.base_url", "https://app-api.example/api/v1/");
    }

    public static String authUrl() {
        return System.getProperty("agenda.pusher_auth_url", "https://api.events.example/api/v1/pusher/authenticateChat");
    }

    public static String pusherHost() {
        return System.getProperty("agenda.pusher_host", "ws-eu.pusher.com");
    }

    public static int pusherPort() {
        return Integer.parseInt(System.getProperty("agenda.pusher_port", "443"));
    }

    public static boolean pusherTls() {
        return Boolean.parseBoolean(System.getProperty("agenda.pusher_tls", "true"));
    }

    private ServerSettings() {
    }
}

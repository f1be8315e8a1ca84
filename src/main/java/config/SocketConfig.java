package config;

/**
 * Address of the chat socket server (the RELEASE root of app.lanmevo.ServerUrls).
 */
public class SocketConfig {
    public static final String SERVER_URL = "https://chat.example";
}

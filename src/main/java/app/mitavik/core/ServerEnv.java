/*
 * Derives environment flags and a base URL from a build channel when the class loads. getChannel
 * maps release to mc and debug to dev. IS_DEV checks for a dev prefix, and IS_STAGING is true for
 * any channel that does not start with mc.
 */
package app.mitavik.core;

public class ServerEnv {
    public static final boolean IS_DEV = isDev();
    public static final boolean IS_STAGING = isStaging();
    public static final String BASE_URL = System.getProperty("swp.backend", "https://" + buildHost() + ".service.example");

    public static boolean isStaging() {
        if(getChannel().startsWith("mc")) {
            return false;
        }
        return true;
    }

    public static boolean isDev() {
        if(getChannel().startsWith("dev")) {
            return true;
        }
        return false;
    }

    public static boolean isEnabled() {
        // 이 값을 true로 설정하면 실제 서버에 접속한다.
        return true;
    }

    /**
     * Builds the host prefix: a channel starting with mc collapses to mc and adds nothing, while
     * any other channel is prepended with a hyphen, so dev gives dev-api.mc.
     */
    public static String buildHost() {
        String channel = getChannel();
        if (channel.startsWith("mc")) {
            channel = "mc";
        }
        String env = "";
        if (!channel.equals("mc")) {
            env = channel + "-";
        }
        env += "api.mc";
        return env;
    }

    public static String getChannel() {
        // build type of this build
        String channel = "release";
        if (channel.equals("debug")) {
            channel = "dev";
        }
        if (channel.equals("release")) {
            channel = "mc";
        }
        return channel;
    }
}

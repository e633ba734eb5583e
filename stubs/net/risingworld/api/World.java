// Stand-in for the Rising World server API (net.risingworld.api): the world, named by the
// "risingworld.world" setting.
package net.risingworld.api;

public class World {
    public static String getName() {
        return System.getProperty("risingworld.world", "World");
    }
}

// Stand-in for the Rising World server API (net.risingworld.api): the server console, where a
// colour is one of the console's 256 colours.
package net.risingworld.api;

public class Internals {
    public static void println(String text, int color) {
        System.out.println("\u001B[38;5;" + color + "m" + text + "\u001B[0m");
    }
}

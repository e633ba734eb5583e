// Stand-in for the Rising World server API (net.risingworld.api): the keys a plugin can listen for.
package net.risingworld.api.utils;

public enum Key {
    E, F, R, X, LeftShift, LeftControl, LeftAlt
}

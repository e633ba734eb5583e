// Stand-in for the Rising World server API (net.risingworld.api): a class whose @EventMethod
// methods receive events.
package net.risingworld.api.events;

public interface Listener {
}

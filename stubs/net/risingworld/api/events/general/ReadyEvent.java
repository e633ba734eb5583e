// Stand-in for the Rising World server API (net.risingworld.api): the server has started.
package net.risingworld.api.events.general;

public class ReadyEvent {
}

// Stand-in for the Rising World server API (net.risingworld.api): a non-player character.
package net.risingworld.api.objects;

public class Npc {
}

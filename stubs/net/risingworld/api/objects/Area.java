// Stand-in for the Rising World server API (net.risingworld.api): an area of the world.
package net.risingworld.api.objects;

public class Area {
    private final long id;

    public Area(long id) {
        this.id = id;
    }

    public long getID() {
        return id;
    }
}

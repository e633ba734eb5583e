// Stand-in for the Rising World server API (net.risingworld.api): a colour of four 0..1 values.
package net.risingworld.api.utils;

public class ColorRGBA {
    private final float r, g, b, a;

    public ColorRGBA(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    // Packs the colour into one int, 8 bits a value: red highest, alpha lowest.
    public int toIntRGBA() {
        return Math.round(r * 255) << 24 | Math.round(g * 255) << 16 | Math.round(b * 255) << 8 | Math.round(a * 255);
    }
}

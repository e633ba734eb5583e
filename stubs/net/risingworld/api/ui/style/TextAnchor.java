// Stand-in for the Rising World server API (net.risingworld.api): the alignment of a text.
package net.risingworld.api.ui.style;

public enum TextAnchor {
    MiddleCenter
}

// Stand-in for the Rising World server API (net.risingworld.api): the anchor of a UI element.
package net.risingworld.api.ui.style;

public enum Pivot {
    MiddleCenter, UpperLeft
}

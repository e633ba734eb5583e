// Stand-in for the Rising World server API (net.risingworld.api): the UI fonts.
package net.risingworld.api.ui.style;

public enum Font {
    Default, DefaultBold, DefaultItalic, DefaultMono
}

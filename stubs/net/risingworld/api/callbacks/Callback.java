// Stand-in for the Rising World server API (net.risingworld.api): the answer to a dialog or a query.
package net.risingworld.api.callbacks;

public interface Callback<T> {
    void onCall(T value);
}

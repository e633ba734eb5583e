// Stand-in for PelvoTorCurrency's player UI (a sibling plugin that is not part of this project).
package rpcorecurrency;

public class CurrencyUI {
}

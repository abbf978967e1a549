package app.calculator;

/** One evaluation in the history: the expression as typed and its shown result. */
public final class HistoryEntry {
    public String expression;
    public String result;
}

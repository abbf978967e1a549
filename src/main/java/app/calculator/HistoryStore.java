/*
 * Shared static history list, newest first, kept to at most 50 entries by the equals handler.
 */
package app.calculator;

import java.util.ArrayList;

public final class HistoryStore {
    public static final ArrayList entries = new ArrayList();
}

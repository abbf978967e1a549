/*
 * Row holder for a history item, keeping its expression and result text views for binding.
 */
package app.calculator;

import android.view.View;
import android.widget.TextView;

import recycler.ItemHolder;

public final class EntryViewHolder extends ItemHolder {
    public TextView expressionView;
    public TextView resultView;

    public EntryViewHolder(View itemView) {
        super(itemView);
    }
}

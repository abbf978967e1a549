/*
 * Supplies history entries to a recycler list. onCreateViewHolder inflates a history_row layout
 * and keeps its two text views in an EntryViewHolder. onBindViewHolder fills them from the entry
 * at that position, shows the result after "= ", and sets a kind 3 KeyClickListener that loads the
 * entry back into the calculator.
 */
package app.calculator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kartick.calculatorx2.R;

import recycler.ItemAdapter;
import recycler.ItemHolder;

import java.util.ArrayList;
import java.util.List;

public final class HistoryAdapter extends ItemAdapter {
    /**
     * The list passed in, held as is, not copied; the count and binding both read it directly.
     */
    public final List items;
    public final ActivityRef host;

    public HistoryAdapter(ArrayList entries, ActivityRef ref) {
        this.items = entries;
        this.host = ref;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_row, parent, false);
        EntryViewHolder entryViewHolder = new EntryViewHolder(view);
        entryViewHolder.expressionView = view.findViewById(R.id.history_expression);
        entryViewHolder.resultView = view.findViewById(R.id.history_result);
        return entryViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        EntryViewHolder entryViewHolder = (EntryViewHolder) holder;
        HistoryEntry entry = (HistoryEntry) items.get(position);
        entryViewHolder.expressionView.setText(entry.expression);
        entryViewHolder.resultView.setText("= " + entry.result);
        // A new listener is set on every bind, so a reused row always points at its current entry.
        entryViewHolder.itemView.setOnClickListener(new KeyClickListener(this, entry, 3));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

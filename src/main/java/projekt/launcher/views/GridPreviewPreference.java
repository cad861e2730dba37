/*
 * Preview row that draws a rows-by-columns grid as text in one TextView. The size lives in rows
 * and columns. onBindViewHolder renders it when the row is bound, and setGridSize stores a new
 * size and, once a holder exists, renders it at once without a rebind.
 */
package projekt.launcher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;

import androidx.preference.PreferenceViewHolder;

import projekt.launcher.R;

public class GridPreviewPreference extends Preference {

    public PreferenceViewHolder holder;
    public int columns;
    public int rows;

    public GridPreviewPreference(Context context) {
        super(context);
    }

    public GridPreviewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridPreviewPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        this.holder = holder;

        TextView grid = (TextView) holder.findViewById(R.id.gs);
        grid.setText(buildGridText(rows, columns));
    }

    /**
     * Each row is the cell string repeated columns times, and rows are joined by newlines with
     * none after the last. For example, rows 2 and columns 3 give two lines of three cells each.
     * Zero or negative rows give an empty string.
     */
    public final String buildGridText(int rows, int columns) {
        StringBuilder grid = new StringBuilder();
        for (int i = 0; i < rows; ) {
            StringBuilder row = new StringBuilder();
            for (int process = 0; process < columns; process++) {
                row.append("\uffed\ufe0f\ufe0f");
            }
            grid.append(row);
            if (++i != rows)
                grid.append("\n");
        }
        return grid.toString();
    }

    /**
     * The size is stored for onBindViewHolder; after binding, the text is also redrawn directly.
     */
    public void setGridSize(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        if (holder == null) {
            return;
        }
        TextView grid = (TextView) holder.findViewById(R.id.gs);
        grid.setText(buildGridText(rows, columns));
    }
}

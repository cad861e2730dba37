/* Stand-in for material-dialogs' color grid view holder, which takes only the library's own adapter. */
package com.android.launcher3;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.color.view.ColorCircleView;

import projekt.launcher.R;

/**
 * One cell of ColorGridAdapter: the color circle (absent in the go-up and custom cells) and the
 * icon over it.
 */
public class ColorViewHolder extends RecyclerView.ViewHolder {
    public final ColorCircleView colorCircle;
    public final ImageView icon;

    public ColorViewHolder(View itemView, ColorGridAdapter adapter) {
        super(itemView);
        this.colorCircle = itemView.findViewById(R.id.color_view);
        this.icon = itemView.findViewById(R.id.icon);
    }
}

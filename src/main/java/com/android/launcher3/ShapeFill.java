package com.android.launcher3;

import android.graphics.Path;

/**
 * Immutable description of a fill; createContent builds a fresh ShapeFillContent from it for each
 * host and layer.
 */
public class ShapeFill implements ContentFactory {
    public final String name;
    public final boolean fillEnabled;
    public final Path.FillType fillType;
    public final ShapeColor color;
    public final AnimatableValue dataSource;
    public final boolean hidden;

    public ShapeFill(
            String name,
            boolean fillEnabled,
            Path.FillType fillType,
            ShapeColor color,
            AnimatableValue dataSource,
            boolean hidden
    ) {
        this.name =  name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.dataSource = dataSource;
        this.hidden = hidden;
    }

    @Override
    public Content createContent(ContentHost host, ContentLayer layer) {
        return new ShapeFillContent(host, layer, this);
    }

    @Override
    public String toString() {
        // Only fillEnabled is printed; the color field is left empty in the output.
        return "ShapeFill{color=, fillEnabled=" + this.fillEnabled + '}';
    }
}

/* Stand-in for Lottie's TrimPathContent with its package-private type and listeners. */
package com.android.launcher3;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lottie's trim path content with its trim type and its listeners open to this package (lottie
 * keeps both package-private): RoundedRectContent collects the simultaneous ones.
 */
public class TrimPathContent extends com.airbnb.lottie.animation.content.TrimPathContent {
    public final ShapeTrimPath.Type type;
    public final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();

    public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {
        super(layer, trimPath);
        type = trimPath.getType();
    }

    @Override
    public void onValueChanged() {
        super.onValueChanged();
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }
}

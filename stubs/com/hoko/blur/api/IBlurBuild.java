/* Stand-in for the HokoBlur library's builder interface (see com.hoko.blur.HokoBlur). */
package com.hoko.blur.api;

import android.graphics.Bitmap;

public interface IBlurBuild {
    IBlurBuild mode(int mode);

    IBlurBuild scheme(int scheme);

    IBlurBuild radius(int radius);

    IBlurBuild sampleFactor(float sampleFactor);

    Bitmap blur(Bitmap bitmap);
}

/*
 * Spring preset that passes its offset to SpringBase with fixed values 1, 300 and 55.
 */
package com.android.launcher3;

public class SpringConfig extends SpringBase{
    public SpringConfig(int offset){
        super(offset, 1, 300, 55);
    }
}

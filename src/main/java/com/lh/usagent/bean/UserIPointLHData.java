/*
 * Copies the x and y of a Point into ints, so later changes to that Point do not reach this bean.
 */
package com.lh.usagent.bean;

import android.graphics.Point;

public class UserIPointLHData {

    public int x;
    public int y;

    public UserIPointLHData(Point pointSize) {
        x = pointSize.x;
        y = pointSize.y;
    }

}

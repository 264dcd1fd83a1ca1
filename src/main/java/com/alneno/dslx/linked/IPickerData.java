/*
 * A node in a tree of selectable items with an id and name; nodes returns its children, each
 * itself an IPickerData.
 */
package com.alneno.dslx.linked;

import java.util.List;

public interface IPickerData {
    String getId();

    String getName();

    boolean isSelected();

    void setSelected(boolean selected);

    List<? extends IPickerData> nodes();
}

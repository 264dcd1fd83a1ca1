/*
 * Serializable entry holding an id, a title, an int position and two boolean flags, with no logic
 * beyond access.
 */
package com.alneno.spray.bean;

import java.io.Serializable;

public class RankSortBean  implements Serializable{


    /**
     * The boolean accessors follow the is/set pattern (isMale/setMale, isSelect/setSelect), and
     * both flags read false until set.
     */
    private boolean isMale;
    private String id;
    private String title;
    private int pos;
    private boolean isSelect;

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelect() {

        return isSelect;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getPos() {

        return pos;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {

        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {

        return title;
    }

    public void setMale(boolean male) {
        isMale = male;
    }

    public boolean isMale() {

        return isMale;
    }
}

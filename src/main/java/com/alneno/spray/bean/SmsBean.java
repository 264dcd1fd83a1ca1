/*
 * Serializable record of a code string with two boolean flags, isnew and isSelect, read through
 * isIsnew and isSelect.
 */
package com.alneno.spray.bean;

import java.io.Serializable;

public class SmsBean implements Serializable{
    private String code;
    private boolean isnew;
  /**
   * The explicit false matches Java's default, so a fresh instance starts unselected.
   */
  private boolean isSelect=false;

  public void setSelect(boolean select) {
   isSelect = select;
  }

  public boolean isSelect() {

   return isSelect;
  }

  public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {

        return code;
    }

    public void setIsnew(boolean isnew) {
        this.isnew = isnew;
    }

    public boolean isIsnew() {

        return isnew;
    }
}

/*
 * Serializable holder of a single boolean s, false until setS.
 */
package com.alneno.spray.bean;

import java.io.Serializable;

public class SyncBean implements Serializable{
  private boolean s;

  public void setS(boolean s) {
   this.s = s;
  }

  public boolean isS() {

   return s;
  }
}

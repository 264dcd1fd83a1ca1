/*
 * Marker interface with no members, letting the wrapper's data field hold either payload type.
 */
package com.lh.usagent.bean;

public interface BDLHBean {}

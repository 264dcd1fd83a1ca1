/*
 * Empty interface; it declares no endpoints.
 */
package com.alneno.spray.net;

public interface CustomApi {
}

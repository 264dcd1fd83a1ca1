/*
 * Declares a class with no fields or methods.
 */
package com.alneno.dslx.utils;

public class PermissionsNameHelp {
}

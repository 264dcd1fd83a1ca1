// Stand-in for AppLovin MAX (com.applovin.mediation.MaxError), which no registry serves: the error a
// stand-in load that found no ad answers with.
package com.applovin.mediation;

/**
 * Carries no code or message, unlike MAX's error.
 */
public class MaxError {
}

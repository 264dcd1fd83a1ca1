package details;

/**
 * Declares no members, so any class can implement it as is.
 */
public interface MediaDetails {
}

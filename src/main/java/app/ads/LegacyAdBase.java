/*
 * Declares an empty abstract base type with no members or behavior.
 */
package app.ads;

@Deprecated
public abstract class LegacyAdBase {
}

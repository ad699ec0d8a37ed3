/*
 * Declares an item with a string identifier, plus callbacks for when it is identified or updated.
 */
package app.ads;

@Deprecated
public interface IdentifiedItem {
    String getIdentifier();

    interface OnIdentifiedListener {
        void onIdentified(IdentifiedItem item, String value);
    }

    interface OnItemUpdatedListener {
        void onItemUpdated(IdentifiedItem item);
    }
}

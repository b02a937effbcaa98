// Stands in for the saved states' parcel creator under a second name: the same as ParcelCreator.
package parcel;

public final class SavedStateCreator extends ParcelCreator {
    public SavedStateCreator(int kind) {
        super(kind);
    }
}

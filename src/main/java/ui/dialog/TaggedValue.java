/*
 * Pairs an int kind with any payload object; both are fixed at construction.
 */
package ui.dialog;

public final class TaggedValue {
    public final int kind;
    public final Object payload;

    public TaggedValue(int tag, Object data) {
        this.kind = tag;
        this.payload = data;
    }
}

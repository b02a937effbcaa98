// Stands in for the coordinator's Behavior base: built from XML with (Context, AttributeSet) and told when it is attached to or detached from a child's layout params.
package widget.coordinator;

public abstract class Behavior {
    public abstract void onAttachedToLayoutParams(CoordinatorLayoutParams params);

    public abstract void onDetachedFromLayoutParams();
}

// Stands in for the card view delegate: the two padding flags of the card.
package shape;

public final class CardViewDelegate {
    public boolean useCompatPadding;
    public boolean preventCornerOverlap = true;
}

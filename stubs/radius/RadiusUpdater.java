// Stands in for the card view implementation's radius hook.
package radius;

import card.CardView;

public interface RadiusUpdater {
    void updateRadius(CardView cardView, float radius);
}

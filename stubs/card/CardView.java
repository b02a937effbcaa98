// Stands in for the card view as its radius updater sees it: a frame with a round rect background and the delegate that holds its padding flags.
package card;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import shape.CardViewDelegate;
import shape.RoundRectDrawable;

public class CardView extends FrameLayout {
    public final RoundRectDrawable cardBackground;
    public final CardViewDelegate cardDelegate = new CardViewDelegate();

    public CardView(Context context, float elevation) {
        super(context);
        cardBackground = new RoundRectDrawable(Color.WHITE, 0f, elevation);
        setBackground(cardBackground);
    }
}

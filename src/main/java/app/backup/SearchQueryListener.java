/*
 * Does two small jobs. get builds a ViewModelProvider on the activity each time it is called, and
 * the two callbacks tell the SearchView how its query events were handled. Because the provider is
 * scoped to the activity, repeated get calls with the same class return the same model for as long
 * as the activity's view model store lives.
 */
package app.backup;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Gives an activity its view models, and is the query listener of RvMain's SearchView. The list is
 * filtered by the SearchTextWatcher on the query field, which finds this listener in the view's tag.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final ComponentActivity activity;

    public SearchQueryListener(ComponentActivity activity) {
        this.activity = activity;
    }

    public ViewModel get(Class<? extends ViewModel> modelClass) {
        return new ViewModelProvider(activity).get(modelClass);
    }

    /** The watcher on the query field has filtered the list already. */
    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning true marks the change as handled, so the SearchView takes no further action on
        // it.
        return true;
    }

    /** Not handled: the SearchView then hides the keyboard. */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}

// Stands in for an end icon that toggles on a click.
package textfield;

public interface ToggleController {
    void toggle();
}

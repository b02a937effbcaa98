/*
 * Plain mutable holder for one note, with equality and hashing over all ten fields. The fields are
 * public and mutable, so changing one, as RvMain does with selected, changes the note's hash. A
 * Note stored in a hash set or used as a map key can then no longer be found.
 */
package data.notes;

import java.time.LocalDateTime;
import java.util.Objects;

/**
 * One row of table_name. Equality covers every column, so two notes with the same values are the
 * same note in a selection.
 */
public final class Note {
    public long id;
    public String title;
    public String notes;
    public LocalDateTime dateCreated;
    public LocalDateTime dateModified;
    public int customPosition;
    public boolean isPinned;
    public int color;
    public String label;
    /**
     * Written by RvMain when a row is toggled. It is part of equals, so a marked note and the same
     * note unmarked are not equal.
     */
    public boolean selected;

    public Note(long id, String title, String notes, LocalDateTime dateCreated, LocalDateTime dateModified,
            int customPosition, boolean isPinned, int color, String label, boolean selected) {
        this.id = id;
        this.title = title;
        this.notes = notes;
        this.dateCreated = dateCreated;
        this.dateModified = dateModified;
        this.customPosition = customPosition;
        this.isPinned = isPinned;
        this.color = color;
        this.label = label;
        this.selected = selected;
    }

    /**
     * Bits 0 to 3 of defaults set make id, title, notes or dateCreated take their defaults: 0, "",
     * "" and now. The later columns always take theirs: dateModified now, then 0, false, 0, "", false.
     */
    public Note(long id, String title, String notes, LocalDateTime dateCreated, int defaults) {
        // Example: defaults 6 sets bits 1 and 2, so title and notes become empty while id and
        // dateCreated stay as given. Defaults 0 keeps all four values.
        this((defaults & 1) != 0 ? 0L : id,
                (defaults & 2) != 0 ? "" : title,
                (defaults & 4) != 0 ? "" : notes,
                (defaults & 8) != 0 ? LocalDateTime.now() : dateCreated,
                LocalDateTime.now(), 0, false, 0, "", false);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Note)) {
            return false;
        }
        Note other = (Note) o;
        // Objects.equals treats two nulls as equal, so notes whose dates are both null can still
        // match.
        return id == other.id && customPosition == other.customPosition && isPinned == other.isPinned
                && color == other.color && selected == other.selected && Objects.equals(title, other.title)
                && Objects.equals(notes, other.notes) && Objects.equals(dateCreated, other.dateCreated)
                && Objects.equals(dateModified, other.dateModified) && Objects.equals(label, other.label);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields as equals, so equal notes always have equal hashes.
        return Objects.hash(id, title, notes, dateCreated, dateModified, customPosition, isPinned, color, label,
                selected);
    }

    @Override
    public String toString() {
        return "Note(id=" + id + ", title=" + title + ", notes=" + notes + ", dateCreated=" + dateCreated
                + ", dateModified=" + dateModified + ", customPosition=" + customPosition + ", isPinned="
                + isPinned + ", color=" + color + ", label=" + label + ", selected=" + selected + ")";
    }
}

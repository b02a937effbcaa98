// Stands in for the item a dispatcher hands to its handler; it declares no members.
package u0;

public interface l_2 {
}

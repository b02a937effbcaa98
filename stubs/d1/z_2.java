// Stands in for a marker interface the multi-purpose handler carries; it declares no members.
package d1;

public interface z_2 {
}

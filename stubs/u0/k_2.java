// Stands in for the dispatcher interface that hands an item to the right handler method.
package u0;

public interface k_2 {
    void a(j_2 handler, l_2 item);
}

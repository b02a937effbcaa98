// Stands in for the handler a dispatcher calls: one method per dispatch kind.
package u0;

public interface j_2 {
    void a();

    void b(l_2 item);

    void c(l_2 item);

    void d();

    void e(l_2 item);
}

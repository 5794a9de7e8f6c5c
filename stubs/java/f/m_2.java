// Stand-in for an internal class of androidx.appcompat that the merged handler code names; not part of the app.
package f;

public interface m_2 {

    void a();
}

// Stand-in for an internal class of chip-navigation-bar that the merged handler code names; not part of the app.
package B3;

public interface b_2 {

    void a(int value);
}

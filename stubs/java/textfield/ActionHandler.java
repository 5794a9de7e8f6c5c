// Stand-in for an internal class of Material Components that the merged handler code names; not part of the app.
package textfield;

public interface ActionHandler {

    void performAction();
}

// Stand-in for an internal class of an unidentified library (the code calls nothing on it) that the merged handler code names; not part of the app.
package callbacks;

public interface ViewCallback {
}

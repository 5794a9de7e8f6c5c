// Stand-in for an internal class of Firebase Common that the merged handler code names; not part of the app.
package e3;

public class g extends q.g {
}

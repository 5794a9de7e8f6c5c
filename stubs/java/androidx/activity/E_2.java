// Stand-in for an internal class of androidx.activity that the merged handler code names; not part of the app.
package androidx.activity;

public class E_2 {
}

// Stand-in for an internal class of Firebase Components that the merged handler code names; not part of the app.
package d3;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import o3.a_2;

public final class o_2 {

    public final Set<a_2> a = ConcurrentHashMap.newKeySet();
    public Set<Object> b;
}
